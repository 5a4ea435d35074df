package com.baidu.navisdk.util.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests of strings, as lowercase hex (file names of downloads are the MD5 of their URL). */
public class MD5 {

    /** The MD5 of the string's UTF-8 bytes as 32 lowercase hex digits; null for null. */
    public static String toMD5(String text) {
        if (text == null) {
            return null;
        }
        return toMD5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The MD5 of the bytes as 32 lowercase hex digits; null for null. */
    public static String toMD5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Same as {@link #toMD5}: the string's MD5 as lowercase hex. */
    public static String getMD5String(String text) {
        return toMD5(text);
    }
}
