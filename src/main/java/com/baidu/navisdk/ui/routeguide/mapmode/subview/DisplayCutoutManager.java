/*
 * Keeps one shared flag saying whether notch padding applies: the device has a notch and is not
 * connected to a car. It uses that flag to add or clear left padding on views.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.app.Activity;
import android.view.View;

import com.baidu.navisdk.framework.BNMapProxy;

public class DisplayCutoutManager {

    private static volatile DisplayCutoutManager INSTANCE;

    private boolean isDisplayCutout = false;
    private boolean isInit = false;

    /**
     * Double-checked locking: the volatile field lets other threads see the finished instance
     * without taking the lock.
     */
    public static DisplayCutoutManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DisplayCutoutManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DisplayCutoutManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Recomputes the flag on each call, so disposeSafetyPadding sees the value refreshed here as
     * well as in init.
     */
    public boolean isDisplayCutout() {
        // 连上车机的话不需要后续处理
        isDisplayCutout = BNMapProxy.hasNotch() && !BNMapProxy.isConnectCar();
        return isDisplayCutout;
    }

    public void init(Activity activity) {
        // 连上车机的话不需要后续处理
        isDisplayCutout = BNMapProxy.hasNotch() && !BNMapProxy.isConnectCar();
    }

    public void setClodConfigOpen(boolean clodConfigOpen) {
    }

    // 刘海屏时 where 为 2 则为相关view左侧添加安全间距，否则清除间距
    public void disposeSafetyPadding(int where, View... views) {
        // Until init or isDisplayCutout has run, the flag is false and no view is changed.
        if (!isDisplayCutout) return;
        int padding = BNMapProxy.getNotchHeight();
        for (View item : views) {
            if (item == null) continue;
            if (where == 2) {
                // All four sides are replaced: left becomes the notch height and the rest become
                // 0, discarding earlier padding.
                item.setPadding(padding, 0, 0, 0);
            } else {
                item.setPadding(0, 0, 0, 0);
            }
        }
    }

    // 重置安全间距
    public void resetSafetyPadding(View... views) {
        // Clears padding even when no notch is detected; null entries are skipped.
        for (View item : views) {
            if (item == null) continue;
            item.setPadding(0, 0, 0, 0);
        }
    }
}
