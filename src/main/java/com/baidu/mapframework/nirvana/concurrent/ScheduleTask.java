package com.baidu.mapframework.nirvana.concurrent;

/**
 * A concurrent task run after a delay in milliseconds.
 */
public abstract class ScheduleTask extends ConcurrentTask {
    private final long delay;

    public ScheduleTask(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
