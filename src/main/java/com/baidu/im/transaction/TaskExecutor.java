/*
 * Runs transaction tasks on two lazily built thread pools, one for sends and one for acks. Each
 * pool is created on its first submit and again whenever it has been shut down. destroy shuts both
 * down, but a later submit simply builds a fresh pool.
 */
package com.baidu.im.transaction;

import com.baidu.im.frame.TransactionTask;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private ExecutorService sendExecutor = null;

    private ExecutorService ackExecutor = null;

    public void ensureSendExecutor() {
        if (sendExecutor == null || sendExecutor.isShutdown() || sendExecutor.isTerminated()) {
            // Because the queue is bounded at 1000, the pool grows past its single core thread
            // only once the queue is full, up to 1000 threads. Past that point, DiscardPolicy
            // drops new tasks silently.
            sendExecutor = new ThreadPoolExecutor(1, 1000, Integer.MAX_VALUE, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000), new ThreadPoolExecutor.DiscardPolicy());
        }
    }

    private void ensureAckExecutor() {
        if (ackExecutor == null || ackExecutor.isShutdown() || ackExecutor.isTerminated()) {
            // Ten core threads, with the same queue size, thread limit and discard behaviour as
            // the send pool.
            ackExecutor = new ThreadPoolExecutor(10, 1000, Integer.MAX_VALUE, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000), new ThreadPoolExecutor.DiscardPolicy());
        }
    }

    void submitSend(final TransactionTask task) {
        ensureSendExecutor();
        this.sendExecutor.execute(task);
    }

    void submitAck(final TransactionTask task) {
        ensureAckExecutor();
        this.ackExecutor.execute(task);
    }

    void destroy() {
        if (this.sendExecutor != null) {
            this.sendExecutor.shutdown();
        }

        if (this.ackExecutor != null) {
            this.ackExecutor.shutdown();
        }
    }
}
