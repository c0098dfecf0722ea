package IxraDex;

import static IxraDex.MySIDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The record groups dialog and its new / edit group form, run from the main window. */
class GroupsTest {

    @TempDir
    Path dir;

    MySIDriver app;

    @BeforeEach
    void startApp() throws Exception {
        app = MySIDriver.firstRun(dir, "Ayse", "secret1");
        app.addGroup("Bank");
        app.addGroup("Mail");
    }

    @AfterEach
    void closeApp() throws Exception {
        app.close();
    }

    Data_groups openGroups() throws Exception {
        click(app.main, "btnGroups");
        return waitWindow(Data_groups.class);
    }

    static List<String> groupNames(Data_groups dg) throws Exception {
        List<String> names = new ArrayList<>();
        edt(() -> {
            JTable table = get(dg, "tblGroups", JTable.class);
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 1 holds the group name.
                names.add(table.getModel().getValueAt(row, 1).toString());
            }
        });
        return names;
    }

    static void selectRow(Data_groups dg, int row) throws Exception {
        edt(() -> get(dg, "tblGroups", JTable.class).setRowSelectionInterval(row, row));
    }

    @Test
    void renamedAndMovedGroupIsFollowedByTreeAndRecordForm() throws Exception {
        app.addRecord("Bank", "Card", "1", "", false, false);
        app.addRecord("Mail", "Box", "2", "", false, false);
        assertEquals(List.of("Ayse", "Bank", "Card", "Mail", "Box"), app.tree());

        Data_groups dg = openGroups();
        // Row 1 is Mail, as the list reads Bank, Mail.
        selectRow(dg, 1);
        click(dg, "btnEdit");
        Data_groups_new nw = waitWindow(Data_groups_new.class);
        type(nw, "txtGroupName", "Web");
        // Sort number 0 moves the edited group ahead of Bank.
        edt(() -> get(nw, "spnSn", JSpinner.class).setValue(0));
        click(nw, "btnSave");
        waitFor(() -> !nw.isShowing());
        // Web now comes first, so both the rename and the new order took effect.
        assertEquals(List.of("Web", "Bank"), groupNames(dg));
        click(dg, "btnClose");

        // The tree and the new-record combo box follow the new name and order without a restart.
        assertEquals(List.of("Ayse", "Web", "Box", "Bank", "Card"), app.tree());
        User_data_add form = app.openNewRecord();
        JComboBox<?> box = get(form, "drpGroupId", JComboBox.class);
        assertEquals("Web", box.getItemAt(0).toString());
        assertEquals("Bank", box.getItemAt(1).toString());
    }

    @Test
    void emptyAndRepeatedGroupNamesAreRefused() throws Exception {
        Data_groups dg = openGroups();
        click(dg, "btnNew");
        Data_groups_new nw = waitWindow(Data_groups_new.class);
        // An empty name gives msg00. A name already in use gives msg01.
        click(nw, "btnSave");
        assertEquals(LF_Class.DataGr_nw_msg00, answer(JOptionPane.OK_OPTION));
        type(nw, "txtGroupName", "Bank");
        click(nw, "btnSave");
        assertEquals(LF_Class.DataGr_nw_msg01, answer(JOptionPane.OK_OPTION));
        click(nw, "btnCancel");
        waitFor(() -> !nw.isShowing());
        assertEquals(List.of("Bank", "Mail"), groupNames(dg));
    }

    @Test
    void groupWithRecordIsKeptAndEmptyGroupIsDeleted() throws Exception {
        app.addRecord("Bank", "Card", "1", "", false, false);
        Data_groups dg = openGroups();
        // Row 0 is Bank, which holds Card. The delete is still confirmed first, then refused by a
        // message.
        selectRow(dg, 0);
        click(dg, "btnDelete");
        answer(JOptionPane.YES_OPTION);
        assertEquals(LF_Class.DataGr_msg02, answer(JOptionPane.OK_OPTION));
        // Row 1 is Mail, which is empty, so it goes without a further message.
        selectRow(dg, 1);
        click(dg, "btnDelete");
        answer(JOptionPane.YES_OPTION);
        assertEquals(List.of("Bank"), groupNames(dg));
    }
}
