package com.baidu.navisdk.ui.util;

import android.os.SystemClock;

/** ForbidDaulClickUtils with a clock of its own, for a view whose clicks must not be held back by other screens. */
public class ForbidDaulClickUtilsNonStatic {
    private final long mInterval;
    private long mLastClickTime;

    public ForbidDaulClickUtilsNonStatic() {
        this(500L);
    }

    public ForbidDaulClickUtilsNonStatic(long interval) {
        mInterval = interval;
    }

    public synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < mInterval) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }
}
