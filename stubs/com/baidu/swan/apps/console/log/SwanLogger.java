// Stand-in for the mini-app runtime's log (the runtime is not here): a line goes to the platform log.
package com.baidu.swan.apps.console.log;

import android.util.Log;

public final class SwanLogger {
    private SwanLogger() {
    }

    public static void print(String msg) {
        Log.i("SwanLogger", msg);
    }
}
