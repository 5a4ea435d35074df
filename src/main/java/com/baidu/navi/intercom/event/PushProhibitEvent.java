/*
 * Push that passes memberList to addInvalidMember when prohibit is true, and to
 * removeInvalidMember otherwise.
 */
package com.baidu.navi.intercom.event;

import com.baidu.navi.teamtrip.module.TTMemberModel;

import java.util.ArrayList;

public class PushProhibitEvent extends IEvent {

    public boolean prohibit;
    public ArrayList<TTMemberModel> memberList;

    public PushProhibitEvent() {
        this.type = Constant.PUSH_PROHIBIT;
        this.tag = "push prohibit";
    }
}
