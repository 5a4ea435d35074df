/*
 * An Application subclass that brings up the native map engine, the local storage settings, the
 * navigation settings and location in a fixed sequence at process start. It keeps itself in a
 * static field for code without a Context.
 */
package com.baidu.galdera;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comjni.engine.NAEngine;

public class DemoApp extends Application {
    private static Application instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded when the initialisation below runs.
        MultiDex.install(this);

        MLog.setDebug(true);
        JNIInitializer.setContext(this);

        JNIInitializer.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned in onCreate, so getInstance returns null if called before then.
        instance = this;
        GaldeRaContext.init(this);

        JNIInitializer.initEngine();

        // 初始化本地存储模块
        StorageSettings.getInstance().initialize(this);
        JNIInitializer.initEngineResource();
        NAEngine.startSocketProc();

        BNSettingManager.init(this);
        BNSettingManager.setShowJavaLog(true);
        BNSettingManager.setShowNativeLog(true);

        MapViewFactory.getInstance().preCreateMapViewInstance();


        BNSysLocationManager.getInstance().init(this);
        BNSysLocationManager.getInstance().startNaviLocate(this);
    }

    public static Application getInstance() {
        return instance;
    }
}
