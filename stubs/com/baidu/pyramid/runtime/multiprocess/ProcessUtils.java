package com.baidu.pyramid.runtime.multiprocess;

import android.app.Application;

import com.baidu.searchbox.common.runtime.AppRuntime;

/** Stand-in for the component framework's process helper: this process's name (else the package name). */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName() {
        String name = Application.getProcessName();
        return name != null ? name : AppRuntime.getAppContext().getPackageName();
    }
}
