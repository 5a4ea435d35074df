package com.baidu.carlife.wechat.http;

import com.baidu.galdera.common.net.HttpClient2;

/**
 * Where the WeChat contact icons are fetched from: a contact's icon url is a path on this host.
 * The WeChat web server is outside, so the host is the setting "galdera.server.host"
 * (HttpClient2.SERVER_PROPERTY), default this machine.
 */
public final class WechatImageHost {

    private WechatImageHost() {
    }

    public static String getBaseUrl() {
        String host = System.getProperty(HttpClient2.SERVER_PROPERTY);
        return host == null || host.isEmpty() ? "http://127.0.0.1:8090" : host;
    }
}
