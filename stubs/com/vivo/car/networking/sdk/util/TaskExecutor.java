package com.vivo.car.networking.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stands in for the vivo SDK's task helper (not shipped here): one worker thread. */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private Handler handler;

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public synchronized void executeDelayed(Runnable task, long delayMillis) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("vivo-task");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.postDelayed(task, delayMillis);
    }
}
