package com.baidu.navisdk.util.worker;

/** A task run once by BNWorkerCenter, on the main thread or a worker thread. */
public abstract class BNWorkerNormalTask<K, T> extends BNWorkerTask<K, T> {
    public BNWorkerNormalTask(String taskName, K inData) {
        super(taskName, inData);
    }
}
