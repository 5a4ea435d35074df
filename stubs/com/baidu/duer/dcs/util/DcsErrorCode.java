package com.baidu.duer.dcs.util;

/**
 * Stand-in for the DuerOS SDK's error code: an error, a finer sub-error and a message.
 */
public class DcsErrorCode {
    public int error;
    public int subError;
    public String errorMsg;
    public String rawMessage;

    public DcsErrorCode() {
    }

    public DcsErrorCode(int error, String errorMsg) {
        this.error = error;
        this.errorMsg = errorMsg;
    }

    public DcsErrorCode(int error, int subError, String errorMsg) {
        this.error = error;
        this.subError = subError;
        this.errorMsg = errorMsg;
    }

    public DcsErrorCode(int error, int subError, String errorMsg, String rawMessage) {
        this(error, subError, errorMsg);
        this.rawMessage = rawMessage;
    }

    @Override
    public String toString() {
        return "DcsErrorCode{error=" + error + ", subError=" + subError + ", errorMsg=" + errorMsg + "}";
    }
}
