/*
 * Static helpers that start view animations: fades with an optional vertical slide, plain alpha
 * fades, and an alpha-plus-scale show or hide that also switches the view's visibility. Each
 * helper builds one Animation object, clears whatever is running on each view, then starts that
 * same instance on every view passed, so all the views animate together under one listener.
 * Overloads without a duration fall back to BASIC_DURATION. No state is kept between calls.
 */
package com.baidu.che.codriver.tpskill.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

public class LaunchpadAnimation {

    /**
     * Durations are in milliseconds, as Animation.setDuration expects.
     */
    public static final int BASIC_DURATION = 600;
    public static final int DURATION_SHORT = 400;
    public static final int ZOOM_DURATION = 500;
    /**
     * Fractions of a view's own height, matching the RELATIVE_TO_SELF translate deltas used below;
     * for example, 0.05f on a 600 px tall view is a 30 px shift.
     */
    public static final float ROW_Y_OFFSET_30 = 0.05f;
    public static final float ROW_Y_OFFSET_10 = 0.017f;

    public static void startItemFadeInAnimation(float fromYDelta, Animation.AnimationListener listener,
                                                View... views) {
        startItemFadeInAnimation(fromYDelta, BASIC_DURATION, listener, views);
    }

    public static void startItemFadeInAnimation(float fromYDelta, long duration, Animation.AnimationListener listener,
                                                View... views) {
        // Passing true makes the children share the set's interpolator. The set's duration is also
        // pushed down to both children.
        final AnimationSet set = new AnimationSet(true);
        set.setAnimationListener(listener);
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(new AlphaAnimation(0, 1));
        // Only Y moves, from fromYDelta times the view height back to 0. For example, 0.05f on a
        // 200 px view starts 10 px lower and slides up into place. A negative delta starts above
        // instead.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, 0));
        // With an empty views array nothing starts, so the listener is never called.
        for (View view : views) {
            // Cancels any animation still running, so the new one replaces it rather than being
            // stacked on it.
            view.clearAnimation();
            view.startAnimation(set);
        }
    }

    public static void startItemFadeOutAnimation(float toYDelta, Animation.AnimationListener listener,
                                                 View... views) {
        startItemFadeOutAnimation(toYDelta, BASIC_DURATION, listener, views);
    }

    public static void startItemFadeOutAnimation(float toYDelta, long duration, Animation.AnimationListener listener,
                                                 View... views) {
        final AnimationSet set = new AnimationSet(true);
        set.setAnimationListener(listener);
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());
        // Fill-after is not set, so the view snaps back to full opacity when the set ends unless
        // the listener hides it.
        set.addAnimation(new AlphaAnimation(1, 0));
        // Slides from the resting position to toYDelta times the view height while fading out.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, toYDelta));
        for (View view : views) {
            view.clearAnimation();
            view.startAnimation(set);
        }
    }

    public static void startFadeInAnimation(Animation.AnimationListener listener, View... views) {
        startFadeInAnimation(listener, BASIC_DURATION, views);
    }

    public static void startFadeInAnimation(Animation.AnimationListener listener, long duration, View... views) {
        final AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setAnimationListener(listener);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        for (View view : views) {
            view.clearAnimation();
            view.startAnimation(animation);
        }
    }

    public static void startFadeOutAnimation(Animation.AnimationListener listener, View... views) {
        startFadeOutAnimation(listener, BASIC_DURATION, views);
    }

    public static void startFadeOutAnimation(Animation.AnimationListener listener, long duration, View... views) {
        // As with the item fade out, the view reappears at full alpha afterwards unless the
        // listener changes its visibility.
        final AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setAnimationListener(listener);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        for (View view : views) {
            view.clearAnimation();
            view.startAnimation(animation);
        }
    }

    /**
     * With hide false the view grows and fades in, and it is made VISIBLE when the animation
     * starts. With hide true it shrinks and fades out, and it is made INVISIBLE only at the end,
     * so it stays drawn during the animation.
     */
    public static void playEntranceAnim(@NonNull final View view, final boolean hide) {
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(DURATION_SHORT);
        set.setInterpolator(new AccelerateInterpolator());
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!hide) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hide) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // hide true runs alpha 1 to 0; hide false runs alpha 0 to 1.
        set.addAnimation(new AlphaAnimation(hide ? 1 : 0, hide ? 0 : 1));
        // Scales both axes together about a pivot at 25% of the view's width and 80% of its
        // height, so the view grows from or shrinks toward that point.
        final ScaleAnimation animation = new ScaleAnimation(hide ? 1 : 0, hide ? 0 : 1,
                hide ? 1 : 0, hide ? 0 : 1, Animation.RELATIVE_TO_SELF, 0.25f,
                Animation.RELATIVE_TO_SELF, 0.8f);
        set.addAnimation(animation);
        view.clearAnimation();
        view.startAnimation(set);
    }

    /**
     * Mirrors playEntranceAnim with the flag inverted. When showing, it sets VISIBLE before the
     * animation starts rather than in onAnimationStart.
     */
    public static void playEntranceCloseAnim(@NonNull final View view, final boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        final AnimationSet set = new AnimationSet(true);
        set.setDuration(DURATION_SHORT);
        set.setInterpolator(new AccelerateInterpolator());
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // show true fades and scales 0 to 1. show false runs 1 to 0, then the end callback hides
        // the view.
        set.addAnimation(new AlphaAnimation(show ? 0 : 1, show ? 1 : 0));
        final ScaleAnimation animation = new ScaleAnimation(show ? 0 : 1, show ? 1 : 0,
                show ? 0 : 1, show ? 1 : 0, Animation.RELATIVE_TO_SELF, 0.25f,
                Animation.RELATIVE_TO_SELF, 0.8f);
        set.addAnimation(animation);
        view.clearAnimation();
        view.startAnimation(set);
    }
}
