/*
 * Routes incoming V2xIntent messages to the receiver registered for their service type. Receivers
 * live in one static map keyed by service type, filled and emptied through the static register,
 * unregister and clear methods. dispatch on the singleton looks up the receiver. Sync intents run
 * on the calling thread and return the receiver's reply; other intents are posted to the
 * receiver's Handler, and the caller gets a fixed marker at once. The intent is recycled when no
 * receiver matches or once the receiver has returned.
 */
package com.baidu.iov.v2x.flashtrans.server.extserver;

import com.baidu.iov.v2x.flashtrans.base.external.AbsV2xExtReceiver;
import com.baidu.iov.v2x.flashtrans.base.external.V2xIntent;
import com.baidu.iov.v2x.flashtrans.logging.LogHelper;

import java.util.HashMap;

public class ReceiverDispatcher {

    private static final String TAG = "com.baidu.iov.v2x.flashtrans.server.extserver.a";

    private static volatile ReceiverDispatcher instance;

    /**
     * 服务接收器列表
     */
    private static HashMap<Integer, AbsV2xExtReceiver> receivers = new HashMap<>();

    private ReceiverDispatcher() {
    }

    public static ReceiverDispatcher getInstance() {
        if (null == instance) {
            synchronized (ReceiverDispatcher.class) {
                if (null == instance) {
                    instance = new ReceiverDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 派发Intent信息给接收者处理
     *
     * @param intent 信息
     * @return 处理回复信息
     */
    public synchronized String dispatch(final V2xIntent intent) {
        if (LogHelper.DEBUG) {
            LogHelper.v(TAG, "Server Received : " + intent);
        }
        // serviceType is autoboxed for the lookup; an unregistered type yields null.
        final AbsV2xExtReceiver receiver = receivers.get(intent.serviceType);
        if (null == receiver) {
            // No receiver will ever see this intent, so it is returned to its pool right away.
            intent.recycle();
            return "err_no_service";
        }
        if (intent.isSync) {
            String res;
            try {
                // If onReceive throws, the error is logged even outside debug builds and
                // err_run_exception replaces the reply; recycle sits after onReceive, so it runs
                // only on a normal return.
                res = receiver.onReceive(intent);
                intent.recycle();
            } catch (Exception e) {
                LogHelper.e(TAG, e.getMessage(), e);
                res = "err_run_exception";
            }
            return res;
        }
        // 异步：交给接收器的Handler处理
        receiver.getHandler().post(new Runnable() {
            @Override
            public void run() {
                receiver.onReceive(intent);
                intent.recycle();
            }
        });
        // The caller never sees the receiver's own return value on this path; onReceive and
        // recycle run later on the Handler's thread, outside this method's lock.
        return "async";
    }

    /**
     * 是否存在服务类型对应的接收器
     *
     * @param type type
     * @return true存在该接收器
     */
    public static boolean hasReceiver(int type) {
        return receivers.containsKey(type);
    }

    /**
     * 注册服务接收端
     */
    public static void registerReceiver(int type, AbsV2xExtReceiver receiver) {
        // One receiver per service type: registering a type again replaces the earlier receiver.
        receivers.put(type, receiver);
    }

    /**
     * 注销服务接收端
     */
    public static AbsV2xExtReceiver unregisterReceiver(int type) {
        // Returns the receiver that was removed, or null if none was registered for the type.
        return receivers.remove(type);
    }

    /**
     * 获取服务对应的处理器
     */
    public static AbsV2xExtReceiver getReceiver(int type) {
        return receivers.get(type);
    }

    /**
     * 清除服务接收器
     */
    public static void clearReceivers() {
        receivers.clear();
    }

    /**
     * The static receiver map is not touched here, so registrations outlive this call unless
     * clearReceivers is used.
     */
    public void destroy() {
    }

}
