// Stand-in for the mini-app menu library's menu animations (the library is not here): the mask fades in or out and
// the menu slides up from, or down to, below its place.
package com.baidu.swan.menu;

import android.animation.ObjectAnimator;
import android.view.View;

public final class MenuAnimations {
    private static final long DURATION = 200;

    private MenuAnimations() {
    }

    public static ObjectAnimator createShowMaskAnimator(View mask, View menu) {
        return ObjectAnimator.ofFloat(mask, View.ALPHA, 0f, 1f).setDuration(DURATION);
    }

    public static ObjectAnimator createShowMenuAnimator(View menu) {
        return ObjectAnimator.ofFloat(menu, View.TRANSLATION_Y, menu.getHeight(), 0f).setDuration(DURATION);
    }

    public static ObjectAnimator createHideMaskAnimator(View mask) {
        return ObjectAnimator.ofFloat(mask, View.ALPHA, 1f, 0f).setDuration(DURATION);
    }

    public static ObjectAnimator createHideMenuAnimator(View menu) {
        return ObjectAnimator.ofFloat(menu, View.TRANSLATION_Y, 0f, menu.getHeight()).setDuration(DURATION);
    }
}
