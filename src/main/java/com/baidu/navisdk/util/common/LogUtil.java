package com.baidu.navisdk.util.common;

import android.util.Log;
import android.view.View;

import java.util.List;

/** Logger of the navigation SDK: tagged lines to logcat while LOGGABLE is on. */
public class LogUtil {
    public static boolean LOGGABLE = true;

    public static void e(String tag, String msg) {
        if (LOGGABLE) {
            Log.e(tag == null ? "" : tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (LOGGABLE) {
            Log.d(tag == null ? "" : tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object... parts) {
        if (LOGGABLE) {
            StringBuilder sb = new StringBuilder();
            for (Object o : parts) {
                sb.append(o);
            }
            Log.d(tag == null ? "" : tag, sb.toString());
        }
    }

    public static void f(String tag, String msg) {
        e(tag, msg);
    }

    public static void printException(String tag, Throwable e) {
        if (LOGGABLE) {
            Log.e(tag == null ? "" : tag, "exception", e);
        }
    }

    public static void printList(String tag, String method, String name, List<?> list) {
        if (LOGGABLE) {
            e(tag, method + " " + name + " = " + list);
        }
    }

    public static void printViewList(String tag, String method, String name, List<? extends View> views) {
        if (LOGGABLE) {
            e(tag, method + " " + name + " size = " + (views == null ? 0 : views.size()));
        }
    }

    public static String getCallStack() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement el : new Throwable().getStackTrace()) {
            sb.append(el).append('\n');
        }
        return sb.toString();
    }

    public static void printCallStatck() {
        if (LOGGABLE) {
            Log.d("CallStack", getCallStack());
        }
    }
}
