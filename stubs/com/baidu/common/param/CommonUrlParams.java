package com.baidu.common.param;

import android.net.Uri;
import android.os.Build;

/**
 * Stand-in for the search-box SDK's common URL parameters: adds the client's OS name and version
 * to a URL (the SDK's own set of identity parameters is not here).
 */
public final class CommonUrlParams {
    private static final CommonUrlParams INSTANCE = new CommonUrlParams();

    public static CommonUrlParams getInstance() {
        return INSTANCE;
    }

    public String processUrl(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("os", "android")
                .appendQueryParameter("osv", Build.VERSION.RELEASE)
                .build().toString();
    }
}
