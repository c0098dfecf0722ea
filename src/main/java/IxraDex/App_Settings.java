/*
 * A modal settings dialog with three pages chosen by radio buttons: editor look and language, the
 * user name, and the password. Each radio button's listener calls updatePage, which shows one of
 * the panels op1, op2 or op3 and records the page number in activePage. The Save handler branches
 * on activePage to check that page's inputs, write them to the userInfo row with RecId 1 through
 * DBClass, and mirror them in SQLStatic fields. A password change first makes a backup and stores
 * the new password, then a background thread decrypts every user_data record with the old key and
 * re-encrypts it with the new one. SQLStatic.isRunning is the shared busy flag: Save sets it and
 * each finished save path clears it, and while it is set the dialog will not close and page
 * switching is ignored.
 */
package IxraDex;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Uygulama Ayarlar Paneli
 * 
 */
public class App_Settings extends javax.swing.JDialog
{
    // Divide Page Into TAB
    private int activePage=1;

    /**
     * Set only when the user name update in the Save handler succeeds. Nothing in this class sets
     * it back to false, so once set it stays true for the life of the dialog.
     */
    private boolean userNameChanged;
    /**
     * Set when the page 1 update returns 0. The constructor clears it, so it reports only saves
     * made through this dialog instance.
     */
    private boolean editorOptionsChanged;
    /**
     * Set when the language picked on page 1 differs from SQLStatic.editor_lang at the moment Save
     * runs. It is set before the database write, so it stays true even if that write then fails.
     */
    private boolean languageChanged;
    /**
     * The four colour buttons keep the chosen colour in their own background. Save reads it back
     * with getBackground().getRGB(), so the button face is the only place the pending colour is
     * held.
     */
    private javax.swing.JButton btnBGColor;
    private javax.swing.JButton btnBGColor2;
    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnFGColor;
    private javax.swing.JButton btnFGColor2;
    private javax.swing.JButton btnSave;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * The selected index, not the font name text, is what gets saved. This makes the order of the
     * list entries part of the stored value.
     */
    private javax.swing.JComboBox drpFontName;
    /**
     * Holds the language choice. Index 0 is saved as "TR" and any other index as "EN".
     */
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JLabel lblBackground;
    /**
     * Shows "AB" when StrUtil.isCapslockON returns true and "ab" otherwise. It is refreshed on key
     * release in most input controls, and once at the end of the constructor.
     */
    private javax.swing.JLabel lblCapsLock;
    private javax.swing.JLabel lblCurrPass;
    private javax.swing.JLabel lblError;
    private javax.swing.JLabel lblFontName;
    private javax.swing.JLabel lblFontSize;
    private javax.swing.JLabel lblForeground;
    private javax.swing.JLabel lblNewPass1;
    private javax.swing.JLabel lblNewPass2;
    private javax.swing.JLabel lblUserName;
    /**
     * The cards for pages 1, 2 and 3. updatePage and the constructor keep exactly one of them
     * visible.
     */
    private javax.swing.JPanel op1;
    private javax.swing.JPanel op2;
    private javax.swing.JPanel op3;
    private javax.swing.JPanel pnlChangeUserName;
    private javax.swing.JPanel pnlChangeUserPass;
    private javax.swing.JPanel pnlEditorOptions;
    /**
     * Together with progLabel, reports progress of the background re-encryption after a password
     * change. Any state change of the password radio button hides them again.
     */
    private javax.swing.JProgressBar prog;
    private javax.swing.JLabel progLabel;
    private javax.swing.JRadioButton rbChangeUserName;
    private javax.swing.JRadioButton rbChangeUserPassword;
    private javax.swing.JRadioButton rbOptions;
    /**
     * These password fields are read with getPassword and turned into Strings only inside the Save
     * handler.
     */
    private javax.swing.JPasswordField txtCurrPass;
    private javax.swing.JTextField txtFontSize;
    private javax.swing.JPasswordField txtNewPass;
    private javax.swing.JPasswordField txtNewPass2;
    private javax.swing.JTextField txtUserName;
    // End of variables declaration                   

    public boolean isUserNameChanged() { return userNameChanged; }
    public boolean isEditorOptionsChanged() { return editorOptionsChanged; }
    public boolean isLanguageChanged() { return languageChanged; }
    
    // Form Yapıcı
    public App_Settings(){
        // Captures this under a short name, so the anonymous listeners below can reach the dialog
        // and its private fields.
        final App_Settings settings = this;
        
        // All components are created before any is configured. Several listeners below refer to
        // other fields, such as lblCapsLock, prog and btnSave, so those must exist before any
        // listener can fire.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel5 = new javax.swing.JPanel();
        rbOptions = new javax.swing.JRadioButton();
        rbChangeUserName = new javax.swing.JRadioButton();
        rbChangeUserPassword = new javax.swing.JRadioButton();
        jPanel6 = new javax.swing.JPanel();
        op1 = new javax.swing.JPanel();
        pnlEditorOptions = new javax.swing.JPanel();
        lblFontName = new javax.swing.JLabel();
        lblFontSize = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        drpFontName = new javax.swing.JComboBox<>();
        txtFontSize = new javax.swing.JTextField();
        lblBackground = new javax.swing.JLabel();
        lblForeground = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        btnBGColor = new javax.swing.JButton();
        btnFGColor = new javax.swing.JButton();
        btnBGColor2 = new javax.swing.JButton();
        btnFGColor2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        op2 = new javax.swing.JPanel();
        pnlChangeUserName = new javax.swing.JPanel();
        lblUserName = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtUserName = new javax.swing.JTextField();
        op3 = new javax.swing.JPanel();
        pnlChangeUserPass = new javax.swing.JPanel();
        lblNewPass1 = new javax.swing.JLabel();
        lblNewPass2 = new javax.swing.JLabel();
        txtCurrPass = new javax.swing.JPasswordField();
        txtNewPass = new javax.swing.JPasswordField();
        txtNewPass2 = new javax.swing.JPasswordField();
        lblCurrPass = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        prog = new javax.swing.JProgressBar();
        progLabel = new javax.swing.JLabel();
        lblError = new javax.swing.JLabel();
        jPanel9 = new javax.swing.JPanel();
        btnSave = new javax.swing.JButton();
        btnClose = new javax.swing.JButton();
        lblCapsLock = new javax.swing.JLabel();

        // DO_NOTHING_ON_CLOSE leaves closing entirely to the windowClosing handler below. That is
        // what lets the dialog stay open while a save is running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Settings");
        // APPLICATION_MODAL blocks input to the other windows of the application until this dialog
        // is disposed.
        setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);
        // Closing the window is refused with a warning while SQLStatic.isRunning is set, for
        // example while records are being re-encrypted on the background thread. Otherwise the
        // dialog is disposed.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                if (SQLStatic.isRunning){
                    JOptionPane.showMessageDialog(settings, LF_Class.App_Set_msg16, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                }else{
                    settings.dispose();
                }
            }
        });
        // The caps label is refreshed on key release, so the lock state is read after the key has
        // taken effect. The same handler is attached to most focusable controls below, because key
        // events go to the focused component rather than to the dialog.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        jPanel5.setBackground(new java.awt.Color(0, 0, 0));

        rbOptions.setBackground(new java.awt.Color(0, 0, 0));
        // Putting the three radio buttons in one ButtonGroup makes selecting one deselect the
        // others. updatePage relies on this when it checks them in order.
        buttonGroup1.add(rbOptions);
        rbOptions.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        rbOptions.setForeground(new java.awt.Color(255, 255, 255));
        // rbOptions starts selected, which matches activePage=1 and op1 being the only visible
        // card at the end of the constructor.
        rbOptions.setSelected(true);
        rbOptions.setText("Options");
        // A ChangeListener fires on every button model change (rollover, arm, press and select),
        // not only on selection. So updatePage runs several times per click. It only reads
        // isSelected and sets the same state again, so repeated calls give the same result.
        rbOptions.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                settings.updatePage();
            }
        });
        rbOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            }
        });
        // Repeats the dialog-level caps handler, because while this radio button has focus its key
        // events do not reach the dialog's listener.
        rbOptions.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        rbChangeUserName.setBackground(new java.awt.Color(0, 0, 0));
        buttonGroup1.add(rbChangeUserName);
        rbChangeUserName.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        rbChangeUserName.setForeground(new java.awt.Color(255, 255, 255));
        rbChangeUserName.setText("Change User Name");
        // Same routing as for rbOptions: any state change re-evaluates which page is shown.
        rbChangeUserName.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                settings.updatePage();
            }
        });
        rbChangeUserName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        rbChangeUserPassword.setBackground(new java.awt.Color(0, 0, 0));
        buttonGroup1.add(rbChangeUserPassword);
        rbChangeUserPassword.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        rbChangeUserPassword.setForeground(new java.awt.Color(255, 255, 255));
        rbChangeUserPassword.setText("Change User Password");
        rbChangeUserPassword.setName(""); // NOI18N
        // Any state change of this button, including rollover, hides the progress bar, its label
        // and the status label before updatePage runs. This way the password page opens without
        // the progress or result of an earlier re-encryption run.
        rbChangeUserPassword.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                prog.setVisible(false);
                progLabel.setVisible(false);
                lblError.setVisible(false);
                settings.updatePage();
            }
        });
        rbChangeUserPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        // The black side bar, with the three page selectors stacked vertically and separated by
        // unrelated-size gaps.
        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rbOptions)
                    .addComponent(rbChangeUserName)
                    .addComponent(rbChangeUserPassword))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rbOptions)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbChangeUserName)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbChangeUserPassword)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel6 uses a CardLayout holding op1, op2 and op3 under the names "card2", "card3" and
        // "card4". The code never calls show on that layout; it switches pages through setVisible
        // on the cards instead.
        jPanel6.setLayout(new java.awt.CardLayout());

        pnlEditorOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Editor Options", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12))); // NOI18N

        lblFontName.setText("Font Name");

        lblFontSize.setText("Font Size");

        jLabel11.setText(":");

        jLabel12.setText(":");

        // A fixed list of eight font names. The saved value is the index into this list, so
        // inserting or reordering entries changes which font an already stored index refers to.
        drpFontName.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Verdana", "Tahoma", "Arial", "Courier New", "Comic Sans MS", "Times New Roman", "Microsoft Sans Serif", "Georgia" }));
        drpFontName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        // "9" is also the value Save falls back to when this field fails SQLStatic.checkInt. The
        // constructor overwrites it with the stored size.
        txtFontSize.setText("9");
        txtFontSize.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        lblBackground.setText("Background");

        lblForeground.setText("Foreground");

        jLabel15.setText(":");

        jLabel16.setText(":");

        btnBGColor.setText("Select Color (Editor)");
        // Opens a new Color_Choser each time. isSelectedOk is read right after setVisible returns,
        // and the button background is changed only when it is true. The int colour is applied
        // with hasAlpha=true, so its top 8 bits become the alpha rather than being ignored.
        btnBGColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Color_Choser choser = new Color_Choser();
                choser.setVisible(true);
                if (choser.isSelectedOk()){
                    // Worked example: a chosen value of 0xFF336699 gives an opaque colour with red
                    // 0x33, green 0x66 and blue 0x99. A value of 0x00336699 gives a fully
                    // transparent colour, because alpha is taken from the int.
                    settings.btnBGColor.setBackground(new Color(choser.getSelectedColor(), true));
                }
            }
        });
        btnBGColor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        btnFGColor.setText("Select Color");
        // Same pattern for the editor foreground. Save refuses to store the options when this
        // colour equals the editor background colour.
        btnFGColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Color_Choser choser = new Color_Choser();
                choser.setVisible(true);
                if (choser.isSelectedOk()){
                    settings.btnFGColor.setBackground(new Color(choser.getSelectedColor(), true));
                }
            }
        });
        btnFGColor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        btnBGColor2.setText("Select Color");
        // Same pattern for the tree background, which Save stores in SQLStatic.tree_bg_color and
        // the tree_bg_color parameter.
        btnBGColor2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Color_Choser choser = new Color_Choser();
                choser.setVisible(true);
                if (choser.isSelectedOk()){
                    settings.btnBGColor2.setBackground(new Color(choser.getSelectedColor(), true));
                }
            }
        });
        btnBGColor2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        btnFGColor2.setText("Select Color");
        // Same pattern for the tree foreground. The button is hidden at the end of the
        // constructor, so this handler cannot be reached by clicking in the dialog.
        btnFGColor2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Color_Choser choser = new Color_Choser();
                choser.setVisible(true);
                if (choser.isSelectedOk()){
                    settings.btnFGColor2.setBackground(new Color(choser.getSelectedColor(), true));
                }
            }
        });
        btnFGColor2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        // The editor options box is a three-column grid: captions, colon labels, then inputs. Each
        // colour row holds two buttons side by side, the editor colour on the left and the tree
        // colour on the right.
        javax.swing.GroupLayout pnlEditorOptionsLayout = new javax.swing.GroupLayout(pnlEditorOptions);
        pnlEditorOptions.setLayout(pnlEditorOptionsLayout);
        pnlEditorOptionsLayout.setHorizontalGroup(
            pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblFontName)
                    .addComponent(lblFontSize)
                    .addComponent(lblBackground)
                    .addComponent(lblForeground))
                .addGap(6, 6, 6)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16)
                    .addComponent(jLabel15)
                    .addComponent(jLabel12)
                    .addComponent(jLabel11))
                .addGap(4, 4, 4)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(drpFontName, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addComponent(txtFontSize, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(btnFGColor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btnBGColor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(btnFGColor2, javax.swing.GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                            .addComponent(btnBGColor2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically, each caption and colon label sits 3 or 4 pixels below the top of its input,
        // so the text roughly lines up with the field's content.
        pnlEditorOptionsLayout.setVerticalGroup(
            pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(drpFontName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblFontName)
                            .addComponent(jLabel11))))
                .addGap(6, 6, 6)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtFontSize, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblFontSize)
                            .addComponent(jLabel12))))
                .addGap(5, 5, 5)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(btnBGColor)
                        .addComponent(btnBGColor2))
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblBackground)
                            .addComponent(jLabel15))))
                .addGap(6, 6, 6)
                .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(btnFGColor)
                        .addComponent(btnFGColor2))
                    .addGroup(pnlEditorOptionsLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(pnlEditorOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblForeground)
                            .addComponent(jLabel16))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This caption is not replaced by an LF_Class string later in the constructor, so it shows
        // the same bilingual text in both languages.
        jLabel1.setText("Dil / Language");

        jLabel2.setText(":");

        // Order matters here. Index 0 is read as "TR" and any other index as "EN", both when
        // saving and when the constructor restores the selection.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TR", "EN" }));
        jComboBox1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        // op1 puts the editor options box above the language row, with a trailing gap of at least
        // 95 pixels below that row.
        javax.swing.GroupLayout op1Layout = new javax.swing.GroupLayout(op1);
        op1.setLayout(op1Layout);
        op1Layout.setHorizontalGroup(
            op1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlEditorOptions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(op1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        op1Layout.setVerticalGroup(
            op1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(op1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlEditorOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(op1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(95, Short.MAX_VALUE))
        );

        // Cards are added in page order. Their names are not used anywhere else in this class.
        jPanel6.add(op1, "card2");

        pnlChangeUserName.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Change User Name", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12))); // NOI18N

        lblUserName.setText("User Name");

        jLabel7.setText(":");

        // The user name field keeps the caps indicator current while typing, like the other
        // inputs.
        txtUserName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        // A single row: caption, colon, then txtUserName, which prefers 257 pixels and may stretch
        // to fill the box.
        javax.swing.GroupLayout pnlChangeUserNameLayout = new javax.swing.GroupLayout(pnlChangeUserName);
        pnlChangeUserName.setLayout(pnlChangeUserNameLayout);
        pnlChangeUserNameLayout.setHorizontalGroup(
            pnlChangeUserNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserNameLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblUserName)
                .addGap(8, 8, 8)
                .addComponent(jLabel7)
                .addGap(6, 6, 6)
                .addComponent(txtUserName, javax.swing.GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlChangeUserNameLayout.setVerticalGroup(
            pnlChangeUserNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserNameLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlChangeUserNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtUserName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlChangeUserNameLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblUserName)
                            .addComponent(jLabel7))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // op2 holds only the user name box, with a gap of at least 209 pixels below it, so the
        // card fills the same height as the others.
        javax.swing.GroupLayout op2Layout = new javax.swing.GroupLayout(op2);
        op2.setLayout(op2Layout);
        op2Layout.setHorizontalGroup(
            op2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlChangeUserName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        op2Layout.setVerticalGroup(
            op2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(op2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlChangeUserName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(209, Short.MAX_VALUE))
        );

        jPanel6.add(op2, "card3");

        // The password box has three rows: current password, new password, and new password again.
        pnlChangeUserPass.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Change User Password", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12))); // NOI18N
        pnlChangeUserPass.setToolTipText("");

        lblNewPass1.setText("New Password");

        lblNewPass2.setText("New Password Again");

        // The three password fields each refresh the caps indicator, since a wrong caps state is a
        // common cause of a mismatched password.
        txtCurrPass.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        txtNewPass.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        txtNewPass2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (StrUtil.isCapslockON()){
                    lblCapsLock.setText("AB");
                }else{
                    lblCapsLock.setText("ab");
                }
            }
        });

        lblCurrPass.setText("Current Password");

        jLabel5.setText(":");

        jLabel6.setText(":");

        jLabel8.setText(":");

        // The colon labels are placed out of name order: jLabel8 sits in the current-password row,
        // jLabel6 in the new-password row and jLabel5 in the confirmation row.
        javax.swing.GroupLayout pnlChangeUserPassLayout = new javax.swing.GroupLayout(pnlChangeUserPass);
        pnlChangeUserPass.setLayout(pnlChangeUserPassLayout);
        pnlChangeUserPassLayout.setHorizontalGroup(
            pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblCurrPass)
                    .addComponent(lblNewPass1)
                    .addComponent(lblNewPass2))
                .addGap(8, 8, 8)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(jLabel8))
                .addGap(6, 6, 6)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtNewPass2)
                    .addComponent(txtNewPass)
                    .addComponent(txtCurrPass))
                .addContainerGap())
        );
        pnlChangeUserPassLayout.setVerticalGroup(
            pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtCurrPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblCurrPass)
                            .addComponent(jLabel8))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtNewPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblNewPass1)
                            .addComponent(jLabel6))))
                .addGap(8, 8, 8)
                .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(txtNewPass2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlChangeUserPassLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pnlChangeUserPassLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblNewPass2)
                            .addComponent(jLabel5))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // 12 is only a design value. The background task resets the bar to 0 and sets its maximum
        // before counting.
        prog.setValue(12);

        progLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        progLabel.setText("Please wait...");

        // lblError doubles as the result line for re-encryption. It gets the success text, or the
        // backup file path and the exception message on failure. It is top-aligned in an area that
        // prefers 80 pixels of height.
        lblError.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblError.setForeground(new java.awt.Color(0, 51, 153));
        lblError.setText("lblerr");
        lblError.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        // op3 stacks the password box, the progress label, the 25-pixel-high progress bar and the
        // status label.
        javax.swing.GroupLayout op3Layout = new javax.swing.GroupLayout(op3);
        op3.setLayout(op3Layout);
        op3Layout.setHorizontalGroup(
            op3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlChangeUserPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(op3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(op3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(prog, javax.swing.GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
                    .addComponent(lblError, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(op3Layout.createSequentialGroup()
                        .addComponent(progLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        op3Layout.setVerticalGroup(
            op3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(op3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlChangeUserPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(progLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(prog, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblError, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel6.add(op3, "card4");

        // The bottom bar: the caps indicator on the left, Close and Save on the right.
        jPanel9.setBackground(new java.awt.Color(200, 200, 245));

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // The icon must be on the classpath at /images/ok1.png. getResource returns null when it
        // is not found, and building the ImageIcon then fails, so the dialog cannot be created.
        btnSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnSave.setText("Save");
        // A click while SQLStatic.isRunning is set does nothing. Otherwise the button is disabled
        // and the flag set before any work, and each branch below clears both again before it
        // returns; on the password path, the background thread clears them instead. The branch is
        // chosen by activePage, which updatePage keeps in step with the visible card.
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (SQLStatic.isRunning){
                    
                }else{
                    // Disabling the button and setting the shared flag together also blocks
                    // closing the dialog and switching pages until this save finishes.
                    settings.btnSave.setEnabled(false);
                    SQLStatic.isRunning = true;        
                    // DegisenPage 1
                    if (settings.activePage ==1){
                        // An invalid font size is replaced by "9" without a message, so parseInt
                        // below receives text that SQLStatic.checkInt accepted.
                        if (!SQLStatic.checkInt(settings.txtFontSize.getText())){
                            settings.txtFontSize.setText("9");
                        }
                        String error1 = "";
                        // Only the editor pair is compared; the tree colours may be equal.
                        // Color.equals compares the full ARGB value, so two colours that differ
                        // only in alpha pass this check. For example, 0xFF000000 and 0x80000000
                        // are not equal.
                        if (settings.btnBGColor.getBackground().equals(settings.btnFGColor.getBackground())){
                            error1 = LF_Class.App_Set_msg01;
                        }
                        // Any non-empty message aborts the save before anything is written, and
                        // gives back the button and the busy flag.
                        if (error1.equals("") == false){
                            JOptionPane.showMessageDialog(settings, error1, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                            SQLStatic.isRunning = false;
                            settings.btnSave.setEnabled(true);
                            return;
                        }
                        String langCode;
                        // Worked example: with "EN" selected, getSelectedIndex is 1, so langCode
                        // becomes "EN".
                        if (settings.jComboBox1.getSelectedIndex()== 0){
                            langCode = "TR";
                        }else{
                            langCode = "EN";
                        }
                        // This compares against the language still held in SQLStatic, before it is
                        // overwritten below; that is what makes a change detectable.
                        if (!langCode.equals(SQLStatic.editor_lang)){
                            languageChanged = true;
                        }
                        // SQLStatic is updated before the database write. The in-memory settings
                        // therefore take the new values even when execUpdateSQL reports an error.
                        SQLStatic.login_font_name = settings.drpFontName.getSelectedIndex();
                        SQLStatic.login_font_size = Integer.parseInt(settings.txtFontSize.getText());
                        SQLStatic.editor_bg_color = settings.btnBGColor.getBackground().getRGB();
                        SQLStatic.editor_fg_color = settings.btnFGColor.getBackground().getRGB();
                        SQLStatic.tree_bg_color = settings.btnBGColor2.getBackground().getRGB();
                        SQLStatic.tree_fg_color = settings.btnFGColor2.getBackground().getRGB();
                        SQLStatic.editor_lang = langCode;
                        
                        // The condition RecId=1 and seven named values are handed to execUpdateSQL
                        // for the userInfo table. The font is sent as its list index and the
                        // colours as ARGB ints.
                        DBClass SQLCon = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                        SQLCon.addCondition("RecId", 1);
                        SQLCon.addParamWithValue("editor_font_name", SQLStatic.login_font_name);
                        SQLCon.addParamWithValue("editor_font_size", SQLStatic.login_font_size);
                        SQLCon.addParamWithValue("editor_bg_color", SQLStatic.editor_bg_color);
                        SQLCon.addParamWithValue("editor_fg_color", SQLStatic.editor_fg_color);
                        SQLCon.addParamWithValue("tree_bg_color", SQLStatic.tree_bg_color);
                        SQLCon.addParamWithValue("tree_fg_color", SQLStatic.tree_fg_color);
                        SQLCon.addParamWithValue("lang_code", SQLStatic.editor_lang);
                        ReturnValue returnvalue = SQLCon.execUpdateSQL("userInfo");
                        // A return value of 0 is treated as success. Anything else shows
                        // App_Set_msg03 followed by the message from ReturnValue.
                        if (returnvalue.getValue()== 0){
                            editorOptionsChanged = true;
                            JOptionPane.showMessageDialog(settings, LF_Class.App_Set_msg02, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
                        }else{
                            JOptionPane.showMessageDialog(settings, LF_Class.App_Set_msg03 + returnvalue.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                        }
                        // The flag and button are given back on both outcomes, and the return
                        // keeps the page 2 and page 3 checks below from running.
                        SQLStatic.isRunning = false;
                        settings.btnSave.setEnabled(true);
                        return;
                    }
                    // DegisenPage 2
                    if (settings.activePage == 2){
                        String errorMsg = "";
                        // A name made only of whitespace counts as empty because of trim. The
                        // trimmed text is also what gets stored.
                        if (settings.txtUserName.getText().trim().equals("")){
                            errorMsg = errorMsg +  LF_Class.App_Set_msg04;
                            // Focus moves to the empty field, so the user can type directly after
                            // dismissing the warning.
                            settings.txtUserName.requestFocus();
                        }
                        if (errorMsg.equals("") == false){
                            JOptionPane.showMessageDialog(settings, errorMsg, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                            SQLStatic.isRunning = false;
                            settings.btnSave.setEnabled(true);
                            return;
                        }
                        // Targets the same userInfo row as page 1, sending only the user_name
                        // value.
                        DBClass SQLCon = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                        ReturnValue returnvalue;
                        SQLCon.addCondition("RecId", 1);
                        SQLCon.addParamWithValue("user_name", settings.txtUserName.getText().trim());
                        returnvalue = SQLCon.execUpdateSQL("userInfo");
                        if (returnvalue.getValue() == 0){
                            // Here SQLStatic.login_user_name changes only after the database
                            // reports success, unlike the page 1 branch, which updates SQLStatic
                            // first.
                            SQLStatic.login_user_name = settings.txtUserName.getText().trim();
                            userNameChanged = true;
                            JOptionPane.showMessageDialog(settings, LF_Class.App_Set_msg02, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
                        }else{
                            JOptionPane.showMessageDialog(settings, returnvalue.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                        }
                        SQLStatic.isRunning = false;
                        settings.btnSave.setEnabled(true);
                        return;
                    }
                    // DegisenPage 3
                    if (settings.activePage == 3){
                        String errorMsg = "";
                        // getPassword returns a char array. These Strings are what the checks and
                        // the hash calls below work on.
                        String currentPwd = new String(settings.txtCurrPass.getPassword());
                        String newPwd = new String(settings.txtNewPass.getPassword());
                        String newPwd2 = new String(settings.txtNewPass2.getPassword());
                        // Kontrol yap.
                        if (currentPwd.equals("")){
                            // Messages are concatenated, so several problems can be reported in
                            // one dialog, such as a missing current password together with a
                            // mismatched confirmation.
                            errorMsg = errorMsg + LF_Class.App_Set_msg05;
                            settings.txtCurrPass.requestFocus();
                        }
                        // Either new-password field being empty triggers this message.
                        if (newPwd.equals("") || newPwd2.equals("")){
                            errorMsg = errorMsg + LF_Class.App_Set_msg06;
                        }
                        // An empty new password with a filled confirmation fails both this check
                        // and the one above, so two messages appear together.
                        if (newPwd.equals(newPwd2) == false){
                            errorMsg = errorMsg + LF_Class.App_Set_msg07;
                        }
                        // StrUtil.validate looks only at the first new-password field. If it
                        // fails, both new fields are cleared, so the user must type them again.
                        if (StrUtil.validate(newPwd)==false){
                            errorMsg = errorMsg + LF_Class.App_Set_msg08 + " ";
                            settings.txtNewPass.setText("");
                            settings.txtNewPass2.setText("");
                        }
                        // Nothing has been read from the database yet when this returns.
                        if (errorMsg.equals("") == false){
                            JOptionPane.showMessageDialog(settings, errorMsg, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                            SQLStatic.isRunning = false;
                            settings.btnSave.setEnabled(true);
                            return;
                        }
                        DBClass SQLCon;
                        SQLCon = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                        String oldPwd;
                        boolean passwordOk;
                        try {
                            // The stored password value is read from userInfo and checked against
                            // the typed current password through StrUtil.checkPassword. An
                            // exception from either call aborts the change, just as a false result
                            // does.
                            oldPwd = SQLCon.execGetColumnStr("userInfo", "password", false);
                            passwordOk = StrUtil.checkPassword(currentPwd, oldPwd);
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(settings, ex.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                            SQLStatic.isRunning = false;
                            settings.btnSave.setEnabled(true);
                            return;
                        }
                        // The typed text is selected and focused, so the next keystroke replaces
                        // it.
                        if (!passwordOk){
                            JOptionPane.showMessageDialog(settings, LF_Class.App_Set_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                            settings.txtCurrPass.selectAll();
                            settings.txtCurrPass.requestFocus();
                            SQLStatic.isRunning = false;
                            settings.btnSave.setEnabled(true);
                            return;
                        }
                        // The user must confirm before any write. Answering No shows App_Set_msg15
                        // and clears all three fields.
                        Integer answer = JOptionPane.showConfirmDialog(settings, 
                                LF_Class.App_Set_msg10, LF_Class.Global_Warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                        if (answer == JOptionPane.YES_OPTION){
                            // BACKUP DB
                            String tmpFile = SQLStatic.backupFile();
                            // An empty path from SQLStatic.backupFile is treated as a failed
                            // backup. The change stops before the password row is touched.
                            if (tmpFile.equals("")){
                                JOptionPane.showMessageDialog(settings, 
                                        LF_Class.App_Set_msg11, 
                                        LF_Class.Global_Error, 
                                        JOptionPane.ERROR_MESSAGE);
                                SQLStatic.isRunning = false;
                                settings.btnSave.setEnabled(true);
                                return;
                            }
                            // The same DBClass instance is reused, so its lists are emptied first.
                            // After that it holds only the RecId condition and the two password
                            // values set below.
                            SQLCon.clearConditionList();
                            SQLCon.clearParamsWithValue();
                            ReturnValue returnvalue;
                            SQLCon.addCondition("RecId", 1);
                            // The new password is stored as StrUtil.hashPassword(newPwd).
                            // old_password receives StrUtil.sha256 of the stored value read
                            // earlier, not of the typed current password.
                            SQLCon.addParamWithValue("password", StrUtil.hashPassword(newPwd));
                            SQLCon.addParamWithValue("old_password", StrUtil.sha256(oldPwd));
                            returnvalue = SQLCon.execUpdateSQL("userInfo");
                            // Re-encryption starts only after the password row has been updated.
                            // If the thread then fails, the new password is already stored while
                            // records may still use the old key, and the failure text names the
                            // backup file.
                            if (returnvalue.getValue() == 0){                                
                                settings.txtCurrPass.setText("");
                                settings.txtNewPass.setText("");
                                settings.txtNewPass2.setText("");
                                settings.txtCurrPass.requestFocus();
                                SQLCon.clearConditionList();
                                SQLCon.clearParamsWithValue();
                                // The new password reaches the thread through
                                // SQLStatic.newUserPwd. The handler returns right after start,
                                // leaving isRunning true and Save disabled until the thread clears
                                // them.
                                SQLStatic.newUserPwd = newPwd;
                                // Re-encrypt all user records with the new password in the background
                                Thread t;
                                // Runs off the event thread, so the dialog stays responsive while
                                // each user_data record is decrypted and rewritten. Close and
                                // window closing remain refused until it finishes.
                                t = new Thread(new Runnable(){
                                    @Override public void run(){
                                        DBClass SQLCon;
                                        SQLCon = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                                        List<Object[]> SQLResult;
                                        SQLResult = new ArrayList<>();
                                        List<List_Item> iList = new ArrayList<>();
                                        ReturnValue returnvalue;
                                        try{
                                            // Loads all RecId and RecordDetail pairs from
                                            // user_data in one call, before the progress display
                                            // is set up.
                                            SQLResult = SQLCon.execFillList("user_data", "RecId,RecordDetail", "" , false); 
                                            settings.prog.setValue(0);
                                            // The bar counts two steps per record: one for
                                            // decrypting and one for writing back. For example, 50
                                            // records give a maximum of 100, and the bar reaches
                                            // 50 after the first loop.
                                            settings.prog.setMaximum(SQLResult.size() * 2);
                                            settings.prog.setVisible(true);
                                            settings.progLabel.setVisible(true);
                                            settings.progLabel.setText(LF_Class.App_Set_msg12);
                                            settings.lblError.setText("");
                                            settings.lblError.setVisible(true);

                                            // Every record is decrypted with the current key
                                            // SQLStatic.userPwd, read as UTF-8, and kept in memory
                                            // as an id/text pair before anything is written. A
                                            // decryption failure therefore leaves both the table
                                            // and the key unchanged.
                                            for (int i=0; i < SQLResult.size(); i++){
                                                Object[] ArrRow = SQLResult.get(i);
                                                // ArrRow[0] must be an Integer and ArrRow[1] must be
                                                // non-null. Otherwise the cast or toString throws,
                                                // and the catch below reports the failure.
                                                iList.add(new List_Item((Integer) ArrRow[0], 
                                                        StringEncrypterV2.decrypt(ArrRow[1].toString(), new String(SQLStatic.userPwd, "UTF-8") )
                                                ));
                                                settings.prog.setValue(settings.prog.getValue() + 1);
                                            }
                                            // The key is swapped only after every record has been
                                            // decrypted. From here on, SQLStatic.userPwd holds the
                                            // UTF-8 bytes of the new password, and newUserPwd is
                                            // overwritten with a fixed filler string.
                                            SQLStatic.userPwd = null;
                                            SQLStatic.userPwd = SQLStatic.newUserPwd.getBytes("UTF-8");
                                            SQLStatic.newUserPwd = "xxxxxxxxxxxxxxxxxxxxxxxxxxxx";

                                            // Each record is written back by its RecId, with its
                                            // text encrypted under the new key. Both lists are
                                            // emptied on every pass, so each update carries
                                            // exactly one record.
                                            for (int i=0; i < iList.size(); i++){
                                                List_Item tmpItem = iList.get(i);
                                                SQLCon.clearConditionList();
                                                SQLCon.clearParamsWithValue();
                                                SQLCon.addCondition("RecId", tmpItem.getID());
                                                SQLCon.addParamWithValue("RecordDetail", StringEncrypterV2.encrypt(tmpItem.getValue(), new String(SQLStatic.userPwd, "UTF-8")));
                                                returnvalue = SQLCon.execUpdateSQL("user_data");
                                                // Only -1 counts as a failed update here. It is
                                                // turned into an exception, so the catch handles it
                                                // like a decryption error. Records written before it
                                                // stay under the new key.
                                                if (returnvalue.getValue() == -1){
                                                    throw new RuntimeException(returnvalue.getReturnMessage());
                                                }
                                                settings.prog.setValue(settings.prog.getValue() + 1);
                                            }
                                            // On success the status shows App_Set_msg02, the label
                                            // shows App_Set_msg00, and the busy state is released.
                                            settings.lblError.setText(LF_Class.App_Set_msg02);
                                            settings.progLabel.setText(LF_Class.App_Set_msg00);
                                            SQLStatic.isRunning = false;
                                            settings.btnSave.setEnabled(true);
                                            return;
                                        }catch(Exception ex){
                                            // The failure text starts with App_Set_msg13 and
                                            // SQLStatic.lastBackupFile, followed by the exception
                                            // message. The flag and button are then released, so
                                            // the dialog can be closed.
                                            settings.lblError.setText(LF_Class.App_Set_msg13 + SQLStatic.lastBackupFile + "\r\n" + ex.getMessage());
                                            SQLStatic.isRunning = false;
                                            settings.btnSave.setEnabled(true);
                                            settings.progLabel.setText(LF_Class.App_Set_msg14);
                                            return;
                                        }
                                    }
                                });
                                // start returns at once, and the Save handler ends with the busy
                                // state still held by the thread.
                                t.start();
                            }else{
                                // The password row update failed, so no records were touched. The
                                // busy state is released before the error is shown.
                                SQLStatic.isRunning = false;
                                settings.btnSave.setEnabled(true);
                                JOptionPane.showMessageDialog(settings, returnvalue.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }else{
                            // Declining the confirmation clears all three password fields and
                            // releases the busy state without writing anything.
                            JOptionPane.showMessageDialog(settings, LF_Class.App_Set_msg15, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                            settings.txtCurrPass.setText("");
                            settings.txtNewPass.setText("");
                            settings.txtNewPass2.setText("");
                            SQLStatic.isRunning = false;
                            settings.btnSave.setEnabled(true);
                            return;
                        }
                    }
                }
            }
        });

        // Like the Save icon, this image must be present at /images/delete.png when the dialog is
        // built.
        btnClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnClose.setText("Close");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Uses the same busy-flag check as the window close handler, so both ways of
                // closing behave alike while a save runs.
                if (SQLStatic.isRunning){
                    JOptionPane.showMessageDialog(settings, LF_Class.App_Set_msg16, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                }else{
                    settings.dispose();
                }
            }
        });
        
        // "AA" is only a design value; the end of the constructor replaces it with "AB" or "ab".
        lblCapsLock.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblCapsLock.setForeground(new java.awt.Color(0, 0, 153));
        lblCapsLock.setText("AA");
        lblCapsLock.setToolTipText("Caps Lock");

        // The caps label is pinned left with a trailing gap of at least 329 pixels, while Close
        // and Save are aligned to the trailing edge.
        javax.swing.GroupLayout jPanel9Layout = new javax.swing.GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnClose)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnSave)
                .addContainerGap())
            .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblCapsLock)
                .addContainerGap(329, Short.MAX_VALUE)))
        );
        // Close and Save share one height, and the caps label is centred between gaps of at least
        // 19 pixels.
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(btnClose, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnSave, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()
            )
            .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .addComponent(lblCapsLock)
                .addContainerGap(19, Short.MAX_VALUE)))
        );

        // The side bar fills the left edge. The right column stacks the card panel, fixed at 286
        // pixels high, above the button bar.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        // The side bar spans the full height. The bottom bar takes whatever height is left below
        // the card panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, 286, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the texts set so far. The LF_Class texts below are applied
        // after it, and the dialog is not resizable.
        pack();
        
        // Most captions are taken from LF_Class fields here. The colon labels, the language
        // caption and the titled border texts keep their design values.
        this.setTitle(LF_Class.App_Set_Title);
        rbOptions.setText(LF_Class.App_Set_rbOptions);
        rbChangeUserName.setText(LF_Class.App_Set_rbChangeUserName);
        rbChangeUserPassword.setText(LF_Class.App_Set_rbChangeUserPassword);
        lblFontName.setText(LF_Class.App_Set_lblFontName);
        lblFontSize.setText(LF_Class.App_Set_lblFontSize);
        lblBackground.setText(LF_Class.App_Set_lblBackground);
        lblForeground.setText(LF_Class.App_Set_lblForeground);
        btnBGColor.setText(LF_Class.App_Set_btnBGColor);
        btnFGColor.setText(LF_Class.App_Set_btnFGColor);
        btnBGColor2.setText(LF_Class.App_Set_btnBGColor2);
        btnFGColor2.setText(LF_Class.App_Set_btnFGColor2);
        lblUserName.setText(LF_Class.App_Set_lblUserName);
        lblCurrPass.setText(LF_Class.App_Set_lblCurrPass);
        lblNewPass1.setText(LF_Class.App_Set_lblNewPass1);
        lblNewPass2.setText(LF_Class.App_Set_lblNewPass2);
        progLabel.setText(LF_Class.App_Set_progLabel);

        
        btnSave.setText(LF_Class.Global_Save);
        btnClose.setText(LF_Class.Global_Close);
        
        
        
        // Clearing these flags and the busy flag means each newly built dialog starts with no save
        // in progress. userNameChanged has no reset here and starts false as a field default.
        editorOptionsChanged = false;
        languageChanged = false;
        SQLStatic.isRunning = false;
        // A null parent centres the dialog on the screen.
        setLocationRelativeTo(null);
        // The stored ARGB colours are loaded into the buttons with their alpha as stored. These
        // are the values Save sends back unless the user picks new ones.
        btnBGColor.setBackground(new Color(SQLStatic.editor_bg_color, true));
        btnFGColor.setBackground(new Color(SQLStatic.editor_fg_color, true));
        btnBGColor2.setBackground(new Color(SQLStatic.tree_bg_color, true));
        btnFGColor2.setBackground(new Color(SQLStatic.tree_fg_color, true));
        // SQLStatic.login_font_size must be set before the dialog is built, since toString is
        // called on it here.
        txtFontSize.setText(SQLStatic.login_font_size.toString());
        // The stored index must lie within -1..7 for the eight fonts. -1 clears the selection, and
        // any other value outside that range makes setSelectedIndex throw.
        drpFontName.setSelectedIndex(SQLStatic.login_font_name);
        txtUserName.setText(SQLStatic.login_user_name);
        
        // Any stored language other than "TR", including "EN", selects index 1.
        if (SQLStatic.editor_lang.equals("TR")){ jComboBox1.setSelectedIndex(0); }
        else{ jComboBox1.setSelectedIndex(1); }
        // Starts on page 1, in step with rbOptions being selected.
        activePage=1;
        op1.setVisible(true);
        op2.setVisible(false);
        op3.setVisible(false);
        
        // The tree foreground button is hidden. Save still sends tree_fg_color from its
        // background, which was loaded from SQLStatic.tree_fg_color above, so the stored value
        // passes through unchanged.
        btnFGColor2.setVisible(false);
        // Sets the caps indicator once, so it is correct before the first key is released.
        if (StrUtil.isCapslockON()){
            lblCapsLock.setText("AB");
        }else{
            lblCapsLock.setText("ab");
        }
    }
    
    /**
     * While SQLStatic.isRunning is set, this returns at once, so the visible card and activePage
     * stay as they were even if the radio selection moves. Otherwise the first selected radio
     * button decides the page. If none is selected, nothing changes.
     */
    private void updatePage(){
        if (SQLStatic.isRunning) {return;}
        // Page 1 shows op1. Each branch sets all three cards, so the result does not depend on
        // which card was visible before.
        if (rbOptions.isSelected()){
            op1.setVisible(true);
            op2.setVisible(false);
            op3.setVisible(false);
            activePage = 1;
        }else if (rbChangeUserName.isSelected()){
            op1.setVisible(false);
            op2.setVisible(true);
            op3.setVisible(false);
            activePage = 2;
        }else if (rbChangeUserPassword.isSelected()){
            op1.setVisible(false);
            op2.setVisible(false);
            op3.setVisible(true);
            activePage = 3;
        }
    }

    /**
     * Lets the dialog be launched on its own. The SQLStatic and LF_Class values it reads must
     * already hold usable values for the constructor to succeed.
     */
    public static void main(String args[]) {
        try {
            // Looks for the Nimbus look and feel by name. If it is not installed, the loop ends
            // without change and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE and execution continues with the current look and
            // feel.
            java.util.logging.Logger.getLogger(App_Settings.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(App_Settings.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(App_Settings.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(App_Settings.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The dialog is built and shown on the event dispatch thread through invokeLater, where
        // Swing components are meant to be created.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new App_Settings().setVisible(true);
            }
        });
    }
}
