/*
 * Shared codes for the team trip feature: member roles, which team attribute changed, overlay add
 * or remove, member status kinds, overlay ids, intercom states, and reasons carried by add, remove
 * and clear events. Reason values repeat across groups, so a reason only has meaning together with
 * its event.
 */
package com.baidu.navi.teamtrip.constant;

public interface TTConstant {
    String KEY_TYPE = "type";

    int TYPE_LEADER = 0;
    int TYPE_MEMBER = 1;

    //队伍状态
    //队伍名称
    int TYPE_TEAM_NAME = 0;
    //目的地
    int TYPE_TEAM_DESTINATION = 1;
    //人数
    int TYPE_TEAM_MEMBER_COUNT = 2;
    //人数上限
    int TYPE_TEAM_MEMBER_SIZE = 3;
    //过期时间
    int TYPE_TEAM_EXPIRE_TIME = 4;

    /**
     * Overlay action codes: 0 adds, 1 removes.
     */
    int TYPE_OVERLAY_ADD = 0;
    int TYPE_OVERLAY_REMOVE = 1;

    /**
     * Kinds of member status change: nickname, location, online state.
     */
    int STATUS_NICKNAME = 0;
    int STATUS_LOCATION = 1;
    int STATUS_ONLINE_OFFLINE = 2;

    /**
     * Fixed keys for the destination overlay and up to three via-point overlays.
     */
    String DESTINATION_OVERLAY_ID = "destination overlay id";
    String VIA_ONE_OVERLAY_ID = "via one overlay id";
    String VIA_TWO_OVERLAY_ID = "via two overlay id";
    String VIA_THREE_OVERLAY_ID = "via three overlay id";

    /** 车队对讲状态：空闲 */
    String INTERCOM_STATUS_IDLE = "0";
    /** 车队对讲状态：忙 */
    String INTERCOM_STATUS_PROGRESS = "1";

    //加入时
    int REASON_ADD_JOIN = 0;
    //被踢时
    int REASON_REMOVE_KICK = 1;
    //退队时
    int REASON_REMOVE_QUIT = 0;
    //踢人时
    int REASON_CLEAR_KICK = 1;
    //退队时
    int REASON_CLEAR_QUIT = 0;
    //解散时
    int REASON_CLEAR_DISBAND = 2;
    //设备变更时
    int REASON_CLEAR_DEVICE_CHANGE = 3;
    //账户登出时
    int REASON_CLEAR_LOGOUT = 4;
}
