// Stand-in for the mini-app SDK's process utility (outside code): which process this is. The main process is the
// one named after the app's package.
package com.baidu.searchbox.process.ipc.util;

import android.app.Application;

import com.baidu.swan.apps.context.AppContextProvider;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getCurProcessName() {
        String name = Application.getProcessName();
        return name != null ? name : AppContextProvider.getAppContext().getPackageName();
    }

    public static boolean isMainProcess() {
        return getCurProcessName().equals(AppContextProvider.getAppContext().getPackageName());
    }
}
