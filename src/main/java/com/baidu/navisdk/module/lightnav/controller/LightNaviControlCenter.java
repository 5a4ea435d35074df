package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.module.lightnav.listener.SceneCallback;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * The light-navigation page hub: the page's activity and host callback, and the page's route
 * recalculations (with the cause of the latest one, set by whoever asks for it).
 */
public class LightNaviControlCenter {
    private static final String TAG = "LightNaviControlCenter";

    private Activity mActivity;
    private SceneCallback mSceneCallback;
    /** Cause of the next recalculation: 0 via point added, 1 removed, 3 preference, 4 tool box, 5 map, 6 retry, 7 new destination. */
    private int mCalType = -1;

    private static class Holder {
        static final LightNaviControlCenter INSTANCE = new LightNaviControlCenter();
    }

    public static LightNaviControlCenter getInstance() {
        return Holder.INSTANCE;
    }

    public void onCreate(Bundle bundle, Activity activity) {
        mActivity = activity;
        LightNaviManager.getInstance().setLightNavingState(true);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setSceneCallback(SceneCallback sceneCallback) {
        mSceneCallback = sceneCallback;
    }

    /** The host's page type (0 when no host is attached). */
    public int getPageType() {
        return mSceneCallback == null ? 0 : mSceneCallback.getPaGeType();
    }

    public void setCalType(int calType) {
        mCalType = calType;
    }

    /** Plans again from the car to the destination through the via points not yet passed. */
    public boolean reCalRoute() {
        LogUtil.e(TAG, "reCalRoute calType=" + mCalType);
        return BNLightCalRouteController.reCalcRoute(0, 2);
    }

    /** Light navigation ends: the page lets go of its activity and host. */
    public void quitLightNavi(boolean isNeedShowReturnText) {
        LogUtil.e(TAG, "quitLightNavi " + isNeedShowReturnText);
        LightNaviManager.getInstance().setLightNavingState(false);
        mCalType = -1;
        mActivity = null;
        mSceneCallback = null;
    }
}
