package com.baidu.galdera;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.platform.comapi.JNIInitializer;

import java.util.List;

/**
 * The app's Application. It keeps the instance for getInstance(), sets up the global contexts (AppContext,
 * GaldeRaContext, the map platform's JNIInitializer, the navigation SDK's BNContextManager, the co-driver's CoDriverUtil) in every process, and runs initOnMainProcess() in the main process only.
 */
public class BaiduNaviApplication extends Application {

    private static final String TAG = "BaiduNaviApplication";

    private static BaiduNaviApplication sInstance;

    /** True while a navigation screen is visible (set by the route guide screen). */
    public static boolean activityVisible;

    /** When this process started, in milliseconds. */
    public long mStatLaunchStartTime;

    private String curProcessName;

    public static BaiduNaviApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mStatLaunchStartTime = System.currentTimeMillis();
        AppContext.init(this);
        GaldeRaContext.init(this);
        JNIInitializer.setContext(this);
        BNContextManager.getInstance().setApplicationContext(this);
        CoDriverUtil.init(this);
        if (getPackageName().equals(getCurProcessName())) {
            initOnMainProcess();
        }
    }

    /** The start-up of the main process (the process named like the package). */
    protected void initOnMainProcess() {
        MusicDataManager.INSTANCE.init(this); // binds the music player service
        // the map engine, as the map platform's own application (DemoApp) starts it; until then its network
        // listener drops every change
        JNIInitializer.initEngine();
        JNIInitializer.initEngineResource();
        // the voice assistant's presenters, as the co-driver's own application makes them at its start
        PresenterManager.getInstance().init();
        CommonMsgReceiver.getInstance().init(); // the SDK's common messages reach the map, common and voice handlers
    }

    /** The name of the process this runs in. */
    public String getCurProcessName() {
        if (curProcessName != null) {
            return curProcessName;
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am != null ? am.getRunningAppProcesses() : null;
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    curProcessName = info.processName;
                    return curProcessName;
                }
            }
        }
        return getPackageName();
    }

    /**
     * Ends the app's process after its screens closed; while music plays in the background (musicScene) the
     * process stays.
     */
    public void exitApp(boolean musicScene) {
        if (!musicScene) {
            Process.killProcess(Process.myPid());
        }
    }
}
