// Stand-in for the DuerOS SDK's HTTP agent (the maker's SDK, not served). There is no DuerOS server here:
// every request fails at once to its callback with an IOException; nothing is sent.
package com.baidu.duer.dcs.http;

import com.baidu.duer.dcs.http.callback.HttpCallback;

import java.io.IOException;

public class HttpAgent {
    private static final HttpAgent INSTANCE = new HttpAgent();

    public static HttpAgent getInstance() {
        return INSTANCE;
    }

    public void get(HttpRequestParams params, HttpCallback callback) {
        simpleRequest("GET", params, callback);
    }

    public void post(HttpRequestParams params, HttpCallback callback) {
        simpleRequest("POST", params, callback);
    }

    public void simpleRequest(String method, HttpRequestParams params, HttpCallback callback) {
        if (callback != null) {
            callback.onError(new HttpCall(method, params), new IOException("no DuerOS server: " + method + " "
                    + (params == null ? null : params.url)), 0);
        }
    }

    public void cancelRequest(Object tag) {
    }
}
