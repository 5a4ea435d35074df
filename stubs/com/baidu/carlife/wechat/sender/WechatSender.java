package com.baidu.carlife.wechat.sender;

import com.baidu.carlife.wechat.common.log.Logger2;
import com.baidu.carlife.wechat.entity.Contact;
import com.baidu.carlife.wechat.http.WechatImageHost;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the web WeChat message sender (the WeChat server is not here): the text goes as a
 * form POST (to, content) to the host of the setting "galdera.server.host", default this machine.
 */
public class WechatSender {

    private static final WechatSender INSTANCE = new WechatSender();

    public static WechatSender getInstance() {
        return INSTANCE;
    }

    public void sendText(Contact to, String text) {
        Map<String, String> params = new HashMap<>();
        params.put("to", to == null ? "" : to.getUserName());
        params.put("content", text);
        HttpClient2.request(WechatImageHost.getBaseUrl() + "/wechat/send", params, new RequestCallback() {
            @Override
            public void onSuccess(int code, String content) {
                Logger2.i("send ok " + code);
            }

            @Override
            public void onError(String errorCode, String message) {
                Logger2.i("send failed " + errorCode);
            }

            @Override
            public void onCookies(Map<String, String> cookies) {
            }
        });
    }
}
