/*
 * Runs a looping two-circle loading animation. An intro grows the red circle and fades it in, then
 * each 1000 ms phase shrinks one circle while growing the other, and CircleAnimationListener calls
 * animateCircles again with the direction flipped. Attaching or becoming visible clears hidden and
 * starts the loop. Detaching or hiding sets hidden, and the next phase then stops and clears
 * animating. The animating flag stops a second start from stacking another loop on a running one.
 */
package com.daldato.optimizer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.baidu.gamebox.R;

public class DxLoadingView extends FrameLayout {

    View redCircle;
    View blueCircle;

    boolean animating = false;
    boolean hidden = false;

    public DxLoadingView(Context context) {
        super(context);
        init(context);
    }

    public DxLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DxLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates the circle layout into this frame, so both circles become its children.
        inflate(context, R.layout.dx_loading_view, this);
        redCircle = findViewById(R.id.red_circle);
        blueCircle = findViewById(R.id.blue_circle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The circles are looked up again once XML inflation has finished.
        redCircle = findViewById(R.id.red_circle);
        blueCircle = findViewById(R.id.blue_circle);
    }

    // Slow at both ends, linear and fast in the middle.
    Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float x) {
            double v = Math.abs((double) x - 0.5);
            if (v <= 0.2) {
                // This is the linear part, with slope 2 through (0.3, 0.1) and (0.7, 0.9); x = 0.5
                // gives 0.5.
                return 2 * (x - 0.3f) + 0.1f;
            } else if (x < 0.3) {
                // Slope 0.4, capped at 0.1; for example, x = 0.1 gives 0.04.
                return Math.min(0.4f * x, 0.1f);
            } else {
                // Slope 0.4 from (0.7, 0.9), capped at 1; x = 1 gives 1.02, which is clamped to 1.
                return Math.min(0.4f * (x - 0.7f) + 0.9f, 1f);
            }
        }
    };

    private void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(redCircle, "scaleX", new float[] {0f, 1f}),
                ObjectAnimator.ofFloat(redCircle, "scaleY", new float[] {0f, 1f}),
                ObjectAnimator.ofFloat(redCircle, "alpha", new float[] {0f, 1f}));
        animatorSet.setInterpolator(interpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The blue circle is made visible only after the intro ends; the first swap phase
                // then shrinks red and grows blue.
                blueCircle.setVisibility(VISIBLE);
                animateCircles(DxLoadingView.this, true);
            }
        });
        animatorSet.setDuration(1000).start();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // This callback also fires for visibility changes on an ancestor. Any non-VISIBLE value
        // only marks the view hidden, so the running phase ends the loop.
        if (visibility != VISIBLE) {
            hidden = true;
        } else {
            hidden = false;
            startAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hidden = false;
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hidden = true;
    }

    static void animateCircles(final DxLoadingView view, final boolean show) {
        // Checked at the start of each phase. Clearing animating here lets a later attach or
        // visibility change restart from the intro.
        if (view.hidden) {
            view.animating = false;
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // A show value of true hands off from red to blue, and false hands off from blue to red.
        if (show) {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view.redCircle, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(view.redCircle, "scaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(view.redCircle, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(view.blueCircle, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(view.blueCircle, "scaleY", 0f, 1f),
                    ObjectAnimator.ofFloat(view.blueCircle, "alpha", 0f, 1f));
        } else {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view.redCircle, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(view.redCircle, "scaleY", 0f, 1f),
                    ObjectAnimator.ofFloat(view.redCircle, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(view.blueCircle, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(view.blueCircle, "scaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(view.blueCircle, "alpha", 1f, 0f));
        }

        animatorSet.setInterpolator(view.interpolator);
        // When this phase ends, the listener calls back here with !show, so the loop alternates
        // until hidden is set.
        animatorSet.addListener(new CircleAnimationListener(view, show));
        animatorSet.setDuration(1000).start();
    }
}
