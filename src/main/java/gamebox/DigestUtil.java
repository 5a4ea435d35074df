package gamebox;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class for digest operations.
 */
public final class DigestUtil {
    /**
     * Generates the digest of certain bytes.
     * @param algorithm The digest algorithm. For example "MD5", "SHA1"
     * @param text The bytes to digest.
     * @return The digest bytes, or null if the algorithm is not available.
     */
    public static byte[] digest(String algorithm, byte[] text) {
        try {
            // A new MessageDigest per call, so concurrent callers share nothing. Only
            // NoSuchAlgorithmException is caught; other exceptions reach the caller.
            MessageDigest digest = java.security.MessageDigest.getInstance(algorithm);
            digest.reset();
            digest.update(text);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            if (ApiUrls.debug) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The MD5 of the text's UTF-8 bytes as lower-case hex (the request signature).
     */
    public static String digest(String text) {
        byte[] bytes = digest("MD5", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
