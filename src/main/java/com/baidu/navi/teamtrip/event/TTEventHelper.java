/*
 * Static entry points that wrap each team or member change in its own event object and post it on
 * the default greenrobot EventBus, so callers never build events or touch the bus themselves. Team
 * attribute changes share TeamStatusChangeEvent and differ only by a TTConstant type code. Member
 * changes each get a dedicated event class holding the model. Subscribers tell the kinds apart by
 * event class and, for team status, by getType.
 */
package com.baidu.navi.teamtrip.event;

import com.baidu.navi.teamtrip.constant.TTConstant;
import com.baidu.navi.teamtrip.module.TTMemberModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TTEventHelper {

    public static void notifyTeamNameChange() {
        TeamStatusChangeEvent teamEvent = new TeamStatusChangeEvent(TTConstant.TYPE_TEAM_NAME);
        EventBus.getDefault().post(teamEvent);
    }

    public static void notifyTeamExpireTimeChange() {
        TeamStatusChangeEvent teamEvent = new TeamStatusChangeEvent(TTConstant.TYPE_TEAM_EXPIRE_TIME);
        EventBus.getDefault().post(teamEvent);
    }

    public static void notifyTeamDestinationChange() {
        TeamStatusChangeEvent teamEvent = new TeamStatusChangeEvent(TTConstant.TYPE_TEAM_DESTINATION);
        EventBus.getDefault().post(teamEvent);
    }

    public static void notifyTeamMemberCountChange() {
        TeamStatusChangeEvent teamEvent = new TeamStatusChangeEvent(TTConstant.TYPE_TEAM_MEMBER_COUNT);
        EventBus.getDefault().post(teamEvent);
    }

    /**
     * Posts TYPE_TEAM_MEMBER_SIZE (3), the member limit, which is separate from the current member
     * count that notifyTeamMemberCountChange posts as 2.
     */
    public static void notifyTeamSizeChange() {
        TeamStatusChangeEvent teamEvent = new TeamStatusChangeEvent(TTConstant.TYPE_TEAM_MEMBER_SIZE);
        EventBus.getDefault().post(teamEvent);
    }

    public static void notifyMemberAdd(TTMemberModel model, int reason) {
        MemberAddEvent memberEvent = new MemberAddEvent(model, reason);
        EventBus.getDefault().post(memberEvent);
    }

    public static void notifyMemberRemove(TTMemberModel model, int reason) {
        MemberRemoveEvent memberEvent = new MemberRemoveEvent(model, reason);
        EventBus.getDefault().post(memberEvent);
    }
    
    /**
     * The team name travels with the reason so subscribers can name the team that was left or
     * dissolved.
     */
    public static void notifyTeamClear(int reason, String teamName) {
        TeamClearEvent clearEvent = new TeamClearEvent(reason, teamName);
        EventBus.getDefault().post(clearEvent);
    }
    
    public static void notifyTeamCodeChange() {
    }
    
    public static void notifyCodeExpireChange() {
    }
    
    public static void notifyMemberNicknameChange(TTMemberModel model) {
        MemberNicknameChangeEvent memberEvent = new MemberNicknameChangeEvent(model);
        EventBus.getDefault().post(memberEvent);
    }

    public static void notifyMemberLocationChange(TTMemberModel model) {
        MemberLocationChangeEvent memberEvent = new MemberLocationChangeEvent(model);
        EventBus.getDefault().post(memberEvent);
    }

    /**
     * The list reference reaches subscribers uncopied.
     */
    public static void notifyMultiMemberLocationChange(ArrayList<TTMemberModel> list) {
        MultiMemberLocationChangeEvent memberEvent = new MultiMemberLocationChangeEvent(list);
        EventBus.getDefault().post(memberEvent);
    }

    public static void notifyMemberOnlineStatusChange(TTMemberModel model) {
        MemberOnlineStatusChangeEvent memberEvent = new MemberOnlineStatusChangeEvent(model);
        EventBus.getDefault().post(memberEvent);
    }

    public static void notifyMemberSelectStatusChange(TTMemberModel model) {
        MemberSelectedEvent memberEvent = new MemberSelectedEvent(model);
        EventBus.getDefault().post(memberEvent);
    }

    /**
     * TeamUpdateEvent carries no data, so it only signals that team state changed.
     */
    public static void notifyTeamUpdate() {
        TeamUpdateEvent updateEvent = new TeamUpdateEvent();
        EventBus.getDefault().post(updateEvent);
    }

    /**
     * 车队对讲状态变化时通知事件
     */
    public static void notifyIntercomDirty() {
        // Like TeamUpdateEvent, this event holds no fields and only marks the intercom state as
        // changed.
        IntercomDirtyEvent intercomDirtyEvent = new IntercomDirtyEvent();
        EventBus.getDefault().post(intercomDirtyEvent);
    }
}
