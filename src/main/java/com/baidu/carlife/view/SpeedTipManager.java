package com.baidu.carlife.view;

/**
 * The over-speed state of the car (the car reports a speed at or above the driving threshold): the
 * screens warn about operating the phone while it is set.
 */
public class SpeedTipManager {
    private static final SpeedTipManager INSTANCE = new SpeedTipManager();

    private volatile boolean overSpeed;

    public static SpeedTipManager getInstance() {
        return INSTANCE;
    }

    public void setOverSpeed(boolean overSpeed) {
        this.overSpeed = overSpeed;
    }

    public boolean isOverSpeed() {
        return overSpeed;
    }
}
