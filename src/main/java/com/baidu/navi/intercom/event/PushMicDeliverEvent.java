/*
 * Push naming a new mic holder and chat id; ignored when the holder is our own account.
 */
package com.baidu.navi.intercom.event;

public class PushMicDeliverEvent extends IEvent {

    public int chatId;
    public String holder;

    public PushMicDeliverEvent() {
        this.type = Constant.PUSH_MIC_DELIVER;
        this.tag = "push mic deliver";
    }
}
