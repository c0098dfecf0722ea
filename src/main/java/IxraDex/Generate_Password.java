/*
 * Modal dialog that builds a list of random passwords from a chosen length, count and character
 * set, and copies one or all of them to the system clipboard. The combo box index picks an entry
 * of characterSets, so its labels and that array must stay in the same order and size. Generate
 * runs generatePasswords, which replaces the contents of the list model the JList shows, and both
 * copy buttons read from that same model. Each character is drawn on its own with SecureRandom, so
 * characters may repeat and a password need not contain every kind of character in its set.
 */
package IxraDex;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.security.SecureRandom;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

//Rastgele şifre üretici
public class Generate_Password extends javax.swing.JDialog {

    private static final String lower = "abcdefghijklmnopqrstuvwxyz";
    private static final String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String digits = "0123456789";

    //Generate_Password_cs0..cs8 sırasıyla
    private static final String[] characterSets = { lower, upper, digits, lower + upper, lower + digits, upper + digits,
        lower + upper + digits, lower + upper + digits + "!#$%&*+-=?@_", "0123456789ABCDEF" };

    /**
     * The one model shared by the JList and both copy actions; generatePasswords clears and
     * refills it, so earlier results are lost on each Generate.
     */
    private final javax.swing.DefaultListModel<String> passwords = new javax.swing.DefaultListModel<>();

    public Generate_Password() {
        initComponents();
        setTitle(LF_Class.Generate_Password_Title);
        lblpwd_length.setText(LF_Class.Generate_Password_lblpwd_length);
        lbl_number_of_pwd.setText(LF_Class.Generate_Password_lbl_number_of_pwd);
        lblcharacter_set.setText(LF_Class.Generate_Password_lblcharacter_set);
        lblpwd_list.setText(LF_Class.Generate_Password_lblpwd_list);
        btnGenerate.setText(LF_Class.Generate_Password_btnGenerate);
        btnCopy.setText(LF_Class.Generate_Password_btnCopy);
        btnCopy1.setText(LF_Class.Generate_Password_btnCopy1);
        btnClose.setText(LF_Class.Generate_Password_btnClose);
        // Nine labels, where label i must describe characterSets[i], because the selected index is
        // used directly as the array index.
        drpCharacterSet.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { LF_Class.Generate_Password_cs0,
            LF_Class.Generate_Password_cs1, LF_Class.Generate_Password_cs2, LF_Class.Generate_Password_cs3,
            LF_Class.Generate_Password_cs4, LF_Class.Generate_Password_cs5, LF_Class.Generate_Password_cs6,
            LF_Class.Generate_Password_cs7, LF_Class.Generate_Password_cs8 }));
        // Index 6 is lower + upper + digits, the 62-character set used by default.
        drpCharacterSet.setSelectedIndex(6);
        setLocationRelativeTo(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        lblpwd_length = new javax.swing.JLabel();
        spnLength = new javax.swing.JSpinner();
        lbl_number_of_pwd = new javax.swing.JLabel();
        spnNumber = new javax.swing.JSpinner();
        lblcharacter_set = new javax.swing.JLabel();
        drpCharacterSet = new javax.swing.JComboBox<>();
        lblpwd_list = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        lstPasswords = new javax.swing.JList<>();
        btnGenerate = new javax.swing.JButton();
        btnCopy = new javax.swing.JButton();
        btnCopy1 = new javax.swing.JButton();
        btnClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        getContentPane().add(lblpwd_length, new AbsoluteConstraints(10, 14, 150, -1));
        // Length defaults to 12 within 4..64; the count spinner below allows 1..100 with a default
        // of 10.
        spnLength.setModel(new javax.swing.SpinnerNumberModel(12, 4, 64, 1));
        getContentPane().add(spnLength, new AbsoluteConstraints(170, 10, 70, -1));
        getContentPane().add(lbl_number_of_pwd, new AbsoluteConstraints(10, 44, 150, -1));
        spnNumber.setModel(new javax.swing.SpinnerNumberModel(10, 1, 100, 1));
        getContentPane().add(spnNumber, new AbsoluteConstraints(170, 40, 70, -1));
        getContentPane().add(lblcharacter_set, new AbsoluteConstraints(10, 74, 150, -1));
        getContentPane().add(drpCharacterSet, new AbsoluteConstraints(170, 70, 270, -1));
        getContentPane().add(lblpwd_list, new AbsoluteConstraints(10, 104, 150, -1));

        lstPasswords.setFont(new java.awt.Font("Courier New", 0, 12)); // NOI18N
        lstPasswords.setModel(passwords);
        jScrollPane1.setViewportView(lstPasswords);
        getContentPane().add(jScrollPane1, new AbsoluteConstraints(10, 125, 430, 200));

        btnGenerate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/random_pwd.png"))); // NOI18N
        btnGenerate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generatePasswords();
            }
        });
        getContentPane().add(btnGenerate, new AbsoluteConstraints(10, 335, 100, 40));

        btnCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Nothing is copied while no row is selected.
                if (lstPasswords.getSelectedValue() != null) {
                    copyToClipboard(lstPasswords.getSelectedValue());
                }
            }
        });
        getContentPane().add(btnCopy, new AbsoluteConstraints(120, 335, 100, 40));

        btnCopy1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Each password is followed by the platform line separator, so the copied text
                // ends with one; an empty list copies an empty string.
                StringBuilder all = new StringBuilder();
                for (int i = 0; i < passwords.size(); i++) {
                    all.append(passwords.get(i)).append(System.lineSeparator());
                }
                copyToClipboard(all.toString());
            }
        });
        getContentPane().add(btnCopy1, new AbsoluteConstraints(230, 335, 100, 40));

        btnClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnClose, new AbsoluteConstraints(340, 335, 100, 40));

        pack();
    }// </editor-fold>

    private void generatePasswords() {
        // A fresh SecureRandom per click; nextInt(n) gives a uniform index from 0 to n-1 into the
        // chosen set.
        SecureRandom random = new SecureRandom();
        // The combo index picks the set directly, e.g. index 8 gives the 16 hex characters 0-9 and
        // A-F.
        String characters = characterSets[drpCharacterSet.getSelectedIndex()];
        // The cast holds because the spinner models are SpinnerNumberModel built from int
        // arguments, whose values are Integer.
        int length = (Integer) spnLength.getValue();
        passwords.clear();
        // The count is read from the spinner on each pass; with the defaults this makes 10
        // passwords of 12 characters, each drawn from the 62-character set.
        for (int i = 0; i < (Integer) spnNumber.getValue(); i++) {
            StringBuilder password = new StringBuilder();
            for (int c = 0; c < length; c++) {
                password.append(characters.charAt(random.nextInt(characters.length())));
            }
            passwords.addElement(password.toString());
        }
    }

    private void copyToClipboard(String text) {
        StringSelection selection = new StringSelection(text);
        // The StringSelection is also passed as the clipboard owner, since it implements
        // ClipboardOwner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnCopy;
    private javax.swing.JButton btnCopy1;
    private javax.swing.JButton btnGenerate;
    private javax.swing.JComboBox<String> drpCharacterSet;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lbl_number_of_pwd;
    private javax.swing.JLabel lblcharacter_set;
    private javax.swing.JLabel lblpwd_length;
    private javax.swing.JLabel lblpwd_list;
    private javax.swing.JList<String> lstPasswords;
    private javax.swing.JSpinner spnLength;
    private javax.swing.JSpinner spnNumber;
    // End of variables declaration
}
