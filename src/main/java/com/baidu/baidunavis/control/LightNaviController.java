/*
 * Steers scene changes into and out of the scene with id light_navi_scene. A lazily created
 * singleton owns one LightNaviListener, which init registers with LightNaviPageJumpHelper and
 * unInit removes. The SDK reports each page change to onPageJump with a type. Type 1 backs out of
 * the scene stack, type 2 opens the light-navi scene, type 3 hands over to route guidance, and
 * type 4 records the end of the session. toLightNavi pushes the scene on the main looper, posting
 * to the container activity's UI thread when needed, and skips the push if that scene is already
 * on top.
 */
package com.baidu.baidunavis.control;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.baidumaps.route.car.CarModel2;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.baidunavis.model.NaviSessionManager;
import com.baidu.baidunavis.ui.NaviPageRouter;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.scenefw.Scene;
import com.baidu.mapframework.scenefw.SceneDirector;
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

public class LightNaviController {

    public static final String TAG = "NavSearchController";
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static LightNaviController sInstance = null;

    /**
     * Written through setLightNaviExiting; the type 4 branch of onPageJump resets it to false when
     * light navigation ends.
     */
    private boolean lightNaviExiting = false;

    private LightNaviController() {

    }

    /**
     * The same listener object is reused across init and unInit cycles, so registering again after
     * unInit restores the same behaviour.
     */
    private LightNaviListener mLightNaviListener = new LightNaviListener() {
        @Override
        public void onPageJump(int jumpToPageType, Object pageArguments) {
            LogUtil.e(TAG, "onPageJump jumpType=" + jumpToPageType);
            // Type 1 leaves light navigation backwards. If the state helper says the back event
            // should be ignored, no scene is popped. In both cases the ignore flag is cleared
            // afterwards, so it applies to one back event only.
            if (jumpToPageType == 1) {
                if (LightNaviStateHelper.getInstance().isBackIgnored()) {
                    LogUtil.e(TAG, "onPageJump jumpType=" + jumpToPageType);
                } else {
                    // The listener is detached before scenes are popped, so later jump events no
                    // longer reach this controller.
                    LightNaviController.getInstance().unInit();
                    Bundle bundle = new Bundle();
                    // Null or non-Bundle arguments fall back to the empty Bundle, so the key
                    // lookups below never run on null.
                    if (pageArguments != null && pageArguments instanceof Bundle) {
                        bundle = (Bundle) pageArguments;
                    }
                    // On arrival the top scene is closed, then up to three more, stopping right
                    // after the first one whose class simple name is RouteResultScene. Example:
                    // stack map, result, detail, top. This closes top, then detail (not the result
                    // scene), then result, and the loop breaks. The app then returns to the map
                    // frame.
                    if (bundle.containsKey("arrive_dest") && bundle.getBoolean("arrive_dest")) {
                        SceneDirector.
                                getDirectorInstance().
                                finishTopScene();
                        // pop scenes until the route result scene has been closed, at most three more
                        for (int i = 0; i < 3; i++) {
                            if (SceneDirector.getDirectorInstance().getCurrentSceneType() != null
                                    && SceneDirector.getDirectorInstance().getCurrentSceneType().
                                    getSimpleName().equals("RouteResultScene")) {
                                SceneDirector.getDirectorInstance().finishTopScene();
                                break;
                            } else {
                                SceneDirector.getDirectorInstance().finishTopScene();
                            }
                        }

                        NaviPageRouter.getInstance().backToMapFrame(NaviManager.getInstance().getActivity(), null);
                    } else {
                        // Otherwise the caller's arguments go back to the previous scene, marked
                        // as coming from light navigation. Re-putting route_index writes back the
                        // value it already holds, so the bundle keeps the caller's index.
                        bundle.putBoolean("back_from_light_nav", true);
                        if (bundle.containsKey("route_index")) {
                            bundle.putInt("route_index", bundle.getInt("route_index"));
                        }
                        SceneDirector.getDirectorInstance().backScene(bundle);
                    }
                }
                LightNaviStateHelper.getInstance().setBackIgnored(false);
                NaviLogger.e(TAG, "BNLightNaviBrightActivityWrapper-finish");
            } else if (jumpToPageType == 2) {
                LogUtil.e(TAG, "---PAGE_JUMP_LIGHT_NAVI");
                LightNaviController.toLightNavi((Bundle) pageArguments);
            } else if (jumpToPageType == 3) {
                // Type 3 switches to full route guidance. pageArguments is cast directly, so it
                // must be a Bundle or null.
                Bundle bundle = (Bundle) pageArguments;
                // 0 = GPS disabled, 1 = valid fix, 2 = no recent fix
                int gpsState;
                if (NaviManager.getInstance().isGpsEnabled()) {
                    if (NaviManager.getInstance().isGPSLocationValid()) {
                        gpsState = 1;
                    } else {
                        gpsState = 2;
                    }
                } else {
                    gpsState = 0;
                }
                // A valid fix older than 5000 ms is downgraded to state 2. For example, a fix last
                // updated 7000 ms ago gives 7000 > 5000, so state 2 is sent to the route planner.
                if (gpsState == 1) {
                    long locTime = BNSysLocationManager.getInstance().getLocationUpdatedTime();
                    if (System.currentTimeMillis() - locTime > 5000) {
                        gpsState = 2;
                    }
                }
                BNRoutePlaner.getInstance().triggerGPSStatus(gpsState);
                RouteGuideController.getInstance().setEntryType(1);
                LogUtil.e(TAG, "onPageJump startRouteGuideView");
                // When the phone-state declaration is not shown, light navigation is quit, its
                // scene is closed and the listener is removed before guidance starts. Otherwise
                // guidance starts with light navigation left in place; onDeclareAgree runs the
                // same quit-and-close step.
                if (BNSettingManager.isPhoneStateDeclareShow() == false) {
                    BNInterfaceFactory.getInstance().obtainLightNaviSceneInterface().quitLightNavi(true);
                    boolean finishTopSceneRet = SceneDirector.getDirectorInstance().finishTopScene();
                    LogUtil.e(TAG, "onPageJump startRouteGuideView finishTopSceneRet = " + finishTopSceneRet);
                    RouteGuideController.getInstance().startRouteGuideView(true, bundle);
                    LightNaviController.getInstance().unInit();
                } else {
                    RouteGuideController.getInstance().startRouteGuideView(true, bundle);
                }
            } else if (jumpToPageType == 4) {
                NaviLogger.e(TAG, "BNLightNaviBrightActivityWrapper-PAGE_JUMP_SLIGHT_END");

                // Type 4 ends light navigation. It stamps the end time on the elapsed-realtime
                // clock, disables the engine timeout, clears the exiting flag and stops map sensor
                // updates before notifying listeners.
                NaviEngine.getInstance().lightNaviEndTime = SystemClock.elapsedRealtime();
                NavEngine.getInstance().setEnableTimeOut(false);
                LightNaviController.getInstance().setLightNaviExiting(false);

                BNMapProxy.unregisterMapSensorListener();

                NaviEngine.getInstance().notifyNaviBeginChanged(String.valueOf(0));
                if (pageArguments != null) {
                    Bundle bundle = (Bundle) pageArguments;
                    // Only an explicit switch=false ends the trajectory record; a missing key or
                    // true leaves it alone. An empty or null current road name is replaced by a
                    // fixed placeholder label, and the static flag is cleared first so
                    // quitFromNaviAction receives false.
                    if (bundle != null && bundle.containsKey("switch") && !bundle.getBoolean("switch")) {
                        String curRoadName = RGHighwayModel.getInstance().getCurRoadName();
                        if (curRoadName == null || curRoadName.length() == 0) {
                            curRoadName = "未知点";
                        }
                        NaviSessionManager.sFlagD = false;
                        LongDistanceNaviModel.getInstance().quitFromNaviAction(NaviSessionManager.sFlagD);
                        BNTrajectoryManager.getInstance().endRecord(curRoadName, false, 2);
                    }
                }
            }
        }
    };

    /**
     * Registers the shared listener. The type 1 and type 3 branches of onPageJump call unInit
     * themselves, so init must run again before later jump events are handled.
     */
    public void init() {
        LightNaviPageJumpHelper.getInstance().setPageListener(mLightNaviListener);
    }

    public void unInit() {
        LightNaviPageJumpHelper.getInstance().removePageListener();
    }

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static LightNaviController getInstance() {
        if (sInstance == null)
            sInstance = new LightNaviController();
        return sInstance;
    }

    /**
     * Runs the same quit-and-close step as the type 3 path that skips the declaration. It acts
     * only on agreement; a refusal does nothing.
     */
    public void onDeclareAgree(boolean agree) {
        if (agree) {
            BNInterfaceFactory.getInstance().obtainLightNaviSceneInterface().quitLightNavi(true);
            boolean finishTopSceneRet = SceneDirector.getDirectorInstance().finishTopScene();
            LogUtil.e(TAG, "onDeclareAgree finishTopSceneRet = " + finishTopSceneRet);
        }
    }

    public void setLightNaviExiting(boolean isExit) {
        lightNaviExiting = isExit;
    }

    public boolean isLightNaviExiting() {
        return lightNaviExiting;
    }

    /**
     * route_index is filled from the current car type only when the caller did not supply one, so
     * an explicit index wins. A null bundle is passed on unchanged.
     */
    public static void toLightNavi(final Bundle bundle) {
        if (bundle != null && !bundle.containsKey("route_index")) {
            bundle.putInt("route_index", CarModel2.getInstance().getCarType());
        }
        // Scene pushes happen on the main looper. From any other thread the push is posted to the
        // container activity's UI thread, so this method can return before the scene is pushed.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "toLightNavi  ->" + SceneDirector.getDirectorInstance().dump());
            }
            // The check is repeated inside the posted Runnable because the top scene may change
            // before it runs; this avoids stacking a second light-navi scene.
            if (!isLightNaviShowing()) {
                SceneDirector.getDirectorInstance().pushScene("light_navi_scene", bundle);
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "toLightNavi  ->" + SceneDirector.getDirectorInstance().dump());
            }
        } else {
            TaskManagerFactory.getTaskManager().getContainerActivity().
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "toLightNavi  ->" + SceneDirector.getDirectorInstance().dump());
                            }
                            if (!isLightNaviShowing()) {
                                SceneDirector.getDirectorInstance().pushScene("light_navi_scene", bundle);
                            }
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "toLightNavi  ->" + SceneDirector.getDirectorInstance().dump());
                            }
                        }
                    });
        }
    }

    private static boolean isLightNaviShowing() {
        Scene currentScene = SceneDirector.
                getDirectorInstance().
                getCurrentScene();
        // True only when a current scene exists and its id equals the light-navi scene id.
        return currentScene != null &&
                "light_navi_scene".equals(currentScene.getId());
    }

    private static void navigateToLightNavi(Bundle bundle) {
        if (bundle != null && !bundle.containsKey("route_index")) {
            bundle.putInt("route_index", CarModel2.getInstance().getCarType());
        }
        TaskManagerFactory.
                getTaskManager().
                navigateToScene(TaskManagerFactory.getTaskManager().getContainerActivity(),
                        "light_navi_scene", bundle);
    }

    public static void goBack() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "goBack  ->" + SceneDirector.getDirectorInstance().dump());
        }
        SceneDirector.getDirectorInstance().goBack();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "goBack  ->" + SceneDirector.getDirectorInstance().dump());
        }
    }

    /**
     * Opens the car route result scene with back_from_light_nav set, the same marker the type 1
     * back path adds for the previous scene.
     */
    public static void toCarRouteResult() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("back_from_light_nav", true);
        TaskManagerFactory.
                getTaskManager().
                navigateToScene(TaskManagerFactory.getTaskManager().getContainerActivity(),
                        "route_car_result_scene", bundle);
    }

}
