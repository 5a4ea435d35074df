// Stand-in for the DuerOS SDK's HTTP call handle (the maker's SDK, not served): the method and parameters of a request.
package com.baidu.duer.dcs.http;

public class HttpCall {
    public final String method;
    public final HttpRequestParams params;

    public HttpCall(String method, HttpRequestParams params) {
        this.method = method;
        this.params = params;
    }
}
