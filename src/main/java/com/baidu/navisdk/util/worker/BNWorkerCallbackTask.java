package com.baidu.navisdk.util.worker;

/** A task run on a worker thread whose result is handed to callback(), on the main thread when asked. */
public abstract class BNWorkerCallbackTask<K, T> extends BNWorkerTask<K, T> {
    public BNWorkerCallbackTask(String taskName, K inData) {
        super(taskName, inData);
    }

    public abstract void callback(T result);

    public boolean notifyOnMainThread() {
        return false;
    }
}
