/*
 * Encrypts and decrypts text with a password. encrypt draws a new salt and IV, derives the AES key
 * with StrUtil.pbkdf2 and puts both in front of the ciphertext. decrypt splits them off in the
 * same order to rebuild the key, so both methods must keep the same lengths.
 */
package IxraDex;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

//AES-GCM, a kulcs a jelszóból (PBKDF2), véletlen salt és IV; Base64 szöveg: salt + IV + titkosított
public class StringEncrypterV2 {

    private static final int saltLength = 16;
    private static final int ivLength = 12;

    private static Cipher getCipher(int mode, String password, byte[] salt, byte[] iv) throws Exception {
        byte[] key = StrUtil.pbkdf2(password, salt);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag makes GCM append 16 bytes to the ciphertext.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    public static String encrypt(String text, String password) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[saltLength];
        byte[] iv = new byte[ivLength];
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, password, salt, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(
                ByteBuffer.allocate(saltLength + ivLength + encrypted.length).put(salt).put(iv).put(encrypted).array());
    }

    public static String decrypt(String text, String password) throws Exception {
        // Empty input comes back empty without decoding. encrypt never yields "", since its output
        // holds at least 44 bytes.
        if (text.equals("")) {
            return "";
        }
        ByteBuffer data = ByteBuffer.wrap(Base64.getDecoder().decode(text));
        byte[] salt = new byte[saltLength];
        byte[] iv = new byte[ivLength];
        data.get(salt).get(iv);
        byte[] encrypted = new byte[data.remaining()];
        data.get(encrypted);
        // With a wrong password or altered data the tag check fails, and doFinal throws instead of
        // returning text.
        return new String(getCipher(Cipher.DECRYPT_MODE, password, salt, iv).doFinal(encrypted), StandardCharsets.UTF_8);
    }
}
