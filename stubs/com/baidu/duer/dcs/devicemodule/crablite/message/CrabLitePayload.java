package com.baidu.duer.dcs.devicemodule.crablite.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's debugger event payload: the token of the log request and, when it
 * failed, why.
 */
public class CrabLitePayload extends Payload {
    public String token;
    public String errorCode;
    public String errorMessage;

    public CrabLitePayload(String token) {
        this.token = token;
    }

    public CrabLitePayload(String token, String errorCode, String errorMessage) {
        this.token = token;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
