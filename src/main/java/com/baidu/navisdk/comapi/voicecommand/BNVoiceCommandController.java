package com.baidu.navisdk.comapi.voicecommand;

import com.baidu.navisdk.asr.BNAsrManager;

/**
 * The navigation's voice commands: holds the app's callback for the voice functions it serves. A full exit drops
 * it (set to null).
 */
public class BNVoiceCommandController {

    private static final BNVoiceCommandController INSTANCE = new BNVoiceCommandController();

    private Object appVoiceFuncCallback;

    private Boolean wakeEnableBeforePause;

    public static BNVoiceCommandController getInstance() {
        return INSTANCE;
    }

    /** A new engine holds no wake-up paused before it: nothing is given back to it later. */
    public synchronized void init() {
        wakeEnableBeforePause = null;
    }

    public void setAPPVoiceFuncCallback(Object callback) {
        appVoiceFuncCallback = callback;
    }

    /** The voice wake-up is held off (e.g. while a guidance sets up) until resumeASR gives back what it was. */
    public synchronized void pauseASR() {
        if (wakeEnableBeforePause == null) {
            wakeEnableBeforePause = BNAsrManager.getInstance().isWakeEnable();
        }
        BNAsrManager.getInstance().setWakeEnable(false);
    }

    public synchronized void resumeASR() {
        if (wakeEnableBeforePause != null) {
            BNAsrManager.getInstance().setWakeEnable(wakeEnableBeforePause);
            wakeEnableBeforePause = null;
        }
    }

    /** Answers the voice host for a command the screen ran: result 1 = done, else failed. */
    public void commonVoiceCommandResponse(int type, int result) {
        BNAsrManager.getInstance().callResponse(new com.baidu.navisdk.asr.BNAsrResponse.Builder()
                .success(result == 1).build());
    }
}
