package com.baidu.im.frame;

import com.baidu.im.frame.inapp.InAppManager;

import java.util.concurrent.ScheduledFuture;

/** A transaction's timer: while the channel is down, TIMEOUT_MS after start the transaction times out. */
public class CountDownTimer2 {
    private final TransactionHandler handler;
    private ScheduledFuture<?> pending;

    public CountDownTimer2(TransactionHandler handler) {
        this.handler = handler;
    }

    public synchronized void startCountDown() {
        stopCountDown();
        pending = InAppManager.getInstance().getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                handler.onTimeOut();
            }
        }, CountDownTimer3.TIMEOUT_MS);
    }

    public synchronized void stopCountDown() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
