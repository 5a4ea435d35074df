/*
 * Keeps the Binder link to the analytics service and forwards header parameters and events through
 * it, reporting each connect and loss to a ConnectionCallback. Header parameters passed while
 * disconnected, and car-id parameters carrying bduss_key, are kept in headParams and sent again
 * when the service connects. Events whose send fails go into a queue drained by a daemon thread
 * that, every 60 seconds, sends one queued event while the service is bound and ends on the first
 * failure. Loss through onServiceDisconnected or binder death clears analyticsManager, which
 * isConnected and the retry thread both read.
 */
package com.baidu.xiaoduos.statistics.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.xiaoduos.statistics.IAnalyticsManager;
import com.baidu.xiaoduos.statistics.analytics.data.BinderTransferBean;
import com.baidu.xiaoduos.statistics.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class AnalyticsServiceConnection extends BaseServiceConnection implements ServiceConnection {

    private IAnalyticsManager analyticsManager;

    private DataStatistics.AppInfoInjector context;

    /**
     * Header parameters resent on each connect; created here and never reassigned, so it is never
     * null.
     */
    private Map<String, String> headParams = new HashMap();

    private BlockingQueue<BinderTransferBean> omissiveQueue;

    private Thread scanThread;

    public AnalyticsServiceConnection(DataStatistics.AppInfoInjector context, ConnectionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // When the service runs in another process this is a Proxy, so every later call is a
        // Binder transaction.
        this.analyticsManager = IAnalyticsManager.Stub.asInterface(service);
        LogUtils.error(this.context.getPackageName() + " onServiceConnected() successfully mAnalyticsManager: mAnalyticsManager=" + this.analyticsManager);
        if (this.headParams != null) {
            try {
                this.analyticsManager.onHeadEvent(this.headParams);
            } catch (RemoteException e) {
                LogUtils.logException(e);
            }
        }

        // Registered after the stored headers are sent; a later death clears analyticsManager
        // through onServiceUnavailable.
        this.linkDeath(service);
        this.callback.onSuccess();
    }

    public void onServiceDisconnected(ComponentName name) {
        LogUtils.error(this.context.getPackageName() + " onServiceDisconnected()... mAnalyticsManager=" + this.analyticsManager);
        this.onServiceUnavailable();
    }

    @Override
    protected void onServiceUnavailable() {
        this.detachBinder();
        // Includes the caller's stack trace so debug output shows which path reported the loss.
        LogUtils.debug("doOnServiceUnconnected() -> onFail() " + Log.getStackTraceString(new Throwable()));
        callback.onFail();
    }

    void onHeadEvent(Map<String, String> headParams) {
        if (this.analyticsManager != null) {
            // For a car-id app, parameters that include bduss_key are also kept, so they are sent
            // again after a reconnect.
            if (DataStatistics.getInstance().isCarIdApp()) {
                if (headParams.containsKey("bduss_key")) {
                    LogUtils.error(" get or update head parameters only for cardID:");
                    this.logHeadParams(headParams);
                    this.headParams.putAll(headParams);
                }
            }

            try {
                LogUtils.error(" get or update head parameters:");
                this.logHeadParams(headParams);
                this.analyticsManager.onHeadEvent(headParams);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else {
            // Without a service the parameters are stored under the DataStatistics.class lock for
            // the next connect, and the loss is reported through onFail.
            synchronized (DataStatistics.class) {
                this.headParams.putAll(headParams);
                this.onServiceUnavailable();
            }
        }

    }

    void flushHeadParams() {
        // Sends nothing when no service is bound or no parameters have been stored.
        if (this.analyticsManager != null && headParams != null && headParams.size() > 0) {
            try {
                this.analyticsManager.onHeadEvent(this.headParams);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

    }


    private void logHeadParams(Map<String, String> headParams) {
        // Entries are written only when LogUtils reports debug mode.
        if (LogUtils.isDebug()) {
            Iterator iterator = headParams.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // the session credential is never written to the log
                LogUtils.error("onHeadEvent: " + (String) entry.getKey() + " : "
                        + ("bduss_key".equals(entry.getKey()) ? "***" : (String) entry.getValue()));
            }
        }
    }

    void onEvent(final BinderTransferBean data) throws RemoteException {
        // Events with no event id are dropped with a log line, neither sent nor queued.
        if (data != null && !TextUtils.isEmpty(data.getEventId())) {
            try {
                LogUtils.error(" mOriginStatisticData = " + data.toString());
                // If no service is bound, analyticsManager is null and this call throws, so the
                // event is queued like any other failed send.
                this.analyticsManager.onEvent(data);
            } catch (Exception e) {
                LogUtils.error("onEvent() Exception -> e.getMessage()=" + e.getMessage() + ",mAnalyticsManager=" + this.analyticsManager);
                this.enqueueOmissive(data);
                LogUtils.logException(e);
            }
        } else {
            LogUtils.error("eventId which you pass is null, Please check it!");
        }

    }

    private void enqueueOmissive(BinderTransferBean data) {
        // The queue is created on the first failed send; the scan thread is started again
        // whenever the last one has ended.
        if (this.omissiveQueue == null) {
            this.omissiveQueue = new LinkedBlockingDeque();
        }
        this.startScanThread();

        try {
            // The deque is created with no set capacity, so the offer succeeds at once and the
            // 5-second wait does not come into play.
            this.omissiveQueue.offer(data, 5000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    private void startScanThread() {
        if (this.scanThread == null || !this.scanThread.isAlive()) {
            this.scanThread = new Thread("ScanOmissiveDataThread") {
                boolean stopped = false;

                @Override
                public void run() {
                    // Each pass waits 60 seconds, then sends at most one queued event; with three
                    // events queued and a steady connection, the last goes out about three minutes
                    // after the thread starts.
                    do {
                        LogUtils.error("ScanOmissiveDataThread is running... mAnalyticsManager=" + String.valueOf(AnalyticsServiceConnection.this.analyticsManager));

                        try {
                            Thread.sleep(60000L);
                            // A missing service returns false, so the thread keeps looping until a
                            // reconnect; only a failed send or a thrown exception stops it.
                            this.stopped = AnalyticsServiceConnection.this.sendOmissiveEvent();
                        } catch (Exception e) {
                            this.stopped = true;
                            LogUtils.logException(e);
                        }
                    } while (!this.stopped);

                    LogUtils.error("ScanOmissiveDataThread end...");
                }
            };
            // Daemon, so the retry loop does not keep the JVM running.
            this.scanThread.setDaemon(true);

            try {
                this.scanThread.start();
            } catch (Exception e) {
                LogUtils.error("ScanOmissiveDataThread.start() encountered an Exception e=" + e.getMessage());
                LogUtils.logException(e);
            }

        }

    }

    /**
     * Returns true to stop the scan thread. With a service bound, take blocks until an event is
     * queued, sends it and returns false; on failure the event goes back to the tail of the queue
     * and true is returned, so the thread ends until the next failed send restarts it.
     */
    private boolean sendOmissiveEvent() {
        // Read once into a local so the null check and the send use the same reference even if
        // another thread detaches the binder meanwhile.
        IAnalyticsManager manager = this.analyticsManager;
        if (manager != null) {
            BinderTransferBean omissiveData = null;
            try {
                omissiveData = this.omissiveQueue.take();
                LogUtils.error("mAnalyticsManager.onEvent() omissiveData.getEventId()=" + omissiveData.getEventId());
                manager.onEvent(omissiveData);
            } catch (Exception e) {
                LogUtils.logException(e);
                if (omissiveData != null) {
                    this.omissiveQueue.offer(omissiveData);
                }
                return true;
            }
        }
        return  false;
    }

    boolean isConnected() {
        return this.analyticsManager != null;
    }

    private void detachBinder() {
        if (this.analyticsManager != null) {
            // Unlinks the death recipient before dropping the reference, so a later death of the
            // old binder does not report a second loss.
            this.unlinkDeath(this.analyticsManager.asBinder());
            this.analyticsManager = null;
        }

    }

}
