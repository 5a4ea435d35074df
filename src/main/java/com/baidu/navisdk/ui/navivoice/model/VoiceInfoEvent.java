/*
 * Carries only a success flag for one voice-info event, set at construction.
 */
package com.baidu.navisdk.ui.navivoice.model;

public class VoiceInfoEvent {

    public VoiceInfoEvent(boolean succeed) {
        this.succeed = succeed;
    }

    /**
     * 本次事件是否成功
     */
    public boolean succeed;

}
