package com.baidu.baidunavis;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

/**
 * The navigation module's entry for the rest of the app: the screen stack of the running activity, the
 * context, and the route preference shared by the planner and the settings.
 */
public class NaviManager {
    /** A navigation start is in progress (set by the screen that launches it). */
    public static boolean launchingNavi;

    private static volatile NaviManager sInstance;

    private int mRoutePlanCondition;

    public static NaviManager getInstance() {
        if (sInstance == null) {
            synchronized (NaviManager.class) {
                if (sInstance == null) {
                    sInstance = new NaviManager();
                }
            }
        }
        return sInstance;
    }

    public static NaviManager getNaviManager() {
        return getInstance();
    }

    public Activity getContainerActivity() {
        return BaseFragment.mActivity;
    }

    public Activity getActivity() {
        return BaseFragment.mActivity;
    }

    public Context getContext() {
        Context context = BNContextManager.getInstance().getApplicationContext();
        if (context == null && BaseFragment.mActivity != null) {
            context = BaseFragment.mActivity.getApplicationContext();
        }
        return context;
    }

    public NaviFragmentManager getNaviFragmentManager() {
        return BaseFragment.mActivity == null ? null : BaseFragment.mActivity.getNaviFragmentManager();
    }

    public NaviFragmentManager getFragmentManager() {
        return getNaviFragmentManager();
    }

    public void showFragment(int type, Bundle bundle) {
        NaviFragmentManager fm = getNaviFragmentManager();
        if (fm != null) {
            fm.showFragment(type, bundle);
        }
    }

    /** The phone's data use went past the day's limit: every navigation download (offline maps, voice packets) pauses. */
    public void pauseAllDownload() {
        com.baidu.platform.comapi.map.LocalMapManager.getInstance().pauseAll(1);
        com.baidu.carlife.util.voicepacketdownload.DownloadManager2.getInstance().pauseAll();
    }

    public int getCalcPreference() {
        return BNRoutePlaner.getInstance().getCalcPreference();
    }

    public void setCalcPreference(int preference) {
        BNRoutePlaner.getInstance().setCalcPreference(preference);
    }

    /** The user's route preference (bit flags; 0x20 = avoid the plate's restricted roads). */
    public int getRoutePreference() {
        return BNSettingManager.getDefaultRouteSort();
    }

    public void setRoutePreference(int preference) {
        BNSettingManager.setDefaultRouteSort(preference);
    }

    public void saveRoutePreference(int preference) {
        setRoutePreference(preference);
    }

    /** The saved state plans go back to: the route preference the user saved. */
    public int getSavedState() {
        return getRoutePreference();
    }

    /** Plans with a saved route preference again (as mappingPreferValue gives it to the planner). */
    public void restoreState(int savedPreference) {
        setCalcPreference(mappingPreferValue(savedPreference));
    }

    /**
     * A stored route strategy (the planner's bit mask) as a preference to plan with: a mask without a route choice
     * (nothing stored, or only the plate flag 0x20) gets the default bit 1 (recommended).
     */
    public int mappingPreferValue(int strategy) {
        return (strategy & ~0x20) == 0 ? strategy | 1 : strategy;
    }

    /** The preference handed to the planner. */
    public int getEnginePreference() {
        return BNRoutePlaner.getInstance().getCalcPreference();
    }

    public void setEnginePreference(int preference) {
        BNRoutePlaner.getInstance().setCalcPreference(preference);
    }

    public int getRoutePlanCondition() {
        return mRoutePlanCondition;
    }

    public void setRoutePlanCondition(int condition) {
        mRoutePlanCondition = condition;
    }

    public String getDataPath() {
        Context context = getContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    public boolean isGpsEnabled() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isGPSLocationValid() {
        return BNLocationManagerProxy.getInstance().isLocationValid();
    }

    /** The navigation screens' state: the fragment manager, whose current screen type tells where the user is. */
    public NaviFragmentManager getCurrentNaviState() {
        return getNaviFragmentManager();
    }

    /** The route preference plans are made with (the voice reads and replans with it). */
    public int getRoutePlanPreference() {
        return getCalcPreference();
    }

    /** Shows or hides the host's bottom tab bar (the navigation SDK asks its host through BNMapProxy). */
    public void showBottomBar(boolean show) {
        com.baidu.navisdk.framework.BNMapProxy.showBottomBar(show);
    }

    /** Back to the navigation home map (screen 17): closes the screens above it, or opens it when none is open. */
    public void backToHomeNavi() {
        NaviFragmentManager fm = getNaviFragmentManager();
        if (fm != null) {
            fm.backTo(17, null);
        }
    }

    /** The screens' page manager (the fragment manager), as the voice strategies ask for it. */
    public NaviFragmentManager getPageManager() {
        return getNaviFragmentManager();
    }
}
