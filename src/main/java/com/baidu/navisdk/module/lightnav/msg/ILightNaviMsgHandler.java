package com.baidu.navisdk.module.lightnav.msg;

/** A light-navigation controller as the messenger reaches it: by its tag. */
public interface ILightNaviMsgHandler {
    String getTag();

    void handle(LightNaviMsgTX tx);

    LightNaviMsgRX handleSync(LightNaviMsgTX tx);
}
