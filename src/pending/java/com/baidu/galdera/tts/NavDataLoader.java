/*
 * Builds the path of the navigation data directory on the calling thread, then creates and
 * initializes the navigation engine on a cached executor thread. initNavData returns at once and
 * gives no signal when initialization finishes.
 */
package com.baidu.galdera.tts;

import com.baidu.baidunavis.engine.NavEngineController;
import com.baidu.baidunavis.NavController;
import com.baidu.galdera.core.AppContext;
import com.baidu.platform.basic.BMExecutorsManager;

import java.io.File;

public class NavDataLoader {

    /**
     * 在后台线程初始化导航引擎数据
     */
    public static void initNavData() {
        // The path is the controller root path plus "bnav". For example, a root of "/data/app"
        // gives "/data/app/bnav".
        final String navDir = NavController.getInstance().getRootPath() + File.separator + "bnav";

        BMExecutorsManager.CACHED_EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                // createInstance runs first so that getInstance returns the engine that initEngine
                // then sets up.
                NavEngineController.createInstance();
                NavEngineController.getInstance().initEngine(AppContext.getInstance(), navDir);
            }
        });
    }

}
