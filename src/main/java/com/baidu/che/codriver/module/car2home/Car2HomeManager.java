/*
 * Manages smart-home devices for the car side. It fetches the device list, a single device and
 * unbound-brand info over HTTP, sends on/off commands, and opens the device-list screen when a
 * GotoPageEvent asks for it. Each HTTP callback becomes a Message on a main-looper Handler, and
 * handleMessage passes results to the registered IDeviceListener objects and the Car2Home
 * presenter. The singleton keeps one listener list and one session token, and each control reply
 * can replace the token used by the next control request. setContext must be called before any
 * request or page event, because signing and starting the activity both read mContext.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.config.ConfigManager;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.DeviceListPayload;
import com.baidu.che.codriver.module.car2home.payload.DeviceStatePayload;
import com.baidu.che.codriver.module.car2home.payload.GotoPageEvent;
import com.baidu.che.codriver.module.car2home.payload.UnbindBrandInfo;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;
import com.baidu.che.codriver.util.DefaultHttpClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设备管理类
 */
public class Car2HomeManager implements Handler.Callback {

    private static final String TAG = Car2HomeManager.class.getSimpleName();

    /**
     * Placed in Message.arg1 on success and passed to listeners as the result code. Failures use
     * RESULT_GET_DEVICE_FAILED for control requests and -1 for the other requests.
     */
    public static final int RESULT_SUCCESS = 0;

    // 没有获取到设备的错误码
    public static final int RESULT_GET_DEVICE_FAILED = -1000;

    /**
     * 初始token
     */
    public static final String INITIAL_TOKEN = "This is a initital token";

    /**
     * Created eagerly when the class loads, so the constructor's EventBus registration takes
     * effect on first use of the class, before any caller has set a context.
     */
    private static Car2HomeManager INSTANCE = new Car2HomeManager();
    /**
     * Message.what codes, one per request type. handleMessage dispatches on them, so a request's
     * success and error paths must post the same code.
     */
    private static final int EVENT_DEVICE_DISCOVERY = 1000;
    private static final int EVENT_DEVICE_STATE_UPDATE = 1001;
    private static final int EVENT_DEVICE_UPDATE = 1002;
    private static final int EVENT_GET_UNBIND_BRAND_INFO = 1003;
    private Context mContext;

    /**
     * Iterated only inside handleMessage and its helpers, which all run on the main looper. Adding
     * listeners from another thread while a dispatch is running could make iteration fail.
     */
    private ArrayList<IDeviceListener> mDeviceDiscoveryListenerList = new ArrayList<>();
    /**
     * Session token sent with every control request. doDeviceControlResult replaces it with the
     * token from each successful reply that carries a non-empty one.
     */
    private String mToken = INITIAL_TOKEN;

    /**
     * Bound to the main looper with this class as callback, so listener and presenter calls run on
     * the main thread whichever thread the HTTP callbacks arrive on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    // 翻页控制
    private PageControl mPageControl;

    /**
     * The manager itself subscribes for GotoPageEvent for its whole life. PageControl is a
     * separate subscriber, registered only on request, so page-turn commands can be switched on
     * and off independently.
     */
    private Car2HomeManager() {
        EventBus.getDefault().register(this);
        mPageControl = new PageControl();
    }

    public static Car2HomeManager getInstance() {
        return INSTANCE;

    }

    /**
     * 设置应用上下文
     *
     * @param context 应用上下文
     */
    public void setContext(Context context) {
        // Must be called before onOpenSmartHomePage or any request method, since those dereference
        // mContext to start the activity or fetch the signing key parts.
        mContext = context;
    }

    /**
     * 接收打开通知事件
     *
     * @param event 事件
     */
    @Subscribe
    public void onOpenSmartHomePage(GotoPageEvent event) {
        // Only the "SMART_HOME" page is handled here; events for any other page are ignored
        // without logging.
        if (TextUtils.equals("SMART_HOME", event.getPayload().page)) {
            LogUtil2.d(TAG, "cmd::<open>打开页面 " + event.getPayload().page);
            Intent intent = new Intent("com.baidu.codriver.action.DEVICE_LIST");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Required when starting an activity from a non-activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * 增加设备发现监听
     *
     * @param listener 设备发现监听
     */
    public void addDeviceDiscoveryListener(IDeviceListener listener) {
        // contains uses equals, so adding the same listener twice leaves one entry and it is
        // notified once per result.
        if (!mDeviceDiscoveryListenerList.contains(listener)) {
            mDeviceDiscoveryListenerList.add(listener);
        }
    }

    /**
     * 修改设备状态
     *
     * @param device 目标设备
     * @param isOpen 打开状态
     */
    public void setDeviceState(Appliance device, boolean isOpen) {
        // A null device is logged and dropped, so no request is sent and no message reaches the
        // listeners.
        if (device == null) {
            LogUtil2.e(TAG, "device == null");
            return;
        }
        DefaultHttpClient httpClient = new DefaultHttpClient(new DefaultHttpClient.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    LogUtil2.i(TAG, "response=" + response);
                    // If parsing throws, the error is only logged and no message is posted, so no
                    // token update happens for that reply.
                    DeviceStatePayload payload = new Gson().fromJson(response, DeviceStatePayload.class);

                    Message msg = mHandler.obtainMessage(EVENT_DEVICE_STATE_UPDATE);
                    msg.arg1 = RESULT_SUCCESS;
                    msg.obj = payload;
                    mHandler.sendMessage(msg);
                } catch (Throwable throwable) {
                    LogUtil2.e(TAG, "parse json err:" + response);
                }
            }

            @Override
            public void onError(String error) {
                Message msg = mHandler.obtainMessage(EVENT_DEVICE_STATE_UPDATE);
                msg.arg1 = RESULT_GET_DEVICE_FAILED;
                mHandler.sendMessage(msg);
            }
        });
        Map<String, String> params = new HashMap<>();
        params.remove("AUTHORIZATION");
        params.put("deviceId", device.applianceId);
        params.put("deviceName", device.friendlyName);
        // 打开：turnOn,关闭：turnOff
        params.put("operation", isOpen ? "turnOn" : "turnOff");
        params.put("groupName", device.groupName);
        params.put("ak", CommonConfig.getAk());
        params.put("cn", CommonConfig.getChannel());
        // An empty token, for example one cleared elsewhere, falls back to the initial token so
        // the token parameter is always present in the signed set.
        if (TextUtils.isEmpty(mToken)) {
            mToken = INITIAL_TOKEN;
        }
        params.put("token", mToken);
        params.put("uuid", ConfigManager.getInstance().getUuid());
        params.put("pkg", "testpkg");

        // The signature covers every parameter put so far, so any parameter added after this line
        // would not be signed. "sign" itself is added last for that reason.
        params.put("sign", RequestParamSigner.sign(params, CommonConfig.getSignKeyPrefix(mContext), CommonConfig.getSignKeySuffix(mContext)));
        httpClient.setUrl(ApiUrls.controlUrl);
        // The bearer header is added only when an access token exists. Without one the request
        // goes out unauthenticated and relies on the signed parameters alone.
        String accessToken = ConfigManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            httpClient.addHeader("AUTHORIZATION", "Bearer " + accessToken);
        }
        httpClient.addHeader("Content-Type", "application/json");

        httpClient.setBody(params);
        httpClient.execute();
    }

    /**
     * 根据applianceId获取单个设备信息
     *
     * @param ak           账号key
     * @param cn           渠道号
     * @param applianceId  设备id
     * @param useMockModel 是否使用mock数据
     */
    public void requestDevice(String ak, String cn, String applianceId, boolean useMockModel) {
        // An empty or null id returns before any request, so callers get no listener callback in
        // that case.
        if (TextUtils.isEmpty(applianceId)) {
            LogUtil2.e(TAG, "applianceId is null or empty");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ak", ak);
        params.put("cn", cn);
        params.put("applianceId", applianceId);
        DefaultHttpClient httpClient = new DefaultHttpClient(new DefaultHttpClient.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    LogUtil2.i(TAG, "response=" + response);
                    DeviceListPayload payload = new Gson().fromJson(response, DeviceListPayload.class);

                    Message msg = mHandler.obtainMessage(EVENT_DEVICE_UPDATE);
                    msg.arg1 = RESULT_SUCCESS;
                    msg.obj = payload;
                    // Message has only int arguments, so the mock flag travels as 1 or 0 and
                    // handleMessage turns it back into a boolean with != 0.
                    msg.arg2 = useMockModel ? 1 : 0;
                    mHandler.sendMessage(msg);
                } catch (Throwable throwable) {
                    LogUtil2.e(TAG, "parse json err:" + response);
                }
            }

            @Override
            public void onError(String error) {
                Message msg = mHandler.obtainMessage(EVENT_DEVICE_UPDATE);
                msg.arg1 = -1;
                mHandler.sendMessage(msg);
            }
        });
        // Signs only ak, cn and applianceId. The sign entry is added to the same map after
        // signing, so it is not part of its own input.
        params.put("sign", RequestParamSigner.sign(params, CommonConfig.getSignKeyPrefix(mContext), CommonConfig.getSignKeySuffix(mContext)));
        httpClient.setUrl(ApiUrls.singleDeviceUrl);
        String accessToken = ConfigManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            httpClient.addHeader("AUTHORIZATION", "Bearer " + accessToken);
        }
        httpClient.setBody(params);
        httpClient.execute();
    }

    /**
     * 获取未绑定的品牌信息
     *
     * @param ak 账号key
     */
    public void requestUnbindBrandInfo(String ak) {
        DefaultHttpClient httpClient = new DefaultHttpClient(new DefaultHttpClient.RequestCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    LogUtil2.i(TAG, "response=" + response);
                    UnbindBrandInfo payload = new Gson().fromJson(response, UnbindBrandInfo.class);
                    Message msg = mHandler.obtainMessage(EVENT_GET_UNBIND_BRAND_INFO);
                    msg.arg1 = RESULT_SUCCESS;
                    msg.obj = payload;
                    mHandler.sendMessage(msg);
                } catch (Throwable throwable) {
                    LogUtil2.e(TAG, "parse json err:" + response);
                }
            }

            @Override
            public void onError(String error) {
                Message msg = mHandler.obtainMessage(EVENT_GET_UNBIND_BRAND_INFO);
                msg.arg1 = -1;
                mHandler.sendMessage(msg);
            }
        });
        // The ak goes straight into the query string; this request has no body, parameters or
        // signature, only the optional bearer header.
        httpClient.setUrl(ApiUrls.appInfoUrl + ak);
        String accessToken = ConfigManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            httpClient.addHeader("AUTHORIZATION", "Bearer " + accessToken);
        }

        httpClient.execute();
    }

    /**
     * 获取设备列表
     *
     * @param ak 账号key
     * @param cn 渠道号
     */
    public void requestDeviceList(String ak, String cn, boolean useMockModel) {
        Map<String, String> params = new HashMap<>();
        params.put("ak", ak);
        params.put("cn", cn);
        // Signs ak and cn before delegating, so the private overload receives a complete, already
        // signed parameter map.
        String sign = RequestParamSigner.sign(params, CommonConfig.getSignKeyPrefix(mContext), CommonConfig.getSignKeySuffix(mContext));
        params.put("sign", sign);
        requestDeviceList(params, useMockModel);
    }

    /**
     * 获取设备列表
     *
     * @param params 请求参数
     */
    private void requestDeviceList(Map<String, String> params, final boolean useMockModel) {
        // Taken before the request is sent and stamped onto the parsed payload, so listeners can
        // tell which request a list belongs to. For example, a request started at 1000 ms yields
        // requestTime 1000 however late the reply arrives.
        final long startTime = System.currentTimeMillis();

        DefaultHttpClient httpClient = new DefaultHttpClient(new DefaultHttpClient.RequestCallback() {

            @Override
            public void onSuccess(String response) {
                // The replace below turns an empty attributes array into an empty object. Gson
                // rejects an array where an object-typed field is expected, so without it a device
                // with no attributes would fail the whole parse.
                try {
                    // 把json中的"attributes":[]替换为"attributes":{}
                    response = response.replace("\"attributes\":[]", "\"attributes\":{}");
                    LogUtil2.i(TAG, "response=" + response);
                    DeviceListPayload payload = new Gson().fromJson(response, DeviceListPayload.class);
                    // If fromJson returns null, this line throws and the catch below posts a
                    // failure message instead.
                    payload.requestTime = startTime;

                    Message msg = mHandler.obtainMessage(EVENT_DEVICE_DISCOVERY);
                    msg.arg1 = RESULT_SUCCESS;
                    msg.obj = payload;
                    msg.arg2 = useMockModel ? 1 : 0;
                    mHandler.sendMessage(msg);
                } catch (Throwable throwable) {
                    // Unlike the other requests, a parse failure here still posts a message with
                    // arg1 -1 and a null payload, so listeners and the loading indicator always
                    // get a result.
                    LogUtil2.e(TAG, "parse json err:" + response);
                    Message msg = mHandler.obtainMessage(EVENT_DEVICE_DISCOVERY);
                    msg.arg1 = -1;
                    msg.arg2 = useMockModel ? 1 : 0;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String error) {
                Message msg = mHandler.obtainMessage(EVENT_DEVICE_DISCOVERY);
                msg.arg1 = -1;
                msg.arg2 = useMockModel ? 1 : 0;
                mHandler.sendMessage(msg);
            }
        });
        httpClient.setUrl(ApiUrls.deviceListUrl);
        String accessToken = ConfigManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            httpClient.addHeader("AUTHORIZATION", "Bearer " + accessToken);
        }

        httpClient.setBody(params);
        httpClient.execute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case EVENT_DEVICE_DISCOVERY: {
                // Listeners receive the payload even on failure, where it is null, so they must
                // check the result code before using it.
                for (IDeviceListener listener : mDeviceDiscoveryListenerList) {
                    listener.onDeviceListFind(msg.arg1, (DeviceListPayload) msg.obj, msg.arg2 != 0);
                }
                // Hides the loading indicator after every list result, success or failure.
                PresenterManager.getInstance().getCar2HomePresenter().hideLoding();
                break;
            }
            case EVENT_DEVICE_STATE_UPDATE: {
                doDeviceControlResult(msg);
                break;
            }
            case EVENT_DEVICE_UPDATE: {
                doDeviceUpdateResult(msg);
                break;
            }
            case EVENT_GET_UNBIND_BRAND_INFO: {
                doGetUnbindBrandInfo(msg);
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; for a plain Handler
        // that does nothing.
        return false;
    }

    /**
     * 未绑定品牌信息消息处理
     *
     * @param msg 消息
     */
    private void doGetUnbindBrandInfo(Message msg) {
        // Error messages carry no obj, so a failed request stops here: listeners are not called
        // and the loading indicator is not hidden.
        if (!(msg.obj instanceof UnbindBrandInfo)) {
            LogUtil2.e(TAG, "msg.obj not instanceof UnbindBrandInfo");
            return;
        }

        UnbindBrandInfo info = (UnbindBrandInfo) msg.obj;
        for (IDeviceListener listener : mDeviceDiscoveryListenerList) {
            listener.onGetUnbindBrandInfo(msg.arg1, info);
        }

        PresenterManager.getInstance().getCar2HomePresenter().hideLoding();
    }

    /**
     * 单个设备更新消息处理
     *
     * @param msg 消息
     */
    private void doDeviceUpdateResult(Message msg) {
        // As with brand info, a failed single-device request has a null obj and is dropped here
        // without notifying listeners.
        if (!(msg.obj instanceof DeviceListPayload)) {
            LogUtil2.e(TAG, "msg.obj not instanceof DeviceListPayload");
            return;
        }

        for (IDeviceListener listener : mDeviceDiscoveryListenerList) {
            listener.onDeviceUpdate(msg.arg1, (DeviceListPayload) msg.obj, msg.arg2 != 0);
        }
    }

    /**
     * 设备修改消息处理
     *
     * @param msg 消息
     */
    private void doDeviceControlResult(Message msg) {
        if (!(msg.obj instanceof DeviceStatePayload)) {
            LogUtil2.e(TAG, "msg.obj not instanceof DeviceStatePayload");
            return;
        }
        // Only the token is used from a control reply; listeners are not notified of control
        // results.
        String token = ((DeviceStatePayload) msg.obj).token;
        if (!TextUtils.isEmpty(token)) {
            LogUtil2.d(TAG, "Update token=" + token);
            mToken = token;
        }
    }

    /**
     * 注册翻页指令
     */
    public void registerPageControl() {
        // EventBus throws if the same subscriber is registered twice, so calls to this method must
        // alternate with unregisterPageControl.
        if (mPageControl != null) {
            LogUtil2.d(TAG, "cmd::<c2h>注册翻页监听");
            EventBus.getDefault().register(mPageControl);
        }
    }

    /**
     * 移除翻页指令
     */
    public void unregisterPageControl() {
        if (mPageControl != null) {
            LogUtil2.d(TAG, "cmd::<c2h>移除翻页监听");
            EventBus.getDefault().unregister(mPageControl);
        }
    }

    /**
     * 处理翻页指令
     */
    private class PageControl {
        /**
         * 接收下一页指令
         *
         * @param event 下一页事件
         */
        @Subscribe
        public void onGotoNextPage(UiControlMessageEvent event) {
            // Both handlers in this class receive every UiControlMessageEvent, and each one acts
            // only on its own event name.
            if ("NextPage".equals(event.getName())) {
                LogUtil2.d(TAG, "cmd::<c2h>下一页");
                PresenterManager.getInstance().getCar2HomePresenter().switchToNextPage();
            }
        }

        /**
         * 接收上一页指令
         *
         * @param event 上一页事件
         */
        @Subscribe
        public void onGotoPreviousPage(UiControlMessageEvent event) {
            if ("PreviousPage".equals(event.getName())) {
                LogUtil2.d(TAG, "cmd::<c2h>上一页");
                PresenterManager.getInstance().getCar2HomePresenter().switchToPrevPage();
            }
        }
    }

    /**
     * HTTP请求API定义
     */
    private static class ApiUrls {
        /**
         * Relative paths that the static block below turns into absolute URLs. appInfoUrl ends
         * with "?ak=" so the caller's ak can be appended directly.
         */
        public static String deviceListUrl = "/codriverapi/smarthomemydevice";
        public static String controlUrl = "/codriverapi/smarthomecontrol";
        public static String singleDeviceUrl = "/codriverapi/smarthomesingledevice";
        public static String appInfoUrl = "/codriverapi/smarthomeappinfo?ak=";

        static {
            // Runs once, when ApiUrls is first used, and prefixes each path with the same service
            // host.
            deviceListUrl = "https://service.example" + deviceListUrl;
            controlUrl = "https://service.example" + controlUrl;
            singleDeviceUrl = "https://service.example" + singleDeviceUrl;
            appInfoUrl = "https://service.example" + appInfoUrl;
        }
    }
}
