/*
 * Event carrying one member whose online state changed, posted by
 * TTEventHelper.notifyMemberOnlineStatusChange.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

public class MemberOnlineStatusChangeEvent {
    private TTMemberModel member;

    public MemberOnlineStatusChangeEvent(TTMemberModel member) {
        this.member = member;
    }

    public TTMemberModel getMember() {
        return member;
    }
}
