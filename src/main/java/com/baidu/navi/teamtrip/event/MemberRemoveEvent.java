/*
 * Event carrying a removed member and a reason code, posted by notifyMemberRemove; TTConstant
 * gives kick as 1 and quit as 0.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

public class MemberRemoveEvent {
    private TTMemberModel member;
    private int reason;

    public MemberRemoveEvent(TTMemberModel member, int reason) {
        this.member = member;
        this.reason = reason;
    }

    public TTMemberModel getMember() {
        return member;
    }
    
    public int getReason() {
        return reason;
    }

}
