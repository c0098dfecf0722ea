/*
 * Starts the whole program through MySIDriver in a temporary folder and checks the start-up
 * dialogs, then adding, editing, deleting, searching, locking and backing up records through the
 * main window. Most tests begin with appWithGroup, which logs in Ayse with secret1 and adds the
 * group Bank. Some tests reach into the database with sql or DBClass to set states a user cannot,
 * such as a plain-hash password, a NULL language code or a renamed column. The tree marks
 * favorites with " (*)" and locked records with " (#)", and many assertions compare whole tree
 * lists in preorder.
 */
package IxraDex;

import static IxraDex.MySIDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start-up dialogs and the record jobs of the main window. */
class RecordsTest {

    @TempDir
    Path dir;

    MySIDriver app;

    @AfterEach
    void closeApp() throws Exception {
        // app stays null in tests that fail before a program runs, so only a started one is
        // closed.
        if (app != null) {
            app.close();
        }
    }

    MySIDriver appWithGroup() throws Exception {
        app = MySIDriver.firstRun(dir, "Ayse", "secret1");
        app.addGroup("Bank");
        return app;
    }

    @Test
    void firstRunCreatesDatabaseAndUserAndTreeShowsUserName() throws Exception {
        createUser(dir, "Ayse", "secret1");
        // Right after the user is made, the stored password already differs from the plain SHA-256
        // of it.
        assertNotEquals(StrUtil.sha256("secret1"), storedPassword());
        app = login(dir, "secret1");
        assertTrue(Files.exists(dir.resolve("dbv1.db")));
        // With no groups, the tree holds only the root, labelled with the user name.
        assertEquals(List.of("Ayse"), app.tree());
        assertEquals(LF_Class.Main_Title, app.main.getTitle());
    }

    @Test
    void secondRunAsksOnlyPasswordAndShowsLastAndFailedLogins() throws Exception {
        // The first run only makes the user and is closed at once.
        MySIDriver.firstRun(dir, "Ayse", "secret1").close();
        // Overwrites the stored password with the plain SHA-256 of secret1, so the login below
        // must accept that form too.
        sql("UPDATE userInfo SET password = '" + StrUtil.sha256("secret1") + "'");
        launch(dir);
        // launch reuses the same folder, so only the password is asked; one wrong attempt comes
        // before the good one.
        assertEquals(LF_Class.LgnFrm_msg00, wrongLogin("wrong-one"));
        app = login(dir, "secret1");
        // After the successful login, the plain hash has been replaced by a different stored form.
        assertNotEquals(StrUtil.sha256("secret1"), storedPassword());
        String info = get(app.main, "lblInfo", JLabel.class).getText();
        // The info label starts with the last login time, which SQLStatic keeps in a static field
        // after login.
        assertTrue(info.startsWith(LF_Class.Main_msg02 + SQLStatic.login_lastLoginDateTime + LF_Class.Main_msg03), info);
        assertFalse(SQLStatic.login_lastLoginDateTime.isEmpty());
        // The label ends with the failed attempt count, here 1 for the one wrong password above.
        assertTrue(info.endsWith(LF_Class.Main_msg04 + "1 " + LF_Class.Main_msg05), info);
    }

    @Test
    void unreadableLanguageSettingEndsTheProgramBeforeLogin() throws Exception {
        app = MySIDriver.firstRun(dir, "Ayse", "secret1");
        app.close();
        // A NULL language code must make start-up show a message box and then end the program.
        sql("UPDATE userInfo SET lang_code = NULL");
        launch(dir);
        // Waits for the message box first, so the exit hook is set only once start-up has reached
        // it.
        waitFor(() -> optionPane() != null);
        int[] exitStatus = { -1 };
        // The manager allows every permission but turns System.exit into a SecurityException after
        // noting the status, so the test JVM keeps running and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            answer(JOptionPane.OK_OPTION);
            // Answering the box must lead to an exit with status 0.
            waitFor(() -> exitStatus[0] == 0);
        } finally {
            // Removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
        // The login dialog never appeared.
        assertFalse(showing(LoginForm.class));
    }

    @Test
    void newRecordIsStoredEncryptedAndShownDecrypted() throws Exception {
        appWithGroup().addRecord("Bank", "Card", "PIN 4711", "visa", true, false);
        // Reads RecordDetail straight from the table through the connection string that SQLStatic
        // keeps.
        Object stored = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString)
                .execGetColumnObject("SELECT RecordDetail FROM user_data", "", true);
        assertFalse(stored.toString().contains("4711"));
        // The favorite flag adds " (*)" to the title in the tree.
        assertEquals(List.of("Ayse", "Bank", "Card (*)"), app.tree());
        app.select("Card");
        assertEquals("PIN 4711", app.detail());
    }

    @Test
    void editedRecordShowsNewTextAndModifiedDate() throws Exception {
        appWithGroup().addRecord("Bank", "Card", "PIN 4711", "", false, false);
        app.select("Card");
        click(app.main, "btnEdit");
        User_data_add form = waitWindow(User_data_add.class);
        // The edit form shows DataFrm_Title2 once loading is done, and the detail is read only
        // after that.
        waitFor(() -> form.getTitle().equals(LF_Class.DataFrm_Title2));
        assertEquals("PIN 4711", text(form, "txtRecordDetail"));
        assertNull(MySIDriver.saveRecord(form, "Bank", "Card 2", "PIN 1234", "", false, false));
        click(form, "btnCancel");
        waitFor(() -> !form.isShowing());
        app.select("Card 2");
        assertEquals("PIN 1234", app.detail());
        // Saving an edit fills the modified date label.
        assertFalse(get(app.main, "lblModifiedDate", JLabel.class).getText().isEmpty());

        // Renaming a column the form reads makes the next edit fail with a message starting
        // DataFrm_msg05, and the form then closes.
        sql("ALTER TABLE user_data RENAME COLUMN ExtraSearchTags TO SearchTags");
        click(app.main, "btnEdit");
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith(LF_Class.DataFrm_msg05));
        waitFor(() -> !showing(User_data_add.class));
    }

    @Test
    void deletedRecordLeavesTreeAndIsListedByDeletedSearch() throws Exception {
        appWithGroup().addRecord("Bank", "Card", "PIN", "", false, false);
        app.addRecord("Bank", "Mail", "pw", "", false, false);
        app.select("Card");
        click(app.main, "btnDelete");
        // Delete asks for confirmation, and YES deletes.
        answer(JOptionPane.YES_OPTION);
        // The deleted record leaves the tree, yet the "@@d" search below still lists it, so it
        // remains in the database.
        assertEquals(List.of("Ayse", "Bank", "Mail"), app.tree());
        // "@@d" lists deleted records; search results show right under the root, without group
        // nodes.
        app.search("@@d");
        assertEquals(List.of("Ayse", "Card"), app.tree());
    }

    @Test
    void searchFindsByTitleOrTagInEitherCaseAndListsFavoritesAndLocked() throws Exception {
        appWithGroup().addRecord("Bank", "Savings Account", "1", "iban", true, false);
        app.addRecord("Bank", "Mail", "2", "Personal", false, true);
        app.addRecord("Bank", "Other", "3", "", false, false);
        // Upper-case ACCOUNT matches the title Savings Account, so title search ignores case.
        app.search("ACCOUNT");
        assertEquals(List.of("Ayse", "Savings Account (*)"), app.tree());
        // Lower-case personal matches the tag Personal.
        app.search("personal");
        assertEquals(List.of("Ayse", "Mail (#)"), app.tree());
        // "@@F" lists favorites and "@@L" lists locked records.
        app.search("@@F");
        assertEquals(List.of("Ayse", "Savings Account (*)"), app.tree());
        app.search("@@L");
        assertEquals(List.of("Ayse", "Mail (#)"), app.tree());
        // A search holding a single quote finds nothing and raises no error.
        app.search("it's");
        assertEquals(List.of("Ayse"), app.tree());
    }

    @Test
    void searchStaysWithinNotDeletedRecords() throws Exception {
        appWithGroup().addRecord("Bank", "Card", "1", "card", false, false);
        app.select("Card");
        click(app.main, "btnDelete");
        answer(JOptionPane.YES_OPTION);
        // The tag still matches, but the deleted record is not found.
        app.search("card");
        assertEquals(List.of("Ayse"), app.tree());
    }

    @Test
    void recordWithoutTitleIsRefused() throws Exception {
        User_data_add form = appWithGroup().openNewRecord();
        // A title of one space counts as empty and is refused with DataFrm_msg03, and nothing is
        // saved.
        assertEquals(LF_Class.DataFrm_msg03, MySIDriver.saveRecord(form, "Bank", " ", "detail", "", false, false));
        assertEquals(List.of("Ayse"), app.tree());
    }

    @Test
    void secondRecordOfSameTitleInSameGroupIsRefused() throws Exception {
        appWithGroup().addRecord("Bank", "Card", "1", "", false, false);
        app.addGroup("Mail");
        User_data_add form = app.openNewRecord();
        // The same title in the same group is refused with DataFrm_msg08, filled with the group
        // and the title.
        assertEquals(String.format(LF_Class.DataFrm_msg08, "Bank", "Card"),
                MySIDriver.saveRecord(form, "Bank", "Card", "2", "", false, false));
        click(form, "btnCancel");
        // Cancel with unsaved input asks DataFrm_msg00; YES tries the save again, which meets the
        // same refusal, and the form stays open.
        assertEquals(LF_Class.DataFrm_msg00, answer(JOptionPane.YES_OPTION));
        assertEquals(String.format(LF_Class.DataFrm_msg08, "Bank", "Card"), answer(JOptionPane.OK_OPTION));
        assertTrue(form.isShowing());
        // The same title in another group is accepted.
        assertNull(MySIDriver.saveRecord(form, "Mail", "Card", "2", "", false, false));
    }

    @Test
    void lockedRecordAsksPasswordAndStaysHiddenOnWrongOne() throws Exception {
        appWithGroup().addRecord("Bank", "Safe", "combination 12-34", "", false, true);
        app.select("Safe");
        // Selecting a locked record opens the unlock dialog before any detail shows.
        UnLockRecord ul = waitWindow(UnLockRecord.class);
        type(ul, "txtPassword", "secret2");
        click(ul, "btnLogin");
        // A wrong password gets the login refusal message, and the detail stays empty.
        assertEquals(LF_Class.LgnFrm_msg00, answer(JOptionPane.OK_OPTION));
        assertEquals("", app.detail());
        app.select("Safe");
        ul = waitWindow(UnLockRecord.class);
        type(ul, "txtPassword", "secret1");
        click(ul, "btnLogin");
        // The detail is filled later on the event thread, so the test polls the text area.
        waitFor(() -> "combination 12-34".equals(get(app.main, "txtDetail", javax.swing.JTextArea.class).getText()));
        // A search that rebuilds the tree must not ask for the password again; the locked record
        // keeps its " (#)".
        app.search("Sa");
        assertFalse(showing(UnLockRecord.class));
        assertEquals(List.of("Ayse", "Safe (#)"), app.tree());
    }

    @Test
    void backupAnswersWithAFileThatExists() throws Exception {
        app = MySIDriver.firstRun(dir, "Ayse", "secret1");
        click(app.main, "btnBackup");
        // The message is Main_msg10 followed by the backup file's path.
        String message = answer(JOptionPane.OK_OPTION);
        assertTrue(message.startsWith(LF_Class.Main_msg10), message);
        File backup = new File(message.substring(LF_Class.Main_msg10.length()));
        // The backup lies next to the database in the run folder and has the same size.
        assertEquals(dir.toFile(), backup.getParentFile());
        assertEquals(Files.size(dir.resolve("dbv1.db")), backup.length());
    }
}
