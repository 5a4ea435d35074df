/*
 * A thread that runs its task, then parks itself in ThreadPool.workers and waits for setTask to
 * hand it another. It ends when five workers are already parked or when it is interrupted while
 * waiting.
 */
package cn.zenrevik.autosdk.utils;

import android.os.Process;

final class Worker extends Thread {
    private volatile int priority;
    private volatile boolean running;
    private volatile Runnable task;

    private Worker() {
    }

    Worker(final byte unused) {
        this();
    }

    /**
     * The first call starts the thread. Later calls reach workers taken from the pool, which sit
     * in wait(), so notify wakes them after the new task is stored.
     */
    public final void setTask(final Runnable task) {
        this.task = task;
        priority = 0;
        if (!running) {
            start();
            running = true;
            return;
        }
        synchronized (this) {
            notify();
        }
    }

    @Override
    public final void run() {
        while (true) {
            Process.setThreadPriority(priority);
            task.run();
            if (ThreadPool.poolSize >= 5) {
                running = false;
                return;
            }
            // park this worker in the pool until it gets a new task
            synchronized (this) {
                // Holding this worker's lock until wait() releases it keeps setTask's notify from
                // arriving before the wait, so no wake-up is lost.
                synchronized (ThreadPool.workers) {
                    if (ThreadPool.poolSize < 5) {
                        ThreadPool.workers[ThreadPool.poolSize] = this;
                        ++ThreadPool.poolSize;
                    } else {
                        running = false;
                        return;
                    }
                }
                try {
                    wait();
                } catch (final InterruptedException e) {
                    // Interruption ends the thread and takes it back out of the pool.
                    synchronized (ThreadPool.workers) {
                        for (int i = 0; i < ThreadPool.poolSize; ++i) {
                            if (ThreadPool.workers[i] == this) {
                                --ThreadPool.poolSize;
                                // Moves the last parked worker into slot i. With three parked and
                                // this one at index 0, the worker at index 2 moves to 0 and
                                // poolSize becomes 2.
                                ThreadPool.workers[i] = ThreadPool.workers[ThreadPool.poolSize];
                                ThreadPool.workers[ThreadPool.poolSize] = null;
                                break;
                            }
                        }
                    }
                    running = false;
                    return;
                }
            }
        }
    }
}
