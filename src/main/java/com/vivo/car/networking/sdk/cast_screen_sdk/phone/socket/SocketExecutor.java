/*
 * Runs posted Runnables one at a time on a single background HandlerThread. The thread is created
 * and started when the class is first initialised, and every caller shares it through a lazily
 * created singleton.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket;

import android.os.Handler;
import android.os.HandlerThread;

public class SocketExecutor {

    private static HandlerThread workerThread;
    private static Handler handler;

    static {
        workerThread = new HandlerThread("SocketWorkerThread");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    private SocketExecutor() {
    }

    /**
     * Queues r behind any earlier posted tasks on the shared looper and returns without waiting;
     * the boolean result of Handler.post is dropped.
     */
    public void post(Runnable r) {
        handler.post(r);
    }

    public static SocketExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        private static SocketExecutor INSTANCE = new SocketExecutor();
    }

}
