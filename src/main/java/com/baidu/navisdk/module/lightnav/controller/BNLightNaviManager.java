package com.baidu.navisdk.module.lightnav.controller;

import android.os.Bundle;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.module.lightnav.data.LightNaviDataHolder;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

/** Light navigation's view of the car. */
public class BNLightNaviManager {

    private static final BNLightNaviManager INSTANCE = new BNLightNaviManager();
    private final LightNaviDataHolder mDataHolder = new LightNaviDataHolder();
    private int mAutoRefresh;
    private boolean mHasIntervalCamera;

    public static BNLightNaviManager getInstance() {
        return INSTANCE;
    }

    /** What the light-navigation page shows now (e.g. how many route tabs). */
    public LightNaviDataHolder getLightNaviDataHolder() {
        return mDataHolder;
    }

    /** The car's speed in km/h, rounded, from the latest location fix (0 without one). */
    public int getCurCarSpeed() {
        LocData loc = BNLocationManagerProxy.getInstance().getCurLocation();
        return loc == null ? 0 : Math.round(loc.speed * 3.6f);
    }

    /** The routes' remaining distance/time as RouteTabInfo reads them: the followed route, then the others' totals. */
    public static void assignRemainInfo2Bundle(Bundle b) {
        JNIGuidanceControl guidance = JNIGuidanceControl.getInstance();
        int count = guidance.getRouteCnt();
        int selected = guidance.getSelectRouteIdx();
        b.putInt(RouteTabInfo.KEY_ROUTE_COUNT, count);
        b.putInt(RouteTabInfo.KEY_REMAIN_DIST, guidance.getRemainDistance());
        b.putInt(RouteTabInfo.KEY_REMAIN_TIME, guidance.getRemainTime());
        int[] auxDist = new int[2];
        int[] auxTime = new int[2];
        Bundle info = new Bundle();
        for (int i = 0, aux = 0; i < count && aux < 2; i++) {
            if (i != selected && guidance.GetRouteInfo(i, info)) {
                auxDist[aux] = info.getInt("totaldistance");
                auxTime[aux++] = info.getInt("totaltime");
            }
        }
        b.putIntArray(RouteTabInfo.KEY_AUX_REMAIN_DIST, auxDist);
        b.putIntArray(RouteTabInfo.KEY_AUX_REMAIN_TIME, auxTime);
    }

    public boolean isNaving() {
        return LightNaviManager.getInstance().isLightNaving();
    }

    /** How the latest refresh was asked for (-1 the refresh button). */
    public void setAutoRefresh(int type) {
        mAutoRefresh = type;
    }

    /** Whether the car is in an interval speed camera's stretch (the engine said so). */
    public void setHasIntervalCamera(boolean has) {
        mHasIntervalCamera = has;
    }

    /** The safety-share guide is not among the views built here; there is nothing to show or hide. */
    public void showSafetyGuide(boolean show) {
    }
}
