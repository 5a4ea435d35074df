package com.baidu.navisdk.comapi.voicecommand;

/**
 * The navigation's voice commands: holds the app's callback for the voice functions it serves. A full exit drops
 * it (set to null).
 */
public class BNVoiceCommandController {

    private static final BNVoiceCommandController INSTANCE = new BNVoiceCommandController();

    private Object appVoiceFuncCallback;

    public static BNVoiceCommandController getInstance() {
        return INSTANCE;
    }

    public void setAPPVoiceFuncCallback(Object callback) {
        appVoiceFuncCallback = callback;
    }
}
