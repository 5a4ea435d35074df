package com.baidu.navisdk.module.powersavemode;

/**
 * Guidance's power saving: on between start and stop, held off while a voice session runs (it comes back after
 * the session when PowerSaveConstant.SWITCH_ARRAY allows the ASR_STOP switch). The frame limiter that would do the
 * saving (BNLimitFrameControl) is not built, so only the state is kept.
 */
public class PowerSaveManager {
    private static final PowerSaveManager INSTANCE = new PowerSaveManager();
    private boolean mStarted;
    private boolean mAsrRunning;
    private boolean mSaving;

    public static PowerSaveManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        mStarted = true;
        mSaving = !mAsrRunning;
    }

    public synchronized void stop() {
        mStarted = false;
        mSaving = false;
    }

    public synchronized void onAsrStart() {
        mAsrRunning = true;
        mSaving = false;
    }

    public synchronized void onAsrStop() {
        mAsrRunning = false;
        mSaving = mStarted && PowerSaveConstant.SWITCH_ARRAY[PowerSaveConstant.SwitchType.ASR_STOP];
    }
}
