/*
 * Static front for a pluggable NetworkProvider that adds cookie handling: before a request it puts
 * the cookie stored for the URL into a Cookie header, and after a response it passes any
 * Set-Cookie header to CookieUtils. The provider given to setProvider is shared by all calls.
 * Until it is set, or after release, async requests are dropped without calling the listener,
 * requestSync returns null and downloadFile fails at once. requestAsyncRaw skips both cookie steps
 * and accepts a null listener.
 */
package com.baidu.atomlibrary.network;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.atomlibrary.util.CookieUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求适配层，负责自动管理cookie
 */

public class NetworkClient {
    private static NetworkProvider provider;

    public static void setProvider(NetworkProvider provider) {
        NetworkClient.provider = provider;
    }

    /**
     * 以异步方式发起网络请求
     *
     * @param body                  body字符串
     * @param bodyStream            body流
     * @param urlRequestCancelTag   用于取消请求
     */
    public static void requestAsync(String method, String url, @Nullable final Map<String, String> headers,
                                    @Nullable String body, @Nullable final InputStream bodyStream,
                                    Object urlRequestCancelTag, final ResponseCallback2 asyncNetworkListener) {
        if (provider != null) {
            // The Cookie header may be written into the caller's own headers map; see
            // addCookieHeader.
            Map<String, String> addedHeaders = addCookieHeader(headers, CookieUtils.getCookie(url));
            provider.requestAsync(method, url, addedHeaders, body, bodyStream,
                    urlRequestCancelTag, new ResponseCallback2() {
                        @Override
                        public void onFailure(IOException e) {
                            // asyncNetworkListener must be non-null here, since both paths call it
                            // without a check.
                            asyncNetworkListener.onFailure(e);
                        }

                        @Override
                        public void onResponse(NetworkResponse2 result) throws IOException {
                            // Cookies are synced before the listener runs, so any request it makes
                            // from this callback already carries them.
                            String setCookieHeader = getSetCookieHeader(result.headers);
                            if (setCookieHeader != null) {
                                CookieUtils.syncCookie(url, setCookieHeader);
                            }
                            asyncNetworkListener.onResponse(result);
                        }
                    });
        }
    }

    /**
     * 以异步方式发起网络请求，不处理cookie，回调可以为null
     */
    public static void requestAsyncRaw(String method, String url, @Nullable final Map<String, String> headers,
                                       @Nullable String body, @Nullable final InputStream bodyStream,
                                       Object urlRequestCancelTag, final ResponseCallback2 asyncNetworkListener) {
        if (provider != null) {

            provider.requestAsync(method, url, headers, body, bodyStream,
                    urlRequestCancelTag, new ResponseCallback2() {
                        @Override
                        public void onFailure(IOException e) {
                            if (asyncNetworkListener != null) {
                                asyncNetworkListener.onFailure(e);
                            }
                        }

                        @Override
                        public void onResponse(NetworkResponse2 result) throws IOException {
                            if (asyncNetworkListener != null) {
                                asyncNetworkListener.onResponse(result);
                            }
                        }
                    });
        }
    }

    /**
     * 以阻塞同步方式发起网络请求
     *
     * @param body                  body字符串
     * @param bodyStream            body流
     * @param urlRequestCancelTag   用于取消请求
     * @return 请求结果，未初始化或请求无结果时为null
     */
    public static NetworkResponse2 requestSync(String method, String url, @Nullable Map<String, String> headers,
                                               @Nullable String body, @Nullable InputStream bodyStream, Object urlRequestCancelTag) {
        if (provider != null) {
            Map<String, String> addedHeaders = addCookieHeader(headers, CookieUtils.getCookie(url));
            NetworkResponse2 networkResponse = provider.requestSync(method, url, addedHeaders, body, bodyStream,
                    urlRequestCancelTag);
            // A null result from the provider is returned as is, with no cookie sync.
            if (networkResponse == null) {
                return null;
            }
            String setCookieHeader = getSetCookieHeader(networkResponse.headers);
            if (setCookieHeader != null) {
                CookieUtils.syncCookie(url, setCookieHeader);
            }
            return networkResponse;
        }
        return null;
    }

    /**
     * 下载文件
     */
    public static void downloadFile(String url, DownloadCallback downloadCallback) {
        if (provider != null) {
            provider.downloadFile(url, downloadCallback);
        } else {
            // Without a provider, the failure is reported synchronously on the calling thread.
            downloadCallback.onFailure(new IOException("atomNetWork not init correctly!"));
        }
    }

    public static boolean isInitialized() {
        return provider != null;
    }

    @Nullable
    private static String getSetCookieHeader(Map<String, String> headers) {
        if (headers != null) {
            if (headers.containsKey("Set-Cookie")) {
                return headers.get("Set-Cookie");
            } else if (headers.containsKey("set-cookie")) {
                return headers.get("set-cookie");
            }
        }
        return null;
    }

    /**
     * A null or empty cookie returns headers untouched, so the result may be null. Otherwise the
     * caller's map itself gets the Cookie entry, which replaces any existing one, and a new
     * HashMap is made only when headers is null.
     */
    private static Map<String, String> addCookieHeader(Map<String, String> headers, String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return headers;
        }
        Map<String, String> addedHeaders = headers;
        if (addedHeaders == null) {
            addedHeaders = new HashMap<String, String>();
        }
        // 写入Cookie请求头
        addedHeaders.put("Cookie", cookie);
        return addedHeaders;
    }

    /**
     * After this, isInitialized returns false and every request method behaves as it did before
     * setProvider.
     */
    public static void release() {
        if (isInitialized()) {
            provider = null;
        }
    }

}
