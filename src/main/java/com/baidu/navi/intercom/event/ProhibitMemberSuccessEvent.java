/*
 * Prohibit-member success; IntercomStateFlow.run only records its type as mLastOpr.
 */
package com.baidu.navi.intercom.event;

public class ProhibitMemberSuccessEvent extends IEvent {

    public ProhibitMemberSuccessEvent() {
        this.type = Constant.PROHIBIT_MEMBER_SUCCESS;
        this.tag = "prohibit member success";
    }
}
