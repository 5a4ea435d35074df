// Stand-in for the mini-app SDK's HTTP request builder (the SDK's network stack is not here).
package com.baidu.searchbox.http.request;

public class HttpRequestBuilder {
    private final String url;

    public HttpRequestBuilder(String url) {
        this.url = url;
    }

    public HttpRequest build() {
        return new HttpRequest(url);
    }
}
