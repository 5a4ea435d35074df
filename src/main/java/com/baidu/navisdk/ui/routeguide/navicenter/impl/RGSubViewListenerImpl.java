/*
 * Turns callbacks from the route-guidance screen's sub-views (zoom, menus, locate button, full
 * view, simulated-navigation controls, route preference, road refresh and focus events) into calls
 * on shared singletons such as the guider, the route planner, the view controllers, the map proxy
 * and the guidance state machine. A single navigation logic object, held weakly, supplies the UI
 * action, navigation and behaviour-callback objects. Every method that uses it first checks that
 * the reference has not been cleared, and skips that work otherwise. Many handlers also forward
 * the event to BNavigator's SDK status listener when one is registered. Several click handlers
 * return early on a fast double click, so a quick second tap does nothing.
 */
package com.baidu.navisdk.ui.routeguide.navicenter.impl;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.statistics.BNStatisticsManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.logic.CommandCenter;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchController;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.NMapControlProxy;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.routeguide.model.RGMultiRouteModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.navicenter.BNavigatorLogic;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements the sub-view listener interface. The instance stays bound to the logic passed at
 * construction and never rebinds, so once that logic is collected, only the work that goes through
 * singletons still happens.
 */
public class RGSubViewListenerImpl implements OnRGSubViewListener {
    // 标签
    private static String TAG = "RouteGuide";
    // 弱引用持有导航逻辑，防止内存泄露
    private WeakReference<BNavigatorLogic> mBNavigatorLogic;

    /**
     * A null argument gives a reference whose get() returns null, so every branch that depends on
     * the logic is skipped from the start.
     */
    public RGSubViewListenerImpl(BNavigatorLogic blImpl) {
        mBNavigatorLogic = new WeakReference<>(blImpl);
    }

    /**
     * 导航主界面：缩小
     */
    public void onZoomoutAction() {
        // The statistic and the map zoom happen only while the logic is alive. The SDK listener
        // callback below fires either way, so an external listener hears of the click even when
        // the map did not zoom.
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
            UserOPController.getInstance().add("1.a");
            mBNavigatorLogic.get().getUIAction().zoomOutMap();
        }
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onZoomOutBtnClick();
        }
    }

    /**
     * 导航主界面：放大
     */
    public void onZoominAction() {
        // Same pattern as zoom-out: zoom and statistic need the logic, but the listener
        // notification does not.
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
            UserOPController.getInstance().add("1.9");
            mBNavigatorLogic.get().getUIAction().zoomInMap();
        }
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onZoomInBtnClick();
        }
    }

    /**
     * 反馈界面：点击UGC菜单
     */
    public void onUGCMenuAction(int fsmStatus) {
        // Any instant view is hidden first. The UGC button then toggles: a visible report view is
        // destroyed, otherwise the feedback menu opens for the given state. Only the opening path
        // records a statistic.
        BNavigator.getInstance().hideInstantViewAciton();
        if (RGViewController.getInstance().isUgcReportVisible()) {
            RGViewController.getInstance().onUgcReportDestroy();
        } else {

            UserOPController.getInstance().add("3.u", "2",
                    null, null);
            RGViewController.getInstance().showUGCFBackMenu(fsmStatus);
        }
    }

    /**
     * 路线菜单:退出按钮回调
     */
    public void onRouteDescWindowHide() {
        // Closing the route description window sends the guidance state machine back to its
        // initial state, with a null argument.
        RouteGuideFSM.getInstance().runInitialState(null);
    }

    /**
     * 路线菜单:显示回调
     */
    public void onRouteDescWindowShow() {
        // do nothing
    }

    /**
     * 显示退出导航对话框
     */
    public void onShowQuitNaviView() {
        // A quick second tap returns before the statistic is recorded, so two quit dialogs are not
        // requested.
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        UserOPController.getInstance().add("1.5", "2",
                null, null);
        RGMapModeViewController.getInstance().showQuitNaviDialog();
    }

    /**
     * 退出导航
     */
    public void onQuitNaviGuide(boolean isDelayQuit) {
        // The delay flag is not read; quitting always calls quitNavi directly, and nothing happens
        // once the logic is gone.
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
            mBNavigatorLogic.get().getNavi().quitNavi();
        }
    }

    /**
     * Dispatches first on type, then on optionType and pos; combinations not matched fall through
     * with no effect. obj is cast per branch, so callers must pass an Integer for type 2 with a
     * nonzero pos, a HashMap of String to ArrayList<String> for type 9, and a RoutePlanNode for
     * type 10, or a ClassCastException is thrown.
     */
    public void onOtherAction(int type, int optionType, int pos, Object obj) {
        // Type 2: position 0 shows (optionType 1) or hides (optionType 0) the comment-route view.
        // Any other position forwards to the logic's listener as action 101 with sub-code 4 for
        // optionType 1 or 5 for optionType 0, passing obj and this listener.
        if (2 == type) {
            if (pos == 0) {
                if (1 == optionType) {
                    RGViewController.getInstance().showCommentRouteView();
                } else if (0 == optionType) {
                    RGViewController.getInstance().hideCommentRouteView();
                }
            } else {
                if (1 == optionType) {
                    if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null
                            && mBNavigatorLogic.get().getListener() != null) {
                        mBNavigatorLogic.get().getListener().notifyOtherAction(101,
                                4,
                                (Integer) obj, this);
                    }
                } else if (0 == optionType) {
                    if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null
                            && mBNavigatorLogic.get().getListener() != null) {
                        mBNavigatorLogic.get().getListener().notifyOtherAction(101,
                                5,
                                (Integer) obj, this);
                    }
                }
            }
        } else if (3 == type) {
            // 全览状态恢复
            if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {

                // Type 3 leaves full view: the pending full-view animation is removed before
                // navigation state is entered. The SDK resume callback is nested inside the
                // liveness check, so it fires only when the logic exists.
                mBNavigatorLogic.get().removeFsmFullviewAnim();
                mBNavigatorLogic.get().getUIAction().enterNaviState();
                if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
                    BNavigator.getInstance().getISDKNaviStatusListener().onResumeBtnClick();
                }
            }
        } else if (5 == type) {
            // Type 5 chooses by optionType: 0 jumps straight to a map page; 1 shows refresh
            // progress, then asks the guider for another route; 2 quits and then jumps; 3 turns
            // off background speaking before jumping. Other values do nothing.
            if (optionType == 0) {
                BNMapProxy.jumpPage(3, 0);
            } else if (1 == optionType) {
                // 刷新路况
                RGMapModeViewController.getInstance().showRefreshRoadProgress();
                BNRouteGuider.getInstance().calcOtherRoute(2, 1);
            } else if (2 == optionType) {
                // Navigation is stopped before the map proxy switches pages.
                onQuitNaviGuide(false);
                BNMapProxy.jumpPage(5, 0);
            } else if (3 == optionType) {
                if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
                    mBNavigatorLogic.get().setCanBackgroundSpeak(false);
                }

                BNMapProxy.jumpPage(7, 0);
            }
        } else if (6 == type) {
            if (optionType == 0) {
                // 设置语音模式
                if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {

                    // Type 6 with optionType 0 passes pos straight through as the voice mode
                    // value; other optionTypes are ignored.
                    mBNavigatorLogic.get().getNavi().setVoiceMode(pos);
                }
            }
        } else if (9 == type) {// 路线偏好 -> 沿途搜索 结果
            // Type 9 first compares the planner's current preference with the preference
            // controller's setting. If they differ, the route is recalculated, a statistic records
            // the value, and the search data in obj is never read.
            int preferValue = BNRoutePlaner.getInstance().getCalcPreference();
            if (BNPreferenceControllerV2.getInstance().isRPPreferSettingValueChange(preferValue)) {
                UserOPController.getInstance().add("3.5.a", Integer.toString(preferValue), "1", null);
                RGEngineControl.getInstance().reCalcRoute();
                return;
            }
            ArrayList<String> poiParam = new ArrayList<String>();
            ArrayList<String> poiDist = new ArrayList<String>();
            HashMap<String, ArrayList<String>> map = (HashMap<String, ArrayList<String>>) obj;
            // Only a map with exactly one entry is read. Its key becomes the single keyword, and
            // its value replaces the distance list when it is non-null and non-empty. For example,
            // {"gas": ["500","1000"]} gives poiParam ["gas"] and poiDist ["500","1000"]. A map of
            // any other size sends two empty lists to the search.
            if (map.size() == 1) {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    poiParam.add((String) entry.getKey());
                    String key = poiParam.get(0);

                    if (entry.getValue() != null && ((ArrayList<String>) entry.getValue()).size() != 0) {
                        poiDist = (ArrayList<String>) entry.getValue();
                    }
                }
            }
            // Each request asks for a fixed page size of 20.
            int pageSize = 20;
            BNPoiSearchController.getInstance().routeSearchKeywords(poiParam, poiDist, pageSize,
                    0);// 实时沿途搜，pageNum统一传为0
        } else if (10 == type) {
            // Type 10 removes a via point, and does nothing when no route POI callback is
            // registered.
            if (BNavigator.getInstance().getCurRoutePoiDBCallback() != null) {
                RoutePlanNode node = (RoutePlanNode) obj;
                BNavigator.getInstance().getCurRoutePoiDBCallback().onRemoveVia(node);
            }
        }
    }

    /**
     * The checks run in order, and each can return early: the double-click guard (silently),
     * network availability (with a toast), and an offline route plan (with a toast). Only when all
     * three pass is the preference view toggled between shown and hidden.
     */
    public void onRouteSortAction() {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "网络连接不可用");
            return;
        }
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "离线导航路线偏好不可用");
            return;
        }
        // 点击了【偏好】，进行算路偏好 和 沿途搜索的 层级切换
        if (RGViewController.getInstance().isRouteSortViewVisible()) {
            RGViewController.getInstance().hideRouteSortView();
        } else {
            RGViewController.getInstance().showRouteSortView();
        }
    }

    /**
     * Left empty; the "more" menu action has no effect in this listener.
     */
    public void onMenuMoreAction() {
    }

    public void onJudgePreferWithMenuHide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onJudgePreferWithMenuHide -> ");
        }
        // When the more-menu plate setting has changed, the simple-guide model's route calc type
        // is set to 3 before any recalculation is triggered below.
        if (RGMapModeViewController.getInstance().checkMenuMoreViewPlateChanged()) {
            RGSimpleGuideModel.mCalcRouteType = 3;
        }
        // Unlike type 9 in onOtherAction, this reads the controller's single preference value, not
        // the planner's current one. Recalculation runs when that value is reported changed or the
        // plate changed, and the statistic records the value in either case.
        int preferValue = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        if (BNPreferenceControllerV2.getInstance().isRPPreferSettingValueChange(preferValue)
                || RGMapModeViewController.getInstance().checkMenuMoreViewPlateChanged()) {
            LogUtil.e(TAG, "onJudgePreferWithMenuHide() --> reCalcRoute()");
            UserOPController.getInstance().add("3.5.a", Integer.toString(preferValue), "1", null);
            RGEngineControl.getInstance().reCalcRoute();
        }
    }

    /**
     * Refreshes the route with argument 0 and shows a toast whose text comes from a string
     * resource. There is no double-click guard here.
     */
    public void onMainAuxiliarySwitch() {
        BNRouteGuider.getInstance().refreshRoute(0);
        TipTool.onCreateToastDialog(BNavigator.getInstance().getContext(),
                BNStyleManager.getString(R.string.nsdk_string_main_auxiliary_switch));
    }

    public void onLocationAction() {
        // The locate button's behaviour depends on the status kept in the control panel model.
        // Status 1 switches to a flat view with rotation 0 and sets the status to 2. Status 2
        // switches to a tilted view that follows the car's heading and sets the status back to 1,
        // so repeated taps alternate. Status 3 returns to the navigation view, status 4 opens the
        // quit dialog, and any other value does nothing.
        switch (RGControlPanelModel.getInstance().getLocateStatus()) {
            case 1:
                UserOPController.getInstance().add("3.5.1", null, "", "1");
                int mode = BNavConfig.pRGLocateMode;
                BNStatisticsManager.getInstance().onEvent(
                        BNContextManager.getInstance().getApplicationContext(), "410276", "410276");
                RouteGuideFSM.getInstance().setFullViewByUser(false);
                // The state machine's cached back state, the map mode setting, the locate status
                // and the guider's rotate mode are all updated together, so the next tap takes
                // case 2.
                RouteGuideFSM.getInstance().cacheBackMapState("North2D");
                BNSettingManager.setMapMode(2);
                RGControlPanelModel.getInstance().updateLocateStatus(2);
                BNRouteGuider.getInstance()
                        .setRotateMode(1);
                // The map status is adjusted only when the proxy returns one. Rotation and tilt
                // are zeroed. In portrait the car point moves up 64dp; in landscape it moves right
                // by a sixth of the height pixels and up by a tenth of the width pixels. For
                // example, height 1080 and width 1920 give an x offset of 180 and a y offset of
                // -192. In any other orientation the offsets keep their fetched values.
                MapStatus mapStatus = NMapControlProxy.getInstance()
                        .getMapStatus();
                if (mapStatus != null) {
                    mapStatus._Rotation = 0;
                    mapStatus._Overlooking = 0;
                    if (Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation) {
                        mapStatus._Xoffset = 0;
                        mapStatus._Yoffset = 0 - ScreenUtil.getInstance().dip2px(64);
                    } else if (Configuration.ORIENTATION_LANDSCAPE == RGCacheStatus.sOrientation) {
                        mapStatus._Xoffset = ScreenUtil.getInstance().getHeightPixels() / 6;
                        mapStatus._Yoffset = 0 - (long) (ScreenUtil.getInstance().getWidthPixels()
                                * 0.1);
                    }
                    mapStatus._Level = -1;
                    // The new status is applied without animation, so the view jumps at once.
                    NMapControlProxy.getInstance().setMapStatus(mapStatus,
                            MapController.AnimationType.eAnimationNone);
                }
                break;
            case 2:
                UserOPController.getInstance().add("3.5.1", "", null, "1");
                BNStatisticsManager.getInstance().onEvent(
                        BNContextManager.getInstance().getApplicationContext(), "410277", "410277");
                RouteGuideFSM.getInstance().setFullViewByUser(false);
                RouteGuideFSM.getInstance().cacheBackMapState("Car3D");
                BNSettingManager.setMapMode(1);
                RGControlPanelModel.getInstance().updateLocateStatus(1);
                BNRouteGuider.getInstance().setRotateMode(0);
                // Case 2 mirrors case 1 with the opposite settings. Rotation takes the car's
                // rotate angle and tilt is -45. The y offset is -(heightPixels/2 - 180dp) in both
                // orientations; x is 0 in portrait and heightPixels/4 in landscape. For example, a
                // portrait height of 1920 with 180dp = 540px gives y = -(960 - 540) = -420.
                mapStatus = NMapControlProxy.getInstance().getMapStatus();
                if (mapStatus != null) {
                    mapStatus._Rotation = (int) BNRouteGuider.getInstance().GetCarRotateAngle();
                    mapStatus._Overlooking = -45;
                    if (Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation) {
                        mapStatus._Xoffset = 0;
                        mapStatus._Yoffset = 0 - (ScreenUtil.getInstance().getHeightPixels() / 2
                                - ScreenUtil.getInstance().dip2px(180));
                    } else if (Configuration.ORIENTATION_LANDSCAPE == RGCacheStatus.sOrientation) {
                        mapStatus._Xoffset = ScreenUtil.getInstance().getHeightPixels() / 4;
                        mapStatus._Yoffset = 0 - (ScreenUtil.getInstance().getHeightPixels() / 2
                                - ScreenUtil.getInstance().dip2px(180));
                    }
                    mapStatus._Level = -1;
                    NMapControlProxy.getInstance().setMapStatus(mapStatus,
                            MapController.AnimationType.eAnimationNone);
                }
                break;
            case 3:
                BNStatisticsManager.getInstance().onEvent(
                        BNContextManager.getInstance().getApplicationContext(), "410278", "410278");
                UserOPController.getInstance().add("3.9");
                RouteGuideFSM.getInstance().setFullViewByUser(false);
                // Case 3 goes through BNavigator's UI action instead of the weakly held logic, so
                // it needs no liveness check.
                BNavigator.getInstance().getUIAction().enterNaviState();
                break;
            case 4:
                onShowQuitNaviView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFullViewAction(boolean isJumpFullView) {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        // The pending full-view animation is removed before full view is entered, and
        // isJumpFullView is passed on unchanged.
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
            mBNavigatorLogic.get().removeFsmFullviewAnim();
            mBNavigatorLogic.get().getUIAction().enterFullViewState(isJumpFullView);
        }
    }

    @Override
    public void onAnologControlAction(boolean isStop) {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        // Stopping pauses guidance and resuming restarts it. The control state then follows
        // isStop, and the model's playing flag is set to its opposite, so the model reports
        // playing exactly when not stopped.
        if (isStop) {
            BNRouteGuider.getInstance().pauseRouteGuide();
        } else {
            BNRouteGuider.getInstance().resumeRouteGuide();
            RGViewController.getInstance().switchAnologNaviControlState(false);
        }
        RGViewController.getInstance().switchAnologNaviControlState(isStop);
        RGControlPanelModel.getInstance().updateAnologPlaying(!isStop);
    }

    @Override
    public void onITSAction(boolean isITS) {
        // NAVI_0005 is recorded on every call, even after the logic is gone; NAVI_0006 is recorded
        // only when road conditions are being enabled. The road-condition setting always follows
        // isITS.
        BNStatisticsManager.getInstance().onEvent(
                BNContextManager.getInstance().getOuterActivity(), "NAVI_0005",
                "NAVI_0005");
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
            if (isITS) {
                BNStatisticsManager.getInstance().onEvent(
                        BNContextManager.getInstance().getOuterActivity(), "NAVI_0006",
                        "NAVI_0006");
                mBNavigatorLogic.get().getNavi().setRoadConditionEnable(true);
            } else {
                mBNavigatorLogic.get().getNavi().setRoadConditionEnable(false);
            }

        }
    }

    /**
     * 刷新周边交通状况
     */
    public void onRefreshRoadAction() {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
            // Refreshes through the navigation object, guarded against double clicks, unlike
            // onMainAuxiliarySwitch, which calls the guider directly.
            mBNavigatorLogic.get().getNavi().refreshRoute();
        }
    }

    /**
     * 离线切换在线
     */
    public void onOfflineToOnlineAction() {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null) {
            // The pending not-connected-to-connected task is cancelled before the switch to online
            // is requested.
            mBNavigatorLogic.get().cancelNotConnectedToConnectedTask();
            mBNavigatorLogic.get().getNavi().offlineToOnline();
        }
    }

    /**
     * 更多路线引导icon按钮
     */
    public void onMoreRouteSearchAction() {
        BNPoiSearchController.getInstance().moreRouteSearch();
    }

    @Override
    public void onCarLogoAction() {
        // All three must be present: the reference, the logic and the behaviour callback. If any
        // is missing, background speaking is left unchanged and no page is shown.
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null && mBNavigatorLogic.get().getNavUserBehaviourCallback() != null) {
            mBNavigatorLogic.get().setCanBackgroundSpeak(false);// 进入个性化车标页面之前，关闭后台播报
            mBNavigatorLogic.get().getNavUserBehaviourCallback().onCarLogoPageShow();
        }
    }

    @Override
    public void onEmptyPoiAction() {
        // Search results are cleared before the SDK listener is told of the click.
        BNPoiSearchController.getInstance().clearEmptyPoiSearch();
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onEmptyPoiClick();
        }
    }

    @Override
    public void onCancelLoading() {
        LogUtil.e(TAG, "onCancelLoading");
        // Cancels the command center's outstanding requests for subsystem 1; no view is changed
        // here.
        CommandCenter.getInstance().cancelRequestBySubSystem(1);
    }

    // ================ 界面元素点击统计 Begin ===========

    @Override
    public void onOnlineMainAuxiliarySwitch(int fromType) {
        // 在线切换主辅路
        BNRouteGuider.getInstance().onlineChangeRoute(fromType);
        // The online route change with fromType is requested before the listener is notified.
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onMASwitchClick();
        }
    }

    @Override
    public void onMultiRouteSwitchAction() {
        if (ForbidDaulClickUtils.isFastDoubleClick()) {
            return;
        }
        LogUtil.e(TAG, "onMultiRouteSwitchAction");
        UserOPController.getInstance().add("3.s.5", "", null, null);

        // Selects the route whose index is stored in the multi-route model, then refreshes one map
        // layer and clears another before the listener callback runs.
        BNRoutePlaner.getInstance().selectRoute(RGMultiRouteModel.getInstance().mSelectedRouteIndex);
        BNMapController.getInstance().updateLayer(10);
        BNMapController.getInstance().clearLayer(23);
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onRouteSwitchClick();
        }
    }

    @Override
    public void onGuideVoiceShow(Bundle data) {
        // Forwards the bundle unchanged, and only when both the logic and its behaviour callback
        // exist.
        if (mBNavigatorLogic != null && mBNavigatorLogic.get() != null && mBNavigatorLogic.get().getNavUserBehaviourCallback() != null) {
            mBNavigatorLogic.get().getNavUserBehaviourCallback().onGuideVoiceShow(data);
        }
    }

    @Override
    public void onRouteDemoSpeedClick(View view, int speed) {
        // The speed code is stored in the model before the label changes. For codes 0 to 2 the
        // view must be a TextView; any other code leaves the text as it was.
        RGControlPanelModel.getInstance().setRouteDemoSpeed(speed);
        switch (speed) {
            case 0:
                ((TextView) view).setText("高速");
                break;
            case 1:
                ((TextView) view).setText("中速");
                break;
            case 2:
                ((TextView) view).setText("低速");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMainAuxiliaryShow() {
        // 主辅路模式显示
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            // The rest of this listener only forwards events, and each one does nothing when no
            // SDK status listener is registered.
            BNavigator.getInstance().getISDKNaviStatusListener().onMainAuxiliaryShow();
        }
    }

    @Override
    public void onMainAuxiliaryHide() {
        // 主辅路模式隐藏
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onMainAuxiliaryHide();
        }
    }

    @Override
    public void onEnlargeRoadMapViewShow() {
        // 放大路口大图
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onEnlargeRoadMapViewShow();
        }
    }

    @Override
    public void onEnlargeRoadMapViewHide() {
        // 隐藏放大路口大图
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onEnlargeRoadMapViewHide();
        }
    }

    @Override
    public void onNaviLeftPanelTouch() {
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            // Touches on the left panel are passed on with no local effect.
            BNavigator.getInstance().getISDKNaviStatusListener().onNaviLeftPanelTouch();
        }
    }

    @Override
    public void onFocusMoreMenu() {
        // “更多”菜单拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onFocusMoreMenu();
        }
    }

    @Override
    public void onZoomInGetFocus() {
        // “+”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            // Focus callbacks like this one only relay that a control gained focus; map and
            // guidance state are not touched.
            BNavigator.getInstance().getISDKNaviStatusListener().onZoomInGetFocus();
        }
    }

    @Override
    public void onZoomOutGetFocus() {
        // “-”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onZoomOutGetFocus();
        }
    }

    @Override
    public void onFocusMoreMenuGetFocus() {
        // “更多”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onFocusMoreMenuGetFocus();
        }
    }

    @Override
    public void onFullOrResumeGetFocus() {
        // “全览/继续导航”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onFullOrResumeGetFocus();
        }
    }

    @Override
    public void onLocationGetFocus() {
        // “定位”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onLocationGetFocus();
        }
    }

    @Override
    public void onQuitGetFocus() {
        // “退出”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onQuitGetFocus();
        }
    }

    @Override
    public void onSetingGetFocus() {
        // “设置”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onSetingGetFocus();
        }
    }

    @Override
    public void onViaPointGetFocus() {
        // “途经”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onViaPointGetFocus();
        }
    }

    @Override
    public void onResumeNavigatorGetFocus() {
        // “继续导航”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            // Like the other focus relays, no argument is passed, so the external listener must
            // look up any state it needs.
            BNavigator.getInstance().getISDKNaviStatusListener().onResumeNavigatorGetFocus();
        }
    }

    @Override
    public void onRouteSwitchGetFocus() {
        // “路线切换”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onRouteSwitchGetFocus();
        }
    }

    @Override
    public void onEmptyPoiGetFocus() {
        // “清空检索结果”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onEmptyPoiGetFocus();
        }
    }

    @Override
    public void onMASwitchGetFocus() {
        // “切换主辅路”按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            BNavigator.getInstance().getISDKNaviStatusListener().onMASwitchGetFocus();
        }
    }

    @Override
    public void onBridgeSwitchGetFocus() {
        // 立交桥切换按钮拿到焦点
        if (BNavigator.getInstance().getISDKNaviStatusListener() != null) {
            // This is the last relay: the event is passed on without any local state change.
            BNavigator.getInstance().getISDKNaviStatusListener().onBridgeSwitchGetFocus();
        }
    }

    // ================ 界面元素点击统计 End ===========

}
