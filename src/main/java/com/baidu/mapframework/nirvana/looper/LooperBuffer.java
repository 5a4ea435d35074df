/*
 * Queues runnables and runs them in time-boxed batches, holding them back while an animation is
 * marked active. When disabled, each runnable runs at once on the caller's thread. Leftover work
 * is handed to looper tasks, with at most three pending at a time. A main-thread poll ends the
 * animation state after a timeout, so buffered jobs resume even without stopAnim.
 */
package com.baidu.mapframework.nirvana.looper;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.LinkedList;

public class LooperBuffer {

    private static final String TAG = "LooperBuffer";

    private final boolean enable;

    private final LinkedList<Runnable> buffer;

    private static final long BUFFER_CHECK_INTERVAL = 100;
    private static final long BUFFER_TIME_OUT = 800;
    /**
     * Counts trigger tasks that are scheduled but not yet started; trigger adds none once it
     * reaches 3.
     */
    private volatile int triggerSize = 0;

    private volatile boolean isAnim;

    private Handler timeoutHandler = new Handler(Looper.getMainLooper());

    private long bufferStartTime = 0;

    private static final long LOOPER_BATCH = 16;

    public LooperBuffer(boolean enable) {
        this.enable = enable;
        isAnim = false;
        buffer = new LinkedList<>();
    }

    /**
     * While animating, jobs only queue up; otherwise the queue is drained at once on this thread,
     * older buffered jobs first.
     */
    public void run(Runnable runnable) {
        if (!enable) {
            runnable.run();
            return;
        }

        addJob(runnable);
        if (!isAnim) {
            runJob();
        }
    }

    private void addJob(Runnable runnable) {
        synchronized (buffer) {
            buffer.addLast(runnable);
        }
    }

    /**
     * A batch stops taking jobs after LOOPER_BATCH (16) ms, but a job already started runs to
     * completion, so a batch can overrun.
     */
    private void runJob() {
        synchronized (buffer) {
            long start = System.currentTimeMillis();
            while (!buffer.isEmpty() && (System.currentTimeMillis() - start) < LOOPER_BATCH) {
                Runnable run = buffer.removeFirst();
                run.run();
            }
        }

        if (!buffer.isEmpty()) {
            trigger();
        }
    }

    public synchronized void startAnim() {
        isAnim = true;
        postCheckTimeout();
    }

    public synchronized void stopAnim() {
        isAnim = false;
        resetCheckTimeout();
        trigger();
    }

    /**
     * With three triggers pending, a fourth call returns at once, and the pending tasks still
     * drain the queue.
     */
    private synchronized void trigger() {
        if (triggerSize >= 3) {
            return;
        }
        triggerSize++;
        LooperManager.executeTask(Module.BASE_FRAMEWORK_MODULE, new LooperTask() {
            @Override
            public void run() {
                // Decremented before draining, so a drain that leaves work can schedule a
                // follow-up.
                synchronized (LooperBuffer.this) {
                    triggerSize--;
                }
                runJob();
            }
        }, ScheduleConfig.forData());
    }

    /**
     * Keeps the first start time across repeated polls, so the timeout counts from when buffering
     * began.
     */
    private synchronized void postCheckTimeout() {
        if (bufferStartTime == 0) {
            bufferStartTime = System.currentTimeMillis();
        }

        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!doCheckTimeout()) {
                    postCheckTimeout();
                }
            }
        }, BUFFER_CHECK_INTERVAL);
    }

    private synchronized boolean doCheckTimeout() {
        // Returning true ends polling once the animation has stopped. A forced stopAnim also ends
        // polling here.
        if (!isAnim || bufferStartTime == 0) {
            return true;
        }

        // With checks every 100 ms, the 800 ms limit is passed on about the ninth check.
        if (System.currentTimeMillis() - bufferStartTime > BUFFER_TIME_OUT) {
            stopAnim();
            return true;
        }
        return false;
    }

    private synchronized void resetCheckTimeout() {
        bufferStartTime = 0;
    }

}
