package com.baidu.duer.dcs.devicemodule.httprequest.message;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.Map;

/**
 * Stand-in for the DuerOS SDK's HttpRequestSucceeded event payload: the answer's code, headers and
 * body.
 */
public class HttpRequestSucceededPayload extends Payload {
    public String token;
    public String code;
    public Map<String, String> headers;
    public Body body;

    public static class Body {
        public String dataType;
        public String data;
    }
}
