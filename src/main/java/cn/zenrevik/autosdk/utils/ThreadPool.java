/*
 * Runs tasks on Worker threads, reusing one parked in the static workers stack, which workers
 * refill themselves. poolSize changes only under the workers lock.
 */
package cn.zenrevik.autosdk.utils;

public final class ThreadPool {
    static volatile int poolSize;
    static Worker[] workers = new Worker[5];

    public static void execute(final Runnable runnable) {
        final int priority = LoadPriority.NET;
        obtainWorker().setTask(runnable);
    }

    // reuses an idle worker from the pool, or creates a new one
    private static Worker obtainWorker() {
        if (poolSize == 0) {
            return new Worker((byte) 0);
        }
        synchronized (workers) {
            // Rechecked because another caller may take the last worker after the unlocked read.
            if (poolSize == 0) {
                return new Worker((byte) 0);
            }
            final Worker worker = workers[--poolSize];
            workers[poolSize] = null;
            return worker;
        }
    }
}
