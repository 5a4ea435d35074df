// Stand-in for the DuerOS SDK's HTTP request parameters (the maker's SDK, not served): a plain value holder with its builder.
package com.baidu.duer.dcs.http;

import java.util.Map;

public class HttpRequestParams {
    public String url;
    public Map<String, String> headers;
    public Map<String, String> urlParams;
    public byte[] bodyByte;
    public Object tag;
    public long connectionTimeoutInMilliseconds;
    public long readHeadTimeoutInMilliseconds;
    public long readBodyTimeoutInMilliseconds;

    public static class Builder {
        private final HttpRequestParams p = new HttpRequestParams();

        public Builder url(String url) {
            p.url = url;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            p.headers = headers;
            return this;
        }

        public Builder urlParams(Map<String, String> urlParams) {
            p.urlParams = urlParams;
            return this;
        }

        public Builder bodyByte(byte[] body) {
            p.bodyByte = body;
            return this;
        }

        public Builder tag(Object tag) {
            p.tag = tag;
            return this;
        }

        public Builder connectionTimeoutInMilliseconds(long ms) {
            p.connectionTimeoutInMilliseconds = ms;
            return this;
        }

        public Builder readHeadTimeoutInMilliseconds(long ms) {
            p.readHeadTimeoutInMilliseconds = ms;
            return this;
        }

        public Builder readBodyTimeoutInMilliseconds(long ms) {
            p.readBodyTimeoutInMilliseconds = ms;
            return this;
        }

        public HttpRequestParams build() {
            return p;
        }
    }
}
