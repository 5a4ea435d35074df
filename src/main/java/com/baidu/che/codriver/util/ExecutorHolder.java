package com.baidu.che.codriver.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The co-driver's shared background worker.
 */
public class ExecutorHolder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutorInstance() {
        return EXECUTOR;
    }
}
