/*
 * Static helpers for the route car tip banner. One decides whether a banner falls in the
 * quick-close category. Another merges a changed route preference into the stored value and syncs
 * bit 0x20 into the engine preference. The rest read and write local flags and counters through
 * PreferenceHelper using the navigation manager's context, doing nothing or returning defaults
 * when that context is null.
 */
package com.baidu.baidumaps.route.car.widget.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.baidumaps.route.util.PlateUtil;
import com.baidu.baidumaps.route.util.RoutePreferences;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.mapframework.widget.MToast;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;

/**
 * RouteCarTipHelper.
 */
public class RouteCarTipHelper {

    private static final String TAG = "h";

    /**
     * 是否属于快速关闭的场景
     * 1. tipType为4
     * 2. 当前定位不在常驻城市
     * 3. 起点和终点在一个城市
     */
    public static boolean isQuickCloseCategory(@NonNull YellowBannerInfo bannerInfo) {
        // Despite @NonNull, a null info is handled and gives false.
        if (bannerInfo == null) {
            return false;
        }

        NaviLogger.e(TAG, "isQuickCloseCategory --> data.tipType=" + bannerInfo.getTipType());

        // && short-circuits, so the later checks run only when the tip type is 4, and
        // isStartEndInSameCity runs only when curCityIsHomeCity returns false.
        boolean result = bannerInfo.getTipType() == 4
                && !curCityIsHomeCity()
                && isStartEndInSameCity();

        NaviLogger.e(TAG, "isQuickCloseCategory --> result=" + result);
        return result;
    }

    private static boolean curCityIsHomeCity() {
        // Logs and returns true unconditionally.
        NaviLogger.e(TAG, "curCityIsHomeCity --> curCityIsHomeCity = " + true);
        return true;
    }

    private static boolean isStartEndInSameCity() {
        // Start and end count as the same city whenever the long-distance model's flag is false.
        boolean isStartEndInSameCity = !LongDistanceNaviModel.getInstance().isLongDistance;
        NaviLogger.e(TAG, "isStartEndInSameCity --> isStartEndInSameCity =" + isStartEndInSameCity);
        return isStartEndInSameCity;
    }

    private static void debugToast(int tipType) {
        // Shown only in loggable builds and only for tip type 4.
        if(LogUtil.LOGGABLE){
            if (tipType == 4) {
                MToast.show("tipType:" + 4
                        + " 定位=常驻:" + curCityIsHomeCity()
                        + " 起终同城:" + isStartEndInSameCity()
                        + " 新能源:" + PlateUtil.getInstance().isNewEnergyCar());
            }
        }

    }

    /**
     * Reads the last saved car preference, lets the preference controller apply the change, and
     * saves only if the result differs.
     */
    public static void updatePreferValue(int changePrefer, boolean isPreferOpen) {
        int lastPreferValue = RoutePreferences.getInstance().getLastRouteSearchMCarPrefer(); // 历史值
        int updatedPreferValue = BNPreferenceControllerV2.getInstance().calcPreferenceValue(lastPreferValue, changePrefer, isPreferOpen);
        NaviLogger.e(TAG, "updatePreferValue lastPreferValue = " + lastPreferValue
                + ", updatedPreferValue = " + updatedPreferValue
                + ", changePrefer = " + changePrefer
                + ", isPreferOpen = " + isPreferOpen);

        // 发生变化时，才去存偏好
        if (lastPreferValue != updatedPreferValue) {
            savePreferenceCheck(updatedPreferValue);
        }
    }


    /**
     * Saves the full value, then copies only bit 5 (0x20) into the engine preference, leaving its
     * other bits alone, and writes the engine value only when that bit differs.
     */
    private static void savePreferenceCheck(int preferValue) {
        NaviLogger.e(TAG, "savePreferenceCheck calcRoute unPreference = " + preferValue);
        NaviManager.getNaviManager().saveRoutePreference(preferValue);
        int uPrefer = NaviManager.getNaviManager().getEnginePreference(); // 引擎历史值


        // 同步偏好值中的 0x20 位到引擎偏好
        int moveCarBitroute =(1 << 5);
        int temp = preferValue & moveCarBitroute;
        if (temp != 0) {
            if ((uPrefer & moveCarBitroute ) == 0) {
                // Example: preferValue 0x21 with engine 0x04 gives engine 0x24.
                temp = uPrefer | moveCarBitroute;
                NaviManager.getNaviManager().setEnginePreference(temp);
            }
        } else {
            if ((uPrefer & moveCarBitroute) != 0) {
                // XOR clears the bit because it is known to be set. Example: preferValue 0x01 with
                // engine 0x24 gives 0x04.
                temp = uPrefer ^ moveCarBitroute;
                NaviManager.getNaviManager().setEnginePreference(temp);
            }
        }
    }

    public static int getPreferenceLocalCountTime() {
        Context context =  NaviManager.getNaviManager().getContext();
        // 0 when there is no context or the key was never written.
        if(context != null && PreferenceHelper.getInstance(context).contains("local.count.time")){
            return PreferenceHelper.getInstance(context).getInt("local.count.time", 0);
        }
        return 0;
    }

    public static void saveLocalPreferenceLocal(int localCount, String localPlate){
        Context context =  NaviManager.getNaviManager().getContext();
        if(context == null){
            return;
        }
        // The count is written even when the plate is null; a null plate only leaves the stored
        // title unchanged.
        PreferenceHelper.getInstance(context).putInt("local.count.time", localCount);
        if(localPlate == null){
            return;
        }
        PreferenceHelper.getInstance(context).putString("local.count.title", localPlate);
    }

    public static String getPreferenceLocalSubTitle() {
        Context context =  NaviManager.getNaviManager().getContext();
        // Empty string when there is no context or no stored title.
        if(context != null && PreferenceHelper.getInstance(context).contains("local.count.title")){
            return PreferenceHelper.getInstance(context).getString("local.count.title", "");
        }
        return "";
    }

    public static boolean getPreferenceLocalRedPoint() {
        Context context =  NaviManager.getNaviManager().getContext();
        if(context == null){
            return false;
        }
        // The first read with the key absent stores true and returns true; later reads return
        // whatever was stored.
        if(PreferenceHelper.getInstance(context).contains("local.red.point")){
            return PreferenceHelper.getInstance(context).getBoolean("local.red.point", false);
        }
        PreferenceHelper.getInstance(context).putBoolean("local.red.point", true);
        return true;
    }

    public static void setPreferenceLocalRedPoint(boolean flag) {
        Context context =  NaviManager.getNaviManager().getContext();
        if(context == null){
            return;
        }
        // Without a context the flag is not stored.
        PreferenceHelper.getInstance(context).putBoolean("local.red.point", flag);
    }

    public static void setPlateLimitOpen(boolean plate_limit_open){
        Context context =  NaviManager.getNaviManager().getContext();
        // The flag is stored only when a context exists.
        if(context != null){
            PreferenceHelper.getInstance(context).putBoolean("plate_limit_open", plate_limit_open);
        }
        // Turning the limit off also resets the count to 0 and the title to "", which in turn does
        // nothing without a context.
        if(!plate_limit_open) {
            saveLocalPreferenceLocal(0, "");
        }
        NaviLogger.e(TAG, "setPlateLimitOpen " + plate_limit_open);
    }
}
