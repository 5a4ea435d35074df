package com.elranex.xiami_voicecontrol;

/**
 * Play modes as the Xiami AudioService numbers them.
 */
public enum PlayMode {
    LOOP_LIST(0), LOOP_SINGLE(1), SHUFFLE(2);

    private final int index;

    PlayMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
