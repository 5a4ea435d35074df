package com.baidu.shortvideocore.exception;

/** A call to the short-video player with a missing or wrong parameter (no context, no uri …). */
public class ShortVideoParamException extends Exception {
    public ShortVideoParamException(String message) {
        super(message);
    }
}
