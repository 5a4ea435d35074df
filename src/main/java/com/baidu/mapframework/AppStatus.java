package com.baidu.mapframework;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.baidu.platform.comapi.JNIInitializer;

import java.util.List;

/** Whether the app is the one the user sees now. */
public enum AppStatus {
    FORGROUND,
    BACKGROUND;

    public static AppStatus get() {
        Context context = JNIInitializer.getCachedContext();
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pid == Process.myPid() || context.getPackageName().equals(p.processName)) {
                    return p.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            ? FORGROUND : BACKGROUND;
                }
            }
        }
        return BACKGROUND;
    }
}
