/*
 * Bridges the small-screen light navigation module's page-jump events to the app's other
 * navigation controllers. init registers mLightNaviListener with LightNaviPageJumpHelper and
 * unInit removes it, so events arrive only between those calls. onPageJump dispatches on jumpType:
 * 1 when the light navigation page ends, 2 to go to light navigation, 3 to switch to professional
 * route guidance, 4 when light navigation ends. isLightNaviBegin is a plain flag set from outside
 * and cleared on type 4.
 */
package com.baidu.baidunavis.control;

import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.model.NavCommonFuncModel;
import com.baidu.baidunavis.tts.BaseTTSPlayer;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.lightnav.listener.LightNaviListener;
import com.baidu.navisdk.lightnavi.utils.LightNaviPageJumpHelper;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.model.RGHighwayModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

public class NavLightNaviController {
    public static final String TAG = "NavSearchController";
    private static NavLightNaviController sInstance = null;

    private boolean isLightNaviBegin = false;

    private LightNaviListener mLightNaviListener = new LightNaviListener() {
        @Override
        public void onPageJump(int jumpType, Object msg) {
            LogUtil.e(TAG, "onPageJump jumpType=" + jumpType);
            // Type 1: unless navigation was ended through the open API, the listener is detached.
            // The open-API flag is reset in both cases, so it applies to a single page end.
            if (jumpType == 1) {
                // 小屏导航页面结束
                if (!NavTrajectoryController.getInstance().isEndNaviByOpenApi()) {
                    NavLightNaviController.getInstance().unInit();
                    new Bundle().putBoolean("back_from_light_nav", true);
                }
                NavTrajectoryController.getInstance().setEndNaviByOpenApi(false);
                NavLogUtils.e(TAG, "BNLightNaviBrightActivityWrapper-finish");
            } else if (jumpType == 2) {
                LogUtil.e(TAG, "---PAGE_JUMP_LIGHT_NAVI");
                NavLightNaviController.toLightNavi((Bundle) msg);
            } else if (jumpType == 3) {
                // 切换到专业导航
                Bundle bundle = (Bundle) msg;
                // 0: GPS未开启, 1: 定位有效, 2: 定位无效或已过期
                int gpsState;
                if (NavMapAdapter.getInstance().isGpsEnabled()) {
                    if (NavMapAdapter.getInstance().isGPSLocationValid()) {
                        gpsState = 1;
                    } else {
                        gpsState = 2;
                    }
                } else {
                    gpsState = 0;
                }
                // A fix older than 5000 ms counts as invalid: a location updated 6 seconds ago
                // turns state 1 into 2.
                if (gpsState == 1) {
                    long time = BNSysLocationManager.getInstance().getLocationUpdatedTime();
                    if (System.currentTimeMillis() - time > 5000L) {
                        gpsState = 2;
                    }
                }
                BNRoutePlaner.getInstance().triggerGPSStatus(gpsState);
                NavRouteGuideController.getInstance().setLocateMode(1);
                LogUtil.e(TAG, "onPageJump startRouteGuideView");
                // Without the phone-state declaration, light navigation is quit, route guidance
                // starts and the listener is detached at once. With it, guidance starts with the
                // extra flag and light navigation is left running; onDeclareAgree(true) is the
                // method here that quits it.
                boolean ret = BNSettingManager.isPhoneStateDeclareShow();
                if (!ret) {
                    LightNaviControlCenter.getInstance().quitLightNavi(true);
                    NavRouteGuideController.getInstance().startRouteGuideView(true, bundle);
                    NavLightNaviController.getInstance().unInit();
                } else {
                    NavRouteGuideController.getInstance().startRouteGuideView(true, bundle, true);
                }
            } else if (jumpType == 4) {
                // 小屏导航结束
                NavLogUtils.e(TAG, "BNLightNaviBrightActivityWrapper-PAGE_JUMP_SLIGHT_END");
                // Tear-down for the end of light navigation: records the quit time on the
                // elapsed-realtime clock, turns off the TTS timeout and clears the begin flag. It
                // also drops the map sensor and navi-begin listeners and announces navigation
                // state 0.
                BaiduNaviManager.getInstance().mLastestQuitNaviTime = SystemClock.elapsedRealtime();
                BaseTTSPlayer.getInstance().setEnableTimeOut(false);
                NavLightNaviController.getInstance().setLightNaviBegin(false);
                BNMapProxy.unregisterMapSensorListener();
                BNavigator.getInstance().setOnNaviBeginListener(null);
                BaiduNaviManager.getInstance().notifyNaviBeginChanged(String.valueOf(0));
                if (msg != null) {
                    Bundle bundle = (Bundle) msg;
                    // Only an explicit switch value of false ends the trajectory record; a missing
                    // key or true leaves it open.
                    if (bundle != null && bundle.containsKey("switch")) {
                        boolean flag = bundle.getBoolean("switch");
                        if (!flag) {
                            String endName = RGHighwayModel.getInstance().getCurRoadName();
                            // A null or empty current road name falls back to a fixed name for the
                            // record.
                            if (endName == null || endName.length() == 0) {
                                endName = "\u672a\u77e5\u70b9";
                            }
                            NavCommonFuncModel.sIsAnologNavi = false;
                            NavTrajectoryController.getInstance().endRecord(endName, false, 2);
                        }
                    }
                }
            }
        }
    };

    private NavLightNaviController() {
    }

    public void init() {
        LightNaviPageJumpHelper.getInstance().setPageListener(mLightNaviListener);
    }

    public void unInit() {
        LightNaviPageJumpHelper.getInstance().removePageListener();
    }

    /**
     * Created lazily on first call, without locking.
     */
    public static NavLightNaviController getInstance() {
        if (sInstance == null) {
            sInstance = new NavLightNaviController();
        }
        return sInstance;
    }

    /**
     * Agreeing to the declaration quits light navigation; declining does nothing here.
     */
    public void onDeclareAgree(boolean isDeclareAgree) {
        if (isDeclareAgree) {
            LightNaviControlCenter.getInstance().quitLightNavi(true);
        }
    }

    public void setLightNaviBegin(boolean isNaviBegin) {
        isLightNaviBegin = isNaviBegin;
    }

    public boolean isLightNaviBegin() {
        return isLightNaviBegin;
    }


    public static void toLightNavi(Bundle extra) {

    }

    private static boolean isLightNaviPageTop() {
        return false;
    }

    private static void navigateToLightNaviScene(final Bundle extra) {

    }

    public static void goBack() {


    }

    public static void navigateToCarResultScene() {
    }

}
