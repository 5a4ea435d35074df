package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.NirvanaTask;

/**
 * A task run on a worker thread; with a queue token it runs in that token's serial queue.
 */
public abstract class ConcurrentTask extends NirvanaTask implements Runnable {
    private QueueToken queueToken;
    private volatile boolean cancelled;

    public void setQueueToken(QueueToken token) {
        this.queueToken = token;
    }

    public QueueToken getQueueToken() {
        return queueToken;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
