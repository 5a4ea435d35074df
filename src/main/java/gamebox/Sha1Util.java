package gamebox;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA1 util
 */
public final class Sha1Util {
    /**
     * Generates sha1 byte array for certain text.
     *
     * @param text The text to generate the SHA1.
     * @return The SHA1 raw bytes.
     */
    public static byte[] sha1(byte[] text) {
        try {
            // Every Java platform must provide SHA-1, so this failure is rethrown unchecked rather
            // than returned as null.
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(text);
        } catch (NoSuchAlgorithmException nae) {
            throw new RuntimeException(nae);
        }
    }
}
