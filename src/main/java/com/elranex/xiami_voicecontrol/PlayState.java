package com.elranex.xiami_voicecontrol;

/**
 * Play states as the Xiami AudioService numbers them.
 */
public enum PlayState {
    INIT(0), BUFFERING(1), PLAYING(2), PAUSE(3), STOP(4);

    private final int index;

    PlayState(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
