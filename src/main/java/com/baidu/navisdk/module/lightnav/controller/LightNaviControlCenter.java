package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanerV2;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.asr.LightNaviInstructions;

import com.baidu.navisdk.module.lightnav.listener.SceneCallback;
import com.baidu.navisdk.module.lightnav.model.LightNaviToolBoxCommand;
import com.baidu.navisdk.module.lightnav.model.RouteGuideMode;
import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMsgHandler;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgRX;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The light-navigation page hub: the page's activity and host callback, its panels (top and bottom are
 * made on onCreate), its nearby search and voice orders, the messenger between the panels' controllers,
 * and the page's route recalculations (with the cause of the latest one, set by whoever asks for it).
 */
public class LightNaviControlCenter implements ILightNaviMessenger {
    private static final String TAG = "LightNaviControlCenter";

    private Activity mActivity;
    private SceneCallback mSceneCallback;
    /** Cause of the next recalculation: 0 via point added, 1 removed, 3 preference, 4 tool box, 5 map, 6 retry, 7 new destination. */
    private int mCalType = -1;
    private final List<ILightNaviMsgHandler> mHandlers = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LightNaviTopPanelController mTopPanelController;
    private LightNaviBottomPanelController mBottomPanelController;
    private LightNaviPermissionController mPermissionController;
    private LightNaviNearbySearchController mNearbySearchController;
    private LightNaviMapPanelController mMapPanelController;
    private LightNaviScreenPanelController mScreenPanelController;

    private static class Holder {
        static final LightNaviControlCenter INSTANCE = new LightNaviControlCenter();
    }

    public static LightNaviControlCenter getInstance() {
        return Holder.INSTANCE;
    }

    public void onCreate(Bundle bundle, Activity activity) {
        mActivity = activity;
        LightNaviManager.getInstance().setLightNavingState(true);
        if (mTopPanelController == null) {
            mTopPanelController = new LightNaviTopPanelController(activity, this);
        }
        if (mBottomPanelController == null) {
            mBottomPanelController = new LightNaviBottomPanelController(activity, this);
        }
        if (mMapPanelController == null) {
            mMapPanelController = new LightNaviMapPanelController(activity, this);
        }
        if (mScreenPanelController == null) {
            mScreenPanelController = new LightNaviScreenPanelController(activity, this);
        }
        if (mNearbySearchController == null) {
            mNearbySearchController = new LightNaviNearbySearchController(activity, activity, this);
        }
        LightNaviInstructions.init();
        LightNaviAsrManager.getInstance().onCreate();
    }

    /** The bottom panel's view, the route tabs (null before onCreate, and on pages other than type 0). */
    public View getLightNaviTabsView() {
        return mBottomPanelController == null ? null : mBottomPanelController.getView();
    }

    /** Height of the bottom panel (bar and tabs) in px; 0 before onCreate. */
    public int getBottomCardHeightPx() {
        return mBottomPanelController == null ? 0 : mBottomPanelController.getBottomHeightPx();
    }

    /** The number of shown route tabs changed: the host hears the bottom panel's new height. */
    public void onTabCountChange(int count) {
        if (mSceneCallback != null) {
            mSceneCallback.onTabHeightChange(getBottomCardHeightPx());
        }
    }

    /** Plans again after a failed recalculation (the retry button). */
    public boolean retryCalRoute(boolean byUser) {
        LogUtil.e(TAG, "retryCalRoute byUser=" + byUser);
        return reCalRoute();
    }

    /** A panel's request to the page by number (see sendMsg(Message)). */
    public void sendMsg(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        sendMsg(msg);
    }

    /**
     * A panel's request to the page: 0 route preference menu, 1 road-event report, 10 the arrival bar shown (arg1 0)
     * or hidden, 11 tool box folded, 12 the brightness right asked for, 15 nearby search done (arg1 0: results);
     * others go to every controller as a copy on its handler (handleMsg).
     */
    public void sendMsg(Message msg) {
        switch (msg.what) {
            case 0:
                if (mScreenPanelController != null) {
                    mScreenPanelController.showRouteSortSelectionMenusView();
                }
                return;
            case 1:
                if (mScreenPanelController != null) {
                    mScreenPanelController.onReportBtnClick();
                }
                return;
            case 10:
                if (mScreenPanelController != null) {
                    mScreenPanelController.showBottomPanel(msg.arg1 == 0);
                }
                return;
            case 11:
                if (mScreenPanelController != null) {
                    mScreenPanelController.foldToolBoxPanel();
                }
                return;
            case 12:
                showUserRightView();
                return;
            case 15:
                onNearbySearchComplete(msg.arg1 == 0, msg.getData());
                return;
            default:
                break;
        }
        for (ILightNaviMsgHandler handler : mHandlers) {
            if (handler instanceof LightNaviBaseController) {
                ((LightNaviBaseController) handler).mHandler.sendMessage(Message.obtain(msg));
            }
        }
    }

    /** The top panel's view (null before onCreate, and on pages other than type 0). */
    public View getLightNaviTopView() {
        return mTopPanelController == null ? null : mTopPanelController.getView();
    }

    @Override
    public void addHandler(ILightNaviMsgHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    @Override
    public void removeHandler(ILightNaviMsgHandler handler) {
        mHandlers.remove(handler);
    }

    /** Hands the message to its target's handler (every handler when it names none), on the main thread if asked. */
    @Override
    public void sendMsg(final LightNaviMsgTX tx) {
        if (tx.isMainThread() && Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendMsg(tx);
                }
            });
            return;
        }
        for (ILightNaviMsgHandler handler : mHandlers) {
            if (isFor(tx, handler)) {
                handler.handle(tx);
            }
        }
    }

    /** The first answer of the handlers the message is for (null when none answers). */
    @Override
    public LightNaviMsgRX sendMsgSync(LightNaviMsgTX tx) {
        for (ILightNaviMsgHandler handler : mHandlers) {
            if (isFor(tx, handler)) {
                LightNaviMsgRX rx = handler.handleSync(tx);
                if (rx != null) {
                    return rx;
                }
            }
        }
        return null;
    }

    private static boolean isFor(LightNaviMsgTX tx, ILightNaviMsgHandler handler) {
        return TextUtils.isEmpty(tx.getTarget()) || tx.getTarget().equals(handler.getTag());
    }

    /** A message of the given type from the named sender to every controller, on the main thread. */
    public void sendMsg(int msgType, String from) {
        sendMsg(new LightNaviMsgTX(from, null, msgType, true));
    }

    /** The GPS yellow bar of the top panel (no GPS / weak signal); see LightNaviTopPanelController.showGpsYlwMsg. */
    public void showGpsYellowBannerMsg(boolean newWeak, boolean isSetting) {
        if (mTopPanelController != null) {
            mTopPanelController.showGpsYlwMsg(newWeak, isSetting);
        }
    }

    /** The top panel's back button: the host may handle it; otherwise light navigation ends. */
    public void onExitBtnClick() {
        if (mSceneCallback == null || !mSceneCallback.onExitBtnClick()) {
            quitLightNavi(true);
        }
    }

    /** The top panel's timed guides went away; no other panel of the page listens for it yet. */
    public void onQuickGuideHide() {
        LogUtil.e(TAG, "onQuickGuideHide");
    }

    public void onAvoidJamGuideHide() {
        LogUtil.e(TAG, "onAvoidJamGuideHide");
    }

    public void onLimitGuideHide() {
        LogUtil.e(TAG, "onLimitGuideHide");
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setSceneCallback(SceneCallback sceneCallback) {
        mSceneCallback = sceneCallback;
    }

    /** The host's page type (0 when no host is attached). */
    public int getPageType() {
        return mSceneCallback == null ? 0 : mSceneCallback.getPaGeType();
    }

    public void setCalType(int calType) {
        mCalType = calType;
    }

    /** Plans again from the car to the destination through the via points not yet passed. */
    public boolean reCalRoute() {
        LogUtil.e(TAG, "reCalRoute calType=" + mCalType);
        return BNLightCalRouteController.reCalcRoute(0, 2);
    }

    /** Light navigation ends: the page lets go of its activity and host. */
    public void quitLightNavi(boolean isNeedShowReturnText) {
        LogUtil.e(TAG, "quitLightNavi " + isNeedShowReturnText);
        LightNaviManager.getInstance().setLightNavingState(false);
        mCalType = -1;
        LightNaviInstructions.release();
        LightNaviAsrManager.getInstance().onDestory();
        if (mNearbySearchController != null) {
            mNearbySearchController.release();
            mNearbySearchController = null;
        }
        if (mTopPanelController != null) {
            mTopPanelController.release();
            mTopPanelController = null;
        }
        if (mBottomPanelController != null) {
            mBottomPanelController.release();
            mBottomPanelController = null;
        }
        if (mMapPanelController != null) {
            mMapPanelController.release();
            mMapPanelController = null;
        }
        if (mScreenPanelController != null) {
            mScreenPanelController.release();
            mScreenPanelController = null;
        }
        mActivity = null;
        mSceneCallback = null;
    }

    /** The panels made so far (top, bottom), which hear the page's life cycle. */
    private List<LightNaviBaseController> panels() {
        List<LightNaviBaseController> panels = new ArrayList<>();
        if (mTopPanelController != null) {
            panels.add(mTopPanelController);
        }
        if (mBottomPanelController != null) {
            panels.add(mBottomPanelController);
        }
        if (mMapPanelController != null) {
            panels.add(mMapPanelController);
        }
        if (mScreenPanelController != null) {
            panels.add(mScreenPanelController);
        }
        return panels;
    }

    public void onLoadData(Bundle bundle) {
        for (LightNaviBaseController panel : panels()) {
            panel.onLoadData(bundle);
        }
    }

    public void onReload(Bundle bundle) {
        for (LightNaviBaseController panel : panels()) {
            panel.onReload(bundle);
        }
    }

    public void onReady() {
        for (LightNaviBaseController panel : panels()) {
            panel.onReady();
        }
    }

    public void onShow() {
        for (LightNaviBaseController panel : panels()) {
            panel.onShow();
        }
    }

    public void onShowComplete() {
        for (LightNaviBaseController panel : panels()) {
            panel.onShowComplete();
        }
    }

    public void onResume() {
        for (LightNaviBaseController panel : panels()) {
            panel.onResume();
        }
    }

    public void onPause() {
        for (LightNaviBaseController panel : panels()) {
            panel.onPause();
        }
    }

    public void onHide() {
        for (LightNaviBaseController panel : panels()) {
            panel.onHide();
        }
    }

    public void onHideComplete() {
        for (LightNaviBaseController panel : panels()) {
            panel.onHideComplete();
        }
    }

    /** The page goes: the panels hear it, then light navigation ends. */
    public void onDestroy() {
        for (LightNaviBaseController panel : panels()) {
            panel.onDestroy();
        }
        mPermissionController = null;
        quitLightNavi(false);
    }

    /** Back closes the permission question or what a panel shows first; otherwise it acts as the exit button. */
    public boolean onBackPressed() {
        if (mPermissionController != null && mPermissionController.onBackPressed()) {
            return true;
        }
        for (LightNaviBaseController panel : panels()) {
            if (panel.onBackPressed()) {
                return true;
            }
        }
        onExitBtnClick();
        return true;
    }

    /** The screen panel's report pages may have started an activity for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mScreenPanelController != null && mScreenPanelController.isActivityResult(requestCode)) {
            mScreenPanelController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The map panel's view (null before onCreate, and on pages other than type 0). */
    public View getLightNaviMapView() {
        return mMapPanelController == null ? null : mMapPanelController.getView();
    }

    /** The screen panel's view: arrival bar, tool box, report and preference panels (null as the map's). */
    public View getLightNaviScreenView() {
        return mScreenPanelController == null ? null : mScreenPanelController.getView();
    }

    /** Asks for the right to change the screen brightness (power saving) that light navigation uses. */
    public void showUserRightView() {
        if (mPermissionController == null) {
            mPermissionController = new LightNaviPermissionController(mActivity);
        }
        mPermissionController.showRequestWriteSettingDialog();
    }

    /** A voice order (its type) with its result (JSON) for the light navigation's own orders. */
    public void handleVoiceResult(String asrResult, String asrResultType) {
        LightNaviAsrManager.getInstance().handleVoiceResult(asrResultType, asrResult);
    }

    public void handleVoiceStart() {
        BNAsrManager.getInstance().wakeUp();
    }

    public void handleVoiceCancel() {
        BNAsrManager.getInstance().uiFinish();
    }

    public void handleVoiceFinish() {
        BNAsrManager.getInstance().uiFinish();
    }

    /** The guidance's simple guide panel now (next turn, distances) as the engine gives it. */
    public Bundle getLatestSimpleGuideInfo() {
        Bundle info = new Bundle();
        BNRouteGuider.getInstance().getSimpleMapInfo(info);
        return info;
    }

    /** The host's request to a panel; the panels that answer one (map bubbles) are not built yet. */
    public Bundle handle(Bundle bundle) {
        return null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** The guide the top panel shows now (next turn and distance); null before onCreate. */
    public RouteGuideMode getCurRouteGuideMode() {
        return mTopPanelController == null ? null : mTopPanelController.getCurRouteGuideMode();
    }

    /** Leaves light navigation for the full guidance on the same route. */
    public void goToNavi(boolean byVoice) {
        LogUtil.e(TAG, "goToNavi byVoice=" + byVoice);
        quitLightNavi(false);
        BNavigator.getInstance().startNav(new Bundle());
    }

    /** Follows the route of that tab (as a tap on it); false when there is no such route. */
    public boolean changeRouteByVoice(int index) {
        Bundle info = new Bundle();
        BNLightNaviManager.assignRemainInfo2Bundle(info);
        if (mBottomPanelController == null || index < 0 || index >= RouteTabInfo.prase(info).getRouteCount()) {
            return false;
        }
        mBottomPanelController.onTabsClick(index);
        return true;
    }

    /** Plans again from the car (the refresh); the panels hear that a plan starts. */
    public boolean refreshByVoice() {
        sendMsg(7, TAG);
        return reCalRoute();
    }

    /** The panels hear that a plan asked by voice starts. */
    public void toCalStartByVoice() {
        sendMsg(20, TAG);
    }

    /** A tool box item (road conditions, power saving, sound, plate limit) as if tapped; false when not done. */
    public boolean performClickToolBoxItem(LightNaviToolBoxCommand command) {
        return mScreenPanelController != null && mScreenPanelController.onToolBoxItemClick(command);
    }

    /** Opens the road-event report panel, as its button does. */
    public void openUgcByVoice() {
        if (mScreenPanelController != null) {
            mScreenPanelController.onReportBtnClick();
        }
    }

    /** The map panel's route sort label follows the current preference. */
    public void updateRouteSortView() {
        if (mMapPanelController != null) {
            mMapPanelController.updateRouteSortView();
        }
    }

    /** The tool box folded: the map panel shows its tool box button again. */
    public void onFoldToolBoxPanel() {
        if (mMapPanelController != null) {
            mMapPanelController.onFoldToolBoxPanel();
        }
    }

    /** The map panel's tool box button: the screen panel spreads the tool box. */
    public void unfoldToolBoxPanel() {
        if (mScreenPanelController != null) {
            mScreenPanelController.unfoldToolBoxPanel();
        }
    }

    /** The car left the route (guidance's yaw state). */
    public boolean isYawing() {
        return BNavigator.getInstance().isNaviYawed();
    }

    /** A route plan is under way. */
    public boolean isCalIng() {
        return BNRoutePlanerV2.getInstance().getProcessingSession() != null;
    }

    /** The map panel's refresh asked for another route: its cause is the map. */
    public void afterRefreshClick() {
        setCalType(5);
    }

    /** A road event's "avoid the jam" (event detail): the panels hear that a plan starts, planned again from the car. */
    public void onAvoidCongestionClick(String eventId) {
        LogUtil.e(TAG, "onAvoidCongestionClick " + eventId);
        refreshByVoice();
    }

    /** The jam panel's "avoid the jam": as onAvoidCongestionClick. */
    public void onClickJamPanelAvoidCongestion(int jamIndex, int jamVersion) {
        LogUtil.e(TAG, "onClickJamPanelAvoidCongestion " + jamIndex + "/" + jamVersion);
        refreshByVoice();
    }

    /** Nearby-search results are shown (data: "poiSize", "success", "from"): the page enters that state. */
    public void onNearbySearchComplete(boolean success, Bundle data) {
        LightNaviPageStateController.changeState(success ? 2 : 1, true, 0, data);
    }

    /** The nearby search is left: its results go and the map follows the car again. */
    public void onNearbySearchClear() {
        if (mNearbySearchController != null) {
            mNearbySearchController.onExitNearbySearch();
        }
        LightNaviPageStateController.changeState(1, true, 0, null);
    }

    public NearbySearchResultCallback getNearbySearchResultCallback() {
        return mNearbySearchController == null ? null : mNearbySearchController.getNearbySearchResultCallback();
    }

    /** The place is added as a via point, or removed when it already is one. */
    public void addViaNodeThroughVoice(GeoPoint point, String name) {
        if (mNearbySearchController != null) {
            mNearbySearchController.onChangeViaNode(point, name);
        }
    }

    public void showBestWayPoiDelayed(SearchPoi poi, int index) {
        if (mNearbySearchController != null) {
            mNearbySearchController.showBestWayPoiDelay(poi, index);
        }
    }

    public void changeState(int state, boolean force, int arg, Object data) {
        LightNaviPageStateController.changeState(state, force, arg, data);
    }

    public int getPageState() {
        return LightNaviPageStateController.getCurPageStateType();
    }

    /** Every panel hears the page's new state. */
    void onPageStateChanged(int state, Object data) {
        for (LightNaviBaseController panel : panels()) {
            panel.changePageState(state, data);
        }
    }
}
