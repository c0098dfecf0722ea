package IxraDex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the data layer that every job rests on. */
class DataLayerTest {

    @Test
    void detailsAreEncryptedWithRandomSaltAndOpenOnlyWithTheirPassword() throws Exception {
        String first = StringEncrypterV2.encrypt("PIN 4711 ğüşiöç", "secret1");
        String second = StringEncrypterV2.encrypt("PIN 4711 ğüşiöç", "secret1");
        assertNotEquals(first, second);
        assertEquals("PIN 4711 ğüşiöç", StringEncrypterV2.decrypt(second, "secret1"));
        assertThrows(Exception.class, () -> StringEncrypterV2.decrypt(first, "secret2"));

        String empty = StringEncrypterV2.encrypt("", "secret1");
        assertFalse(empty.isEmpty());
        assertEquals("", StringEncrypterV2.decrypt(empty, "secret1"));
        assertEquals("", StringEncrypterV2.decrypt("", "secret1"));
    }

    @Test
    void sqlValuesAreQuotedAndConditionsKeepTheirCommandTogether() {
        assertEquals("'O''Neil'", SQLStatic.prepareValue("O'Neil"));
        assertEquals("NULL", SQLStatic.prepareValue(null));
        assertEquals("-16777216", SQLStatic.prepareValue(0xFF000000));
        assertEquals("GroupId <> -1", new SQLCondition("GroupId", -1, "<>").getCondition());
        assertEquals("(A = 1) OR (B = 2)", new SQLCondition("A = 1) OR (B = 2", "", "*").getCondition());
    }

    @Test
    void passwordHashAndRule() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", StrUtil.sha256("abc"));
        assertFalse(StrUtil.validate("12345"));
        assertTrue(StrUtil.validate("123456"));
    }

    @Test
    void fontSizeMustBeAPositiveNumber() {
        assertTrue(SQLStatic.checkInt1("12"));
        assertFalse(SQLStatic.checkInt1("0"));
        assertFalse(SQLStatic.checkInt1("big"));
    }

    @Test
    void backupWithoutDatabaseAnswersEmpty(@TempDir Path dir) {
        String saved = SQLStatic.executionPath;
        SQLStatic.executionPath = dir.toString();
        try {
            assertEquals("", SQLStatic.backupFile());
        } finally {
            SQLStatic.executionPath = saved;
        }
    }
}
