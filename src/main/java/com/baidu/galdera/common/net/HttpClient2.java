package com.baidu.galdera.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client for its servers: GET or form POST, answered on the main thread through
 * {@link RequestCallback}. The setting "galdera.server.host" (a system property such as
 * http://127.0.0.1:8090, default this machine) sends every request to that host instead, keeping path and query.
 */
public final class HttpClient2 {

    public static final String SERVER_PROPERTY = "galdera.server.host";

    private static final MemoryCookieJar COOKIES = new MemoryCookieJar();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(COOKIES)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static Handler sMainHandler;

    private HttpClient2() {
    }

    /** GET of the url. */
    public static void request(String url, RequestCallback callback) {
        get(url, null, callback);
    }

    /** Form POST of the params. */
    public static void request(String url, Map<String, String> params, RequestCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        HttpUrl httpUrl = target(url);
        if (httpUrl == null) {
            deliverError(callback, "-1", "bad url: " + url);
            return;
        }
        send(new Request.Builder().url(httpUrl).post(body.build()).build(), callback);
    }

    public static void requestWithParams(String url, Map<String, String> params, RequestCallback callback) {
        request(url, params, callback);
    }

    public static void get(String url, RequestCallback callback) {
        get(url, null, callback);
    }

    /** GET with the params added to the query. */
    public static void get(String url, Map<String, String> params, RequestCallback callback) {
        HttpUrl httpUrl = target(url);
        if (httpUrl == null) {
            deliverError(callback, "-1", "bad url: " + url);
            return;
        }
        if (params != null) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
            httpUrl = b.build();
        }
        send(new Request.Builder().url(httpUrl).get().build(), callback);
    }

    public static void setCookie(String name, String value, String host) {
        HttpUrl url = HttpUrl.parse(host);
        COOKIES.addCookie(name, value, url != null ? url.host() : host);
    }

    public static void cancelAll() {
        CLIENT.dispatcher().cancelAll();
    }

    public static HttpUrl target(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        String server = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8090");
        if (httpUrl == null || server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl host = HttpUrl.parse(server);
        if (host == null) {
            return httpUrl;
        }
        return httpUrl.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }

    private static void send(Request request, final RequestCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, "-1", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() != null ? response.body().string() : "";
                final Map<String, String> cookies = new HashMap<String, String>();
                List<String> setCookies = response.headers("Set-Cookie");
                for (String c : setCookies) {
                    int eq = c.indexOf('=');
                    int end = c.indexOf(';');
                    if (eq > 0) {
                        cookies.put(c.substring(0, eq), c.substring(eq + 1, end > eq ? end : c.length()));
                    }
                }
                response.close();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        callback.onCookies(cookies);
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(code, body);
                        } else {
                            callback.onError(String.valueOf(code), body);
                        }
                    }
                });
            }
        });
    }

    private static void deliverError(final RequestCallback callback, final String code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    private static synchronized void post(Runnable r) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(r);
    }
}
