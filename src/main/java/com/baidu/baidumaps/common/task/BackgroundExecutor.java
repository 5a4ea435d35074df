/*
 * Offers two ways to run work away from the caller. post queues DiscreteLooperTasks on one shared
 * discrete queue through LooperManager, and postAsync hands Runnables to a HandlerThread that
 * start creates. start must run before postAsync, because workerHandler stays null until then;
 * dispose destroys the discrete queue.
 */
package com.baidu.baidumaps.common.task;

import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.mapframework.nirvana.looper.DiscreteLooperTask;
import com.baidu.mapframework.nirvana.looper.DiscreteQueueToken;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.util.MLog;

/**
 * 启动异步线程类(HandlerThread)
 */
public class BackgroundExecutor {
    private static final String TAG = "com.baidu.baidumaps.common.a.b";
    
    private static Handler workerHandler;

    private static HandlerThread handlerThread;

    private static boolean isStart = false;
    
    /**
     * Created once when the class loads, for the framework module, and shared by every post call
     * whatever module the caller passes.
     */
    private static final DiscreteQueueToken discreteQueue =
            LooperManager.createDiscreteQueue(Module.BASE_FRAMEWORK_MODULE);

    /**
     * 发送在某一时机某一线程中执行的消息队列
     */
    public static void post(Module module, ScheduleConfig scheduleConfig, final DiscreteLooperTask task) {
        MLog.d(TAG,"post");
        LooperManager.executeTaskDiscreted(module, discreteQueue, task, scheduleConfig);
    }
    
    public static void dispose() {
        MLog.d(TAG,"dispose");
        LooperManager.destroyDiscreteQueue(discreteQueue);
    }
    
    /**
     * Creates the thread and handler only on the first call; later calls keep the existing ones.
     */
    public final static void start() {
        if (!isStart) {
            isStart = true;
            handlerThread = new HandlerThread("Handler Thread");
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * 发送异步线程执行的消息队列
     */
    public static void postAsync(Runnable runnable) {
        MLog.d(TAG,"async");
        // Runnables run one at a time, in posting order, on the single handler thread.
        workerHandler.post(runnable);
    }

}
