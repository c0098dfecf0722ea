/*
 * Lists record groups in a modal dialog and lets the user add, edit or delete them. loadGroups
 * fills tblGroups from a join of vw_data_groups and data_groups ordered by RecordNo. The new and
 * edit buttons open a modal Data_groups_new through editGroup. deleteGroup removes a group only
 * when no live user_data row points at it. After a saved change groupsChanged reloads the table
 * and, when a MainForm was set, resets its search area.
 */
package IxraDex;

import javax.swing.JOptionPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//Kayıt grupları: listeleme, yeni, düzenleme, silme
public class Data_groups extends javax.swing.JDialog {

    /**
     * Stays null unless setMainForm is called; groupsChanged then skips the search-area reset.
     */
    private MainForm mainform;

    /**
     * Must be called before setVisible, because the dialog is modal and setVisible blocks until it
     * closes.
     */
    public void setMainForm(MainForm mframe) {
        this.mainform = mframe;
    }

    public Data_groups() {
        initComponents();
        setTitle(LF_Class.DataGr_Title);
        btnReload.setText(LF_Class.DataGr_btnReload);
        btnNew.setText(LF_Class.DataGr_btnNew);
        btnEdit.setText(LF_Class.DataGr_btnEdit);
        btnDelete.setText(LF_Class.DataGr_btnDelete);
        btnClose.setText(LF_Class.Global_Close);
        // Runs during construction, so the table is filled before the dialog first shows. A load
        // error shows a message but construction still finishes.
        loadGroups();
        setLocationRelativeTo(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGroups = new javax.swing.JTable();
        btnReload = new javax.swing.JButton();
        btnNew = new javax.swing.JButton();
        btnEdit = new javax.swing.JButton();
        btnDelete = new javax.swing.JButton();
        btnClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Model columns in order are GroupId, group name, RecordNo and the view's fourth field,
        // and loadGroups must select in this same order. Cells are read-only, so changes go only
        // through the edit dialog.
        tblGroups.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] { "GroupId", LF_Class.DataGr_nw_lblGroupName, LF_Class.DataGr_nw_lblSn, "#" }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblGroups.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Removes GroupId only from the view's column model. The data model still holds it at
        // index 0, which is why the handlers read through getModel().
        tblGroups.removeColumn(tblGroups.getColumnModel().getColumn(0));
        jScrollPane1.setViewportView(tblGroups);
        getContentPane().add(jScrollPane1, new AbsoluteConstraints(10, 10, 400, 250));

        btnReload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/refresh3.png"))); // NOI18N
        btnReload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadGroups();
            }
        });
        getContentPane().add(btnReload, new AbsoluteConstraints(420, 10, 130, 40));

        btnNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new_record.png"))); // NOI18N
        btnNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Suggests the number after the rows shown: with 4 groups listed, the new group
                // starts at RecordNo 5. The groupId -1 marks an insert.
                editGroup(-1, "", tblGroups.getRowCount() + 1);
            }
        });
        getContentPane().add(btnNew, new AbsoluteConstraints(420, 60, 130, 40));

        btnEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/file_edit.png"))); // NOI18N
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                int row = selectedRow();
                if (row >= 0) {
                    // The casts expect GroupId and RecordNo to come back from the load as Integer
                    // values.
                    editGroup((Integer) tblGroups.getModel().getValueAt(row, 0),
                            tblGroups.getModel().getValueAt(row, 1).toString(),
                            (Integer) tblGroups.getModel().getValueAt(row, 2));
                }
            }
        });
        getContentPane().add(btnEdit, new AbsoluteConstraints(420, 110, 130, 40));

        btnDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete1.png"))); // NOI18N
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteGroup();
            }
        });
        getContentPane().add(btnDelete, new AbsoluteConstraints(420, 160, 130, 40));

        btnClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnClose, new AbsoluteConstraints(420, 220, 130, 40));

        pack();
    }// </editor-fold>

    private void loadGroups() {
        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        try {
            // The arguments are the FROM clause, the select list and the order field.
            dbc.execFillJTable(tblGroups, "vw_data_groups INNER JOIN data_groups ON data_groups.GroupId = vw_data_groups.GroupId",
                    "vw_data_groups.GroupId, vw_data_groups.GroupName, data_groups.RecordNo, vw_data_groups.RCX", "data_groups.RecordNo");
        } catch (Exception exc) {
            JOptionPane.showMessageDialog(this, LF_Class.DataGr_msg03 + exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
        }
    }

    //A kiválasztott sor a modellben, -1 ha nincs
    private int selectedRow() {
        // Warns the user itself, so callers only need to check for -1.
        if (tblGroups.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(this, LF_Class.DataGr_msg00, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
            return -1;
        }
        // Maps the view index to a model index, so model reads hit the selected row even when view
        // order differs from model order.
        return tblGroups.convertRowIndexToModel(tblGroups.getSelectedRow());
    }

    /**
     * Called only after a change has been written, so neither the list nor the main form keeps
     * showing removed or renamed groups.
     */
    private void groupsChanged() {
        loadGroups();
        if (mainform != null) {
            mainform.resetSearchArea();
        }
    }

    private void editGroup(int groupId, String groupName, int recordNo) {
        // A fresh dialog each time. setGroup runs before setVisible, which blocks until the modal
        // dialog is disposed.
        Data_groups_new nw = new Data_groups_new();
        nw.setGroup(groupId, groupName, recordNo);
        nw.setVisible(true);
        // isSaved is true only after a successful save, so cancelling or closing the dialog leaves
        // the list untouched.
        if (nw.isSaved()) {
            groupsChanged();
        }
    }

    private void deleteGroup() {
        int row = selectedRow();
        if (row < 0) {
            return;
        }
        Integer groupId = (Integer) tblGroups.getModel().getValueAt(row, 0);
        // Any answer other than Yes, including closing the confirm box, stops before any database
        // access.
        if (JOptionPane.showConfirmDialog(this, LF_Class.DataGr_msg01, LF_Class.Global_Warning,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }
        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        try {
            dbc.addCondition("GroupId", groupId);
            // Counts user_data rows of this group whose isDeleted equals SQLStatic.defValx. Any
            // such row blocks the delete with a warning.
            dbc.addCondition("isDeleted", SQLStatic.defValx);
            if (dbc.execGetRecordCount("user_data", "RecId", false).getValue() > 0) {
                JOptionPane.showMessageDialog(this, LF_Class.DataGr_msg02, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                return;
            }
        } catch (Exception exc) {
            JOptionPane.showMessageDialog(this, LF_Class.DataGr_msg03 + exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Drops both count conditions; without this the delete would also carry the isDeleted
        // condition.
        dbc.clearVariables();
        dbc.addCondition("GroupId", groupId);
        ReturnValue rv = dbc.execDeleteSQL("data_groups");
        // ReturnValue uses -1 for failure, and the returned message is appended to the error text.
        if (rv.getValue() == -1) {
            JOptionPane.showMessageDialog(this, LF_Class.DataGr_msg03 + rv.getReturnMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        }
        groupsChanged();
    }

    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnEdit;
    private javax.swing.JButton btnNew;
    private javax.swing.JButton btnReload;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tblGroups;
    // End of variables declaration
}
