/*
 * Successful stop reply; mExtraAction runs after status, holder, countdown and sending are
 * cleared.
 */
package com.baidu.navi.intercom.event;

public class StopTalkSuccessEvent extends IEvent {

    public Runnable mExtraAction;

    public StopTalkSuccessEvent() {
        this.type = Constant.STOP_TALK_SUCCESS;
        this.tag = "stop talk success";
    }
}
