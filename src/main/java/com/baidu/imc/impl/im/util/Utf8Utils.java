/*
 * Converts between strings and UTF-8 bytes. Null or empty input, or any thrown error, yields null
 * in both directions.
 */
package com.baidu.imc.impl.im.util;

import java.nio.charset.Charset;

public class Utf8Utils {

    private final static String UTF_8 = "UTF-8";

    public static byte[] stringToBytes(String src) {
        try {
            if (null != src && src.length() > 0) {
                return src.getBytes(Charset.forName(UTF_8));
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    public static String bytesToString(byte[] bytes) {

        String string = null;
        try {
            if (null != bytes && bytes.length > 0) {
                // The Charset constructor replaces malformed UTF-8 sequences with replacement
                // characters instead of throwing.
                string = new String(bytes, Charset.forName(UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return string;
    }
}
