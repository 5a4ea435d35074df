package com.baidu.mapframework.nirvana.looper;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapframework.nirvana.NirvanaExecutors;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs looper tasks on the main thread, after each task's delay; a cancelled task does not run.
 */
public final class LooperManager {
    /** How long an off-main caller waits for its task; a main thread busy longer than this is stuck. */
    private static final long WAIT_MS = 5000;
    private static Handler handler;

    private LooperManager() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void executeTask(Module module, final LooperTask task, ScheduleConfig config) {
        if (task == null) {
            return;
        }
        final Handler h = handler();
        final CountDownLatch done = new CountDownLatch(1);
        final Runnable body = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!task.isCancel()) {
                        NirvanaExecutors.runGuarded("LooperManager", task, task);
                    }
                } finally {
                    done.countDown();
                }
            }
        };
        task.setOnCancel(new Runnable() {
            @Override
            public void run() {
                h.removeCallbacks(body);
                done.countDown();
            }
        });
        if (task.getDelay() > 0) {
            h.postDelayed(body, task.getDelay());
        } else {
            h.post(body);
            // An off-main caller (SearcherImpl) reads what the task sets right after this returns.
            // The wait is bounded: a task the main thread never runs (its queue dropped, or the
            // main thread waiting on this caller) must not hold the caller's thread for good.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    done.await(WAIT_MS, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static DiscreteQueueToken createDiscreteQueue(Module module) {
        return new DiscreteQueueToken(module);
    }

    public static void executeTaskDiscreted(Module module, DiscreteQueueToken token, LooperTask task,
            ScheduleConfig config) {
        if (token == null || task == null) {
            return;
        }
        synchronized (token) {
            if (token.destroyed) {
                return;
            }
            token.tasks.addLast(task);
            if (!token.scheduled) {
                token.scheduled = true;
                handler().post(nextOf(token));
            }
        }
    }

    public static void destroyDiscreteQueue(DiscreteQueueToken token) {
        if (token == null) {
            return;
        }
        synchronized (token) {
            token.destroyed = true;
            token.tasks.clear();
        }
    }

    private static Runnable nextOf(final DiscreteQueueToken token) {
        return new Runnable() {
            @Override
            public void run() {
                LooperTask task;
                synchronized (token) {
                    task = token.tasks.pollFirst();
                    if (task == null || token.destroyed) {
                        token.scheduled = false;
                        return;
                    }
                }
                if (!task.isCancel()) {
                    NirvanaExecutors.runGuarded("LooperManager", task, task);
                }
                synchronized (token) {
                    if (token.tasks.isEmpty()) {
                        token.scheduled = false;
                    } else {
                        handler().post(this);
                    }
                }
            }
        };
    }
}
