/*
 * Carries the server TalkState whose chat id and holder are stored, but only while our state is
 * REQUESTING.
 */
package com.baidu.navi.intercom.event;

import com.baidu.naviauto.retrofit.entity.TalkState;

public class RequestTalkSuccessEvent extends IEvent {

    public TalkState talkState;

    public RequestTalkSuccessEvent() {
        this.type = Constant.REQUEST_TALK_SUCCESS;
        this.tag = "request talk success";
    }
}
