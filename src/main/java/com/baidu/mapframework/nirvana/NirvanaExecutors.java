package com.baidu.mapframework.nirvana;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The shared thread pools of the task framework.
 */
public final class NirvanaExecutors {
    private static final ExecutorService DEFAULT = Executors.newCachedThreadPool(new NirvanaThreadFactory("default"));
    private static final ExecutorService FIXED = Executors.newFixedThreadPool(2, new NirvanaThreadFactory("fixed"));
    private static final ScheduledExecutorService SCHEDULED =
            Executors.newScheduledThreadPool(1, new NirvanaThreadFactory("scheduled"));

    private NirvanaExecutors() {
    }

    public static ExecutorService defaultThreadPool() {
        return DEFAULT;
    }

    public static ExecutorService fixedThreadPool() {
        return FIXED;
    }

    public static ScheduledExecutorService scheduledThreadPool() {
        return SCHEDULED;
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int size) {
        return Executors.newScheduledThreadPool(size, new NirvanaThreadFactory(name));
    }

    /** Reports a task's exception that no callback took. */
    static void onUncaught(String where, Throwable e) {
        android.util.Log.e("Nirvana", where, e);
    }

    /** Runs a task, handing an exception to its callback or else to the log. */
    public static void runGuarded(String where, NirvanaTask task, Runnable body) {
        try {
            body.run();
        } catch (Exception e) {
            ExceptionCallback callback = task.getExceptionCallback();
            if (callback != null) {
                callback.onException(e);
            } else {
                onUncaught(where, e);
            }
        }
    }
}
