package com.baidu.navisdk.ui.cruise.model;

/** What the cruise (electronic dog) screen shows: only the camera ahead's speed limit the voice reads. */
public class CruiseUIModel {
    private static final CruiseUIModel INSTANCE = new CruiseUIModel();

    /** Speed limit of the camera ahead in metres per hour (the engine's unit; callers divide by 1000), 0 when none. */
    private int mCameraSpeed;

    public static CruiseUIModel getInstance() {
        return INSTANCE;
    }

    public synchronized int getCameraSpeed() {
        return mCameraSpeed;
    }

    public synchronized void updateCameraSpeed(int speed) {
        mCameraSpeed = speed;
    }
}
