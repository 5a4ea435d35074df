// Stand-in for the mini-app runtime's thread helper: named background tasks on the SDK's pool.
package com.baidu.swan.apps.util;

import com.baidu.searchbox.elasticthread.ElasticExecutor;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void postTask(Runnable task, String name) {
        ElasticExecutor.execute(task, name);
    }
}
