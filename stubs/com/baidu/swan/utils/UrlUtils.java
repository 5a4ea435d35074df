// Stand-in for the mini-app SDK's url helper (outside code): adds a query parameter to an address.
package com.baidu.swan.utils;

import android.net.Uri;

import java.util.Set;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** The address without the named query parameters. */
    public static String deleteQueryParam(String url, Set<String> keys) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!keys.contains(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    public static String addParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
