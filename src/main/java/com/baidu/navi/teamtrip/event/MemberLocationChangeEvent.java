/*
 * Event carrying one member whose location changed, posted by
 * TTEventHelper.notifyMemberLocationChange.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

public class MemberLocationChangeEvent {
    private TTMemberModel member;

    public MemberLocationChangeEvent(TTMemberModel member) {
        this.member = member;
    }

    public TTMemberModel getMember() {
        return member;
    }
}
