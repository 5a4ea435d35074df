/*
 * Keeps one process-wide binder connection to a remote voice service and relays traffic both ways.
 * init stores the application context, starts a handler thread for callbacks and binds by explicit
 * component. A failed bind or a disconnect hands off to RetryBindStrategy, which calls retry() to
 * bind again until a successful connection resets it. Once connected, two stub objects are
 * registered with the service: directives and connection changes fan out to DirectReceivers on the
 * handler thread, TTS events go straight to TtsListeners, and context requests are answered by the
 * ClientContextProvider. send and fetchDcsValue call the service the other way and skip the call
 * while no interface is held.
 */
package com.baidu.che.voice.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.che.codriver.ICoDriverDcsListener;
import com.baidu.che.codriver.ICoDriverDcsService;
import com.baidu.che.codriver.ICoDriverDcsTtsListener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * 访问DCS服务的接口
 */
public class DcsController implements Retryable {
    private static final String TAG = "a";

    public static final String KEY_DCS_DIRECTIVE = "dcs_directive";
    public static final String KEY_DCS_EVENT = "dcs_event";

    public static final String KEY_QUERY = "query";
    public static final String KEY_DCS_CLIENT_CONTEXT = "dcs_client_context";

    /**
     * 接收状态文本通知的回调
     */
    private List<DirectReceiver> receivers = new CopyOnWriteArrayList<>();
    /**
     * tts播报的回调
     */
    private List<TtsListener> ttsListeners = new CopyOnWriteArrayList<>();
    /**
     * tts callback
     */
    private ICoDriverDcsTtsListener ttsCallback = new ICoDriverDcsTtsListener.Stub() {
        // Unlike directive data, TTS events are not posted to the receiver thread. Each listener
        // is called on the binder thread that delivers the call, in registration order.
        @Override
        public void onPositionInfo(long totalLength, long speakLength, long position) throws RemoteException {
            for (TtsListener listener : ttsListeners) {
                listener.onPositionInfo(totalLength, speakLength, position);
            }
        }

        @Override
        public void onVoiceOutputStarted() throws RemoteException {
            for (TtsListener listener : ttsListeners) {
                listener.onVoiceOutputStarted();
            }
        }

        @Override
        public void onVoiceOutputFinished() throws RemoteException {
            for (TtsListener listener : ttsListeners) {
                listener.onVoiceOutputFinished();
            }
        }

        @Override
        public void onVoiceOutputResume() throws RemoteException {
            for (TtsListener listener : ttsListeners) {
                listener.onVoiceOutputResume();
            }
        }

        @Override
        public void onVoiceOutputStop() throws RemoteException {
            for (TtsListener listener : ttsListeners) {
                listener.onVoiceOutputStop();
            }
        }
    };

    /**
     * 连接状态
     */
    private boolean mIsConnected;

    /**
     * Created in init. Every DirectReceiver callback runs on this one thread, so callbacks are
     * serialised and never overlap.
     */
    private HandlerThread mReceiverThread;
    /**
     * Null until init runs. Registering a receiver, or any connection or data callback arriving
     * before init, would throw NullPointerException on the post.
     */
    private Handler mReceiverHandler;

    /**
     * Null until the first onServiceConnected. send and fetchDcsValue check it before calling out.
     */
    private ICoDriverDcsService remoteService;

    /**
     * 服务连接
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        /**
         * 当与service连接时触发的回调
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // registerDirectReceiver reads this flag to tell a newly added receiver the current
            // state.
            mIsConnected = true;
            remoteService = ICoDriverDcsService.Stub.asInterface(service);
            Log.d(TAG, "onServiceConnected mRemoteService:" + remoteService + " mReceivers.size:" + receivers.size());
            try {
                // Both listeners are registered under this app's package. If either call throws,
                // reset() is skipped, but the connected notice below is still posted.
                remoteService.registerListener(mAppContext.getPackageName(), dcsListener);
                remoteService.registerTtsListener(mAppContext.getPackageName(), ttsCallback);
                retryStrategy.reset();
            } catch (Throwable e) {
                Log.e(TAG, "onServiceConnected exception. " + e);
                e.printStackTrace();
            }

            // connected
            mReceiverHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (DirectReceiver receiver : receivers) {
                            if (receiver != null) {
                                receiver.onConnectionStateChanged(true);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "onServiceConnected exception. " + e);
                    }
                }
            });
        }

        /**
         *当与Service断开连接时触发的回调. 此方法仅仅当系统Service crashed 或者killed时才会被触发
         *
         * @param name
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onService disconnected");
            mIsConnected = false;
            // If a retry loop is already running, scheduleRetry ignores this call.
            retryStrategy.scheduleRetry();
            // disconnected
            mReceiverHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (DirectReceiver receiver : receivers) {
                            if (receiver != null) {
                                receiver.onConnectionStateChanged(false);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "onServiceDisconnected " + e);
                    }
                }
            });
        }
    };

    /**
     * dcs数据回调
     */
    private ICoDriverDcsListener dcsListener = new ICoDriverDcsListener.Stub() {
        /**
         * dcs 结果
         * @param pkg 包名
         * @param dto 指令
         * @param data 数据
         * @return 空字符串
         * @throws RemoteException
         */
        @Override
        public String onReceived(final String pkg, final String dto, final String data) throws RemoteException {
            Log.d(TAG, "onReceived pkg:" + pkg + " direct:" + dto + " data:" + data + " mReceivers.size:" + receivers.size());
            // Dispatch is handed off so the binder call returns "" at once without waiting on
            // receivers. The try wraps the whole loop, so a receiver that throws stops delivery to
            // the receivers after it.
            mReceiverHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "onReceived post mReceivers.size:" + receivers.size());
                        for (DirectReceiver receiver : receivers) {
                            if (receiver != null) {
                                receiver.onReceive(pkg, dto, data);
                            }
                        }
                        Log.d(TAG, "onReceived post finish");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "App has something wrong");
                    }
                }
            });
            return "";
        }

        /**
         * 获得客户端上下文信息
         * @param request
         * @return
         * @throws RemoteException
         */
        @Override
        public String getClientContextJson(final String request) throws RemoteException {
            // This is answered synchronously on the binder thread. It returns null when no
            // provider has been set.
            if (null != clientContextProvider) {
                Log.d(TAG, "getClientContextJson " + request);
                return clientContextProvider.getClientContextJson(request);
            }
            return null;
        }
    };

    /**
     * app上下文对象
     */
    private Context mAppContext;

    /**
     * 获取DcsController实例
     *
     * @return DcsController实例
     */
    public static DcsController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Must run before any register, send or fetch call, because the handler and context it sets
     * are used by all of them.
     */
    public void init(Context context) {
        Log.d(TAG, "init version_name:4.1.1 build_time:202003031132");
        // Keeping the application context rather than the caller's keeps the long-lived singleton
        // from holding an Activity.
        mAppContext = context.getApplicationContext();

        mReceiverThread = new HandlerThread("receiver-thread");
        mReceiverThread.start();
        mReceiverHandler = new Handler(mReceiverThread.getLooper());

        bindDcsService();
    }

    private ClientContextProvider clientContextProvider;

    /**
     * 设置客户端上下文提供者
     * @param cp
     */
    public void setClientContextProvider(ClientContextProvider cp) {
        this.clientContextProvider = cp;
    }

    /**
     * 单例持有类
     */
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call. Its RetryBindStrategy builds a Handler on that
         * thread, so the first call must come from a thread with a Looper, and scheduled rebinds
         * run on that thread.
         */
        private static DcsController INSTANCE = new DcsController();
    }

    private DcsController() {
    }

    private void bindDcsService() {
        // b stays false when bindService throws, so both an exception and a false result lead to a
        // scheduled retry.
        boolean b = false;
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.baidu.che.codriver",
                    "com.baidu.che.codriver.dcsservice.CoDriverService");
            intent.setComponent(cn);
            b = mAppContext.bindService(intent, mConnection, 0);
        } catch (Throwable t) {
            t.printStackTrace();
            Log.d(TAG, "bind exception");
        }
        if (!b) {
            retryStrategy.scheduleRetry();
        }
        Log.d(TAG, "bind result = " + b);
    }

    /**
     * 断开连接
     */
    public void unbind() {
        Log.d(TAG, "unbindService ");
        mAppContext.unbindService(mConnection);
    }

    /**
     * 注册指令接收者
     * @param receiver
     */
    public void registerDirectReceiver(final DirectReceiver receiver) {
        // The list accepts duplicates, so a receiver added twice gets every event twice. The
        // posted runnable reads mIsConnected when it runs, not when it is posted.
        receivers.add(receiver);
        Log.d(TAG, "registerDirectReceiver ");

        mReceiverHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    receiver.onConnectionStateChanged(mIsConnected);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e(TAG, "registerDirectReceiver error");
                }
            }
        });
    }

    /**
     * 注销指令接收者
     * @param receiver
     */
    public void unregisterDirectReceiver(DirectReceiver receiver) {
        // Only the first occurrence is removed.
        receivers.remove(receiver);
        Log.d(TAG, "unregisterDirectReceiver ");
    }

    public void registerTtsListener(TtsListener listener) {
        ttsListeners.add(listener);
        Log.d(TAG, "registerTtsListener ");
    }

    public void unregisterTtsListener(TtsListener listener) {
        ttsListeners.remove(listener);
        Log.d(TAG, "unregisterTtsListener ");
    }

    /**
     * Built with this object as the Retryable, so each fired retry comes back into retry() and
     * then bindDcsService().
     */
    private RetryBindStrategy retryStrategy = new RetryBindStrategy(this);

    /**
     * 重试连接服务
     */
    public void retryBind() {
        Log.d(TAG, "retryBind ");
        // This binds immediately and also raises the attempt count, which lengthens the delays the
        // strategy computes later.
        retryStrategy.performRetry();
    }

    /**
     * 发送指令到远程服务
     *
     * @param direct  指令
     * @param command 指令数据
     */
    public void send(final String direct, final String command) {
        Log.d(TAG, "sendCommand");
        // Without a connection, the command is dropped with no error returned to the caller.
        if (remoteService != null) {
            try {
                Log.d(TAG, "do sendCommand");
                remoteService.send(mAppContext.getPackageName(), direct, command);
            } catch (RemoteException e) {
                e.fillInStackTrace();
                Log.d(TAG, "send command exception : " + e);
            }
        }
    }

    @Override
    public void retry() {
        Log.d(TAG, "retry bindService");
        // Called by RetryBindStrategy each time a scheduled attempt fires, and by retryBind
        // through performRetry.
        bindDcsService();
    }

    /**
     * 获取当前会话信息
     *
     * @return
     */
    public String getDcsActiveDialogRequestId() {
        Log.d(TAG, "getDcsActiveDialogRequestId");
        // A fixed key for fetchDcsValue. The remote service decides what value it maps to.
        return fetchDcsValue("dcs_active_dialog_request_id");
    }

    /**
     * create dcs request id.
     *
     * @return the active dialog request id
     */
    public String createDcsActiveDialogRequestId() {
        Log.d(TAG, "createDcsActiveDialogRequestId");
        return fetchDcsValue("dcs_create_active_dialog_request_id");
    }

    /**
     * 获取DcsDeviceId
     *
     * @return
     */
    public String getDcsDeviceId() {
        Log.d(TAG, "getDcsDeviceId");
        return fetchDcsValue("dcs_device_id");
    }

    /**
     * 当前主要根据valueName来获取不同的参数
     * a.获取dialog_id(当前会话)
     * b.获取DcsDeviceId
     *
     * @param valueName
     */
    public String fetchDcsValue(final String valueName) {
        Log.d(TAG, "fetch mRemoteService:" + remoteService + " name:" + valueName);
        // Returns "" when never connected or when the remote call throws. Otherwise it returns
        // whatever the service gives back, null included.
        String result = "";
        if (remoteService != null) {
            try {
                result = remoteService.fetch(getPackageName(), valueName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取包名
     *
     * @return
     */
    private String getPackageName() {
        return mAppContext.getPackageName();
    }
}
