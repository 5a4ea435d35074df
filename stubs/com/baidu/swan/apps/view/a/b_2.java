// Stand-in for the mini-app runtime's immersion helper (obfuscated names kept): jlY tells whether the system lets an
// app colour its status bar; a(color, ...) colours it (the last three flags are the runtime's; not used here).
package com.baidu.swan.apps.view.a;

import android.app.Activity;

public class b_2 {
    public static final boolean jlY = true;

    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void a(int color, boolean a, boolean b, boolean c) {
        activity.getWindow().setStatusBarColor(color);
    }
}
