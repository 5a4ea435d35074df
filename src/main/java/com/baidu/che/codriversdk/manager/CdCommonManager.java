/*
 * Wraps the "commom.tool" channel of RequestManager behind a lazily created singleton. sendRequest
 * passes a command and a string payload synchronously and returns the reply string. setCommomTool
 * sends a "set" request, then looks up the channel's CommonCommandHandler once and hands it the
 * caller's CommonTool. A null tool goes to resetQueryCarInfoTool instead, which sends "reset" and
 * clears the tool on the handler only if a handler was already obtained.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.CommonCommandHandler;

public class CdCommonManager implements INoProguard {

    private static final String TAG = "CdCommonManager";

    /**
     * Ignition states; apart from UNKNOWN, each value is a distinct single bit (1, 2, 4, 8).
     */
    public static final int IGNITION_STATE_UNKNOWN = 0;
    public static final int IGNITION_STATE_OFF = 1;
    public static final int IGNITION_STATE_ACC = 2;
    public static final int IGNITION_STATE_ON = 4;
    public static final int IGNITION_STATE_START = 8;

    public static final String BOT_NAME_HOTEL = "hotel";
    public static final String BOT_NAME_MAINTAIN = "maintain";
    public static final String BOT_NAME_MOVIE = "film_ticket_buyer";
    public static final String BOT_NAME_VIOLATION = "violation";
    public static final String BOT_NAME_OUT_ORDER = "food_delivery";
    public static final String BOT_NAME_PARK = "parking";

    /**
     * Holder idiom: the JVM builds INSTANCE when CdCommonManagerHolder is first touched, which is
     * the first call here.
     */
    public static CdCommonManager getInstance() {
        return CdCommonManagerHolder.INSTANCE;
    }

    /**
     * Null until setCommomTool first finds a handler; resetQueryCarInfoTool does not look one up,
     * so before that it only sends the request.
     */
    private CommonCommandHandler mHandler;

    private static class CdCommonManagerHolder {
        private static CdCommonManager INSTANCE = new CdCommonManager();
    }

    /**
     * 通用接口，发送string信息到底层
     */
    public String sendRequest(String command, String string) {
        return RequestManager.getInstance().sendRequestSync("commom.tool", command,
                string);
    }

    ;

    /**
     * 传递接口使用实例
     */
    public static abstract class CommonTool implements INoProguard {

        /**
         * 消息返回
         */
        public boolean onReceive(String message, String value) {
            return false;
        }

    }

    public void setCommomTool(CommonTool tool) {
        if (tool == null) {
            LogUtil.d("CdCarInfoQueryManager", "setQueryCarInfoTool() tool == null");
            resetQueryCarInfoTool();// 传入工具类为空则设为空
            return;
        }
        // The "set" request goes out before the handler lookup, so it is sent even when no handler
        // is found.
        sendRequest("set", null);
        if (mHandler == null) {
            mHandler = (CommonCommandHandler) RequestManager.getInstance().getCommandHandler(
                    "commom.tool");// 取出对应的工具
        }
        if (mHandler != null) {
            mHandler.setCommonTool(tool);
        }
    }



    public void resetQueryCarInfoTool() {
        sendRequest("reset", null);
        if (mHandler != null) {
            mHandler.setCommonTool(null);
        }
    }

}
