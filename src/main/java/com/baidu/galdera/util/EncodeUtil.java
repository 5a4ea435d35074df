package com.baidu.galdera.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes an id for a report parameter: URL-safe Base64 of its UTF-8 bytes, one line, no padding.
 */
public final class EncodeUtil {
    private EncodeUtil() {
    }

    public static String encode(String value) {
        return encode(value.getBytes(StandardCharsets.UTF_8));
    }

    /** The same encoding of raw bytes (the map platform's MacInfo: its encrypted MAC id). */
    public static String encode(byte[] value) {
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
