package com.baidu.navisdk.util.worker;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the SDK's tasks: on the main looper, on a pool, or one after another in a queue. */
public class BNWorkerCenter extends BNWorkerCenterAbs {
    private static volatile BNWorkerCenter sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService mPool = Executors.newScheduledThreadPool(3);
    private final ExecutorService mQueue = Executors.newSingleThreadExecutor();
    private final Map<BNWorkerTask<?, ?>, Future<?>> mFutures = new ConcurrentHashMap<>();

    public static BNWorkerCenter getInstance() {
        if (sInstance == null) {
            synchronized (BNWorkerCenter.class) {
                if (sInstance == null) {
                    sInstance = new BNWorkerCenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public <K, T> void submitMainThreadTask(BNWorkerNormalTask<K, T> task, BNWorkerConfig config) {
        submitMainThreadTaskDelay(task, config, 0);
    }

    @Override
    public <K, T> void submitMainThreadTaskDelay(BNWorkerNormalTask<K, T> task, BNWorkerConfig config, long delayMs) {
        if (task == null) {
            return;
        }
        task.cancelled = false;
        mMainHandler.postDelayed(task, Math.max(0, delayMs));
    }

    @Override
    public <K, T> void submitNormalTask(BNWorkerNormalTask<K, T> task, BNWorkerConfig config) {
        submitNormalTaskDelay(task, config, 0);
    }

    @Override
    public <K, T> void submitNormalTaskDelay(BNWorkerNormalTask<K, T> task, BNWorkerConfig config, long delayMs) {
        if (task == null) {
            return;
        }
        task.cancelled = false;
        FutureTask<Void> future = new FutureTask<Void>(wrap(task), null);
        mFutures.put(task, future);
        mPool.schedule(future, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
    }

    @Override
    public <K, T> void submitQueneTask(BNWorkerNormalTask<K, T> task, BNWorkerConfig config) {
        if (task == null) {
            return;
        }
        task.cancelled = false;
        FutureTask<Void> future = new FutureTask<Void>(wrap(task), null);
        mFutures.put(task, future);
        mQueue.execute(future);
    }

    @Override
    public <K, T> void submitCallbackTask(final BNWorkerCallbackTask<K, T> task, BNWorkerConfig config) {
        if (task == null) {
            return;
        }
        task.cancelled = false;
        FutureTask<Void> future = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                try {
                    if (task.cancelled) {
                        return;
                    }
                    final T result = task.execute();
                    if (task.cancelled) {
                        return;
                    }
                    if (task.notifyOnMainThread()) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!task.cancelled) {
                                    task.callback(result);
                                }
                            }
                        });
                    } else {
                        task.callback(result);
                    }
                } finally {
                    mFutures.remove(task);
                }
            }
        }, null);
        mFutures.put(task, future);
        mPool.execute(future);
    }

    private Runnable wrap(final BNWorkerTask<?, ?> task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    mFutures.remove(task);
                }
            }
        };
    }

    @Override
    public void cancelTask(BNWorkerTask<?, ?> task, boolean interrupt) {
        if (task == null) {
            return;
        }
        task.cancelled = true;
        mMainHandler.removeCallbacks(task);
        Future<?> f = mFutures.remove(task);
        if (f != null) {
            f.cancel(interrupt);
        }
    }

    @Override
    public void removeTask(BNWorkerTask<?, ?> task) {
        cancelTask(task, false);
    }
}
