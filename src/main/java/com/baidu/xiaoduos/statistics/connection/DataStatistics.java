/*
 * Singleton entry point that turns app calls into analytics events and sends them to a bound
 * analytics service on its own handler thread. One of the two init methods picks a HeadStrategy
 * and posts an init message. On the handler thread, initData validates the context and app info,
 * sets mInitialized, queues the connect message and starts the strategy. The event methods build a
 * BinderTransferBean on the caller's thread and post it, and the handler passes it to the
 * connection. A failed connection or head update without a connection schedules a reconnect 5
 * seconds later, collapsing repeats into one.
 */
package com.baidu.xiaoduos.statistics.connection;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.xiaoduos.statistics.analytics.data.BinderTransferBean;
import com.baidu.xiaoduos.statistics.data.EventType;
import com.baidu.xiaoduos.statistics.data.HeadBean;
import com.baidu.xiaoduos.statistics.util.LocationUtils;
import com.baidu.xiaoduos.statistics.util.LogUtils;
import com.baidu.xiaoduos.statistics.util.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计 SDK 入口类
 */
public class DataStatistics {
    /**
     * Application context stored by setContext; bindService and unbindService run against it.
     */
    private Context mContext = null;
    /**
     * Set only in initData on the handler thread. It blocks repeat initialization and is the
     * precondition sendEvent checks.
     */
    private volatile boolean mInitialized = false;
    /**
     * Assigned by setAppInfo after its package and version names pass the length checks; every
     * event bean copies these two names.
     */
    private volatile AppInfoInjector appInfoInjector;
    /**
     * Created lazily in connectAnalyticsService and set back to null only by
     * reconnectAnalyticsService. A non-null value does not mean the service is bound.
     */
    private volatile AnalyticsServiceConnection analyticsConnection;
    /**
     * Runs on StatisticConnectionThread, so connect, reconnect, init and dispatch run one at a
     * time and in posting order.
     */
    private ConnectionHandler handler;
    private HeadStrategy headStrategy;
    /**
     * Start timestamps keyed by event id, written by the start methods and read by the matching
     * end methods.
     */
    private Map<String, Long> eventStartTimes = new HashMap<>();
    /**
     * Message codes dispatched by ConnectionHandler; codes 3 and 4 both lead to initData.
     */
    private final int msgConnectService = 1;
    private final int msgReconnectService = 2;
    private final int msgInitAppInfo = 3;
    private final int msgInitHead = 4;
    private final int msgSendEvent = 5;

    /**
     * SingletonHolder is initialized by the JVM on the first call, so exactly one instance is
     * created even with concurrent callers.
     */
    public static DataStatistics getInstance() {
        return DataStatistics.SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final DataStatistics INSTANCE = new DataStatistics();
    }

    private DataStatistics() {
    }

    /**
     * 初始化 appInfo
     */
    public void initWithAppInfo(@NonNull Application application, @NonNull AppInfoInjector appInfoInjector) {
        // mInitialized only turns true once initData runs on the handler thread, so this check
        // rejects calls made after that point, not calls still queued.
        initHandler();
        if (mInitialized) {
            return;
        }
        headStrategy = new SyncHeadStrategy(application, appInfoInjector);
        handler.sendEmptyMessage(msgInitAppInfo);
    }

    /**
     * 初始化 head 信息的注入器
     */
    public void initWithHeadInjectors(@NonNull Application application,
                                      @NonNull AppInfoInjector appInfoInjector,
                                      @NonNull HeadInfoInjector headInjector,
                                      @NonNull PublicKeyProvider publicKeyProvider) {
        initHandler();
        if (mInitialized) {
            return;
        }
        // Posts msgInitHead, which the handler treats exactly like msgInitAppInfo; only the chosen
        // strategy differs.
        headStrategy = new OutsideHeadStrategy(application, appInfoInjector, headInjector, publicKeyProvider);
        handler.sendEmptyMessage(msgInitHead);
    }

    /**
     * Creates the connection thread and its handler; skipped once initialized.
     */
    private void initHandler() {
        if (mInitialized) {
            LogUtils.error("DataStatistics can only been initialized once,you can't and needn't initialize it any more!");
            return;
        }
        // HandlerThread.getLooper blocks until the thread's looper exists and returns null only if
        // the thread is not alive, which is the case the main-looper fallback covers.
        HandlerThread statisticThread = new HandlerThread("StatisticConnectionThread");
        statisticThread.start();
        Looper threadLooper = statisticThread.getLooper();
        if (threadLooper == null) {
            threadLooper = Looper.getMainLooper();
        }
        handler = new ConnectionHandler(threadLooper);
    }

    /**
     * Runs on the handler thread. The connect message is queued before headStrategy.init but runs
     * only after this method returns, so the strategy's first onHeadEvent sees no connection yet.
     * An invalid context or app info throws here, on the handler thread.
     */
    private void initData() {
        if (headStrategy == null) {
            LogUtils.error("mHeadStrategy == null,init fail!");
            return;
        }
        mInitialized = true;
        setContext(headStrategy.getApplication());
        setAppInfo(headStrategy.getAppInfoInjector());
        handler.sendEmptyMessage(msgConnectService);
        headStrategy.init();
        // Location values read here feed the longitude, latitude, altitude and speed of every
        // later event bean.
        LocationUtils.getInstance().init(mContext, appInfoInjector.isDebugMode());
    }

    /**
     * An existing connection object is reused for the bind. On success the strategy replays cached
     * head data; on failure a reconnect is scheduled through the same handler.
     */
    private void connectAnalyticsService() {
        Intent intent = new Intent("com.baidu.xiaoduos.ANALYTICS_SERVICE");
        if (headStrategy instanceof OutsideHeadStrategy) {
            intent.setPackage("com.baidu.xiaoduos.statistics");
        } else {
            intent.setPackage("com.baidu.xiaoduos.statistics");
        }
        LogUtils.error("mAnalyticsConnection=" + analyticsConnection);
        if (analyticsConnection == null) {
            analyticsConnection = new AnalyticsServiceConnection(appInfoInjector, new BaseServiceConnection.ConnectionCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.debug("connect to AnalyticsService success!");
                    headStrategy.onConnectSuccess2();
                }

                @Override
                public void onFail() {
                    LogUtils.debug("connect to AnalyticsService fail!");
                    scheduleReconnect();
                }
            });
        }
        // BIND_AUTO_CREATE starts the service if it is not running; success or failure arrives
        // through the callback.
        mContext.bindService(intent, analyticsConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Removing the pending message first means a burst of failures yields a single reconnect 5000
     * ms after the latest one.
     */
    private void scheduleReconnect() {
        LogUtils.error("sendMsgToReconnectService() -> MSG_RECONNECT_ANALYTICS_SERVICE");
        handler.removeMessages(msgReconnectService);
        handler.sendEmptyMessageDelayed(msgReconnectService, 5000);
    }

    /**
     * Only an Application instance is accepted; any other Context subtype throws.
     */
    private void setContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context==null is invalidate!");
        }
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("context is not Application type which may occur memory leak!");
        }
        mContext = context;
    }

    /**
     * The injector's simple class name prefixes the error text. Both names must be non-empty and
     * at most 50 characters, so a 51-character package name throws.
     */
    private void setAppInfo(AppInfoInjector appInfoInjector) {
        if (appInfoInjector == null) {
            throw new IllegalArgumentException("mAppInfoInjector is null which is not valid!");
        }
        this.appInfoInjector = appInfoInjector;
        String prefix = appInfoInjector.getClass().getSimpleName();
        checkMaxLength(appInfoInjector.getVersionName(), prefix + ".getVersionName()", 50);
        checkMaxLength(appInfoInjector.getPackageName(), prefix + ".getPackageName()", 50);
    }

    /**
     * 参数为空时抛出异常
     */
    private void checkNotEmpty(String param, String msg) {
        if (TextUtils.isEmpty(param)) {
            throw new IllegalArgumentException("Injector." + msg + " is empty which is not valid!");
        }
    }

    /**
     * The empty check runs first, so an empty or null value throws before its length is tested.
     */
    private void checkMaxLength(String param, String msg, int maxLen) {
        checkNotEmpty(param, msg);
        if (param.length() > maxLen) {
            throw new IllegalArgumentException("parameter is null or has more than " + maxLen + " characters which is not permitted!");
        }
    }

    /**
     * Acts only for SyncHeadStrategy with the one package name checked in isCarIdApp. Status 1
     * sends passUid as the key; any other status sends the literal string "null", so status 0
     * gives bduss_login "0" and bduss_key "null".
     */
    public void onMainlineHeadChanged2(int loginStatus, String passUid) {
        if (!isCarIdApp()) {
            return;
        }
        String bdussKey = (loginStatus == 1 ? passUid : "null");
        Map<String, String> headParams = new HashMap<String, String>(2);
        headParams.put("bduss_login", String.valueOf(loginStatus));
        headParams.put("bduss_key", bdussKey);
        onHeadEvent(headParams);
        LogUtils.debug("onMainlineHeadChanged() loginStatus=" + loginStatus);
    }

    /**
     * 头部参数信息变更时传递给统计服务
     */
    public void onHeadInfo(HeadBean headInfo) {
        // Ignored unless the OutsideHeadStrategy is active. Channel ids 0 and -1 both become "-1",
        // while 42 becomes "42".
        if (null != headInfo && headStrategy instanceof OutsideHeadStrategy) {
            Map<String, String> headParams = new HashMap<>();

            String channelId =
                    headInfo.getChannelId() == 0 || headInfo.getChannelId() == -1 ? "-1" : String.valueOf(headInfo.getChannelId());

            headParams.put("channel_id", channelId);
            headParams.put("ak", headInfo.getAk());
            headParams.put("device_id", headInfo.getDeviceId());
            headParams.put("vin", headInfo.getVin());
            headParams.put("uuid", headInfo.getUUID());
            headParams.put("user_id", headInfo.getPassUserId());
            onHeadEvent(headParams);
        }
    }

    /**
     * 头部参数变更事件
     */
    void onHeadEvent(Map<String, String> headParams) {
        // With a connection object, the map goes straight to it. Otherwise the strategy receives
        // it (OutsideHeadStrategy caches it, SyncHeadStrategy only logs) and a reconnect is
        // scheduled.
        if (null != analyticsConnection) {
            analyticsConnection.onHeadEvent(headParams);
        } else {
            if (null != headStrategy) {
                headStrategy.onHeadEvent2(headParams);
            }
            scheduleReconnect();
        }
    }

    /**
     * 分析无 label 事件
     */
    public void onEvent(String eventId, EventType type) {
        // Start and end share one timestamp; mode 0 marks the non-disk variants.
        long time = System.currentTimeMillis();
        sendEvent(eventId, type, "", time, time, 0);
    }

    /**
     * 分析有 label 事件
     */
    public void onEvent(String eventId, EventType type, String label) {
        long time = System.currentTimeMillis();
        // Empty labels and labels JsonUtils.isValidJson rejects are both sent as "".
        sendEvent(eventId, type, TextUtils.isEmpty(label) || !JsonUtils.isValidJson(label) ? "" : label,
                time, time, 0);
    }

    /**
     * 分析带附加参数事件
     */
    public void onEventWithParams(String eventId, EventType type, Map<String,String> attach) {
        long time = System.currentTimeMillis();
        // A null or empty map gives an empty attach string; otherwise it is serialized to JSON.
        sendEvent(eventId, type, attach != null&&attach.size() > 0 ? JsonUtils.toJson(attach) : "",
                time, time, 0);
    }

    /**
     * Builds the bean on the caller's thread, so the location snapshot is taken at call time, and
     * hands it to the handler thread. netEventType is set as the bean's mode: 0 for the plain
     * methods, 1 for the ToDisk ones.
     */
    private void sendEvent(String id, EventType type, String attach, long startTime, long endTime, int netEventType) {
        // Throws until the queued initData has run, even after an init method has returned.
        if (!mInitialized) {
            throw new IllegalStateException("onEvent() must be called after you have called DataStatistics.getInstance().init() method!");
        }
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("eventId which you pass is null, Please check it!");
        }

        Message message = handler.obtainMessage();
        BinderTransferBean messageBean = new BinderTransferBean.Builder()
                .setPackageName(appInfoInjector.getPackageName())
                .setVersionName(appInfoInjector.getVersionName())
                .setEventId(id)
                .setType(type.value())
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setAttach(TextUtils.isEmpty(attach) ? "" : attach)
                .setLongitude(LocationUtils.getInstance().getLongitude())
                .setLatitude(LocationUtils.getInstance().getLatitude())
                .setAltitude(LocationUtils.getInstance().getAltitude())
                .setSpeed(LocationUtils.getInstance().getSpeed())
                .setMode(netEventType)
                .build();

        message.obj = messageBean;
        message.what = msgSendEvent;
        handler.sendMessage(message);
    }

    /**
     * 分析开始事件, 无 label
     */
    public void onEventStart(String eventId) {
        // A second start for the same id overwrites the earlier timestamp.
        eventStartTimes.put(eventId, System.currentTimeMillis());
    }

    /**
     * 带label事件
     */
    public void onEventEnd(String eventId, EventType type, String label) {
        // A missing start time becomes -1. The entry is left in the map, so a later end for the
        // same id reuses this start.
        Long startTime = eventStartTimes.get(eventId);
        sendEvent(eventId, type,  !JsonUtils.isValidJson(label) ? "" : label,
                startTime == null ? -1L : startTime,
                System.currentTimeMillis(), 0);
    }

    /**
     * 带参数
     */
    public void onEventEndWithParams(String eventId, EventType type, Map<String, String> attach) {
        Long startTime = eventStartTimes.get(eventId);
        String attachJson = attach != null&&attach.size() > 0 ? JsonUtils.toJson(attach) : "";
        // Removing the entry means a second end without a new start sends -1.
        eventStartTimes.remove(eventId);
        sendEvent(eventId, type,attachJson,
                startTime == null ? -1L : startTime,
                System.currentTimeMillis(), 0);
    }

    /**
     * Same as onEvent but with mode 1.
     */
    public void onEventToDisk(String eventId, EventType type) {
        long time = System.currentTimeMillis();
        sendEvent(eventId, type, "", time, time, 1);
    }

    public void onEventToDiskWithLabel(String eventId, EventType type, String label) {
        long time = System.currentTimeMillis();
        sendEvent(eventId, type, TextUtils.isEmpty(label) || !JsonUtils.isValidJson(label) ? "" : label,
                time, time, 1);
    }

    /**
     * 转发带参数事件
     */
    public void onEventToDiskWithParams(String eventId, EventType type, Map<String, String> attach) {
        long time = System.currentTimeMillis();
        sendEvent(eventId, type, attach != null&&attach.size() > 0 ? JsonUtils.toJson(attach) : "",
                time, time, 1);
    }

    public void onEventStartToDisk(String eventId) {
        // Shares eventStartTimes with onEventStart, so either start method can pair with either
        // end method.
        eventStartTimes.put(eventId, System.currentTimeMillis());
    }

    public void onEventEndToDisk(String eventId, EventType type, String label) {
        // Like onEventEnd, it keeps the start entry; mode 1.
        Long startTime = eventStartTimes.get(eventId);

        sendEvent(eventId,  type, !JsonUtils.isValidJson(label) ? "" : label,
                startTime == null ? -1L : startTime,
                System.currentTimeMillis(), 1);
    }

    public void onEventEndToDiskWithParams(String eventId, EventType type, Map<String, String> attach) {
        Long startTime = eventStartTimes.get(eventId);
        String attachJson = attach != null&&attach.size() > 0 ? JsonUtils.toJson(attach) : "";
        eventStartTimes.remove(eventId);
        sendEvent(eventId,  type, attachJson,
                startTime == null ? -1L : startTime,
                System.currentTimeMillis(), 1);
    }

    /**
     * Runs on the handler thread. Any exception, including the one thrown while no connection
     * object exists yet, is logged and the event is not sent again.
     */
    private void dispatchEvent(Message msg) {
        try {
            analyticsConnection.onEvent((BinderTransferBean) msg.obj);
        } catch (Exception e) {
            LogUtils.error("mAnalyticsConnection.onEvent() encounter an Exception! mAnalyticsConnection="
                    + analyticsConnection);
            LogUtils.logException(e);
        }
    }

    /**
     * If already connected, it only flushes cached head params. Otherwise it unbinds and discards
     * the old connection so connectAnalyticsService creates a fresh one with a new callback.
     */
    private synchronized void reconnectAnalyticsService() {
        if (analyticsConnection != null
                && analyticsConnection.isConnected()) {
            LogUtils.debug("MSG_RECONNECT_ANALYTICS_SERVICE:mAnalyticsConnection != null -> return");
            // 连接已建立时刷新缓存的头部参数
            analyticsConnection.flushHeadParams();
            return;
        }
        LogUtils.debug("MSG_RECONNECT_ANALYTICS_SERVICE: connectAnalyticsService...");
        if (analyticsConnection != null) {
                mContext.unbindService(analyticsConnection);
                analyticsConnection = null;
        }
        connectAnalyticsService();
    }

    public boolean isAppInfoUploadEnabled() {
        // False until setAppInfo has run during initData.
        return appInfoInjector != null && appInfoInjector.isUploadEnabled();
    }

    boolean isCarIdApp() {
        return (headStrategy instanceof SyncHeadStrategy && "com.baidu.iov.carid".equals(appInfoInjector.getPackageName()));
    }

    /**
     * The version and package names must be non-empty and at most 50 characters. isDebugMode is
     * passed to LocationUtils, and isUploadEnabled backs isAppInfoUploadEnabled.
     */
    public interface AppInfoInjector {
        String getVersionName();

        String getPackageName();

        boolean isDebugMode();

        boolean isUploadEnabled();
    }

    /**
     * Read once when OutsideHeadStrategy.init builds the head map; getChannelId is parsed as a
     * long for validation.
     */
    public interface HeadInfoInjector {

        String getUUID();

        String getAK();

        String getChannelId();

        String getDeviceID();

        String getVIN();

        String getUserId();

    }

    /**
     * The key is sent under public_key_for_client; an empty key only logs a warning.
     */
    public interface PublicKeyProvider {

        String getPublicKey();

    }

    /**
     * Codes not listed in the switch are ignored.
     */
    private class ConnectionHandler extends Handler {
        ConnectionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgConnectService:
                    connectAnalyticsService();
                    break;
                case msgReconnectService:
                    reconnectAnalyticsService();
                    break;
                case msgInitAppInfo:
                case msgInitHead:
                    initData();
                    break;
                case msgSendEvent:
                    dispatchEvent(msg);
                    break;
            }
        }
    }

}
