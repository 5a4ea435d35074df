package com.baidu.platform.comjni.util;

import android.util.Log;

/**
 * Reports a throwable caught around a native call.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(Throwable t) {
        Log.w("comjni", "native call failed", t);
    }
}
