/*
 * Binds a sync service from the main looper and retries failed binds with growing delays until it
 * gives up. init posts the bind message. The connection's failure callback schedules a reconnect,
 * which unbinds, drops the old connection and binds again. The head-event and connect-success
 * hooks only log, so the head map is neither cached nor replayed here.
 */
package com.baidu.xiaoduos.statistics.connection;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.xiaoduos.statistics.util.LogUtils;

import java.util.Map;

public class SyncHeadStrategy implements HeadStrategy {
    private Application mApplication;
    private DataStatistics.AppInfoInjector appInfoInjector;
    private ServiceConnection mServiceConnection;

    /**
     * Tied to the main looper, so binding and reconnecting run on the main thread rather than the
     * DataStatistics handler thread.
     */
    private Handler mHandler;
    private final int msgBindSyncService = 1;
    private final int msgReconnectSyncService = 2;

    /**
     * Counts failures across the whole lifetime; nothing resets it on success.
     */
    private int mRetryTimes = 0;
    private int retryDelayMillis;

    SyncHeadStrategy(Application application, DataStatistics.AppInfoInjector appInfoInjector) {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case msgBindSyncService:
                        bindSyncService();
                        break;
                    case msgReconnectSyncService:
                        reconnectSyncService();
                        break;
                }
            }
        };

        this.mApplication = application;
        this.appInfoInjector = appInfoInjector;
    }

    @Override
    public void init() {
        mHandler.sendEmptyMessage(msgBindSyncService);
    }

    /**
     * 绑定 Sync 服务
     */
    private void bindSyncService() {
        Intent intent = new Intent("com.baidu.xiaoduos.SYNC_SERVICE");
        intent.setPackage("com.baidu.xiaoduos.syncservice");
        if (mServiceConnection == null) {
            mServiceConnection = new SyncServiceConnection(mApplication, new BaseServiceConnection.ConnectionCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.debug("connect to SyncService success!");
                }

                @Override
                public void onFail() {
                    LogUtils.debug("connect to SyncService fail!");
                    scheduleReconnect();
                }
            });
        }
        mApplication.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void scheduleReconnect() {
        LogUtils.error("sendMsgToReconnectService() -> MSG_RECONNECT_SYNC_SERVICE");
        // The count is incremented first. Failures 1 to 9 wait 6 s, 10 to 14 wait 18 s, and 15 to
        // 29 wait 30 s. The 30th failure returns without scheduling, ending the retries.
        ++mRetryTimes;
        if (mRetryTimes < 10) {
            retryDelayMillis = 6 * 1000;
        } else if (mRetryTimes < 15) {
            retryDelayMillis = 18 * 1000;
        } else if (mRetryTimes < 30) {
            retryDelayMillis = 30 * 1000;
        } else {
            LogUtils.error("重试了" + 30 + "次，仍然获取不到 UUID 等头部参数，Push End...");
            return;
        }
        LogUtils.debug("mRetryTimes=" + mRetryTimes + ",mDelayTimes=" + retryDelayMillis);

        // Clearing the pending message first keeps at most one reconnect queued.
        mHandler.removeMessages(msgReconnectSyncService);
        mHandler.sendEmptyMessageDelayed(msgReconnectSyncService, retryDelayMillis);
    }

    private void reconnectSyncService() {
        if (mServiceConnection != null) {
            // Unbinding and nulling forces bindSyncService to create a new connection object with
            // a fresh callback.
            mApplication.unbindService(mServiceConnection);
            mServiceConnection = null;
        }
        bindSyncService();
    }

    @Override
    public void onHeadEvent2(Map<String, String> headMap) {
        // The map is ignored, so on this path DataStatistics.onHeadEvent only schedules an
        // analytics reconnect.
        LogUtils.debug("onHeadService() to AnalyticsService...");
    }

    @Override
    public void onConnectSuccess2() {
        LogUtils.debug("onConnectSuccess() to AnalyticsService...");
    }

    @Override
    public DataStatistics.AppInfoInjector getAppInfoInjector() {
        return appInfoInjector;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }
}
