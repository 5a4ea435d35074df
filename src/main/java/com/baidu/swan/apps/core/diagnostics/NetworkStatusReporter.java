/*
 * Sends network-related launch diagnostics to statistics. Every path ends in
 * `reportNetworkStatus`, which builds an event carrying the type, the app id, a status string, an
 * optional request string, and whether a launch toast is showing. The other methods only map codes
 * to those strings. `reportRequestStatus` maps the bits of a `RequestStatus`, and `report` maps
 * network-quality ints 1 to 3, optionally after an asynchronous quality query.
 */
package com.baidu.swan.apps.core.diagnostics;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.swan.apps.network.SwanAppNetworkUtils;
import com.baidu.swan.apps.runtime.SwanAppImpl;
import com.baidu.swan.apps.statistic.StatisticReporter;
import com.baidu.swan.apps.statistic.event.StatisticEvent;

public class NetworkStatusReporter {

    /**
     * Identifier that every event from this class is sent under.
     */
    private static final String UBC_ID = "1619";
    /**
     * 是否显示提示
     */
    private static final String isShowKey = "isShow";
    private static final String networkStatusKey = "network_status";
    private static final String requestKey = "request";
    public static final String statusGood = "good";
    public static final String statusBad = "bad";
    public static final String statusUnknown = "unknown";
    public static final String statusOffline = "offline";
    /**
     * 单个请求的状态
     */
    private static final String statusOk = "ok";
    private static final String statusUnknownDefault = "unknown";
    private static final String statusFailRate = "failRate";
    private static final String statusSlow = "slow";
    /**
     * 白屏的 L1 L2 L3类型
     */
    public static final String whiteScreenL1Key = "whiteScreen_L1";
    public static final String whiteScreenL2Key = "whiteScreen_L2";
    public static final String whiteScreenL3Key = "whiteScreen_L3";
    public static final String exitWhiteScreenL1Key = "exit_whiteScreen_L1";
    public static final String exitWhiteScreenL2Key = "exit_whiteScreen_L2";
    public static final String exitWhiteScreenL3Key = "exit_whiteScreen_L3";
    public static final String exitSkeletonKey = "exit_skeleton";

    public static final String pmsGetPkgType = "pms_getPkg";
    public static final String pmsDownloadPkgType = "pms_downloadPkg";

    public static final String fcpTimeoutType = "fcp_timeout";
    public static final String skeletonType = "skeleton";
    public static final String dataInitType = "data_init";
    public static final String whiteScreenType = "white_screen";
    public static final String requestFailType = "request_fail";
    public static final String requestSlowType = "request_slow";

    /**
     * The request field is added only when non-empty, and `isShow` is sent as "1" or "0" depending
     * on the toast state at the moment of reporting.
     */
    public static void reportNetworkStatus(String type, String status, @Nullable String request) {
        final StatisticEvent event = new StatisticEvent();
        event.mFrom = "swan";
        event.mType = type;
        event.addExt("appid", SwanAppImpl.getInstance().getAppId());
        event.addExt(networkStatusKey, status);
        if (!TextUtils.isEmpty(request)) {
            event.addExt(requestKey, request);
        }
        int isShow = LaunchToast.isShowing() ? 1 : 0;
        event.addExt(isShowKey, String.valueOf(isShow));
        StatisticReporter.onEvent(UBC_ID, event);
    }

    /**
     * 请求状态
     */
    public static void reportRequestStatus(String type, RequestStatus requestStatus) {
        // The result code is masked to two bits, so its four cases cover every value. The failure
        // bits can be 0, 4, 8 or 12, and 12 (both failures) falls to the unknown default. For
        // example, a status of 13 reports "bad" with request "unknown".
        String result;
        int resultCode = requestStatus.getResultCode();
        switch (resultCode) {
            case RequestStatus.RESULT_GOOD:
                result = statusGood;
                break;

            case RequestStatus.RESULT_BAD:
                result = statusBad;
                break;
            case RequestStatus.RESULT_OFFLINE:
                result = statusOffline;
                break;
            case RequestStatus.NETWORK_UNKNOWN:
                result = statusUnknown;
                break;
            default:
                result = statusGood;
                break;
        }

        String request;
        int failureFlags = requestStatus.getFailureFlags();
        switch (failureFlags) {
            case RequestStatus.REQUEST_OK:
                request = statusOk;
                break;
            case RequestStatus.FAILURE_RATE:
                request = statusFailRate;
                break;
            case RequestStatus.FAILURE_SLOW:
                request = statusSlow;
                break;
            default:
                request = statusUnknownDefault;
                break;
        }
        reportNetworkStatus(type, result, request);
    }

    public static void reportStatusOnly(String type, String status) {
        reportNetworkStatus(type, status, null);
    }

    /**
     * Asynchronous: the event is sent only when the network-quality callback arrives.
     */
    public static void report(final String type) {
        SwanAppNetworkUtils.getNetworkQuality(new SwanAppNetworkUtils.NetworkQualityCallback() {
            @Override
            public void onResult(int networkStatus) {
                report(type, networkStatus);
            }
        });
    }

    /**
     * Uses the same quality mapping as the launch-tips code: 1 good, 2 bad, 3 offline, anything
     * else unknown.
     */
    public static void report(final String type, int status) {
        String result;
        switch (status) {
            case 1:
                result = statusGood;
                break;
            case 2:
                result = statusBad;
                break;
            case 3:
                result = statusOffline;
                break;
            default:
                result = statusUnknown;
                break;
        }
        reportStatusOnly(type, result);
    }
}
