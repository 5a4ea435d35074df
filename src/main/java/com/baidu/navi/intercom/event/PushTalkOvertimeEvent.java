/*
 * Push that talk time ran out; resets status and clears any holder.
 */
package com.baidu.navi.intercom.event;

public class PushTalkOvertimeEvent extends IEvent {

    public PushTalkOvertimeEvent() {
        this.type = Constant.PUSH_TALK_OVERTIME;
        this.tag = "push talk overtime";
    }
}
