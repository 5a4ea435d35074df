package com.baidu.platform.comapi.util;

/** Base64 codec of the map framework: standard alphabet, one line (android.util.Base64 does the work). */
public final class Base64 {

    private Base64() {
    }

    /** Bad input throws IllegalArgumentException, as the callers expect; null stays null. */
    public static byte[] decode(String data) {
        return data == null ? null : android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return data == null ? null : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
