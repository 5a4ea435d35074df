package com.baidu.im.frame.inapp;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The SDK's timer thread (request and transaction timeouts); made again on use after stop(). */
public class Scheduler {
    private ScheduledExecutorService executor;

    public synchronized ScheduledFuture<?> schedule(Runnable task, long delayMs) {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
