// Stand-in for the mini-app runtime's launch-scheme helper: the id named in a launch scheme
// (<scheme>://swan/<id>/<page>...), or null when the scheme names none.
package com.baidu.swan.apps.util;

import android.net.Uri;

import java.util.List;

public final class SchemeUtils {

    private SchemeUtils() {
    }

    public static String getAppIdFromUri(String appId, Uri uri, boolean strict) {
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        String id = segments.get(0);
        if (strict && appId != null && !appId.equals(id)) {
            return null;
        }
        return id;
    }
}
