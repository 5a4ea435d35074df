/*
 * OkHttp cookie jar that keeps the cookies from the latest response for each host and adds app-set
 * name/value cookies to every request. Response cookies replace that host's previous list as a
 * whole. Extra cookies get the request host as their domain and are skipped when an equal cookie
 * is already in the list.
 */
package com.baidu.iov.aiapps.common.network;

import android.text.TextUtils;

import com.baidu.iov.aiapps.common.util.DuerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

final class CookieJarImpl implements CookieJar {
    /**
     * Guarded by the instance lock: addCookie and clear write it, and loadForRequest reads it.
     */
    private final HashMap<String, String> extraCookies = new HashMap<String, String>();
    private final ConcurrentHashMap<String, List<Cookie>> hostCookies = new ConcurrentHashMap<String, List<Cookie>>();

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        // Not synchronized: put replaces the host's earlier list instead of merging with it.
        hostCookies.put(httpUrl.host(), list);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> cookies = hostCookies.get(httpUrl.host());
        cookies = cookies == null ? new ArrayList<Cookie>() : cookies;
        // The list is copied so that adding extra cookies never changes the stored list.
        List<Cookie> newCookies = new ArrayList<>(cookies);
        for (Map.Entry<String, String> entry : extraCookies.entrySet()) {
            Cookie cookie = new Cookie.Builder().name(entry.getKey()).value(entry.getValue()).domain(httpUrl.host()).build();
            // Cookie equality compares every attribute, so a stored cookie with the same name but
            // a different value or flags is still followed by the extra one.
            if (!newCookies.contains(cookie)) {
                newCookies.add(cookie);
            }
        }
        return newCookies;
    }

    public synchronized void clear() {
        hostCookies.clear();
        extraCookies.clear();
    }

    public synchronized void addCookie(String name, String value) {
        DuerLog.i("CookieJarImpl", "name=" + name);
        // A null or empty name or value is logged and dropped. An existing name is overwritten.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            extraCookies.put(name, value);
        } else {
            DuerLog.e("CookieJarImpl", "cookie name or value is null");
        }
    }

}
