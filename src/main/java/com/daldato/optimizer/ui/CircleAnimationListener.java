package com.daldato.optimizer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the circle animation again in the opposite direction once it ends.
 */
final class CircleAnimationListener extends AnimatorListenerAdapter {
    final DxLoadingView view;
    final boolean show;

    CircleAnimationListener(DxLoadingView view, boolean show) {
        super();
        this.view = view;
        this.show = show;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Each cycle schedules the next one in the opposite direction. The chain ends only when
        // animateCircles() finds the view hidden, and the listener holds the view until then.
        DxLoadingView.animateCircles(this.view, !this.show);
    }
}
