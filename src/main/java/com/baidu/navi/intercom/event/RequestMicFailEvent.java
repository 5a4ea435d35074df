/*
 * Carries a code and message; IntercomStateFlow takes no action on it beyond recording its type.
 */
package com.baidu.navi.intercom.event;

public class RequestMicFailEvent extends IEvent {

    public int code;
    public String message;

    public RequestMicFailEvent() {
        this.type = Constant.REQUEST_MIC_FAIL;
        this.tag = "request mic fail";
    }
}
