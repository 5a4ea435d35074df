/*
 * Carries a fail code and message; IntercomStateFlow.run only records its type as mLastOpr.
 */
package com.baidu.navi.intercom.event;

public class ProhibitMemberFailEvent extends IEvent {

    public int code;
    public String message;

    public ProhibitMemberFailEvent() {
        this.type = Constant.PROHIBIT_MEMBER_FAIL;
        this.tag = "prohibit member fail";
    }
}
