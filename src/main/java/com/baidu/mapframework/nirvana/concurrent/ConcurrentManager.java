package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.NirvanaExecutors;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.concurrent.TimeUnit;

/**
 * Runs concurrent tasks on the framework's worker threads.
 */
public final class ConcurrentManager {
    private ConcurrentManager() {
    }

    public static void executeTask(Module module, final ConcurrentTask task, ScheduleConfig config) {
        if (task == null) {
            return;
        }
        Runnable body = wrap(task);
        QueueToken token = task.getQueueToken();
        if (token != null) {
            token.runner.execute(body);
        } else {
            NirvanaExecutors.defaultThreadPool().execute(body);
        }
    }

    public static void scheduleTask(Module module, final ScheduleTask task, ScheduleConfig config) {
        if (task == null) {
            return;
        }
        final Runnable body = wrap(task);
        final QueueToken token = task.getQueueToken();
        NirvanaExecutors.scheduledThreadPool().schedule(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    token.runner.execute(body);
                } else {
                    NirvanaExecutors.defaultThreadPool().execute(body);
                }
            }
        }, task.getDelay(), TimeUnit.MILLISECONDS);
    }

    public static QueueToken obtainTaskQueue(Module module) {
        return new QueueToken(module);
    }

    private static Runnable wrap(final ConcurrentTask task) {
        return new Runnable() {
            @Override
            public void run() {
                if (task.isCancelled()) {
                    return;
                }
                NirvanaExecutors.runGuarded("ConcurrentManager", task, task);
            }
        };
    }
}
