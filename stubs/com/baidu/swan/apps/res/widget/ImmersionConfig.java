// Stand-in for the mini-app runtime's immersion switch (the runtime is not here): immersive (translucent status bar)
// windows are supported from Android 5.0 on.
package com.baidu.swan.apps.res.widget;

import android.os.Build;

public final class ImmersionConfig {
    public static final boolean SUPPORT_IMMERSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private ImmersionConfig() {
    }
}
