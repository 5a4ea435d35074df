/*
 * Turns bytes into a `String` in the named charset, returning null for null input and rethrowing
 * an unsupported charset as an unchecked `IllegalStateException`.
 */
package gamebox;

import java.io.UnsupportedEncodingException;

public final class StringDecoder {
    public static String decodeString(byte[] bytes, String charsetName) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(charsetName + ": " + e);
        }
    }
}
