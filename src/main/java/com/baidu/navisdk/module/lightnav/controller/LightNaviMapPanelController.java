/*
 * Drives the light-navigation map panel. init builds the map view only when the control center's
 * page type is 0, then creates the puzzle sub-controller and, if a map view exists, the
 * nearby-search filter sub-controller on the view's two containers. Button callbacks from the view
 * are forwarded to the control center, the messenger or the route guider. changePageState switches
 * the view between its operate, browse and nearby-search states. Because the map view can be null,
 * almost every forwarder checks for it first, and release tears down the sub-controllers and the
 * view and then clears the handler's queue.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.lightnav.contract.LightNaviMapPanelContract;
import com.baidu.navisdk.module.lightnav.listener.LightNaviPuzzleControlCallback;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgRX;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;
import com.baidu.navisdk.module.lightnav.view.LightNaviMapView;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.core.BNCoreStat;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.nplatform.comapi.map.MapController;

/**
 * 轻导航底板地图面板控制器
 */
public class LightNaviMapPanelController extends LightNaviBaseController implements LightNaviMapPanelContract.MapPresenter, LightNaviPuzzleControlCallback {
    public static final String TAG = "LightNaviMapPanelController";

    /**
     * Created in init with this controller as its callback; release releases it and sets it to
     * null.
     */
    private LightNaviPuzzleCondViewController mPuzzleConddViewHolder;// 拼图面板
    /**
     * Only created when a map view exists, so it stays null when the page type is not 0.
     */
    private LightNaviNearbySearchFilterViewController mLightNaviNearbySearchFilterViewHolder;//筛选面板

    /**
     * Only built when the page type is 0; callers guard against null before forwarding to it.
     */
    private LightNaviMapView mLightNaviMapView;

    /**
     * Cached so that message type 21 in handle can apply the last count to the view's layout
     * again.
     */
    private int routeCount;//线路一共有多少条

    public LightNaviMapPanelController(Context context) {
        super(context);
    }

    public LightNaviMapPanelController(Context context, ILightNaviMessenger messenger) {
        super(context, messenger);
    }

    @Override
    public View getView() {
        // Other page types have no map view, so the panel contributes no view.
        if (LightNaviControlCenter.getInstance().getPageType() == 0) {
            return mLightNaviMapView.getView();
        } else {
            return null;
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (LightNaviControlCenter.getInstance().getPageType() == 0) {
            mLightNaviMapView = new LightNaviMapView(mContext, this);
        }
        // Runs after the map view is created so the sort text and appearance reach it; with no
        // view it only reads the sort name.
        updateRouteSortView();

        mPuzzleConddViewHolder = new LightNaviPuzzleCondViewController(this);
        if (mLightNaviMapView != null) {
            // The filter panel is attached to the view's outer and inner nearby-search containers,
            // so it needs the map view.
            mLightNaviNearbySearchFilterViewHolder = new LightNaviNearbySearchFilterViewController(mLightNaviMapView.getNearbySearchOuterContainer(),
                    mLightNaviMapView.getNearbySearchInnerContainer());
        }
    }

    public void onPuzzleCondShow(int tag) {
        // Depends on init having created the puzzle controller.
        mPuzzleConddViewHolder.updateMainAuxiliaryBridgeView(tag);
    }

    /**
     * 刷新数据
     */
    public void updateView() {
        updateScale();
    }

    public void onRouteCountChange(int count) {
        // The count is stored even without a view, so it can be applied later through message type
        // 21.
        this.routeCount = count;
        if (mLightNaviMapView != null) {
            mLightNaviMapView.updateLayoutOnRouteCountChange(count);
        }
    }

    /**
     * 控制比例尺
     */
    private void updateScale() {
        int width = BNMapController.getInstance().getScreenWidth();//屏幕宽度
        int level = BNMapController.getInstance().getZoomLevel();//缩放级别
        double meterPix = BNMapController.getInstance().getZoomUnitsInMeter();

        int scaleDis = MapController.getScaleDis(level);
        LogUtil.e("Map", "room updateScale dis=" + scaleDis + " level=" + level + " u=" + meterPix);
        // Pixel length is the scale distance divided by meters per pixel, rounded up; for example,
        // 200 m at 0.5 m/px gives 400 px.
        int scaleLen = (int) Math.ceil(scaleDis / meterPix);
        // 比例尺长度超过半屏时逐级放大，级别限制在 3~20
        while (scaleLen > width / 2 && level >= 3
                && level <= 20) {
            // For example, with a 1080 px wide screen the limit is 540 px; an 800 px bar raises
            // the level and recomputes until it fits or the level leaves 3..20.
            level++;
            scaleDis = MapController.getScaleDis(level);
            scaleLen = (int) Math.ceil(scaleDis / meterPix);
        }
        String value = null;
        // Integer division truncates, so 2500 m is labelled as 2 km, while 999 m and below keep a
        // meter label.
        if (scaleDis >= 1000) {
            int km = scaleDis / 1000;
            value = km + JarUtils.getResources().getString(R.string.nsdk_string_mapcontrol_panel_kilometer);
        } else {
            value = scaleDis + JarUtils.getResources().getString(R.string.nsdk_string_mapcontrol_panel_meter);
        }

        // The label and length are computed even without a view; only the display step is skipped.
        if (mLightNaviMapView != null) {
            mLightNaviMapView.updateScaleView(value, scaleLen);
        }
    }

    /**
     * 偏好按钮
     */
    @Override
    public void onRoutePreferBtnClick() {
        UserOPController.getInstance().add("4.i");
        Message msg = new Message();
        // The request is routed through the control center as message what 0; this controller does
        // not handle it itself.
        msg.what = 0;
        LightNaviControlCenter.getInstance().sendMsg(msg);
    }

    /**
     * 上报按钮
     */
    @Override
    public void onReportBtnClick() {
        Message msg = new Message();
        // Same route as the preference button, with message what 1 and no user-operation record.
        msg.what = 1;
        LightNaviControlCenter.getInstance().sendMsg(msg);
    }

    /**
     * 全览按钮
     */
    @Override
    public void onZoomToFullClick() {
        UserOPController.getInstance().add("4.5");
        // Uses the control center's int overload of sendMsg rather than building a Message.
        LightNaviControlCenter.getInstance().sendMsg(9);
    }

    /**
     * Nearby清空
     */
    @Override
    public void onCleanNearbySearchBtnClick() {
        UserOPController.getInstance().add("4.7.5.6", null, null, null);
        LightNaviControlCenter.getInstance().onNearbySearchClear();
    }

    @Override
    public void onRefreshBtnClick() {
        // A manual tap passes -1 as the auto-refresh type.
        onRefresh(-1);
    }

    public boolean onRefresh(int type) {
        // While yawing, no alternative route is requested: a toast is shown and false is returned.
        if (LightNaviControlCenter.getInstance().isYawing()) {
            TipTool.onCreateToastDialog(mContext, "抱歉,小度没有找到其他替代路线");
            return false;
        }
        // The interval-camera card is hidden before the refresh request goes out.
        onIntervalCameraOutMapHide();
        // Posts message type 7 on the main thread, tagged with this controller as its source.
        mMessenger.sendMsg(new LightNaviMsgTX().setFrom("LightNaviMapPanelController").setMainThread(true).setMsgType(7));
        LightNaviControlCenter.getInstance().afterRefreshClick();
        UserOPController.getInstance().add("4.9");

        // The refresh type is recorded on the manager before the route guider is asked for other
        // routes with arguments 1 and 0.
        BNLightNaviManager.getInstance().setAutoRefresh(type);
        BNRouteGuider.getInstance().calcOtherRoute(1, 0);
        RoutePlanModel routePlanModel = ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel"));
        // If the route plan model is missing, null start and end nodes are sent, with "online" as
        // the network model.
        BNCoreStat.getInstance().sendNaviStatistics(routePlanModel != null ? routePlanModel.getStartNode() : null, routePlanModel != null ? routePlanModel.getEndNode() : null, "route_plan", routePlanModel != null ? routePlanModel.getCoreStatNetworkModel() : "online", "");
        return true;
    }

    @Override
    public void changePageState(int state, Object object) {
        // Page states only apply when a map view was built, that is, page type 0.
        if (mLightNaviMapView == null) return;

        switch (state) {
            case 0:
            case 1:
                mLightNaviMapView.show(true);
                boolean hasThrougghNodes = LightNaviNearbySearchController.hasThrougghNodes();
                boolean isOpen = (BNPreferenceControllerV2.getInstance().getSinglePreferValue() & 1) != 0;
                boolean isSapa = state == 0;
                // State 0 is always still. State 1 is still only when no calculation is running
                // and bit 0 of the single preference value is clear; for example, state 1 during a
                // calculation gives false.
                boolean still = isSapa || (!LightNaviControlCenter.getInstance().isCalIng() && !isOpen);
                // Browse status is true for state 0 and false for state 1.
                BNRouteGuider.getInstance().setBrowseStatus(isSapa);//mapPanel
                if (state == 0) {
                    // Operate state receives true when there are no through-nodes.
                    mLightNaviMapView.enterOperateState(!hasThrougghNodes);
                } else {
                    mLightNaviMapView.enterBrowserState(still);
                }

                // Both of these states hide the nearby-search filter panel.
                mLightNaviNearbySearchFilterViewHolder.showNearbySearchFilterView(false);

                break;
            case 2:
                boolean showRouteSort = true;
                boolean isVoice = false;
                if (object != null) {
                    Bundle b = (Bundle) object;
                    if (b != null && b.containsKey("poiSize")) {
                        b.getInt("poiSize", 0);
                    }

                    // The filter shows by default; it is hidden only when the bundle carries
                    // "success" set to false.
                    showRouteSort = (b != null && b.containsKey("success")) ? b.getBoolean("success", true) : true;

                    // 语音修改终点，不显示筛选面板
                    if (b.containsKey("from") && "LightNavVoiceModifyDestination".equalsIgnoreCase(b.getString("from", ""))) {
                        isVoice = true;
                    }

                    // 语音终点查询也不需要显示筛选面板
                    if (b.containsKey("from") && "LightNaviETAQuery".equalsIgnoreCase(b.getString("from", ""))) {
                        isVoice = true;
                    }
                }

                // A voice-originated source hides the filter whatever the success flag says.
                if (isVoice) {
                    mLightNaviNearbySearchFilterViewHolder.showNearbySearchFilterView(false);
                } else {
                    mLightNaviNearbySearchFilterViewHolder.showNearbySearchFilterView(showRouteSort);
                }

                mLightNaviMapView.enterNearbySearchState();
                if (mPuzzleConddViewHolder != null) {
                    mPuzzleConddViewHolder.resetPuzzleViewVisibility();
                }
                // Nearby search always switches the route guider into browse status.
                BNRouteGuider.getInstance().setBrowseStatus(true);//nearby search

                break;
            default:
                break;
        }

    }

    @Override
    public void changePageState(int state) {
        // A null object means state 2 shows the filter by default.
        changePageState(state, null);
    }

    @Override
    public boolean onBackPressed() {
        // Without a map view, back is reported as not consumed.
        boolean b = false;
        if (mLightNaviMapView != null) {
            b = mLightNaviMapView.onBackPressed();
        }
        return b;
    }

    @Override
    public void updateRouteSortView() {
        // 更新底板排序文本
        String routeSortName = RGRouteSortController.getInstance().getCurrentRouteSortName();
        // An empty sort name returns early, so neither the text nor the button appearance is
        // updated.
        if (TextUtils.isEmpty(routeSortName)) {
            return;
        }
        if (mLightNaviMapView != null) {
            mLightNaviMapView.updateRouteSortView(routeSortName);
        }

        updateRouteSortAppearance();

    }

    /**
     * 更新底板排序按钮样式
     */
    private void updateRouteSortAppearance() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateRouteSortEntrance  " + RGRouteSortController.getInstance().getCurrentRouteSortName());
        }
        if (mLightNaviMapView != null) {
            // Bit 0 of the single preference value selects appearance 1 when set and 2 when clear;
            // the same bit feeds the still flag in changePageState.
            if ((BNPreferenceControllerV2.getInstance().getSinglePreferValue() & 1) != 0) {
                mLightNaviMapView.updateRouteSortAppearance(1);
            } else {
                mLightNaviMapView.updateRouteSortAppearance(2);
            }
        }
    }

    @Override
    public void onFoldToolBoxPanel() {
        if (mLightNaviMapView != null) {
            mLightNaviMapView.foldToolBoxPanel();
        }

    }

    @Override
    public void unfoldToolBoxPanel() {
        LightNaviControlCenter.getInstance().unfoldToolBoxPanel();
    }

    @Override
    public void onPuzzleCondChose(int choseIndex) {
        // The calculation type is set to 5 before the chosen route index is sent to the guider.
        LightNaviControlCenter.getInstance().setCalType(5);
        BNRouteGuider.getInstance().onlineChangeRoute(choseIndex);
    }

    /**
     * 显示筛选面板
     */
    public void showRouteSortFilterView(boolean isShow) {
        // Relies on the filter controller, which exists only when a map view was created.
        mLightNaviNearbySearchFilterViewHolder.showNearbySearchFilterView(isShow);
    }

    @Override
    public void release() {
        // The superclass is released first, then the sub-controllers, then the view; after that
        // pending handler work is dropped and the route count is reset.
        super.release();

        if (mLightNaviNearbySearchFilterViewHolder != null) {
            mLightNaviNearbySearchFilterViewHolder.release();
        }

        if (mPuzzleConddViewHolder != null) {
            mPuzzleConddViewHolder.release();
            mPuzzleConddViewHolder = null;
        }

        if (mLightNaviNearbySearchFilterViewHolder != null) {
            mLightNaviNearbySearchFilterViewHolder.release();
            mLightNaviNearbySearchFilterViewHolder = null;
        }

        if (mLightNaviMapView != null) {
            mLightNaviMapView.release();
            mLightNaviMapView = null;
        }

        if (mHandler != null) {
            // A null token removes every pending callback and message on the handler.
            mHandler.removeCallbacksAndMessages(null);
        }

        this.routeCount = 0;
    }

    @Override
    public void onYawIng() {
        super.onYawIng();
        // On yaw the puzzle controller's visibility is reset, the sort view is refreshed and the
        // camera card is hidden.
        if (mPuzzleConddViewHolder != null) {
            mPuzzleConddViewHolder.resetPuzzleViewVisibility();
        }
        updateRouteSortView();
        onIntervalCameraOutMapHide();
    }

    @Override
    public void onCalIng() {
        super.onCalIng();
        // Unlike onYawIng, this resets visibility through this class's own method, which acts on
        // the map view.
        resetPuzzleViewVisibility();
        updateRouteSortView();
        onIntervalCameraOutMapHide();
    }

    @Override
    public void onCalEnd(boolean success) {
        super.onCalEnd(success);
        // After a calculation ends, only the sort text and appearance are refreshed here.
        updateRouteSortView();
    }

    /**
     * 更新车速
     */
    public void updateSpeed(int speed, boolean isForce) {
        mLightNaviMapView.updateCurCarSpeed(speed, isForce);
    }

    @Override
    public void handle(LightNaviMsgTX lightNaviMsgTX) {
        // The superclass sees every message first, including null ones, before this method returns
        // on null.
        super.handle(lightNaviMsgTX);
        if (lightNaviMsgTX == null) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "lightNaviMsgTX.getMsgType():" + lightNaviMsgTX.getMsgType());
        }
        switch (lightNaviMsgTX.getMsgType()) {
            // Types 18 to 20 all hide the interval-camera card, and type 21 applies the cached
            // route count again.
            case 18:
            case 19:
            case 20:
                onIntervalCameraOutMapHide();
                break;
            case 21:
                onRouteCountChange(routeCount);
                break;
            default:
                break;
        }
    }

    @Override
    public LightNaviMsgRX handleSync(LightNaviMsgTX lightNaviMsgTX) {
        // No synchronous handling of its own; the superclass's reply is returned.
        return super.handleSync(lightNaviMsgTX);
    }

    @Override
    public void resetPuzzleViewVisibility() {
        if (mLightNaviMapView != null)
            mLightNaviMapView.resetVisibility();
    }

    @Override
    public void showMainRoad() {
        if (mLightNaviMapView != null) {
            mLightNaviMapView.showMainRoad();
        }
    }

    @Override
    public void showAuxiliaryRoad() {
        if (mLightNaviMapView != null) {
            mLightNaviMapView.showAuxiliaryRoad();
        }
    }

    @Override
    public void showOnBridge() {
        if (mLightNaviMapView != null) {
            mLightNaviMapView.showOnBridge();
        }
    }

    @Override
    public void showUnderBridge() {
        if (mLightNaviMapView != null) {
            mLightNaviMapView.showUnderBridge();
        }
    }

    @Override
    public View getRLMASwitchView() {
        if (mLightNaviMapView != null) {
            return mLightNaviMapView.getRLMASwitchView();
        }
        return null;
    }

    @Override
    public View getRLBridgeSwitchView() {
        if (mLightNaviMapView != null) {
            return mLightNaviMapView.getRLBridgeSwitchView();
        }
        return null;
    }

    public void onIntervalCameraOutMapShow(final Message item, boolean isFromEngine) {
        if (mLightNaviMapView != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onIntervalCameraOutMapShow ->" + "fromEngine:" + isFromEngine);
            }
            // The engine path marks the manager as having an interval camera. It then builds a
            // type 4383 bundle with the limit from arg1, the length from arg2 and the current car
            // speed as the average, and uses it for both show and update.
            if (isFromEngine) {
                BNLightNaviManager.getInstance().setHasIntervalCamera(true);

                Bundle bundle = new Bundle();
                bundle.putInt("KEY_TYPE", 4383);
                bundle.putInt("KEY_INTERVAL_CAMERA_SPEED_LIMIT", item.arg1);
                bundle.putInt("KEY_INTERVAL_CAMERA_LENGTH", item.arg2);
                bundle.putInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED", BNLightNaviManager.getInstance().getCurCarSpeed());

                mLightNaviMapView.onIntervalCameraOutMapShow(bundle);
                mLightNaviMapView.onIntervalCameraOutMapUpdate(bundle);

            } else {
                // The non-engine path only shows the card and passes no data.
                mLightNaviMapView.onIntervalCameraOutMapShow(null);
            }
        }
    }

    public void onIntervalCameraOutMapUpdate(final Message item) {
        if (mLightNaviMapView != null) {
            // The type 4384 bundle carries the remaining average speed from arg1 and the remaining
            // distance from arg2.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TYPE", 4384);
            bundle.putInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED", item.arg1);
            bundle.putInt("KEY_INTERVAL_CAMERA_REMAIN_DIST", item.arg2);
            mLightNaviMapView.onIntervalCameraOutMapUpdate(bundle);
        }
    }

    public void onIntervalCameraOutMapHide() {
        // The no-argument form takes the non-engine path: it only hides the view and leaves the
        // manager's interval-camera flag untouched.
        onIntervalCameraOutMapHide(false);
    }

    public void onIntervalCameraOutMapHide(boolean isFromEngin) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onIntervalCameraOutMapHide ->" + "fromEngine:" + isFromEngin);
        }
        if (isFromEngin) {
            // The flag is cleared even when there is no map view; the type 4385 bundle then goes
            // to both hide and update.
            BNLightNaviManager.getInstance().setHasIntervalCamera(false);

            if (mLightNaviMapView != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_TYPE", 4385);

                mLightNaviMapView.onIntervalCameraOutMapHide(bundle);
                mLightNaviMapView.onIntervalCameraOutMapUpdate(bundle);
            }
        } else {
            if (mLightNaviMapView != null)
                mLightNaviMapView.onIntervalCameraOutMapHide(null);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
