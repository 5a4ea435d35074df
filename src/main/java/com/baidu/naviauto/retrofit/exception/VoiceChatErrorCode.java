/*
 * Maps voice-chat error codes to Chinese messages through ERROR_MESSAGES, which the static block
 * fills once at class load. The codes fall into three groups: -9999 for a generic failure whose
 * text points to the network; 4000 to 4006 for microphone, mute, status and room operations; and
 * 9000 to 9004 for creating, dismissing, joining, quitting and querying chat groups.
 * SparseArray.get returns null for any code not listed.
 */
package com.baidu.naviauto.retrofit.exception;

import android.util.SparseArray;

public class VoiceChatErrorCode {
    public static final SparseArray<String> ERROR_MESSAGES = new SparseArray<>();

    /**
     * The only negative key; SparseArray accepts it and orders it before all the other keys.
     */
    public static final int OPERATION_FAILED = -9999;
    /**
     * Codes 4000 to 4002 concern holding the microphone: a request fails when it is already taken,
     * and start or stop fails when the caller does not hold it.
     */
    public static final int REQUEST_FAILED = 4000;
    public static final int STOP_SPEECH_FAILED = 4001;
    public static final int START_SPEECH_FAILED = 4002;
    public static final int MUTE_FAILED = 4003;
    /**
     * Mute and unmute fail when the member is already in the requested state.
     */
    public static final int UNMUTE_FAILED = 4004;
    public static final int GET_CHAT_STATUS_FAILED = 4005;
    public static final int CREATE_CHAT_ROOM_FAILED = 4006;
    public static final int CREATE_CHAT_GROUP_FAILED = 9000;
    public static final int DISMISS_CHAT_GROUP_FAILED = 9001;
    public static final int JOIN_CHAT_GROUP_FAILED = 9002;
    public static final int QUIT_CHAT_GROUP_FAILED = 9003;
    public static final int QUERY_CHAT_GROUP_FAILED = 9004;

    static {
        ERROR_MESSAGES.put(OPERATION_FAILED, "操作失败，请检查网络原因");
        ERROR_MESSAGES.put(REQUEST_FAILED, "请求失败，麦克风已被占用");
        ERROR_MESSAGES.put(STOP_SPEECH_FAILED, "停止讲话失败，您当前未持有麦克风");
        ERROR_MESSAGES.put(START_SPEECH_FAILED, "开始讲话失败，您当前未持有麦克风");
        ERROR_MESSAGES.put(MUTE_FAILED, "禁言失败，该成员已被禁言");
        ERROR_MESSAGES.put(UNMUTE_FAILED, "解禁失败，该成员未被禁言");
        ERROR_MESSAGES.put(GET_CHAT_STATUS_FAILED, "获取聊天状态失败");
        ERROR_MESSAGES.put(CREATE_CHAT_ROOM_FAILED, "创建聊天室失败");
        ERROR_MESSAGES.put(CREATE_CHAT_GROUP_FAILED, "创建聊天群组失败");
        ERROR_MESSAGES.put(DISMISS_CHAT_GROUP_FAILED, "解散聊天群组失败");
        ERROR_MESSAGES.put(JOIN_CHAT_GROUP_FAILED, "加入聊天群组失败");
        ERROR_MESSAGES.put(QUIT_CHAT_GROUP_FAILED, "退出聊天群组失败");
        ERROR_MESSAGES.put(QUERY_CHAT_GROUP_FAILED, "查询聊天群组信息失败");

    }
}
