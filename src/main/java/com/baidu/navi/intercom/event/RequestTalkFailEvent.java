/*
 * Carries the server fail code and message; code 4000 is only logged, and any other code shows a
 * toast.
 */
package com.baidu.navi.intercom.event;

public class RequestTalkFailEvent extends IEvent {

    public int code;
    public String message;

    public RequestTalkFailEvent() {
        this.type = Constant.REQUEST_TALK_FAIL;
        this.tag = "request talk fail";
    }
}
