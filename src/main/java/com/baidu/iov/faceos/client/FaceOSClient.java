/*
 * Connects an app to the FaceOS external service over AIDL as a process-wide singleton that sends
 * requests and routes replies. Requests go through service(), which either posts a PendingTask to
 * a private HandlerThread or queues it and starts binding. Once onServiceConnected registers a
 * client callback stub, queued tasks drain one by one on that thread. Replies arrive on the
 * IovExternalClientService stub, are re-posted to the same thread, and are handed to the
 * AbsServiceReceiver registered for their service type. setAppContext must be called before any
 * bind, because binding and registration read the stored context.
 */
package com.baidu.iov.faceos.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.iov.faceos.client.account.AccountSender;
import com.baidu.iov.faceos.client.payment.PaymentSender;
import com.baidu.iov.faceos.external.IExternalClientService;
import com.baidu.iov.faceos.external.IExternalService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * face os对外开放的Client端，account/payment等服务都可以通过该client端向face os 获取
 *
 * @see AccountSender
 * @see PaymentSender
 */

public class FaceOSClient {
    /**
     * Delay in milliseconds (5000) between the self-repeating bindAccountService runs.
     */
    private static final int TIME_GAP = 5 * 1000;
    private static final String TAG = "账号sdk-> " + FaceOSClient.class.getSimpleName();
    private Context mAppContext;
    private String mPkgName;
    /**
     * Remote FaceOS interface: null until connected, and reset on unbind or binder death; send
     * paths check it to decide whether to queue.
     */
    private IExternalService mService;
    /**
     * The same stub instance is passed to registerClientService and later to
     * unregisterClientService, so it must be kept between the two calls.
     */
    private IovExternalClientService mClientService;
    /**
     * volatile so the double-checked locking in instance() cannot publish a partly built object.
     */
    private static volatile FaceOSClient sInstance;
    private HandlerThread mThread; // 工作线程
    /**
     * Handler on mThread; sends, replies and bind retries all run there in post order.
     */
    private Handler mH;
    /**
     * The keys of this map form the service list sent to FaceOS in registerClientService.
     */
    private HashMap<Integer, AbsServiceSender> mServiceSenders;// 请求面向内用的Sender.
    private HashMap<Integer, AbsServiceReceiver> mServiceReceivers; // 结果监听之前首先注册.
    private FaceOSClientStateListener mStateListener;
    /**
     * Holds tasks created while no service is bound, or whose run found a dead binder;
     * pollPendingTask drains it one task at a time.
     */
    private LinkedBlockingQueue<PendingTask> mTaskQueue; // 待执行的队列.

    /*AIDL 事件监听*/
    private ServiceConnection mServiceConn = new ServiceConnection() {
        // Runs on the app main thread, as Android delivers ServiceConnection callbacks there. On
        // any registration failure it reports onRegisterClientServiceFailure and calls
        // unbindAccountService, leaving queued tasks untouched.
        public void onServiceConnected(ComponentName cn, IBinder binder) {
            mService = IExternalService.Stub.asInterface(binder);
            mClientService = new IovExternalClientService();
            try {
                // Linking to death before registering means that a crash of the FaceOS process
                // triggers binderDied, which clears mService and binds again.
                binder.linkToDeath(mDeathRecipient, 0);
                ArrayList<Integer> serviceList = new ArrayList<Integer>();
                serviceList.addAll(mServiceSenders.keySet());
                if (mService != null) {
                    mService.registerClientService(mAppContext.getPackageName(), serviceList, mClientService);
                    if (Logger.DEBUG) Logger.v(TAG, "注册 FaceOSClient Service 到 FaceOS 成功");
                } else {
                    if (Logger.DEBUG) Logger.v(TAG, "注册过程中 mService = null");	
                    if (mStateListener != null) mStateListener.onRegisterClientServiceFailure();
                    unbindAccountService();
                    return;
                }			

            } catch (RemoteException e) {
                if (Logger.DEBUG) {
                    Logger.v(TAG, "注册 FaceOSClient Service 到 FaceOS 失败");
                    Logger.e(TAG, e.getMessage(), e);
                }

                if (mStateListener != null) mStateListener.onRegisterClientServiceFailure();
                unbindAccountService();
                return;
            }
            if (mStateListener != null) mStateListener.onServiceConnected();
            if (Logger.DEBUG) Logger.v(TAG, "FaceOS Server 已连接 : " + cn + mPkgName);
            // 轮询执行所有待执行的任务.
            pollPendingTask();
        }

        // unbindAccountService unregisters the stub and drops the binding here; if
        // bindAccountService was called earlier, its self-reposting run can bind again later.
        public void onServiceDisconnected(ComponentName cn) {
            if (Logger.DEBUG) Logger.v(TAG, "FaceOS Server 已断开连接 : " + cn + mPkgName);
            if (mStateListener != null) mStateListener.onServiceDisconnected();
            unbindAccountService();
        }

    }; //service连接状态变化监听


    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Copied to a local because binderDied runs on a binder thread while other threads may
            // reset mService.
            IExternalService service = mService;
            if (service != null) {
                service.asBinder().unlinkToDeath(mDeathRecipient, 0);
                mService = null;
                // Rebinds at once; mClientService is kept until the next onServiceConnected
                // replaces it.
                bindAccountService();
            }
        }
    };

    private class IovExternalClientService extends IExternalClientService.Stub {
        @Override
        public String clientService(final int serviceType, final int funcType, final String data, final boolean checkPermission) throws RemoteException {
            if (Logger.DEBUG) Logger.d(TAG, "接收到 FaceOS 数据 (" + serviceType + "-" + funcType + ")");
            mH.post(new Runnable() {
                public void run() {
                    AbsServiceReceiver receiver = mServiceReceivers.get(serviceType);
                    if (receiver != null) receiver.receive(funcType, data, checkPermission);
                }
            });

            return "";
        }

    }

    /**
     * 待执行的FaceOS请求
     *
     * @see #mTaskQueue
     */
    private class PendingTask implements Runnable {
        private int serviceType;
        private int funcType;
        private String data;
        /**
         * Passed through as the last argument of IExternalService.service; service() always sets
         * it to true.
         */
        private boolean sync;

        private PendingTask(int serviceType, int funcType, String data, boolean sync) {
            this.serviceType = serviceType;
            this.funcType = funcType;
            this.data = data;
            this.sync = sync;
        }

        /**
         * When the binder is dead the task is put back in the queue and the queue is not polled, so
         * it and later tasks wait for the next onServiceConnected.
         */
        public void run() {
            IExternalService service = mService;
            if (service != null && service.asBinder().isBinderAlive()) {
                try {
                    service.service(mPkgName, serviceType, funcType, data, sync);
                    if (mStateListener != null) mStateListener.onSendSuccess(serviceType, funcType, data);
                } catch (RemoteException e) {
                    if (Logger.DEBUG) Logger.e(TAG, e.getMessage(), e);
                    if (mStateListener != null) mStateListener.onSendFailure(serviceType, funcType, data);
                }
                // Each finished task starts the next queued one, so the queue drains serially even
                // though the connect callback posts only the first task.
                pollPendingTask();
            } else {
                mTaskQueue.offer(this);
            }
        }
    }


    /**
     * The thread and the sender map are ready before any context is set; binding waits until
     * bindAccountService is called.
     */
    private FaceOSClient() {
        startThread();
        initServiceSender();
        mServiceReceivers = new HashMap<>();
        mTaskQueue = new LinkedBlockingQueue<>();
    }

    private void startThread() {
        mThread = new HandlerThread(TAG);
        mThread.start();
        mH = new Handler(mThread.getLooper());
    }

    /**
     * 获取单一实例
     *
     * @return {@link FaceOSClient} 对象.
     */
    public static FaceOSClient instance() {
        // The unsynchronized check skips the lock once the instance exists; the second check stops
        // two threads from both constructing it.
        if (sInstance == null) {
            synchronized (FaceOSClient.class) {
                if (sInstance == null) {
                    sInstance = new FaceOSClient();
                }
            }
        }
        return sInstance;
    }

    //设置 context, 必须调用
    public void setAppContext(Context context) {
        // Keeps the application context so the singleton does not hold an Activity; mPkgName is
        // sent with every request.
        mAppContext = context.getApplicationContext();
        mPkgName = mAppContext.getPackageName();
    }

    //设置调试模式
    public void setDebug(boolean debug) {
        // Sets the global Logger flag, so it affects every caller in the process.
        Logger.DEBUG = debug;
    }

    // 设置监听
    public void setStateListener(FaceOSClientStateListener stateListener) {
        mStateListener = stateListener;
    }

    // 实例化 serviceSender
    private void initServiceSender() {
        mServiceSenders = new HashMap<>();
        // Only account and payment have senders, so getSender returns null for any other type,
        // such as SERVER_REPORT.
        mServiceSenders.put(ExternalServices.SERVER_ACCOUNT, new AccountSender());
        mServiceSenders.put(ExternalServices.SERVER_PAYMENT, new PaymentSender());
    }

    /**
     * 按服务类型获取Service Sender. 这个方法返回任何类型。
     *
     * @return 对应服务类型的Service Sender.
     */
    public <T> T getSender(int serviceType) {
        // The cast is unchecked: T comes from the call site, so a wrong type throws
        // ClassCastException where the caller assigns the result, not here.
        T v = (T) mServiceSenders.get(serviceType);
        return v;
    }

    /**
     * 获取帐号的Service Sender.
     *
     * @return 帐号的Serivce Sender {@link AccountSender}.
     */
    public AccountSender getAccountSender() {
        return (AccountSender) getSender(ExternalServices.SERVER_ACCOUNT);
    }

    public PaymentSender getPaymentSender() {
        return (PaymentSender) getSender(ExternalServices.SERVER_PAYMENT);
    }

    /**
     * 注册结果监听.
     *
     * @param serviceType     需要监听的服务类型.
     * @param serviceReceiver 监听实例{@link AbsServiceReceiver}.
     */
    public void registerServiceReceiver(int serviceType, AbsServiceReceiver serviceReceiver) {
        // One receiver per service type; registering again replaces the previous receiver.
        mServiceReceivers.put(serviceType, serviceReceiver);
    }

    /**
     * 注册结果监听.
     *
     * @param serviceReceiver 监听实例{@link AbsServiceReceiver}.
     */
    public void registerAccountReceiver(AbsServiceReceiver serviceReceiver) {
        mServiceReceivers.put(ExternalServices.SERVER_ACCOUNT, serviceReceiver);
    }

    public void registerPaymentReceiver(AbsServiceReceiver serviceReceiver) {
        mServiceReceivers.put(ExternalServices.SERVER_PAYMENT, serviceReceiver);
    }

    public void registerReportReceiver(AbsServiceReceiver serviceReceiver) {
        mServiceReceivers.put(ExternalServices.SERVER_REPORT, serviceReceiver);
    }

    /**
     * 注销结果监听.
     *
     * @param serviceType 结果监听的服务类型.
     */
    public void unregisterServiceReceiver(int serviceType) {
        mServiceReceivers.remove(serviceType);
    }

    /*绑定 FaceOSService*/
    public void bindAccountService() {
        // Reposts itself every TIME_GAP before the connected check, so once called it keeps
        // running on the worker thread and binds again within 5 seconds after the service is
        // dropped.
        mH.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindAccountService();
            }
        }, TIME_GAP);
        if (mService != null) {
            return;
        }
        if (Logger.DEBUG) Logger.d(TAG, "开始绑定FaceOS 服务");
        Intent service = new Intent(ExternalServices.ACTION_SERVICE);
        service.setPackage(ExternalServices.SERVICE_PACKAGE);
        // BIND_AUTO_CREATE starts the FaceOS service if needed; true only means the request was
        // accepted, and the connection arrives later in onServiceConnected.
        boolean bind = mAppContext.bindService(service, mServiceConn, Context.BIND_AUTO_CREATE);
        if (!bind) {
            if (Logger.DEBUG) Logger.d(TAG, "绑定 FaceOS 失败" + mPkgName);
        } else {
            if (Logger.DEBUG) Logger.d(TAG, "绑定 FaceOS 成功" + mPkgName);
        }
        if (mStateListener != null) {
            if (bind) {
                mStateListener.onBindServiceSuccess();
            } else {
                mStateListener.onBindServiceFailure();
            }
        }
    }

    /*解绑 FaceOSService*/
    public void unbindAccountService() {
        // Returns early when never connected or after binderDied cleared mService, so
        // unbindService runs only while a connection is recorded.
        IExternalService service = mService;
        if (service == null) {
            if (Logger.DEBUG) Logger.d(TAG, "FaceOS 已解绑");
            return;
        }
        if (mClientService != null) {
            try {
                // Unregistering first lets FaceOS drop the callback before the binding goes; a
                // RemoteException here is logged and unbinding still proceeds.
                service.unregisterClientService(mClientService);
            } catch (RemoteException e) {
                if (Logger.DEBUG) Logger.e(TAG, e.getMessage(), e);
            }
        }

        mAppContext.unbindService(mServiceConn);
        mService = null;
        mClientService = null;
        if (mStateListener != null) mStateListener.onUnbindService();
        if (Logger.DEBUG) Logger.d(TAG, "解绑 FaceOS 完成");
    }

    /**
     * 是否绑定Service.
     *
     * @return 是否已经绑定
     */
    public boolean isServiceBinded() {
        return mService != null ? true : false;
    }

    private void pollPendingTask() {
        // poll does not block; with an empty queue nothing is posted.
        PendingTask task = mTaskQueue.poll();
        if (task != null) mH.post(task);
    }

    /**
     * Asynchronous send: with a service present the task is posted straight to the worker thread,
     * otherwise it is queued and runs after onServiceConnected. Results come back through the
     * registered receiver.
     */
    public void service(int serviceType, int funcType, String data) {
        PendingTask task = new PendingTask(serviceType, funcType, data, true);
        if (mService != null) {
            mH.post(task);
        } else {
            mTaskQueue.offer(task);
            bindAccountService();
        }
    }

    /**
     * 调用FaceOS服务
     *
     * @return 返回结果
     */
    public String serviceSync(int serviceType, int funcType, String data) {
        // Makes the remote call on the caller's thread and blocks until FaceOS answers. Without a
        // live binder it returns an empty string and neither queues nor binds; on RemoteException
        // it reports onSendFailure and returns the not-logged-in status.
        if (mService != null && mService.asBinder().isBinderAlive()) {
            try {
                return mService.service(mPkgName, serviceType, funcType, data, true);
            } catch (RemoteException e) {
                if (Logger.DEBUG) Logger.e(TAG, "同步获取登录状态失败 " + e.getMessage(), e);
                if (mStateListener != null) mStateListener.onSendFailure(serviceType, funcType, data);
                return ExternalServices.ACCOUNT_LOGINSTATUS_UNLOGIN;
            }
        }
        return "";
    }
}
