package com.baidu.duer.dcs.devicemodule.httprequest.message;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.Map;

/**
 * Stand-in for the DuerOS SDK's DoHttpRequest payload: an HTTP request the cloud asks the device to
 * make.
 */
public class HttpRequestPayload extends Payload {
    public String token;
    public String url;
    public String method;
    public Map<String, String> headers;
    public Body body;
    public int connectionTimeoutInMilliseconds;
    public int readTimeoutInMilliseconds;

    public static class Body {
        public String dataType;
        public String data;
    }
}
