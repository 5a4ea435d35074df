package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The route guidance hub: whether a guidance run is on, its screen's life cycle, and quitting it. A run begins when
 * the guidance screen is set up and ends when it is quit or the hub is destroyed; the begin listener hears the start.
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
    private boolean mDayStyle = true;
    private boolean mForeground;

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

    /** Marks a guidance run begun on the given screen and tells the begin listener (turn kind 0: no turn yet). */
    void beginNavi(Activity activity) {
        mActivity = activity;
        mYawed = false;
        sNaviBegin = true;
        OnNaviBeginListener l = mOnNaviBeginListener;
        if (l != null) {
            l.onNaviBegin(0);
        }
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
        mForeground = true;
    }

    public void stop() {
        mForeground = false;
    }

    public void resume() {
        mForeground = true;
    }

    public void pause() {
    }

    public void onBackPressed() {
        quitNav();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onUpdateStyle(boolean isDay) {
        mDayStyle = isDay;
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
