/*
 * Holds one in-memory team model for a team trip and announces most changes to it through
 * TTEventHelper. A team arrives as a TTTeamModel, built by TTModelParser, through initTeamModel or
 * updateTeam. Both copy it, stamp member activity times, push the talk state into
 * IntercomStateFlow, and on a fresh join also enter the team state. Nearly every getter and
 * modifier first calls teamNull, so until a team with a nonzero member count is loaded, or after
 * clearTeam drops it, they return empty defaults or do nothing. Presence follows one rule: another
 * member whose last activity is 21 or more seconds old is offline. Talk-state and prohibit changes
 * only set a dirty flag, which intercomNotify turns into a single event.
 */
package com.baidu.navi.teamtrip.module;

import android.util.Log;

import com.baidu.navi.intercom.SpeechState;
import com.baidu.navi.intercom.event.TalkStateInitEvent;
import com.baidu.navi.intercom.fsm.IntercomStateFlow;
import com.baidu.navi.teamtrip.TTStateHelper;
import com.baidu.navi.teamtrip.event.TTEventHelper;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navi.teamtrip.utils.LogUtil;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.naviauto.retrofit.entity.TalkState;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;

import java.util.ArrayList;
import java.util.List;

public class TTModelManager {

    private static final String TAG = TTModelManager.class.getSimpleName();

    /**
     * The nested holder class makes the JVM create the instance once, on the first call to
     * instance(), without explicit locking.
     */
    private static class Holder {
        private static final TTModelManager HOLDER = new TTModelManager();
    }

    public static TTModelManager instance() {
        return Holder.HOLDER;
    }

    /**
     * Starts as an empty model whose member count is 0, so teamNull reports no team until
     * initTeamModel replaces it; clearTeam later sets it to null.
     */
    private TTTeamModel mTeamModel = new TTTeamModel();

    private TTModelManager() {
    }

    /**
     * 初始化一支车队
     *
     * @param team      队伍模型
     * @param talkState 对讲模型
     */
    public void initTeamModel(TTTeamModel team, TalkState talkState) {
        // The join path: like updateTeam it loads the model and talk state, but it also switches
        // TTStateHelper into the team state.
        initTeamModel(team, talkState, true);
    }

    private void initTeamModel(TTTeamModel team, TalkState talkState, boolean enterTeam) {
        if (team == null) {
            LogUtil.e(TAG, "initial team with null");
            printTeamProfile();
            return;
        }
        // copy() makes new lists but keeps the same member objects, so the activity and offline
        // stamping below also changes the members held by the caller's model.
        mTeamModel = team.copy();
        for (TTMemberModel member : mTeamModel.teamMembers) {
            // A missing activity time (0, which the parser produces when the server sends none) is
            // taken as now, so such a member does not start offline.
            if (member.lastActiveTime == 0) {
                member.lastActiveTime = System.currentTimeMillis() / 1000;
            }
            // 超过 21 秒未活跃的其他队员视为离线
            member.isOffline = !AccountUtils.isSelf(member.userId)
                    && System.currentTimeMillis() / 1000
                    - member.lastActiveTime >= 21L;
        }
        // The talk state reaches the intercom state machine on both the join and update paths,
        // after the new model is in place.
        TalkStateInitEvent mInitEvent = new TalkStateInitEvent();
        mInitEvent.talkState = talkState;
        IntercomStateFlow.instance().run(mInitEvent);
        if (enterTeam) {
            TTStateHelper.instance().enterTeam();
        }
    }

    //==============================================================================================
    /**
     * 获取队伍id
     * <p>
     * 如果队伍信息为 null 则返回空字符串
     *
     * @return 队伍id
     */
    public String getTeamId() {
        // teamNull is also true for a loaded model whose member count is 0, so such a team reads
        // as absent and every getter below falls back to its default the same way.
        if (teamNull()) {
            printTeamProfile();
            return "";
        }
        return mTeamModel.teamId;
    }

    /**
     * 获取队伍名称
     * <p>
     * 如果队伍信息为 null 则返回空字符串
     *
     * @return 队伍名称
     */
    public String getTeamName() {
        if (teamNull()) {
            printTeamProfile();
            return "";
        }
        return mTeamModel.teamName;
    }

    /**
     * 修改队伍名称
     *
     * @param teamName 队伍名称
     */
    public void modifyTeamName(String teamName) {
        if (teamName == null) {
            LogUtil.e(TAG, "modify team name with null");
            return;
        }
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        // Only an actual change of name is stored and announced; an equal name is ignored.
        if (!teamName.equals(getTeamName())) {
            mTeamModel.teamName = teamName;
            TTEventHelper.notifyTeamNameChange();
        }
    }

    /**
     * 获取队伍邀请码
     * <p>
     * 如果队伍信息为 null 则返回空字符串
     *
     * @return 队伍邀请码
     */
    public String getTeamCode() {
        if (teamNull()) {
            printTeamProfile();
            return "";
        }
        return mTeamModel.teamCode;
    }

    /**
     * 获取队伍到期时间
     * <p>
     * 如果队伍信息为 null 则返回空字符串
     *
     * @return 队伍到期时间
     */
    public String getTeamExpireTime() {
        if (teamNull()) {
            printTeamProfile();
            return "";
        }
        return mTeamModel.teamExpireTime;
    }

    /**
     * 获取队伍邀请码到期时间
     * <p>
     * 如果队伍信息为 null 则返回空字符串
     *
     * @return 队伍邀请码到期时间
     */
    public String getCodeExpireTime() {
        if (teamNull()) {
            printTeamProfile();
            return "";
        }
        return mTeamModel.codeExpireTime;
    }

    /**
     * 获取队伍队长Uid
     * <p>
     * 如果队伍信息为 null 则返回空字符串
     *
     * @return 队伍队长Uid
     */
    public String getTeamCreator() {
        if (teamNull()) {
            printTeamProfile();
            return "";
        }
        return mTeamModel.teamCreator;
    }

    /**
     * 是否为队长用户
     * <p>
     * 如果队伍信息为 null 则返回 false
     *
     * @return true 为队长
     */
    public boolean isTeamCreator() {
        if (teamNull()) {
            printTeamProfile();
            return false;
        }
        return mTeamModel.isTeamCreator;
    }

    /**
     * 获取队伍目的地
     * <p>
     * 如果队伍信息为 null 则返回 null
     *
     * @return 队伍目的地
     */
    public TTDestinationModel getTeamDestination() {
        if (teamNull()) {
            printTeamProfile();
            return null;
        }
        return mTeamModel.destination;
    }

    /**
     * 修改队伍目的地
     *
     * @param destination 目的地队伍模型
     */
    public void modifyTeamDestination(TTDestinationModel destination) {
        if (destination == null) {
            LogUtil.e(TAG, "modify team destination with null");
            return;
        }
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        // A copy is stored, so later changes to the caller's object, such as the coordinate
        // fill-in in TTModelParser, reach the team only through another call.
        mTeamModel.destination = destination.copy();
        TTEventHelper.notifyTeamDestinationChange();
    }

    /**
     * 更新目的地，不发通知
     *
     * @param destination 目的地队伍模型
     */
    public void updateDestination(TTDestinationModel destination) {
        // Stores a copy without firing an event; in TTModelParser it follows modifyTeamDestination
        // with the same model.
        mTeamModel.destination = destination.copy();
    }

    /**
     * 获取队员列表
     * <p>
     * 如果队伍信息为 null 则返回为空集合
     *
     * @return 队员列表
     */
    public ArrayList<TTMemberModel> getTeamMembers() {
        if (teamNull()) {
            printTeamProfile();
            return new ArrayList<>();
        }
        // Returns the live list, so a caller that adds or removes entries changes the team
        // directly, with no events and no count update.
        return mTeamModel.teamMembers;
    }

    /**
     * 获取队员数量
     * <p>
     * 如果队伍信息为 null 则返回 0
     *
     * @return 队员数量
     */
    public int getTeamMemberCount() {
        if (teamNull()) {
            printTeamProfile();
            return 0;
        }
        // The count is kept apart from the list size: it comes from the server and is moved by one
        // on each add or remove in this class.
        return mTeamModel.teamMemberCount;
    }

    /**
     * 获取队伍最大容量
     * <p>
     * 如果队伍信息为 null 则返回 0
     *
     * @return 队伍最大容量
     */
    public int getTeamMemberSize() {
        if (teamNull()) {
            printTeamProfile();
            return 0;
        }
        return mTeamModel.teamMemberSize;
    }

    /**
     * 修改队伍最大容量
     *
     * @param teamMemberSize 队伍最大容量
     */
    public void modifyTeamMemberSize(int teamMemberSize) {
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        // As with the name, an unchanged size fires no event.
        if (teamMemberSize != getTeamMemberSize()) {
            mTeamModel.teamMemberSize = teamMemberSize;
            TTEventHelper.notifyTeamSizeChange();
        }
    }

    //==============================================================================================
    /**
     * 添加队员
     *
     * @param member 队员
     * @param itemType 队员状态
     */
    public void addMember(TTMemberModel member, int itemType) {
        if (member == null) {
            LogUtil.e(TAG, "add member with null");
            return;
        }
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        // Only item type 0 adds a member; any other value leaves the team untouched.
        switch (itemType) {
            case 0:
                // The member is appended before its activity fields are set, so the object in the
                // list and the one sent in the event are the same instance.
                mTeamModel.teamMembers.add(member);
                if (member.lastActiveTime == 0) {
                    member.lastActiveTime = System.currentTimeMillis() / 1000;
                }
                // Offline when 21 or more seconds have passed since the last activity; a member
                // without an activity time was stamped as now just above and so starts online.
                member.isOffline = System.currentTimeMillis() / 1000
                        - member.lastActiveTime >= 21L;
                TTEventHelper.notifyMemberAdd(member, 0);
                // The count is raised after the add event and before the count event, so listeners
                // of the count event see the new total.
                mTeamModel.teamMemberCount = mTeamModel.teamMemberCount + 1;
                TTEventHelper.notifyTeamMemberCountChange();
                break;
            default:
                break;
        }
    }

    /**
     * 移除单个队员
     * <p>
     * 第一个参数表示移除另外一个队员，第二个参数为队员状态
     * <p>
     * 根据第二个参数：
     * 0:
     * 判断第一个参数队员是否为自己：
     * 是 - 解散队伍
     * 否 - 移除该队成员，队伍人数数量-1
     * <p>
     * 1:
     * 判断第一个参数队员是否为自己：
     * 是 - 解散队伍
     * 否 - 移除该队成员，队伍人数数量-1
     *
     * @param userId   第一个参数队员Id
     * @param itemType 第二个参数队员状态
     */
    public void removeMember(String userId, int itemType) {
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        TTMemberModel member = findMember(userId);
        if (memberNull(member)) {
            LogUtil.e(TAG, "remove member with null");
            return;
        }
        // The intercom side drops the member before the switch, so this happens for any item type,
        // including values that leave the team list unchanged.
        IntercomModelManager.instance().removeMember(member);
        switch (itemType) {
            case 0:
                // When the removed user is the signed-in user, the whole team is dissolved with
                // the same item type instead of one entry being removed.
                if (AccountUtils.isSelf(userId)) {
                    clearTeam(0);
                    return;
                }
                mTeamModel.teamMembers.remove(member);
                TTEventHelper.notifyMemberRemove(member, 0);
                mTeamModel.teamMemberCount = mTeamModel.teamMemberCount - 1;
                TTEventHelper.notifyTeamMemberCountChange();
                break;
            case 1:
                if (AccountUtils.isSelf(userId)) {
                    clearTeam(1);
                    return;
                }
                mTeamModel.teamMembers.remove(member);
                TTEventHelper.notifyMemberRemove(member, 1);
                mTeamModel.teamMemberCount = mTeamModel.teamMemberCount - 1;
                TTEventHelper.notifyTeamMemberCountChange();
                break;
            default:
                break;
        }
    }

    /**
     * 移除多个队员
     *
     * @param userIds  第一个参数，队员Id集合
     * @param itemType 第二个参数，队员状态
     */
    public void removeMember(String[] userIds, int itemType) {
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        // Only item type 1 removes several members; type 0 throws, and other values do nothing.
        switch (itemType) {
            case 0:
                throw new IllegalArgumentException("can not quit more than 1 member");
            case 1:
                // Any id matching the signed-in user dissolves the team at once, before any single
                // member is removed.
                for (String userId : userIds) {
                    if (AccountUtils.isSelf(userId)) {
                        clearTeam(1);
                        return;
                    }
                }
                for (String userId : userIds) {
                    TTMemberModel member = findMember(userId);
                    // An unknown id stops the loop. Members removed before it stay removed, and the
                    // count notification is still sent.
                    if (memberNull(member)) {
                        LogUtil.e(TAG, "remove member with null");
                        break;
                    }
                    IntercomModelManager.instance().removeMember(member);
                    mTeamModel.teamMembers.remove(member);
                    TTEventHelper.notifyMemberRemove(member, 1);
                    mTeamModel.teamMemberCount = mTeamModel.teamMemberCount - 1;
                }
                // One count event covers the whole batch rather than one per removed member.
                TTEventHelper.notifyTeamMemberCountChange();
                break;
            default:
                break;
        }
    }

    //==============================================================================================
    /**
     * 解散队伍
     *
     * @param itemType 解散队伍状态
     */
    public void clearTeam(int itemType) {
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        // The name is read before the model is dropped, because listeners receive it with the
        // clear event.
        String teamName = mTeamModel.teamName;
        // Intercom state is disposed before the model goes; afterwards teamNull is true, so every
        // getter returns its default.
        IntercomModelManager.instance().dispose();
        mTeamModel = null;
        TTEventHelper.notifyTeamClear(itemType, teamName);
    }

    //==============================================================================================
    /**
     * 更改队员状态
     *
     * @param itemType 队员状态
     * @param userId   队员Id
     * @param args     参数集合
     */
    public void modifyMemberStatus(int itemType, String userId, String... args) {
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        TTMemberModel member = findMember(userId);
        if (memberNull(member)) {
            LogUtil.e(TAG, "modify member status with null");
            return;
        }
        // itemType chooses what args carries: for 0, a nickname in args[0]; for 1, location text
        // in args[0] and an epoch-second activity time in args[1]; 2 only re-sends the online
        // status event.
        switch (itemType) {
            // 队员昵称
            case 0:
                member.nickname = args[0];
                TTEventHelper.notifyMemberNicknameChange(member);
                break;
            // 队员位置
            case 1:
                member.location = Utils.parsePointFromStr(args[0]);
                member.lastActiveTime = Long.parseLong(args[1]);
                // Example: at now 1000 s with lastActiveTime 990 the gap is 10, below 21, so an
                // offline member turns online and the recursive call with type 2 fires the online
                // status event.
                if (System.currentTimeMillis() / 1000
                        - member.lastActiveTime < 21L
                        && member.isOffline) {
                    member.isOffline = false;
                    modifyMemberStatus(2, member.userId);
                }
                // The reverse case: with lastActiveTime 975 at now 1000 the gap is 25, so another
                // member who was online turns offline; the signed-in user is never turned offline.
                if (!AccountUtils.isSelf(member.userId)
                        && System.currentTimeMillis() / 1000
                        - member.lastActiveTime >= 21L
                        && !member.isOffline) {
                    member.isOffline = true;
                    modifyMemberStatus(2, member.userId);
                }
                // The location event fires after any status event, so listeners already see the
                // new online state.
                TTEventHelper.notifyMemberLocationChange(member);
                break;
            // 队员在线状态
            case 2:
                TTEventHelper.notifyMemberOnlineStatusChange(member);
                break;
            default:
                break;
        }
    }

    /**
     * 修改多个队员位置
     */
    public void modifyMultiMemberLocation(List<TTLocationModel> models) {
        if (teamNull()) {
            printTeamProfile();
            return;
        }
        // Collects only the members found; unknown ids are logged and skipped instead of ending
        // the loop as in the batch removal.
        ArrayList<TTMemberModel> members = new ArrayList<>();
        for (TTLocationModel model : models) {
            TTMemberModel member = findMember(model.userId);
            if (member == null) {
                LogUtil.e(TAG, "modify multi member location with null");
                continue;
            }
            member.location = Utils.parsePointFromStr(model.location);
            member.lastActiveTime = Long.parseLong(model.lastActiveTime);
            if (System.currentTimeMillis() / 1000
                    - member.lastActiveTime < 21L
                    && member.isOffline) {
                member.isOffline = false;
                modifyMemberStatus(2, member.userId);
            }
            if (!AccountUtils.isSelf(member.userId)
                    && System.currentTimeMillis() / 1000
                    - member.lastActiveTime >= 21L
                    && !member.isOffline) {
                member.isOffline = true;
                modifyMemberStatus(2, member.userId);
            }
            members.add(member);
        }
        // When the team rank feature is on, rank data is refreshed from BNMapProxy's member list,
        // not from the list built here.
        if (CustomConfig.TEAM_RANK.enable) {
            RGMapModeViewController.getInstance()
                    .updateTeamTripRankData(BNMapProxy.getTeamMembers(), false);
        }
        // A single event carries all updated members.
        TTEventHelper.notifyMultiMemberLocationChange(members);
    }

    /**
     * Sets the dirty flag only on an actual change, so repeated identical states lead to no
     * intercom event.
     */
    void modifyTalkState(TTMemberModel member, SpeechState talkState) {
        if (memberNull(member)) {
            return;
        }
        if (member.talkState == talkState) {
            return;
        }
        member.talkState = talkState;
        mIntercomDirty = true;
    }

    void modifyProhibit(TTMemberModel member, boolean prohibit) {
        if (memberNull(member)) {
            return;
        }
        if (member.prohibit == prohibit) {
            return;
        }
        member.prohibit = prohibit;
        mIntercomDirty = true;
    }

    /**
     * Shared by modifyTalkState and modifyProhibit; any real change sets it and intercomNotify
     * resets it, so several changes collapse into one event.
     */
    private boolean mIntercomDirty;

    /**
     * Callers make their talk-state and prohibit changes first and then call this once; the flag
     * is cleared whether or not an event was sent.
     */
    void intercomNotify() {
        if (mIntercomDirty) {
            TTEventHelper.notifyIntercomDirty();
        }
        mIntercomDirty = false;
    }

    //==============================================================================================
    /**
     * 队伍信息变化更新
     * @param team 队伍信息
     * @param talkState 对讲信息
     */
    public void updateTeam(TTTeamModel team, TalkState talkState) {
        // Same load as joining but without entering the team state, followed by a general update
        // event.
        initTeamModel(team, talkState, false);
        TTEventHelper.notifyTeamUpdate();
    }

    //==============================================================================================
    public TTMemberModel findMember(String userId) {
        if (teamNull()) {
            printTeamProfile();
            return null;
        }
        for (TTMemberModel member : mTeamModel.teamMembers) {
            // Each member's userId must be non-null, since equals is called on it; the first match
            // wins, so a duplicate id returns only its first entry.
            if (member.userId.equals(userId)) {
                return member;
            }
        }
        return null;
    }

    /**
     * Null when no team is loaded or the signed-in user's id is not in the member list.
     */
    public TTMemberModel myself() {
        return findMember(AccountUtils.mySignUid());
    }

    public boolean teamNull() {
        // A team counts as absent when the model is null or its member count is 0, whatever the
        // member list holds.
        return mTeamModel == null || mTeamModel.teamMemberCount == 0;
    }

    /**
     * Null check that also logs each miss.
     */
    private boolean memberNull(TTMemberModel member) {
        boolean memberNull = member == null;
        if (memberNull) {
            LogUtil.e(TAG, "member does not exist");
        }
        return memberNull;
    }

    /**
     * Writes straight to android.util.Log instead of LogUtil, dumping the model's toString when
     * one exists.
     */
    private void printTeamProfile() {
        if (mTeamModel == null) {
            Log.e(TAG, "mTeamModel == null");
        } else {
            Log.e(TAG, mTeamModel.toString());
        }
    }
}
