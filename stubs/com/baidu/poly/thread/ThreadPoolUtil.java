// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): its worker pool.
package com.baidu.poly.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolUtil {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPoolUtil() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
