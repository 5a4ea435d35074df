package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;

/**
 * The route guidance hub: whether a guidance run is on, its screen's life cycle, and quitting it. A run begins when
 * the guidance screen is set up and ends when it is quit or the hub is destroyed; the begin listener hears the start.
 * The guidance views themselves belong to the route guide view controller, which is not in the build yet, so the
 * screen life-cycle calls change nothing here.
 */
public class BNavigator {
    public interface OnNaviBeginListener {
        void onNaviBegin(int turnkind);
    }

    private static volatile BNavigator sInstance;
    private static volatile boolean sNaviBegin;

    private Activity mActivity;
    private OnNaviBeginListener mOnNaviBeginListener;
    private boolean mYawed;

    public static BNavigator getInstance() {
        if (sInstance == null) {
            synchronized (BNavigator.class) {
                if (sInstance == null) {
                    sInstance = new BNavigator();
                }
            }
        }
        return sInstance;
    }

    public static boolean isNaviBegin() {
        return sNaviBegin;
    }

    public static void destory() {
        BNavigator n = sInstance;
        if (n != null) {
            n.quitNav(false);
        }
        sInstance = null;
    }

    public static void destroyRGViewController() {
    }

    public boolean isNaviYawed() {
        return mYawed;
    }

    public void setOnNaviBeginListener(OnNaviBeginListener listener) {
        mOnNaviBeginListener = listener;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public void start() {
    }

    public void stop() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void onBackPressed() {
        quitNav();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null) {
            RGCacheStatus.sOrientation = newConfig.orientation;
        }
    }

    public void onUpdateStyle(boolean isDay) {
    }

    /** A page opened over the guidance screen (the guidance views stop taking input until it is back on top). */
    public void onNavPageToBackground() {
    }

    public void onNavPageToTop(Bundle args) {
    }

    public void updateRGEngineSpeakStatus() {
    }

    public void quitNav() {
        quitNav(true);
    }

    public void quitNav(boolean showDialog) {
        sNaviBegin = false;
        mYawed = false;
        mActivity = null;
    }

    public void quitNavi() {
        quitNav(false);
    }
}
