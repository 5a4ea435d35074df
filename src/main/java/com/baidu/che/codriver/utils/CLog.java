package com.baidu.che.codriver.utils;

import android.util.Log;

import com.baidu.carlife.core.LogUtil2;

/**
 * Tagged logging of the assistant's DuerOS classes, handed to the app's LogUtil2 (or to the printer init sets).
 */
public final class CLog {

    /** Where CLog's lines go. */
    public interface Printer {
        void print(int priority, String tag, String msg);
    }

    private static volatile Printer sPrinter;

    private CLog() {
    }

    public static void init(Printer printer) {
        sPrinter = printer;
    }

    public static void d(String tag, String msg) {
        if (sPrinter != null) {
            sPrinter.print(Log.DEBUG, tag, msg);
        } else {
            LogUtil2.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sPrinter != null) {
            sPrinter.print(Log.INFO, tag, msg);
        } else {
            LogUtil2.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sPrinter != null) {
            sPrinter.print(Log.WARN, tag, msg);
        } else {
            LogUtil2.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sPrinter != null) {
            sPrinter.print(Log.ERROR, tag, msg);
        } else {
            LogUtil2.e(tag, msg);
        }
    }
}
