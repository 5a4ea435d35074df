/*
 * Event holding an integer code and a message, both set once in the constructor and only read
 * afterwards through the two getters.
 */
package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;

/**
 * <p>Title: ErrorEvent</p>
 */
public class ErrorEvent extends BaseEvent {

    private int code;
    private String message;

    public ErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
