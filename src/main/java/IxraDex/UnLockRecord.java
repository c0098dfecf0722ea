/*
 * Reuses the LoginForm dialog to check the current user's password again: login compares the UTF-8
 * bytes of the input with SQLStatic.userPwd, shows an error on a mismatch, and closes either way,
 * leaving the result in isLoginOk.
 */
package IxraDex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.swing.JOptionPane;

//Kilitli kayıt megnyitása előtt a felhasználó jelszavát kéri
public class UnLockRecord extends LoginForm {

    private boolean loginOk = false;

    public UnLockRecord() {
        super();
        setTitle(LF_Class.LgnFrm2_Title);
    }

    public boolean isLoginOk() {
        return loginOk;
    }

    @Override
    protected void login(String password) {
        loginOk = Arrays.equals(password.getBytes(StandardCharsets.UTF_8), SQLStatic.userPwd);
        if (!loginOk) {
            JOptionPane.showMessageDialog(this, LF_Class.LgnFrm_msg00, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
        }
        dispose();
    }

    @Override
    protected void cancel() {
        dispose();
    }
}
