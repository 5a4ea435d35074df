/*
 * Shared static thread pool that runs every log transaction submitted through execute().
 */
package com.baidu.hi.plugin.logcenter.transaction;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 该类描述：事物执行线程池。
 */
public class TransactionExecutor {

    private static ExecutorService executor;

    /**
     * 初始化执行器
     */
    private static void ensureExecutor(){
        // The pool is created lazily and recreated when it is missing or shut down, including
        // after finalize(). With one core thread, tasks queue up to 1000 before extra threads
        // start, up to 1000 threads. Past that limit, DiscardPolicy drops the task without an
        // exception. Idle extra threads effectively never expire.
        if(executor == null || executor.isShutdown() || executor.isTerminated()){
            // 最多1000个线程, 队列已满时丢弃新提交的任务
            executor = new ThreadPoolExecutor(1, 1000, Integer.MAX_VALUE, TimeUnit.SECONDS,
                                              new ArrayBlockingQueue(1000), new ThreadPoolExecutor.DiscardPolicy());
        }
    }

    /**
     * 执行事务
     * @param transaction 事务
     */
    static void execute(Runnable transaction){
        ensureExecutor();
        executor.execute(transaction);
    }

    @Override
    protected void finalize() throws Throwable {
        if(executor != null){
            executor.shutdown();
        }
        super.finalize();
    }
}
