package com.baidu.location.indoor.mapversion.vdr;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Short fixed-length codes of VDR records: the MD5 of the text's UTF-8 bytes, in lower-case hex. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
