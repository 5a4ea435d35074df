package com.baidu.navisdk.util.worker;

/** The worker-thread service of the navigation SDK. */
public abstract class BNWorkerCenterAbs {
    public abstract <K, T> void submitMainThreadTask(BNWorkerNormalTask<K, T> task, BNWorkerConfig config);

    public abstract <K, T> void submitMainThreadTaskDelay(BNWorkerNormalTask<K, T> task, BNWorkerConfig config, long delayMs);

    public abstract <K, T> void submitNormalTask(BNWorkerNormalTask<K, T> task, BNWorkerConfig config);

    public abstract <K, T> void submitNormalTaskDelay(BNWorkerNormalTask<K, T> task, BNWorkerConfig config, long delayMs);

    public abstract <K, T> void submitQueneTask(BNWorkerNormalTask<K, T> task, BNWorkerConfig config);

    public abstract <K, T> void submitCallbackTask(BNWorkerCallbackTask<K, T> task, BNWorkerConfig config);

    public abstract void cancelTask(BNWorkerTask<?, ?> task, boolean interrupt);

    public abstract void removeTask(BNWorkerTask<?, ?> task);
}
