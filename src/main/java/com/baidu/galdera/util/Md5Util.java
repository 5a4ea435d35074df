/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters.
 */
package com.baidu.galdera.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Util {
    public static String toMd5(String string) {
        byte[] hash;
        // Any exception, including the NullPointerException from a null argument, prints a stack
        // trace and returns an empty string.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes(Charset.forName("UTF-8")));
            hash = digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return Md5Util.byteArrayToHex(hash);
    }

    private static final char[] HEX_REFER_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',};

    public static String byteArrayToHex(byte[] byteArray) {
        char[] hexChars = new char[byteArray.length * 2];
        int v;
        int index = 0;
        for (byte b : byteArray) {
            // Masking maps a negative byte to 0..255 so both table indexes are valid; byte -1
            // becomes 255, giving FF.
            v = b & 0xFF;
            // put high bits
            hexChars[index++] = HEX_REFER_CHARS[v >>> 4];
            // put low bits
            hexChars[index++] = HEX_REFER_CHARS[v & 0x0F];
        }

        return new String(hexChars);
    }
}
