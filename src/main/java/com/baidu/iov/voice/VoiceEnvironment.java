/*
 * Holds the application and a main-looper handler for the voice module, and reports which process
 * the code is running in. init wires these in order. It stores the application and handler first,
 * because process checks and main-thread posts depend on them. It then installs the auth provider,
 * creates the host context in the voice process, and finally initializes VoiceManager.
 */
package com.baidu.iov.voice;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 全局参数获取，初始化等
 */
public class VoiceEnvironment {

    private static Application application;
    private static Handler mainHandler;


    public static void init(Application app, VoiceAuthProvider authProvider) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
        VoiceManager.getInstance().setAuthProvider(authProvider);
        if (isVoiceProcess()) {
            VoiceContextManager.getInstance().resetHostContext();
        }
        VoiceManager.getInstance().init(app);
    }


    public static void onDestory() {
        VoiceManager.getInstance().onAppDestroy();
    }

    public static Application getApplication() {
        return application;
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long timeInMills) {
        mainHandler.postDelayed(runnable, timeInMills);
    }

    public static boolean isSwanProcess() {
        String curProcess = getCurProcessName(getApplication());
        // This is a substring test, so any process whose name contains swan counts, and a null
        // name does not.
        return !TextUtils.isEmpty(curProcess) && curProcess.contains("swan");
    }

    public static boolean isVoiceProcess() {
        String curProcess = getCurProcessName(getApplication());
        // This is an exact match. A secondary process such as one ending in ":swan0" is not the
        // voice process, and neither is a failed lookup that returns null.
        if (TextUtils.equals(curProcess, "com.baidu.iov.aiapps")) {
            return true;
        }
        return false;
    }

    /**
     * Scans the running processes for the entry whose pid equals this one. Any exception during
     * the lookup is printed and null is returned, which is also the result when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        try {
            int pid = android.os.Process.myPid();

            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess != null && appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
