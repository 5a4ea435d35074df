/*
 * Relays conversation records to a ConversationTool, choosing the call from param alone. The
 * request and response keys map to onConversationInfo with the matching ConversationType, and the
 * last-query key maps to onLastRawQuery. cmdType is logged but never checked.
 */
package com.baidu.che.codriversdk.command;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdConversationManager;

public class ConversationCommandHandler implements RequestManager.CommandHandler {

    private static String TAG = "g";
    private CdConversationManager.ConversationTool conversationTool;

    /**
     * 请求类型
     */
    public static final String TYPE_CONVERSATION_REQUEST = "conver_request";

    /**
     * 响应类型
     */
    public static final String TYPE_CONVERSATION_RESPONSE = "conver_response";

    /**
     * 获取上一次请求的数据
     */
    public static final String GET_LAST_QUERY = "get_last_query";

    public void setConversationTool(CdConversationManager.ConversationTool conversationTool) {
        this.conversationTool = conversationTool;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onCommand,cmd = " + cmdType + ",param = " + param);
        // data is passed through unparsed in all three branches; an unknown param or an unset tool
        // leads to no call.
        if (TYPE_CONVERSATION_REQUEST.equals(param)) {
            if (conversationTool != null) {
                conversationTool.onConversationInfo(CdConversationManager.ConversationType.REQUEST, data);
            }
        } else if (TYPE_CONVERSATION_RESPONSE.equals(param)) {
            if (conversationTool != null) {
                conversationTool.onConversationInfo(CdConversationManager.ConversationType.RESPONSE, data);
            }
        } else if (GET_LAST_QUERY.equals(param)) {
            if (conversationTool != null) {
                conversationTool.onLastRawQuery(data);
            }
        }


        // The reply is "-1" for every param, handled or not.
        return "-1";
    }
}
