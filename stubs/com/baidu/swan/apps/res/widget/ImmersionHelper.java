// Stand-in for the mini-app runtime's status-bar immersion helper (the runtime is not here): the view drawn behind
// the status bar; immersion works where ImmersionConfig says it is supported.
package com.baidu.swan.apps.res.widget;

import android.view.View;

public class ImmersionHelper {
    private final View targetView;

    public ImmersionHelper(View targetView) {
        this.targetView = targetView;
    }

    public boolean isEnabled() {
        return ImmersionConfig.SUPPORT_IMMERSION;
    }

    public View getTargetView() {
        return targetView;
    }
}
