package com.baidu.gamebox.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The play-time countdown: a ring whose arc shrinks from 360 degrees to 0 while the seconds left
 * show in its middle. The running screen starts it (animator for the arc, timer for the seconds); the
 * excitation ad moves it with the video's position.
 */
public class CountDownRingView extends View {
    public float angle = 360.0F;
    public int count;
    public ValueAnimator animator;
    public Timer timer;
    private String label = "";
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CountDownRingView(Context context) {
        this(context, null);
    }

    public CountDownRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4.0F);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24.0F);
    }

    public void setCount(int seconds) {
        count = seconds;
        label = String.valueOf(seconds);
        invalidate();
    }

    /** Shows a text in the ring's middle instead of the seconds. */
    public void setText(String text) {
        label = text;
        invalidate();
    }

    /** Moves the ring to a position (in seconds) of the count: the arc and the seconds left shrink. */
    public void setCurrentTime(float seconds) {
        float left = Math.max(count - seconds, 0.0F);
        angle = count > 0 ? 360.0F * left / count : 0.0F;
        label = String.valueOf((int) Math.ceil(left));
        invalidate();
    }

    /** Cancels the timer and the animator and hides the ring. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90.0F, angle, false, ringPaint);
        canvas.drawText(label, getWidth() / 2.0F,
                getHeight() / 2.0F - (textPaint.ascent() + textPaint.descent()) / 2.0F, textPaint);
    }

    /** Moves the ring's arc with the countdown animation. */
    public static final class ArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final CountDownRingView view;

        public ArcUpdateListener(CountDownRingView view) {
            this.view = view;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            view.angle = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
    }

    /** Hides the ring when its countdown has run out (not when it was cancelled for a restart). */
    public static final class StopOnEndListener extends AnimatorListenerAdapter {
        private final CountDownRingView view;
        private boolean cancelled;

        public StopOnEndListener(CountDownRingView view) {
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

    /** Counts the ring's seconds down once a second (scheduled from the timer thread). */
    public static final class SecondTickTask extends TimerTask {
        private final CountDownRingView view;
        private boolean started;

        public SecondTickTask(CountDownRingView view) {
            this.view = view;
        }

        @Override
        public final void run() {
            // The first tick comes at once and shows the full count.
            if (!started) {
                started = true;
                return;
            }
            final int left = view.count;
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setCount(Math.max(left - 1, 0));
                }
            });
        }
    }
}
