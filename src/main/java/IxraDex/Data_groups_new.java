/*
 * Edits one record group in a modal dialog. The caller passes the group through setGroup, shows
 * the dialog and reads isSaved after setVisible returns. saveGroup rejects a blank name or a name
 * another group already uses. It then inserts a row with a newly fetched GroupId when groupId is
 * -1, and otherwise updates the row with that GroupId. The saved flag is set only after the
 * database call succeeds, just before the dialog closes.
 */
package IxraDex;

import javax.swing.JOptionPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//Yeni / düzenlenen kayıt grubu: grup adı ve sıra numarası (data_groups.RecordNo)
public class Data_groups_new extends javax.swing.JDialog {

    /**
     * Stays -1 unless setGroup supplies an id, so a dialog shown without setGroup inserts a new
     * group.
     */
    private int groupId = -1;
    /**
     * Read by the caller after the modal dialog closes. Cancel and the window close button leave
     * it false.
     */
    private boolean saved = false;

    public Data_groups_new() {
        initComponents();
        setTitle(LF_Class.DataGr_nw_Title);
        lblGroupName.setText(LF_Class.DataGr_nw_lblGroupName);
        lblSn.setText(LF_Class.DataGr_nw_lblSn);
        btnSave.setText(LF_Class.Global_Save);
        btnSave.setToolTipText(LF_Class.DataGr_nw_btnSave_Tooltip);
        btnCancel.setText(LF_Class.Global_Cancel);
        btnCancel.setToolTipText(LF_Class.DataGr_nw_btnCancel_Tooltip);
        // Pressing Enter in the name field triggers saveGroup.
        getRootPane().setDefaultButton(btnSave);
        setLocationRelativeTo(null);
    }

    //groupId = -1: yeni grup
    public void setGroup(int groupId, String groupName, int recordNo) {
        this.groupId = groupId;
        txtGroupName.setText(groupName);
        // The spinner holds an integer number model, so the value read back in saveGroup is an
        // Integer.
        spnSn.setValue(recordNo);
    }

    public boolean isSaved() {
        return saved;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        lblGroupName = new javax.swing.JLabel();
        txtGroupName = new javax.swing.JTextField();
        lblSn = new javax.swing.JLabel();
        spnSn = new javax.swing.JSpinner();
        btnSave = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        getContentPane().add(lblGroupName, new AbsoluteConstraints(10, 14, 100, -1));
        getContentPane().add(txtGroupName, new AbsoluteConstraints(120, 10, 200, -1));
        getContentPane().add(lblSn, new AbsoluteConstraints(10, 44, 100, -1));

        // Starts at 0, with a range of 0 to 9999 and a step of 1.
        spnSn.setModel(new javax.swing.SpinnerNumberModel(0, 0, 9999, 1));
        getContentPane().add(spnSn, new AbsoluteConstraints(120, 40, 80, -1));

        btnSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveGroup();
            }
        });
        getContentPane().add(btnSave, new AbsoluteConstraints(10, 75, 150, 40));

        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnCancel, new AbsoluteConstraints(170, 75, 150, 40));

        pack();
    }// </editor-fold>

    private void saveGroup() {
        // Surrounding spaces are removed before both the blank check and the stored value, so "
        // Work " is saved as "Work".
        String groupName = txtGroupName.getText().trim();
        if (groupName.equals("")) {
            JOptionPane.showMessageDialog(this, LF_Class.DataGr_nw_msg00, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
            txtGroupName.requestFocus();
            return;
        }
        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        try {
            dbc.addCondition("GroupName", groupName);
            // Excludes the group being edited, so it may keep its own name. For a new group
            // GroupId <> -1 matches every row, so any existing group with that name blocks the
            // save.
            dbc.addCondition("GroupId", groupId, "<>");
            if (dbc.execGetRecordCount("data_groups", "GroupId", false).getValue() > 0) {
                JOptionPane.showMessageDialog(this, LF_Class.DataGr_nw_msg01, LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
                txtGroupName.requestFocus();
                return;
            }
            // Clears both count conditions before the insert or update parameters are built.
            dbc.clearVariables();
            dbc.addParamWithValue("GroupName", groupName);
            dbc.addParamWithValue("RecordNo", spnSn.getValue());
            ReturnValue rv;
            if (groupId == -1) {
                // Only inserts set GroupId; updates keep the id and filter on it instead.
                dbc.addParamWithValue("GroupId", dbc.execGetNewID("data_groups"));
                rv = dbc.execInsertSQL("data_groups");
            } else {
                dbc.addCondition("GroupId", groupId);
                rv = dbc.execUpdateSQL("data_groups");
            }
            if (rv.getValue() == -1) {
                // Turns a failed insert or update into an exception, so it reaches the same error
                // message as a failed query.
                throw new Exception(rv.getReturnMessage());
            }
        } catch (Exception exc) {
            JOptionPane.showMessageDialog(this, LF_Class.DataGr_msg03 + exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Set before dispose, so the caller, resumed when the modal dialog closes, sees the
        // success.
        saved = true;
        dispose();
    }

    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnSave;
    private javax.swing.JLabel lblGroupName;
    private javax.swing.JLabel lblSn;
    private javax.swing.JSpinner spnSn;
    private javax.swing.JTextField txtGroupName;
    // End of variables declaration
}
