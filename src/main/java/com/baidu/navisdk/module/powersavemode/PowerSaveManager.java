package com.baidu.navisdk.module.powersavemode;

/**
 * Guidance's power saving: on between start and stop, held off while a voice session runs (it comes back after
 * the session when PowerSaveConstant.SWITCH_ARRAY allows the ASR_STOP switch). While saving, the frame limiter
 * (BNLimitFrameControl) runs.
 */
public class PowerSaveManager {
    private static final PowerSaveManager INSTANCE = new PowerSaveManager();
    private final IBNLimitFrameControl mLimitFrame = new BNLimitFrameControl();
    private boolean mStarted;
    private boolean mAsrRunning;
    private boolean mSaving;

    public static PowerSaveManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        mStarted = true;
        setSaving(!mAsrRunning);
    }

    public synchronized void stop() {
        mStarted = false;
        setSaving(false);
    }

    public synchronized void onAsrStart() {
        mAsrRunning = true;
        setSaving(false);
    }

    public synchronized void onAsrStop() {
        mAsrRunning = false;
        setSaving(mStarted && PowerSaveConstant.SWITCH_ARRAY[PowerSaveConstant.SwitchType.ASR_STOP]);
    }

    private void setSaving(boolean saving) {
        if (saving != mSaving) {
            mSaving = saving;
            if (saving) {
                mLimitFrame.start();
            } else {
                mLimitFrame.stop();
            }
        }
    }
}
