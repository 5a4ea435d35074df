// Stand-in for the mini-app SDK's elastic thread pool (outside code): named background tasks on a small pool.
package com.baidu.searchbox.elasticthread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ElasticExecutor {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "elastic");
        t.setDaemon(true);
        return t;
    });

    private ElasticExecutor() {
    }

    public static void execute(Runnable task, String name) {
        POOL.execute(task);
    }
}
