// Stand-in for the mini-app runtime's dialog helper (the runtime is not here): immersive dialogs draw under a
// translucent status bar.
package com.baidu.swan.apps.res.widget;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public final class SwanDialogHelper {

    public static final boolean IMMERSION_SUPPORTED = true;

    private SwanDialogHelper() {
    }

    public static void applyImmersion(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
