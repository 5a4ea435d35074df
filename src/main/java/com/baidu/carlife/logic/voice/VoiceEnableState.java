/*
 * Holds one voice-enabled flag, fixed when the object is created.
 */
package com.baidu.carlife.logic.voice;

public class VoiceEnableState {

    private boolean enable;

    public VoiceEnableState(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
