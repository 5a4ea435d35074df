/*
 * Runs the app's startup work from the host Application callbacks. attachBaseContext stores the
 * Application and sets up the app context and the voice environment. onCreate then calls init,
 * which starts process control, adapters, services, image loading, navigation, modules, version
 * control and voice, and registers a broadcast receiver last. The car service, the game SDK
 * bridges, account init, preloading, push upload and Fresco start only when ProcessUtils reports
 * the main process; the other steps run in every process. registerBrocast reads the stored
 * Application, so attachBaseContext must run before onCreate.
 */
package com.baidu.iov.aiapps.core;

import android.app.Application;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.iov.aiapp.adapter.AppLifecycleCallback;
import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.VersionControlManager;
import com.baidu.iov.aiapps.common.util.CommonUtils;
import com.baidu.iov.aiapps.core.gamebox.SdkInitializer;
import com.baidu.iov.aiapps.push.PushUploadRequest;
import com.baidu.iov.aiapps.voice.AppVoiceBridge;
import com.baidu.iov.voice.VoiceEnvironment;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.searchbox.process.ipc.util.ProcessUtils;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.iov.skin.SkinManager2;
import com.weltedex.aiapps.miniappimpl.config.IOVConfigHolder;
import com.baidu.swan.facade.broadcast.SwanAppVersionBroadcast;
import com.baidu.swan.facade.init.SwanAppInitHelper;
import com.baidu.swan.quick.provider.ProviderRegistry;
import com.baidu.swan.quick.pkg.process.SwanProcessController;
import com.baidu.swan.quick.pkg.preload.PreloadController;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 应用业务逻辑入口
 */
@Keep
@Service
@Singleton
public class AppCore implements AppLifecycleCallback {

    /**
     * Set only by attachBaseContext and null until then; getApplication returns it and
     * registerBrocast registers the receiver on it.
     */
    private Application application;

    @Override
    public void attachBaseContext(Application application) {
        this.application = application;
        // Keeps its place before the next line, which hands AppContextProvider.getAppContext() to
        // VoiceEnvironment.init.
        SwanAppInitHelper.initContext(application);
        VoiceEnvironment.init(AppContextProvider.getAppContext(), new AppVoiceBridge());
    }

    @Override
    public void onCreate(Application application) {
        initStetho();
        init(application);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    public Application getApplication() {
        return application;
    }

    /**
     * Steps run in a fixed order with no exception handling here, so an exception from any step
     * skips every step after it, including the receiver registration at the end.
     */
    private void init(Application application) {
        SwanProcessController.getInstance().init(application);
        // The car service here, and the game SDK bridges, account init, preloading and push upload
        // below, start only in the main process.
        if (ProcessUtils.isMainProcess()) {
            ServiceProvider.provideCarService().init(application);
        }

        // Every process attaches a context to the account adapter, but only the main process calls
        // its init(application) below.
        AdapterInjector.getAccountAdapter().attachContext(AppContextProvider.getAppContext());
        CommonUtils.getInstance().init(AppContextProvider.getAppContext());
        if (ProcessUtils.isMainProcess()) {
            SdkInitializer.init();
            AdapterInjector.getAccountAdapter().init(application);
            //预制包加载
            PreloadController.getInstance().init(application);

            PushUploadRequest.initialize(application);
        }

        // 初始化Fresco
        if (ProcessUtils.isMainProcess() && !Fresco.hasBeenInitialized()) {
            // The hasBeenInitialized check keeps Fresco from being initialized a second time if it
            // was already set up.
            Fresco.initialize(AppContextProvider.getAppContext());
        }

        // The navigation provider starts only when the IOV config asks to use its map.
        if (IOVConfigHolder.getIovConfig().isUseIovMap()) {
            ProviderRegistry.getNaviProvider().init();
        }
        SwanAppInitHelper.initModules(application);

        // Account, stat and skin setup runs in every process, after initModules and before version
        // control and voice.
        initImpl(application);
        // 初始化App版本控制模块
        VersionControlManager.getInstance().init(application);
        ServiceProvider.provideVoice().init();

        // Relies on the application field set by attachBaseContext.
        registerBrocast();
    }

    /**
     * Each call creates a new SwanAppVersionBroadcast and registers it on the stored Application
     * for this one action; init calls it once.
     */
    private void registerBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        SwanAppVersionBroadcast swanAppVersionBroadcast = new SwanAppVersionBroadcast();
        intentFilter.addAction("com.baidu.swan.facade.broadcast.GetAppVersionBroadcastReceiver");
        application.registerReceiver(swanAppVersionBroadcast, intentFilter);
        Log.d("AppCore", "registerReceiver SwanAppVersionBroadcast");
    }

    private void initImpl(Application application) {
        ServiceProvider.provideAccountService().init(application);
        ServiceProvider.provideStatService().init(application);
        SkinManager2.getInstance().init();
    }

    private void initStetho() {
    }
}
