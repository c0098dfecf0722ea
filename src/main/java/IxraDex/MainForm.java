/*
 * Main window of a desktop record keeper: a tree on the left lists the user's records by group,
 * and a read-only text area on the right shows the selected record's decrypted detail. When the
 * window first opens it creates the database file and tables if they are absent, makes sure a user
 * exists, loads the language, runs the login dialog and then fills the tree. Tree selection stores
 * the record id in selectedRecordId, which showRecord, editRecord and deleteRecord all read, and
 * clearRecordView resets it to 0. Typing in the search box rebuilds the tree as a flat result
 * list, and most focusable controls share one function-key map.
 */
package IxraDex;

import java.awt.Desktop;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MainForm extends JFrame {

    /**
     * Copies the strings currently held in LF_Class onto the window title, texts and tooltips, so
     * it must run after LF_Class.loadLang; formWindowOpened and the settings handler both call it
     * in that order. Record labels and lblInfo are not touched here, and message boxes read
     * LF_Class text each time they are shown.
     */
    private void applyLanguage()
    {
        this.setTitle(LF_Class.Main_Title);
        lblSearch.setText(LF_Class.Main_lblSearch);
        lblSearch.setToolTipText(LF_Class.Main_lblSearch_Tooltip);
        itemNewSearch.setText(LF_Class.Main_itemNewSearch);
        itemListFavorite.setText(LF_Class.Main_itemListFavorite);
        itemListLock.setText(LF_Class.Main_itemListLock);
        
        txtSearch.setToolTipText(LF_Class.Main_txtSearch_Tooltip);
        btnRefresh.setToolTipText(LF_Class.Main_btnRefresh);
        btnNew.setToolTipText(LF_Class.Main_btnNew);
        btnEdit.setToolTipText(LF_Class.Main_btnEdit);
        btnGroups.setToolTipText(LF_Class.Main_btnGroups);
        btnDelete.setToolTipText(LF_Class.Main_btnDelete);
        btnSettings.setToolTipText(LF_Class.Main_btnSettings);
        btnBackup.setToolTipText(LF_Class.Main_btnBackup);
        btnAbout.setToolTipText(LF_Class.Main_btnAbout);
        btnGeneratePwd.setToolTipText(LF_Class.Main_btnGeneratePwd);
        btnExIm.setToolTipText(LF_Class.Main_btnExIm);
        
        lblInsertDate.setToolTipText(LF_Class.Main_lblInsertDate_Tooltip);
        lblModifiedDate.setToolTipText(LF_Class.Main_lblModifiedDate_Tooltip);
        
        itemCopy.setText(LF_Class.Main_itemCopy);
        itemCopyAll.setText(LF_Class.Main_itemCopyAll);
        itemEdit.setText(LF_Class.Main_itemEdit);
        itemReload.setText(LF_Class.Main_itemReload);
        itemDelete.setText(LF_Class.Main_itemDelete);
    }
    
    /**
     * Id of the record shown on the right: 0 means none, and a positive value is a user_data
     * RecId. Tree nodes carry 0 for the root and negated GroupIds for groups, so the > 0 checks in
     * the handlers below let only real records through. clearRecordView sets it back to 0.
     */
    private Integer selectedRecordId;
    
    /**
     * Builds every component, menu and listener and lays them out, but reads no data: the tree
     * model is cleared, and all database work is left to formWindowOpened, which runs once the
     * window is first shown.
     */
    public MainForm() {
        //<editor-fold defaultstate="collapsed" desc="Design Code">
        jPopupMenu1 = new javax.swing.JPopupMenu();
        itemCopy = new javax.swing.JMenuItem();
        itemCopyAll = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        itemEdit = new javax.swing.JMenuItem();
        itemReload = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        itemDelete = new javax.swing.JMenuItem();
        pmListView = new javax.swing.JPopupMenu();
        itemNewSearch = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        itemListFavorite = new javax.swing.JMenuItem();
        itemListLock = new javax.swing.JMenuItem();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtDetail = new javax.swing.JTextArea();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTree1 = new javax.swing.JTree();
        topPanel = new javax.swing.JPanel();
        btnRefresh = new javax.swing.JButton();
        txtSearch = new javax.swing.JTextField();
        lblSearch = new javax.swing.JLabel();
        btnAbout = new javax.swing.JButton();
        btnNew = new javax.swing.JButton();
        btnEdit = new javax.swing.JButton();
        btnDelete = new javax.swing.JButton();
        btnGeneratePwd = new javax.swing.JButton();
        btnSettings = new javax.swing.JButton();
        btnBackup = new javax.swing.JButton();
        btnGroups = new javax.swing.JButton();
        btnExIm = new javax.swing.JButton();
        titlePanel = new javax.swing.JPanel();
        lblTitle = new javax.swing.JLabel();
        lblInsertDate = new javax.swing.JLabel();
        lblModifiedDate = new javax.swing.JLabel();
        bottomPanel = new javax.swing.JPanel();
        lblInfo = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        // Copy acts on the current selection of the read-only detail area; Copy All below selects
        // the whole text first and then copies it.
        itemCopy.setText("Copy");
        itemCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDetail.copy();
            }
        });
        jPopupMenu1.add(itemCopy);

        itemCopyAll.setText("Copy All");
        itemCopyAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDetail.selectAll();
                txtDetail.copy();
            }
        });
        jPopupMenu1.add(itemCopyAll);
        jPopupMenu1.add(jSeparator1);

        itemEdit.setText("Edit");
        itemEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editRecord();
            }
        });
        jPopupMenu1.add(itemEdit);

        itemReload.setText("Reload Record (F7)");
        itemReload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Reload re-reads the current record from the database, but only when a real
                // record is selected; F7 in the key handlers calls showRecord without this check.
                if(selectedRecordId > 0)
                showRecord();
            }
        });
        jPopupMenu1.add(itemReload);
        itemReload.getAccessibleContext().setAccessibleDescription("");
        jPopupMenu1.add(jSeparator2);

        itemDelete.setText("Delete Record");
        itemDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteRecord();
            }
        });
        jPopupMenu1.add(itemDelete);

        itemNewSearch.setText("New Search");
        itemNewSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetSearchArea();
            }
        });
        pmListView.add(itemNewSearch);
        pmListView.add(jSeparator3);

        itemListFavorite.setText("List Favorite Record");
        itemListFavorite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Selecting row 0 (the root, id 0) clears the record view through
                // jTree1ValueChanged. The marker text is then put in the search box, and
                // searchRecords recognizes it, in any letter case, as the favorites filter.
                // setText raises no key events, so the search has to be started by hand.
                jTree1.setSelectionRow(0);
                txtSearch.requestFocus();
                txtSearch.setText("@@F");
                searchRecords();
            }
        });
        pmListView.add(itemListFavorite);

        itemListLock.setText("List Locked Record");
        itemListLock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Same sequence as the favorites item, using the marker for locked records.
                jTree1.setSelectionRow(0);
                txtSearch.requestFocus();
                txtSearch.setText("@@L");
                searchRecords();
            }
        });
        pmListView.add(itemListLock);

        // Closing the frame ends the process; the windowOpened hook runs the one-time startup in
        // formWindowOpened.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("MySI v2.9");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        // The detail area is display-only, and edits go through the User_data_add dialog. Its font
        // and colours are replaced by the user's settings in formWindowOpened and again after
        // Settings.
        txtDetail.setEditable(false);
        txtDetail.setColumns(20);
        txtDetail.setFont(new java.awt.Font("Verdana", 0, 12)); // NOI18N
        txtDetail.setLineWrap(true);
        txtDetail.setRows(5);
        txtDetail.setComponentPopupMenu(jPopupMenu1);
        txtDetail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDetailKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(txtDetail);

        // This placeholder root model is replaced by null at the end of the constructor, and later
        // by the models that loadTree and searchRecords build. Selection changes drive the
        // right-hand view, and double clicks open the editor.
        jTree1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("root");
        jTree1.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        jTree1.setComponentPopupMenu(pmListView);
        jTree1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTree1MouseClicked(evt);
            }
        });
        jTree1.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                jTree1ValueChanged(evt);
            }
        });
        jTree1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTree1KeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jTree1);

        topPanel.setBackground(new java.awt.Color(200, 200, 245));
        // AbsoluteLayout places each child at a fixed x, y, width and height, where -1 means
        // preferred size. The toolbar buttons sit 50 pixels apart from x 200 to x 650, each 50 by
        // 50.
        topPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnRefresh.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/refresh3.png"))); // NOI18N
        btnRefresh.setToolTipText("Reload all records (F5)");
        btnRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetSearchArea();
            }
        });
        btnRefresh.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnRefreshKeyPressed(evt);
            }
        });
        topPanel.add(btnRefresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 5, 50, 50));

        txtSearch.setFont(new java.awt.Font("Verdana", 1, 12)); // NOI18N
        txtSearch.setToolTipText("Search (F3)");
        txtSearch.setComponentPopupMenu(pmListView);
        // Key presses go through the shared function-key map, while every key release re-runs the
        // search with the current text.
        txtSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSearchKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtSearchKeyReleased(evt);
            }
        });
        topPanel.add(txtSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 27, 180, -1));

        lblSearch.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblSearch.setForeground(new java.awt.Color(0, 102, 153));
        lblSearch.setText("Search Field");
        lblSearch.setToolTipText("New search...");
        lblSearch.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // Clicking the label starts a new search, just as Refresh, F5 and Escape do.
        lblSearch.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblSearchMouseClicked(evt);
            }
        });
        topPanel.add(lblSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 6, -1, -1));

        btnAbout.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/get_info.png"))); // NOI18N
        btnAbout.setToolTipText("About");
        btnAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DK_About about = new DK_About();
                about.setVisible(true);
            }
        });
        btnAbout.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnAboutKeyPressed(evt);
            }
        });
        topPanel.add(btnAbout, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 5, 50, 50));

        btnNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/insert_text.png"))); // NOI18N
        btnNew.setToolTipText("New record (F6)");
        btnNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newRecord();
            }
        });
        btnNew.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnNewKeyPressed(evt);
            }
        });
        topPanel.add(btnNew, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 5, 50, 50));

        btnEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/file_edit.png"))); // NOI18N
        btnEdit.setToolTipText("Edit record (F2)");
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editRecord();
            }
        });
        btnEdit.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnEditKeyPressed(evt);
            }
        });
        topPanel.add(btnEdit, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 5, 50, 50));

        btnDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete1.png"))); // NOI18N
        btnDelete.setToolTipText("Delete record");
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteRecord();
            }
        });
        btnDelete.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnDeleteKeyPressed(evt);
            }
        });
        topPanel.add(btnDelete, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 5, 50, 50));

        btnGeneratePwd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/random_pwd.png"))); // NOI18N
        btnGeneratePwd.setToolTipText("Password Generator");
        btnGeneratePwd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Generate_Password generator = new Generate_Password();
                generator.setVisible(true);
            }
        });
        btnGeneratePwd.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnGeneratePwdKeyPressed(evt);
            }
        });
        topPanel.add(btnGeneratePwd, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 5, 50, 50));

        btnSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/preferences.png"))); // NOI18N
        btnSettings.setToolTipText("Settings");
        btnSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The flags below are read as soon as setVisible returns, so they describe what
                // the settings dialog changed in that session. Each change is applied on its own:
                // the editor and tree look, a tree reload when the user name changed (the root
                // node shows it), and a language reload followed by applyLanguage.
                App_Settings settings = new App_Settings();
                settings.setVisible(true);

                if (settings.isEditorOptionsChanged())
                {
                    txtDetail.setFont(new java.awt.Font(SQLStatic.getFontName(), java.awt.Font.PLAIN, SQLStatic.login_font_size));
                    // Color(int, true) reads the stored integer as ARGB, so the alpha byte of the
                    // saved value is kept.
                    txtDetail.setBackground(new java.awt.Color(SQLStatic.editor_bg_color, true));
                    txtDetail.setForeground(new java.awt.Color(SQLStatic.editor_fg_color, true));
                    jTree1.setBackground(new java.awt.Color(SQLStatic.tree_bg_color, true));
                    jTree1.setForeground(new java.awt.Color(SQLStatic.tree_fg_color, true));
                }
                if (settings.isUserNameChanged()) {
                    loadTree(); //reload list
                }
                
                if (settings.isLanguageChanged()) //reload language
                {
                    LF_Class.loadLang(SQLStatic.editor_lang);
                    applyLanguage();
                }
            }
        });
        btnSettings.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnSettingsKeyPressed(evt);
            }
        });
        topPanel.add(btnSettings, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 5, 50, 50));

        btnBackup.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/backup.png"))); // NOI18N
        btnBackup.setToolTipText("Backup Database");
        btnBackup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // backupFile reports failure as an empty string and success as the path it wrote;
                // the two messages follow that split.
                String backupPath = SQLStatic.backupFile();
                
                if (backupPath.equals("")) 
                {
                    JOptionPane.showMessageDialog(MainForm.this, LF_Class.Main_msg09, LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                } else
                {
                    JOptionPane.showMessageDialog(MainForm.this, LF_Class.Main_msg10 + backupPath, LF_Class.Global_Info, JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });
        btnBackup.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnBackupKeyPressed(evt);
            }
        });
        topPanel.add(btnBackup, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 5, 50, 50));

        btnGroups.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/tree.png"))); // NOI18N
        btnGroups.setToolTipText("Record groups");
        btnGroups.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Unlike the groups dialog opened from newRecord, this one is given a reference to
                // this form through setMainForm.
                Data_groups dg = new Data_groups();
                dg.setMainForm(MainForm.this);
                dg.setVisible(true);

            }
        });
        btnGroups.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnGroupsKeyPressed(evt);
            }
        });
        topPanel.add(btnGroups, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 5, 50, 50));

        btnExIm.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ex_im_2.png"))); // NOI18N
        btnExIm.setToolTipText("Data Export & Import");
        btnExIm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Once the export/import dialog returns, the tree is rebuilt from the database, so
                // it reflects any data the dialog changed.
                Data_export_import dexim = new Data_export_import();
                dexim.setVisible(true);
                resetSearchArea();
            }
        });
        topPanel.add(btnExIm, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 5, 50, 50));

        titlePanel.setBackground(new java.awt.Color(205, 205, 249));
        titlePanel.setBorder(new javax.swing.border.MatteBorder(null));
        titlePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitle.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblTitle.setText("---");
        titlePanel.add(lblTitle, new org.netbeans.lib.awtextra.AbsoluteConstraints(7, 7, -1, -1));

        lblInsertDate.setText("---");
        lblInsertDate.setToolTipText("Insert Date");
        titlePanel.add(lblInsertDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(7, 26, -1, -1));

        lblModifiedDate.setText("---");
        lblModifiedDate.setToolTipText("Last Edit Date");
        titlePanel.add(lblModifiedDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 26, -1, -1));

        bottomPanel.setBackground(new java.awt.Color(204, 204, 204));
        bottomPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        lblInfo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblInfo.setForeground(new java.awt.Color(0, 122, 137));
        // Design-time sample text only; the constructor clears it, and formWindowOpened fills in
        // the real last-login details.
        lblInfo.setText("Last Login : 01.02.2014.13:12:12, Failed login : 01.01.2014 12:12:12 and 4 retry");

        jLabel2.setFont(new java.awt.Font("Tahoma", 2, 12)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(51, 102, 0));
        jLabel2.setText(" powered by vendor.example ");
        jLabel2.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        // The credit label opens a web page when clicked, through jLabel2MouseClicked.
        jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });

        // Bottom bar: the info label stretches, while the credit label keeps 160 pixels on the
        // right.
        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblInfo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblInfo, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        // Main layout: the tree column is fixed at 230 pixels wide, and the title panel and detail
        // area fill the rest of the width. The toolbar is 60 pixels high on top, the title panel
        // is 46 high, the detail area takes the remaining height, and the status bar sits at the
        // bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 230, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2)
                    .addComponent(titlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(topPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 731, Short.MAX_VALUE)
            .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(titlePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2))
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        getAccessibleContext().setAccessibleDescription("MainForm");

        pack();
        // </editor-fold>
        
        try {
            // A missing or unreadable icon only prints the message; the window still opens with
            // the default icon.
            setIconImage(ImageIO.read(this.getClass().getResource("/images/icox.png")));
        } catch (Exception exc) {
            System.out.print(exc.getMessage());
        }
        
        // Start state: no status text, no record header and no tree until the startup in
        // formWindowOpened has run.
        lblInfo.setText("");
        titlePanel.setVisible(false);
        jTree1.setModel(null);
        this.setLocationRelativeTo(null); //merkeze al
    }

    /**
     * Resets the right-hand side to "nothing selected": id 0, empty text and dates, and a hidden
     * header. loadTree, searchRecords and the selection handler call it before anything else, so
     * no previous record's text stays visible.
     */
    private void clearRecordView()
    {
        selectedRecordId = 0;
        txtDetail.setText("");
        lblTitle.setText("---");
        lblInsertDate.setText("");
        lblModifiedDate.setText("");
        titlePanel.setVisible(false);
    }
    
    /**
     * Loads the record whose id is in selectedRecordId and shows it. The row array follows the
     * column list: 0 insert date, 1 last-modified date, 2 title, 3 encrypted detail, 4 lock flag.
     * The header is made visible before the query runs, so it also stays visible after an SQL
     * error.
     */
    private void showRecord() {
        titlePanel.setVisible(true);
        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        try
        {
            dbc.addCondition("RecId", selectedRecordId);
            Object[] getResult = dbc.execGetRow("user_data", "InsertDateTime, LastModifiedDateTime, RecordTitle, RecordDetail, isLock");
            
            // A locked record (flag 1) shows the unlock dialog before any field is filled. If the
            // dialog reports no valid login, the title and detail never reach the screen, the view
            // is cleared and the selection moves to the root.
            if ((Integer) getResult[4] == 1) {
                UnLockRecord ulrecord = new UnLockRecord();
                ulrecord.setVisible(true);
                if (!ulrecord.isLoginOk())
                {
                   // The dialog's result is read after setVisible returns, and the dialog is
                   // disposed on both paths.
                   ulrecord.dispose();
                   selectedRecordId = 0;
                   clearRecordView();
                   jTree1.setSelectionRow(0);
                   return;
                }
                ulrecord.dispose();
            }

            lblTitle.setText(getResult[2].toString());
            lblInsertDate.setText(getResult[0].toString());
            // A record that was never edited has no modified date; the label then keeps whatever
            // it held, which is empty when the view was cleared first.
            if (getResult[1]!= null) {
                lblModifiedDate.setText(getResult[1].toString());
            }

            String detail = "";
            // An empty stored detail skips decryption and shows an empty area. Otherwise the text
            // is decrypted with the logged-in user's password bytes read as UTF-8. If that fails,
            // the error is shown, the area gets a notice text, and the method returns with the
            // header already filled.
            if (getResult[3].toString().length() > 0) {
                try {
                    detail = StringEncrypterV2.decrypt(getResult[3].toString(), new String(SQLStatic.userPwd, "UTF-8"));
                } catch (Exception exc) {
                    JOptionPane.showMessageDialog(this, LF_Class.Main_msg00 + exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                    txtDetail.setText(LF_Class.Main_msg01);
                    return;
                }
            }

            // Shows the plaintext; the two calls after it leave the caret at position 0 with
            // nothing highlighted.
            txtDetail.setText(detail);
            txtDetail.setSelectionStart(0); //ara metin iptal
            txtDetail.setSelectionEnd(0);
        } catch (SQLException exc)
        {
            // Query failures are shown as they come, and the header stays visible with whatever
            // labels it had.
            JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
        }
        
    }

    /**
     * Returns to the full grouped view with an empty search box. Selecting row 0 first clears the
     * record view through the selection handler, and loadTree then builds a fresh model. It is the
     * only public instance method here.
     */
    public void resetSearchArea() {
        jTree1.setSelectionRow(0);
        loadTree();
        txtSearch.requestFocus();
        txtSearch.setText("");
    }


    /**
     * Builds the suffix appended to a title in the tree from the two 0/1 flags, and both flags
     * together take precedence over either alone. Favorite 1 with lock 1 gives " (&)", lock only
     * gives " (#)", favorite only gives " (*)", and any other pair gives an empty string. For
     * example, a locked favorite titled Mail shows as "Mail (&)".
     */
    private static String recordMarkers(int isFavorite, int isLock) {
        if ((isFavorite == 1) && (isLock == 1)) {
            return " (&)";
        }
        if (isLock == 1) {
            return " (#)";
        }
        if (isFavorite == 1) {
            return " (*)";
        }
        return "";
    }

    /**
     * Rebuilds the grouped tree from scratch. The root holds the login user name with id 0, and
     * there is one node for each group that has at least one non-deleted record, holding that
     * group's non-deleted records sorted by title. It also clears the record view and the search
     * box, so callers get a clean "nothing selected" state.
     */
    private void loadTree() {
        // Dropping the old model first discards the old selection and keeps stale nodes off screen
        // while the queries run.
        jTree1.setModel(null);
        clearRecordView();
        List_Item item = new List_Item(0,  SQLStatic.login_user_name);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(item);
        DefaultMutableTreeNode node_group;
        DefaultMutableTreeNode node_record;
        Object[] rowValue;
        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        ArrayList<Object[]> dbTable = new ArrayList<Object[]>();
        ArrayList<Object[]> dbTable1 = new ArrayList<Object[]>();

        try {
            // RCX is the per-group count of records with isDeleted 0, as defined by the view
            // created in formWindowOpened, and the groups come in the view's order, which sorts by
            // RecordNo. On a query error the message is shown and the tree ends up with only the
            // root.
            dbTable = dbc.execFillList("vw_data_groups", "GroupId, GroupName, RCX", "", false);
        } catch (Exception exc) {
            JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
        }

        for (int i = 0; i < dbTable.size(); i++) {
            rowValue = dbTable.get(i);
            // Groups with no live records are left out entirely.
            if ((Integer) rowValue[2] > 0) {
                // Group ids are negated so they cannot pass for a record id: GroupId 3 becomes -3,
                // which jTree1ValueChanged ignores because it is not above 0.
                item = new List_Item(- (Integer) rowValue[0], rowValue[1].toString());
                node_group = new DefaultMutableTreeNode(item);
                // A fresh empty list before each query means a failed query yields an empty group
                // node rather than the previous group's records.
                dbTable1 = new ArrayList<Object[]>();
                try
                 {
                     // The same DBClass instance serves every group, so the earlier conditions
                     // must be cleared before this group's two are added.
                     dbc.clearConditionList();
                     dbc.addCondition("GroupId", rowValue[0]);
                     dbc.addCondition("isDeleted", 0);
                     dbTable1 = dbc.execFillList("user_data", "RecId, RecordTitle, isFavorite, isLock", "RecordTitle", false);
                 } catch (Exception exc) 
                 {
                    JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                 }
                for (int f = 0; f < dbTable1.size(); f++) {
                    Object[] record = dbTable1.get(f);
                    // Record nodes keep the positive RecId and show the title plus the flag
                    // suffix.
                    item = new List_Item((Integer)record[0], record[1].toString() + recordMarkers((Integer) record[2], (Integer) record[3]));
                    node_record = new DefaultMutableTreeNode(item);
                    node_group.add(node_record);
                }
                root.add(node_group);
            }
        }
        
        DefaultTreeModel model = new DefaultTreeModel(root);
        jTree1.setModel(model);
        // Clearing the search box here fires no key release, so no search runs.
        txtSearch.setText("");
        txtSearch.requestFocus();
    }

    /**
     * Shared shortcut map: F2 edits, F5 and Escape reset the search and reload, F7 reloads the
     * current record, F3 focuses the search box, F6 adds a record, and F8 quits. The same chain is
     * repeated in each component's handler below because key events go to the focused component,
     * not to the frame.
     */
    private void formKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            // F8 ends the process at once, with no confirmation.
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_formKeyPressed

    /**
     * Same shortcuts as formKeyPressed while Refresh has focus.
     */
    private void btnRefreshKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnRefreshKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnRefreshKeyPressed

    /**
     * Same shortcuts while the search box has focus; the search itself runs on key release, in
     * txtSearchKeyReleased.
     */
    private void txtSearchKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSearchKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_txtSearchKeyPressed

    /**
     * Same shortcuts while About has focus.
     */
    private void btnAboutKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAboutKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnAboutKeyPressed

    /**
     * Same shortcuts while the tree has focus; arrow keys are left to the tree, whose selection
     * handler shows the record.
     */
    private void jTree1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTree1KeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_jTree1KeyPressed

    /**
     * Same shortcuts while the New button has focus.
     */
    private void btnNewKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnNewKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnNewKeyPressed

    /**
     * Same shortcuts while the Edit button has focus.
     */
    private void btnEditKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnEditKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnEditKeyPressed

    /**
     * Same shortcuts while the Delete button has focus.
     */
    private void btnDeleteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnDeleteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnDeleteKeyPressed

    /**
     * Same shortcuts while the password generator button has focus.
     */
    private void btnGeneratePwdKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGeneratePwdKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnGeneratePwdKeyPressed

    /**
     * Same shortcuts while the Settings button has focus.
     */
    private void btnSettingsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnSettingsKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnSettingsKeyPressed

    /**
     * Same shortcuts while the Backup button has focus.
     */
    private void btnBackupKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnBackupKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_btnBackupKeyPressed

    /**
     * The groups button handles no keys here, so the function-key shortcuts do nothing while it
     * has focus.
     */
    private void btnGroupsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnGroupsKeyPressed
       
    }//GEN-LAST:event_btnGroupsKeyPressed

    /**
     * Every selection change first clears the right-hand view, then loads a record only when the
     * path was added and its node holds a positive id. The root (0), group nodes (negative) and
     * deselection events, where isAddedPath is false, therefore leave the view empty. Each node's
     * user object is expected to be a List_Item, as built in loadTree and searchRecords.
     */
    private void jTree1ValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_jTree1ValueChanged
        clearRecordView();
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) evt.getPath().getLastPathComponent();
        List_Item selected = (List_Item) selectedNode.getUserObject();
        if (selected.getID() > 0 && evt.isAddedPath()) {
            selectedRecordId = selected.getID();
            showRecord();
        }
    }//GEN-LAST:event_jTree1ValueChanged

    /**
     * Runs on every key release, so the tree follows the text as it is typed; an empty box
     * restores the grouped tree.
     */
    private void txtSearchKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSearchKeyReleased
        searchRecords();
    }//GEN-LAST:event_txtSearchKeyReleased

    private void lblSearchMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblSearchMouseClicked
        resetSearchArea();
    }//GEN-LAST:event_lblSearchMouseClicked

    /**
     * Opens the editor for a new record only when at least one group exists. A failed count query
     * counts as zero groups: a warning is shown and the groups dialog opens instead. For example,
     * with no rows in data_groups the count is 0, so the user is sent to create a group first.
     * Otherwise the editor gets id -1 and this form, where editRecord passes a positive id.
     */
    private void newRecord() {
        DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
        Integer groupCount = -1;
        try {
            groupCount = dbc.execGetColumnInt("SELECT COUNT(GroupId) AS RCX FROM data_groups", "", true);
        } catch (SQLException exc) {
            groupCount = -1;
        }

        if (groupCount <= 0) 
        {
            JOptionPane.showMessageDialog(this, LF_Class.Main_msg06,LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
            Data_groups dg = new Data_groups();
            dg.setVisible(true);
        } else 
        {
            User_data_add uadd = new User_data_add();
            uadd.setRecId(-1);
            uadd.setMainForm(this);
            uadd.setVisible(true);
        }
    }
    
    /**
     * Opens the same editor as newRecord but with the selected positive RecId; with nothing
     * selected it only shows a warning.
     */
    private void editRecord()
    {
       if (this.selectedRecordId > 0) 
       {
            User_data_add uadd = new User_data_add();
            uadd.setRecId(selectedRecordId);
            uadd.setMainForm(this);
            uadd.setVisible(true);
       } else    
       {
            JOptionPane.showMessageDialog(this, LF_Class.Main_msg07,LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
       }
    }
    
    private void deleteRecord()
    {
        if (this.selectedRecordId > 0) 
        {
            Integer cevap = JOptionPane.showConfirmDialog(this, 
                    "\"" + lblTitle.getText() + "\"\r\n" + LF_Class.Main_msg08, 
                    LF_Class.Global_Warning, 
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE
                    );

            if (cevap == JOptionPane.YES_OPTION) 
            {
                DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
                ReturnValue sqlPush = new ReturnValue();
                try
                    { 
                        dbc.addCondition("RecId", selectedRecordId);
                        dbc.addParamWithValue("isDeleted", 1);
                        sqlPush = dbc.execUpdateSQL("user_data");
                    } catch (Exception exc)
                    {
                        JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                    }
                    if (sqlPush.getValue() == 0) 
                    {
                        // The node removed is the current selection path, which is normally the
                        // record node whose selection set selectedRecordId.
                        DefaultTreeModel model = (DefaultTreeModel) jTree1.getModel();
                        TreePath tp = jTree1.getSelectionPath();
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
                        model.removeNodeFromParent(node);
                        clearRecordView();
                    }
                }
            }else
               {
                    JOptionPane.showMessageDialog(this, LF_Class.Main_msg07,LF_Class.Global_Warning, JOptionPane.WARNING_MESSAGE);
               }
    }

    // Turkish-aware lower case mapping for search patterns
    private static String lowerTurkish(String input)
    {
        // Maps six fixed characters one for one and leaves everything else as it is, including
        // ASCII letters, the % wildcards and the doubled quotes already in the pattern.
        String output = input.replace('\u0130', 'i');
        output = output.replace('\u011E', '\u011F');
        output = output.replace('\u00DC', '\u00FC');
        output = output.replace('\u015E', '\u015F');
        output = output.replace('\u00D6', '\u00F6');
        output = output.replace('\u00C7','\u00E7');
        return output;
    }
    
    // Turkish-aware upper case mapping for search patterns
    private static String upperTurkish(String input)
    {
        String output = input.replace('i', '\u0130');
        output = output.replace('\u011F', '\u011E');
        output = output.replace('\u00FC', '\u00DC');
        output = output.replace('\u015F', '\u015E');
        output = output.replace('\u00F6', '\u00D6');
        output = output.replace('\u00E7', '\u00C7');
        return output;
    }
    
    private void searchRecords() {
        String searchFor = txtSearch.getText().trim();
        // The marker test uses the trimmed text as typed, before the wildcard wrapping below.
        String searchTest = searchFor.toUpperCase();
        
        if (searchFor.equals("")) {
            loadTree();
        } else
        {
            // quotes are doubled so the text stays inside the SQL literal
            searchFor = "%" + searchFor.replace("'", "''") + "%";
            jTree1.setModel(null);
            clearRecordView();
            List_Item item = new List_Item(0, SQLStatic.login_user_name);
            DefaultMutableTreeNode root = new DefaultMutableTreeNode(item);
            
            DefaultMutableTreeNode node_record;
            Object[] record;
            DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
            ArrayList<Object[]> dbTable = new ArrayList<Object[]>();
            String fieldsToSearch ="";
            
                try
                {
                 if (searchTest.equals("@@F"))
                 {
                    dbc.addCondition("isDeleted", 0);
                    dbc.addCondition("isFavorite", 1);
                 }else
                 if (searchTest.equals("@@L"))
                 {
                   dbc.addCondition("isDeleted", 0);
                   dbc.addCondition("isLock", 1);
                 }else
                 if (searchTest.equals("@@D"))
                 {
                   dbc.addCondition("isDeleted", 1);
                 }else{
                     dbc.addCondition("isDeleted", 0);
                     // Each field is tried with the pattern as typed, through lowerTurkish and
                     // through upperTurkish, giving six LIKE alternatives joined by or, so a match
                     // does not depend on how the mapped letters are cased. For example, typing
                     // ab'c gives the pattern %ab''c%, which matches it anywhere in the field.
                     fieldsToSearch = "(RecordTitle LIKE '" + searchFor + "') or (RecordTitle LIKE '" + lowerTurkish(searchFor) + "') or(RecordTitle LIKE '" + upperTurkish(searchFor) + "') or (ExtraSearchTags LIKE '" + searchFor + "') or (ExtraSearchTags LIKE '" + lowerTurkish(searchFor) + "') or(ExtraSearchTags LIKE '" + upperTurkish(searchFor) + "')";
                     // The expression is added as written, alongside the isDeleted condition set
                     // above.
                     dbc.addPrivateCondition(fieldsToSearch);
                 } 
                
                 // No order column is given, so results come in whatever order the query returns
                 // them. On an error the message is shown and the tree keeps only the root.
                 dbTable = dbc.execFillList("user_data", "RecId, RecordTitle, isFavorite, isLock", "", false);
                } catch (Exception exc) 
                {
                    JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
                }
                
                for (int f = 0; f < dbTable.size(); f++) 
                    {
                     record = dbTable.get(f);
                     // Nodes get the same id and title suffix as in loadTree, so selection, edit
                     // and delete behave the same way on search results.
                     item = new List_Item((Integer) record[0], record[1].toString() + recordMarkers((Integer) record[2], (Integer) record[3]));
                     node_record = new DefaultMutableTreeNode(item);
                     root.add(node_record);
                    }
            
            DefaultTreeModel model = new DefaultTreeModel(root);
            jTree1.setModel(model);
        }
    }

    /**
     * Opens the credit web page in the system browser, or starts a fixed browser path where the
     * desktop API is unavailable; any failure is ignored.
     */
    private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {
        String gotoLink = "http://www.vendor.example/my_secret_information,gizli_bilgilerim.asp";
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(new URI(gotoLink));
            } else {
                Runtime.getRuntime().exec("/usr/bin/firefox -new-window " + gotoLink);
            }
        } catch (Exception exc) {
            
        }
    }

    /**
     * Only a double click opens the editor, and only when the first click's selection loaded a
     * real record, so a locked record has to be unlocked before it can be edited this way.
     */
    private void jTree1MouseClicked(java.awt.event.MouseEvent evt) {

        if (evt.getClickCount() == 2) { //double click opens the editor
            if (selectedRecordId > 0) {
                editRecord();
            }
        }
    }

    /**
     * Same shortcuts while the detail area has focus.
     */
    private void txtDetailKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDetailKeyPressed
       if (evt.getKeyCode() == KeyEvent.VK_F2) {
            editRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F5) {
            resetSearchArea();
        } else if (evt.getKeyCode() == KeyEvent.VK_F7) {
            showRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F3) {
            txtSearch.requestFocus();
        } else if (evt.getKeyCode() == KeyEvent.VK_F6) {
            newRecord();
        } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
            System.exit(0);
        }else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            resetSearchArea();
        }
    }//GEN-LAST:event_txtDetailKeyPressed

    /**
     * One-time startup, in an order the later steps rely on: load settings, create the database if
     * its file is missing, make sure a user exists, load the language, log in, then fill the tree
     * and apply the user's editor and tree look. The login dialog runs before loadTree and before
     * the status text, so the user name, password and login details those read are set by then. A
     * failure in database creation, in the user count or in the language lookup shows an error and
     * ends the process.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
         SQLStatic.getSettings();
         jTree1.setModel(null);
         DBClass dbc = new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString);
         
         // Table creation runs only when this file does not exist yet.
         File checkFile = new File (SQLStatic.executionPath + "/dbv1.db");
         
         if (!checkFile.exists()) 
         {
             JOptionPane.showMessageDialog(this, "TR:Veri taban\u0131 olu\u015fturulacak. Tamam'a t\u0131klay\u0131p l\u00fctfen bekleyiniz...\r\n\r\nEN:Database file will be created. Click OK and please wait...", "MySI", JOptionPane.INFORMATION_MESSAGE);
             try
             {
                 // An empty file is created first; the CREATE statements below then run through
                 // dbc.
                 checkFile.createNewFile();
             } catch (IOException exc) 
             {
                // If the file cannot be created, startup stops here and the process exits.
                JOptionPane.showMessageDialog(this, "Database file could not be created !" + "\r\n" +  SQLStatic.executionPath + "\\dbv1.db", "Error", JOptionPane.ERROR_MESSAGE);
                System.exit(0);
             }

                ReturnValue create;
                Boolean SQLError = false;
                String lastSQLError = "";
                String SQLCommand = "";
                // Each statement's result is checked: a value of -1 marks failure, and the
                // messages are collected so that every error appears in one box at the end instead
                // of stopping at the first.
                SQLCommand = "CREATE TABLE [data_groups] ("
                           + "  [GroupId] INT NOT NULL,"
                           + "   [GroupName] [VARCHAR(25)] NOT NULL,"
                           + "   [RecordNo] INT," 
                           + "   CONSTRAINT [sqlite_autoindex_data_groups_1] PRIMARY KEY ([GroupId])"
                           + ");";

                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }

                // Each of the two ref tables gets one seed row further down.
                SQLCommand = "CREATE TABLE [refdata_groups] ("
                           + "  [REFID] int NOT NULL,"
                           + "   [LRID] int NOT NULL,"
                           + "   CONSTRAINT [] PRIMARY KEY ([REFID])"
                           + ");";

                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }

                SQLCommand = "CREATE TABLE [refuser_data] ("
                           + "  [REFID] int NOT NULL,"
                           + "   [LRID] int NOT NULL,"
                           + "   CONSTRAINT [] PRIMARY KEY ([REFID])"
                           + ");";

                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }

                // userInfo holds the user's password and login counters plus the editor settings;
                // startup reads lang_code from it, and the status line shows its login fields.
                SQLCommand = "CREATE TABLE [userInfo] ("
                           + "  [RecId] INT NOT NULL,"
                           + "   [user_name] [VARCHAR(50)],"
                           + "  [password] [VARCHAR(70)] NOT NULL,"
                           + "   [old_password] [VARCHAR(70)], "
                           + "  [lastLoginDateTime] [VARCHAR(25)],"
                           + "  [loginFailed] INT,"
                           + "   [loginFailedDateTime] [VARCHAR(25)], "
                           + "  [editor_font_name] INT, "
                           + "  [editor_font_size] INT, "
                           + "  [editor_bg_color] INT, "
                           + "  [editor_fg_color] INT, "
                           + "  [lang_code] [VARCHAR(3)], "
                           + "  [tree_bg_color] INT, "
                           + "  [tree_fg_color] INT, "
                           + "  [search_tags_on] TINYINT, " 
                           + "  CONSTRAINT [sqlite_autoindex_userInfo_1] PRIMARY KEY ([RecId])" 
                           + ");";
                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }

                // user_data is the record table used by the tree, search, view and delete code;
                // isDeleted, isFavorite and isLock are the 0/1 flags tested there.
                SQLCommand = "CREATE TABLE [user_data] ("
                           + "  [RecId] INT NOT NULL,"
                           + "   [InsertDateTime] [VARCHAR(20)] NOT NULL,"
                           + "   [LastModifiedDateTime] [VARCHAR(20)],"
                           + "   [RecordTitle] [VARCHAR(75)] NOT NULL,"
                           + "   [ExtraSearchTags] [VARCHAR(75)],"
                           + "   [RecordDetail] TEXT NOT NULL,"
                           + "   [isFavorite] TINYINT NOT NULL,"
                           + "   [isLock] TINYINT NOT NULL,"
                           + "   [isDeleted] TINYINT NOT NULL,"
                           + "   [GroupId] INT NOT NULL,"
                           + "   [click_count] INT NOT NULL,"
                           + "   CONSTRAINT [sqlite_autoindex_user_data_1] PRIMARY KEY ([RecId])"
                           + ");";

                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }

                // The view behind loadTree: for each group, RCX counts its records with isDeleted
                // 0, and groups are ordered by RecordNo.
                SQLCommand = "CREATE VIEW [vw_data_groups] AS SELECT GroupId, GroupName, (SELECT COUNT(RecId) FROM [user_data] WHERE [user_data].[isDeleted] = 0 AND [user_data].[GroupId] =[data_groups].[GroupId] ) AS RCX  FROM [data_groups] ORDER BY [data_groups].[RecordNo];";
                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }

                // Seed rows: one for each ref table, with REFID 1 and LRID 0.
                SQLCommand = "INSERT INTO refdata_groups (REFID, LRID) VALUES(1,0)";
                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }

                SQLCommand = "INSERT INTO refuser_data (REFID, LRID) VALUES(1,0)";
                create = dbc.execPrivateSQL(SQLCommand);
                if (create.getValue() == -1)
                {
                  SQLError = true;
                  lastSQLError = lastSQLError + create.getReturnMessage() + "\r\n\r\n";
                }
                
                // Any failed step aborts startup after listing every collected message.
                if (SQLError)
                {
                    JOptionPane.showMessageDialog(this, 
                            "Tables could not be created !" + "\r\n" + lastSQLError , 
                            "Error", 
                            JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
         }

         Integer userCount = -1;
         try {
           // A failed count query is fatal. A count of 0 means a first run, so the new-user dialog
           // is shown before the language lookup reads userInfo.
           userCount = dbc.execGetColumnInt("SELECT COUNT(RecId) AS RCX FROM userInfo","",true);
         } catch(Exception exc)
         {
             JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
             System.exit(0);
         }
         
         
         if (userCount == 0) 
         {
             // The dialog's result is not checked; the lookup below runs as soon as setVisible
             // returns.
             NewUser nu = new NewUser();
             nu.setVisible(true);
         }//init new user
         
         // dbc was used above, so its conditions and parameters are cleared before this
         // unconditioned row read.
         dbc.clearConditionList();
         dbc.clearParamsWithValue();
         
         Object[] userInfo;
         try 
         {
            // With no condition, execGetRow reads lang_code from a userInfo row, and that code
            // picks which strings LF_Class loads next.
            userInfo = dbc.execGetRow("userInfo","lang_code");
            SQLStatic.editor_lang = userInfo[0].toString();
         } catch (Exception exc)
         {
             JOptionPane.showMessageDialog(this, exc.getMessage(), LF_Class.Global_Error, JOptionPane.ERROR_MESSAGE);
             System.exit(0);
         }
         
         // The language is loaded before applyLanguage copies its strings onto the window.
         LF_Class.loadLang(SQLStatic.editor_lang);
         this.applyLanguage();
         
         LoginForm lf = new LoginForm();
         lf.setVisible(true); //login window
        
         loadTree();
         clearRecordView(); //reset screen
         // The user's look is applied only after the login dialog returns, reading font size and
         // colours from SQLStatic.
         this.txtDetail.setFont(new java.awt.Font(SQLStatic.getFontName(), java.awt.Font.PLAIN, SQLStatic.login_font_size));
         this.txtDetail.setBackground(new java.awt.Color(SQLStatic.editor_bg_color, true));
         this.txtDetail.setForeground(new java.awt.Color(SQLStatic.editor_fg_color, true));
         this.jTree1.setBackground(new java.awt.Color(SQLStatic.tree_bg_color, true));
         this.jTree1.setForeground(new java.awt.Color(SQLStatic.tree_fg_color, true));
         
          // When failed attempts are recorded, the status line adds the failure date and count;
          // otherwise it shows only the last login time. For example, login_loginFailed 3 produces
          // the longer message with 3 in it.
          if (SQLStatic.login_loginFailed > 0)
          {
                lblInfo.setText(LF_Class.Main_msg02 + SQLStatic.login_lastLoginDateTime + LF_Class.Main_msg03 + "  " + SQLStatic.login_loginFailedDateTime + " " + LF_Class.Main_msg04 + SQLStatic.login_loginFailed.toString() + " " + LF_Class.Main_msg05);
          }else
          {
                lblInfo.setText(LF_Class.Main_msg02 + SQLStatic.login_lastLoginDateTime);
          }
          
    }//GEN-LAST:event_formWindowOpened

    /**
     * Switches to the Nimbus look and feel when it is installed, keeps the default otherwise, and
     * logs any failure while setting it. The window is then built and shown on the event dispatch
     * thread, where Swing components are meant to be created.
     */
    public static void main(String args[]) {
     
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MainForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                
                new MainForm().setVisible(true);
            }
        });
    }
    /**
     * Component fields, all assigned in the constructor.
     */
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JButton btnAbout;
    private javax.swing.JButton btnBackup;
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnEdit;
    private javax.swing.JButton btnExIm;
    private javax.swing.JButton btnGeneratePwd;
    private javax.swing.JButton btnGroups;
    private javax.swing.JButton btnNew;
    private javax.swing.JButton btnRefresh;
    private javax.swing.JButton btnSettings;
    private javax.swing.JMenuItem itemCopy;
    private javax.swing.JMenuItem itemCopyAll;
    private javax.swing.JMenuItem itemDelete;
    private javax.swing.JMenuItem itemEdit;
    private javax.swing.JMenuItem itemListFavorite;
    private javax.swing.JMenuItem itemListLock;
    private javax.swing.JMenuItem itemNewSearch;
    private javax.swing.JMenuItem itemReload;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    /**
     * Left-hand tree. Its model is null until loadTree or searchRecords builds one, and each
     * node's user object is a List_Item whose id is 0 for the root, negative for groups and the
     * RecId for records.
     */
    private javax.swing.JTree jTree1;
    private javax.swing.JLabel lblInfo;
    private javax.swing.JLabel lblInsertDate;
    private javax.swing.JLabel lblModifiedDate;
    private javax.swing.JLabel lblSearch;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JPopupMenu pmListView;
    private javax.swing.JPanel titlePanel;
    private javax.swing.JPanel topPanel;
    /**
     * Holds the decrypted detail of the shown record, and is empty when nothing is selected.
     */
    private javax.swing.JTextArea txtDetail;
    /**
     * Search box; in searchRecords its text chooses between the grouped tree, the marker filters
     * and the text search.
     */
    private javax.swing.JTextField txtSearch;
    // End of variables declaration//GEN-END:variables
}
