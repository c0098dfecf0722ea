/*
 * Creates the single userInfo row with RecId 1 and lets the user pick the interface language
 * first. applyLanguage loads the chosen language's strings through LF_Class and relabels every
 * control, both at construction and whenever the language box changes. saveUser validates the name
 * and the two password fields and reports every problem in one message. It then inserts the row
 * with a PBKDF2 hash and SQLStatic's current display values. Cancel and the window close button
 * exit the program, so the dialog closes normally only after a successful insert.
 */
package IxraDex;

import javax.swing.JOptionPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//Első indítás: a felhasználó (userInfo RecId = 1) létrehozása
public class NewUser extends javax.swing.JDialog {

    public NewUser() {
        initComponents();
        // Must follow initComponents, because it reads drpLanguage and relabels the components
        // created there.
        applyLanguage();
        getRootPane().setDefaultButton(btnSave);
        setLocationRelativeTo(null);
    }

    //A választott nyelv szövegei (még semmi sincs betöltve)
    private void applyLanguage() {
        // The first item, TR, is selected by default, so the first texts shown come from that
        // language.
        LF_Class.loadLang(drpLanguage.getSelectedItem().toString());
        setTitle(LF_Class.NewUsr_Title);
        lblUserName.setText(LF_Class.NewUsr_lblUserName);
        lblPassword.setText(LF_Class.NewUsr_lblPassword);
        lblPassword2.setText(LF_Class.NewUsr_lblPassword2);
        lblLanguage.setText(LF_Class.NewUsr_lblLanguage);
        lblInfo.setText(LF_Class.NewUsr_lblInfo);
        btnSave.setText(LF_Class.NewUsr_btnSave);
        btnSave.setToolTipText(LF_Class.NewUsr_btnSave_Tooltip);
        btnCancel.setText(LF_Class.NewUsr_btnCancel);
        btnCancel.setToolTipText(LF_Class.NewUsr_btnCancel_Tooltip);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        lblUserName = new javax.swing.JLabel();
        txtUserName = new javax.swing.JTextField();
        lblPassword = new javax.swing.JLabel();
        txtPassword = new javax.swing.JPasswordField();
        lblPassword2 = new javax.swing.JLabel();
        txtPassword2 = new javax.swing.JPasswordField();
        lblLanguage = new javax.swing.JLabel();
        drpLanguage = new javax.swing.JComboBox<>();
        lblInfo = new javax.swing.JLabel();
        btnSave = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();

        // Closing is handled by the listener below, which exits the program instead of leaving
        // without a user.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setModal(true);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                System.exit(0);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        getContentPane().add(lblUserName, new AbsoluteConstraints(10, 14, 130, -1));
        getContentPane().add(txtUserName, new AbsoluteConstraints(150, 10, 230, -1));
        getContentPane().add(lblPassword, new AbsoluteConstraints(10, 44, 130, -1));
        getContentPane().add(txtPassword, new AbsoluteConstraints(150, 40, 230, -1));
        getContentPane().add(lblPassword2, new AbsoluteConstraints(10, 74, 130, -1));
        getContentPane().add(txtPassword2, new AbsoluteConstraints(150, 70, 230, -1));
        getContentPane().add(lblLanguage, new AbsoluteConstraints(10, 104, 130, -1));

        // These codes go to LF_Class.loadLang and, on save, into lang_code.
        drpLanguage.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TR", "EN" }));
        // Fires on every selection, reloading the language and relabeling the dialog.
        drpLanguage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyLanguage();
            }
        });
        getContentPane().add(drpLanguage, new AbsoluteConstraints(150, 100, 80, -1));

        lblInfo.setForeground(new java.awt.Color(0, 102, 153));
        getContentPane().add(lblInfo, new AbsoluteConstraints(10, 135, 370, -1));

        btnSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveUser();
            }
        });
        getContentPane().add(btnSave, new AbsoluteConstraints(10, 165, 180, 40));

        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                System.exit(0);
            }
        });
        getContentPane().add(btnCancel, new AbsoluteConstraints(200, 165, 180, 40));

        pack();
    }// </editor-fold>

    private void saveUser() {
        String userName = txtUserName.getText().trim();
        // Passwords are compared as typed, without trimming, while the user name is trimmed.
        String password = new String(txtPassword.getPassword());
        String password2 = new String(txtPassword2.getPassword());
        // Messages are concatenated so one dialog lists every problem: an empty name with
        // mismatched passwords shows NewUsr_msg00 followed by NewUsr_msg02.
        String errorMsg = "";
        if (userName.equals("")) {
            errorMsg += LF_Class.NewUsr_msg00;
        }
        // Only the first failing password rule is reported, checked in order: empty field,
        // mismatch, then minimum length via StrUtil.validate.
        if (password.equals("") || password2.equals("")) {
            errorMsg += LF_Class.NewUsr_msg01;
        } else if (!password.equals(password2)) {
            errorMsg += LF_Class.NewUsr_msg02;
        } else if (!StrUtil.validate(password)) {
            errorMsg += LF_Class.NewUsr_msg03;
        }
        if (!errorMsg.equals("")) {
            JOptionPane.showMessageDialog(this, errorMsg, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
            return;
        }

        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        // RecId is fixed at 1, the row LoginForm reads.
        dbc.addParamWithValue("RecId", 1);
        dbc.addParamWithValue("user_name", userName);
        // Only the salted PBKDF2 hash is stored, never the plain password.
        dbc.addParamWithValue("password", StrUtil.hashPassword(password));
        dbc.addParamWithValue("loginFailed", 0);
        // Display settings come from SQLStatic's current static values, which are its initializers
        // when nothing has changed them, such as font index 0 and size 12.
        dbc.addParamWithValue("editor_font_name", SQLStatic.login_font_name);
        dbc.addParamWithValue("editor_font_size", SQLStatic.login_font_size);
        dbc.addParamWithValue("editor_bg_color", SQLStatic.editor_bg_color);
        dbc.addParamWithValue("editor_fg_color", SQLStatic.editor_fg_color);
        dbc.addParamWithValue("tree_bg_color", SQLStatic.tree_bg_color);
        dbc.addParamWithValue("tree_fg_color", SQLStatic.tree_fg_color);
        dbc.addParamWithValue("lang_code", drpLanguage.getSelectedItem().toString());
        ReturnValue rv = dbc.execInsertSQL("userInfo");
        // On failure the dialog stays open and shows the returned message, so the user can try
        // again.
        if (rv.getValue() == -1) {
            JOptionPane.showMessageDialog(this, rv.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        }
        dispose();
    }

    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnSave;
    private javax.swing.JComboBox<String> drpLanguage;
    private javax.swing.JLabel lblInfo;
    private javax.swing.JLabel lblLanguage;
    private javax.swing.JLabel lblPassword;
    private javax.swing.JLabel lblPassword2;
    private javax.swing.JLabel lblUserName;
    private javax.swing.JPasswordField txtPassword;
    private javax.swing.JPasswordField txtPassword2;
    private javax.swing.JTextField txtUserName;
    // End of variables declaration
}
