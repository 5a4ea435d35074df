/*
 * Event carrying a member who was added and a reason code, posted by
 * TTEventHelper.notifyMemberAdd; a join is code 0.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

public class MemberAddEvent {
    private TTMemberModel member;
    private int reason;

    public MemberAddEvent(TTMemberModel member, int reason) {
        this.member = member;
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public TTMemberModel getMember() {
        return member;
    }
}
