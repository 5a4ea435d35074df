package com.baidu.baidunavis.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.apps.FloatWindowManager;
import com.baidu.navisdk.BNaviModuleManager;

/**
 * Navigation functions the app's own screens share. The home screen's first page listens here for the arrival at
 * the destination of a guided route (the route guider tells it when the last node is reached).
 */
public class NavCommonFuncController {
    private static final NavCommonFuncController INSTANCE = new NavCommonFuncController();

    private volatile ArriveDestCallback mArriveDestCallback;

    public interface ArriveDestCallback {
        void onArriveDest();
    }

    public static NavCommonFuncController getInstance() {
        return INSTANCE;
    }

    /** One listener at a time; null removes it. */
    public void setArriveDestCallback(ArriveDestCallback callback) {
        mArriveDestCallback = callback;
    }

    public void notifyArriveDest() {
        ArriveDestCallback callback = mArriveDestCallback;
        if (callback != null) {
            callback.onArriveDest();
        }
    }

    /** Whether the app may draw the background-navigation floating window over other apps. */
    public boolean hasOverlayPermission() {
        return BNaviModuleManager.getContext() != null
                && FloatWindowManager.getInstance().hasOverlayPermission(BNaviModuleManager.getContext());
    }

    /** Opens the system page that grants the floating-window permission; its answer comes back with requestCode. */
    public void requestPermission(int requestCode) {
        Activity activity = BNaviModuleManager.getNaviActivity();
        if (activity != null) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens the plate entry page (117), as the navigation settings' plate line does. */
    public void jumpToPlateSettingPage() {
        NaviManager.getInstance().showFragment(117, null);
    }
}
