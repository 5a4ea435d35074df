package com.baidu.duer.dcs.devicemodule.system.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's ThrowException payload: the cloud's error code and description.
 */
public class ThrowExceptionPayload extends Payload {
    public enum Code {
        INVALID_REQUEST_EXCEPTION, UNAUTHORIZED_REQUEST_EXCEPTION, THROTTLING_EXCEPTION,
        INTERNAL_SERVICE_EXCEPTION, NA
    }

    private Code code;
    private String description;

    public Code getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ThrowExceptionPayload{code=" + code + ", description=" + description + "}";
    }
}
