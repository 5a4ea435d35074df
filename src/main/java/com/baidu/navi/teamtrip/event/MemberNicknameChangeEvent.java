/*
 * Event carrying one member whose nickname changed, posted by
 * TTEventHelper.notifyMemberNicknameChange.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

public class MemberNicknameChangeEvent {
    private TTMemberModel member;

    public MemberNicknameChangeEvent(TTMemberModel member) {
        this.member = member;
    }

    public TTMemberModel getMember() {
        return member;
    }
}
