/*
 * Connects the "conversation.tool" channel of RequestManager to a caller-supplied ConversationTool
 * through a lazily created singleton. sendRequest here uses the asynchronous RequestManager call
 * and returns nothing. The handler is looked up in the constructor and again in
 * setConversationTool if that first lookup gave null. The tool is passed on only once a handler
 * exists.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.ConversationCommandHandler;

/**
 * 对话接口
 */
public class CdConversationManager implements INoProguard {

    /**
     * 获取上一条原始识别结果
     */
    public static final String GET_LAST_QUERY = "get_last_query";

    private static class CdConversationManagerHolder {
        private static CdConversationManager INSTANCE = new CdConversationManager();
    }

    public static CdConversationManager getInstance() {
        return CdConversationManagerHolder.INSTANCE;
    }

    private ConversationCommandHandler mConversationCommandHandler;

    private CdConversationManager() {
        mConversationCommandHandler = (ConversationCommandHandler)
                RequestManager.getInstance().getCommandHandler("conversation.tool");
    }

    /**
     * 设置对话工具
     *
     * @param tool：公开工具类
     */
    public void setConversationTool(ConversationTool tool) {
        // There is no null check: a null tool is passed to the handler as is, after the "set"
        // request has already gone out.
        sendRequest("set", null);
        if (mConversationCommandHandler == null) {
            mConversationCommandHandler = (ConversationCommandHandler)
                    RequestManager.getInstance().getCommandHandler("conversation.tool");
        }
        if (mConversationCommandHandler != null) {
            mConversationCommandHandler.setConversationTool(tool);
        }
    }

    /**
     * 获取上一轮对话原始识别结果
     */
    public void getLastRawQuery() {
        // Sends GET_LAST_QUERY with a null payload and returns nothing, so this call alone yields
        // no query text.
        sendRequest(GET_LAST_QUERY, null);
    }

    public void sendRequest(String command, String string) {
        RequestManager.getInstance().sendRequest("conversation.tool", command, string);
    }

    /**
     * 对话信息回调
     */
    public interface ConversationTool extends INoProguard {

        /**
         * 对话的数据
         */
        void onConversationInfo(ConversationType type, String info);

        /**
         * 获取上一轮对话原始识别结果
         */
        void onLastRawQuery(String lastRawQuery);
    }

    public enum ConversationType implements INoProguard {
        /**
         * 对话请求
         */
        REQUEST,
        /**
         * 对话的回调返回
         */
        RESPONSE
    }
}
