package com.baidu.duer.dcs.util.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the DuerOS SDK's named worker pool with a cap on concurrent calls.
 */
public class AsyncCaller {
    private final ThreadPoolExecutor executor;

    public AsyncCaller(final String name) {
        executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                r -> new Thread(r, name));
        executor.allowCoreThreadTimeOut(true);
    }

    public void setMaxCalls(int maxCalls) {
        executor.setMaximumPoolSize(Math.max(maxCalls, executor.getCorePoolSize()));
        executor.setCorePoolSize(maxCalls);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }
}
