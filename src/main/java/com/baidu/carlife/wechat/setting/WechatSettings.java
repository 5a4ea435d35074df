package com.baidu.carlife.wechat.setting;

import com.baidu.carlife.util.PreferenceUtil2;

/**
 * 微信设置: new messages read out on arrival (on by default) and group messages muted (off by default).
 */
public final class WechatSettings {

    private static final String KEY_AUTO_BROADCAST = "wechat_auto_broadcast";
    private static final String KEY_CLOSE_ROOM_MSG = "wechat_close_room_msg";

    private WechatSettings() {
    }

    public static boolean isAutoBroadcastEnabled() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_AUTO_BROADCAST, true);
    }

    public static void setAutoBroadcast(boolean enabled) {
        PreferenceUtil2.getInstance().putBoolean(KEY_AUTO_BROADCAST, enabled);
    }

    public static boolean isCloseRoomMsgEnabled() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_CLOSE_ROOM_MSG, false);
    }

    public static void setCloseRoomMsg(boolean enabled) {
        PreferenceUtil2.getInstance().putBoolean(KEY_CLOSE_ROOM_MSG, enabled);
    }
}
