package com.baidu.carlife.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared threads: a pool for work off the main thread, a background pool, a scheduled pool, the main
 * thread as an executor, and a scheduler on its own handler thread for delayed or repeated tasks.
 */
public class ThreadManager implements Executor {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final ThreadPoolExecutor executor;
    private final ThreadPoolExecutor backgroundExecutor;
    private final ScheduledExecutorService scheduledExecutor;
    private final MainExecutor mainExecutor = new MainExecutor();
    private volatile Scheduler scheduler;

    private ThreadManager() {
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = new ThreadPoolExecutor(cores, cores * 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory("galdera-work"));
        executor.allowCoreThreadTimeOut(true);
        backgroundExecutor = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory("galdera-bg"));
        backgroundExecutor.allowCoreThreadTimeOut(true);
        scheduledExecutor = Executors.newScheduledThreadPool(1, factory("galdera-sched"));
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public static ThreadManager get() {
        return INSTANCE;
    }

    public static ThreadManager getDefault() {
        return INSTANCE;
    }

    public static ThreadManager getThreadPool() {
        return INSTANCE;
    }

    /** Runs the task on the general pool (callers use the manager itself as the pool: getThreadPool().execute). */
    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** The general pool (a ThreadPoolExecutor: callers read its queue). */
    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getWorkExecutor() {
        return executor;
    }

    public ExecutorService getTaskExecutor() {
        return executor;
    }

    public ExecutorService getIoExecutor() {
        return executor;
    }

    public ExecutorService getNetworkExecutor() {
        return executor;
    }

    public ExecutorService getRequestExecutor() {
        return executor;
    }

    public ExecutorService getImageExecutor() {
        return executor;
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    /** Runs tasks on the main thread. */
    public MainExecutor getMainExecutor() {
        return mainExecutor;
    }

    public MainExecutor getUiExecutor() {
        return mainExecutor;
    }

    public Handler getHandler() {
        return mainExecutor.handler;
    }

    public Handler getMainHandler() {
        return mainExecutor.handler;
    }

    public Handler getUiHandler() {
        return mainExecutor.handler;
    }

    public Handler getMainScheduler() {
        return mainExecutor.handler;
    }

    /** A handler on its own thread for delayed tasks; created on first use. */
    public Scheduler getScheduler() {
        if (scheduler == null) {
            synchronized (this) {
                if (scheduler == null) {
                    HandlerThread thread = new HandlerThread("galdera-scheduler");
                    thread.start();
                    scheduler = new Scheduler(thread.getLooper());
                }
            }
        }
        return scheduler;
    }

    /** The main thread as an executor. */
    public static class MainExecutor implements java.util.concurrent.Executor {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }

        public void executeDelayed(Runnable command, long delayMillis) {
            handler.postDelayed(command, delayMillis);
        }

        /** Queues the task on the main thread (never runs it at once). */
        public void post(Runnable command) {
            handler.post(command);
        }

        public void postDelayed(Runnable command, long delayMillis) {
            executeDelayed(command, delayMillis);
        }

        public void cancel(Runnable command) {
            remove(command);
        }

        public void remove(Runnable command) {
            handler.removeCallbacks(command);
        }
    }

    /** Runs tasks after a delay on the scheduler thread. */
    public static class Scheduler extends Handler {
        Scheduler(Looper looper) {
            super(looper);
        }

        public void schedule(Runnable task, long delayMillis) {
            postDelayed(task, delayMillis);
        }

        public void cancel(Runnable task) {
            removeCallbacks(task);
        }
    }
}
