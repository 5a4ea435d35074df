/*
 * Keeps an in-memory set of cookies that OkHttp attaches to every request, whatever the URL.
 * Cookies enter only through addCookie, because saveFromResponse stores nothing. The list is
 * synchronized, and loadForRequest hands out a copy, so later additions don't change a list that
 * was already returned.
 */
package com.baidu.galdera.common.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

final class MemoryCookieJar implements CookieJar {
    List<Cookie> cookies;

    public MemoryCookieJar() {
        cookies = Collections.synchronizedList(new ArrayList<Cookie>());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return new ArrayList<Cookie>(cookies);
    }

    public void addCookie(String name, String value, String domain) {
        Cookie c = new Cookie.Builder().name(name).value(value).domain(domain).build();
        upsertCookie(c);
    }

    public void clear() {
        cookies.clear();
    }

    /**
     * Keeps one cookie per name, ignoring domain, by removing the old cookie and appending the new
     * one, so a replaced cookie moves to the end; adding sid=1 then sid=2 leaves only sid=2.
     */
    private void upsertCookie(Cookie c) {
        boolean find = false;
        Cookie item = null;
        for (Cookie cc : cookies) {
            if (TextUtils.equals(cc.name(), c.name())) {
                item = cc;
                find = true;
                break;
            }
        }

        if (!find) {
            cookies.add(c);
        } else {
            cookies.remove(item);
            cookies.add(c);
        }
    }
}
