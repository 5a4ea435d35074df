/*
 * Moves Runnable work between the Android main thread and BNWorkerCenter worker threads. Each post
 * method wraps the Runnable in a BNWorkerNormalTask labelled with the caller's tag. That task's
 * execute() runs the Runnable and returns null. Background posts are submitted with
 * BNWorkerConfig(100, 0) and main-thread posts with BNWorkerConfig(3, 0). Only postToMainTread
 * checks the current thread before submitting.
 */
package com.baidu.navisdk.module.routeresult.framework.utils;

import android.os.Looper;

import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

public class RouteResultTreadUtils {
    /**
     * Compares thread identity with the main Looper's thread, so this is true only on the UI
     * thread.
     */
    public static boolean isInMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void postToChildTread(String tag, final Runnable runnable) {
        BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>(tag, null) {
            @Override
            protected String execute() {
                // A null runnable makes the task a no-op instead of throwing on the worker thread.
                if (runnable != null) runnable.run();
                return null;
            }
        }, new BNWorkerConfig(100, 0));
    }

    public static void postToChildTreadDelay(String tag, long delayMillis, final Runnable runnable) {
        BNWorkerCenter.getInstance().submitNormalTaskDelay(new BNWorkerNormalTask<String, String>(tag, null) {
            @Override
            protected String execute() {
                if (runnable != null) runnable.run();
                return null;
            }
        }, new BNWorkerConfig(100, 0), delayMillis);
    }

    public static void postToMainTread(String tag, final Runnable runnable) {
        // Already on the main thread, the runnable runs synchronously before this method returns;
        // from any other thread it is queued and runs later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>(tag, null) {
                @Override
                protected String execute() {
                    if (runnable != null) runnable.run();
                    return null;
                }
            }, new BNWorkerConfig(3, 0));
        }
    }

    /**
     * Unlike postToMainTread, this always goes through the worker center, even when called on the
     * main thread, and the runnable runs no sooner than delayMillis later.
     */
    public static void postToMainTreadDelay(String tag, long delayMillis, final Runnable runnable) {
            BNWorkerCenter.getInstance().submitMainThreadTaskDelay(new BNWorkerNormalTask<String, String>(tag, null) {
                @Override
                protected String execute() {
                    if (runnable != null) runnable.run();
                    return null;
                }
            }, new BNWorkerConfig(3, 0), delayMillis);
    }
}
