package com.baidu.navisdk.module.lightnav.msg;

/** Carries messages between the light-navigation controllers that registered with it. */
public interface ILightNaviMessenger {
    void addHandler(ILightNaviMsgHandler handler);

    void removeHandler(ILightNaviMsgHandler handler);

    void sendMsg(LightNaviMsgTX tx);

    LightNaviMsgRX sendMsgSync(LightNaviMsgTX tx);
}
