/*
 * Drives the main window's Export & Import dialog to write records to Desktop/Export.mysi and read
 * them back. exportingApp builds the source data. importingApp exports that data and closes the
 * program, then starts a second user with another login password in another folder, copies the
 * file across and adds a clashing Bank / Card record plus one record of that user's own.
 * runExportImport fills the dialog, optionally ticks a check box, presses Export or Import,
 * answers the single message box and returns its text, which the tests compare with LF_Class
 * messages. Each test leaves app set to a running program so that closeApp can dispose its
 * windows.
 */
package IxraDex;

import static IxraDex.MySIDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Export to and import from Desktop/Export.mysi through the main window's Export & Import dialog. */
class ExportImportTest {

    /**
     * JUnit gives each test a fresh folder, and the two users live in its subfolders a and b.
     */
    @TempDir
    Path dir;

    /**
     * Set by exportingApp or importingApp; closeApp calls close on it without a null check, so
     * every test must start a program.
     */
    MySIDriver app;

    @AfterEach
    void closeApp() throws Exception {
        app.close();
    }

    /** Three records in two groups, one with an empty detail. */
    MySIDriver exportingApp() throws Exception {
        app = MySIDriver.firstRun(dir.resolve("a"), "Ayse", "secret1");
        app.addGroup("Bank");
        app.addGroup("Mail");
        app.addRecord("Bank", "Card", "PIN 4711", "visa", false, false);
        app.addRecord("Mail", "Box", "pw 99", "", false, false);
        // This record's detail is empty, so the export must also handle empty text.
        app.addRecord("Bank", "Empty", "", "", false, false);
        return app;
    }

    static String runExportImport(MySIDriver app, String current, String exportPassword, boolean export,
            String checkBox) throws Exception {
        // The dialog is modal; click posts the press to the event thread so this thread can go on
        // and find the dialog.
        click(app.main, "btnExIm");
        Data_export_import dexim = waitWindow(Data_export_import.class);
        // pwd1 takes the current login password, and both ei_ fields take the export password.
        type(dexim, "pwd1", current);
        type(dexim, "ei_pwd1", exportPassword);
        type(dexim, "ei_pwd2", exportPassword);
        if (checkBox != null) {
            click(dexim, checkBox);
        }
        click(dexim, export ? "btnExport" : "btnImport");
        // Success and refusal alike show one message box, and its text tells which one happened.
        String message = answer(JOptionPane.OK_OPTION);
        // After a refusal the dialog can still be open; disposing it keeps the next waitWindow
        // from finding this old dialog.
        if (dexim.isShowing()) {
            edt(dexim::dispose);
        }
        // An empty task on the event thread returns only after every event queued before it has
        // run.
        edt(() -> { });
        return message;
    }

    /** Exports the records, then starts a fresh user's database (other password) holding Bank / Card and the file. */
    MySIDriver importingApp() throws Exception {
        exportingApp();
        // App_Set_msg19 is the answer of a successful export.
        assertEquals(LF_Class.App_Set_msg19, runExportImport(app, "secret1", "export1", true, null));
        app.close();
        app = MySIDriver.firstRun(dir.resolve("b"), "Mehmet", "other12");
        // launch points user.home at the run folder, so each program's Desktop is inside its own
        // subfolder and the file must be copied between them.
        Files.copy(dir.resolve("a/Desktop/Export.mysi"), dir.resolve("b/Desktop/Export.mysi"));
        app.addGroup("Bank");
        // Card clashes by group and title with an exported record, and Note exists only here;
        // together they show what each import option keeps or replaces.
        app.addRecord("Bank", "Card", "old pin", "", false, false);
        app.addRecord("Bank", "Note", "mine", "", false, false);
        return app;
    }

    void assertImportedRecordsOpen() throws Exception {
        // select takes the first node whose text starts with the title, so this is used only after
        // imports that leave a single Card.
        app.select("Card");
        assertEquals("PIN 4711", app.detail());
        app.select("Box");
        assertEquals("pw 99", app.detail());
        app.select("Empty");
        assertEquals("", app.detail());
    }

    @Test
    void exportWritesPasswordHashThenEncryptedDetails() throws Exception {
        exportingApp();
        assertEquals(LF_Class.App_Set_msg19, runExportImport(app, "secret1", "export1", true, null));
        List<String> lines = Files.readAllLines(dir.resolve("a/Desktop/Export.mysi"), StandardCharsets.UTF_8);
        // The first line is not the plain SHA-256 of the export password.
        assertNotEquals(StrUtil.sha256("export1"), lines.get(0));
        // One header line and one line per record, three records in all.
        assertEquals(4, lines.size());
        // Fields are joined by "<<<" in the order group, title, tags, then the encrypted detail;
        // the first record line is Bank / Card.
        assertTrue(lines.get(1).startsWith("Bank<<<Card<<<visa<<<"));
        for (String line : lines.subList(1, 4)) {
            String detail = line.split("<<<")[3];
            // Every detail field, the empty one included, must be non-empty cipher text that holds
            // neither plain detail.
            assertFalse(detail.isEmpty() || detail.contains("4711") || detail.contains("pw 99"), line);
        }
    }

    @Test
    void importIntoAnotherUsersDatabaseBringsBackGroupsAndRecords() throws Exception {
        importingApp();
        assertEquals(LF_Class.App_Set_msg22, runExportImport(app, "other12", "export1", false, null));
        // With no option ticked, the import only adds: Bank now holds the old Card, the imported
        // Card, Empty and Note, and the new group Mail holds Box.
        assertEquals(List.of("Mehmet", "Mail", "Box", "Bank", "Card", "Card", "Empty", "Note"), app.tree());
        app.select("Box");
        // Box was written under export1 and must now open with this user's login password other12.
        assertEquals("pw 99", app.detail());
    }

    @Test
    void importAfterDeletingAllRecordsLeavesOnlyTheFilesRecords() throws Exception {
        importingApp();
        // chk_del_all_rec_bef_im removes this user's records before importing, so the old Card and
        // Note are gone.
        runExportImport(app, "other12", "export1", false, "chk_del_all_rec_bef_im");
        assertEquals(List.of("Mehmet", "Mail", "Box", "Bank", "Card", "Empty"), app.tree());
        assertImportedRecordsOpen();
    }

    @Test
    void importWithRecordCheckUpdatesRecordOfSameGroupAndTitle() throws Exception {
        importingApp();
        // chk_check_rec_bef_im matches by group and title: the single Card now holds the imported
        // detail, and Note, which the file lacks, stays.
        runExportImport(app, "other12", "export1", false, "chk_check_rec_bef_im");
        assertEquals(List.of("Mehmet", "Mail", "Box", "Bank", "Card", "Empty", "Note"), app.tree());
        assertImportedRecordsOpen();
    }

    @Test
    void wrongPasswordsAndMissingFileAreRefused() throws Exception {
        exportingApp();
        // A wrong current password refuses the export with App_Set_msg09.
        assertEquals(LF_Class.App_Set_msg09, runExportImport(app, "secret9", "export1", true, null));
        // An import before any export finds no file and gets App_Set_msg20.
        assertEquals(LF_Class.App_Set_msg20, runExportImport(app, "secret1", "export1", false, null));
        // This export succeeds and writes the file; its answer is not checked.
        runExportImport(app, "secret1", "export1", true, null);
        // A file written with export1 is refused when read with export2.
        assertEquals(LF_Class.App_Set_msg21, runExportImport(app, "secret1", "export2", false, null));
        // None of the refused runs changed the tree.
        assertEquals(List.of("Ayse", "Bank", "Card", "Empty", "Mail", "Box"), app.tree());
    }
}
