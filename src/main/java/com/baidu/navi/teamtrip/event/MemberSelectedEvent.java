/*
 * Event carrying the member whose selection state changed, posted by
 * notifyMemberSelectStatusChange.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

public class MemberSelectedEvent {
    private TTMemberModel member;

    public MemberSelectedEvent(TTMemberModel member) {
        this.member = member;
    }

    public TTMemberModel getMember() {
        return member;
    }
}
