/*
 * Each test starts with a freshly logged-in user Ayse, password secret1, in its own temporary
 * folder, and closes every window afterwards. Through the main window's buttons the tests run the
 * password generator, the colour chooser inside Settings, the About dialog and the Settings jobs
 * for language, user name and password. They check what the windows show and, for colour and
 * password, what the database holds. openSettings and closeSettings wrap the Settings dialog, and
 * changePassword fills the password fields and presses Save, leaving the answers to the caller.
 */
package IxraDex;

import static IxraDex.MySIDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The password generator, colour chooser, About dialog and the Settings jobs, run from the main window. */
class ToolsTest {

    @TempDir
    Path dir;

    MySIDriver app;

    @BeforeEach
    void startApp() throws Exception {
        app = MySIDriver.firstRun(dir, "Ayse", "secret1");
    }

    @AfterEach
    void closeApp() throws Exception {
        app.close();
    }

    App_Settings openSettings() throws Exception {
        click(app.main, "btnSettings");
        return waitWindow(App_Settings.class);
    }

    /**
     * Waits until the dialog is gone and the event queue is drained, so the main window has
     * applied saved settings before any assertion.
     */
    static void closeSettings(App_Settings settings) throws Exception {
        click(settings, "btnClose");
        waitFor(() -> !settings.isShowing());
        edt(() -> { });
    }

    @Test
    void generatedPasswordsHaveAskedLengthAndCharacterSet() throws Exception {
        click(app.main, "btnGeneratePwd");
        Generate_Password gp = waitWindow(Generate_Password.class);
        // All three inputs are set in one event-thread task before Generate is pressed.
        edt(() -> {
            get(gp, "spnLength", JSpinner.class).setValue(20);
            get(gp, "spnNumber", JSpinner.class).setValue(5);
            get(gp, "drpCharacterSet", JComboBox.class).setSelectedIndex(8);
        });
        click(gp, "btnGenerate");
        JList<?> list = get(gp, "lstPasswords", JList.class);
        assertEquals(5, list.getModel().getSize());
        for (int i = 0; i < 5; i++) {
            // Every one of the five passwords has exactly 20 characters from that set.
            assertTrue(list.getModel().getElementAt(i).toString().matches("[0-9A-F]{20}"));
        }
        edt(() -> list.setSelectedIndex(3));
        // Copy puts the selected fourth password on the system clipboard.
        click(gp, "btnCopy");
        assertEquals(list.getModel().getElementAt(3),
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void chosenColorComesBackIntoSettingsAndEditor() throws Exception {
        App_Settings settings = openSettings();
        click(settings, "btnBGColor");
        Color_Choser choser = waitWindow(Color_Choser.class);
        Color chosen = new Color(10, 20, 30);
        edt(() -> get(choser, "colorChooser", JColorChooser.class).setColor(chosen));
        click(choser, "btnOk");
        // OK on the chooser hands the colour back to Settings, shown as that button's background.
        assertEquals(chosen, get(settings, "btnBGColor", AbstractButton.class).getBackground());
        click(settings, "btnSave");
        assertEquals(LF_Class.App_Set_msg02, answer(JOptionPane.OK_OPTION));
        closeSettings(settings);
        // After Settings closes, the editor uses the colour without a restart.
        assertEquals(chosen, get(app.main, "txtDetail", JTextArea.class).getBackground());
        // Stored as the signed RGB int with full alpha: new Color(10, 20, 30) gives 0xFF0A141E,
        // that is -16116706.
        assertEquals(chosen.getRGB(), new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString)
                .execGetColumnInt("userInfo", "editor_bg_color", false));
    }

    @Test
    void aboutDialogShowsProgramNameAndVersion() throws Exception {
        click(app.main, "btnAbout");
        DK_About about = waitWindow(DK_About.class);
        // The About title repeats the main window's title.
        assertEquals(app.main.getTitle(), get(about, "lblTitle", JLabel.class).getText());
        assertEquals(LF_Class.Info_msg1, get(about, "lblInfo1", JLabel.class).getText());
    }

    @Test
    void languageChangeToTurkishChangesMainWindowTexts() throws Exception {
        App_Settings settings = openSettings();
        // Index 0 of the language list is Turkish; the main window's texts change once Settings
        // closes.
        edt(() -> get(settings, "jComboBox1", JComboBox.class).setSelectedIndex(0));
        click(settings, "btnSave");
        answer(JOptionPane.OK_OPTION);
        closeSettings(settings);
        assertEquals("Arama Alanı", get(app.main, "lblSearch", JLabel.class).getText());
        assertEquals("MySI v2.9 - Gizli Bilgilerim", app.main.getTitle());
    }

    @Test
    void renamedUserShowsInTree() throws Exception {
        App_Settings settings = openSettings();
        // The selected radio button decides which change Save performs.
        edt(() -> get(settings, "rbChangeUserName", AbstractButton.class).setSelected(true));
        type(settings, "txtUserName", "Mehmet");
        click(settings, "btnSave");
        answer(JOptionPane.OK_OPTION);
        closeSettings(settings);
        assertEquals(List.of("Mehmet"), app.tree());
    }

    /**
     * Returns the still open dialog so that the caller answers whatever follows Save.
     */
    App_Settings changePassword(String current, String newPassword) throws Exception {
        App_Settings settings = openSettings();
        edt(() -> get(settings, "rbChangeUserPassword", AbstractButton.class).setSelected(true));
        type(settings, "txtCurrPass", current);
        type(settings, "txtNewPass", newPassword);
        type(settings, "txtNewPass2", newPassword);
        click(settings, "btnSave");
        return settings;
    }

    @Test
    void afterPasswordChangeEveryRecordOpensWithNewPasswordOnly() throws Exception {
        app.addGroup("Bank");
        app.addRecord("Bank", "Card", "PIN 4711", "", false, false);
        app.addRecord("Bank", "Empty", "", "", false, false);
        App_Settings settings = changePassword("secret1", "newpass1");
        // YES confirms the change; success is shown in the lblError label instead of a message
        // box, hence the polling.
        answer(JOptionPane.YES_OPTION);
        waitFor(() -> LF_Class.App_Set_msg02.equals(get(settings, "lblError", JLabel.class).getText()));
        closeSettings(settings);
        // The new password is not stored as its plain SHA-256.
        assertNotEquals(StrUtil.sha256("newpass1"), storedPassword());
        app.close();

        launch(dir);
        // At the next start, the old password is refused.
        assertEquals(LF_Class.LgnFrm_msg00, wrongLogin("secret1"));
        app = login(dir, "newpass1");
        app.select("Card");
        // Both records, the empty one included, must open with the new password, and no message
        // box may be left open.
        assertEquals("PIN 4711", app.detail());
        app.select("Empty");
        assertEquals("", app.detail());
        assertNull(optionPane());
    }

    @Test
    void passwordChangeWithWrongCurrentPasswordIsRefused() throws Exception {
        App_Settings settings = changePassword("secret9", "newpass1");
        // A wrong current password is refused with App_Set_msg09.
        assertEquals(LF_Class.App_Set_msg09, answer(JOptionPane.OK_OPTION));
        closeSettings(settings);
    }
}
