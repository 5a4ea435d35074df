// Stand-in for the mini-app runtime's in-app jump helper (obfuscated name kept as the host calls it): Dt(path) opens a
// page path of the running mini app. No mini app runs here, so the path is only logged.
package com.baidu.swan.apps.hints;

import android.util.Log;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 bNp() {
        return INSTANCE;
    }

    public void Dt(String path) {
        Log.d("SwanHints", "no mini app running, page not opened: " + path);
    }
}
