/*
 * Coordinates page jumps into and out of light navigation through one LightNaviListener, which
 * registerPageListener installs on LightNaviPageJumpHelper. The listener branches on jumpType: 1
 * leaves light navigation for a route result or the previous scene, 2 opens the light navigation
 * scene, 3 sets a GPS status and starts route guidance, and 4 tears down light navigation state
 * and may end trajectory recording. Branch 1, when not already handled, and the no-declaration
 * path of branch 3 unregister the listener, so registerPageListener must run again before later
 * jumps arrive. Scene changes go through SceneStackManager, and navigateToLightNavi reposts its
 * work to the UI thread when it is called off the main thread.
 */
package com.baidu.baidunavis.control;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.NavGlobalState;
import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.baidunavis.engine.NavEngineController;
import com.baidu.baidunavis.ui.RouteResultNavigator;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.scenefw.Scene;
import com.baidu.mapframework.scenefw.SceneStackManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.trajectory.BNTrajectoryManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.module.lightnav.listener.LightNaviListener;
import com.baidu.navisdk.module.lightnav.utils.LightNaviPageJumpHelper;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.ui.routeguide.model.RGHighwayModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

public class NavSearchController {
    public static final String LOG_TAG = "NavSearchController";

    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static NavSearchController instance = null;

    private NavSearchController() {
    }

    /**
     * Read and written only through isPageJumpPending and setPageJumpPending; branch 4 clears it.
     */
    private boolean pageJumpPending = false;
    private LightNaviListener pageListener = new LightNaviListener() {
        @Override
        public void onPageJump(int jumpType, Object args) {
            LogUtil.e(LOG_TAG, "onPageJump jumpType=" + jumpType);
            if (jumpType == 1) {
                // Scene changes are skipped when the return was already handled; the flag is reset
                // to false below either way, so it covers one jump only.
                if (!NavPageJumpState.getInstance().isJumpHandled()) {
                    //取消监听
                    NavSearchController.getInstance().unregisterPageListener();
                    Bundle bundle;
                    // A null or non-Bundle args becomes an empty Bundle, which lacks arrive_dest
                    // and so takes the goBackWithArgs path.
                    if (args != null && args instanceof Bundle) {
                        bundle = (Bundle) args;
                    } else {
                        bundle = new Bundle();
                    }
                    if (bundle.containsKey("arrive_dest")
                            && bundle.getBoolean("arrive_dest")) {
                        // Closes the top scene, then up to three more, stopping after it closes a
                        // RouteResultScene, so at most four scenes finish before a new route
                        // result opens with the current route data.
                        SceneStackManager.getInstance().finishTopScene();
                        // 最多再关闭三个场景，关闭到路线结果页为止
                        for (int i = 0; i < 3; i++) {
                            // Example: with a stack ending RouteResultScene, A, B, line above
                            // closes B, the first pass closes A, and the second pass closes
                            // RouteResultScene and breaks.
                            if (SceneStackManager.getInstance().getCurrentSceneClass() != null
                                    && SceneStackManager.getInstance().getCurrentSceneClass().getSimpleName()
                                    .equals("RouteResultScene")) {
                                SceneStackManager.getInstance().finishTopScene();
                                break;
                            }
                            SceneStackManager.getInstance().finishTopScene();
                        }
                        RouteResultNavigator.getInstance().navigate(NavController.getInstance().getRouteData(), null);
                    } else {
                        // The flag travels with any caller-supplied route_index to the previous
                        // scene through goBackWithArgs.
                        bundle.putBoolean("back_from_light_nav", true);
                        if (bundle.containsKey("route_index")) {
                            bundle.putInt("route_index", bundle.getInt("route_index"));
                        }
                        SceneStackManager.getInstance().goBackWithArgs(bundle);
                    }
                }

                NavPageJumpState.getInstance().setJumpHandled(false);

                NavLogHelper.logSafely(LOG_TAG, "BNLightNaviBrightActivityWrapper-finish");
            } else if (jumpType == 2) {
                LogUtil.e(LOG_TAG, "---PAGE_JUMP_LIGHT_NAVI");
                // args is cast straight to Bundle; null passes through to navigateToLightNavi,
                // which tolerates it.
                navigateToLightNavi((Bundle) args);
            } else if (jumpType == 3) {
                Bundle bundle = (Bundle) args;
                // status stays 0 when GPS is disabled, becomes 1 when it is enabled and fixed, and
                // 2 when it is enabled without a fix.
                int status = 0;
                boolean gpsEnabled = NavController.getInstance().isGpsEnabled();
                if (gpsEnabled) {
                    boolean gpsFixed = NavController.getInstance().isGpsFixed();
                    if (gpsFixed) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                }
                if (status == 1) {
                    // A fix older than five seconds is downgraded to 2: last update at 10000 ms
                    // and now at 16000 ms gives 6000 > 5000.
                    long pointTime = BNSysLocationManager.getInstance().getLocationUpdatedTime();
                    if (System.currentTimeMillis() - pointTime > 5 * 1000) {
                        status = 2;
                    }
                }
                //先强制切换GPS状态
                BNRoutePlaner.getInstance().triggerGPSStatus(status);
                RouteState.getInstance().setState(1);

                LogUtil.e(LOG_TAG, "onPageJump startRouteGuideView");
                // Without the phone-state declaration, light navigation quits, its scene closes,
                // guidance starts and the listener is removed at once. Otherwise guidance starts
                // with an extra true flag and the listener stays registered.
                if (!BNSettingManager.isPhoneStateDeclareShow()) {
                    BNInterfaceFactory.getInstance().obtainLightNaviSceneInterface().quitLightNavi(true);
                    // finishTopScene runs while the log message is built, so the scene closes
                    // whatever the log level.
                    LogUtil.e(LOG_TAG, "onPageJump startRouteGuideView finishTopSceneRet = "
                            + SceneStackManager.getInstance().finishTopScene());
                    RouteState.getInstance().startRouteGuide(true, bundle);
                    NavSearchController.getInstance().unregisterPageListener();
                } else {
                    RouteState.getInstance().startRouteGuideWithFlag(true, bundle, true);
                }
            } else if (jumpType == 4) {
                NavLogHelper.logSafely(LOG_TAG, "BNLightNaviBrightActivityWrapper-PAGE_JUMP_SLIGHT_END");
                // Elapsed realtime is used, so wall-clock changes do not shift this timestamp.
                NavGlobalState.getInstance().lastPageJumpTime = SystemClock.elapsedRealtime();
                NavEngineController.getInstance().setEnabled(false);
                NavSearchController.getInstance().setPageJumpPending(false);
                BNMapProxy.unregisterMapSensorListener();
                NavGlobalState.getInstance().setStatus(String.valueOf(0));
                if (args != null) {
                    Bundle extras = (Bundle) args;
                    if (extras != null && extras.containsKey("switch")) {
                        // Only a present switch key set to false runs the three steps below; a
                        // missing key or true skips them.
                        boolean isFinish = extras.getBoolean("switch");
                        if (!isFinish) {
                            String curRoadName = RGHighwayModel.getInstance().getCurRoadName();
                            // A null or empty road name is replaced by a fixed placeholder before
                            // endRecord receives it.
                            if (curRoadName == null || curRoadName.length() == 0) {
                                curRoadName = "未知点";
                            }

                            // Cleared first so quitFromNaviAction receives false.
                            NaviSessionManager.sFlagD = false;
                            LongDistanceNaviModel.getInstance().quitFromNaviAction(NaviSessionManager.sFlagD);
                            // 结束轨迹记录
                            BNTrajectoryManager.getInstance().endRecord(curRoadName, false, 2);
                        }
                    }
                }
            }
        }
    };

    public static NavSearchController getInstance() {
        if (instance == null) {
            instance = new NavSearchController();
        }
        return instance;
    }

    /**
     * Hands the helper the same pageListener object on every call.
     */
    public void registerPageListener() {
        // 监听页面跳转事件
        LightNaviPageJumpHelper.getInstance().setPageListener(pageListener);
    }

    public void unregisterPageListener() {
        LightNaviPageJumpHelper.getInstance().removePageListener();
    }

    /**
     * Does nothing for false. For true it quits light navigation and closes the top scene, like
     * the no-declaration path of branch 3, but it starts no guidance and keeps the listener.
     */
    public void onDeclareAgree(boolean isAgress) {
        if (isAgress) {
            BNInterfaceFactory.getInstance().obtainLightNaviSceneInterface().quitLightNavi(true);
            LogUtil.e(LOG_TAG, "onDeclareAgree finishTopSceneRet = " + SceneStackManager.getInstance().finishTopScene());
        }
    }

    public void setPageJumpPending(boolean pending) {
        pageJumpPending = pending;
    }

    public boolean isPageJumpPending() {
        return pageJumpPending;
    }

    /**
     * A missing route_index defaults to the cached car count; with three cars it becomes 3. A null
     * arg is passed on unchanged.
     */
    public static void navigateToLightNavi(final Bundle arg) {
        if (arg != null && !arg.containsKey("route_index")) {
            arg.putInt("route_index", CarResultCache.getInstance().getCarCount());
        }
        // On the main thread the scene changes at once. Otherwise the same steps are posted to the
        // container activity's UI thread and run after this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(LOG_TAG, "toLightNavi  ->" + SceneStackManager.getInstance().getSceneStackInfo());
            }
            // Pushing only when light_navi_scene is not already on top keeps repeated calls from
            // stacking duplicates.
            if (!isLightNaviSceneTop()) {
                SceneStackManager.getInstance().navigateTo("light_navi_scene", arg);
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(LOG_TAG, "toLightNavi  ->" + SceneStackManager.getInstance().getSceneStackInfo());
            }
        } else {
            // 非主线程时切换到 UI 线程执行
            TaskManagerFactory.getTaskManager().getContainerActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(LOG_TAG, "toLightNavi  ->" + SceneStackManager.getInstance().getSceneStackInfo());
                    }
                    if (!isLightNaviSceneTop()) {
                        SceneStackManager.getInstance().navigateTo("light_navi_scene", arg);
                    }
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(LOG_TAG, "toLightNavi  ->" + SceneStackManager.getInstance().getSceneStackInfo());
                    }
                }
            });
        }
    }

    /**
     * Returns false for an empty stack, where the top scene is null.
     */
    private static boolean isLightNaviSceneTop() {
        Scene topScene = SceneStackManager.getInstance().getTopScene();
        return topScene != null &&
                "light_navi_scene".equals(topScene.getId());
    }

    /**
     * Uses the same route_index default as navigateToLightNavi, but navigates through the task
     * manager with no thread switch or top-scene check.
     */
    private static void navigateToLightNaviScene(Bundle args) {
        if (args != null && !args.containsKey("route_index")) {
            args.putInt("route_index", CarResultCache.getInstance().getCarCount());
        }
        TaskManagerFactory.getTaskManager().navigateToScene(TaskManagerFactory.getTaskManager()
                        .getContainerActivity(),
                "light_navi_scene", args);
    }

    public static void goBack() {
        // The stack description is built only when logging is enabled, before and after the back
        // step.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(LOG_TAG, "goBack  ->" + SceneStackManager.getInstance().getSceneStackInfo());
        }
        SceneStackManager.getInstance().goBack();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(LOG_TAG, "goBack  ->" + SceneStackManager.getInstance().getSceneStackInfo());
        }
    }

    /**
     * Opens route_car_result_scene with a fresh Bundle that carries only back_from_light_nav, the
     * flag branch 1 sets when it goes back.
     */
    public static void returnToCarRouteResult() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("back_from_light_nav", true);
        TaskManagerFactory.getTaskManager().navigateToScene(TaskManagerFactory.getTaskManager()
                .getContainerActivity(), "route_car_result_scene", bundle);
    }
}
