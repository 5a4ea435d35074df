package com.baidu.duer.dcs.api.wakeup;

/**
 * Stand-in for the DuerOS SDK's wake-up configuration the app provides (engine, audio type,
 * warning tone volume).
 */
public interface IWakeupProvider {
    boolean wakeAlways();

    BaseWakeup wakeupImpl();

    int audioType();

    float volume();

    boolean enableWarning();
}
