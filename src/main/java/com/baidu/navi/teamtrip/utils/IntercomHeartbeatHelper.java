/*
 * Singleton that, while active, sends a talk heartbeat through IntercomApi every two seconds on
 * its own single-thread scheduler and ignores any failure. The countdown helper calls
 * startHeartbeat. stopHeartbeat shuts the pool down, and a later start builds a new pool because a
 * shut-down executor cannot take new tasks.
 */
package com.baidu.navi.teamtrip.utils;

import androidx.annotation.NonNull;

import com.baidu.navi.teamtrip.network.IntercomApi;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class IntercomHeartbeatHelper {

    /**
     * In milliseconds; it is also the first delay, so the first beat goes out two seconds after
     * start.
     */
    private static final int HEARTBEAT_INTERVAL = 2000;

    private ScheduledExecutorService mScheduledPool;

    private IntercomHeartbeatHelper() {
    }

    public static IntercomHeartbeatHelper instance() {
        return Holder.INSTANCE;
    }

    void startHeartbeat() {
        // Returns while the current pool is still live, so repeated starts never stack several
        // schedulers.
        if (mScheduledPool != null && !mScheduledPool.isShutdown() &&
                !mScheduledPool.isTerminated()) {
            return;
        }
        mScheduledPool = Executors.newScheduledThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "intercom_heartbeat");
            }
        });
        mScheduledPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The failure callback swallows errors, so one failed request does not stop later
                // beats.
                IntercomApi.talkHeartbeat(new BaseResponseCallback<TeamResponse>() {
                    @Override
                    public void onFail(int code, String msg) {
                        // nothing
                    }
                });
            }
        }, HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS);
    }

    public void stopHeartbeat() {
        if (mScheduledPool == null) {
            return;
        }
        // Interrupts any beat in progress and drops the scheduled ones; the field keeps the dead
        // pool, and startHeartbeat replaces it.
        mScheduledPool.shutdownNow();
    }

    private static class Holder {
        private static IntercomHeartbeatHelper INSTANCE = new IntercomHeartbeatHelper();
    }

}
