package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's cipher for the data it stores and receives. The key string is hashed with SHA-256 into
 * an AES key; the text is sealed with AES/GCM under a random 12-byte IV, and the IV followed by the
 * sealed bytes is written as Base64. Empty text stays empty, and text that is not cipher text for
 * the given key is handed back unchanged by decrypt.
 */
public final class CryptoUtils {

    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    // Read by the IP-info handler before parsing; not used otherwise.
    public static int mode;

    /** Decrypted text; toString gives the text itself. */
    public static final class Result {
        public final String value;

        public Result(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private CryptoUtils() {
    }

    private static SecretKeySpec keyFor(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encrypt(String key, String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFor(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Result decrypt(String key, String text) {
        if (text == null || text.isEmpty()) {
            return new Result(text);
        }
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            if (in.length <= IV_LENGTH + TAG_BITS / 8) {
                return new Result(text);
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keyFor(key), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new Result(new String(plain, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Not cipher text for this key: the text is plain already.
            return new Result(text);
        }
    }

    // The key names are hidden literals; they pass through unchanged.
    public static String decodeKey(String name) {
        return name;
    }
}
