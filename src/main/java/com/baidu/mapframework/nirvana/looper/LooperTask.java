package com.baidu.mapframework.nirvana.looper;

/**
 * A task run on the main looper, optionally after a delay in milliseconds.
 */
public abstract class LooperTask extends BaseLooperTask {
    private final long delay;

    public LooperTask() {
        this(0);
    }

    public LooperTask(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
