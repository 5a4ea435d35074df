package com.baidu.navi.intercom.event;

/**
 * Handled only right after STOP_TALK_START; clears holder just as success does, then runs mExtraAction.
 */
public class StopTalkFailEvent extends IEvent {

    public int code;
    public String message;
    public Runnable mExtraAction;


    public StopTalkFailEvent() {
        this.type = Constant.STOP_TALK_FAIL;
        this.tag = "stop talk fail";
    }
}
