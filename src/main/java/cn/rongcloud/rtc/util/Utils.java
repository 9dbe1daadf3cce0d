package cn.rongcloud.rtc.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Signing of the server API calls: a random nonce, a timestamp, and the SHA-1 of the signed text.
 */
public class Utils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random non-negative int. */
    public static int getRandom() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /** Milliseconds since the epoch. */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** SHA-1 of the text's UTF-8 bytes, as lower-case hex. */
    public static String shaEncrypt(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
