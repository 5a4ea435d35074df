package com.baidu.gamebox.common.widget;

import android.animation.ValueAnimator;

/** Moves the ring's arc with the countdown animation. */
public final class CountDownRingView$2 implements ValueAnimator.AnimatorUpdateListener {
    private final CountDownRingView view;

    public CountDownRingView$2(CountDownRingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.angle = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
