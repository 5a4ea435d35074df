// Stand-in for the mini-app runtime's debug console (the runtime is not here): lines go to the log.
package com.baidu.swan.apps.console;

import android.util.Log;

public final class SwanConsole {

    private SwanConsole() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
