/*
 * Receives voice-assistant directives as JSON strings and turns them into map navigation actions:
 * route planning, home and company trips, along-route search, route preference changes, cruise
 * mode, north-up view and opening screens. Directives arrive through the DirectReceiver held here,
 * may first be handed to a third-party map, and otherwise reach onReceive, which records the
 * header ids and dispatches the directive by namespace to a CommandStragety. Public handlers such
 * as startCalcRoute, voiceControlToNavi and voiceTravelToNavi take a parsed payload. The singleton
 * keeps state across calls: the last header ids and session, a payload deferred until navigation
 * ends, and a directive saved for replay. Most UI work is posted to a main-looper Handler, and
 * routes requested while navigating or cruising are delayed or chained to a destroy or
 * navigation-state callback so the current screen is left first.
 */
package com.baidu.baidunavis.dcs;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.baidumaps.event.NaviStateHolder;
import com.baidu.baidumaps.poi.common.FavoriteRecorder;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.NaviParamsBuilder;
import com.baidu.baidunavis.control.RouteGuideController;
import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.baidunavis.dcs.mapaction.CommandStragety;
import com.baidu.baidunavis.dcs.mapaction.CommandStragetyFactory;
import com.baidu.baidunavis.dcs.model.DCSAsrResult;
import com.baidu.baidunavis.dcs.model.DcsNaviStateModel;
import com.baidu.galdera.core.common.utils.VivoGpsBean;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.events.UpdateDcsEvent;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.galdera.dcs.config.VoiceEnabledFlag;
import com.baidu.carlife.dcs.DcsCallbacks;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.che.codriver.dcs.BridgeManager;
import com.baidu.che.codriver.dcs.JoviProxy;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.module.poi.DifferentMapAppNaviUtil;
import com.baidu.che.voice.control.DirectReceiver;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.fragment.carmode.CarModeMapFragment;
import com.baidu.navi.route.RouteSearchResponse;
import com.baidu.navi.route.SearchCallback;
import com.baidu.navi.routedetails.proxy.BNRouteDetail;
import com.baidu.navi.voice.MapVoiceCommandController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.util.BMEventBus;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that hears SDK load results through VoiceControlPresenter and bus events through
 * onEvent.
 */
public class DcsNaviControlApi implements DcsCallbacks.LoadListener, BMEventBus.OnEvent {

    private static final String TAG = "DcsNaviControlApi";
    /**
     * Bound to the main looper, so every Runnable posted through it, including openActivity and
     * the delayed route starts, runs on the UI thread whatever the caller's thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Directive string kept for replay by reStartCalcRoute, which uses it once and then sets it
     * back to null.
     */
    private String mLastStartParams;
    /**
     * Only stored and returned in this class; nothing here reads it for its own logic.
     */
    private boolean isCollectPoi;
    /**
     * Route payload parked by startCalcRoute when a request arrives during navigation; onEvent
     * plans it once a NaviStateHolder reports that navigation has ended, then clears it.
     */
    private JSONObject mLastPayload = null;

    /**
     * Runs once, on the first getInstance call. The greenrobot EventBus delivers posted events to
     * onEvent by its method name, and VoiceControlPresenter reports SDK load results to
     * onLoadSuccess and onLoadFailure.
     */
    private DcsNaviControlApi() {
        EventBus.getDefault().register(this);
        VoiceControlPresenter.getInstance().addLoadListener(this);
    }

    /**
     * Lazy holder: the JVM creates the instance when this nested class is first initialised, which
     * is on the first getInstance call, and does so only once.
     */
    private static class SingletonHolder {
        private static volatile DcsNaviControlApi instance = new DcsNaviControlApi();
    }

    public static DcsNaviControlApi getInstance() {
        return SingletonHolder.instance;
    }

    private NearbySearchResultCallback mNearbySearchResultCallback;   //周边搜索
    /**
     * messageId, token and dialogRequestId are overwritten from the header of each directive
     * passed to onReceive; session is taken from the payload in routeSearch.
     */
    private String messageId;
    private String token;
    private String dialogRequestId;
    private String session;
    /**
     * Fetched once, when the singleton is built; the null checks on it below guard against
     * getInstance having returned null.
     */
    private NavigationController navigationController = NavigationController.getInstance();
    /**
     * Read and written only through isIsLocalVoice and setmIsLocalVoice; onReceive passes its own
     * isLocalVoice argument to the strategy and does not store it here.
     */
    private boolean mIsLocalVoice;

    /**
     * Directives arrive only after this call: it hands mIDirectReceiver to BridgeManager, whose
     * callbacks then drive onReceive and namespace registration.
     */
    public void initConnectSDK() {
        LogUtil2.error(TAG, "registerDirectReceiver:");
        BridgeManager.getInstance().registerDirectReceiver(mIDirectReceiver);
    }

    public void setmLastStartParams(String params) {
        this.mLastStartParams = params;
    }

    public void setCollectPoi(boolean isCollectPoi) {
        this.isCollectPoi = isCollectPoi;
    }

    public boolean getIsCollectPoi() {
        return isCollectPoi;
    }

    /**
     * Setting a payload here arms onEvent to plan it at the next NaviStateHolder whose isNaviBegin
     * is false.
     */
    public void setmLastPayload(JSONObject mLastPayload) {
        this.mLastPayload = mLastPayload;
    }


    /**
     * 使用标准接口和第三方地图交互
     */
    private boolean processDiffMapNavi(String directive) {
        // A parse failure leaves jsonObject null, and the method returns false so the directive
        // continues down the normal path.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(directive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            JSONObject headerJson = jsonObject.optJSONObject("header");
            // Header name, namespace and the payload as a string go to DifferentMapAppNaviUtil. A
            // true answer means that utility took the directive, and the caller stops processing
            // it.
            String name = headerJson.optString("name");
            String namespace = headerJson.optString("namespace");
            if (DifferentMapAppNaviUtil.userDifferentMapAppNavi(name, namespace, jsonObject.optString("payload"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the header namespace contains iov_navigation. Both the cloud navigation namespace
     * and its local.-prefixed variant registered below match; the app and custom_user_interaction
     * namespaces do not. Malformed JSON or a missing header gives false.
     */
    private boolean isNaviNamespace(String directive) {

        try {
            JSONObject jsonObject = new JSONObject(directive);
            JSONObject headerJson = jsonObject.optJSONObject("header");
            if (null != headerJson) {
                String namespace = headerJson.optString("namespace");
                LogUtil2.debug(TAG, "namespace = " + namespace);
                if (!TextUtils.isEmpty(namespace) && namespace.contains("iov_navigation")) {
                    LogUtil2.debug(TAG, "iov_navigation");
                    return true;
                }
            }
        } catch (JSONException e) {
            LogUtil2.error(TAG, "isNaviNamespace err : " + e);
        }
        return false;
    }

    /**
     * Tells the SDK which directive namespaces to deliver and marks the app as in the foreground
     * in DcsNaviStateModel. It then pushes the client context so that state is reported.
     */
    private void registerNaviNameSpace() {
        List<String> namespaceList = new ArrayList<>();
        // 导航
        namespaceList.add("ai.dueros.device_interface.extensions.iov_navigation");
        namespaceList.add("ai.dueros.device_interface.app");
        // 本地语音
        namespaceList.add("local.ai.dueros.device_interface.extensions.iov_navigation");
        namespaceList.add("ai.dueros.device_interface.extensions.custom_user_interaction");
        DcsNaviUtils.registerDirectiveStructure(namespaceList);
        DcsNaviStateModel.getInstance().setOpenApp(true);  // 本地app处于前台
        DcsNaviUtils.sendClientContext();
    }

    //dcssdk回调：加载成功
    @Override
    public void onLoadSuccess() {
        Log.e(TAG, "onLoadSuccess");
        registerNaviNameSpace();
    }

    //dcssdk回调：加载失败
    @Override
    public void onLoadFailure() {
        // Nothing is registered here, so no namespaces are subscribed until a later load success
        // or connection change.
        Log.e(TAG, "onLoadFailure");
    }

    /**
     * Shared callback for the route calculations started in this class. A successful route search
     * starts navigation at once, with parameters built from the controller's current locate mode.
     * An error returns false and no navigation starts.
     */
    public SearchCallback mSearchCallback = new SearchCallback() {
        @Override
        public boolean onSuccessResponse(RouteSearchResponse response) {
            RouteGuideController.getInstance().startNavi(
                    false,
                    NaviParamsBuilder.getInstance().build(RouteGuideController.getInstance().getLocateMode(), false, false, null));
            return true;
        }

        @Override
        public boolean onErrorResponse(RouteSearchResponse response) {
            return false;
        }
    };

    /**
     * Entry point for directives from BridgeManager once initConnectSDK has registered it.
     */
    private DirectReceiver mIDirectReceiver = new DirectReceiver() {
        /**
         * @param packageName 应用包名
         * @param func        功能
         * @param directive   指令，header, payload
         */
        @Override
        public void onReceive(String packageName, String func, String directive) {
            LogUtil2.error(TAG, "packageName:" + packageName + " , func:" + func + ", params:" + directive);
            DcsNaviUtils.isNaviNamespace(directive);
            // When the directive is navigation-related and isViWake holds, Jovi is told the ASR
            // result is intercepted. This runs before the third-party-map check, so it fires even
            // if another map then takes the directive.
            if (DcsNaviControlApi.this.isNaviNamespace(directive) && VrState.getInstance().isViWake()) {
                JoviProxy.getInstance().onSendJoviBaiduInterceptAsr();
            }
            // A directive consumed by a third-party map stops here, so neither dispatch nor
            // exitSystemDeviceModule runs for it.
            if (processDiffMapNavi(directive)) {
                return;
            }
            boolean cloudEnabled = VoiceEnabledFlag.getInstance().isEnabled();
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext());
            int source = VivoLauncherManager.getInstance2().getForegroundMapSource();
            int smallMapSource = VivoLauncherManager.getInstance2().getSmallMapSource();
            LogUtil2.info(TAG, "地图卡片的地图源>>>"+smallMapSource+"前台地图>>>"+source+"当前网络状态>>>" + networkAvailable + "云端配置状态>>>" + cloudEnabled);
            // The value 2 for either the foreground map source or the small-map card source is
            // what selects the first branch below.
            boolean isVivoMap = source == 2 || smallMapSource == 2;

            // The directive is dispatched with isLocalVoice true, and the presentation window view
            // unloaded, only when the source test, the cloud flag and network availability all
            // hold. If any one fails, it is dispatched with false and the view is left alone.
            if (isVivoMap && cloudEnabled && networkAvailable) {
                DcsNaviControlApi.this.onReceive(directive, true);
                LogUtil2.error(TAG, "removeAllView()");
                PresentationWindowManager.INSTANCE.unloadView();
            } else {
                DcsNaviControlApi.this.onReceive(directive, false);
            }

            // 退出system模块
            PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
        }

        // Any change, connect or disconnect, re-registers the namespaces and resends the client
        // context.
        @Override
        public void onConnectionStateChanged(boolean isConnected) {   //车机连接dcs sdk回调
            Log.e(TAG, "onConnectionStateChanged:" + isConnected);
            registerNaviNameSpace();
        }
    };

    /**
     * Plans a route from a destination payload after leaving whatever state the app is in.
     * openActivity is posted before the readiness check, so the map opens even when the engine or
     * init is not ready and the method returns early. While navigating, the preference is applied,
     * navigation is stopped and the payload is parked for onEvent. While cruising, the app returns
     * home and plans at once. On fragment type 52, planning waits for the BNRouteDetail destroy
     * callback after back(); in any other state it plans at once.
     */
    public void startCalcRoute(JSONObject payload) throws JSONException {
        openActivity();
        if (!NaviEngine.isEngineInitialized() || !BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        if (navigationController != null && NaviManager.getInstance().getNaviFragmentManager() != null) {
            boolean isShowingRouteDetail = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType() == 52;
            //已经在导航状态了，删除当前的路线，并停止当前导航，回到首页启动新的路线规划和导航
            if (navigationController.isNaviBegin()) {
                // The preference is applied here because the payload itself is planned later by
                // onEvent, through parserNavigationPoiList, which applies it again.
                int preference = getInstance().parserPreference(payload);
                if (preference != -1) {
                    getInstance().updatePreference(preference);
                    DcsNaviUtils.sendClientContext();//车机变更路线偏好
                }
                navigationController.stopNavigation();
                getInstance().setmLastPayload(payload);
            } else if (navigationController.isCruiseBegin()) {
                navigationController.backToHomeNavi();
                getInstance().parserNavigationPoiList(payload);
            } else {
                //在路线详情界面，回到首页启动新的路线规划
                if (isShowingRouteDetail) {
                    // The listener removes itself before planning, so it serves one destroy only.
                    // A JSONException from the payload is printed, and the route is then not
                    // planned.
                    BNRouteDetail.getInstance().setOnDestroyListener(new BNRouteDetail.BNRouteDetailOnDestroyListener() {
                        @Override
                        public void onDestroy() {
                            BNRouteDetail.getInstance().setOnDestroyListener(null);
                            try {
                                getInstance().parserNavigationPoiList(payload);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The listener is set before this call so that it is already in place when
                    // back() leads to the detail view's destroy.
                    NaviManager.getInstance().getNaviFragmentManager().back();
                } else {
                    //其他情况，直接启动新的路线规划
                    getInstance().parserNavigationPoiList(payload);
                }
            }
        }
    }

    /**
     * Stores messageId, dialogRequestId and token from the header before dispatch, so the getters
     * return this directive's ids while the strategy runs. The CommandStragety registered for the
     * namespace then processes the whole directive string. An unknown namespace does nothing.
     * Malformed JSON, a missing header or any exception from the strategy is caught and printed.
     */
    public void onReceive(String directive, boolean isLocalVoice) {
        try {
            JSONObject header = new JSONObject(directive).optJSONObject("header");
            String namespace = header.optString("namespace");
            messageId = header.optString("messageId");
            dialogRequestId = header.optString("dialogRequestId");
            token = header.optString("token");
            LogUtil2.debug("VoiceNavi", String.format("onReceive namespace=%s", namespace));
            CommandStragety commandStagety = CommandStragetyFactory.getInstance().getCommandStagety(namespace);
            if (commandStagety != null) {
                commandStagety.process(directive, isLocalVoice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the saved directive as a non-local one. Because it is cleared afterwards, a second
     * call does nothing until setmLastStartParams is called again.
     */
    public void reStartCalcRoute() {
        if (mLastStartParams != null) {
            Log.e(TAG, "mLastStartParams:" + mLastStartParams);
            onReceive(mLastStartParams, false);
            mLastStartParams = null;
        }
    }

    /**
     * The statistic records the keyword as spoken, before 洗手间 is replaced by 卫生间 for the actual
     * search. The payload session is kept for getSession.
     */
    private void routeSearch(@NotNull JSONObject payload) {
        String searchKeywords = payload.optString("passingPoints");
        session = payload.optString("session");
        navigationController.statisticAlongAsearchType(searchKeywords);
        if (TextUtils.equals(searchKeywords, "洗手间")) {
            searchKeywords = "卫生间";
        }

        openActivity();
        setVoiceSearchCallback();
        navigationController.routeSearchKeywords(searchKeywords);

    }

    /**
     * Changes the current route's preference. With no network, or while the route plan is offline,
     * a toast explains and nothing changes. Otherwise the routeChoice mapped by parserPreference
     * is applied in navigation, recorded for statistics and reported through the client context. A
     * result of -1, meaning no routeChoice, is ignored.
     */
    private void routeChoice(@NotNull JSONObject payload) throws JSONException {
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "网络连接不可用");
            return;
        }
        // 是否在离线导航路线偏好中
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "离线导航路线偏好不可用");
            return;
        }
        int calcPreference = parserPreference(payload);
        if (calcPreference != -1) {
            navigationController.updateRouteCalcPreferenceInNavi(calcPreference);
            navigationController.statisticSetCalcPreference(calcPreference);
            DcsNaviUtils.sendClientContext();
        }
    }

    /**
     * Unless fragment type 49 is already current, navigation is stopped or cruise is left, and
     * then that fragment is shown. When it is already current, nothing happens.
     */
    private void showHistoryLocation() {
        if (navigationController != null) {
            int curFragmentType = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType();
            final boolean isFrom = curFragmentType == 49;
            if (!isFrom) {
                if (navigationController.isNaviBegin()) {
                    navigationController.stopNavigation();
                } else if (navigationController.isCruiseBegin()) {
                    navigationController.backToHomeNavi();
                }
                navigationController.showFragment(49, null);
            }
        }
    }

    /**
     * Same flow as showHistoryLocation, keyed on fragment type 306.
     */
    private void showCollectLocation() {
        if (navigationController != null) {
            int curFragmentType = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType();
            final boolean isFrom = curFragmentType == 306;
            if (!isFrom) {
                if (navigationController.isNaviBegin()) {
                    navigationController.stopNavigation();
                } else if (navigationController.isCruiseBegin()) {
                    navigationController.backToHomeNavi();
                }
                navigationController.showFragment(306, null);

            }
        }
    }

    /**
     * With a company address set, goCompany plans at once. Without one, a non-empty
     * VivoLauncherManager.componentName is used as a JSON destination through naviByVivo.
     * Otherwise the address is read from the payload and saved, the home and company request is
     * sent, and goCompany runs after 2000 ms. If saving fails, nothing further happens. goCompany
     * checks the setting again, so it stays silent if the address is still unset after the wait.
     */
    private void goCompanyToNavi(@NotNull JSONObject payload) throws JSONException {
        if (navigationController != null) {
            if (!AddressSettingModel.hasSetCompAddr(BNContextManager.getInstance().getApplicationContext())) {
                if (!TextUtils.isEmpty(VivoLauncherManager.componentName)) {
                    naviByVivo(VivoLauncherManager.componentName);
                    LogUtil2.debug(TAG, "goCompanyToNavi by Vivo");
                    return;
                }
                RoutePlanNode companyAddrNode = DcsNaviUtils.parserRoutePlanNode(payload);
                if (navigationController.setCompanyAddress(companyAddrNode)) {
                    navigationController.sendFamilyAndCompanyRequest();
                    MainLooperHandler2.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goCompany();
                        }
                    }, 2000);
                }
            } else {
                goCompany();
            }
        }
    }

    /**
     * The argument is parsed as JSON twice: once into a RoutePlanNode and once into VivoGpsBean
     * for the coordinates. Each coordinate is multiplied by 100000 as a float and truncated to
     * int, so longitude 116.5 becomes 11650000 and latitude 40.25 becomes 4025000. GeoPoint takes
     * longitude first.
     */
    private void naviByVivo(String packageName) {
        LogUtil2.debug(TAG, "naviByVivo :" + packageName);
        try {
            // A RemoteException here is printed, and the route is still calculated.
            VivoCarLinkManager.getInstance().notifyNaviStart();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        RoutePlanNode node = gson.fromJson(packageName, RoutePlanNode.class);
        VivoGpsBean vivoGpsBean = gson.fromJson(packageName, VivoGpsBean.class);
        GeoPoint geoPoint = new GeoPoint((int) (vivoGpsBean.longitude * 100000.0F), (int) (vivoGpsBean.latitude * 100000.0F));
        node.setGeoPoint(geoPoint);
        int delay = 0;
        // An active navigation is quit first and the new calculation is held back 500 ms.
        // Otherwise it is posted with no delay, still on the main looper. The result goes to
        // mSearchCallback, which starts navigation on success.
        if (BNavigator.isNaviBegin()) {
            BNavigator.getInstance().quitNavi();
            delay = 500;
        }
        handler.postDelayed(() ->
                NaviRouteController.getInstance().calcRouteToNode(node, getInstance().mSearchCallback), delay);
    }

    /**
     * Mirror of goCompanyToNavi for the home address, falling back to
     * VivoLauncherManager.homePackage and finishing through goHome.
     */
    private void goHomeToNavi(@NotNull JSONObject payload) throws JSONException {
        if (navigationController != null) {
            if (!AddressSettingModel.hasSetHomeAddr(BNContextManager.getInstance().getApplicationContext())) {
                if (!TextUtils.isEmpty(VivoLauncherManager.homePackage)) {
                    naviByVivo(VivoLauncherManager.homePackage);
                    LogUtil2.debug(TAG, "goHomeToNavi by Vivo");
                    return;
                }
                RoutePlanNode homeAddrNode = DcsNaviUtils.parserRoutePlanNode(payload);
                if (navigationController.setHomeAddress(homeAddrNode)) {
                    navigationController.sendFamilyAndCompanyRequest();
                    MainLooperHandler2.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goHome();
                        }
                    }, 2000);
                }
            } else {
                goHome();
            }
        }
    }

    /**
     * passingPoints is checked first, so a payload carrying both keys runs only the along-route
     * search. A payload carrying neither does nothing.
     */
    public void voiceTravelToNavi(@NotNull JSONObject payload) throws JSONException {
        if (payload.has("passingPoints")) {
            LogUtil2.error("VoiceTravelNavi", "voiceTravelToNavi callback is passingPoints");
            routeSearch(payload);
        } else if (payload.has("routeChoice")) {
            LogUtil2.error("VoiceTravelNavi", "voiceTravelToNavi callback is routeChoice");
            routeChoice(payload);
        }
    }

    /**
     * An appName of 地图 only speaks a confirmation and opens the map, ignoring any action.
     * Otherwise the action selects one handler, and an absent or unrecognised action does nothing.
     */
    public void voiceControlToNavi(@NotNull JSONObject payload) throws JSONException {
        LogUtil2.error("VoiceControlNavi", String.format("voiceControlToNavi=%s", payload));
        String appName = payload.optString("appName");
        if (TextUtils.equals(appName, "地图")) {
            LogUtil2.error("VoiceControlNavi", "打开地图语音回调");
            speakTts("已为您打开地图");
            openActivity();
            return;
        }
        String action = payload.optString("action");
        LogUtil2.debug("VoiceControlNavi", "action callback---------->>>>>>" + action);
        switch (action) {
            case "ON_PREVIEW":
                openActivity();
                if (navigationController != null) {
                    navigationController.fullviewRoute();
                }
                break;
            case "OPEN_MAP":
                LogUtil2.debug("VoiceControlNavi", "open map callback------>>>>");
                openActivity();
                break;
            case "GO_HOME":    // 回家
                goHomeToNavi(payload);
                break;
            case "GO_COMPANY":
                goCompanyToNavi(payload);
                break;
            case "SHOW_COLLECT_LOCATION":
                showCollectLocation();
                break;
            case "SHOW_HISTORY_LOCATION":
                showHistoryLocation();
                break;
            case "OPEN_ElEDOG": // 开启巡航
                jumpToCruise();
                break;
            case "SWITCH_VIEW_NORTH_UP":
                switchToNorthUp(false);
                break;
        }
    }

    /**
     * Opens the map, then on fragment type 52 replies through a DCS event and stops. Otherwise the
     * launcher is opened, facing mode is set to true, and a confirmation is spoken when the TTS
     * module exists.
     */
    public void switchToNorthUp(boolean isLocalVoice) {
        openActivity();
        if (navigationController == null || NaviManager.getInstance().getNaviFragmentManager() == null) {
            return;
        }
        if (NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType() == 52) {
            DcsNaviUtils.sendDcsEvent("当前状态暂时不支持");
            return;
        }

        VivoFloatingViewManager.INSTANCE.openVivoLauncher();
        navigationController.setFacingMode(true);
        if (GalderaTtsDeviceModule.get() != null) {
            GalderaTtsDeviceModule.get().doSpeak("已切换为正北模式");
        }
    }

    /**
     * The address is checked again because this also runs 2000 ms after an attempt to save it.
     * When it is unset, no map is opened and nothing is spoken.
     */
    private void goHome() {
        if (AddressSettingModel.hasSetHomeAddr(BNContextManager.getInstance().getApplicationContext())) {
            openActivity();
            startCalcHomeOrCompany(getHomePoi());
        }
    }

    private void goCompany() {
        if (AddressSettingModel.hasSetCompAddr(BNContextManager.getInstance().getApplicationContext())) {
            openActivity();
            startCalcHomeOrCompany(getCompanyPoi());
        }
    }

    /**
     * Starts a route to the given POI with a null start. While navigating or cruising, the stop or
     * back step is issued first and the calculation follows 1000 ms later on the main looper. On
     * fragment type 52, it waits for the one-shot BNRouteDetail destroy listener, which is set
     * before back(). Otherwise it starts at once on the calling thread.
     */
    private void startCalcHomeOrCompany(SearchPoi searchPoi) {
        if (navigationController == null || NaviManager.getInstance().getNaviFragmentManager() == null) {
            return;
        }
        boolean isShowingRouteDetail = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType() == 52;
        //已经在导航状态了，删除当前的路线，并停止当前导航，回到首页启动新的路线规划和导航
        if (navigationController.isNaviBegin()) {
            navigationController.stopNavigation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PoiController.getInstance().startCalcRoute(null, searchPoi, mSearchCallback, true, true);
                }
            }, 1000);
        } else if (navigationController.isCruiseBegin()) {
            navigationController.backToHomeNavi();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PoiController.getInstance().startCalcRoute(null, searchPoi, mSearchCallback, true, true);
                }
            }, 1000);
        } else {
            //在路线详情界面，回到首页启动新的路线规划
            if (isShowingRouteDetail) {
                BNRouteDetail.getInstance().setOnDestroyListener(new BNRouteDetail.BNRouteDetailOnDestroyListener() {
                    @Override
                    public void onDestroy() {
                        BNRouteDetail.getInstance().setOnDestroyListener(null);
                        PoiController.getInstance().startCalcRoute(null, searchPoi, mSearchCallback, true, true);
                    }
                });
                NaviManager.getInstance().getNaviFragmentManager().back();
            } else {
                //其他情况，直接启动新的路线规划
                PoiController.getInstance().startCalcRoute(null, searchPoi, mSearchCallback, true, true);
            }
        }
    }

    /**
     * Turns on cruise mode. On fragment type 17, the current fragment is cast to
     * CarModeMapFragment and an open POI detail view is closed by a posted back press. Cruise mode
     * is set right away, so on the main thread it takes effect before that back press. When
     * already cruising or navigating, it only speaks a reply. Any other state returns home first.
     */
    private void jumpToCruise() { //dcs电子狗模式
        if (!NaviEngine.isEngineInitialized() || !BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        openActivity();
        if (NaviManager.getInstance().getNaviFragmentManager() == null) {
            return;
        }
        boolean isCruise = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType() == 17;
        if (isCruise) {
            CarModeMapFragment fragment = (CarModeMapFragment) NaviManager.getInstance().getNaviFragmentManager().getCurrentFragment();
            boolean poiDetailViewShow = fragment.isPoiDetailViewShow();
            if (poiDetailViewShow) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        NaviManager.getInstance().getNaviFragmentManager().getCurrentFragment().onBackPressed();
                    }
                });
            }
            navigationController.setCruiseMode(true);
            speakTts("已为您打开电子狗");
        } else if (navigationController.isCruiseBegin()) {
            LogUtil2.debug(TAG, "已经是巡航模式");
            speakTts("已经是巡航模式");
        } else if (navigationController.isNaviBegin()) {
            LogUtil2.debug(TAG, "导航中无法开启巡航");
            speakTts("导航中无法开启巡航");
        } else {
            navigationController.backToHomeNavi();
            navigationController.setCruiseMode(true);
            speakTts("已为您打开电子狗");
        }

    }

    /**
     * Reports a search outcome: the POI count goes into DcsNaviStateModel and the client context,
     * and the non-null names are sent with the pager's search key. A single result in route search
     * mode sets calc type 0 and calls addVoiceVia(0). A null list reports zero and an empty name
     * list.
     */
    private void sendSuccessPoi(SearchPoiPager searchPoiPager, ArrayList<SearchPoi> pois) {
        if (pois != null) {
            DcsNaviStateModel.getInstance().setSelectPassingPointNum(pois.size());
            DcsNaviUtils.sendClientContext();
            List<String> listPoiName = new ArrayList<>();
            for (int i = 0; i < pois.size(); i++) {
                SearchPoi poi = pois.get(i);
                if (poi != null) {
                    listPoiName.add(poi.mName);
                }
            }
            DcsNaviUtils.sendDcsReportEvent("", searchPoiPager.getSearchKey(), listPoiName);
            // 途经点新增成功
            if (pois.size() == 1 && BNNearbySearchModel.getInstance().isRouteSearchMode()) {
                LightNaviControlCenter.getInstance().setCalType(0);
                addVoiceVia(0);
            }
        } else {
            DcsNaviStateModel.getInstance().setSelectPassingPointNum(0);
            DcsNaviUtils.sendClientContext();
            DcsNaviUtils.sendDcsReportEvent("", searchPoiPager.getSearchKey(), new ArrayList<String>());
        }
    }


    private void setVoiceSearchCallback() {

    }

    private void addVoiceVia(int delayTime) {
        DcsNaviStateModel.getInstance().getSelectPassingPointNum();
    }


    /**
     * Empty text and an absent TTS module are both skipped silently.
     */
    private void speakTts(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (GalderaTtsDeviceModule.get() != null) {
                GalderaTtsDeviceModule.get().doSpeak(text);
            }
        }
    }

    /**
     * Posting means the map opens later on the main thread. A caller already on the main thread
     * finishes its own work, such as a readiness check or payload parsing, before the open runs.
     */
    public void openActivity() {

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MapVoiceCommandController.getInstance().openNavi();
                }
            });
        }
    }

    /**
     * The speech and the switch to home both run inside the posted Runnable, in that order.
     */
    public void openHome() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    speakTts("已为您退出地图");
                    MapVoiceCommandController.getInstance().openHome();
                }
            });
        }
    }

    /**
     * Only the EventBus registration made in the constructor is undone here.
     */
    public void unInit() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * These getters return the values from the last directive header seen by onReceive, or empty
     * strings when that header lacked them.
     */
    public String getMessageId() {
        return messageId;
    }

    public String getDialogRequestId() {
        return dialogRequestId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setDialogRequestId(String dialogRequestId) {
        this.dialogRequestId = dialogRequestId;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public boolean isIsLocalVoice() {
        return mIsLocalVoice;
    }

    public void setmIsLocalVoice(boolean mIsLocalVoice) {
        this.mIsLocalVoice = mIsLocalVoice;
    }

    public DirectReceiver getmIDirectReceiver() {
        return mIDirectReceiver;
    }

    /**
     * Receives every object posted on the greenrobot bus. An UpdateDcsEvent only resends the
     * client context. A NaviStateHolder reporting that navigation is not running plans any payload
     * parked by startCalcRoute. The finally block clears that payload even when parsing throws, so
     * each parked payload is tried at most once.
     */
    @Override
    public void onEvent(Object o) {
        if (o instanceof UpdateDcsEvent) {
            DcsNaviUtils.sendClientContext();
            LogUtil2.error(TAG, "UpdateDcsEvent sendClientContext");
            return;
        }
        if (!(o instanceof NaviStateHolder)) {
            return;
        }
        NaviStateHolder holder = (NaviStateHolder) o;
        if (!holder.isNaviBegin && mLastPayload != null) {
            LogUtil2.debug("NaviProgress", "exit navi callback and restart navi");
            try {
                parserNavigationPoiList(mLastPayload);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                mLastPayload = null;
            }
        }
    }

    /**
     * Plans a route to the first destination in the ASR result. A missing result, list, data or
     * first entry returns without doing anything. Origin and passing points are optional. A
     * routeChoice updates the preference and the client context before planning.
     */
    public void parserNavigationPoiList(@NotNull JSONObject payload) throws JSONException {
        DCSAsrResult asrResult = DcsNaviUtils.getAsrResult(payload.toString());
        if (asrResult == null || asrResult.getDestinationPoiList() == null)
            return;
        if (asrResult.getDestinationPoiList().getPoiData() == null) {
            return;
        }
        if (asrResult.getDestinationPoiList().getPoiData().isEmpty()) {
            return;
        }
        DCSAsrResult.DestinationPoiListBean.PoiDataBean poiDataBean = asrResult.getDestinationPoiList().getPoiData().get(0);
        if (poiDataBean == null) {
            return;
        }
        SearchPoi searchPoiEnd = parserEndPoi(poiDataBean);
        SearchPoi searchPoiStart = parserStartPoi(payload);
        ArrayList<SearchPoi> pois = parsePassingPoint(payload);
        int calcPreference = parserPreference(payload);
        if (calcPreference != -1) {
            updatePreference(calcPreference);
            DcsNaviUtils.sendClientContext();
        }

        // Posted to the main looper. The PoiController overload is picked by what was parsed:
        // start with via points, start only, via points with a null start, or destination only.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (searchPoiStart != null) {
                    if (pois == null || pois.size() <= 0) {
                        PoiController.getInstance().startCalcRoute(searchPoiStart, searchPoiEnd, mSearchCallback, true, true);
                    } else {
                        PoiController.getInstance().startCalcRoute(searchPoiStart, pois, searchPoiEnd, true, mSearchCallback, true);
                    }
                } else {
                    if (pois == null || pois.size() <= 0) {
                        PoiController.getInstance().startCalcRoute(searchPoiEnd, mSearchCallback, true, true, true);
                    } else {
                        PoiController.getInstance().startCalcRoute(null, pois, searchPoiEnd, true, mSearchCallback, true);
                    }
                }
            }
        });
    }

    /**
     * Bit 0x20 of the current preference is carried over to the new one. With current 33 (0x21)
     * and new 4, the stored value is 36; with current 1, it stays 4. The result becomes both the
     * default route sort in settings and NaviManager's preference.
     */
    public void updatePreference(final int pref) {
        int curPref = pref;
        if ((NaviManager.getInstance().getCalcPreference() & 0x20) != 0) {
            curPref |= 0x20;
        }
        BNSettingManager.setDefaultRouteSort(curPref);
        NaviManager.getInstance().setCalcPreference(curPref);
    }

    /**
     * Maps routeChoice to a preference: PATH_CHEAP 8, PATH_HIGHWAY 512, PATH_NO_HIGHWAY 4,
     * PATH_SPEED 256, PATH_RECOMMEND 1, PATH_CONDITION 16. PATH_REPLAIN returns the current
     * route's preference, or falls through to the default 1 when there is no controller. Any other
     * value also gives 1. The result -1 means there is no usable routeChoice, and callers skip
     * their updates on it.
     */
    public int parserPreference(JSONObject payload) throws JSONException {
        if (payload.has("routeChoice")) {
            String routeChoice = payload.optString("routeChoice");
            if (!TextUtils.isEmpty(routeChoice)) {
                switch (routeChoice) {
                    case "PATH_CHEAP":
                        return 8;
                    case "PATH_HIGHWAY":
                        return 512;
                    case "PATH_NO_HIGHWAY":
                        return 4;
                    case "PATH_SPEED":
                        return 256;
                    case "PATH_RECOMMEND":
                        return 1;
                    case "PATH_CONDITION":
                        return 16;
                    case "PATH_REPLAIN":
                        if (navigationController != null) {
                            return navigationController.getCurrentRouteCalcPreference();
                        }
                    default:
                        return 1;
                }
            }
        }
        return -1;
    }

    /**
     * Returns null, not an empty list, when passingpointPoiList or a non-empty poiData is absent;
     * callers treat null and empty alike. Null entries are skipped. The uids TAG_HOME and
     * TAG_COMPANY take the saved address, which is an empty SearchPoi if none is set. Missing
     * coordinates come back from optDouble as NaN and are passed straight to parsePoint.
     */
    private ArrayList<SearchPoi> parsePassingPoint(@NotNull JSONObject payload) throws JSONException {
        if (payload.has("passingpointPoiList")) {
            // 途径点
            JSONObject passingpointPoiList = payload.optJSONObject("passingpointPoiList");
            if (passingpointPoiList != null && passingpointPoiList.has("poiData")) {
                JSONArray poiData = passingpointPoiList.optJSONArray("poiData");
                if (poiData != null && poiData.length() > 0) {
                    ArrayList<SearchPoi> result = new ArrayList<>();
                    for (int i = 0; i < poiData.length(); i++) {
                        JSONObject poiDatum = poiData.optJSONObject(i);
                        if (poiDatum != null) {
                            GeoPoint geoPoint;
                            SearchPoi searchPoi = new SearchPoi();
                            String uid = poiDatum.optString("uid");
                            if ("TAG_HOME".equals(uid)) {
                                searchPoi = getHomePoi();
                            } else if ("TAG_COMPANY".equals(uid)) {
                                searchPoi = getCompanyPoi();
                            } else {
                                String poiName = poiDatum.optString("name");
                                double longitude = poiDatum.optDouble("longitude");
                                double latitude = poiDatum.optDouble("latitude");
                                String geoCoordinateSystem = poiDatum.optString("geoCoordinateSystem");
                                geoPoint = DcsNaviUtils.parsePoint(latitude, longitude, geoCoordinateSystem);
                                searchPoi.mName = poiName;
                                searchPoi.mViewPoint = geoPoint;
                                searchPoi.mGuidePoint = geoPoint;
                                searchPoi.mUid = uid;
                                searchPoi.mUid = uid;
                            }
                            result.add(searchPoi);
                        }
                    }
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Only the first origin entry is used. Unlike destinations and passing points, the origin gets
     * no TAG_HOME or TAG_COMPANY lookup.
     */
    private SearchPoi parserStartPoi(@NotNull JSONObject payload) throws JSONException {
        if (payload.has("originPoiList")) {
            // 起点
            JSONObject originPoiList = payload.optJSONObject("originPoiList");
            if (originPoiList != null && originPoiList.has("poiData")) {
                JSONArray poiData = originPoiList.optJSONArray("poiData");
                if (poiData != null && poiData.length() > 0) {
                    JSONObject poiDatum = poiData.optJSONObject(0);
                    if (poiDatum != null) {
                        String poiName = poiDatum.optString("name");
                        double longitude = poiDatum.optDouble("longitude");
                        double latitude = poiDatum.optDouble("latitude");
                        String geoCoordinateSystem = poiDatum.optString("geoCoordinateSystem");
                        String uid = poiDatum.optString("uid");
                        GeoPoint geoPoint = DcsNaviUtils.parsePoint(latitude, longitude, geoCoordinateSystem);
                        SearchPoi searchPoi = new SearchPoi();
                        searchPoi.mName = poiName;
                        searchPoi.mViewPoint = geoPoint;
                        searchPoi.mGuidePoint = geoPoint;
                        searchPoi.mUid = uid;
                        return searchPoi;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The tags TAG_HOME and TAG_COMPANY resolve to the saved address. Any other entry is built
     * from its name and converted coordinates, and an empty uid also records the name in search
     * history.
     */
    private SearchPoi parserEndPoi(DCSAsrResult.DestinationPoiListBean.PoiDataBean poiDataBean) {
        SearchPoi searchPoi;
        String uid = poiDataBean.getUid();
        if ("TAG_HOME".equals(uid)) {
            searchPoi = getHomePoi();
        } else if ("TAG_COMPANY".equals(uid)) {
            searchPoi = getCompanyPoi();
        } else {
            String poiName = poiDataBean.getName();
            double longitude = poiDataBean.getLongitude();
            double latitude = poiDataBean.getLatitude();
            String geoCoordinateSystem = poiDataBean.getGeoCoordinateSystem();
            GeoPoint geoPoint = DcsNaviUtils.parsePoint(latitude, longitude, geoCoordinateSystem);
            searchPoi = new SearchPoi();
            searchPoi.mName = poiName;
            searchPoi.mViewPoint = geoPoint;
            searchPoi.mGuidePoint = geoPoint;
            searchPoi.mUid = uid;
            if (TextUtils.isEmpty(uid)) {
                // uid为空，保存历史
                FavoriteRecorder.getInstance().addSearchHistory(poiName, "", "");
            }
        }
        return searchPoi;
    }

    /**
     * Always returns a new SearchPoi. With no company address saved, its fields keep their
     * defaults, and the callers above still use that empty POI as a route end or via point.
     */
    @NotNull
    private SearchPoi getCompanyPoi() {
        RoutePlanNode companyAddrNode = AddressSettingModel.getCompAddrNode(BNContextManager.getInstance().getApplicationContext());
        SearchPoi searchPoi = new SearchPoi();
        if (companyAddrNode != null) {
            searchPoi.mGuidePoint = companyAddrNode.getGeoPoint();
            searchPoi.mViewPoint = companyAddrNode.getViewPoint();
            searchPoi.mAddress = companyAddrNode.getDescription();
            searchPoi.mName = companyAddrNode.getName();
            searchPoi.mUid = companyAddrNode.getUID();
        }
        return searchPoi;
    }

    /**
     * Same as getCompanyPoi, reading the saved home address node instead.
     */
    @NotNull
    private SearchPoi getHomePoi() {
        RoutePlanNode homeAddrNode = AddressSettingModel.getHomeAddrNode(BNContextManager.getInstance().getApplicationContext());
        SearchPoi searchPoi = new SearchPoi();
        if (homeAddrNode != null) {
            searchPoi.mGuidePoint = homeAddrNode.getGeoPoint();
            searchPoi.mViewPoint = homeAddrNode.getViewPoint();
            searchPoi.mAddress = homeAddrNode.getDescription();
            searchPoi.mName = homeAddrNode.getName();
            searchPoi.mUid = homeAddrNode.getUID();
        }
        return searchPoi;
    }

    /**
     * Delegates to the controller, and does nothing when there is none.
     */
    public void exitFullView() {
        if (navigationController != null) {
            navigationController.exitFullViewState();
        }
    }

}
