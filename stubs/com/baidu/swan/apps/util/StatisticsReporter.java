// Stand-in for the mini-app runtime's statistics thread (the runtime is not here): tasks run one after
// another off the main thread.
package com.baidu.swan.apps.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StatisticsReporter {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private StatisticsReporter() {
    }

    public static void post(Runnable task, String name) {
        EXECUTOR.execute(task);
    }
}
