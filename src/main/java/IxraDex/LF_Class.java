/*
 * Holds every user-visible text string of the program as a public static field, filled from a
 * ResourceBundle chosen by a language code. Fields start as empty strings and keep that value
 * until loadLang runs, so loadLang must be called before any window reads them or the text shows
 * blank. loadLang looks up each field under a key spelled exactly like the field name and assigns
 * the fields group by group. A later call with another code overwrites them with the new
 * language's text, and because the fields are static the whole program shares one current language
 * at a time.
 */
package IxraDex;

import java.util.ResourceBundle;

public class LF_Class {

    /**
     * Shared button and dialog-caption words used across windows. Like every field here, each is
     * empty until loadLang assigns it, and each is a non-final public static, so any class may
     * also overwrite it.
     */
    public static String Global_Save = "";
    public static String Global_Close = "";
    public static String Global_Login = "";
    public static String Global_Cancel = "";
    public static String Global_Warning = "";
    public static String Global_Info = "";
    public static String Global_Error = "";
    public static String Global_Ok = "";

    /**
     * Info_msg1 to Info_msg5 are numbered from 1, unlike the other message series, which start at
     * 00. Bundle keys use the same numbering, so a bundle must use exactly these key spellings.
     */
    public static String Info_msg1 = "";
    public static String Info_msg2 = "";
    public static String Info_msg3 = "";
    public static String Info_msg4 = "";
    public static String Info_msg5 = "";

    /**
     * Texts for the App_Set group: its title, radio-button, panel, label and button captions, then
     * a numbered message series. Each field has a bundle key with the identical name.
     */
    public static String App_Set_Title = "";
    public static String App_Set_rbOptions = "";
    public static String App_Set_rbChangeUserName = "";
    public static String App_Set_rbChangeUserPassword = "";
    public static String App_Set_pnlEditorOptions = "";
    public static String App_Set_lblFontName = "";
    public static String App_Set_lblFontSize = "";
    public static String App_Set_lblBackground = "";
    public static String App_Set_lblForeground = "";
    public static String App_Set_btnBGColor = "";
    public static String App_Set_btnFGColor = "";
    public static String App_Set_btnBGColor2 = "";
    public static String App_Set_btnFGColor2 = "";
    public static String App_Set_pnlChangeUserName = "";
    public static String App_Set_lblUserName = "";
    public static String App_Set_pnlChangeUserPass = "";
    public static String App_Set_lblCurrPass = "";
    public static String App_Set_lblNewPass1 = "";
    public static String App_Set_lblNewPass2 = "";
    public static String App_Set_progLabel = "";
    /**
     * App_Set_msg00 through App_Set_msg22 differ only by number. Adding a message means declaring
     * the field here, adding its getString line in loadLang and adding the key to every language
     * bundle; otherwise loadLang throws for that language.
     */
    public static String App_Set_msg00 = "";
    public static String App_Set_msg01 = "";
    public static String App_Set_msg02 = "";
    public static String App_Set_msg03 = "";
    public static String App_Set_msg04 = "";
    public static String App_Set_msg05 = "";
    public static String App_Set_msg06 = "";
    public static String App_Set_msg07 = "";
    public static String App_Set_msg08 = "";
    public static String App_Set_msg09 = "";
    public static String App_Set_msg10 = "";
    public static String App_Set_msg11 = "";
    public static String App_Set_msg12 = "";
    public static String App_Set_msg13 = "";
    public static String App_Set_msg14 = "";
    public static String App_Set_msg15 = "";
    public static String App_Set_msg16 = "";
    public static String App_Set_msg17 = "";
    public static String App_Set_msg18 = "";
    public static String App_Set_msg19 = "";
    public static String App_Set_msg20 = "";
    public static String App_Set_msg21 = "";
    public static String App_Set_msg22 = "";

    /**
     * LgnFrm2_Title is declared between LgnFrm fields but assigned last in the LgnFrm block of
     * loadLang. Declaration order and load order need not match, since each field is set by its
     * own key.
     */
    public static String LgnFrm_Title = "";
    public static String LgnFrm2_Title = "";
    public static String LgnFrm_lblExplain = "";
    public static String LgnFrm_msg00 = "";
    public static String LgnFrm_msg01 = "";

    /**
     * The ColorFrm group holds a single title string.
     */
    public static String ColorFrm_Title = "";

    /**
     * DataGr_nw has its own tooltip keys for its save and cancel buttons. Because these are
     * separate keys, a bundle can word them differently from Global_Save and Global_Cancel.
     */
    public static String DataGr_nw_Title = "";
    public static String DataGr_nw_lblGroupName = "";
    public static String DataGr_nw_lblSn = "";
    public static String DataGr_nw_btnSave_Tooltip = "";
    public static String DataGr_nw_btnCancel_Tooltip = "";
    public static String DataGr_nw_msg00 = "";
    public static String DataGr_nw_msg01 = "";

    public static String DataGr_Title = "";
    public static String DataGr_btnReload = "";
    public static String DataGr_btnNew = "";
    public static String DataGr_btnEdit = "";
    public static String DataGr_btnDelete = "";
    public static String DataGr_msg00 = "";
    public static String DataGr_msg01 = "";
    public static String DataGr_msg02 = "";
    public static String DataGr_msg03 = "";

    /**
     * DataFrm carries two title keys and two detail-label keys. The code here does not choose
     * between them, so callers pick which one to show.
     */
    public static String DataFrm_Title = "";
    public static String DataFrm_Title2 = "";
    public static String DataFrm_lblRecordTitle = "";
    public static String DataFrm_lblRecordGroup = "";
    public static String DataFrm_lblDetail = "";
    public static String DataFrm_lblDetail2 = "";
    public static String DataFrm_chkisFavorite = "";
    public static String DataFrm_chkisLock = "";
    public static String DataFrm_btnNew = "";
    public static String DataFrm_btnNew_Tooltip = "";
    public static String DataFrm_btnCancel_Tooltip = "";
    public static String DataFrm_btnSave_Tooltip = "";
    public static String DataFrm_lblSearchTag = "";
    public static String DataFrm_msg00 = "";
    public static String DataFrm_msg01 = "";
    public static String DataFrm_msg02 = "";
    public static String DataFrm_msg03 = "";
    public static String DataFrm_msg04 = "";
    public static String DataFrm_msg05 = "";
    public static String DataFrm_msg06 = "";
    public static String DataFrm_msg07 = "";
    public static String DataFrm_msg08 = "";

    /**
     * Main window captions and tooltips. Main_btnExIm and the msg series are declared after the
     * Main_item fields below, but all are loaded in the same Main block.
     */
    public static String Main_Title = "";
    public static String Main_lblSearch = "";
    public static String Main_lblSearch_Tooltip = "";
    public static String Main_txtSearch_Tooltip = "";
    public static String Main_btnRefresh = "";
    public static String Main_btnNew = "";
    public static String Main_btnEdit = "";
    public static String Main_btnDelete = "";
    public static String Main_btnGroups = "";
    public static String Main_btnSettings = "";
    public static String Main_btnBackup = "";
    public static String Main_btnAbout = "";
    public static String Main_btnGeneratePwd = "";
    public static String Main_lblInsertDate_Tooltip = "";
    public static String Main_lblModifiedDate_Tooltip = "";

    /**
     * Main_item texts are loaded in loadLang right after the two date tooltips and before
     * Main_btnExIm.
     */
    public static String Main_itemCopy = "";
    public static String Main_itemCopyAll = "";
    public static String Main_itemEdit = "";
    public static String Main_itemReload = "";
    public static String Main_itemDelete = "";
    public static String Main_itemNewSearch = "";
    public static String Main_itemListFavorite = "";
    public static String Main_itemListLock = "";

    public static String Main_btnExIm = "";
    public static String Main_msg00 = "";
    public static String Main_msg01 = "";
    public static String Main_msg02 = "";
    public static String Main_msg03 = "";
    public static String Main_msg04 = "";
    public static String Main_msg05 = "";
    public static String Main_msg06 = "";
    public static String Main_msg07 = "";
    public static String Main_msg08 = "";
    public static String Main_msg09 = "";
    public static String Main_msg10 = "";

    /**
     * NewUsr has its own button captions and tooltips rather than reusing the Global ones, plus a
     * lblLanguage caption.
     */
    public static String NewUsr_Title = "";
    public static String NewUsr_lblUserName = "";
    public static String NewUsr_lblPassword = "";
    public static String NewUsr_lblPassword2 = "";
    public static String NewUsr_lblLanguage = "";
    public static String NewUsr_btnSave = "";
    public static String NewUsr_btnSave_Tooltip = "";
    public static String NewUsr_btnCancel = "";
    public static String NewUsr_btnCancel_Tooltip = "";
    public static String NewUsr_lblInfo = "";
    public static String NewUsr_msg00 = "";
    public static String NewUsr_msg01 = "";
    public static String NewUsr_msg02 = "";
    public static String NewUsr_msg03 = "";

    /**
     * Generate_Password texts. cs0 to cs8 are nine separately named entries, each with its own
     * key, so extending the series needs a new field, a new getString line and a new key in every
     * bundle.
     */
    public static String Generate_Password_Title = "";
    public static String Generate_Password_lblpwd_length = "";
    public static String Generate_Password_lbl_number_of_pwd = "";
    public static String Generate_Password_lblcharacter_set = "";
    public static String Generate_Password_lblpwd_list = "";
    public static String Generate_Password_btnGenerate = "";
    public static String Generate_Password_btnClose = "";
    public static String Generate_Password_cs0 = "";
    public static String Generate_Password_cs1 = "";
    public static String Generate_Password_cs2 = "";
    public static String Generate_Password_cs3 = "";
    public static String Generate_Password_cs4 = "";
    public static String Generate_Password_cs5 = "";
    public static String Generate_Password_cs6 = "";
    public static String Generate_Password_cs7 = "";
    public static String Generate_Password_cs8 = "";
    public static String Generate_Password_btnCopy = "";
    public static String Generate_Password_btnCopy1 = "";

    /**
     * data_export_import texts use lower-case names. Keys are case-sensitive, so bundles must
     * match this exact spelling.
     */
    public static String data_export_import_title = "";
    public static String data_export_import_lblpass = "";
    public static String data_export_import_lbl_exim_pass1 = "";
    public static String data_export_import_lbl_exim_pass2 = "";
    public static String data_export_import_btnExport = "";
    public static String data_export_import_btnImport = "";
    public static String data_export_import_lblstatus = "";

    /**
     * Each of these two groups has only a title string, and each is loaded in its own block at the
     * end of loadLang.
     */
    public static String del_all_rec_bef_im_title = "";
    public static String check_rec_bef_im_title = "";

    /**
     * Replaces every text field with the value from the bundle selected by lfCode. lfCode is
     * appended unchecked, so a code such as en produces the base name IxraDex/LF_en and a null
     * code produces IxraDex/LF_null. If any key is absent, getString throws
     * MissingResourceException and the method stops. Fields assigned before that key then hold the
     * new language, and all later fields keep their previous values.
     */
    public static void loadLang(String lfCode) {
        // getBundle resolves the slash-separated base name as a resource path such as
        // IxraDex/LF_en.properties. It first tries that name with the JVM default locale appended
        // as a further suffix. If no candidate exists, it throws MissingResourceException before
        // any field changes. Repeated calls for the same name are served from ResourceBundle's
        // cache.
        ResourceBundle r = ResourceBundle.getBundle("IxraDex/LF_" + lfCode);
        // <editor-fold defaultstate="collapsed" desc="globals">
        Global_Save = r.getString("Global_Save");
        // Every assignment follows one pattern: the field gets r.getString of a key spelled
        // exactly like the field. Lookup falls back through the bundle's parent chain, so a
        // locale-suffixed file may omit keys that the plain LF_ file supplies.
        Global_Close = r.getString("Global_Close");
        Global_Login = r.getString("Global_Login");
        Global_Cancel = r.getString("Global_Cancel");
        Global_Warning = r.getString("Global_Warning");
        Global_Info = r.getString("Global_Info");
        Global_Error = r.getString("Global_Error");
        Global_Ok = r.getString("Global_Ok");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="Info Messages">
        Info_msg1 = r.getString("Info_msg1");
        // Assignments run top to bottom, so the first missing key decides how far the update got.
        // For example, a bundle lacking Info_msg3 leaves Info_msg1 and Info_msg2 updated, while
        // Info_msg3, Info_msg4, Info_msg5 and everything after keep the old text.
        Info_msg2 = r.getString("Info_msg2");
        Info_msg3 = r.getString("Info_msg3");
        Info_msg4 = r.getString("Info_msg4");
        Info_msg5 = r.getString("Info_msg5");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="App_Set">
        App_Set_Title = r.getString("App_Set_Title");
        // The App_Set block is the largest. Each bundle must provide all of its caption keys and
        // message keys msg00 through msg22.
        App_Set_rbOptions = r.getString("App_Set_rbOptions");
        App_Set_rbChangeUserName = r.getString("App_Set_rbChangeUserName");
        App_Set_rbChangeUserPassword = r.getString("App_Set_rbChangeUserPassword");
        App_Set_pnlEditorOptions = r.getString("App_Set_pnlEditorOptions");
        App_Set_lblFontName = r.getString("App_Set_lblFontName");
        App_Set_lblFontSize = r.getString("App_Set_lblFontSize");
        App_Set_lblBackground = r.getString("App_Set_lblBackground");
        App_Set_lblForeground = r.getString("App_Set_lblForeground");
        App_Set_btnBGColor = r.getString("App_Set_btnBGColor");
        App_Set_btnFGColor = r.getString("App_Set_btnFGColor");
        App_Set_btnBGColor2 = r.getString("App_Set_btnBGColor2");
        App_Set_btnFGColor2 = r.getString("App_Set_btnFGColor2");
        App_Set_pnlChangeUserName = r.getString("App_Set_pnlChangeUserName");
        App_Set_lblUserName = r.getString("App_Set_lblUserName");
        App_Set_pnlChangeUserPass = r.getString("App_Set_pnlChangeUserPass");
        App_Set_lblCurrPass = r.getString("App_Set_lblCurrPass");
        App_Set_lblNewPass1 = r.getString("App_Set_lblNewPass1");
        App_Set_lblNewPass2 = r.getString("App_Set_lblNewPass2");
        App_Set_progLabel = r.getString("App_Set_progLabel");
        // Message keys are read in numeric order, msg00 to msg22. A gap in a bundle's numbering
        // stops the load at the first missing number.
        App_Set_msg00 = r.getString("App_Set_msg00");
        App_Set_msg01 = r.getString("App_Set_msg01");
        App_Set_msg02 = r.getString("App_Set_msg02");
        App_Set_msg03 = r.getString("App_Set_msg03");
        App_Set_msg04 = r.getString("App_Set_msg04");
        App_Set_msg05 = r.getString("App_Set_msg05");
        App_Set_msg06 = r.getString("App_Set_msg06");
        App_Set_msg07 = r.getString("App_Set_msg07");
        App_Set_msg08 = r.getString("App_Set_msg08");
        App_Set_msg09 = r.getString("App_Set_msg09");
        App_Set_msg10 = r.getString("App_Set_msg10");
        App_Set_msg11 = r.getString("App_Set_msg11");
        App_Set_msg12 = r.getString("App_Set_msg12");
        App_Set_msg13 = r.getString("App_Set_msg13");
        App_Set_msg14 = r.getString("App_Set_msg14");
        App_Set_msg15 = r.getString("App_Set_msg15");
        App_Set_msg16 = r.getString("App_Set_msg16");
        App_Set_msg17 = r.getString("App_Set_msg17");
        App_Set_msg18 = r.getString("App_Set_msg18");
        App_Set_msg19 = r.getString("App_Set_msg19");
        App_Set_msg20 = r.getString("App_Set_msg20");
        App_Set_msg21 = r.getString("App_Set_msg21");
        App_Set_msg22 = r.getString("App_Set_msg22");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="LgnFrm">
        LgnFrm_Title = r.getString("LgnFrm_Title");
        LgnFrm_lblExplain = r.getString("LgnFrm_lblExplain");
        LgnFrm_msg00 = r.getString("LgnFrm_msg00");
        LgnFrm_msg01 = r.getString("LgnFrm_msg01");
        // LgnFrm2_Title is read last in this block. Its position matters only when an earlier
        // LgnFrm key is missing, because it then keeps its previous value.
        LgnFrm2_Title = r.getString("LgnFrm2_Title");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="ColorFrm">
        ColorFrm_Title = r.getString("ColorFrm_Title");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="DataGr_nw">
        DataGr_nw_Title = r.getString("DataGr_nw_Title");
        // The DataGr_nw block follows the same pattern, with the tooltips loaded right after the
        // label captions.
        DataGr_nw_lblGroupName = r.getString("DataGr_nw_lblGroupName");
        DataGr_nw_lblSn = r.getString("DataGr_nw_lblSn");
        DataGr_nw_btnSave_Tooltip = r.getString("DataGr_nw_btnSave_Tooltip");
        DataGr_nw_btnCancel_Tooltip = r.getString("DataGr_nw_btnCancel_Tooltip");
        DataGr_nw_msg00 = r.getString("DataGr_nw_msg00");
        DataGr_nw_msg01 = r.getString("DataGr_nw_msg01");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="DataGr">
        DataGr_Title = r.getString("DataGr_Title");
        DataGr_btnReload = r.getString("DataGr_btnReload");
        DataGr_btnNew = r.getString("DataGr_btnNew");
        DataGr_btnEdit = r.getString("DataGr_btnEdit");
        DataGr_btnDelete = r.getString("DataGr_btnDelete");
        DataGr_msg00 = r.getString("DataGr_msg00");
        DataGr_msg01 = r.getString("DataGr_msg01");
        DataGr_msg02 = r.getString("DataGr_msg02");
        DataGr_msg03 = r.getString("DataGr_msg03");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="DataFrm">
        DataFrm_Title = r.getString("DataFrm_Title");
        // Both DataFrm titles and both detail labels are read unconditionally, so every bundle
        // must define all four keys even if a window shows only one.
        DataFrm_Title2 = r.getString("DataFrm_Title2");
        DataFrm_lblRecordTitle = r.getString("DataFrm_lblRecordTitle");
        DataFrm_lblRecordGroup = r.getString("DataFrm_lblRecordGroup");
        DataFrm_lblDetail = r.getString("DataFrm_lblDetail");
        DataFrm_lblDetail2 = r.getString("DataFrm_lblDetail2");
        DataFrm_chkisFavorite = r.getString("DataFrm_chkisFavorite");
        DataFrm_chkisLock = r.getString("DataFrm_chkisLock");
        DataFrm_btnNew = r.getString("DataFrm_btnNew");
        DataFrm_btnNew_Tooltip = r.getString("DataFrm_btnNew_Tooltip");
        DataFrm_btnCancel_Tooltip = r.getString("DataFrm_btnCancel_Tooltip");
        DataFrm_btnSave_Tooltip = r.getString("DataFrm_btnSave_Tooltip");
        DataFrm_lblSearchTag = r.getString("DataFrm_lblSearchTag");
        DataFrm_msg00 = r.getString("DataFrm_msg00");
        DataFrm_msg01 = r.getString("DataFrm_msg01");
        DataFrm_msg02 = r.getString("DataFrm_msg02");
        DataFrm_msg03 = r.getString("DataFrm_msg03");
        DataFrm_msg04 = r.getString("DataFrm_msg04");
        DataFrm_msg05 = r.getString("DataFrm_msg05");
        DataFrm_msg06 = r.getString("DataFrm_msg06");
        DataFrm_msg07 = r.getString("DataFrm_msg07");
        DataFrm_msg08 = r.getString("DataFrm_msg08");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="Main">
        Main_Title = r.getString("Main_Title");
        // The Main block loads captions, tooltips, item texts, Main_btnExIm and messages msg00 to
        // msg10 in one run.
        Main_lblSearch = r.getString("Main_lblSearch");
        Main_lblSearch_Tooltip = r.getString("Main_lblSearch_Tooltip");
        Main_txtSearch_Tooltip = r.getString("Main_txtSearch_Tooltip");
        Main_btnRefresh = r.getString("Main_btnRefresh");
        Main_btnNew = r.getString("Main_btnNew");
        Main_btnEdit = r.getString("Main_btnEdit");
        Main_btnDelete = r.getString("Main_btnDelete");
        Main_btnGroups = r.getString("Main_btnGroups");
        Main_btnSettings = r.getString("Main_btnSettings");
        Main_btnBackup = r.getString("Main_btnBackup");
        Main_btnAbout = r.getString("Main_btnAbout");
        Main_btnGeneratePwd = r.getString("Main_btnGeneratePwd");
        Main_lblInsertDate_Tooltip = r.getString("Main_lblInsertDate_Tooltip");
        Main_lblModifiedDate_Tooltip = r.getString("Main_lblModifiedDate_Tooltip");
        Main_itemCopy = r.getString("Main_itemCopy");
        Main_itemCopyAll = r.getString("Main_itemCopyAll");
        Main_itemEdit = r.getString("Main_itemEdit");
        Main_itemReload = r.getString("Main_itemReload");
        Main_itemDelete = r.getString("Main_itemDelete");
        Main_itemNewSearch = r.getString("Main_itemNewSearch");
        Main_itemListFavorite = r.getString("Main_itemListFavorite");
        Main_itemListLock = r.getString("Main_itemListLock");
        Main_btnExIm = r.getString("Main_btnExIm");
        Main_msg00 = r.getString("Main_msg00");
        Main_msg01 = r.getString("Main_msg01");
        Main_msg02 = r.getString("Main_msg02");
        Main_msg03 = r.getString("Main_msg03");
        Main_msg04 = r.getString("Main_msg04");
        Main_msg05 = r.getString("Main_msg05");
        Main_msg06 = r.getString("Main_msg06");
        Main_msg07 = r.getString("Main_msg07");
        Main_msg08 = r.getString("Main_msg08");
        Main_msg09 = r.getString("Main_msg09");
        Main_msg10 = r.getString("Main_msg10");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="NewUsr">
        NewUsr_Title = r.getString("NewUsr_Title");
        // NewUsr_lblLanguage is itself read from the bundle, so the language caption appears in
        // whichever language is currently loaded.
        NewUsr_lblUserName = r.getString("NewUsr_lblUserName");
        NewUsr_lblPassword = r.getString("NewUsr_lblPassword");
        NewUsr_lblPassword2 = r.getString("NewUsr_lblPassword2");
        NewUsr_lblLanguage = r.getString("NewUsr_lblLanguage");
        NewUsr_btnSave = r.getString("NewUsr_btnSave");
        NewUsr_btnSave_Tooltip = r.getString("NewUsr_btnSave_Tooltip");
        NewUsr_btnCancel = r.getString("NewUsr_btnCancel");
        NewUsr_btnCancel_Tooltip = r.getString("NewUsr_btnCancel_Tooltip");
        NewUsr_lblInfo = r.getString("NewUsr_lblInfo");
        NewUsr_msg00 = r.getString("NewUsr_msg00");
        NewUsr_msg01 = r.getString("NewUsr_msg01");
        NewUsr_msg02 = r.getString("NewUsr_msg02");
        NewUsr_msg03 = r.getString("NewUsr_msg03");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="Generate_Password">
        Generate_Password_Title = r.getString("Generate_Password_Title");
        Generate_Password_lblpwd_length = r.getString("Generate_Password_lblpwd_length");
        Generate_Password_lbl_number_of_pwd = r.getString("Generate_Password_lbl_number_of_pwd");
        Generate_Password_lblcharacter_set = r.getString("Generate_Password_lblcharacter_set");
        Generate_Password_lblpwd_list = r.getString("Generate_Password_lblpwd_list");
        Generate_Password_btnGenerate = r.getString("Generate_Password_btnGenerate");
        Generate_Password_btnClose = r.getString("Generate_Password_btnClose");
        // The two copy captions are read before cs0 to cs8 here, though declared after them. The
        // order only affects how far a failed load gets.
        Generate_Password_btnCopy = r.getString("Generate_Password_btnCopy");
        Generate_Password_btnCopy1 = r.getString("Generate_Password_btnCopy1");
        Generate_Password_cs0 = r.getString("Generate_Password_cs0");
        Generate_Password_cs1 = r.getString("Generate_Password_cs1");
        Generate_Password_cs2 = r.getString("Generate_Password_cs2");
        Generate_Password_cs3 = r.getString("Generate_Password_cs3");
        Generate_Password_cs4 = r.getString("Generate_Password_cs4");
        Generate_Password_cs5 = r.getString("Generate_Password_cs5");
        Generate_Password_cs6 = r.getString("Generate_Password_cs6");
        Generate_Password_cs7 = r.getString("Generate_Password_cs7");
        Generate_Password_cs8 = r.getString("Generate_Password_cs8");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="data_export_import">
        data_export_import_title = r.getString("data_export_import_title");
        // The data_export_import block comes next, followed by the two single-title blocks, which
        // hold the last keys read. Reaching the end of the method means every field now holds the
        // new language.
        data_export_import_lblpass = r.getString("data_export_import_lblpass");
        data_export_import_lbl_exim_pass1 = r.getString("data_export_import_lbl_exim_pass1");
        data_export_import_lbl_exim_pass2 = r.getString("data_export_import_lbl_exim_pass2");
        data_export_import_btnExport = r.getString("data_export_import_btnExport");
        data_export_import_btnImport = r.getString("data_export_import_btnImport");
        data_export_import_lblstatus = r.getString("data_export_import_lblstatus");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="del_all_rec_bef_im">
        del_all_rec_bef_im_title = r.getString("del_all_rec_bef_im_title");
        // </editor-fold> 
        // <editor-fold defaultstate="collapsed" desc="check_record_before_im">
        check_rec_bef_im_title = r.getString("check_rec_bef_im_title");
        // </editor-fold> 
    }

}
