package com.baidu.platform.comapi.util;

/**
 * MD5 digests as lower-case hex: 32 characters, or the middle 16 for the short form.
 */
public final class MD5 {
    private MD5() {
    }

    public static String getMD5String(String text) {
        String hex = text == null ? null : com.baidu.navisdk.util.common.MD5.toMD5(text);
        return hex == null ? "" : hex;
    }

    public static String getMD5String16(String text) {
        String full = getMD5String(text);
        return full.length() == 32 ? full.substring(8, 24) : full;
    }
}
