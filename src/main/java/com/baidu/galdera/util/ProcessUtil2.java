package com.baidu.galdera.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.baidu.galdera.core.GaldeRaContext;

import java.util.List;

/** The app's own processes. */
public class ProcessUtil2 {

    /**
     * Ends the mini-app processes (this app's ":swan0"/":swan1" processes, see SwanAppProcessInfo), as the screens
     * do when driving starts and a mini app may not stay open.
     */
    public static void killSwanProcesses() {
        Context context = GaldeRaContext.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes == null) {
            return;
        }
        String prefix = context.getPackageName() + ":swan";
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName != null && info.processName.startsWith(prefix) && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
    }
}
