/*
 * Push that the talk ended; ignored while we hold the mic.
 */
package com.baidu.navi.intercom.event;

public class PushStopTalkEvent extends IEvent {

    public PushStopTalkEvent() {
        this.type = Constant.PUSH_STOP_TALK;
        this.tag = "push stop talk";
    }
}
