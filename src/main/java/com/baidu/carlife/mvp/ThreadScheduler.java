/*
 * Pairs a thread pool for background work with a Handler on the main looper for results. execute
 * submits a runnable to the pool and logs the current pool size. postSuccess, postError and
 * postCancel each post a single callback call to the main thread, where calls run in the order
 * posted. Every createInstance call builds a new pool and handler.
 */
package com.baidu.carlife.mvp;

import android.os.Handler;
import android.os.Looper;

import com.baidu.che.codriver.util.GalderaLogUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 该调度器运行线程池大小为5-10个线程
 */
public class ThreadScheduler {


    private static final int CORE_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 10;
    private static final int TIMEOUT = 60;

    private ThreadPoolExecutor executor;

    private Handler handler;

    public static ThreadScheduler createInstance(){
        return new ThreadScheduler();
    }

    private ThreadScheduler(){
        handler = new Handler(Looper.getMainLooper());
        // Threads above the core count end after 60 idle seconds, and the work queue has no
        // capacity limit.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, TIMEOUT, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public <R> void postSuccess(final R result, final Task2.TaskCallback<R> callback){
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public <R> void postError(final Task2.TaskCallback<R> callback){
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }

    public <R> void postCancel(final Task2.TaskCallback<R> callback){
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }

    public void execute(final Runnable runnable){
        // submit wraps the runnable in a Future that is not kept, so an exception thrown by the
        // runnable is captured in that Future instead of reaching the thread's uncaught-exception
        // handler.
        executor.submit(runnable);
        GalderaLogUtil.d("TaskScheduler", "getPoolSize = " + executor.getPoolSize());
    }
}
