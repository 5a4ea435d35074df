/*
 * Concatenates two strings and returns the decimal text of the result's hashCode, or null if that
 * throws.
 */
package com.baidu.imc.impl.im.util;

public class HashUtils {
    public static String concatHash(String source, String string) {
        String result = null;
        try {
            result = Integer.toString((source + string).hashCode());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }
}
