/*
 * Records page-route performance for each routeId in PerformanceUbc's "route" flows.
 * onFirstReceiveAction starts the flow and sets sub_state to "0"; the other methods add
 * slave-preload and sub-package events, pick the submit strategy from the route type, and submit
 * web widget start and finish data. Every method resolves its flow with getFlowOf("route",
 * routeId), so they act on one flow only when given the same routeId.
 */
package com.baidu.swan.apps.performance;

import android.text.TextUtils;

import com.baidu.swan.apps.core.slave.SlaveCore;
import com.baidu.swan.apps.inlinewidget.video.player.VideoPlayerHelper;
import com.baidu.swan.apps.launch.model.SwanLaunchModel;
import com.baidu.swan.apps.render.SwanRenderStateHelper;
import com.baidu.swan.apps.runtime.SwanAppRuntimeHolder;

/**
 * performance for route stats
 */
public class RouteUbcReporter {

    private static final String KEY_APP_ID = "appid";
    public static final String PRELOAD = "preload";
    public static final String SLAVE_DISPATCH_START = "slave_dispatch_start";
    public static final String NA_PRE_LOAD_SLAVE_START = "na_pre_load_slave_start";
    public static final String CODE_967 = "967";
    public static final String NA_PRE_LOAD_SLAVE_END = "na_pre_load_slave_end";
    public static final String NA_FIRST_RECEIVE_ACTION = "na_first_receive_action";
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final String NA_START_SUB_PACKAGE_DOWNLOAD = "na_start_sub_package_download";
    public static final String NA_END_SUB_PACKAGE_DOWNLOAD = "na_end_sub_package_download";
    public static final String NA_PRE_LOAD_SLAVE_CHECK = "na_pre_load_slave_check";
    public static final String NA_PRE_LOAD_SLAVE_OK = "na_pre_load_slave_ok";
    public static final String NA_PUSH_PAGE_END = "na_push_page_end";
    public static final String FE_ROUTE_START = "fe_route_start";
    public static final String WEB_WIDGET_FIRST_LAYOUT = "web_widget_first_layout";
    public static final String WEB_WIDGET_FIRST_PAINT = "web_widget_first_paint";
    public static final String WEB_WIDGET_FIRST_SCREEN_FINISH = "web_widget_first_screen_finish";
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String FE_FIRST_RENDER_START = "fe_first_render_start";
    static final String KEY_WEB_WIDGET_STATE = "web_widget_state";

    public static final String KEY_ROUTE_ID = "routeId";
    public static final String KEY_HAS_WEBVIEW = "hasWebView";
    public static final String STATE_0 = "0";
    public static final String STATE_1 = "1";

    public static final String KEY_PREFETCH_ENV = "prefetch_env";
    public static final String PREFETCH_ENV_1 = "1";

    public static final String KEY_SUB_STATE = "sub_state";
    public static final String SUB_STATE_0 = "0";
    public static final String SUB_STATE_1 = "1";

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * 分包下载结束
     *
     * @param routeId 页面id
     */
    public static void endSubPackageDownload(String routeId) {
        // The end event is added only when sub_state equals "1"; onFirstReceiveAction stores "0",
        // so the event is skipped unless sub_state is set to "1" after that.
        boolean subInPacket = TextUtils.equals(PerformanceUbc.getFlowOf("route", routeId).getParam(KEY_SUB_STATE), SUB_STATE_1);
        if (subInPacket) {
            PerformanceUbc.getFlowOf("route", routeId).addEvent(new UbcFlowEvent(NA_END_SUB_PACKAGE_DOWNLOAD));
        }
    }

    /**
     * 记录slave预加载信息
     *
     * @param state   预加载信息
     * @param routeId 页面id
     */
    public static void onPreLoadSlaveReady(SlaveCore.ChannelState state, String routeId) {
        // The OK event is added even when state is null; the router callback and the start and end
        // events need a non-null state.
        PerformanceUbc.getFlowOf("route", routeId).addEvent(new UbcFlowEvent(NA_PRE_LOAD_SLAVE_OK));
        if (state == null) {
            return;
        }
        if (state.router != null) {
            state.router.onRouteReady(routeId);
        }

        // Event times come from state.startTime and state.endTime rather than from the time of
        // this call.
        PerformanceUbc.getFlowOf("route", routeId).addEvent(new UbcFlowEvent(NA_PRE_LOAD_SLAVE_START)
                .setTime(state.startTime))
                .addEvent(new UbcFlowEvent(NA_PRE_LOAD_SLAVE_END)
                        .setTime(state.endTime));
    }

    /**
     * 收到首个message信息
     *
     * @param routeId 页面id
     */
    public static void onFirstReceiveAction(String routeId) {
        // Marks the first screen ready and starts the route flow before its first event is added.
        SwanRenderStateHelper.setFirstScreenReady(true);
        PerformanceUbc.startFlow("route", routeId);
        PerformanceUbc.getFlowOf("route", routeId).addEvent(new UbcFlowEvent(NA_FIRST_RECEIVE_ACTION))
                .putString(KEY_SUB_STATE, SUB_STATE_0);
    }

    /**
     * 设置页面类型
     *
     * @param type    页面类型
     * @param routeId 页面id
     */
    public static void setRouteType(int type, String routeId) {
        // Types 1, 4 and 6 use ROUTE_NA and every other type uses ROUTE; for example type 5 gives
        // ROUTE. The raw type is also passed to VideoPlayerHelper and stored as the type param.
        VideoPlayerHelper.setRouteType(type);
        HybridUbcFlow routeFlow = PerformanceUbc.getFlowOf("route", routeId);
        if (type == TYPE_6 || type == TYPE_4 || type == TYPE_1) {
            routeFlow.setSubmitStrategy(HybridUbcFlow.SubmitStrategy.ROUTE_NA);
        } else {
            routeFlow.setSubmitStrategy(HybridUbcFlow.SubmitStrategy.ROUTE);
        }
        routeFlow.putParam("type", type);
    }

    /**
     * 上报web widget组件开始
     *
     * @param routeId 页面id
     */
    public static void reportWebWidgetStart(String routeId) {
        // Nothing is recorded or submitted when the runtime holder or its launch info is null.
        SwanAppRuntimeHolder runtimeHolder = SwanAppRuntimeHolder.getInstance();
        if (runtimeHolder == null) {
            return;
        }
        SwanLaunchModel swanLaunch = runtimeHolder.getLaunchInfo();
        if (swanLaunch == null) {
            return;
        }
        // Marks web_widget_state "0" and submits the route flow at once with the app id, launch id
        // and from=swan.
        PerformanceUbc.getFlowOf("route", routeId)
                .putString(KEY_APP_ID, swanLaunch.getAppId())
                .putString("launchid", swanLaunch.getLaunchId())
                .putParam("from", "swan")
                .putString(KEY_WEB_WIDGET_STATE, STATE_0)
                .submit();
    }

    /**
     * 上报web widget组件完成
     *
     * @param routeId 页面id
     */
    public static void reportWebWidgetFinish(String routeId) {
        // Adds the finish event, marks web_widget_state "1" and sends the flow through
        // submitFirstScreen rather than submit.
        PerformanceUbc.getFlowOf("route", routeId).addEvent(new UbcFlowEvent(WEB_WIDGET_FIRST_SCREEN_FINISH))
                .putString(KEY_WEB_WIDGET_STATE, STATE_1).submitFirstScreen();
    }
}
