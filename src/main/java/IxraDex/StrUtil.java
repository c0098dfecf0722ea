/*
 * Password helpers: legacy unsalted SHA-256 hex digests, salted PBKDF2 hashes in salt:hash form,
 * checking a password against either form, a minimum-length rule and a Caps Lock query. pbkdf2 is
 * also the key derivation that StringEncrypterV2 uses.
 */
package IxraDex;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class StrUtil {

    //Legalább ennyi karakterből álló jelszó (App_Set_msg08)
    private static final int minPasswordLength = 6;

    public static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Writes two lowercase hex digits per byte, so the result is always 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    //Jelszó tárolása: PBKDF2 véletlen salttal, Base64(salt) + ":" + Base64(hash) (userInfo.password, export fájl első sora)
    public static String hashPassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(pbkdf2(password, salt));
    }

    //A régi, sózatlan sha256 értéket is elfogadja (korábbi adatbázisok és export fájlok)
    public static boolean checkPassword(String password, String stored) {
        String[] parts = stored.split(":");
        // Base64 never contains ':', so a PBKDF2 value splits into exactly two parts. A hex digest
        // gives one part and takes the legacy path.
        if (parts.length != 2) {
            return sha256(password).equals(stored);
        }
        // Re-derives the hash with the stored salt. MessageDigest.isEqual compares the arrays
        // without stopping at the first differing byte.
        return MessageDigest.isEqual(pbkdf2(password, Base64.getDecoder().decode(parts[0])), Base64.getDecoder().decode(parts[1]));
    }

    //256 bites PBKDF2 kulcs a jelszóból: a tárolt jelszó hash és a rekordok AES kulcsa (StringEncrypterV2)
    static byte[] pbkdf2(String password, byte[] salt) {
        try {
            // 65536 iterations and a 256-bit length give 32 bytes, the size of an AES-256 key.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static boolean validate(String password) {
        // "abcde" fails, "abcdef" passes, and null fails.
        return password != null && password.length() >= minPasswordLength;
    }

    public static boolean isCapslockON() {
        try {
            return Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
        } catch (Exception exc) {
            return false;
        }
    }
}
