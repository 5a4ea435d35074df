package com.baidu.platform.comapi.util;

import android.util.Base64;

/**
 * Encodes binary data (a route's message) as text for a JSON field: Base64 without line breaks.
 */
public final class b_2 {
    private b_2() {
    }

    public static String a(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
