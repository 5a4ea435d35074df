package com.baidu.navi.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * Whether the bottom tab bar shows over the navigation screen: touch-pad use and voice page switches show it
 * for a while ({@link #showThenDelayDismiss()}); focus on a tab restarts that while ({@link #delayHide()}).
 */
public class BottomTabDisplayController {

    /** How long the bar stays after the last show or tab focus. */
    static final long DISMISS_DELAY_MS = 5000L;

    private static final BottomTabDisplayController INSTANCE = new BottomTabDisplayController();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            showing = false;
        }
    };
    private volatile boolean showing;

    public static BottomTabDisplayController getInstance() {
        return INSTANCE;
    }

    public void showThenDelayDismiss() {
        showing = true;
        delayHide();
    }

    /** Restarts the hide timer while the bar shows. */
    public void delayHide() {
        handler.removeCallbacks(hide);
        if (showing) {
            handler.postDelayed(hide, DISMISS_DELAY_MS);
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
