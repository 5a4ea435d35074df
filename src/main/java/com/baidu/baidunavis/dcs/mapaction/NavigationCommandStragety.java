/*
 * Turns voice-assistant directives, given as JSON strings, into map and navigation actions and
 * speaks replies back through DcsNaviUtils.sendDcsEvent. process reads the header name and payload
 * and routes three directive names. The boolean argument picks the target: false sends work to the
 * in-car handlers in this class, true sends it to the phone-map helpers in
 * MobilePhoneMapControlUtil. Many UI steps are deferred, either posted to the handler field or
 * submitted as BNWorkerCenter main-thread tasks. collectCurrentPoi and handleMessage pass state
 * through a collect flag in DcsNaviControlApi, which must be set before the reverse-geocode
 * request it goes with.
 */
package com.baidu.baidunavis.dcs.mapaction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.core.CommonParams;
import com.baidu.navisdk.R;
import com.baidu.baidunavis.behaviour.VolumeHelper;
import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.DcsNaviUtils;
import com.baidu.baidunavis.dcs.MobilePhoneMapControlUtil;
import com.baidu.baidunavis.dcs.NavigationController;
import com.baidu.baidunavis.dcs.model.DcsNaviStateModel;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.carlife.dcs.manager.DisplayWindowManager;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.controller.PoiDetailViewController;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navi.routedetails.proxy.BNRouteDetail;
import com.baidu.navi.util.MapSemanticHelper;
import com.baidu.navi.voice.MapVoiceCommandController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.asr.Utils;
import com.baidu.navisdk.ui.routeguide.asr.instruction.InstructionHelper;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMMainAuxiliaryBridgeView;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Strategy for navigation directives; process is the single entry point, and every other method
 * here is private except openActivity.
 */
public class NavigationCommandStragety implements CommandStragety {
    private static final String TAG = "DcsNaviControlApi";
    /**
     * Assigned only at the start of process, so it is null until the first directive arrives;
     * switchToFrontUp and collectLocation read this field rather than fetching the singleton
     * again.
     */
    private NavigationController navigationController;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this object. Reverse-geocode replies from collectCurrentPoi and every Runnable
     * posted here run on that thread, in the order they were queued.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message 1003, the reply to the request made in collectCurrentPoi, is handled;
            // any other message is ignored.
            switch (msg.what) {
                case 1003:
                    // arg1 of 0 is the only case that produces a spoken reply; for any other value
                    // the request ends with no feedback.
                    if (msg.arg1 == 0) {
                        // The POI is read from the shared PoiSearchModel held by NaviDataEngine,
                        // not from the message object.
                        PoiSearchModel model = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
                        SearchPoi poi = model.getAntiGeoPoi();
                        // This flag was set by collectCurrentPoi just before the request, so the
                        // same reply either saves the place or only announces it.
                        if (DcsNaviControlApi.getInstance().getIsCollectPoi()) {
                            PoiDetailViewController controller = new PoiDetailViewController();
                            controller.init(poi);
                            // The reverse-geocoded POI is loaded into a fresh detail controller
                            // and its favourite action runs; after that the POI cache is cleared
                            // and the saved name is spoken.
                            controller.addOrDelFav();
                            PoiController.getInstance().clearPoiCache();

                            DcsNaviUtils.sendDcsEvent("已为您收藏" + poi.mName);
                            LogUtil2.error(TAG, "已为您收藏" + poi.mName);
                        } else {
                            // Stops the word for "nearby" from being added twice. An address that
                            // already ends with it is spoken unchanged; any other address gets it
                            // appended, so "X Road" becomes "currently at X Road nearby".
                            if (poi.mAddress.endsWith("附近")) {
                                DcsNaviUtils.sendDcsEvent("当前在" + poi.mAddress);
                            } else {
                                DcsNaviUtils.sendDcsEvent("当前在" + poi.mAddress + "附近");
                            }
                            LogUtil2.error(TAG, "当前在" + poi.mName);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Even when the engine is not ready, the directive is still parsed and dispatched below.
     * Individual handlers repeat the readiness check where they need it.
     */
    @Override
    public void process(String intent, boolean aBoolean) {
        navigationController = NavigationController.getInstance();
        // When the navigation engine or the SDK init is not ready, the raw directive string is
        // stored in DcsNaviControlApi as the last start parameters.
        if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
            DcsNaviControlApi.getInstance().setmLastStartParams(intent);
        }
        // Malformed JSON only prints a stack trace and leaves directive null, so the call then
        // does nothing.
        JSONObject directive = null;
        try {
            directive = new JSONObject(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (directive != null) {
            // optString returns an empty string for a missing key. The message id is read under
            // the key spelled "messaegId" and passed on to the control parsers.
            JSONObject header = directive.optJSONObject("header");
            String namespace = header.optString("namespace");
            String name = header.optString("name");
            String messaegId = header.optString("messaegId");
            String dialogRequestId = header.optString("dialogRequestId");
            String token = header.optString("token");

            // A directive without a payload object is dropped silently, whatever its name.
            final JSONObject payload = directive.optJSONObject("payload");
            if (payload != null) {
                // A missing isOffline key reads as false. The flag is stored on DcsNaviControlApi
                // before any handler runs, so the handlers can already see it.
                boolean isOffline = payload.optBoolean("isOffline");
                DcsNaviControlApi.getInstance().setmIsLocalVoice(isOffline);
                LogUtil2.debug("VoiceNavi", String.format("enter if else name=%s", name));
                // Only these three names are acted on; any other directive name falls through with
                // no reply.
                if ("RenderNavigationControl".equals(name)) {
                    if (!aBoolean) {
                        try {
                            // JSONException from the control parser, including one from
                            // collectLocation, is caught here, so a bad payload does not propagate
                            // to the caller.
                            parseNavigationControl(payload, messaegId, dialogRequestId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil2.debug("VoicePoiNavi", "enter RENDER_NAVIGATION_CONTROL");
                        try {
                            MobilePhoneMapControlUtil.parseMobileBaiduNavigationControl(payload, messaegId, dialogRequestId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("RenderPoiList".equals(name)) {
                    LogUtil2.debug("VoicePoiNavi", "enter RENDER_POI_LIST");
                    if (!aBoolean) {
                        // In-car path: open the launcher and close the conversation first. After a
                        // one-second delay on the main-looper handler, the payload is either
                        // routed locally or forwarded to Galdera as command 20.
                        VivoFloatingViewManager.INSTANCE.openVivoLauncher();
                        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                        MainLooperHandler2.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The mask state is checked only when the delayed task runs, not
                                // when the directive arrives. If the mask is shown, the route is
                                // calculated here; otherwise the payload string goes to Galdera.
                                if (GalderaPresentationManager.getInstance().isMaskShown()) {
                                    try {
                                        DcsNaviControlApi.getInstance().startCalcRoute(payload);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    LogUtil2.debug("VoicePoiNavi", String.format("startCalcRoute payload=%s", payload.toString()));
                                    DisplayWindowManager.INSTANCE.sendCommandToGaldera(20, payload.toString());
                                }
                            }
                        }, 1000);
                    } else {
                        LogUtil2.debug("VoicePoiNavi", "enter RENDER_POI_LIST");
                        // Phone path: the destination query and city are taken from the payload
                        // and handed to the phone map to start navigation there.
                        String query = MobilePhoneMapControlUtil.getNavigationEnd(payload);
                        String city = MobilePhoneMapControlUtil.getNavigationLocation(payload);
                        LogUtil2.debug("VoicePoiNavi", "enter RENDER_POI_LIST>>>>query>>>" + query);
                        MobilePhoneMapControlUtil.startNavigation(query, city);
                    }
                } else if ("RenderTravel".equals(name)) {
                    if (!aBoolean) {
                        try {
                            parserRenderTravel(payload);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The phone path has no travel handling, so it only speaks a "not
                        // supported in the current state" reply.
                        DcsNaviUtils.sendDcsEvent("当前状态暂不支持该指令");
                    }
                }
            }
        }
    }

    /**
     * Returns without any reply when the engine is not ready. Keys are tested in a fixed order and
     * only the first match is handled. For example, a payload with both routeChoice and remainTime
     * is only forwarded as command 22. remainTime and remainDistance lead to the same combined
     * reply.
     */
    private void parserRenderTravel(JSONObject payload) throws JSONException {
        if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        if (payload.has("passingPoints")) {
            // 新增途经点
            LogUtil2.debug("VoiceTravelNavi", "passingPoints");
            DisplayWindowManager.INSTANCE.sendCommandToGaldera(22, payload.toString());
        } else if (payload.has("routeChoice")) {
            // 选择第几条路线
            LogUtil2.debug("VoiceTravelNavi", "routeChoice");
            DisplayWindowManager.INSTANCE.sendCommandToGaldera(22, payload.toString());
        } else if (payload.has("routeChange")) {
            // 切换路线
            routeChange(payload);
        } else if (payload.has("remainTime")) {
            // 剩余时间
            parseRemainTimeAndDistance();
        } else if (payload.has("remainDistance")) {
            // 剩余距离
            parseRemainTimeAndDistance();
        } else if (payload.has("roadSelect")) {
            // 刷新选择x路
            refreshThrough(payload);
        } else if (payload.has("roadAvoid")) {// 刷新避开x路
            refreshAvoid(payload);
        }
    }

    /**
     * Speaks only the remaining time, and only while guidance is running. The text comes from
     * InstructionHelper.getRemainTimeStr filling an empty StringBuilder.
     */
    private void parserRemainDistance() {
        MapSemanticHelper.getInstance().getRemainTimeStr();
        if (BNavigator.isNaviBegin()) {
            DcsNaviUtils.sendDcsEvent(InstructionHelper.getRemainTimeStr(new StringBuilder()).toString());
        }
    }

    /**
     * The guards run in order and each one ends the call: guidance or route detail must be active,
     * no via point may be set, the network must be up, and offline mode must be off. Only the
     * missing-network case shows the user anything, and it does so as a toast rather than speech.
     */
    private void refreshThrough(final JSONObject payload) {
        if (!BNavigator.isNaviBegin() && !NavigationController.getInstance().isRouteDetail()) {
            LogUtil2.error(TAG, "refreshAvoid-当前状态不支持");
            return;
        }
        // Any via point, meaning a count of 1 or more, blocks road personalisation.
        if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
            LogUtil2.error(TAG, "refreshAvoid-添加途经点后不支持该功能");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            LogUtil2.error(TAG, "excute refreshRoute() - not Network!  retuen");
            String eventInfo = BNStyleManager.getString(R.string.nsdk_string_rg_avoid_traffic_network_failture);
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), eventInfo);
            return;
        }
        if (Utils.isOffLineMode()) {//离线导航不播
            LogUtil2.error(TAG, "refreshAvoid-" + JarUtils.getResources().getString(R.string.asr_rg_pref_off_line_not_use));
            return;
        }
        try {
            // The route search runs as a main-thread task with a zero BNWorkerConfig. An exception
            // while submitting it is logged, not rethrown.
            BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("roadSelect", "") {
                @Override
                protected String execute() {
                    String road = payload.optString("roadSelect");
                    LogUtil2.error("BNWorkerCenter", "走XX路：" + road);
                    // A missing roadSelect key reads as an empty string, which ends the task
                    // without a search.
                    if (TextUtils.isEmpty(road)) {
                        return null;
                    }
                    // The personalised search with the named road is only started while the
                    // route-detail view is active. During plain guidance the task does nothing
                    // after the check.
                    if (NavigationController.getInstance().isRouteDetail()) {
                        BNRouteDetail.getInstance().personalizeRouteSearch(2, 1, road);
                    }
                    return null;
                }
            }, new BNWorkerConfig(0, 0));
        } catch (Exception e) {
            LogUtil2.error(TAG, "personalize_route " + e.getMessage());
        }
    }

    /*
     * 避开x路、
     */
    private void refreshAvoid(final JSONObject payload) {
        // Uses the same guard sequence as refreshThrough, so both commands are rejected in exactly
        // the same situations.
        if (!BNavigator.isNaviBegin() && !NavigationController.getInstance().isRouteDetail()) {
            LogUtil2.error(TAG, "refreshAvoid-当前状态不支持");
            return;
        }
        if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
            LogUtil2.error(TAG, "refreshAvoid-添加途经点后不支持该功能");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            LogUtil2.error(TAG, "excute refreshRoute() - not Network!  retuen");
            String eventInfo = BNStyleManager.getString(R.string.nsdk_string_rg_avoid_traffic_network_failture);
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), eventInfo);
            return;
        }
        if (Utils.isOffLineMode()) {//离线导航不播
            LogUtil2.error(TAG, "refreshAvoid-" + JarUtils.getResources().getString(R.string.asr_rg_pref_off_line_not_use));
            return;
        }
        try {
            BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("roadAvoid", "") {
                @Override
                protected String execute() {
                    // Reads the road name from the roadAvoid key; a missing key gives an empty
                    // string.
                    String road = payload.optString("roadAvoid");
                    LogUtil2.error("BNWorkerCenter", "不走XX路：" + road);
                    if (TextUtils.isEmpty(road)) {
                        return null;
                    }
                    return null;
                }
            }, new BNWorkerConfig(0, 0));
        } catch (Exception e) {
            LogUtil2.error(TAG, "personalize_route " + e.getMessage());
        }
    }

    /**
     * Builds one sentence in a shared StringBuilder. The distance clause is added only when the
     * formatter returns non-null. Then "about needs" is appended and getRemainTimeStr writes the
     * time into the same builder. If the distance is null, the sentence starts directly with the
     * time clause.
     */
    private void parseRemainTimeAndDistance() {
        StringBuilder eventInfo = new StringBuilder();
        String remainTotal = InstructionHelper.formatDistanceToChineseString();
        if (remainTotal != null) {
            eventInfo.append("离目的地剩余");
            eventInfo.append(remainTotal);
        }
        String distance = InstructionHelper.getRemainTimeStr(eventInfo.append("大约需要")).toString();
        DcsNaviUtils.sendDcsEvent(distance);
    }

    /**
     * Refused with a spoken reply unless guidance is running. The current main/auxiliary type from
     * RGMapModeViewController decides whether a click happens. For example, MAIN_ROAD with type 1
     * or 5 clicks main/aux, while MAIN_ROAD with type 2 does nothing and gives no reply. An
     * unrecognised value speaks "not supported".
     */
    private void routeChange(JSONObject payload) {
        final String routeChange = payload.optString("routeChange");
        if (!BNavigator.isNaviBegin()) {
            DcsNaviUtils.sendDcsEvent("当前非导航状态，不支持切换路线哦");
            return;
        }
        // The view is fetched before the branch. It may be null, and the perform helpers check for
        // that.
        int mainAuxiliaryType = RGMapModeViewController.getInstance().getMainAuxiliaryType();
        final RGMMMainAuxiliaryBridgeView view = RGMapModeViewController.getInstance().getMainAuxiliaryBridgeView();
        if ("MAIN_ROAD".equals(routeChange)) {
            //切成主路
            if (isMainRoadType(mainAuxiliaryType)) {
                performMainAuxClick(view);
            }
        } else if ("AUX_ROAD".equals(routeChange)) {
            //切成辅路
            if (isMainAuxType(mainAuxiliaryType)) {
                performMainAuxClick(view);
            }
        } else if ("ON_BRIDGE".equals(routeChange)) {
            //切上高架
            if (isOnBridge(mainAuxiliaryType)) {
                performBridgeClick(view);
            }
        } else if ("UNDER_BRIDGE".equals(routeChange)) {
            //切下高架
            if (isUnderBridge(mainAuxiliaryType)) {
                performBridgeClick(view);
            }
        } else if ("REFRESH_ROUTE".equals(routeChange)) {
            //刷新路线
            BNSettingManager.setFirstRefreshRoute(false);// 保存用户刷新路线状态
            InstructionHelper.addUserOP("3.c.j.7.8");// 添加用户操作统计
            // 添加途经点后不支持该功能
            if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
                return;
            }
            // The re-plan from the car is posted to this class's handler rather than run in place.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    InstructionHelper.refreshRoute(0);
                }
            });
        } else {
            DcsNaviUtils.sendDcsEvent("当前状态不支持");
        }
    }

    /**
     * A null view means no click. Otherwise the bridge toggle runs as a main-thread task, not on
     * the caller's thread.
     */
    private void performBridgeClick(final RGMMMainAuxiliaryBridgeView view) {
        if (view != null) {
            BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("routechange", "") {
                @Override
                protected String execute() {
                    view.performBridgeClick();
                    return null;
                }
            }, new BNWorkerConfig(0, 0));
        }
    }

    /**
     * Same pattern as performBridgeClick, but it triggers the main/auxiliary-road toggle on the
     * view.
     */
    private void performMainAuxClick(final RGMMMainAuxiliaryBridgeView view) {
        if (view != null) {
            BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("routechange", "") {
                @Override
                protected String execute() {
                    view.performMainAuxClick();
                    return null;
                }
            }, new BNWorkerConfig(0, 0));
        }
    }

    /**
     * True when navigation is shown on the car through the vivo link. Otherwise it is true only if
     * mix mode is connected and the current fragment is the Galdera home fragment. SCALE_UP and
     * SCALE_DOWN use it to choose between a launcher touch message and a direct controller zoom.
     */
    private boolean getStatus() {
        if (VivoCarLinkManager.getInstance().isNavShowingOnCar()) {
            return true;
        } else {
            boolean status = NaviManager.getInstance().getFragmentManager()
                    .isGalderaHomeFragment(NaviManager.getInstance().getFragmentManager().getCurrentFragmentType());
            return MixModeChecker.getInstance().isMixConnected() && status;
        }
    }

    /**
     * Dispatches on the payload action; a missing action is an empty string, which matches no
     * case. Several cases return silently when the engine is not ready. openActivity only posts to
     * the handler, so controller calls that follow it in the same case run before the map page is
     * opened.
     */
    private void parseNavigationControl(final JSONObject payload, String messageId, String dialogRequestId) throws JSONException {
        final NavigationController controller = NavigationController.getInstance();
        final String action = payload.optString("action");
        LogUtil2.debug("VoiceControlNavi", "action = ", action);
        switch (action) {
            case "TURN_ON_TRAFFIC_CONDITION"://打开实时路况
                // The launcher touch message is always dispatched first. The controller then skips
                // switching and speaks a network prompt only when traffic is off and there is no
                // network; if traffic is already on, switchITS(true) runs regardless of the
                // network.
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_NAVI_LAUNCHER_TURNONTRAFFIC);
                if (controller != null) {
                    if (!controller.isITSOn() && !NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
                        DcsNaviUtils.sendDcsEvent("当前没有网络连接,请开启网络后重试");
                    } else {
                        controller.switchITS(true);
                    }
                }
                break;
            case "TURN_OFF_TRAFFIC_CONDITION"://关闭实时路况
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_NAVI_LAUNCHER_TURNOFFTRAFFIC);
                if (controller != null) {
                    controller.switchITS(false);
                }
                break;
            case "ASK_TRAFFIC_CONDITION"://查询路况
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                String text;
                // In offline mode a fixed resource text is spoken instead of querying the live
                // road condition.
                if (Utils.isOffLineMode()) {//离线导航不播
                    text = JarUtils.getResources().getString(R.string.asr_rg_pref_traffic_info_not_use);
                } else {
                    text = BNRouteGuider.getInstance().getCurRoadConditionText();
                }
                DcsNaviUtils.sendDcsEvent(text);
                break;
            case "ASK_LAMP_NUM"://询问前方红绿灯数量
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The route guider fills the bundle. A missing trafficLight key reads as 0, and a
                // count of 0 selects the "no traffic-light info" reply rather than a number.
                BNRouteGuider.getInstance().getRouteInfoInUniform(14, bundle);
                int count = bundle.getInt("trafficLight", 0);
                String countStr;
                if (count == 0) {
                    countStr = "暂无红绿灯信息，请稍候再试";
                } else {
                    countStr = JarUtils.getResources().getString(R.string.asr_rg_traffic_light_count, count);
                }
                DcsNaviUtils.sendDcsEvent(countStr);
                break;
            // Both the forward and up variants go through switchToFrontUp with false;
            // SWITCH_VIEW_3D goes through the same method with true.
            case "SWITCH_VIEW_FRONT_FROWARD"://朝前
            case "SWITCH_VIEW_FRONT_UP"://朝上
                switchToFrontUp(false);
                break;
            case "SWITCH_VIEW_NORTH_UP"://朝北
            // North-up, preview and electronic-eye browsing all open the launcher and forward the
            // whole payload to Galdera as command 21.
            case "ON_PREVIEW"://开启全览
            case "OPEN_ElEDOG"://开启电子眼浏览
                VivoFloatingViewManager.INSTANCE.openVivoLauncher();
                DisplayWindowManager.INSTANCE.sendCommandToGaldera(21, payload.toString());
                break;
            case "SWITCH_VIEW_3D": //3D视图
                switchToFrontUp(true);
                break;
            case "SWITCH_VIEW_2D": //2D视图
                DcsNaviControlApi.getInstance().switchToNorthUp(true);
                break;
            case "SWITCH_VIEW_NEXT": //切换下一个模式
                openActivity();
                NaviFragmentManager manager = NaviManager.getInstance().getFragmentManager();
                if (controller != null && manager != null) {
                    // While the current fragment type is 52, the mode switch is refused with a
                    // spoken reply. switchToFrontUp applies the same check.
                    if (manager.getCurrentFragmentType() == 52) {
                        DcsNaviUtils.sendDcsEvent("当前状态暂时不支持");
                        return;
                    }
                    controller.switchViewModel();
                }
                break;
            case "SCALE_UP": //放大地图
                //关闭对话
                PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                // getStatus is evaluated once for the log and once more for the branch.
                LogUtil2.debug(TAG, "getStatus()>>" + getStatus());
                if (getStatus()) {
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_NAVI_LAUNCHER_ZOOMUP);
                } else {
                    if (controller != null) {
                        controller.updateZoom(true);
                    }
                }
                break;
            case "SCALE_DOWN": //缩小地图
                //关闭对话
                PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                if (getStatus()) {
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_NAVI_LAUNCHER_ZOOMDOWN);
                } else {
                    if (controller != null) {
                        controller.updateZoom(false);
                    }
                }
                break;
            case "SCALE_UP_MAX": //放至最大
                // The zoom runs immediately, while the map-page open queued by openActivity runs
                // later on the handler.
                openActivity();
                if (controller != null) {
                    controller.bigOrSmallZoom(true);
                }
                break;
            case "SCALE_DOWN_MIN": //缩小到最小
                openActivity();
                if (controller != null) {
                    controller.bigOrSmallZoom(false);
                }
                break;
            case "SEARCH_CURRENT_LOCATION": //查询当前位置信息
                // This case and COLLECT_CURRENT_LOCATION share collectCurrentPoi and differ only
                // in the flag that handleMessage reads when the address arrives.
                collectCurrentPoi(false);
                break;
            case "COLLECT_LOCATION": //收藏某一个地点
                collectLocation(payload);
                break;
            case "COLLECT_CURRENT_LOCATION": //收藏当前位置
                collectCurrentPoi(true);
                break;
            case "COLLECT_DESTINATION_LOCATION"://为您收藏目的地
                if (controller != null) {
                    // The reply is spoken only when the controller returns a non-empty destination
                    // name.
                    String poiName = controller.collectNavDestination();
                    if (!TextUtils.isEmpty(poiName)) {
                        DcsNaviUtils.sendDcsEvent("已收藏目的地" + poiName);
                    }
                }
                break;
            case "CLOSE_MAP"://关闭地图
            case "CLOSE_NAVIGATION"://退出导航
                // Closing the map and exiting navigation are handled identically. The vivo voice
                // engine is stopped only when the launcher is showing and the vi wake is active; a
                // RemoteException is printed and the case continues.
                if (GalderaCoreUtil.isShowVivoLauncher()) {
                    try {
                        if (VrState.getInstance().isViWake()) {
                            VivoCarLinkManager.getPhoneManager().stopVoiceEngine2();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (VrState.getInstance().isDuWake()) {
                    PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                }
                // Navigation is stopped only if it is running, so the command is harmless outside
                // guidance.
                if (controller != null && controller.isNaviBegin()) {
                    controller.stopNavigation();
                }
                break;
            case "RESUME_ROUTE": //返回简单导航UI
                openActivity();
                if (controller != null) {
                    // Full view is exited only when the controller is not in navigation state.
                    if (!controller.isNaviState()) {
                        controller.exitFullViewState();
                    }
                }
                break;
            case "NIGHT_MODE": //切换黑夜模式
                openActivity();
                // openActivity and this Runnable post to the same handler with no delay. The map
                // page is therefore opened before the day/night switch runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MapVoiceCommandController.getInstance().switchDayNightMode(false);
                    }
                });
                break;
            case "DAY_MODE": //切换白日模式
                openActivity();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MapVoiceCommandController.getInstance().switchDayNightMode(true);
                    }
                });
                break;
            case "NEWBIE_MODE": //切换新手模式
                // Only the voice-mode switch is posted. sendClientContext is called right away and
                // does not wait for the posted switch to run.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MapVoiceCommandController.getInstance().switchNaviVoiceMode(true);
                    }
                });
                DcsNaviUtils.sendClientContext();
                break;
            case "EXPERT_MODE": //切换专家模式
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MapVoiceCommandController.getInstance().switchNaviVoiceMode(false);
                    }
                });
                DcsNaviUtils.sendClientContext();
                break;
            case "OFF_PREVIEW": //退出全览
                openActivity();
                // exitFullView runs directly, ahead of the openNavi that openActivity posted.
                DcsNaviControlApi.getInstance().exitFullView();
                break;
            case "OFF_VOLUME": //关闭音量
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                if (controller != null) {
                    // OFF_VOLUME passes true to switchVoice and ON_VOLUME passes false.
                    controller.switchVoice(true);
                }
                break;
            case "SET_VOLUME": //调整第几级音量
                JSONObject data = payload.optJSONObject("data");
                if (data != null) {
                    // A missing volume key gives level 0, which is passed unchanged to
                    // VolumeHelper. No range check is made here.
                    int level = data.optInt("volume");
                    VolumeHelper.setVolume(BNContextManager.getInstance().getApplicationContext(), level);
                }
                break;
            case "ON_VOLUME": //打开音量
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                if (controller != null) {
                    controller.switchVoice(false);
                }
                break;
            case "TURN_UP_VOLUME": //音量调大
                VolumeHelper.turnUpVolume(BNContextManager.getInstance().getApplicationContext());
                break;
            case "TURN_DOWN_VOLUME": //音量调小
                VolumeHelper.turnDownVolume(BNContextManager.getInstance().getApplicationContext());
                break;
            case "ASK_FORWARD": //询问前方距离
                askForward();
                break;
            case "CLOSE_ElEDOG"://关闭电子狗
                // Refused silently during active guidance as well as when the engine is not ready.
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess() || BNavigator.isNaviBegin()) {
                    return;
                }
                openActivity();
                // Cruise mode is turned off on the controller only when it has begun. The launcher
                // cruise quit and the disable below run in either case.
                if (NaviManager.getInstance().getFragmentManager() != null && controller.isCruiseBegin()) {
                    controller.setCruiseMode(false);
                }
                LogUtil2.debug("CruiseLogic", "setCruiseEnabled false when close eledog");
                EnterQuitLogicManager.getmInstance().quitLauncherCruiseMode();
                EnterQuitLogicManager.getmInstance().setCruiseEnabled(false);
                break;
            case "OPEN_BROADCAST"://打开播报模式
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                if (controller != null) {
                    // The mode values 1 and 2 are passed through to the controller without
                    // interpretation.
                    controller.setTTSMode(1);
                }
                break;
            case "CLOSE_BROADCAST"://关闭播报模式
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                if (controller != null) {
                    controller.setTTSMode(2);
                }
                break;
            case "SET_COMPANY_ADDRESS": //设置公司地址
                if (controller != null) {

                    // The address node is parsed from the payload. The home/company request is
                    // sent only when the controller reports that setting the address succeeded.
                    boolean result = controller.setCompanyAddress(DcsNaviUtils.parserRoutePlanNode(payload));
                    if (result) {
                        controller.sendFamilyAndCompanyRequest();
                    }
                }
                break;
            case "SET_HOME_ADDRESS": //设置家庭地址
                if (controller != null) {
                    boolean result = controller.setHomeAddress(DcsNaviUtils.parserRoutePlanNode(payload));
                    if (result) {
                        controller.sendFamilyAndCompanyRequest();
                    }
                }
                break;
            case "GO_HOME"://去家里
            case "GO_COMPANY"://去公司
            case "OPEN_MAP"://打开地图
            case "SHOW_COLLECT_LOCATION"://查询收藏点
            case "SHOW_HISTORY_LOCATION"://查询历史记录
                // openGaldeRa is posted to the handler, so it runs after anything already queued
                // there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openGaldeRa(payload);
                    }
                });

                break;
            case "ASK_SPEED_LIMIT"://询问前方限速
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                if (controller != null) {
                    // Camera speeds of 0 and -1 both give the "no speed-limit info" reply; any
                    // other value is spoken as the limit.
                    if (controller.getCameraSpeed() == 0) {
                        DcsNaviUtils.sendDcsEvent("前方暂无限速信息，不过也不要开的太快哦");
                    } else if (controller.getCameraSpeed() == -1) {
                        DcsNaviUtils.sendDcsEvent("前方暂无限速信息，不过也不要开的太快哦");
                    } else {
                        DcsNaviUtils.sendDcsEvent("前方限速" + controller.getCameraSpeed());
                    }
                }
                break;
            case "SELECT_PASSING_POINT":
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                if (controller != null && NaviManager.getInstance().getFragmentManager() != null) {
                    JSONObject dataPassing = payload.optJSONObject("data");
                    if (dataPassing != null) {
                        // A missing option key reads as 0. In route-search mode the option goes to
                        // addVoiceVia. Otherwise a route is selected only on fragment type 52 and
                        // only if the option does not exceed the planned route count: with 3
                        // routes, option 3 selects and option 4 is ignored without a reply.
                        int option = dataPassing.optInt("option");
                        if (BNNearbySearchModel.getInstance().isRouteSearchMode()) {
                            // 沿途搜
                            addVoiceVia(option);
                        } else {
                            // 选择第几条路线
                            if (NaviManager.getInstance().getFragmentManager().getCurrentFragmentType() == 52 &&
                                    option <= DcsNaviStateModel.getInstance().getPlaneRouteNum()) {
                                controller.selectRouteByIndex(option);
                            }
                        }
                    }
                }
                break;
            case "CONFIRM":
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                break;
            case "CANCEL":
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                BNNearbySearchModel.getInstance().isRouteSearchMode();
                break;
            case "START_NAVIGATION": // 开始导航
                if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
                    return;
                }
                // Navigation is started only from fragment type 52, the same screen where route
                // selection is accepted.
                if (NaviManager.getInstance().getFragmentManager() != null && NaviManager.getInstance().getFragmentManager().getCurrentFragmentType() == 52) {
                    if (controller != null) {
                        controller.startNavigation();
                    }
                }
                break;
            case "REPORT_EVENT": //路线上报
                break;
            case "WHETHER_ASK_BROADCAST":
                // Submits a main-thread task under the name ChangeVoiceMode with a zero config.
                BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("ChangeVoiceMode", "") {
                    @Override
                    protected String execute() {
                        return null;
                    }
                }, new BNWorkerConfig(0, 0));
                break;
        }
    }

    /**
     * Runs on the handler, posted from parseNavigationControl. The vivo voice engine is stopped
     * whenever the launcher is showing, with no wake check, unlike CLOSE_MAP. If the engine is not
     * ready, the map page is opened; otherwise the payload goes to Galdera as command 21.
     */
    private void openGaldeRa(final JSONObject payload) {
        VivoFloatingViewManager.INSTANCE.openVivoLauncher();
        if (GalderaCoreUtil.isShowVivoLauncher()) {
            try {
                VivoCarLinkManager.getPhoneManager().stopVoiceEngine2();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
            openActivity();
        } else {
            DisplayWindowManager.INSTANCE.sendCommandToGaldera(21, payload.toString());
        }

    }

    /*
     * 打开地图页
     */
    public void openActivity() {
        if (handler != null) {
            // openNavi is posted instead of called, so the caller continues before the map page
            // opens. Anything posted later to the same handler runs after it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MapVoiceCommandController.getInstance().openNavi();
                }
            });
        }
    }

    /**
     * Opens the map page and then either refuses on fragment type 52 with a spoken reply or sets
     * the facing mode. It relies on the navigationController field assigned in process.
     */
    private void switchToFrontUp(boolean switchMax) {
        openActivity();
        if (navigationController != null && NaviManager.getInstance().getFragmentManager() != null) {
            if (NaviManager.getInstance().getFragmentManager().getCurrentFragmentType() == 52) {
                DcsNaviUtils.sendDcsEvent("当前状态暂时不支持");
            } else {
                navigationController.setFacingMode(false);
            }

        }
    }

    private void addVoiceVia(int option) {
        int passNum = DcsNaviStateModel.getInstance().getSelectPassingPointNum();
    }

    /**
     * Returns quietly if process has not yet set the controller. Only the first element of the
     * data array is used. If that element is not an object, getJSONObject throws JSONException,
     * which process catches. A missing address object gives empty address text, and missing
     * coordinates read as NaN from optDouble.
     */
    private void collectLocation(final JSONObject payload) throws JSONException {
        if (navigationController == null) {
            return;
        }
        JSONArray jsonArray = payload.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject data = jsonArray.getJSONObject(0);
            String name = data.optString("name");
            JSONObject address = data.optJSONObject("address");
            String text = address != null ? address.optString("text") : "";
            String geoCoordinateSystem = data.optString("geoCoordinateSystem");
            double longitude = data.optDouble("longitude");
            double latitude = data.optDouble("latitude");
            // The coordinates are converted according to the declared coordinate system. The same
            // point is then used as both the guide point and the view point.
            GeoPoint geoPoint = DcsNaviUtils.parsePoint(latitude, longitude, geoCoordinateSystem);
            SearchPoi poi = new SearchPoi();
            poi.mAddress = text;
            poi.mName = name;
            poi.mGuidePoint = geoPoint;
            poi.mViewPoint = geoPoint;
            boolean saveSuccess = navigationController.addCollectAddress(poi);
            LogUtil2.debug(TAG, "collectLocation result = ", saveSuccess);
            // The confirmation is spoken only when the controller reports the save succeeded.
            if (saveSuccess) {
                DcsNaviUtils.sendDcsEvent("已为您收藏" + name);
            }
        }
    }

    /**
     * The reverse lookup starts from the last known location. A net mode of -1 means no request is
     * made and nothing is spoken. Otherwise the collect flag is stored before the asynchronous
     * search. A second request before the reply arrives overwrites the flag, and handleMessage
     * reads whatever value it finds then.
     */
    private void collectCurrentPoi(boolean collect) {
        //反向地理编码
        GeoPoint point = GeoLocateModel.getInstance().getLastGeoPoint();
        int netmode = PoiController.getInstance().getAntiPoiNetMode(point);
        if (netmode != -1) {
            DcsNaviControlApi.getInstance().setCollectPoi(collect);
            // The reply arrives on the handler as message 1003, which is where the spoken text is
            // built.
            BNPoiSearcher.asynGetPoiByPoint(point, netmode, 10000, handler);

        }
    }

    /**
     * In fuzzy mode the prepared fuzzy text is spoken. Otherwise remain_dist, defaulting to 0, is
     * formatted and combined with the turn name in a resource template.
     */
    private void askForward() {
        if (!NaviEngine.isNaviReady() || !BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        String question;
        if (RGMapModeViewController.getInstance().isFuzzyMode()) {
            question = RGSimpleGuideModel.getInstance().getFuzzyTV();
        } else {
            // 距离
            int remaindist = RGSimpleGuideModel.getInstance().getNextGuideInfo()
                    .getInt("remain_dist", 0);
            String distance = RGSimpleGuideModel.getInstance().getFormatAfterMeters(remaindist);
            // 转向信息
            String turnName = RGSimpleGuideModel.getInstance().getVoiceTurnName();
            question = JarUtils.getResources().getString(R.string.asr_rg_answer_forward, distance, turnName);
        }
        DcsNaviUtils.sendDcsEvent(question);
    }


    /**
     * These type sets overlap: 5 is in both the main-road and on-bridge sets, 6 in the auxiliary
     * and on-bridge sets, and 10 in the auxiliary and under-bridge sets. A single road type can
     * therefore allow both a road switch and a bridge switch.
     */
    private boolean isMainAuxType(int type) {
        return type == 2 ||
                type == 6 ||
                type == 10;
    }

    private boolean isMainRoadType(int type) {
        return type == 1 ||
                type == 5;
    }

    /**
     * Matches types 8 and 10; routeChange uses it to decide whether UNDER_BRIDGE triggers the
     * bridge click.
     */
    private boolean isUnderBridge(int type) {
        return type == 8 ||
                type == 10;
    }

    /**
     * Matches types 4, 5 and 6; routeChange uses it to decide whether ON_BRIDGE triggers the
     * bridge click.
     */
    private boolean isOnBridge(int type) {
        return type == 4 ||
                type == 6 ||
                type == 5;
    }
}
