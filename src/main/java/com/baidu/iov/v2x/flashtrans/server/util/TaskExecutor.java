package com.baidu.iov.v2x.flashtrans.server.util;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The V2X service's threads: one looper on which its tasks and their results run in order, and a
 * pool for network calls. destroy() stops both; the next getInstance() starts new ones.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final HandlerThread thread;
    private final ExecutorService executor;

    private TaskExecutor() {
        thread = new HandlerThread("v2x-task");
        thread.start();
        executor = Executors.newCachedThreadPool();
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.thread.quitSafely();
            instance.executor.shutdown();
            instance = null;
        }
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
