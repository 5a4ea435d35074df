package com.baidu.duer.dcs.util.http;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for the DuerOS SDK's HTTP/1.1 response read off the long link: status line, headers,
 * and the body stream that follows them.
 */
public class HttpResponse {
    public static class StatusLine {
        public String protocol;
        public int code;
        public String message;
    }

    public StatusLine statusLine = new StatusLine();
    public Map<String, String> headers;
    public InputStream body;
}
