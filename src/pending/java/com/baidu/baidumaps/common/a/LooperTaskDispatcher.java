/*
 * Static helpers that run work in two ways. postDiscrete hands tasks to one shared discrete looper
 * queue made for the base framework module, and postAsync posts runnables to a lazily started
 * HandlerThread. initWorker has to run before postAsync, because workerHandler stays null until
 * then.
 */
package com.baidu.baidumaps.common.a;

import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.mapframework.nirvana.looper.DiscreteLooperTask;
import com.baidu.mapframework.nirvana.looper.DiscreteQueueToken;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.carlife.core.LogUtil2;

public class LooperTaskDispatcher {

    private static final String logTag = "com.baidu.baidumaps.common.a.b";
    /**
     * The queue is created once, when the class loads; disposeQueue destroys it, and nothing here
     * creates a new one.
     */
    private static final DiscreteQueueToken discreteQueue = LooperManager.createDiscreteQueue(Module.BASE_FRAMEWORK_MODULE);

    private static boolean workerStarted;
    private static HandlerThread workerThread;
    private static Handler workerHandler;

    public static void postDiscrete(Module module, ScheduleConfig config, DiscreteLooperTask task) {
        LogUtil2.debug(logTag, "post");
        LooperManager.executeTaskDiscreted(module, discreteQueue, task, config);
    }

    public static void disposeQueue() {
        LogUtil2.debug(logTag, "dispose");
        LooperManager.destroyDiscreteQueue(discreteQueue);
    }

    public static final void initWorker() {
        if (!workerStarted) {
            // The flag is set before the thread starts, so repeated calls keep the first thread
            // and handler.
            workerStarted = true;
            workerThread = new HandlerThread("Handler Thread");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    public static void postAsync(Runnable task) {
        LogUtil2.debug(logTag, "async");
        workerHandler.post(task);
    }


}
