package com.baidu.navisdk.util.worker;

/** A named piece of work with an input; execute() gives its result. */
public abstract class BNWorkerTask<K, T> implements Runnable {
    protected final String mTaskName;
    protected K inData;
    volatile boolean cancelled;

    public BNWorkerTask(String taskName, K inData) {
        this.mTaskName = taskName;
        this.inData = inData;
    }

    protected abstract T execute();

    public K getInData() {
        return inData;
    }

    public String getTaskName() {
        return mTaskName;
    }

    @Override
    public void run() {
        if (!cancelled) {
            execute();
        }
    }
}
