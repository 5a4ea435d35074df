/*
 * Event carrying a batch of members whose locations changed together. The caller's list is stored
 * and returned as is, so later changes to it reach subscribers.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

import java.util.ArrayList;

public class MultiMemberLocationChangeEvent {
    private ArrayList<TTMemberModel> memberList;

    public MultiMemberLocationChangeEvent(ArrayList<TTMemberModel> list) {
        this.memberList = list;
    }

    public ArrayList<TTMemberModel> getMemberList() {
        return memberList;
    }
}
