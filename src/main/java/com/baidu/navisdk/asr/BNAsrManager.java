package com.baidu.navisdk.asr;

/**
 * The navigation's voice assistant session. Only what the guidance instructions read is here: whether the current
 * voice session was opened by a tap (the mic button) rather than by the wake word, which the user-operation
 * statistics record.
 */
public class BNAsrManager {
    private static final BNAsrManager INSTANCE = new BNAsrManager();

    private boolean mWakeUpByClick;

    public static BNAsrManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isWakeUpByClick() {
        return mWakeUpByClick;
    }

    public synchronized void setWakeUpByClick(boolean byClick) {
        mWakeUpByClick = byClick;
    }
}
