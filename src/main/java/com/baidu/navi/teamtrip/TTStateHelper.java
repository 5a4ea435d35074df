/*
 * Holds the team flags and forwards team transitions to a single listener, which TTGlobalHelper
 * installs in its init. enterTeam and leaveTeam only notify. enterTeamState and leaveTeamState set
 * inTeam first and then notify, so the listener already sees the new value. The other flags are
 * plain getters and setters and send no notification.
 */
package com.baidu.navi.teamtrip;

public class TTStateHelper {

    /**
     * The only listener. Setting a new one replaces it, and while none is set every transition is
     * silent.
     */
    private OnTeamStateChangeListener listener;

    private boolean inTeam;

    private boolean mapPick; // 选终点时

    private boolean mStartNaviForTeam;

    private boolean setupDestination;

    public static TTStateHelper instance() {
        return Holder.HOLDER;
    }

    private TTStateHelper() {

    }


    /**
     * 退出小组
     * <p/>
     * 不改变状态
     */
    void leaveTeam() {
        if (listener != null) {
            listener.onLeaveTeam();
        }
    }

    /**
     * 进入小组
     * <p/>
     * 不改变状态
     */
    public void enterTeam() {
        if (listener != null) {
            listener.onEnterTeam();
        }
    }

    /**
     * 进入多人聊天状态
     * <p/>
     * 会将进入多人聊天的状态变为true
     * <p/>
     * 同时通知状态改变
     */
    void enterTeamState() {
        // Set before the callback, so code run from onEnterTeamState reads inTeam() as true.
        inTeam = true;

        if (listener != null) {
            listener.onEnterTeamState();
        }
    }

    /**
     * 退出多人聊天状态
     * 不是退出登录小组
     *
     * 会将多人聊天状态改为false
     *
     * 会通知状态变化
     */
    void leaveTeamState() {
        // Cleared before the callback, so onLeaveTeamState already reads inTeam() as false.
        inTeam = false;

        if (listener != null) {
            listener.onLeaveTeamState();
        }
    }

    /**
     * 是否在多人聊天
     */
    public boolean inTeam(){
        return inTeam;
    }

    public void setPickFromMap(boolean value) {
        mapPick = value;
    }

    public boolean getPickFromMap() {
        return mapPick;
    }

    public boolean isStartNaviForTeam() {
        return mStartNaviForTeam;
    }

    public void setStartNaviForTeam(boolean mStartNaviForTeam) {
        this.mStartNaviForTeam = mStartNaviForTeam;
    }

    public boolean isSetupDestination() {
        return setupDestination;
    }

    void setSetupDestination(boolean setupDestination) {
        this.setupDestination = setupDestination;
    }

    /**
     * 当前是否在小组中且正在设置终点
     */
    public boolean isConfigDestination() {
        // True only while inTeam and setupDestination are both set. instance() returns this same
        // singleton.
        return instance().inTeam() && instance().isSetupDestination();
    }

    public void setTeamStatusChangeListener(OnTeamStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTeamStateChangeListener {
        void onLeaveTeam();

        void onEnterTeam();

        void onEnterTeamState();

        void onLeaveTeamState();
    }

    private static class Holder {
        private static final TTStateHelper HOLDER = new TTStateHelper();
    }
}
