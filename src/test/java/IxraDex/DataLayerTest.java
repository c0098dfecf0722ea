/*
 * Checks the static helpers and the database class directly, without any window: encryption round
 * trips, SQL literal quoting and condition building, password hashing and its length rule, the
 * positive-number check, backup with no database file, and id allocation under concurrent calls.
 * SQLStatic.executionPath is a static shared by every test, so the test that changes it puts the
 * old value back.
 */
package IxraDex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the data layer that every job rests on. */
class DataLayerTest {

    @Test
    void detailsAreEncryptedWithRandomSaltAndOpenOnlyWithTheirPassword() throws Exception {
        // Encrypting the same text twice with the same password must give different results, so
        // each call has to mix in fresh random data; the text includes non-ASCII letters to check
        // that the round trip keeps them.
        String first = StringEncrypterV2.encrypt("PIN 4711 ğüşiöç", "secret1");
        String second = StringEncrypterV2.encrypt("PIN 4711 ğüşiöç", "secret1");
        assertNotEquals(first, second);
        assertEquals("PIN 4711 ğüşiöç", StringEncrypterV2.decrypt(second, "secret1"));
        // A wrong password must fail by throwing, not by returning unreadable text.
        assertThrows(Exception.class, () -> StringEncrypterV2.decrypt(first, "secret2"));

        // An empty detail still encrypts to non-empty text, while decrypting an empty string gives
        // empty back; records with no detail meet both cases.
        String empty = StringEncrypterV2.encrypt("", "secret1");
        assertFalse(empty.isEmpty());
        assertEquals("", StringEncrypterV2.decrypt(empty, "secret1"));
        assertEquals("", StringEncrypterV2.decrypt("", "secret1"));
    }

    @Test
    void sqlValuesAreQuotedAndConditionsKeepTheirCommandTogether() {
        // A single quote is doubled inside the quotes, and null becomes the bare keyword NULL.
        assertEquals("'O''Neil'", SQLStatic.prepareValue("O'Neil"));
        assertEquals("NULL", SQLStatic.prepareValue(null));
        // 0xFF000000 is an int literal with the high bit set, so its value is negative; ints are
        // written as signed decimal text.
        assertEquals("-16777216", SQLStatic.prepareValue(0xFF000000));
        // The third argument is the operator placed between column and value, and an int value is
        // not quoted.
        assertEquals("GroupId <> -1", new SQLCondition("GroupId", -1, "<>").getCondition());
        // With the "*" operator and an empty value, the first argument is taken as a raw condition
        // and wrapped in one pair of parentheses, which closes around the inner ") OR (" and keeps
        // the OR together.
        assertEquals("(A = 1) OR (B = 2)", new SQLCondition("A = 1) OR (B = 2", "", "*").getCondition());
    }

    @Test
    void passwordHashAndRule() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", StrUtil.sha256("abc"));
        // Five characters are refused and six accepted, so the lower bound is six.
        assertFalse(StrUtil.validate("12345"));
        assertTrue(StrUtil.validate("123456"));
    }

    @Test
    void fontSizeMustBeAPositiveNumber() {
        assertTrue(SQLStatic.checkInt("12"));
        // Zero is refused as well as non-numbers, so only values of one or more pass.
        assertFalse(SQLStatic.checkInt("0"));
        assertFalse(SQLStatic.checkInt("big"));
    }

    @Test
    void backupWithoutDatabaseAnswersEmpty(@TempDir Path dir) {
        // The old value is kept and restored in finally, even when the assertion fails.
        String saved = SQLStatic.executionPath;
        SQLStatic.executionPath = dir.toString();
        try {
            // The temporary folder holds no database file, and the backup answers with an empty
            // string instead of a file name.
            assertEquals("", SQLStatic.backupFile());
        } finally {
            SQLStatic.executionPath = saved;
        }
    }

    @Test
    void newIdsStayUniqueWhenAskedAtOnceAndNullColumnReadsAsNull(@TempDir Path dir) throws Exception {
        String url = "jdbc:sqlite:" + dir.resolve("dbv1.db");
        DBClass db = new DBClass(SQLStatic.SQL_Driver, url);
        db.execPrivateSQL("CREATE TABLE refuser_data (REFID int NOT NULL, LRID int NOT NULL, PRIMARY KEY (REFID))");
        db.execPrivateSQL("INSERT INTO refuser_data (REFID, LRID) VALUES(1, 0)");
        db.execPrivateSQL("CREATE TABLE userInfo (lang_code VARCHAR(3))");
        db.execPrivateSQL("INSERT INTO userInfo (lang_code) VALUES(NULL)");
        // A NULL column must come back as Java null, not as the text "null" or an empty string.
        assertNull(db.execGetColumnStr("userInfo", "lang_code", false));

        // There are 200 requests on eight threads, and each task opens its own DBClass on the same
        // file, so the calls race through separate connections.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<Integer>> ids = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            ids.add(pool.submit(() -> new DBClass(SQLStatic.SQL_Driver, url).execGetNewID("user_data")));
        }
        HashSet<Integer> unique = new HashSet<>();
        for (Future<Integer> id : ids) {
            unique.add(id.get());
        }
        pool.shutdown();
        // The set reaches 200 only if no two calls were handed the same number.
        assertEquals(200, unique.size());
    }
}
