/*
 * Answers whether the current app is in front of the user, using ActivityManager for running
 * processes or tasks and KeyguardManager with PowerManager for screen state. Each method is static
 * and independent, takes a Context, and gives its negative answer for a null Context, which is
 * true for isAppInBackground and false for all others. The two importance checks look for a
 * process whose name equals the package name, return on the first match, and never inspect later
 * entries.
 */
package com.baidu.im.frame.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import java.util.List;

/**
 * App后台熟悉控制
 */
public class AppStateUtil2 {

    /**
     * 是否在程序后台
     */
    public static boolean isAppInBackground(Context context) {
        // A null context falls through to the final return true, so an unknown state is reported
        // as background.
        if (context != null) {
            String pkNme = context.getPackageName();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            // With no process list from the system the app counts as in background, the opposite
            // default from isAppInForeground.
            if (null == runningAppProcesses) {
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                // Only the first process whose name equals the package name decides the result, by
                // comparing its importance with the two front-facing levels.
                if (processInfo.processName.equals(pkNme)) {//如果app的 processInfo.importance 是 RunningAppProcessInfo.IMPORTANCE_FOREGROUND 也说明在前台
                    // A process at IMPORTANCE_VISIBLE therefore returns false, the same as
                    // IMPORTANCE_FOREGROUND, and any other importance level returns true.
                    if (processInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && processInfo.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        return true;

                    } else {
                        return false;
                    }
                }
            }
        }
        // Reached on a null context or when no running process carries the package name.
        return true;
    }

    /**
     * 是否在程序前台
     */
    public static boolean isAppInForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = context.getPackageName();
            List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // For a matched process this is the exact negation of isAppInBackground, but a null
            // context, a null list or no matching process all give false here rather than true.
            if (processes == null) {
                return false;
            }
            for (RunningAppProcessInfo app : processes) {
                if (app.processName.equals(packageName)) {
                    if (app.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || app.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /*
    * 判断进程是否为顶级进程（只检查列表中的第一个进程） */
    public static boolean isTopProcess(Context ctx) {
        if (ctx != null) {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = ctx.getPackageName();
            List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            // The loop returns on its first iteration, so only the head of the list is compared,
            // and an empty list falls through to false.
            for (RunningAppProcessInfo app : processes) {
                if (app.processName.equals(packageName)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前running的actvity是否属于此app
     */
    public static boolean isTopActivityOfApp(Context ctx) {
        if (ctx != null) {
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            try {
                // Only one task is requested, so the check compares the package of that task's top
                // activity.
                List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
                if (list.size() > 0 && ctx.getPackageName().equals(list.get(0).topActivity.getPackageName())) {
                    return true;
                }
            } catch (SecurityException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 屏幕是否能交互
     */
    public static boolean isScreenInteractive(Context context) {
        if (context != null) {
            // Both flags are declared before the try so that their defaults survive an exception
            // in either service call.
            boolean isLocked = false;
            boolean isPowered = false;
            try {
                KeyguardManager localKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                isLocked = localKeyguardManager.inKeyguardRestrictedInputMode();
                PowerManager localPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                isPowered = localPowerManager.isScreenOn();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Interactive only when the keyguard is off and the screen is on. If a service call
            // throws, the screen flag stays false and the result is false.
            if (isLocked==false && isPowered==true) {
                return true;
            }
            return false;
        }
        return false;
    }

}
