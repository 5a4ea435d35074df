package com.baidu.carlife.logic.skin.manager.helper;

import android.view.View;

/**
 * Helpers for the hard-key focus: views that are not focusable by themselves (text buttons, back areas) are made
 * focusable, so a focus area can move onto them.
 */
public final class FocusUtils {

    private FocusUtils() {
    }

    public static void markFocusable(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setFocusable(true);
            }
        }
    }
}
