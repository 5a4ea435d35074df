package com.baidu.im.outapp;

import android.content.Context;

import com.baidu.im.constant.Constant;
import com.baidu.im.frame.utils.ConfigUtil2;

/** The network layer's settings: the IM server's address from the SDK's config (ConfigUtil2). */
public class AppConfig {
    private String ip;
    private int port;

    public void init(Context context) {
        ip = ConfigUtil2.getIp2();
        port = ConfigUtil2.getPort();
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public RUN_MODE getRunMode() {
        return Constant.buildMode == Constant.BuildMode.Online ? RUN_MODE.PRODUCT : RUN_MODE.DEBUG;
    }
}
