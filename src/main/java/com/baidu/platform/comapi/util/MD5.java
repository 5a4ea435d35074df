package com.baidu.platform.comapi.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: 32 characters, or the middle 16 for the short form.
 */
public final class MD5 {
    private MD5() {
    }

    public static String getMD5String(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getMD5String16(String text) {
        String full = getMD5String(text);
        return full.length() == 32 ? full.substring(8, 24) : full;
    }
}
