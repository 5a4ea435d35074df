/*
 * Helpers that check which thread is running and that schedule Runnables. Tasks for runOnUiThread
 * and runOnUiThreadDelayed are wrapped as LooperTasks and handed to LooperManager. They are also
 * recorded in mRunableMap, keyed by the runnable's hashCode, so removeCallbacks and
 * removeAllCallbacksAndMessages can cancel them before they run, and each task deletes its own
 * entry after running. invokeLater and invokeAndWait go to ConcurrentManager and the default
 * Nirvana thread pool instead, and are not tracked.
 */
package com.baidu.platform.comapi.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapframework.nirvana.NirvanaExecutors;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * An interface to correctly use of the UI thread.
 */
public class UiThreadUtil {

    @Nullable
    private static Handler sMainHandler;

    /**
     * Because the key is the hash code, two runnables with equal hash codes share one slot: the
     * later put replaces the earlier entry, and only the later task can then be cancelled.
     */
    private static ConcurrentHashMap<Integer, LooperTask> mRunableMap = new ConcurrentHashMap<>();

    public UiThreadUtil() {
    }

    /**
     * Returns true if we are currently running in the UI thread.
     */
    public static boolean isOnUiThread() {
        // Compares the main looper's thread with the current thread by identity.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Throws a {@link RuntimeException} if we are <b>not</b> running in the UI thread.
     */
    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            throw new RuntimeException("Expected to run on UI thread!");
        }
    }

    /**
     * Throws a {@link RuntimeException} if we <b>are</b> running in the UI thread.
     */
    public static void assertNotOnUiThread() {
        if (isOnUiThread()) {
            throw new RuntimeException("Expected to run on UI thread!");
        }
    }

    public static void runOnUiThread(final Runnable runnable) {

        LooperTask task = new LooperTask() {
            @Override
            public void run() {
                runnable.run();
                // The two-argument remove deletes the entry only while it still maps to this task,
                // so a newer task registered under the same hash code stays cancellable.
                mRunableMap.remove(runnable.hashCode(), this);
            }
        };
        // Registered before the handoff, so a removeCallbacks call made right after this method
        // returns can still find the task and cancel it.
        mRunableMap.put(runnable.hashCode(), task);
        LooperManager.executeTask(Module.UNFINISHED_MODULE,
                task,
                ScheduleConfig.forData());
    }

    public static void runOnUiThreadDelayed(final Runnable runnable, long delayedMs) {
        // The delay is passed to the LooperTask constructor rather than to executeTask.
        LooperTask task = new LooperTask(delayedMs) {
            @Override
            public void run() {
                runnable.run();
                mRunableMap.remove(runnable.hashCode(), this);
            }
        };
        mRunableMap.put(runnable.hashCode(), task);

        LooperManager.executeTask(Module.UNFINISHED_MODULE,
                task,
                ScheduleConfig.forData());
    }

    /**
     * Not recorded in mRunableMap, so removeCallbacks cannot cancel work posted here.
     */
    public static void invokeLater(@NonNull final Runnable task) {
        ConcurrentTask concurrentTask = new ConcurrentTask() {
            @Override
            public void run() {
                task.run();
            }
        };
        ConcurrentManager.executeTask(Module.UNFINISHED_MODULE,
                concurrentTask,
                ScheduleConfig.forData());
    }

    public static void invokeAndWait(@NonNull final Runnable runnable) throws InterruptedException,
            InvocationTargetException {
        // Blocks the caller until the runnable finishes on the pool. An exception thrown by the
        // runnable arrives as an ExecutionException and is rethrown wrapped in an
        // InvocationTargetException, while an interrupt during the wait propagates as
        // InterruptedException.
        Future<?> future = NirvanaExecutors.defaultThreadPool().submit(runnable);
        try {
            future.get();
        } catch (ExecutionException e) {
            throw new InvocationTargetException(e);
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        // A runnable that was never posted, or that has already run and removed itself, finds
        // nothing here, and the call does nothing.
        LooperTask task = mRunableMap.remove(runnable.hashCode());
        if (task != null) {
            task.cancel();
        }
    }

    public static void removeAllCallbacksAndMessages() {
        // iterate over a copy of the keys, the map is modified in the loop
        for (int i : new ArrayList<>(mRunableMap.keySet())) {
            // This can be null when the task finished and removed itself after the key snapshot
            // was taken.
            LooperTask task = mRunableMap.remove(i);
            if (task != null) {
                task.cancel();
            }
        }
    }
}
