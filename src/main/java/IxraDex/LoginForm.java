/*
 * Checks the typed password against the single stored user row (RecId 1) in userInfo. On success
 * it copies that user's name, last-login data and editor and tree display settings into
 * SQLStatic's static fields, then rewrites the stored hash and login fields. A wrong password
 * raises the stored failure counter, clears the field and keeps the dialog open. Cancel and the
 * window close button end the whole program, so the dialog closes normally only after a successful
 * login.
 */
package IxraDex;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//Bejelentkezés: a jelszó egyezése esetén a felhasználó adatai a SQLStatic mezőibe kerülnek
public class LoginForm extends javax.swing.JDialog {

    public LoginForm() {
        initComponents();
        setTitle(LF_Class.LgnFrm_Title);
        lblExplain.setText(LF_Class.LgnFrm_lblExplain);
        btnLogin.setText(LF_Class.Global_Login);
        btnCancel.setText(LF_Class.Global_Cancel);
        getRootPane().setDefaultButton(btnLogin);
        setLocationRelativeTo(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        lblExplain = new javax.swing.JLabel();
        txtPassword = new javax.swing.JPasswordField();
        btnLogin = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();

        // Closing is handled by the listener below, which routes it to cancel so the program
        // exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setModal(true);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                cancel();
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblExplain.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        getContentPane().add(lblExplain, new AbsoluteConstraints(10, 10, 300, -1));
        getContentPane().add(txtPassword, new AbsoluteConstraints(10, 35, 300, -1));

        btnLogin.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                login(new String(txtPassword.getPassword()));
            }
        });
        getContentPane().add(btnLogin, new AbsoluteConstraints(10, 70, 145, 40));

        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancel();
            }
        });
        getContentPane().add(btnCancel, new AbsoluteConstraints(165, 70, 145, 40));

        pack();
    }// </editor-fold>

    protected void login(String password) {
        // An empty password is rejected before any database access.
        if (password.equals("")) {
            JOptionPane.showMessageDialog(this, LF_Class.LgnFrm_msg01, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
            return;
        }
        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        Object[] user;
        try {
            dbc.addCondition("RecId", 1);
            // This column order fixes the indexes read below: 0 is password, 1 user_name, 3
            // loginFailed, and 5 to 10 the display settings.
            user = dbc.execGetRow("userInfo", "password, user_name, lastLoginDateTime, loginFailed, loginFailedDateTime, "
                    + "editor_font_name, editor_font_size, editor_bg_color, editor_fg_color, tree_bg_color, tree_fg_color");
        } catch (SQLException exc) {
            JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A null counter counts as 0, so the first failure stores 1.
        Integer failed = (user[3] == null) ? 0 : (Integer) user[3];
        if (!StrUtil.checkPassword(password, user[0].toString())) {
            // No clearVariables call comes between the read and this update, so it runs with
            // whatever conditions dbc still holds from the read.
            dbc.addParamWithValue("loginFailed", failed + 1);
            dbc.addParamWithValue("loginFailedDateTime", SQLStatic.getDateTime());
            dbc.execUpdateSQL("userInfo");
            txtPassword.setText("");
            JOptionPane.showMessageDialog(this, LF_Class.LgnFrm_msg00, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        }
        SQLStatic.userPwd = password.getBytes(StandardCharsets.UTF_8);
        SQLStatic.login_user_name = user[1].toString();
        // These values are read before the update below, so the fields hold the previous login's
        // time and failure data, not this one's.
        SQLStatic.login_lastLoginDateTime = (user[2] == null) ? "" : user[2].toString();
        SQLStatic.login_loginFailed = failed;
        SQLStatic.login_loginFailedDateTime = (user[4] == null) ? "" : user[4].toString();
        SQLStatic.login_font_name = (Integer) user[5];
        SQLStatic.login_font_size = (Integer) user[6];
        SQLStatic.editor_bg_color = (Integer) user[7];
        SQLStatic.editor_fg_color = (Integer) user[8];
        SQLStatic.tree_bg_color = (Integer) user[9];
        SQLStatic.tree_fg_color = (Integer) user[10];

        // hashPassword always produces a new salted PBKDF2 value, so each successful login
        // replaces the stored hash, a legacy unsalted SHA-256 value included.
        dbc.addParamWithValue("password", StrUtil.hashPassword(password));
        dbc.addParamWithValue("lastLoginDateTime", SQLStatic.getDateTime());
        // Resets the database counter, while SQLStatic.login_loginFailed keeps the count from
        // before this login.
        dbc.addParamWithValue("loginFailed", 0);
        dbc.execUpdateSQL("userInfo");
        dispose();
    }

    protected void cancel() {
        // Exits the whole process, not just the dialog.
        System.exit(0);
    }

    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnLogin;
    private javax.swing.JLabel lblExplain;
    private javax.swing.JPasswordField txtPassword;
    // End of variables declaration
}
