/*
 * Collects mini-app performance flows and single events and hands them to the statistics layer. A
 * lazily built UbcFlowManager holds the named flows ("preload", "startup", "route", "video"), and
 * the static methods look up, start, merge and remove them by type and id under the class lock. A
 * startup launch is recorded in two steps: the page path is resolved on the main handler, then
 * StatisticsReporter fills the startup flow. The launch ends either through finishStartupFlow,
 * called directly or by the 15-second Timer armed in startTimer, or through reportLaunchFailure.
 * Most entry points return at once unless the mini-app config reports isLowCpu, and
 * PerformanceUbcEvent builds the single events sent by onEvent.
 */
package com.baidu.swan.apps.performance;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.error.SwanLaunchError;
import com.baidu.swan.apps.inlinewidget.video.player.VideoPlayerHelper;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.launch.model.SwanLaunchInfo;
import com.baidu.swan.apps.launch.model.SwanLaunchModel;
import com.baidu.swan.apps.model.opti.OptiSwitchManager;
import com.baidu.swan.apps.network.SwanAppNetworkUtils;
import com.baidu.swan.apps.performance.flow.PreloadFlowModule;
import com.baidu.swan.apps.performance.flow.RouteFlowModule;
import com.baidu.swan.apps.performance.flow.StartupFlowModule;
import com.baidu.swan.apps.performance.flow.VideoFlowModule;
import com.baidu.swan.apps.runtime.SwanAppImpl;
import com.baidu.swan.apps.scheme.actions.page.SchemeHomePathProvider;
import com.baidu.swan.apps.statistic.EventLogger;
import com.baidu.swan.apps.statistic.event.NetworkLogEvent;
import com.baidu.swan.apps.swancore.SwanCoreUtils;
import com.baidu.swan.apps.util.DeviceModel;
import com.baidu.swan.apps.util.StatisticsReporter;
import com.baidu.swan.apps.util.SystemUtils;
import com.baidu.swan.utils.UrlUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序性能统计类<br/><br/>
 * 流程代码: <br/>
 * 启动流程: startup <br/>
 */
public final class PerformanceUbc {
    private static final String TAG = "SwanAppPerformanceUBC";
    /**
     * Gates only the Log and printStackTrace output in this class; it never changes what is
     * recorded or submitted.
     */
    private static final boolean DEBUG = SwanAppConfig.DEBUG;
    // 是否开启性能对齐试验
    public static final boolean aligned_search_switch = AppContextProvider.getSwitchManager()
            .getSwitch("swan_performance_aligned_search_switch", false);
    // 是否开启PerformanceEnd优化
    public static final boolean use_performance_end_v2 = AppContextProvider.getSwitchManager()
            .getSwitch("swan_app_use_performance_end_v2", false);

    /**
     * Keys of the startup flow's string values; VALUE_SWAN is itself used as the key under which
     * the formatted swan core version is stored.
     */
    private static final String KEY_APP_ID = "appid";
    private static final String VALUE_SWAN = "swan";
    private static final String KEY_APP_VERSION = "appversion";
    private static final String KEY_THIRD_VERSION = "thirdversion";

    public static final String PRELOAD = "preload";
    public static final String PRELOAD_RESOURCES = "preload_resources";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_NET = "net";

    public static final String WITH_PRELOAD = "with_preload";
    public static final String PRELOAD_SCENE = "preload_scene";
    public static final String ABTEST = "abtest";
    public static final String PROCESS = "process";
    public static final String REUSE = "reuse";
    public static final String IS_UPDATING = "is_updating";

    public static final String PMS_NETWORK_START = "pms_network_start";
    public static final String PMS_NETWORK_CONN = "pms_network_conn";
    public static final String PMS_DNS_START = "pms_dns_start";
    public static final String PMS_DNS_END = "pms_dns_end";
    public static final String PMS_NETWORK_RESPONSE = "pms_network_response";
    public static final String PMS_SEND_HEADER = "pms_send_header";
    public static final String PMS_RECEIVE_HEADER = "pms_receive_header";
    public static final String APS_END_REQ = "aps_end_req";
    public static final String APS_START_DOWNLOAD = "aps_start_download";
    public static final String APS_END_DOWNLOAD = "aps_end_download";
    public static final String PACKAGE_START_UNZIP = "package_start_unzip";
    public static final String PACKAGE_END_UNZIP = "package_end_unzip";
    public static final String PACKAGE_START_DECRYPT = "package_start_decrypt";
    public static final String PACKAGE_END_DECRYPT = "package_end_decrypt";
    public static final String FRAME_START_CREATE = "frame_start_create";
    public static final String FRAME_START_END = "frame_start_end";
    public static final String MASTER_DISPATCH_START = "master_dispatch_start";
    public static final String SLAVE_DISPATCH_START = "slave_dispatch_start";
    public static final String NA_PRE_LOAD_CHECK = "na_pre_load_check";
    public static final String NA_PRE_LOAD_OK = "na_pre_load_ok";
    public static final String NA_PRE_LOAD_MASTER_OK = "na_pre_load_master_ok";
    public static final String NA_PRE_LOAD_SLAVE_OK = "na_pre_load_slave_ok";
    public static final String NA_PRE_LOAD_MASTER_JS_OK = "na_pre_load_master_js_ok";
    public static final String NA_PRE_LOAD_SLAVE_JS_OK = "na_pre_load_slave_js_ok";
    public static final String NA_POST_TO_MAIN_START = "na_post_to_main_start";
    public static final String NA_POST_TO_MAIN_END = "na_post_to_main_end";

    public static final String KEY_LAUNCH_STATE = "launch_state";
    private static final String KEY_CHECK_RESULT = "check_result";
    public static final String KEY_PATH = "path";
    public static final String CODECACHE = "codecache";
    public static final String CODE_670 = "670";
    public static final String CODE_812 = "812";
    public static final String APPJSON_CONFIG_INVALID = "appjson_config_invalid";
    /**
     * Reported as the source when none is set, both in the startup flow (as the same literal) and
     * in PerformanceUbcEvent.toJSONObject.
     */
    public static final String VALUE_NA = "NA";
    public static final String VALUE_NA_DEFAULT = "NA";
    public static final String APS_CHECK_SIGN_START_TIMESTAMP = "aiapp_aps_check_sign_start_timestamp";
    public static final String APS_CHECK_SIGN_END_TIMESTAMP = "aiapp_aps_check_sign_end_timestamp";

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final String STATE_0 = "0";
    public static final String STATE_1 = "1";
    public static final String STATE_2 = "2";
    public static final String STATE_3 = "3";
    public static final String NA_START = "naStart";
    public static final String FIRST_ANIM_START = "first_anim_start";
    public static final String FIRST_ANIM_END = "first_anim_end";
    public static final String SECOND_ANIM_START = "second_anim_start";
    public static final String SECOND_ANIM_END = "second_anim_end";
    public static final String APS_START_REQ = "aps_start_req";
    public static final String NA_LOGIN_END = "na_login_end";
    public static final String NA_PREPARE_RUNTIME_START = "na_prepare_runtime_start";
    public static final String NA_PREPARE_RUNTIME_END = "na_prepare_runtime_end";
    public static final String NA_RECEIVE_INTENT = "na_receive_intent";
    public static final String NA_VELOCE_START = "na_veloce_start";


    public static final String REQUEST_NETWORK_START = "request_network_start";
    public static final String REQUEST_NETWORK_CONN = "request_network_conn";
    public static final String REQUEST_DNS_START = "request_dns_start";
    public static final String REQUEST_DNS_END = "request_dns_end";
    public static final String REQUEST_NETWORK_RESPONSE = "request_network_response";
    public static final String REQUEST_SEND_HEADER = "request_send_header";
    public static final String REQUEST_RECEIVE_HEADER = "request_receive_header";
    public static final String FIRST_REQUEST_API_CALL_START = "first_request_api_call_start";
    public static final String FIRST_REQUEST_API_CALL_END = "first_request_api_call_end";
    public static final String PKG_DOWNLOAD_RETRY = "pkg_download_retry";
    public static final String SLAVE_FIRST_RENDERED = "slave_first_rendered";
    public static final String SLAVE_JS_PARSED = "slave_js_parsed";
    public static final String SLAVE_FIRST_LOADED = "slave_first_loaded";
    public static final String MASTER_FIRST_INIT_DATA = "master_first_init_data";
    public static final String SLAVE_FIRST_RECEIVE_DATA = "slave_first_recieve_data";
    public static final String FE_FIRST_PAINT = "fe_first_paint";
    public static final String FE_PAGE_SHOW = "fe_page_show";

    public static final String FROM_SWAN = "swan";
    public static final String FROM_SWANGAME = "swangame";


    public static final String CANCEL = "cancel";
    public static final String FAILURE = "failure";
    public static final String NA_LAUNCH_ACTIVITY = "na_launch_activity";
    public static final String NA_QUERY_DB_START = "na_query_db_start";
    public static final String NA_QUERY_DB = "na_query_db";
    public static final String NA_PRE_LOAD_START = "na_pre_load_start";
    public static final String NA_PRE_LOAD_END = "na_pre_load_end";
    public static final String NA_PRE_LOAD_BLINK_INIT_OK = "na_pre_load_blink_init_ok";
    public static final String NA_PRE_LOAD_MASTER_START = "na_pre_load_master_start";
    public static final String NA_PRE_LOAD_SLAVE_START = "na_pre_load_slave_start";
    public static final String NA_PRE_LOAD_MASTER_CREATED = "na_pre_load_master_created";
    public static final String NA_PRE_LOAD_SLAVE_CREATED = "na_pre_load_slave_created";


    public static final String NA_LAST_START = "na_last_start";
    public static final String NA_PRE_LOAD_LAUNCH = "na_pre_load_launch";
    public static final String NA_PRE_LOAD_SWAN_UPDATED = "na_pre_load_swan_updated";
    public static final String NA_PRE_LOAD_RECEIVE = "na_pre_load_receive";
    public static final String NA_LOAD_SWAN_GAME_JS_START = "na_load_swan_game_js_start";
    public static final String NA_LOAD_SWAN_GAME_JS_END = "na_load_swan_game_js_end";
    public static final String NA_LOAD_INDEX_JS_START = "na_load_index_js_start";
    public static final String NA_LOAD_INDEX_JS_END = "na_load_index_js_end";
    public static final String NA_FIRST_PAINT_EVENT = "na_first_paint";
    public static final String NA_PAGE_SHOW = "na_page_show";
    public static final String NA_GAME_ENGINE_START = "na_game_engine_start";
    public static final String NA_GAME_ENGINE_END = "na_game_engine_end";
    public static final String NA_STREAM_BUMP_END = "na_stream_bump_end";
    public static final String NA_AUTHORIZE_START = "na_authorize_start";
    public static final String NA_AUTHORIZE_END = "na_authorize_end";
    public static final String NA_LOGIN_START = "na_login_start";
    /**
     * Filled only by reportLaunchFailure, from the error's status code.
     */
    private static final String KEY_STATUS_CODE = "statusCode";
    /**
     * Copied from the launch extra aiapp_extra_pkg_downloading, defaulting to "0" when that extra
     * is absent.
     */
    private static final String KEY_IS_PRE_DOWNLOADING = "isPreDownloading";
    public static final String WEBVIEW_COMPONENT = "webviewComponent";

    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    /**
     * is_opti is written only for frame type 0 launches, as "1" or "0" depending on
     * OptiSwitchManager.
     */
    private static final String KEY_IS_OPTI = "is_opti";
    private static final String OPTI_TRUE = "1";
    private static final String OPTI_FALSE = "0";
    public static final String PERFORMANCE_END = "performanceEnd";
    // 对齐试验开关
    private static final String SEARCH_SWITCH_KEY = "swan_performance_aligned_search_switch";
    // performanceEnd优化试验开关
    private static final String END_V2_SWITCH_KEY = "swan_app_use_performance_end_v2";
    // 启动超时毫秒数
    private static final int TIMEOUT_MS = 15 * 1000;
    /**
     * The pending launch-timeout Timer, or null when none is armed; startTimer replaces it and
     * stopTimer cancels and clears it.
     */
    private static Timer timeoutTimer;

    public static final String NA_SUCCESS = "na_success";
    public static final String FE_SUCCESS = "fe_success";
    public static final String ARRIVE_SUCCESS = "arrive_success";

    public static final String APP_PACKAGE_VERSION = "app_package_version";
    // 设置package_type值
    static final String KEY_PACKAGE_TYPE = "package_type";
    /**
     * Fallback package_type for any name setPackageType does not recognise.
     */
    private static final String PACKAGE_TYPE_UNKNOWN = "-1";
    private static final String PACKAGE_TYPE_MAIN = "0";
    private static final String PACKAGE_TYPE_INDEPENDENT = "1";
    private static final String PACKAGE_TYPE_SUB_NORMAL = "2";
    private static final String PACKAGE_TYPE_DYNAMIC_LIB = "3";

    public static final String NA_FIRST_PAINT = "na_first_paint";
    public static final String NA_FIRST_MEANINGFUL_PAINT = "na_first_meaningful_paint";
    public static final long DEFAULT_DELAY_MS = 3000L;
    public static final String HAS_RELAUNCH = "hasRelaunch";
    public static final String RELAUNCH = "relaunch";
    public static final String VALUE_NONE = "none";
    public static final String KEY_SLAVE_ID = "slaveId";
    private static final String KEY_CALLBACK = "callback";
    private static final String KEY_UPGRADE = "upgrade";
    public static final String KEY_FMP_TYPE = "fmp_type";
    public static final String FMP_TYPE_0 = "0";
    public static final String FMP_TYPE_1 = "1";
    public static final String FMP_TYPE_2 = "2";
    public static final String FMP_TYPE_3 = "3";
    public static final String KEY_EXIT_TYPE = "exitType";
    public static final String USER_ACTION = "user_action";
    public static final String LAUNCH_TYPE = "launch_type";
    public static final String SCHEME = "scheme";

    /**
     * Tag passed together with the startup-recording task to StatisticsReporter.post.
     */
    private static final String RECORD_FROM_LAUNCH_INFO = "recordFromLaunchInfo";

    /**
     * Created on first use by getManager; volatile so that the unlocked null check in getManager
     * reads the latest assignment.
     */
    @Deprecated
    private static volatile UbcFlowManager manager;

    /**
     * Last path reported for startup, kept across launches in this process: resolvePath overwrites
     * it with each non-empty launch page and reuses it when a later launch has none.
     */
    public static String currentPath;

    /**
     * Double-checked lazy creation: the unlocked check skips locking once the manager exists, and
     * the second check under the UbcFlowManager.class lock keeps two racing callers from building
     * two managers. Flow modules are registered once, right after creation.
     */
    private static UbcFlowManager getManager() {
        if (manager == null) {
            synchronized (UbcFlowManager.class) {
                if (manager == null) {
                    manager = new UbcFlowManager();
                    registerFlows(manager);
                }
            }
        }
        return manager;
    }

    /**
     * Registers the four flow modules under the type names the other methods use, but only when
     * the config reports isLowCpu; otherwise the manager is kept with nothing registered.
     */
    private static void registerFlows(final UbcFlowManager manager) {
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        manager.register("preload", new PreloadFlowModule())
                .register("startup", new StartupFlowModule())
                .register("route", new RouteFlowModule())
                .register("video", new VideoFlowModule());
    }

    private PerformanceUbc() {
    }

    /**
     * 统计UBC日志
     *
     * @param eventObj UBC事件
     */
    public static void onEvent(final PerformanceUbcEvent eventObj) {
        // Nothing is logged unless isLowCpu is true. The event's JSON is built here, so a stack
        // trace attached by PerformanceUbcEvent shows the path that led to this call.
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "onEvent " + eventObj);
        }
        EventLogger.onEvent(eventObj.eventId, eventObj.toJSONObject());
    }

    /**
     * 获取启动流程统计对象
     *
     * @return UbcFlow
     */
    @Deprecated
    public static synchronized HybridUbcFlow getStartupFlow() {
        return getFlow("startup");
    }

    /**
     * Flow access goes through the class lock, so lookups and changes from different threads run
     * one at a time; callers in these classes use getFlow's result without a null check, unlike
     * findFlow.
     */
    public static synchronized HybridUbcFlow getFlow(final String flowType) {
        return getManager().getFlow(flowType);
    }

    /**
     * Looks up a flow by both its type and its id; RouteUbcReporter uses it with type "route" and
     * the page's routeId.
     */
    public static synchronized HybridUbcFlow getFlowOf(final String flowType, final String flowId) {
        return getManager().getFlowOf(flowType, flowId);
    }

    /**
     * May return null; finishStartupFlow and transferFlow use it and skip their work when no flow
     * exists for the id.
     */
    @Nullable
    public static synchronized HybridUbcFlow findFlow(final String flowId) {
        return getManager().findFlow(flowId);
    }

    public static synchronized void removeFlow(final String flowId) {
        getManager().removeFlow(flowId);
    }

    /**
     * Called by RouteUbcReporter.onFirstReceiveAction before the route flow gets its first event.
     */
    public static synchronized void startFlow(final String flowType, final String flowId) {
        getManager().startFlow(flowType, flowId);
    }

    /**
     * Moves one flow's data into another: the target comes from getFlow(toFlowId), receives
     * mergeFrom(source), and the source id is then removed. If no flow exists for fromFlowId
     * nothing changes. The nested removeFlow call re-enters the same class lock, which Java
     * allows.
     */
    public static synchronized void transferFlow(String fromFlowId, String toFlowId) {
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        final HybridUbcFlow flow = getManager().findFlow(fromFlowId);
        if (flow != null) {
            final HybridUbcFlow toFlow = getManager().getFlow(toFlowId);
            toFlow.mergeFrom(flow);
            removeFlow(fromFlowId);
        }
    }

    /**
     * 记录启动流程初始化信息
     */
    public static void postStartupRecord(final SwanLaunchModel launchInfo, final boolean arriveSuccess) {
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        // Work is split over two threads: resolvePath, with its update of currentPath, runs on the
        // main handler, and recordStartupInfo then queues the flow filling on StatisticsReporter.
        SwanAppImpl.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                recordStartupInfo(launchInfo, arriveSuccess);
            }
        });
    }

    /**
     * Returns without recording when launchInfo or its extra data is null; the path is resolved
     * here, before the background task is queued, so currentPath is read and updated on the
     * calling thread.
     */
    private static void recordStartupInfo(final SwanLaunchModel launchInfo, final boolean arriveSuccess) {
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        SwanConsole.log(TAG, "recordForStartup");
        if (launchInfo == null) {
            return;
        }
        if (launchInfo.getExtraData() == null) {
            return;
        }
        final String path = resolvePath(launchInfo);
        StatisticsReporter.post(new Runnable() {
            @Override
            public void run() {
                // Values below are put into the shared startup flow that finishStartupFlow and
                // reportLaunchFailure later submit.
                final HybridUbcFlow startupFlow = getFlow("startup");
                // A null or empty launch source is reported as "NA".
                final String source = TextUtils.isEmpty(launchInfo.getSource()) ? "NA" : launchInfo.getSource();
                if (launchInfo.getAppFrameType() == 1) {
                    // 小游戏仅提交NA数据
                    startupFlow.setSubmitStrategy(HybridUbcFlow.SubmitStrategy.NA_ONLY);
                }
                // "from" is put again below from the frame type, as "swangame" for type 1 and
                // "swan" for any other type.
                startupFlow.putParam("from", "swan");
                startupFlow.putParam("source", source);

                startupFlow.putString(KEY_APP_ID, launchInfo.getAppId());

                startupFlow.putString(VALUE_SWAN,
                        SwanCoreUtils.formatVersion(
                                launchInfo.getSwanCoreVersion(),
                                launchInfo.getAppFrameType()
                        )
                );
                startupFlow.putString(KEY_MOBILE, DeviceModel.get());
                // A launch value below zero, including the -1 default when the key is missing,
                // falls back to ColdLaunchTimer; only a positive result is reported, so a timer
                // value of 0 leaves box_cold_launch out.
                long coldTime = launchInfo.getLong("box_cold_launch", -1L);
                if (coldTime < 0) {
                    coldTime = ColdLaunchTimer.getColdLaunchTime();
                }
                if (coldTime > 0) {
                    startupFlow.putString("box_cold_launch", String.valueOf(coldTime));
                }
                startupFlow.putString(KEY_NET, SwanAppNetworkUtils.getNetworkInfo().type);
                startupFlow.putString(KEY_APP_VERSION, launchInfo.getVersion());
                startupFlow.putString(KEY_THIRD_VERSION, launchInfo.getVersionCode());
                startupFlow.putParam("from", launchInfo.getAppFrameType() == 1 ? FROM_SWANGAME : FROM_SWAN);

                startupFlow.putString(SCHEME, launchInfo.getScheme());

                // The callback and upgrade query params are removed from the path before
                // reporting, and a leading separator is dropped, so a result of /pages/a is
                // reported as pages/a; a null or empty result is reported as an empty string.
                final Set<String> exclude = new HashSet<String>();
                exclude.add(KEY_CALLBACK);
                exclude.add(KEY_UPGRADE);
                String pagePath = UrlUtils.deleteQueryParam(path, exclude);
                if (!TextUtils.isEmpty(pagePath) && pagePath.startsWith(File.separator)) {
                    pagePath = pagePath.substring(1);
                }
                startupFlow.putString(KEY_PATH, TextUtils.isEmpty(pagePath) ? "" : pagePath);
                if (DEBUG) {
                    Log.v(TAG, "PerformanceUbc path: " + (TextUtils.isEmpty(pagePath) ? "" : pagePath));
                }
                // Only a true arriveSuccess puts value=arrive_success; otherwise no value param is
                // put here.
                if (arriveSuccess) {
                    startupFlow.putParam("value", ARRIVE_SUCCESS);
                }

                startupFlow.putString("launchid",
                        launchInfo.getLaunchId());
                startupFlow.putString(KEY_IS_PRE_DOWNLOADING,
                        launchInfo.getExtras().getString("aiapp_extra_pkg_downloading", VALUE_ZERO));
                startupFlow.putString("isReloadApp",
                        launchInfo.getBoolean("launch_by_reload") ? VALUE_ONE : VALUE_ZERO);
                // For frame type 0 the flow is submitted right away, with is_opti taken from the
                // launch's opti key; for any other frame type nothing is submitted here.
                if (launchInfo.getAppFrameType() == 0) {
                    startupFlow.putString(KEY_IS_OPTI, OptiSwitchManager.getInstance().isOpti(launchInfo
                            .getOptiKey()) ? OPTI_TRUE : OPTI_FALSE);
                    startupFlow.submit();
                }
                SwanConsole.log(TAG, "recordFromLaunchInfoForStartup" + String.valueOf(launchInfo));
            }
        }, RECORD_FROM_LAUNCH_INFO);
    }

    /**
     * 设置startup flow的全局参数:package_type
     *
     * @param packageType
     */
    public static void setPackageType(@NotNull String packageType) {
        // Maps the four known package names to "0" through "3" and anything else to "-1"; for
        // example "subNormal" gives "2" and "plugin" gives "-1". A null name makes the String
        // switch throw NullPointerException.
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        String result = PACKAGE_TYPE_UNKNOWN;
        switch (packageType) {
            case "main":
                result = PACKAGE_TYPE_MAIN;
                break;
            case "independent":
                result = PACKAGE_TYPE_INDEPENDENT;
                break;
            case "subNormal":
                result = PACKAGE_TYPE_SUB_NORMAL;
                break;
            case "dynamicLib":
                result = PACKAGE_TYPE_DYNAMIC_LIB;
            default:
                break;
        }
        // Stored on the startup flow, so it travels with that flow into its later submits.
        getFlow("startup").putString(KEY_PACKAGE_TYPE, result);
    }

    /**
     * Submit the flow normally.
     */
    public static synchronized HybridUbcFlow finishStartupFlow() {
        // Returns null when isLowCpu is false, before anything else; otherwise the timeout timer
        // and all video players are stopped even if no startup flow exists.
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return null;
        }
        stopTimer();
        // 关闭所有VideoPlayer
        VideoPlayerHelper.stopAll();
        // findFlow, not getFlow, so a missing startup flow ends here with null.
        final HybridUbcFlow flow = findFlow("startup");
        if (flow == null) {
            return null;
        }
        // The performanceEnd event is added first so that it is in the flow when the four submit
        // calls run.
        flow.addEvent(new UbcFlowEvent(PERFORMANCE_END));
        flow.submit();
        flow.submitNa();
        flow.submitFirstScreen();
        flow.submitStats();
        return flow;
    }

    /**
     * After 15 000 ms, finishStartupFlow runs on the Timer's own thread unless stopTimer runs
     * first. Any earlier Timer is cancelled before the new one is assigned.
     */
    public static void startTimer() {
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        stopTimer();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; finishStartupFlow is synchronized and itself calls
                // stopTimer, which cancels this same Timer from inside its task, something
                // java.util.Timer permits.
                finishStartupFlow();
            }
        }, TIMEOUT_MS);
    }

    /**
     * A no-op when isLowCpu is false or no timer is armed.
     */
    public static void stopTimer() {
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Finish the flow and submit failure event.
     *
     * @param error error to report.
     */
    public static synchronized void reportLaunchFailure(SwanLaunchError error) {
        // The flow is first finished and submitted normally by finishStartupFlow; the failure
        // value, status code and launch id are put afterwards and sent through submitFailure. With
        // a null error only value=failure is added, and nothing is reported when no startup flow
        // exists.
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return;
        }
        final HybridUbcFlow flow = finishStartupFlow();
        if (flow != null) {
            flow.putParam("value", FAILURE);
            if (error != null) {
                flow.putString(KEY_STATUS_CODE, String.valueOf(error.getStatusCode()));
                // The launch id comes from the current runtime's launch info, not from the error.
                flow.putString("launchid", SwanAppImpl.getInstance().getAppRuntime()
                        .getLaunchInfo().getLaunchId());
            }
            flow.submitFailure();
        }
    }

    /**
     * Resolve path used for UBC.
     * Try to reuse last path if current swan page is absent.
     *
     * @param launchInfo swan app launch info.
     * @return path to report.
     */
    private static String resolvePath(SwanLaunchModel launchInfo) {
        // Three cases: a non-empty launch page is used and remembered; with no page and no
        // remembered path (cold start) the home path is fetched and remembered; with no page but a
        // remembered path (warm start) the earlier path is reused. For example, launching pages/a
        // and then relaunching with no page reports pages/a both times. Returns "" when isLowCpu
        // is false, without touching currentPath.
        if (!ServiceProvider.provideMiniAppConfig().isLowCpu()) {
            return "";
        }
        final String page = launchInfo.getPage();
        if (TextUtils.isEmpty(page)) {
            if (TextUtils.isEmpty(currentPath)) {
                currentPath = SchemeHomePathProvider.getHomePath();
                if (DEBUG) {
                    Log.v(TAG, "chechPath- 冷启场景 path 为空，取首页 path: " + currentPath);
                }
            } else {
                if (DEBUG) {
                    Log.v(TAG, "chechPath- 热启场景 path 为空，使用上次调起 path: " + currentPath);
                }
            }
        } else {
            currentPath = page;
            if (DEBUG) {
                Log.v(TAG, "chechPath- 冷/热启场景 path 不为空，直接使用调起 path: " + currentPath);
            }
        }
        return currentPath;
    }

    /**
     * A single event built with chained setters that fill the inherited NetworkLogEvent fields,
     * plus an optional extra JSON object that toJSONObject nests under info together with a stack
     * trace.
     */
    public static class PerformanceUbcEvent extends NetworkLogEvent {
        public static final String KEY_INFO = "info";
        private static final String KEY_STACKTRACE = "stacktrace";
        /**
         * Passed to EventLogger.onEvent as the event id; fixed at construction.
         */
        final String eventId;
        /**
         * Whether to attach the stacktrace to the extra info.
         */
        private boolean attachStacktrace = true;
        /**
         * Created lazily by putExtra; while it is null, toJSONObject adds no info key and takes no
         * stack trace.
         */
        public JSONObject extraInfo;
        /**
         * Number of frames requested from SystemUtils.getStackTrace: 15 * 3 - 10 = 35. Static, so
         * shared by every instance.
         */
        private static int stackDepth = 15 * 3 - 10;

        public PerformanceUbcEvent(String eventId) {
            this.eventId = eventId;
        }

        public PerformanceUbcEvent setFrom(String from) {
            mFrom = from;
            return this;
        }

        public PerformanceUbcEvent setType(String type) {
            mType = type;
            return this;
        }

        public PerformanceUbcEvent setPage(String page) {
            mPage = page;
            return this;
        }

        public PerformanceUbcEvent setSource(String source) {
            mSource = source;
            return this;
        }

        public PerformanceUbcEvent setValue(String value) {
            mValue = value;
            return this;
        }

        public PerformanceUbcEvent setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public PerformanceUbcEvent setExtraInfo(JSONObject info) {
            extraInfo = info;
            return this;
        }

        public PerformanceUbcEvent setAttachStacktrace(boolean attach) {
            attachStacktrace = attach;
            return this;
        }

        /**
         * 往extra里面放入k-v
         *
         * @param k key
         * @param v value
         * @return self
         */
        public PerformanceUbcEvent putExtra(String k, String v) {
            // Null keys or values are dropped silently; a JSONException is logged only when DEBUG
            // is set, and the event is returned either way.
            if (k == null || v == null) {
                return this;
            }
            if (extraInfo == null) {
                extraInfo = new JSONObject();
            }
            try {
                extraInfo.put(k, v);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w(TAG, Log.getStackTraceString(e));
                }
            }
            return this;
        }

        /**
         * 使用SwanLaunchInfo扩充UBC数据
         *
         * @param launchInfo swan info
         * @return this
         */
        public PerformanceUbcEvent setLaunchInfo(SwanLaunchInfo launchInfo) {
            // Only a non-empty source or app id overwrites the current value, so values set
            // earlier survive an empty launch field.
            if (launchInfo == null) {
                return this;
            }
            if (!TextUtils.isEmpty(launchInfo.getSource())) {
                setSource(launchInfo.getSource());
            }
            if (!TextUtils.isEmpty(launchInfo.getAppId())) {
                setAppId(launchInfo.getAppId());
            }
            return this;
        }

        /**
         * 将extra信息（及可选的堆栈）写入info后输出
         *
         * @return json object
         */
        @Override
        public JSONObject toJSONObject() {
            // A null or empty source is replaced by "NA" on the event itself, so it stays "NA"
            // after this call.
            mSource = TextUtils.isEmpty(mSource) ? VALUE_NA : mSource;
            if (eventJson == null) {
                eventJson = new JSONObject();
            }
            try {
                if (extraInfo != null) {
                    if (attachStacktrace) {
                        // The trace is taken at call time, so it reflects whoever serialises the
                        // event, such as PerformanceUbc.onEvent; calling this again replaces the
                        // stacktrace key already in extraInfo.
                        final String stacktrace = SystemUtils.getStackTrace(stackDepth);
                        if (!TextUtils.isEmpty(stacktrace)) {
                            extraInfo.put(KEY_STACKTRACE, stacktrace);
                        }
                    }
                    // extraInfo is placed under info on eventJson before delegating to the
                    // parent's toJSONObject.
                    eventJson.put(KEY_INFO, extraInfo);
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            return super.toJSONObject();
        }
    }
}
