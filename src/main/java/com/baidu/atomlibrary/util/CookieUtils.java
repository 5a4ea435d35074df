package com.baidu.atomlibrary.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * The pages' cookies, kept in the platform cookie store (shared with the pages' web views).
 */
public class CookieUtils {

    public static String getCookie(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return CookieManager.getInstance().getCookie(url);
    }

    /** Stores a response's Set-Cookie value for the url. */
    public static void syncCookie(String url, String setCookie) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(setCookie)) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie(url, setCookie);
        manager.flush();
    }
}
