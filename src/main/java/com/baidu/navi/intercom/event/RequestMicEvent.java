/*
 * Starts the send chain; the matching success is accepted only in PREPARING.
 */
package com.baidu.navi.intercom.event;

public class RequestMicEvent extends IEvent {

    public RequestMicEvent() {
        this.type = Constant.REQUEST_MIC_START;
        this.tag = "request mic start";
    }
}
