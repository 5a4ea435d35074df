/*
 * Asks to stop our own talk. onSuccessAction or onFailAction runs after the reply, and
 * onDiscardAction runs when intercom is disabled.
 */
package com.baidu.navi.intercom.event;

import android.view.View;

public class StopTalkEvent extends IEvent {

    public View vTrigger;
    public Runnable onSuccessAction;
    public Runnable onFailAction;
    public Runnable onDiscardAction;

    public StopTalkEvent() {
        this.type = Constant.STOP_TALK_START;
        this.tag = "stop talk start";
    }
}
