/*
 * Seeds intercom data from talkState. A null talkState is still passed on; only the chat id log is
 * skipped.
 */
package com.baidu.navi.intercom.event;

import com.baidu.naviauto.retrofit.entity.TalkState;

public class TalkStateInitEvent extends IEvent {

    public TalkState talkState;

    public TalkStateInitEvent() {
        this.type = Constant.INIT_TALK_STATE;
        this.tag = "talk state init";
    }
}
