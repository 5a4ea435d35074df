package com.baidu.duer.dcs.devicemodule.httprequest.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's HttpRequestFailed event payload.
 */
public class HttpRequestFailedPayload extends Payload {
    public String token;
    public String reason;
    public String errorMessage;
}
