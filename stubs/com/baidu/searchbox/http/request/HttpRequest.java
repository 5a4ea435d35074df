// Stand-in for the mini-app SDK's HTTP request (the SDK's network stack is not here): nothing is sent; every request
// fails at once with "no network".
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.callback.ResponseCallback;

import java.io.IOException;

public class HttpRequest {
    final String url;

    HttpRequest(String url) {
        this.url = url;
    }

    public void executeAsync(ResponseCallback callback) {
        if (callback != null) {
            callback.onFail(new IOException("no network for " + url));
        }
    }
}
