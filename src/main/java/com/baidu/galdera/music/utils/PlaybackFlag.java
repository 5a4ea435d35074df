/*
 * Holds one process-wide on/off flag, off until setEnabled changes it; the lazy holder class
 * creates the single instance on the first getInstance call.
 */
package com.baidu.galdera.music.utils;

public class PlaybackFlag {
    private boolean enabled = false;

    private PlaybackFlag() {
    }

    private static class SingletonHolder {
        private static final PlaybackFlag INSTANCE = new PlaybackFlag();
    }

    public static PlaybackFlag getInstance() {
        return PlaybackFlag.SingletonHolder.INSTANCE;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
