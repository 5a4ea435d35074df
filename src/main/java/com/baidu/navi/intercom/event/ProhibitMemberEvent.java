/*
 * Prohibit-member start; IntercomStateFlow.run only records it as mLastOpr.
 */
package com.baidu.navi.intercom.event;

public class ProhibitMemberEvent extends IEvent {

    public ProhibitMemberEvent() {
        this.type = Constant.PROHIBIT_MEMBER_START;
        this.tag = "prohibit member start";
    }
}
