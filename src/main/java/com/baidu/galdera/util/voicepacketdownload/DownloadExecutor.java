package com.baidu.galdera.util.voicepacketdownload;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the voice packet download tasks of {@link DownloadManager} one at a time, in the order they
 * were started. A task still waiting can be taken out of the queue; {@link #stop()} drops the
 * waiting tasks and interrupts the running one, and the next task gets a fresh worker.
 */
public final class DownloadExecutor {

    private static ThreadPoolExecutor executor;

    private DownloadExecutor() {
    }

    private static synchronized ThreadPoolExecutor get() {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), r -> {
                        Thread t = new Thread(r, "voice-packet-download");
                        t.setDaemon(true);
                        return t;
                    });
        }
        return executor;
    }

    public static synchronized void execute(Runnable task) {
        get().execute(task);
    }

    /** @return true when the task was still waiting and has been removed (it will not run). */
    public static synchronized boolean removeTask(Runnable task) {
        return executor != null && executor.remove(task);
    }

    public static synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
