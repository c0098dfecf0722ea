/*
 * Modal color-picker dialog: once shown it blocks its caller until OK, Cancel or the window's
 * close box disposes it, and the caller then checks isSelectedOk() before reading
 * getSelectedColor(). Only the OK button sets the flag, so a cancelled or closed dialog reports
 * false.
 */
package IxraDex;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//Renk seçici; getSelectedColor() ARGB int
public class Color_Choser extends javax.swing.JDialog {

    /**
     * Stays false unless OK is clicked; Cancel and the close box leave it false.
     */
    private boolean selectedOk = false;

    public Color_Choser() {
        initComponents();
        setTitle(LF_Class.ColorFrm_Title);
        btnOk.setText(LF_Class.Global_Ok);
        btnCancel.setText(LF_Class.Global_Cancel);
        // Runs after pack in initComponents so centering uses the final size; a null argument
        // centers on the screen.
        setLocationRelativeTo(null);
    }

    public boolean isSelectedOk() {
        return selectedOk;
    }

    public int getSelectedColor() {
        // getRGB packs alpha, red, green and blue into one int, e.g. opaque red gives 0xFFFF0000;
        // the chooser still holds a color after Cancel, so check isSelectedOk first.
        return colorChooser.getColor().getRGB();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        colorChooser = new javax.swing.JColorChooser();
        btnOk = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        getContentPane().add(colorChooser, new AbsoluteConstraints(10, 10, -1, -1));

        btnOk.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok1.png"))); // NOI18N
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Set before dispose so a caller reading the flag after the modal show returns
                // sees true.
                selectedOk = true;
                dispose();
            }
        });
        getContentPane().add(btnOk, new AbsoluteConstraints(10, 380, 150, 40));

        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnCancel, new AbsoluteConstraints(170, 380, 150, 40));

        pack();
    }// </editor-fold>

    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOk;
    private javax.swing.JColorChooser colorChooser;
    // End of variables declaration
}
