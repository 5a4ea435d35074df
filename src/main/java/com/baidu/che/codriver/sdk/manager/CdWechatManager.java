/*
 * Sends a message payload through CustomManager, always as the "send_message" parameter of the
 * "wechat.tool" command type, using the four-argument form with a fixed package string.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.util.LogUtil;

public class CdWechatManager {

    private static class WechatManagerHolder{
        private static CdWechatManager instance = new CdWechatManager();
    }

    public static CdWechatManager getInstance(){
        return WechatManagerHolder.instance;
    }

    public void sendWXMessage(String data){
        LogUtil.d("CdWechatManager", "param:send_message;data:" + data);
        CustomManager.getInstance().handleSendCmd("com.baidu.che.codriverwechat", "wechat.tool", "send_message", data);
    }
}
