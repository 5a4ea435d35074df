/*
 * Extends the navigation application so that, when the parent invokes its main-process setup hook,
 * five action processors are added to the shared MixActionDispatcher singleton.
 */
package com.baidu.galdera;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixActionDispatcher;
import com.baidu.carlife.core.mix.RemoteActionProcessorProxy;
import com.baidu.carlife.dcs.IntentActionProcessor;
import com.baidu.carlife.MixActionProcessor;
import com.baidu.carlife.music.MusicIntentHandler;
import com.baidu.navi.MapActionProcessor;

public class GaldeRaMixApplication extends BaiduNaviApplication {

    private static final String TAG = "GaldeRaMixApplication";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initOnMainProcess() {
        LogUtil2.debug(TAG, "GaldeRaMixApplication initOnMainProcess");
        // Parent setup runs before any registration, so whatever it initialises is in place first.
        super.initOnMainProcess();
        // Each line fetches the same dispatcher instance and registers one newly created
        // processor, in the order shown.
        MixActionDispatcher.getInstance().registerActionProcessor(new IntentActionProcessor());
        MixActionDispatcher.getInstance().registerActionProcessor(new MusicIntentHandler());
        MixActionDispatcher.getInstance().registerActionProcessor(new MapActionProcessor());
        MixActionDispatcher.getInstance().registerActionProcessor(new RemoteActionProcessorProxy());
        MixActionDispatcher.getInstance().registerActionProcessor(new MixActionProcessor());
    }
}
