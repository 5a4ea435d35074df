/*
 * Both init methods load NavEngine's native library and initialize the engine with a directory
 * named bnav under the current storage's data path. The async variant computes that path on the
 * calling thread, then runs loading and init as a task of the voice module with the data schedule
 * config; the sync variant does the same steps on the caller's thread. shutdown hands off to
 * NavEngine.destory.
 */
package com.baidu.mapframework.tts;

import android.content.Context;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.io.File;

public class TTSInitializer {
    public static void initTTSModuleAsync(Context context) {
        // Copied to a final local so the anonymous task can capture it.
        final Context mcontext = context;
        final String sdcardAPPPath = StorageSettings.getInstance()
                .getCurrentStorage().getDataPath()
                + File.separator + "bnav";
        ConcurrentManager.executeTask(
            Module.VOICE_MODULE, new ConcurrentTask() {
                @Override
                public void run() {
                    NavEngine.loadLibrary();
                    NavEngine.getInstance().init(mcontext,
                        sdcardAPPPath);
                }
            }, ScheduleConfig.forData());
    }
    
    public static void initTTSModuleSync(Context context) {
        String sdcardAPPPath = StorageSettings.getInstance()
                .getCurrentStorage().getDataPath()
                + File.separator + "bnav";
        NavEngine.loadLibrary();
        NavEngine.getInstance().init(context,  sdcardAPPPath);
    }

    /** Ends the module: the engine stops and is dropped until the next init. */
    public static void shutdown(Context context) {
        NavEngine.destory();
    }
 }
