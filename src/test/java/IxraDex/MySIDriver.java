package IxraDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** Runs MySI as a user would: MainForm.main in a folder of its own, answering its dialogs from the test thread. */
class MySIDriver {

    final Path dir;
    final MainForm main;

    private MySIDriver(Path dir, MainForm main) {
        this.dir = dir;
        this.main = main;
    }

    /** First run in an empty folder: creates the database and the user, then logs in. */
    static MySIDriver firstRun(Path dir, String user, String password) throws Exception {
        createUser(dir, user, password);
        return login(dir, password);
    }

    /** First run in an empty folder up to the login dialog: creates the database and the user. */
    static void createUser(Path dir, String user, String password) throws Exception {
        launch(dir);
        // On a first launch in an empty folder, a message box comes before the new-user form.
        answer(JOptionPane.OK_OPTION);
        NewUser nu = waitWindow(NewUser.class);
        // The language is fixed to EN so every run uses the same one.
        edt(() -> ((JComboBox<?>) get(nu, "drpLanguage")).setSelectedItem("EN"));
        type(nu, "txtUserName", user);
        type(nu, "txtPassword", password);
        type(nu, "txtPassword2", password);
        click(nu, "btnSave");
        // The user counts as saved once the login dialog shows.
        waitWindow(LoginForm.class);
    }

    /** A later run in the same folder: only the password is asked. */
    static MySIDriver start(Path dir, String password) throws Exception {
        launch(dir);
        return login(dir, password);
    }

    static void launch(Path dir) throws Exception {
        // Export writes Desktop/Export.mysi, so the Desktop folder must exist.
        Files.createDirectories(dir.resolve("Desktop"));
        // Both properties point at this folder before main starts, so the database and the Desktop
        // are found under dir.
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        MainForm.main(new String[0]);
    }

    /** Answers the login dialog with the password; returns the running program once the main window is filled. */
    static MySIDriver login(Path dir, String password) throws Exception {
        LoginForm lf = enterPassword(password);
        MainForm main = waitWindow(MainForm.class);
        // The main window may show before its tree model is set. Waiting for both keeps tree()
        // from reading a null model.
        waitFor(() -> !lf.isShowing() && get(main, "jTree1", JTree.class).getModel() != null);
        // An empty invokeAndWait returns only after all earlier queued events have run, so later
        // reads see the finished state.
        edt(() -> { });
        return new MySIDriver(dir, main);
    }

    /** Answers the login dialog with a wrong password; returns the message that refuses it. */
    static String wrongLogin(String password) throws Exception {
        enterPassword(password);
        // A wrong password ends in a message box instead of the main window.
        return answer(JOptionPane.OK_OPTION);
    }

    private static LoginForm enterPassword(String password) throws Exception {
        LoginForm lf = waitWindow(LoginForm.class);
        type(lf, "txtPassword", password);
        click(lf, "btnLogin");
        return lf;
    }

    void close() throws Exception {
        // Disposes every window, hidden ones too. The JVM stays up and the next test runs main
        // again.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    // ---- the program's jobs, through its own buttons ----

    void addGroup(String name) throws Exception {
        click(main, "btnGroups");
        Data_groups dg = waitWindow(Data_groups.class);
        click(dg, "btnNew");
        Data_groups_new nw = waitWindow(Data_groups_new.class);
        type(nw, "txtGroupName", name);
        click(nw, "btnSave");
        // Each dialog must be closed before the next step, or a later waitWindow may find the
        // stale one.
        waitFor(() -> !nw.isShowing());
        click(dg, "btnClose");
        waitFor(() -> !dg.isShowing());
    }

    User_data_add openNewRecord() throws Exception {
        click(main, "btnNew");
        return waitWindow(User_data_add.class);
    }

    /** Fills the record form and saves it; returns the refusal's message, or null when saved. */
    static String saveRecord(User_data_add form, String group, String title, String detail, String tags,
            boolean favorite, boolean lock) throws Exception {
        edt(() -> {
            JComboBox<?> groups = get(form, "drpGroupId", JComboBox.class);
            // With no matching name, the previous selection stays.
            for (int i = 0; i < groups.getItemCount(); i++) {
                if (groups.getItemAt(i).toString().equals(group)) {
                    groups.setSelectedIndex(i);
                }
            }
            get(form, "txtRecordTitle", JTextComponent.class).setText(title);
            get(form, "txtRecordDetail", JTextComponent.class).setText(detail);
            get(form, "txtSearchTags", JTextComponent.class).setText(tags);
            get(form, "chkisFavorite", AbstractButton.class).setSelected(favorite);
            get(form, "chkisLock", AbstractButton.class).setSelected(lock);
        });
        click(form, "btnSave");
        // A save ends either in a message box (a refusal) or in a title starting with
        // DataFrm_msg06. Waiting for either avoids a race.
        waitFor(() -> optionPane() != null || form.getTitle().startsWith(LF_Class.DataFrm_msg06));
        return optionPane() == null ? null : answer(JOptionPane.OK_OPTION);
    }

    void addRecord(String group, String title, String detail, String tags, boolean favorite, boolean lock) throws Exception {
        User_data_add form = openNewRecord();
        assertNull(saveRecord(form, group, title, detail, tags, favorite, lock));
        // The form stays open after a save, so it is closed here.
        click(form, "btnCancel");
        waitFor(() -> !form.isShowing());
        edt(() -> { });
    }

    /** The text of every node of the tree, root first. */
    List<String> tree() throws Exception {
        List<String> rows = new ArrayList<>();
        edt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) get(main, "jTree1", JTree.class).getModel().getRoot();
            for (java.util.Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
                rows.add(((DefaultMutableTreeNode) e.nextElement()).getUserObject().toString());
            }
        });
        return rows;
    }

    /** Selects the record whose tree text starts with the title, as a click on it would. */
    void select(String title) throws Exception {
        // invokeLater, because selecting a locked record opens a modal dialog that would block an
        // invokeAndWait.
        SwingUtilities.invokeLater(() -> {
            JTree tree = get(main, "jTree1", JTree.class);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            for (java.util.Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                // The first node in preorder whose text starts with the title wins, so "Card" also
                // matches "Card (*)".
                if (node.getUserObject().toString().startsWith(title)) {
                    tree.setSelectionPath(new TreePath(node.getPath()));
                    return;
                }
            }
            fail("no record " + title);
        });
        edt(() -> { });
    }

    String detail() throws Exception {
        return text(main, "txtDetail");
    }

    /** Types into the search field as the user does (the tree follows on each key). */
    void search(String text) throws Exception {
        SwingUtilities.invokeLater(() -> {
            JTextComponent field = get(main, "txtSearch", JTextComponent.class);
            field.setText(text);
            // Setting the text alone does not refilter. The tree follows the key release event.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
        });
        edt(() -> { });
    }

    // ---- the program's database, as another program with the file open sees it ----

    static void sql(String statement) {
        // A separate connection on the program's own connection string. The statement must answer
        // 0.
        assertEquals(0, new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString).execPrivateSQL(statement).getValue());
    }

    static String storedPassword() throws Exception {
        return new DBClass(SQLStatic.SQL_Driver, SQLStatic.SQL_ConnString).execGetColumnStr("userInfo", "password", false);
    }

    // ---- Swing helpers ----

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks a button later on the event thread, so that a modal dialog it opens does not block the test. */
    static void click(Object owner, String button) throws Exception {
        SwingUtilities.invokeLater(() -> get(owner, button, AbstractButton.class).doClick());
        // The empty invokeAndWait still returns while a modal dialog is open, because that dialog
        // pumps events.
        edt(() -> { });
    }

    static void type(Object owner, String field, String text) throws Exception {
        edt(() -> get(owner, field, JTextComponent.class).setText(text));
    }

    static String text(Object owner, String field) throws Exception {
        String[] text = new String[1];
        edt(() -> text[0] = get(owner, field, JTextComponent.class).getText());
        return text[0];
    }

    static void waitFor(Supplier<Boolean> condition) throws Exception {
        // Gives up after 20 s, polling every 30 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(30);
        }
    }

    static <T extends Window> T waitWindow(Class<T> type) throws Exception {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // The class must match exactly, whereas showing() also accepts subclasses.
                if (w.getClass() == type && w.isShowing()) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    static boolean showing(Class<? extends Window> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The message box on screen, or null. */
    static JOptionPane optionPane() {
        for (Window w : Window.getWindows()) {
            // Message boxes are JOptionPanes inside a showing JDialog.
            if (w instanceof JDialog && w.isShowing()) {
                JOptionPane pane = find((JDialog) w, JOptionPane.class);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    /** Waits for a message box, answers it with the value and returns its message. */
    static String answer(int value) throws Exception {
        waitFor(() -> optionPane() != null);
        JOptionPane pane = optionPane();
        // Setting the value closes the box as a button press would.
        edt(() -> pane.setValue(value));
        waitFor(() -> !pane.isShowing());
        edt(() -> { });
        // The message is read after the box is gone. toString makes non-String messages
        // comparable.
        return pane.getMessage().toString();
    }

    /**
     * Searches depth-first, and the first match wins.
     */
    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T t = find((Container) child, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static Object get(Object owner, String name) {
        // Walks up the superclasses so that fields declared in a parent class are found too.
        // setAccessible opens private fields.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // No class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }

    static <T> T get(Object owner, String name, Class<T> type) {
        return type.cast(get(owner, name));
    }
}
