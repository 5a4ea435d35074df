package com.baidu.navi.cruise.control;

import android.app.Activity;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.IBCruiserListener;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.fragment.NaviFragmentManager;

/**
 * When cruise (driving with no route: the cruiser follows the position) is on, for the three places that ask for
 * it: the home map's follow mode, the launcher's map (second screen) and the Samsung page. Cruise runs while one
 * of them wants it and cruise is enabled (closing the "electronic dog" disables it); it never runs during a
 * navigation. Quitting follow mode tells the follow page's listener to leave (PAGE_JUMP_TO_WHEN_QUIT).
 */
public class EnterQuitLogicManager {
    private static final EnterQuitLogicManager INSTANCE = new EnterQuitLogicManager();

    private boolean mCruiseEnabled = true;
    private boolean mFollowMode;
    private boolean mLauncherMode;
    private boolean mSamsungMode;
    private boolean mReturnLauncher;
    private IBCruiserListener mListener;
    private Activity mActivity;
    private NaviFragmentManager mNaviFragmentManager;
    private ContentFragment mDialogScreen;

    public static EnterQuitLogicManager getmInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setNaviFragmentManager(NaviFragmentManager manager) {
        mNaviFragmentManager = manager;
    }

    /** The screen that shows this logic's dialogs (null: the screen went away). */
    public void setOnDialogListener(ContentFragment screen) {
        mDialogScreen = screen;
    }

    /** The follow page's cruiser listener. */
    public void setListener(IBCruiserListener listener) {
        mListener = listener;
    }

    public synchronized void setReturnLauncher(boolean returnLauncher) {
        mReturnLauncher = returnLauncher;
    }

    public synchronized boolean isReturnLauncher() {
        return mReturnLauncher;
    }

    /** Cruise on or off as a whole; off ends every cruise mode. */
    public void setCruiseEnabled(boolean enabled) {
        synchronized (this) {
            mCruiseEnabled = enabled;
        }
        if (!enabled) {
            quitCruiseFollowMode();
            quitLauncherCruiseMode();
            quitSamsungCruiseMode();
        }
    }

    /** The home map asks for follow mode: it starts when cruise is enabled and no navigation runs. */
    public void enterCruiseFollowModeDetect() {
        synchronized (this) {
            if (!mCruiseEnabled || mFollowMode || BaiduNaviManager.getInstance().isNaviBegin()) {
                return;
            }
            mFollowMode = true;
        }
        BCruiser.getInstance().startCruise();
    }

    public void quitCruiseFollowMode() {
        IBCruiserListener listener;
        synchronized (this) {
            if (!mFollowMode) {
                return;
            }
            mFollowMode = false;
            listener = mListener;
        }
        updateCruiser();
        if (listener != null) {
            listener.onPageJump(IBCruiserListener.PAGE_JUMP_TO_WHEN_QUIT, null);
        }
    }

    public synchronized boolean isEnterCriseFollowMode() {
        return mFollowMode;
    }

    public void enterLauncherCruiseMode() {
        synchronized (this) {
            if (!mCruiseEnabled || BaiduNaviManager.getInstance().isNaviBegin()) {
                return;
            }
            mLauncherMode = true;
        }
        BCruiser.getInstance().startCruise();
    }

    public void quitLauncherCruiseMode() {
        synchronized (this) {
            mLauncherMode = false;
        }
        updateCruiser();
    }

    public void enterSamsungCruiseMode() {
        synchronized (this) {
            if (!mCruiseEnabled || BaiduNaviManager.getInstance().isNaviBegin()) {
                return;
            }
            mSamsungMode = true;
        }
        BCruiser.getInstance().startCruise();
    }

    public void quitSamsungCruiseMode() {
        synchronized (this) {
            mSamsungMode = false;
        }
        updateCruiser();
    }

    /** The location service was restarted: the cruiser listens to it again. */
    public void reInitLocationService() {
        BCruiser.getInstance().reInitLocationService();
    }

    /** Ends the cruiser when no mode wants it any more. */
    private void updateCruiser() {
        boolean wanted;
        synchronized (this) {
            wanted = mFollowMode || mLauncherMode || mSamsungMode;
        }
        if (!wanted) {
            BCruiser.getInstance().quitCruise();
        }
    }
}
