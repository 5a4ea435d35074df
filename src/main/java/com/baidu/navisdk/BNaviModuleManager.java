package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;

/** The navigation module's access to the host: its context, its activity and the user's car plate. */
public class BNaviModuleManager {
    public static Context getContext() {
        return BNContextManager.getInstance().getApplicationContext();
    }

    public static Activity getActivity() {
        return BNContextManager.getInstance().getOuterActivity();
    }

    public static Activity getNaviActivity() {
        return BNContextManager.getInstance().getOuterActivity();
    }

    /** The plate saved in the settings ("" when none). */
    public static String getCarNum() {
        return BNSettingManager.getPlateFromLocal(getContext());
    }

    /** The colour of the host activity's status bar (black without an activity). */
    public static int getNavStatusBarColor() {
        Activity activity = getActivity();
        return activity == null || activity.getWindow() == null ? Color.BLACK : activity.getWindow().getStatusBarColor();
    }

    /** The app exits: guidance stops and the module lets go of the host's activity. */
    public static void destory() {
        if (BNRouteGuider.getInstance().isRouteGuiding()) {
            BNRouteGuider.getInstance().stopRouteGuide();
        }
        BNContextManager.getInstance().setGetOuterActivityListener(null);
    }

    /** The host's page where a car plate is added (BNMapProxy passes it to the host). */
    public static void naviGotoCarAdd(Context context) {
        com.baidu.navisdk.framework.BNMapProxy.naviGotoCarAdd(context);
    }

    /** The host's page where the current car is changed among the account's cars. */
    public static void naviGotoCarChange(Activity activity) {
        com.baidu.navisdk.framework.BNMapProxy.naviGotoCarChange(activity);
    }
}
