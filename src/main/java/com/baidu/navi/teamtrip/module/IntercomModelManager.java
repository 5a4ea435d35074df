/*
 * Singleton that keeps the intercom group state (talk-token holder, invalid member list, group and
 * chat ids) and derives every team member's talk state and prohibit flag from it. Server data
 * arrives through initIntercomData, token and list changes through modifyHolder and the add/remove
 * methods, and IM status through a listener registered in the constructor. Each of these then runs
 * updateTeamStatus, which rewrites member states in TTModelManager and calls intercomNotify. The
 * speech methods change only the local user's state.
 */
package com.baidu.navi.teamtrip.module;

import android.text.TextUtils;

import com.baidu.imc.type.UserStatus;
import com.baidu.intercom.IntercomManager;
import com.baidu.navi.intercom.SpeechState;
import com.baidu.navi.intercom.event.StopTalkEvent;
import com.baidu.navi.intercom.fsm.IntercomStateFlow;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.naviauto.retrofit.entity.TalkState;

import java.util.ArrayList;
import java.util.List;

public class IntercomModelManager {

    private TTModelManager mTeamModel;
    /**
     * Starts OFFLINE, so until the listener reports ONLINE the local user shows IM_FAULT, unless a
     * down service has already given GROUP_SERVICE_ERROR.
     */
    private UserStatus mUserStatus = UserStatus.OFFLINE;
    private boolean mIntercomEnable;
    /**
     * Stays false until initIntercomData receives data; groupServiceError sets it back to false.
     */
    private boolean mServiceEnable;
    private IntercomGroupModel mIntercomModel;

    public void setIntercomEnable(boolean enable) {
        mIntercomEnable = enable;
    }

    public boolean getIntercomEnable() {
        return mIntercomEnable;
    }

    public static IntercomModelManager instance() {
        return Holder.HOLDER;
    }

    private IntercomModelManager() {
        mIntercomModel = new IntercomGroupModel();
        mTeamModel = TTModelManager.instance();
        // Stores each IM status change and recomputes every member, so the local user's state
        // follows IM connectivity.
        IntercomManager.getInstance().setStatusListener(new IntercomManager.StatusListener() {
            @Override
            public void onUserStatusChanged(UserStatus userStatus) {
                mUserStatus = userStatus;
                updateTeamStatus();
            }
        });
    }

    /**
     * initIntercomData
     * 初始化对讲数据
     *
     * @param data 对讲数据
     */
    public void initIntercomData(TalkState data) {
        if (data == null) {
            return;
        }
        mServiceEnable = true;
        mIntercomModel = new IntercomGroupModel();
        mIntercomModel.setGroupId(data.getGroupId());
        mIntercomModel.setImGroupId(data.getImGroupId());
        mIntercomModel.setChatId(data.getChatId());
        // If the local user holds the token it is treated as no holder, so server data alone never
        // puts the local user in PREPARING. The passed data object is changed too.
        if (mTeamModel.myself().userId.equals(data.getHolder())) {
            data.setHolder(null);
        }
        mIntercomModel.setHolder(data.getHolder());
        mIntercomModel.setStatus(data.getStatus());
        List<TTMemberModel> invalidMembers = new ArrayList<>();
        // Ids with no matching current member are dropped, and the new list replaces the old one
        // rather than merging with it.
        for (String invalidMember : data.getInvalidMemberList()) {
            TTMemberModel member = TTModelManager.instance().findMember(invalidMember);
            if (member != null) {
                invalidMembers.add(member);
            }
        }
        mIntercomModel.getInvalidMembers().clear();
        mIntercomModel.getInvalidMembers().addAll(invalidMembers);
        updateTeamStatus();
    }

    /**
     * Checks run per member in this order: the local user gets GROUP_SERVICE_ERROR if the service
     * is down, otherwise IM_FAULT if IM is not ONLINE. Next, a member on the invalid list gets
     * PROHIBIT. Otherwise everyone is READY when there is no holder; with a holder, the holder is
     * PREPARING and the rest BUSY. Example: self a online, holder b, invalid [c] gives a BUSY, b
     * PREPARING, c PROHIBIT.
     */
    private void updateTeamStatus() { // 1.无权限禁言 2.对讲服务挂掉 3.IM挂掉
        for (TTMemberModel model : mTeamModel.getTeamMembers()) {
            if (model == null) {
                continue;
            }
            if (AccountUtils.isSelf(model.userId) && !mServiceEnable) {
                mTeamModel.modifyTalkState(model, SpeechState.GROUP_SERVICE_ERROR);
                continue;
            }
            if (AccountUtils.isSelf(model.userId) && mUserStatus != UserStatus.ONLINE) {
                mTeamModel.modifyTalkState(model, SpeechState.IM_FAULT);
                continue;
            }
            if (TextUtils.isEmpty(mIntercomModel.getHolder())) {
                if (mIntercomModel.getInvalidMembers().contains(model)) {
                    mTeamModel.modifyProhibit(model, true);
                    mTeamModel.modifyTalkState(model, SpeechState.PROHIBIT);
                } else {
                    mTeamModel.modifyProhibit(model, false);
                    mTeamModel.modifyTalkState(model, SpeechState.READY);
                }
            } else {
                if (mIntercomModel.getInvalidMembers().contains(model)) {
                    mTeamModel.modifyProhibit(model, true);
                    mTeamModel.modifyTalkState(model, SpeechState.PROHIBIT);
                    // A prohibited member cannot keep the token: the holder is cleared and the
                    // whole pass reruns, so members already set to BUSY become READY. The return
                    // skips the rest of this loop, and the nested call does the notify.
                    if (model.userId.equalsIgnoreCase(getHolder())) {
                        mIntercomModel.setHolder(null);
                        updateTeamStatus();
                        return;
                    }
                    continue;
                }
                if (model.userId.equalsIgnoreCase(mIntercomModel.getHolder())) {
                    mTeamModel.modifyProhibit(model, false);
                    mTeamModel.modifyTalkState(model, SpeechState.PREPARING);
                } else {
                    mTeamModel.modifyProhibit(model, false);
                    mTeamModel.modifyTalkState(model, SpeechState.BUSY);
                }
            }
        }
        // Listeners are notified once per full pass, after every member has been updated.
        mTeamModel.intercomNotify();
    }

    /**
     * speechPrepared
     * 用户说话前准备工作完成
     */
    public void speechPrepared() {
        mTeamModel.modifyTalkState(mTeamModel.myself(), SpeechState.PROGRESS);
        mTeamModel.intercomNotify();
    }

    /**
     * performRequest
     * 用户向他人发出说话请求
     */
    public void performRequest() {
        mTeamModel.modifyTalkState(mTeamModel.myself(), SpeechState.REQUESTING);
        mTeamModel.intercomNotify();
    }

    /**
     * resetState
     * 重置用户语音状态
     */
    public void resetState() {
        mTeamModel.modifyTalkState(mTeamModel.myself(), SpeechState.READY);
        mTeamModel.intercomNotify();
    }

    /**
     * stopSpeech
     * 用户主动停止说话
     */
    public void stopSpeech() {
        if (mTeamModel.teamNull()) {
            return;
        }
        // Only a speech in PROGRESS moves to STOPPING; any other state is left as is and no notify
        // is sent.
        if (mTeamModel.myself().talkState == SpeechState.PROGRESS) {
            mTeamModel.modifyTalkState(mTeamModel.myself(), SpeechState.STOPPING);
            mTeamModel.intercomNotify();
        }
    }

    /**
     * groupServiceError
     * 对讲组不可用
     */
    public void groupServiceError() {
        // Ignored when intercom is disabled in the config or at runtime, so the service flag keeps
        // its value.
        if (!CustomConfig.INTERCOM.enable || !mIntercomEnable) {
            return;
        }
        mServiceEnable = false;
        updateTeamStatus();
    }

    /**
     * 修改语音token持有者
     *
     * @param holderId
     */
    public void modifyHolder(String holderId) {
        mIntercomModel.setHolder(holderId);
        updateTeamStatus();
    }

    /**
     * addInvalidMember
     * 新增禁言名单
     *
     * @param members 禁言名单
     */
    public void addInvalidMember(ArrayList<TTMemberModel> members) {
        // Members are appended as given; updateTeamStatus then prohibits them and clears the token
        // if one of them holds it.
        mIntercomModel.getInvalidMembers().addAll(members);
        updateTeamStatus();
    }

    /**
     * removeInvalidMember
     * 移除禁言名单
     *
     * @param members 禁言名单
     */
    public void removeInvalidMember(ArrayList<TTMemberModel> members) {
        mIntercomModel.getInvalidMembers().removeAll(members);
        updateTeamStatus();
    }

    public String getHolder() {
        // These getters check for null because dispose's stop-talk callbacks set mIntercomModel to
        // null.
        return mIntercomModel != null ? mIntercomModel.getHolder() : "";
    }

    public String getGroupId() {
        return mIntercomModel != null ? mIntercomModel.getGroupId() : "";
    }

    public String getImGroupId() {
        return mIntercomModel != null ? mIntercomModel.getImGroupId() : "";
    }

    public int getChatId() {
        return mIntercomModel != null ? mIntercomModel.getChatId() : -1;
    }

    public void setChatId(int chatId) {
        mIntercomModel.setChatId(chatId);
    }

    public void setStatus(String status) {
        mIntercomModel.setStatus(status);
    }

    /**
     * 成员退组
     *
     * @param member
     */
    void removeMember(TTMemberModel member) {
        if (!CustomConfig.INTERCOM.enable || !mIntercomEnable) {
            return;
        }
        // If the leaving member holds the token, modifyHolder(null) clears it and recomputes
        // states; the member is then dropped from the invalid list with no further recompute.
        if (member.userId.equalsIgnoreCase(getHolder())) {
            modifyHolder(null);
        }
        mIntercomModel.getInvalidMembers().remove(member);
    }

    /**
     * 销毁当前model
     */
    void dispose() {
        if (!CustomConfig.INTERCOM.enable || !mIntercomEnable) {
            return;
        }
        // The same action runs on success, failure and discard, so the group model is cleared
        // whichever way the stop-talk event ends.
        final Runnable clearHolderAction = new Runnable() {
            @Override
            public void run() {
                mIntercomModel = null;
            }
        };
        StopTalkEvent talkEvent = new StopTalkEvent();
        talkEvent.onFailAction = clearHolderAction;
        talkEvent.onDiscardAction = clearHolderAction;
        talkEvent.onSuccessAction = clearHolderAction;
        IntercomStateFlow.instance().run(talkEvent);
        IntercomManager.getInstance().dispose();
    }

    /**
     * Holder idiom: the instance, and with it the status listener, is created on first call to
     * instance().
     */
    private static class Holder {
        private static final IntercomModelManager HOLDER = new IntercomModelManager();
    }
}
