/*
 * Marks speech prepared, but only when our talk state is PREPARING.
 */
package com.baidu.navi.intercom.event;

public class RequestMicSuccessEvent extends IEvent {

    public RequestMicSuccessEvent() {
        this.type = Constant.REQUEST_MIC_SUCCESS;
        this.tag = "request mic success";
    }
}
