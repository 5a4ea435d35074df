// Stand-in for the mini-app SDK's url helper (outside code): adds a query parameter to an address.
package com.baidu.swan.utils;

import android.net.Uri;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String addParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
