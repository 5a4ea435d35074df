package com.baidu.im.frame;

import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.utils.LogUtil2;

import java.util.concurrent.ScheduledFuture;

/** A request's answer timer: TIMEOUT_MS after start, unless stopped, the request's onTimeout runs. */
public class CountDownTimer3 {
    public static final long TIMEOUT_MS = 30000;
    private final LoginTask task;
    private final TimeoutHandler handler;
    private ScheduledFuture<?> pending;

    public CountDownTimer3(LoginTask task, TimeoutHandler handler) {
        this.task = task;
        this.handler = handler;
    }

    public synchronized void startCountDown() {
        stopCountDown();
        pending = InAppManager.getInstance().getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                LogUtil2.logMainProgress("timeout: " + task.getName());
                handler.onTimeout();
            }
        }, TIMEOUT_MS);
    }

    public synchronized void stopCountDown() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
