/*
 * Holds a single process-wide on/off switch that starts enabled; setEnabled overwrites it with no
 * other effect.
 */
package com.baidu.galdera.dcs.config;

public class VoiceEnabledFlag {
    private static final String TAG = "g";
    private boolean enabled;

    private VoiceEnabledFlag() {
        enabled = true;
    }

    public static VoiceEnabledFlag getInstance() {
        return VoiceEnabledFlag.SingletonHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private static class SingletonHolder {
        private static final VoiceEnabledFlag INSTANCE = new VoiceEnabledFlag();
    }
}
