/*
 * Asks a backend whether the current mobile connection is on a free-data plan and keeps the answer
 * in the volatile freeFlowStatus that isFreeFlowActive reads. requestFreeFlowStatus runs its
 * checks on a concurrent task: network available, 1.5 s throttle, and a non-empty local IPv4
 * address and carrier/network-type code. It then posts a looper task that either queries the
 * backend directly or, when the code starts with "31", first gets a pcId through FreeFlowSigner
 * and sends that along. Responses are parsed on another concurrent task. Code 2000 stores
 * data.freeflow, 4002 changes nothing, and other codes or request failures reset the status to 0
 * and retry while mRetryTimes is below MAX_RETRY_TIMES. Between onForeground and onBackground,
 * each network-state event resets the track state and status and requests again when connected.
 */
package com.baidu.baidumaps.secure;

import android.content.Context;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.baidumaps.common.event.NetworkStateEvent;
import com.baidu.mapframework.commonlib.network.handler.TextHttpResponseHandler;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.runtime.http.HttpProxy;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免流量状态查询
 * <p>
 * 请求参数：network（运营商APN编码_网络制式）、localip（本地IP）、track（追踪状态），
 * 移动网络下另带 pcid
 * <p>
 * 返回参数：code，以及 data 中的 freeflow（int）
 */
public class FreeFlowManager implements BMEventBus.OnEvent {

    /**
     * Appended to the authority from the URL provider in getRequestUrl.
     */
    private static final String PATH = "/freeflow/userident/find";

    /**
     * Top-level JSON key of the numeric result code; getInt throws if it is absent, which
     * parseResponse turns into a reset with no retry.
     */
    private static final String keyCode = "code";

    /**
     * On this code data.freeflow is stored and the shared retry counter goes back to 0.
     */
    private static final int REQUEST_OK = 2000;

    /**
     * parseResponse treats this code as a no-op: the status is neither set nor reset, and no retry
     * is made.
     */
    private static final int codeNoFreeFlow = 4002;

    /**
     * Minimum gap in milliseconds between two sends; isRequestIntervalElapsed compares it against
     * lastRequestTime.
     */
    private static final long requestIntervalMs = 1500;

    private static final String KEY_DATA = "data";

    /**
     * Read with optInt, so a data object without this key yields 0, which isFreeFlowActive treats
     * as inactive.
     */
    private static final String keyFreeFlow = "freeflow";

    // 首次启动追踪状态保持为1
    private static int trackState = 1;

    /**
     * trackState starts at 1, is set to 3 on each network event, and is moved from 1 or 3 to 2
     * only by getAndAdvanceTrackState; being static, it is shared and sent as its decimal string
     * with every request.
     */
    private static final int stateDefault = 1;

    private static final int stateTracked = 2;

    private static final int stateReset = 3;

    private static final String freeFlowTip = "您正在免流量使用示例地图";

    /**
     * showToast displays this text; the newline splits it into two lines, which the toast centres.
     */
    private static final String downloadingTip = "使用免流量套餐下载中\n请勿退出地图";

    /**
     * 最大重试次数
     */
    private static final int MAX_RETRY_TIMES = 1;

    /**
     * Shared by every counted retry path (backend failure, unexpected code, passport failure) and
     * reset only on a 2000 response. After one retry, no further counted retries happen until a
     * success.
     */
    private int mRetryTimes = 0;

    /**
     * Private so that the holder's INSTANCE is the only instance.
     */
    private FreeFlowManager() {
    }

    /**
     * Kept so showToast can cancel the toast still on screen before showing a new one.
     */
    private Toast toast;

    /**
     * The holder class is initialised on first access, and JVM class initialisation creates
     * INSTANCE exactly once, even under concurrent calls.
     */
    public static FreeFlowManager getInstance() {
        return FreeFlowManagerHolder.INSTANCE;
    }

    /**
     * Only while registered do NetworkStateEvents reach onEvent and trigger a reset and
     * re-request.
     */
    public void onForeground() {
        BMEventBus.getInstance().regist(this, Module.LOCAL_MAP_MODULE, NetworkStateEvent.class);
    }

    /**
     * After this, network changes no longer reset the status or start requests.
     */
    public void onBackground() {
        BMEventBus.getInstance().unregist(this);
    }

    public static class FreeFlowManagerHolder {
        public static final FreeFlowManager INSTANCE = new FreeFlowManager();
    }

    /**
     * 获取内网IP地址
     *
     * @return 内网IP
     */
    static String getLocalIpAddress() {
        // On Wi-Fi the address is empty, so requestFreeFlowStatus sets the status to 0 and sends
        // nothing.
        if (NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext())) {
            return "";
        }
        String ip = "";

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip2 = inet.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 and loopback addresses are skipped.
                    if (!ip2.isLoopbackAddress() && ip2 instanceof Inet4Address) {
                        return ip2.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A socket error gives the same empty result as finding no address.
            return "";
        }

        // Still empty here, because ip is never reassigned; reaching this line means no usable
        // IPv4 address was found.
        return ip;
    }

    /**
     * Returns the state before advancing. Example: after a network event sets 3, the first call
     * returns "3" and later calls return "2"; a state of 2 stays 2.
     */
    public static String getAndAdvanceTrackState() {
        int traced = trackState;

        switch (trackState) {
            case stateDefault:
                trackState = stateTracked;
                break;
            case stateReset:
                trackState = stateTracked;
                break;
            default:
        }

        return Integer.toString(traced);
    }

    static String getNetworkTypeCode() {
        TelephonyManager manager =
            (TelephonyManager) JNIInitializer.getCachedContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the code is empty, which stops the request.
        if (manager == null) {
            return "";
        }
        String code = Integer.toString(manager.getNetworkType());
        // The APN comes from the active network's extra info; no active network or an empty APN
        // gives an empty code and no request.
        NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo(JNIInitializer.getCachedContext());
        if (networkInfo == null) {
            return "";
        }
        String apn = networkInfo.getExtraInfo();
        if (TextUtils.isEmpty(apn)) {
            return "";
        }

        // Maps the APN string to a numeric prefix; the match is case-sensitive, and unlisted APNs
        // keep 5.
        int carrier = 5;
        switch (apn) {
            case "cmnet":
                carrier = 31;
                break;
            case "cmwap":
                carrier = 41;
                break;

            case "ctnet":
                carrier = 33;
                break;
            case "ctwap":
                carrier = 43;
                break;

            case "uninet":
                carrier = 32;
                break;
            case "uniwap":
                carrier = 42;
                break;

            case "3gnet":
                carrier = 21;
                break;
            case "3gwap":
                carrier = 22;
                break;
            default:
                break;
        }

        // Example: APN "cmnet" with network type 13 gives "31_13", which requestFreeFlowStatus
        // routes to the passport path.
        return Integer.toString(carrier) + "_" + code;
    }

    /**
     * Any non-zero status counts as active, not only positive values; freeFlowStatus is volatile,
     * so writes from worker tasks are visible here.
     */
    public boolean isFreeFlowActive() {
        /** 对免流量套餐开启情况的判断：
         *  1. 机器联网
         *  2. 非wifi网络
         *  3. 免流量状态值不为0
         */
        return NetworkUtil.isNetworkAvailable(JNIInitializer.getCachedContext())
            && !NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext())
            && freeFlowStatus != 0;
    }

    /**
     * Starts at 0 so the first request always passes the throttle; volatile because it is written
     * on one worker task and read on the next.
     */
    private volatile long lastRequestTime = 0;

    public void showToast() {
        // Cancelling first keeps repeated calls from queueing several long toasts.
        if (toast != null) {
            toast.cancel();
        }
        Resources systemResources = Resources.getSystem();
        // Looks up the platform's "message" view id so the toast's text view can be centred.
        int toastMessageId = systemResources.getIdentifier("message", "id", "android");
        toast = Toast.makeText(JNIInitializer.getCachedContext(), getDownloadingTip(), Toast.LENGTH_LONG);
        View toastView = toast.getView();
        // getView can return null, and then the text keeps its default gravity.
        if (toastView != null) {
            TextView toastTV = (TextView) toastView.findViewById(toastMessageId);
            toastTV.setGravity(Gravity.CENTER);
        }
        toast.show();
    }


    /**
     * Handles backend query responses. Success is parsed on a concurrent task rather than on the
     * callback thread; failure resets the status and makes at most one counted retry.
     */
    class FreeFlowResponseHandler extends TextHttpResponseHandler {

        public FreeFlowResponseHandler(Module module, ScheduleConfig config) {
            super(module, config);
        }

        @Override
        public void onSuccess(int statusCode, Headers headers, String responseString) {
            ConcurrentManager.executeTask(Module.LOCAL_MAP_MODULE, new ConcurrentTask() {
                @Override
                public void run() {
                    parseResponse(responseString);
                }
            }, ScheduleConfig.forData());
        }

        @Override
        public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
            // The reset comes before the retry, so isFreeFlowActive reads false while the retry is
            // pending.
            resetFreeFlowStatus();
            if (mRetryTimes < MAX_RETRY_TIMES) {
                // The retry goes through requestFreeFlowStatus, so it passes the same network,
                // throttle and address checks as any request.
                requestFreeFlowStatus();
                mRetryTimes++;
            }
        }
    }

    @Override
    public void onEvent(Object o) {
        // Any other event type is ignored.
        if (o instanceof NetworkStateEvent) {
            onEventMainThread((NetworkStateEvent) o);
        }
    }

    private void parseResponse(String responseString) {
        // An empty body clears the status without retrying.
        if (TextUtils.isEmpty(responseString)) {
            resetFreeFlowStatus();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int code = jsonObject.getInt(keyCode);
            if (REQUEST_OK == code) {
                // getJSONObject throws when data is missing, which lands in the catch below and
                // resets the status.
                JSONObject data = jsonObject.getJSONObject(KEY_DATA);
                setFreeFlowStatus(data.optInt(keyFreeFlow));
                mRetryTimes = 0;
            } else if (codeNoFreeFlow != code) {
                resetFreeFlowStatus();
                if (mRetryTimes < MAX_RETRY_TIMES) {
                    requestFreeFlowStatus();
                    mRetryTimes++;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, a missing code or a missing data object clears the status with no
            // retry.
            resetFreeFlowStatus();
            e.printStackTrace();
        }
    }

    /**
     * Runs on a concurrent task so that interface enumeration and telephony lookups stay off the
     * caller's thread; the actual send is posted as a looper task.
     */
    public void requestFreeFlowStatus() {
        ConcurrentManager.executeTask(Module.LOCAL_MAP_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                // 无网络
                if (!NetworkUtil.isNetworkAvailable(JNIInitializer.getCachedContext())) {
                    // With no network the status is left as it is.
                    return;
                }

                // 如果不满足请求间隔则不请求
                if (!isRequestIntervalElapsed()) {
                    return;
                }

                String requestIp = getLocalIpAddress();
                String requestNetwork = getNetworkTypeCode();

                // 无法获取本地IP或网络制式变量则不请求
                if (TextUtils.isEmpty(requestIp) || TextUtils.isEmpty(requestNetwork)) {
                    // lastRequestTime is not updated on this path, so the next call is not
                    // throttled.
                    setFreeFlowStatus(0);
                    return;
                }

                // 更新最后请求时间
                lastRequestTime = System.currentTimeMillis();
                // Only carrier prefix 31 (APN "cmnet") starts with "31", so that connection alone
                // takes the two-step passport path.
                if (getNetworkTypeCode().startsWith("31")) {

                    LooperManager.executeTask(Module.LOCAL_MAP_MODULE, new LooperTask() {
                        @Override
                        public void run() {
                            // The first argument becomes the channelId in
                            // FreeFlowSigner.requestUserInfo.
                            sendCmPassportRequest("YOUR_CHANNEL_ID", requestNetwork, requestIp);
                        }
                    }, ScheduleConfig.forData());

                } else {

                    LooperManager.executeTask(Module.LOCAL_MAP_MODULE, new LooperTask() {
                        @Override
                        public void run() {
                            // Sends the network code and IP together with the current trackState.
                            sendFreeFlowRequest(requestNetwork, requestIp);
                        }
                    }, ScheduleConfig.forData());

                }
            }
        }, ScheduleConfig.forData());
    }

    /**
     * 保护策略：距离上次请求如果后不足1.5秒不会发起下一次请求
     */
    private boolean isRequestIntervalElapsed() {
        // Example: after a send at time t, a call at t+1000 returns false and one at t+1500
        // returns true.
        return (System.currentTimeMillis() - lastRequestTime) >= requestIntervalMs;
    }

    private String getRequestUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        // encodedAuthority takes the provider's string as already encoded.
        builder.encodedAuthority(UrlProviderFactory.getUrlProvider().getLocalMapFreeFlowUrl());
        builder.encodedPath(PATH);
        return builder.build().toString();
    }

    /**
     * 0 means inactive. Worker tasks, the response handlers and the event path write it while
     * isFreeFlowActive reads it, hence volatile.
     */
    private volatile int freeFlowStatus = 0;

    private void resetFreeFlowStatus() {
        setFreeFlowStatus(0);
    }

    /**
     * Public, so a caller can overwrite the last server answer until the next response or network
     * event.
     */
    public void setFreeFlowStatus(int status) {
        freeFlowStatus = status;
    }

    /**
     * Sends the raw trackState, not advanced through getAndAdvanceTrackState.
     */
    private void sendFreeFlowRequest(String networkCode, String ip) {
        HttpProxy.getDefault().create(FreeFlowRequest.class)
                .sendRefreshData(getRequestUrl(), Integer.toString(trackState), networkCode, ip,
                        new FreeFlowResponseHandler(Module.LOCAL_MAP_MODULE, ScheduleConfig.forSetupData()));
    }

    /**
     * Uses the device cuid as msgId, obtains a pcId from FreeFlowSigner, then sends pcid, network,
     * localip and track as a parameter map to the same backend URL.
     */
    private void sendCmPassportRequest(String reflushSrc, final String networkCode, final String ip) {
        String cmccPcid = SysOSAPIv2.getInstance().getCuid();
        FreeFlowSigner.requestUserInfo(reflushSrc, cmccPcid, new TextHttpResponseHandler(Module.LOCAL_MAP_MODULE,
            ScheduleConfig.forSetupData()) {
            @Override
            public void onSuccess(int statusCode, Headers headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getString throws when pcId is missing, which sends control to the catch.
                    String cmccpcid = jsonObject.getString("pcId");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pcid", cmccpcid);
                    params.put("network", networkCode);
                    params.put("localip", ip);                            // 本地IP
                    params.put("track", Integer.toString(trackState));
                    HttpProxy.getDefault().create(FreeFlowRequest.class)
                            .sendRefreshData(getRequestUrl(), params, new FreeFlowResponseHandler(
                                            Module.LOCAL_MAP_MODULE, ScheduleConfig.forSetupData()
                                    )
                            );
                } catch (JSONException e) {
                    // This re-request neither reads nor increments mRetryTimes, and it passes
                    // through the same throttle as any request.
                    requestFreeFlowStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                // Unlike a backend failure, a passport failure leaves the current status
                // unchanged.
                if (mRetryTimes < MAX_RETRY_TIMES) {
                    requestFreeFlowStatus();
                    mRetryTimes++;
                }
            }
        });
    }

    /**
     * Marks the next request as a reset (state 3) and clears the status so isFreeFlowActive is
     * false until a new answer; a disconnect only clears.
     */
    private void onEventMainThread(NetworkStateEvent event) {
        trackState = stateReset;
        resetFreeFlowStatus();
        if (event.mIsConnected) {
            requestFreeFlowStatus();
        }
    }

    /**
     * Returns the fixed text shown while free-data use is active.
     */
    public static String getFreeFlowTip() {
        return freeFlowTip;
    }

    /**
     * The same text that showToast displays.
     */
    public static String getDownloadingTip() {
        return downloadingTip;
    }
}
