package com.baidu.mapframework.commonlib.utils;

import android.app.Application;
import android.content.Context;

/**
 * Which process of the app this is: the main process carries the package's name.
 */
public class ProcessUtil {

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
