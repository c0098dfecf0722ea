/*
 * Modal About dialog that fills a title, five info lines and a close button with text from static
 * LF_Class fields, placed at fixed pixel positions. The labels are created with no text in
 * initComponents and get their text only in the constructor, so initComponents must run first. It
 * keeps no state and returns nothing; closing by the button or the window frame just disposes it.
 */
package IxraDex;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//Hakkında
public class DK_About extends javax.swing.JDialog {

    public DK_About() {
        initComponents();
        setTitle(LF_Class.Main_btnAbout);
        lblTitle.setText(LF_Class.Main_Title);
        lblInfo1.setText(LF_Class.Info_msg1);
        lblInfo2.setText(LF_Class.Info_msg2);
        lblInfo3.setText(LF_Class.Info_msg3);
        lblInfo4.setText(LF_Class.Info_msg4);
        lblInfo5.setText(LF_Class.Info_msg5);
        btnClose.setText(LF_Class.Global_Close);
        // Runs after the pack in initComponents so centering uses the final size; null centers on
        // the screen.
        setLocationRelativeTo(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        lblTitle = new javax.swing.JLabel();
        lblInfo1 = new javax.swing.JLabel();
        lblInfo2 = new javax.swing.JLabel();
        lblInfo3 = new javax.swing.JLabel();
        lblInfo4 = new javax.swing.JLabel();
        lblInfo5 = new javax.swing.JLabel();
        btnClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Style 1 is Font.BOLD; the title color is RGB 0, 102, 153.
        lblTitle.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        lblTitle.setForeground(new java.awt.Color(0, 102, 153));
        // Width 420 with height -1 lets each label keep its preferred height; the info rows below
        // step down 25 pixels at a time from y=45.
        getContentPane().add(lblTitle, new AbsoluteConstraints(10, 10, 420, -1));
        getContentPane().add(lblInfo1, new AbsoluteConstraints(10, 45, 420, -1));
        getContentPane().add(lblInfo2, new AbsoluteConstraints(10, 70, 420, -1));
        getContentPane().add(lblInfo3, new AbsoluteConstraints(10, 95, 420, -1));
        getContentPane().add(lblInfo4, new AbsoluteConstraints(10, 120, 420, -1));
        getContentPane().add(lblInfo5, new AbsoluteConstraints(10, 145, 420, -1));

        btnClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        // Placed at x=290 so its right edge (290+140=430) lines up with the labels' right edge
        // (10+420).
        getContentPane().add(btnClose, new AbsoluteConstraints(290, 175, 140, 40));

        pack();
    }// </editor-fold>

    private javax.swing.JButton btnClose;
    private javax.swing.JLabel lblInfo1;
    private javax.swing.JLabel lblInfo2;
    private javax.swing.JLabel lblInfo3;
    private javax.swing.JLabel lblInfo4;
    private javax.swing.JLabel lblInfo5;
    private javax.swing.JLabel lblTitle;
    // End of variables declaration
}
