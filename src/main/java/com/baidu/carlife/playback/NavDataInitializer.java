/*
 * Prepares the navigation engine off the calling thread: init queues a task that lowers that
 * thread's priority, builds the data path, then calls NavEngine.prepare before initializing the
 * engine.
 */
package com.baidu.carlife.playback;

import android.os.Process;

import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.thread.ThreadManager;

import java.io.File;

public class NavDataInitializer {

    public NavDataInitializer() {
    }

    public static void init() {
        ThreadManager.getDefault().getExecutor().execute(() -> initDataPath());
    }

    private static void initDataPath() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // The engine's data directory is the bnav subfolder of the path NaviManager reports.
        String sdcardPath = NaviManager.getInstance().getDataPath() + File.separator + "bnav";
        NavEngine.prepare();
        NavEngine.getInstance().init(GaldeRaContext.getInstance(), sdcardPath);
    }
}
