/*
 * Exception that wraps a failure's cause with a numeric code and a display message, which is
 * assigned after construction.
 */
package com.baidu.naviauto.retrofit.exception;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;
    ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
