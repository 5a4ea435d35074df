package com.baidu.galdera.thirdpart.push;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.AddEntityRequest;
import com.baidu.trace.api.entity.AddEntityResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.entity.UpdateEntityRequest;
import com.baidu.trace.api.entity.UpdateEntityResponse;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton around LBSTraceClient that registers this device as an entity named by cuid, then
 * starts tracing and gathering. init must run first.
 */
public class TraceManager {
    private static final String TAG = "BaiduTraceManager";
    // service_id
    public static int serviceId = 218930;

    // entity name of the trace, taken from the cuid
    public static String cuid;
    private static TraceManager sInstance;
    private LBSTraceClient client;

    private Trace mTrace;

    private Context mContext;

    private TraceHandler handler;

    private boolean isGathering = false;

    private static final int TIMEOUT_MS = 20*1000;
    private static final int RETRY_LIMIT = 1;

    private int retryCount = 0;

    private TraceManager(){
    }

    /**
     * The client is built only once, and only when a context is given. A later call replaces
     * mContext but keeps the existing client.
     */
    public void init(Context context){
        this.mContext = context;
        if (client == null && mContext != null) {
            client = new LBSTraceClient(context.getApplicationContext());
            //设置定位周期(单位:秒)
            client.setInterval(5, 10);
            //设置定位模式
            client.setLocationMode(LocationMode.High_Accuracy);
        }
        if (handler == null) {
            handler = new TraceHandler();
        }
    }

    /**
     * Used here only to post Runnables. Messages get no handling beyond the base class.
     */
    private class TraceHandler extends MessageHandler{

        @Override
        public void careAbout() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes this thread-safe.
     */
    private static class SingletonHolder {
        private static TraceManager INSTANCE = new TraceManager();
    }

    public static TraceManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Turns null as well as "" into "", so the column map never holds a null value.
     */
    private String emptyIfNull(String msg) {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    /**
     * If init has not created the client, cuid is still assigned but nothing is sent and tracing
     * does not start.
     */
    public void registerEntity() {
        //entityName
        cuid = DriveStatsUtil.getCuidMd5();
        LogUtil2.d(TAG, "cuid2: " + cuid);
        String uid = emptyIfNull(NaviAccountUtils.getInstance().getUid());
        String version = emptyIfNull(CLCoDriverUtil.getVersionName());
        Map<String, String> columnMap = new HashMap<String, String>();
        columnMap.put("cuid2", cuid);
        columnMap.put("userId", uid);
        String ak = emptyIfNull(CLCoDriverUtil.getAK());
        columnMap.put("entity_ak", ak);
        columnMap.put("version", version);

        LogUtil2.d(TAG, columnMap.toString());
        AddEntityRequest entityRequest = new AddEntityRequest(
                0, serviceId, cuid, "galdera_android", columnMap);
        if (client == null) {
            return;
        }
        client.addEntity(entityRequest, new OnEntityListener() {
            @Override
            public void onAddEntityCallback(AddEntityResponse addEntityResponse) {
                super.onAddEntityCallback(addEntityResponse);
                LogUtil2.d(TAG, addEntityResponse.toString());
            }
        });

        // Sent with the same columns right after the add, without waiting for its callback, so the
        // attributes are written again even when the add creates nothing.
        UpdateEntityRequest updateEntityRequest = new UpdateEntityRequest(
                0, serviceId, cuid, "galdera_android", columnMap
        );
        client.updateEntity(updateEntityRequest, new OnEntityListener() {
            @Override
            public void onUpdateEntityCallback(UpdateEntityResponse updateEntityResponse) {
                super.onUpdateEntityCallback(updateEntityResponse);
                LogUtil2.d(TAG, updateEntityResponse.toString());
            }
        });

        // Starts without waiting for either entity callback.
        startTrace();
    }

    // 开始给定entityName的轨迹追踪
    public void startTrace() {
        mTrace = new Trace(serviceId, cuid, false);
        retryCount = 0;
        //设置entity自定义属性监听
        client.setOnCustomAttributeListener(new OnCustomAttributeListener() {
            @Override
            public Map<String, String> onTrackAttributeCallback(long l) {
                return null;
            }

            @Override
            public Map<String, String> onTrackAttributeCallback() {
                return null;
            }
        });

        if (handler == null) {
            handler = new TraceHandler();
        }
        // Posted with a 0 delay, so the SDK call runs on the handler's thread after the current
        // work rather than inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //启动追踪
                client.startTrace(mTrace, traceListener);
            }
        }, 0);
    }

    private OnTraceListener traceListener = new OnTraceListener() {
        // 绑定服务回调接口
        @Override
        public void onBindServiceCallback(int i, String s) {
            LogUtil2.d(TAG, "onBindServiceCallback:" + s);
            // A bound service leads straight to gathering; the private startGather skips this if
            // gathering is already on.
            startGather(this);
        }

        // 开启轨迹服务回调接口
        @Override
        public void onStartTraceCallback(int i, String s) {
            LogUtil2.d(TAG, "onStartTraceCallback: code: " + i + ", msg: " + s);
            // Codes 0 and 10006 both lead to gathering. Any other code retries only when the
            // message contains "失败".
            switch (i) {
                case 0: // 成功
                case 10006:
                    startGather(this);
                    break;
                default:
                    if (s.contains("失败")) {
                        retryStartTrace(this);
                    }
            }
        }

        // 停止轨迹服务回调接口
        @Override
        public void onStopTraceCallback(int i, String s) {
            LogUtil2.d(TAG, "onStopTraceCallback:" + s);
        }

        // 开启Gather服务回调接口
        @Override
        public void onStartGatherCallback(int i, String s) {
            LogUtil2.d(TAG, "onStartGatherCallback:" + s + ", errno: " + i);
            switch (i) {
                case 0: // 成功
                // Codes 0 and 12003 both mark gathering as active. Any other code restarts the
                // trace, not only the gather, up to RETRY_LIMIT times after a delay.
                case 12003:
                    LogUtil2.d(TAG, "地理围栏采集服务开启成功");
                    isGathering = true;
                    retryCount = 0;
                    break;
                default:
                    LogUtil2.d(TAG, "地理围栏采集服务开启失败");
                    retryStartTrace(this);
            }
        }

        // 停止Gather的通知
        @Override
        public void onStopGatherCallback(int i, String s) {
            LogUtil2.d(TAG, "onStopGatherCallback:" + s);
            // isGathering is the only guard against duplicate start or stop gather calls.
            isGathering = false;
        }

        // 推送消息回调接口
        @Override
        public void onPushCallback(byte b0, PushMessage pushMessage) {
            LogUtil2.d(TAG, "onPushCallback:" + pushMessage.toString());
        }

        @Override
        public void onInitBOSCallback(int i, String s) {
            LogUtil2.d(TAG, "onInitBOSCallback:" + s);
        }
    };

    /**
     * Restarts with the listener that reported the failure. mTrace is rebuilt only if startTrace
     * never ran.
     */
    private void retryStartTrace(OnTraceListener listener) {
        if (retryCount >= RETRY_LIMIT) {
            return;
        }
        retryCount++;
        if (handler == null) {
            handler = new TraceHandler();
        }
        final OnTraceListener listener1 = listener;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTrace == null) {
                    mTrace = new Trace(serviceId, cuid, false);
                }
                if (client != null && listener1 != null) {
                    client.startTrace(mTrace, listener1);
                }
            }
        }, TIMEOUT_MS);
    }

    /**
     * Public entry: does nothing without a client or while already gathering.
     */
    public void startGather() {
        if (traceListener != null && client != null && !isGathering) {
            client.startGather(traceListener);
        }
    }

    public void stopGather() {
        if (traceListener != null && client != null && isGathering) {
            client.stopGather(traceListener);
        }
    }

    /**
     * Does not check client for null; it is reached only from SDK callbacks, after the client
     * exists.
     */
    private void startGather(OnTraceListener listener) {
        if (!isGathering) {
            // 开启服务
            client.startGather(listener);
        }
    }

    /**
     * Gathering is stopped before the trace. isGathering is not changed here; it is cleared by
     * onStopGatherCallback.
     */
    public void stopTrace() {
        if (client != null && traceListener != null && mTrace != null) {
            // 停止服务
            client.stopGather(traceListener);
            client.stopTrace(mTrace, traceListener);
        }
    }

}
