/*
 * Dialog that copies the user's non-deleted records out to a text file on the desktop and reads
 * such a file back into the database, re-encrypting each record detail under a separate export
 * password. Both buttons call runExportImport with a flag. That method validates the three
 * password fields and checks the current password against the stored value before taking the
 * export or import branch. The import branch verifies the hash on the file's first line and backs
 * up the database. It can then clear records or match titles, and inserts or updates one record
 * per line. setControlsEnabled disables both buttons while work runs, and every failure path
 * re-enables them before returning.
 */
package IxraDex;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;

/**
 * All work runs synchronously inside the button handlers on the event dispatch thread, so the
 * dialog does not respond while an export or import is in progress.
 */
public class Data_export_import extends javax.swing.JDialog {

    /**
     * Builds the components, then replaces every caption set in initComponents with the matching
     * string from LF_Class. The captions shown at runtime therefore come from LF_Class.
     */
    public Data_export_import() {
        initComponents();   
        
        // The status label starts blank and only gets text while setControlsEnabled(false) is in
        // effect.
        lblstatus.setText("");    
        lbl_exim_pass1.setText(LF_Class.data_export_import_lbl_exim_pass1);
        lbl_exim_pass2.setText(LF_Class.data_export_import_lbl_exim_pass2);
        lblpass.setText(LF_Class.data_export_import_lblpass);
        
        btnExport.setText(LF_Class.data_export_import_btnExport);
        btnImport.setText(LF_Class.data_export_import_btnImport);
        
        this.setTitle(LF_Class.data_export_import_title);
        
        chk_del_all_rec_bef_im.setText(LF_Class.del_all_rec_bef_im_title);
        chk_check_rec_bef_im.setText(LF_Class.check_rec_bef_im_title);
        
        // Passing null centres the dialog on the screen; it follows initComponents because pack
        // there fixes the size used for centring.
        setLocationRelativeTo(null);
                
    }

    /**
     * Builds the form with GroupLayout: the bordered button panel jPanel2 on top, three label and
     * password rows, the two import checkboxes, and the bordered status panel jPanel1 at the
     * bottom.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblpass = new JLabel();
        lbl_exim_pass1 = new JLabel();
        lbl_exim_pass2 = new JLabel();
        pwd1 = new JPasswordField();
        ei_pwd1 = new JPasswordField();
        ei_pwd2 = new JPasswordField();
        jPanel2 = new JPanel();
        btnExport = new JButton();
        btnImport = new JButton();
        chk_del_all_rec_bef_im = new JCheckBox();
        chk_check_rec_bef_im = new JCheckBox();
        jPanel1 = new JPanel();
        lblstatus = new JLabel();

        // Closing disposes the dialog; because it is modal, whoever made it visible stays blocked
        // until then.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Data Export & Import");
        setModal(true);
        setResizable(false);

        lblpass.setText("Mevcut \u015eifreniz");

        lbl_exim_pass1.setText("Export / Import \u015eifresi");

        lbl_exim_pass2.setText("Export / Import \u015eifresi (tekrar)");

        jPanel2.setBorder(BorderFactory.createEtchedBorder());

        // The icon is looked up on the class path under /images.
        btnExport.setIcon(new ImageIcon(getClass().getResource("/images/export1.png")));
        btnExport.setText("Export");
        btnExport.setName("");
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });

        btnImport.setIcon(new ImageIcon(getClass().getResource("/images/import1.png")));
        btnImport.setText("Import");
        btnImport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImportActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnExport)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnImport, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnExport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnImport, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE))
                .addContainerGap())
        );

        chk_del_all_rec_bef_im.setText("Delete all of record before Data Import");
        chk_del_all_rec_bef_im.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chk_del_all_rec_bef_imActionPerformed(evt);
            }
        });

        chk_check_rec_bef_im.setText("Check record before Data Import (Group and Title)");

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        lblstatus.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblstatus.setForeground(new Color(51, 51, 255));
        // Design-time text only; the constructor blanks it and setControlsEnabled supplies the
        // runtime text.
        lblstatus.setText("L\u00fctfen Bekleyiniz...");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblstatus)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(lblstatus)
                .addGap(2, 2, 2))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblpass, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lbl_exim_pass1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lbl_exim_pass2, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(pwd1, GroupLayout.Alignment.TRAILING)
                            .addComponent(ei_pwd1, GroupLayout.Alignment.TRAILING)
                            .addComponent(ei_pwd2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(chk_del_all_rec_bef_im)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(chk_check_rec_bef_im)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblpass)
                    .addComponent(pwd1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbl_exim_pass1)
                    .addComponent(ei_pwd1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbl_exim_pass2)
                    .addComponent(ei_pwd2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addComponent(chk_del_all_rec_bef_im)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(chk_check_rec_bef_im)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the layout's preferred size, and because resizing is turned off
        // it keeps that size.
        pack();
    }

    /**
     * Toggles the busy state. false shows the waiting text from LF_Class and disables both
     * buttons, and true clears the text and enables them again. The checkboxes and password fields
     * stay editable either way.
     */
    private void setControlsEnabled(Boolean ready) {
                
        if (!ready) {
            lblstatus.setText(LF_Class.data_export_import_lblstatus); 
            
            btnExport.setEnabled(false);
            btnImport.setEnabled(false);
            
        } else {
            lblstatus.setText(""); 
            
            btnExport.setEnabled(true);
            btnImport.setEnabled(true);
       
        }
        
    }    

    /**
     * Performs the whole export (isExport true) or import (false) in one call. Validation problems
     * are gathered into one warning. Each later step either returns early after an error dialog or
     * moves on, and success shows an info message and disposes the dialog.
     */
    private void runExportImport(Boolean isExport) {
        // Disabled first so the buttons stay off through validation and all of the database work
        // that follows.
        setControlsEnabled(false);
        
        // Validation for used password - export password - re password for export password ...
        String userPassword = new String(pwd1.getPassword());
        // The export password and its repeat are read as plain strings; both are compared below,
        // and the first one becomes the encryption key for every detail.
        String exportPassword = new String(ei_pwd1.getPassword());
        String exportPassword2 = new String(ei_pwd2.getPassword());
           
        // Messages are concatenated rather than shown one at a time. For example, an empty current
        // password together with mismatched export passwords shows both texts in a single warning.
        String errorMsg = "";
        
        // Used password filled
        if(userPassword.equals("")) {
            errorMsg += LF_Class.App_Set_msg05;
        }
            
        // Password filled
        if(exportPassword.equals("") || exportPassword2.equals("")) {
            errorMsg += LF_Class.App_Set_msg17;

            // Emptying both export fields makes the user retype the pair; the current password
            // field keeps what was typed.
            ei_pwd1.setText("");
            ei_pwd2.setText("");

        }

        // Password equal with retry password
        if(!exportPassword.equals(exportPassword2)) {
            // Compared with equals, so case and every character count: "Abc" and "abc" fail here
            // and clear both fields.
            errorMsg += LF_Class.App_Set_msg18;

            ei_pwd1.setText("");
            ei_pwd2.setText("");

        }

        // Password validation
        if(!StrUtil.validate(exportPassword)) {
            // StrUtil.validate is the only content rule applied to the export password; the
            // current password is not passed through it.
            errorMsg += LF_Class.App_Set_msg08 + " ";

            ei_pwd1.setText("");
            ei_pwd2.setText("");

        }
                
        // Any collected message stops the run before a database connection object is created.
        if(!errorMsg.equals("")) {
            JOptionPane.showMessageDialog(this, errorMsg, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
            
            setControlsEnabled(true);
            return;
            
        }
        
        // The whole export file is built in memory before anything is written, so a failure while
        // converting records leaves no partial file behind.
        StringBuilder data = new StringBuilder("");       
            
        // One connection object serves the password check and whichever branch follows;
        // clearVariables is called on it before each new statement is built.
        DBClass db = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                
        boolean passwordOk;
        
        // Check used password
        try {
            // Reads the stored password column from userInfo; StrUtil.checkPassword then compares
            // the typed current password against that stored value.
            String usrPass = db.execGetColumnStr("userInfo", "password", false);

            passwordOk = StrUtil.checkPassword(userPassword, usrPass);

        } catch (Exception ex) {
            // Any failure while reading or comparing the stored password ends the run and shows
            // the exception's message.
            JOptionPane.showMessageDialog(this, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            
            setControlsEnabled(true);
            return;
            
        }

        // If used password not correct then return error
        if(!passwordOk) {
            // A wrong current password stops both export and import, and the export password
            // fields keep their contents.
            JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
        
            setControlsEnabled(true);
            return;
            
        }
         
        // Database to File - Export
        if(isExport) {
            
            // Clears what the password lookup left on the connection before the export query is
            // built.
            db.clearVariables();
            
            // Select all not deleted records with their group names
            String sql = "SELECT [data_groups].[GroupName], [user_data].[RecordTitle], [user_data].[ExtraSearchTags], [user_data].[RecordDetail]\n" +
                         "FROM [data_groups] INNER JOIN\n" +
                         "[user_data] ON [data_groups].[GroupId] = [user_data].[GroupId]\n" +
                         "WHERE [user_data].[isDeleted] = " + 0 + "\n" + // 0 = not deleted
                         "ORDER BY [data_groups].[RecordNo], [user_data].[RecId]";

            // Stays null only if execFillList throws, and that path returns before the list is
            // used.
            List<Object[]> userdataExport = null;
    
            try {
                // The column list names the four selected columns; each returned row is an
                // Object[] read below by index 0 to 3 in that order.
                userdataExport = db.execFillList(sql, "GroupName, RecordTitle, ExtraSearchTags, RecordDetail", "", true);
                
            } catch (SQLException ex1) {
                
                JOptionPane.showMessageDialog(this, ex1.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
        
                setControlsEnabled(true);
                return;
                
            }
            
            // First row in file is the export password hash
            data.append(StrUtil.hashPassword(exportPassword) + "\r\n");
            
            // Fill data to string builder
            try {
                // Example: a row (Mail, "", "", X) becomes "Mail<<< <<< <<<" followed by X
                // re-encrypted, because an empty title or tag string is written as a single space.
                for (int i = 0; i < userdataExport.size(); i++) {
                    Object[] row = userdataExport.get(i);
                    // toString means a null column in a row throws here, and the catch below ends
                    // the export.
                    String RecordDetail = row[3].toString();

                    // RecordDetail decrypt with current password and re-encrypt with export password
                    String Detail = StringEncrypterV2.decrypt(RecordDetail, new String(SQLStatic.userPwd, "UTF-8"));
                    // The detail is re-encrypted under exportPassword, so reading the file back
                    // requires the export password rather than the current one.
                    String encryptedDetail = StringEncrypterV2.encrypt(Detail, exportPassword);
                    
                    // Export save format
                    // Group name <<< Title <<< Extra info <<< Detail (New password encrypted)
                    data.append(row[0].toString() + "<<<" + 
                                (row[1].toString().equals("") ? " " : row[1].toString()) + "<<<" + 
                                (row[2].toString().equals("") ? " " : row[2].toString()) + "<<<" + 
                                encryptedDetail + "\r\n");
                }
                
            } catch (Exception ex1) {
                // Any decrypt, encrypt or conversion failure aborts before the file is opened, so
                // an existing export file is left untouched.
                JOptionPane.showMessageDialog(this, ex1.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                
                setControlsEnabled(true);
                return;
                
            }
            
            // Save file to desktop (defined path)
            String fileSaveFullPath = System.getProperty("user.home") + "/Desktop/Export.mysi";
            // The path is fixed to Export.mysi in the Desktop folder under user.home, and import
            // reads the same name, so a new export replaces the previous file.
            File file = new File(fileSaveFullPath);
            
            // FileOutputStream truncates an existing file, and try-with-resources closes the
            // writer on every path; "UTF8" is the Java charset alias for UTF-8.
            try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"))) {
                writer.write(data.toString());
                writer.flush();
                
            } catch (Exception ex1) {
                JOptionPane.showMessageDialog(this, ex1.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                
                setControlsEnabled(true);
                return;
                
            }
            
            // The buttons are re-enabled before the success message is shown, and then the dialog
            // closes.
            setControlsEnabled(true);
            
            JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg19, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
            this.dispose();
            return;
            
        } else {

            // File to Database - Import
            // File not exist return error
            String fileReadFullPath = System.getProperty("user.home") + "/Desktop/Export.mysi";
            
            // Stays false unless the duplicate checkbox is ticked and the delete-all checkbox is
            // not.
            Boolean checkDuplicate = false;
            
            File file = new File(fileReadFullPath);                

            // A missing file is reported as a warning before any backup is taken or the database
            // is changed.
            if(!file.exists()) {
                JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg20, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);

                setControlsEnabled(true);
                return;
                
            }
                          
            // Backup database 
            String fileName = SQLStatic.backupFile();

            // backupFile signals failure with an empty name, and the import stops in that case, so
            // records are never changed without a backup taken first.
            if(fileName.equals("")){
                JOptionPane.showMessageDialog(this, LF_Class.Main_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);

                setControlsEnabled(true);
                return;
                
            }

            // Read file content and rewrite to database current structure
            try (BufferedReader buffer = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
                String readLine = null;

                
                // Check password is correct (Password is first row)
                readLine = buffer.readLine();
                
                // The first line must match the hash written by export. It is verified before any
                // delete or insert, so a wrong export password leaves the database as it was.
                if(!StrUtil.checkPassword(exportPassword, readLine)) {
                    JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg21, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);

                    setControlsEnabled(true);
                    
                    ei_pwd1.setText("");
                    ei_pwd2.setText("");
                    return;
                    
                }
                
                // Delete-all takes precedence: when both boxes are ticked, records are cleared and
                // no duplicate check runs.
                if(chk_del_all_rec_bef_im.isSelected()) {
                    checkDuplicate = false;
                    
                    db.clearVariables();
                    // Runs the delete on user_data with the single condition built from
                    // SQLStatic.defValy; data_groups rows are kept and are matched by name below.
                    db.addCondition("1", SQLStatic.defValy);
                    db.execDeleteSQL("user_data");
                
                } else if(chk_check_rec_bef_im.isSelected()) {
                    checkDuplicate = true;
                }
                
                db.clearVariables();
                
                // GroupId is reassigned for each line, while RecIx counts only the groups created
                // during this import and becomes their RecordNo.
                Integer GroupId = 0;
                Integer RecIx = 0;
                
                // Reading resumes after the hash line; every later non-blank line is one record.
                readLine = buffer.readLine();
                
                while (readLine != null) {
                    
                    // Blank and whitespace-only lines are skipped.
                    if(!readLine.trim().equals("")){

                        // A line that splits into anything other than four pieces, such as one
                        // whose title contains <<<, is skipped without an error.
                        String[] items = readLine.split("<<<");

                        if(items != null && items.length == 4) {

                            // Exist data groups check and if not exist add
                            db.clearVariables();
                            db.addCondition("GroupName", items[0]);

                            // A null result means no group with that exact name exists yet.
                            GroupId = db.execGetColumnInt("data_groups", "GroupId", false);

                            if(GroupId == null) {                  
                                // Clears the name condition and any parameters so they do not
                                // carry over into the group insert.
                                db.clearParamsWithValue();
                                db.clearConditionList();

                                // New groups get their RecordNo in order of first appearance. If
                                // the file holds groups A (existing), B and C (both new), B gets 0
                                // and C gets 1.
                                GroupId = db.execGetNewID("data_groups");
                                db.addParamWithValue("GroupId", GroupId);

                                db.addParamWithValue("GroupName", items[0]);
                                db.addParamWithValue("RecordNo", RecIx);
                                
                                ReturnValue groupInsert = db.execInsertSQL("data_groups");

                                // A value of -1 means the insert failed. The thrown exception
                                // carries its message to the outer catch, which shows it and stops
                                // reading, while the lines already processed stay written.
                                if(groupInsert.getValue() == -1) {

                                    setControlsEnabled(true);

                                    throw new Exception("Group insert failed ! " + groupInsert.getReturnMessage());

                                }


                                // Increase record no for next data groups insert
                                RecIx = RecIx + 1;

                            }                               
                            
                            // Detail decrypt with export password and encrypt again with current password (for sql)
                            String Detail = StringEncrypterV2.decrypt(items[3], exportPassword);
                            // Reverses the export step: the detail is decrypted with the export
                            // password, then encrypted with SQLStatic.userPwd, the same key the
                            // export branch decrypts with.
                            String encryptedDetail = StringEncrypterV2.encrypt(Detail, new String(SQLStatic.userPwd, "UTF-8"));
                            
                            // The default is to insert a new record; only a single title match
                            // within the same group switches this to an update.
                            Boolean RecordNew = true;
                            Integer RecordNewId = -1;
                            
                            ReturnValue recordSave;
                            
                            // Check old records for duplicate record - Called from same group and same record title
                            if(checkDuplicate) {
                                
                                // Execute check with current database connection
                                db.clearVariables();
                                // A match must be in the same group, have isDeleted equal to
                                // SQLStatic.defValx, and satisfy the title clause below.
                                db.addCondition("GroupID", GroupId);
                                db.addCondition("isDeleted", SQLStatic.defValx);

                                // For the title Mail, the clause compares RecordTitle with Mail,
                                // mail and MAIL, so an existing mail or MAIL matches but MaIl does
                                // not.
                                db.addPrivateCondition("(" + "RecordTitle = " + SQLStatic.prepareString(items[1]) + ") OR " + 
                                                       "(" + "RecordTitle = " + SQLStatic.prepareString(items[1].toLowerCase(Locale.getDefault())) + ") OR " +
                                                       "(" + "RecordTitle = " + SQLStatic.prepareString(items[1].toUpperCase(Locale.getDefault())) + ") ");
                                
                                ReturnValue duplicateCount = db.execGetRecordCount("user_data", "RecId", false);

                                // Exactly one match is updated; zero matches, or two or more, fall
                                // through to inserting a new record with a fresh id.
                                if(duplicateCount.getValue() == 1) {
                                    
                                    // The match conditions are still set, so this reads the RecId
                                    // of the single matching record.
                                    Integer duplicateRecId = db.execGetColumnInt("user_data", "RecId", false);

                                    if(duplicateRecId > 0){
                                        RecordNew = false;
                                        RecordNewId = duplicateRecId;

                                    } else {
                                        RecordNew = true;

                                    }

                                } else {
                                    // The fresh id is taken after the count query; the conditions
                                    // are reset at the next step, before the insert is built.
                                    RecordNewId = db.execGetNewID("user_data");
                                    RecordNew = true;

                                }
                            } else {
                                RecordNew = true;
                                RecordNewId = db.execGetNewID("user_data");
                            }
                            
                            // Drops the duplicate-check conditions so the insert or update sees
                            // only what is added below.
                            db.clearVariables();
                            
                            // Insert or Update record (defined)
                            if(RecordNew) {
                                // A new record starts unfavourited and unlocked, with isDeleted
                                // and click_count set from SQLStatic.defValx and the current time
                                // as its insert time.
                                db.addParamWithValue("RecId", RecordNewId);
                                db.addParamWithValue("InsertDateTime", SQLStatic.getDateTime());
                                db.addParamWithValue("RecordTitle", items[1]);
                                db.addParamWithValue("ExtraSearchTags", items[2]);
                                db.addParamWithValue("RecordDetail", encryptedDetail);

                                db.addParamWithValue("isFavorite", SQLStatic.convertBoolean2Int(false));
                                db.addParamWithValue("isLock", SQLStatic.convertBoolean2Int(false));
                                db.addParamWithValue("isDeleted", SQLStatic.defValx);

                                db.addParamWithValue("GroupId", GroupId);

                                db.addParamWithValue("click_count", SQLStatic.defValx);

                                recordSave = db.execInsertSQL("user_data");

                            } else {
                                // The update changes only the title, tags and detail of the
                                // matched record; its group, flags and insert time stay as they
                                // were.
                                db.addCondition("RecId", RecordNewId);
                                
                                db.addParamWithValue("RecordTitle", items[1]);
                                db.addParamWithValue("ExtraSearchTags", items[2]);
                                db.addParamWithValue("RecordDetail", encryptedDetail);
                                
                                recordSave = db.execUpdateSQL("user_data");

                            }

                            // Uses the same -1 failure convention as the group insert.
                            if(recordSave.getValue() == -1) {

                                setControlsEnabled(true);

                                throw new Exception("Record insert / update failed ! " + recordSave.getReturnMessage());

                            }
                            
                        }
                        
                    }
                    
                    // The next line is read at the end of the loop, so blank and skipped lines
                    // still move the reader forward.
                    readLine = buffer.readLine();
                    
                }
                
            } catch (Exception ex1) {
                // File, decrypt and database errors all end up here; records written before the
                // failing line are not undone in this method.
                JOptionPane.showMessageDialog(this, ex1.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                
                setControlsEnabled(true);
                return;
                 
            }
            
            // Show status OK and close
            JOptionPane.showMessageDialog(this, LF_Class.App_Set_msg22, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
            // On success the dialog is disposed without re-enabling the buttons.
            this.dispose();
            return;
            
        }

    }

    private void btnExportActionPerformed(ActionEvent evt) {
        // Export entry point; all of the logic is shared with import through the flag.
        runExportImport(true);
    }

    private void btnImportActionPerformed(ActionEvent evt) {
        // Import entry point; it reads the same fixed desktop file the export writes.
        runExportImport(false);
    }

    /**
     * Keeps the two import options exclusive. Ticking delete-all clears and greys out the
     * duplicate check, and unticking it makes the duplicate check selectable again without ticking
     * it.
     */
    private void chk_del_all_rec_bef_imActionPerformed(ActionEvent evt) {
        // Duplicate check is not available when all records are deleted before import
        if (chk_del_all_rec_bef_im.isSelected()) {
            chk_check_rec_bef_im.setSelected(false);
            chk_check_rec_bef_im.setEnabled(false);
        } else {
            chk_check_rec_bef_im.setEnabled(true);
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to Nimbus only if it is installed; otherwise the default look and feel
            // stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to set the look and feel is logged at SEVERE, and the dialog still
            // opens.
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Data_export_import.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Created and shown on the event dispatch thread; because the dialog is modal,
                // setVisible blocks until it closes.
                Data_export_import dialog = new Data_export_import();
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnExport;
    private javax.swing.JButton btnImport;
    /**
     * Read only by the import branch, and only when delete-all is not ticked.
     */
    private javax.swing.JCheckBox chk_check_rec_bef_im;
    /**
     * Read only by the import branch; when ticked, it overrides the duplicate check.
     */
    private javax.swing.JCheckBox chk_del_all_rec_bef_im;
    /**
     * The export password: it is hashed onto the file's first line and used as the key for each
     * detail.
     */
    private javax.swing.JPasswordField ei_pwd1;
    /**
     * The repeat of the export password, used only for the equality check.
     */
    private javax.swing.JPasswordField ei_pwd2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lbl_exim_pass1;
    private javax.swing.JLabel lbl_exim_pass2;
    private javax.swing.JLabel lblpass;
    /**
     * Shows the busy text while setControlsEnabled has the buttons disabled.
     */
    private javax.swing.JLabel lblstatus;
    /**
     * The current password, checked against userInfo before either branch runs.
     */
    private javax.swing.JPasswordField pwd1;
    // End of variables declaration
}
