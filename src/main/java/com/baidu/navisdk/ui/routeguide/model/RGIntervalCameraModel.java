package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/** The interval speed camera section being driven: its limit, length, progress and the last event's data. */
public class RGIntervalCameraModel {
    private int speedLimitValue;
    private int intervalCameraLength;
    private int progress;
    private boolean isOverspeedWarning;
    private Bundle lastdata;

    public int getSpeedLimitValue() {
        return speedLimitValue;
    }

    public void setSpeedLimitValue(int speedLimitValue) {
        this.speedLimitValue = speedLimitValue;
    }

    public int getIntervalCameraLength() {
        return intervalCameraLength;
    }

    public void setIntervalCameraLength(int intervalCameraLength) {
        this.intervalCameraLength = intervalCameraLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setIsOverspeedWarning(boolean isOverspeedWarning) {
        this.isOverspeedWarning = isOverspeedWarning;
    }

    public Bundle getLastdata() {
        return lastdata;
    }

    public void setLastdata(Bundle lastdata) {
        this.lastdata = lastdata;
    }

    public void clear() {
        speedLimitValue = 0;
        intervalCameraLength = 0;
        progress = 0;
        isOverspeedWarning = false;
        lastdata = null;
    }

    @Override
    public String toString() {
        return "RGIntervalCameraModel{speedLimit=" + speedLimitValue + ", length=" + intervalCameraLength
                + ", progress=" + progress + ", overspeed=" + isOverspeedWarning + "}";
    }
}
