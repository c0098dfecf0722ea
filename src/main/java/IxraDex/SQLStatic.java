/*
 * Holds process-wide state as static fields: the JDBC driver and connection string, and the
 * logged-in user's data and display settings that LoginForm fills. It also has helpers for SQL
 * literals, date strings and backups. getSettings must run before any DBClass is built from
 * SQL_ConnString, which starts empty.
 */
package IxraDex;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.swing.JComboBox;

//Közös beállítások, a bejelentkezett felhasználó adatai és SQL segédfüggvények
public class SQLStatic {

    public static String SQL_Driver = "org.sqlite.JDBC";
    public static String SQL_ConnString = "";
    public static String executionPath = "";
    public static String lastBackupFile = "";

    public static final int defValx = 0;
    public static final int defValy = 1;

    public static String login_user_name = "";
    public static int login_font_name = 0;
    public static Integer login_font_size = 12;
    public static int editor_bg_color = 0xFFFFFFFF;
    public static int editor_fg_color = 0xFF000000;
    public static int tree_bg_color = 0xFFFFFFFF;
    public static int tree_fg_color = 0xFF000000;
    public static String editor_lang = "EN";
    public static String login_lastLoginDateTime = "";
    public static Integer login_loginFailed = 0;
    public static String login_loginFailedDateTime = "";
    public static byte[] userPwd = null;
    public static String newUserPwd = "";
    public static boolean isRunning = false;

    //App_Settings drpFontName sorrendje
    private static final String[] fontNames = { "Verdana", "Tahoma", "Arial", "Courier New", "Comic Sans MS", "Times New Roman", "Microsoft Sans Serif", "Georgia" };

    //Az adatbázis (dbv1.db) a program indítási mappájában van
    public static void getSettings() {
        // The database path follows the working directory at start, not the location of the
        // program file.
        executionPath = System.getProperty("user.dir");
        SQL_ConnString = "jdbc:sqlite:" + executionPath + "/dbv1.db";
    }

    public static String prepareString(String value) {
        if (value == null) {
            return "NULL";
        }
        // Single quotes are doubled inside a quoted literal, so O'Brien becomes 'O''Brien'; null
        // becomes an unquoted NULL.
        return "'" + value.replace("'", "''") + "'";
    }

    public static String prepareValue(Object value) {
        // Numbers are written unquoted. Anything else, null included, goes through prepareString.
        if (value instanceof Number) {
            return value.toString();
        }
        return prepareString(Objects.toString(value, null));
    }

    public static String getDateTime() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date());
    }

    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static int convertBoolean2Int(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean checkInt(String value) {
        try {
            // Only positive numbers pass: " 7 " gives true, while "0", "-3" and "abc" give false.
            return Integer.parseInt(value.trim()) > 0;
        } catch (NumberFormatException exc) {
            return false;
        }
    }

    public static int setComboBoxItemIndex(JComboBox comboBox, Object id) {
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            Object item = comboBox.getItemAt(i);
            // IDs are compared by their string form, so an Integer 5 matches an item whose ID is
            // "5". Items that are not List_Item are skipped.
            if (item instanceof List_Item && ((List_Item) item).getID().toString().equals(id.toString())) {
                return i;
            }
        }
        return -1;
    }

    public static String getFontName() {
        // login_font_name is an index into fontNames, so a value outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return fontNames[login_font_name];
    }

    //dbv1.db másolása egy új, időbélyeges fájlba mellette; hiba esetén ""
    public static String backupFile() {
        File source = new File(executionPath + "/dbv1.db");
        // The millisecond timestamp keeps two backups taken in the same second apart.
        File backup = new File(executionPath + "/dbv1_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".db");
        try {
            // Without a replace option the copy fails when the target exists. In that case "" is
            // returned and lastBackupFile keeps its previous value.
            Files.copy(source.toPath(), backup.toPath());
        } catch (Exception exc) {
            return "";
        }
        lastBackupFile = backup.getAbsolutePath();
        return lastBackupFile;
    }
}
