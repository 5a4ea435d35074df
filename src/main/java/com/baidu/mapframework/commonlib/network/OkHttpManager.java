/*
 * Holds the app-wide OkHttpClient as an enum singleton. It is built once with a DNS resolver that
 * prefers an address from DNSProxyManager, a cookie jar backed by the WebView CookieManager, and
 * 10000 ms connect, read and write timeouts. addInteceptor swaps in a new client, while getClient
 * and newBuilder hand out the current client or a builder from it. Callers that keep a client they
 * got earlier don't see interceptors added later, so interceptors should be added before such
 * clients are taken.
 */
package com.baidu.mapframework.commonlib.network;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.baidu.platform.comapi.network.DNSProxyManager;
import com.baidu.platform.comapi.network.DNSProxyUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public enum OkHttpManager {

    INSTANCE;
    public static final int DEFAULT_TIME_OUT = 10 * 1000;
    private OkHttpClient okHttpClient;

    /**
     * Runs once, when the enum constant is created.
     */
    OkHttpManager(){
        init();
    }
    private synchronized void init(){
        if(okHttpClient == null){
            okHttpClient = new OkHttpClient.Builder()
                    .dns(new MyDns())
                    .cookieJar(new WebViewCookieHandler())
                    .connectTimeout((long)DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout((long)DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout((long)DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    public synchronized void addInteceptor(Interceptor interceptor) {
        // OkHttpClient is immutable, so adding an interceptor means building a new client from the
        // current one's builder, which keeps earlier interceptors.
        okHttpClient = okHttpClient.newBuilder().addInterceptor(interceptor).build();
    }

    public synchronized OkHttpClient getClient(){
        return okHttpClient;
    }

    public synchronized OkHttpClient.Builder newBuilder(){
        return okHttpClient.newBuilder();
    }

    /**
     * Each cookie from a response is written under the full request URL. For a request, the
     * CookieManager's string for that URL is split on ';' and each piece is parsed against the
     * URL; pieces that fail to parse are dropped. For example, "a=1; b=2" yields the pieces "a=1"
     * and " b=2".
     */
    private class WebViewCookieHandler implements CookieJar {
        // Shares cookies with the WebView's CookieManager.
        private CookieManager mCookieManager = CookieManager.getInstance();

        @Override
        public void saveFromResponse(HttpUrl url,List<Cookie> cookies) {
            String urlString = url.toString();

            for (Cookie cookie : cookies) {
                mCookieManager.setCookie(urlString, cookie.toString());
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            String urlString = url.toString();

            String cookiesString = mCookieManager.getCookie(urlString);

            // A null or empty cookie string gives an empty list.
            if (!TextUtils.isEmpty(cookiesString)) {
                String[] cookieHeaders = cookiesString.split(";");
                List<Cookie> cookies = new ArrayList<Cookie>();

                for (String header : cookieHeaders) {
                    Cookie cookie = Cookie.parse(url,header);
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
                return cookies;
            }
            return Collections.emptyList();
        }
    }
    private class MyDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // A non-empty address from the proxy becomes the only result, and an empty one falls
            // back to the system resolver. An UnknownHostException from getByName reaches the
            // caller.
            String ip = DNSProxyUtils.formatIP(DNSProxyManager.getInstance().getIP(hostname));
            List<InetAddress> inetAddresses = null;
            if (!TextUtils.isEmpty(ip)) {
                inetAddresses = new ArrayList<>();
                inetAddresses.add(InetAddress.getByName(ip));
            } else {
                inetAddresses = SYSTEM.lookup(hostname);
            }
            return inetAddresses;
        }
    }
}
