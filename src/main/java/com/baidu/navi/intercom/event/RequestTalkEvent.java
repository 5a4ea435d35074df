/*
 * Starts a talk request; vTrigger, if set, stays disabled until the request finishes.
 */
package com.baidu.navi.intercom.event;

import android.view.View;

public class RequestTalkEvent extends IEvent {

    public View vTrigger;

    public RequestTalkEvent() {
        this.type = Constant.REQUEST_TALK_START;
        this.tag = "request talk start";
    }
}
