// Stand-in for the mini-app runtime's app restarter (obfuscated name kept): it restarts the mini app running in the
// given activity. The runtime is not here, so no mini app runs and nothing is restarted.
package com.baidu.swan.games.utils;

import android.app.Activity;
import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    public static void p(Activity activity) {
        Log.d("SwanRestart", "no mini app to restart");
    }
}
