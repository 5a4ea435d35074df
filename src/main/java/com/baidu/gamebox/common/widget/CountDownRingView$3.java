package com.baidu.gamebox.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Hides the ring when its countdown has run out (not when it was cancelled for a restart). */
public final class CountDownRingView$3 extends AnimatorListenerAdapter {
    private final CountDownRingView view;
    private boolean cancelled;

    public CountDownRingView$3(CountDownRingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            view.stop();
        }
    }
}
