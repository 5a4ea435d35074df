package com.baidu.carlife.arch.util;

import com.baidu.carlife.core.thread.ThreadManager;

import java.util.concurrent.Executor;

public class AppExecutors {
    /**
     * Holder idiom: class initialization builds the single instance lazily and thread-safely on
     * the first getInstance().
     */
    private static final class InstanceHolder {
        private static final AppExecutors INSTANCE = new AppExecutors();
    }

    public static AppExecutors getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final Executor backgroundExecutor;
    private final Executor networkExecutor;
    private final Executor mainExecutor;
    /** One thread: tasks run one after the other, in the order given. */
    private final Executor singleExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
    private final Executor vivoExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Each executor is read from ThreadManager once and kept for the life of this instance.
     */
    private AppExecutors() {
        backgroundExecutor = ThreadManager.getInstance().getBackgroundExecutor();
        networkExecutor = ThreadManager.getInstance().getNetworkExecutor();
        mainExecutor = ThreadManager.getInstance().getMainExecutor();
    }

    /** The handler delayed start-up tasks are posted to (VrModuleManager's service start): the app's main handler. */
    public android.os.Handler getTaskHandler() {
        return ThreadManager.getInstance().getHandler();
    }

    public void executeOnMainThread(Runnable r) {
        mainExecutor.execute(r);
    }

    public void runOnBackground(Runnable r) {
        backgroundExecutor.execute(r);
    }

    public java.util.concurrent.ScheduledExecutorService scheduledExecutor() {
        return ThreadManager.getInstance().getScheduledExecutor();
    }

    /** The main thread's executor (the Samsung cards and the mini apps' navigation post UI work to it). */
    public ThreadManager.MainExecutor getExecutor() {
        return ThreadManager.getInstance().getMainExecutor();
    }

    public Executor mainThread() {
        return mainExecutor;
    }

    public Executor getSingleExecutor() {
        return singleExecutor;
    }

    /** The car-link display events (a display came or went): one thread, in order. */
    public Executor getVivoExecutor() {
        return vivoExecutor;
    }

    public void runOnNetwork(Runnable r) {
        networkExecutor.execute(r);
    }
}
