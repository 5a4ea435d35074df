package com.baidu.navisdk.module.asr;

import com.baidu.navisdk.asr.BNAsrManager;

/** The voice session as the pages outside guidance see it: cancel ends the current session. */
public class BNAsrCommonManager {
    private static final BNAsrCommonManager INSTANCE = new BNAsrCommonManager();

    public static BNAsrCommonManager getInstance() {
        return INSTANCE;
    }

    /** The custom wake-up word on or off (the voice pages hold it off while they are up). */
    public void setWakeUpEnable(boolean enable) {
        BNAsrManager.getInstance().setWakeEnable(enable);
    }

    public void cancel() {
        BNAsrManager.getInstance().stop();
    }
}
