/*
 * Hashes bytes with MD5 and turns byte arrays into hex text, two digits per byte, in lower or
 * upper case.
 */
package com.baidu.ubc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Returns the 16-byte digest as 32 hex characters with no separator; if no MD5 provider
     * exists, the checked exception is rethrown as a RuntimeException.
     */
    public static String toMd5(byte[] bytes, boolean toUpperCase) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(bytes);
            return toHexString(instance.digest(), "", toUpperCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHexString(byte[] bytes, String separator, boolean toUpperCase) {
        StringBuilder hexString = new StringBuilder();
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            byte b = bytes[i];
            // Masking with 255 drops sign extension, so byte -1 gives "ff", and byte 10 gives "a",
            // which is padded below to "0a".
            String str = Integer.toHexString(255 & b);
            if (toUpperCase) {
                str = str.toUpperCase();
            }

            if (str.length() == 1) {
                hexString.append("0");
            }

            hexString.append(str);
            // The separator follows every byte, the last one included, so ":" on {1, 2} gives
            // "01:02:".
            hexString.append(separator);
        }

        return hexString.toString();
    }
}
