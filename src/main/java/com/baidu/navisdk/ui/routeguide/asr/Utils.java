/*
 * Static helpers for the voice feature. One reports whether the current route plan is offline. The
 * other computes the display width and height left for the map, based on the cached orientation
 * and on which top panel is shown.
 */
package com.baidu.navisdk.ui.routeguide.asr;

import android.util.Pair;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class Utils {
    /**
     * 是否是离线导航
     */
    public static boolean isOffLineMode() {
        return BNRoutePlaner.getInstance().isOfflineRoutePlan();
    }

    public static Pair<Integer, Integer> getDisplayWidthAndHeight() {
        int width;
        int height;
        // When the orientation value is 2, the screen dimensions swap roles. Width is the screen
        // height minus a quarter of it, plus 10 back: a height of 1080 gives 1080 - (270 - 10) =
        // 820. Height is the screen width.
        if (2 == RGCacheStatus.sOrientation) {
            width = ScreenUtil.getInstance().getHeightPixels() - (ScreenUtil.getInstance().getHeightPixels() / 4 - 10);
            height = ScreenUtil.getInstance().getWidthPixels();
        } else {
            int titleHeight;
            // In the other branch, the height of the top panel less 10 px is subtracted from the
            // screen height. It is 0 in simple guide mode 1, the mini height while the highway
            // mini panel shows, and the full panel height otherwise. For example, 1920 minus a 200
            // px panel gives 1920 - 190 = 1730.
            if (BNSettingManager.getSimpleGuideMode() == 1) {
                titleHeight = 0;
            } else if (RGMapModeViewController.getInstance().isHighwayMiniPanelShowing()) {
                titleHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_top_guide_mini_height) - 10;
            } else {
                titleHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_top_panel_height) - 10;
            }
            width = ScreenUtil.getInstance().getWidthPixels();
            height = ScreenUtil.getInstance().getHeightPixels() - titleHeight;
        }

        return new Pair<>(width, height);
    }
}
