/*
 * Holds the light-navigation screen's current state in plain mutable fields. These cover the GPS
 * fix and enablement flags, the current speed and speed limit, where the shown speed comes from,
 * interval-camera data, the number of routes shown and an auto-refresh time. Each value is written
 * and read through its own setter and getter. There are no checks or synchronization, so a caller
 * sees whatever was last written.
 */
package com.baidu.navisdk.module.lightnav.data;

import com.baidu.navisdk.module.lightnav.model.BNLightNaviIntervalCameraModel;

public class LightNaviDataHolder {

    // 是否已经定位
    private boolean mIsGPSFix = false;
    // 当前车速（实时）
    private int mCurCarSpeed;
    // 当前道路限速
    private int mCurLimitSpeed;
    // GPS是否启用
    private boolean mIsGpsEnabled;
    // 当前用于显示的车速，如果为真使用引擎返回，否则使用手机返回
    private boolean mIsSpeedShowFromEngine = true;
    // 区间测速数据模型
    private BNLightNaviIntervalCameraModel mIntervalCameraModel;
    // 是否显示区间测速数据
    private boolean mHasIntervalCamera = false;
    // 切换类型
    private int mSwitchType = 0;
    // 显示算路路数
    private int mTabShowRouteCount = 0;
    // 定时刷新时间
    private int mAutoRefresh = -1;

    /**
     * 获得算路的路线条数
     * @return
     */
    public int getShownRouteCount() {
        // Starts at 0 until setShownRouteCount is called, and the count is stored as given with no
        // range check.
        return mTabShowRouteCount;
    }

    /**
     * 设置算路的路线条数
     * @param count
     */
    public void setShownRouteCount(int count) {
        mTabShowRouteCount = count;
    }

    public boolean isGPSFix() {
        return mIsGPSFix;
    }

    public void setIsGPSFix(boolean isGPSFix) {
        mIsGPSFix = isGPSFix;
    }

    public int getCurCarSpeed() {
        return mCurCarSpeed;
    }

    public void setCurCarSpeed(int curCarSpeed) {
        mCurCarSpeed = curCarSpeed;
    }

    public int getCurLimitSpeed() {
        return mCurLimitSpeed;
    }

    public void setmCurLimitSpeed(int curLimitSpeed) {
        mCurLimitSpeed = curLimitSpeed;
    }

    public boolean isGpsEnabled() {
        return mIsGpsEnabled;
    }

    public void setIsGpsEnabled(boolean isGpsEnabled) {
        mIsGpsEnabled = isGpsEnabled;
    }

    public boolean isSpeedShowFromEngine() {
        return mIsSpeedShowFromEngine;
    }

    public void setIsSpeedShowFromEngine(boolean isSpeedShowFromEngine) {
        mIsSpeedShowFromEngine = isSpeedShowFromEngine;
    }

    public BNLightNaviIntervalCameraModel getIntervalCameraModel() {
        // The model is created lazily on first read, so this getter never returns null, even after
        // setIntervalCameraModel(null). The new model replaces the null and is returned on later
        // calls.
        if (mIntervalCameraModel == null) {
            mIntervalCameraModel = new BNLightNaviIntervalCameraModel();
        }
        return mIntervalCameraModel;
    }

    public void setIntervalCameraModel(BNLightNaviIntervalCameraModel model) {
        mIntervalCameraModel = model;
    }

    public boolean isHasIntervalCamera() {
        return mHasIntervalCamera;
    }

    public void setHasIntervalCamera(boolean hasIntervalCamera) {
        mHasIntervalCamera = hasIntervalCamera;
    }

    public int getAutoRefresh() {
        // Returns -1 until setAutoRefresh stores a value, and no value gets special handling here.
        return mAutoRefresh;
    }

    public void setAutoRefresh(int time) {
        mAutoRefresh = time;
    }
}
