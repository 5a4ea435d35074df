package com.baidu.carlife.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The voice dialog's sound wave: a sine line across the view that moves while the assistant wakes up, listens or
 * parses. Wake grows the wave from flat, listening keeps a calm wave, parsing a low, fast one. Its drawn width can be
 * set apart from the view's (updateVoiceWaveAnim), as the dialogs fit it to the car's or the phone's screen.
 */
public class VoiceWaveView extends View {
    private static final long WAKE_MS = 280;
    private static final long LISTEN_PERIOD_MS = 1200;
    private static final long PARSE_PERIOD_MS = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator phaseAnimator;
    private ValueAnimator wakeAnimator;
    private float phase;
    private float amplitude;
    private int voiceWaveWidth;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.rgb(0x3D, 0x8B, 0xFF));
    }

    /** The wave grows from flat to full height, then keeps moving. */
    public void wakeAnim() {
        cancel(wakeAnimator);
        wakeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(WAKE_MS);
        wakeAnimator.addUpdateListener(a -> {
            amplitude = (float) a.getAnimatedValue();
            invalidate();
        });
        wakeAnimator.start();
        startPhase(LISTEN_PERIOD_MS);
    }

    /** Listening, or showing the result: a calm full wave. */
    public void listenOrResultAnim() {
        cancel(wakeAnimator);
        amplitude = 1f;
        startPhase(LISTEN_PERIOD_MS);
    }

    /** Parsing what was heard: a low, fast wave. */
    public void parsingAnim() {
        cancel(wakeAnimator);
        amplitude = 0.3f;
        startPhase(PARSE_PERIOD_MS);
    }

    public int getVoiceWaveWidth() {
        return voiceWaveWidth;
    }

    /** Draws the wave over the given width from now on and restarts it. */
    public void updateVoiceWaveAnim(int width) {
        voiceWaveWidth = width;
        boolean waking = wakeAnimator != null && wakeAnimator.isRunning();
        long period = phaseAnimator != null ? phaseAnimator.getDuration() : 0;
        pauseAndCancelAllAnimator();
        requestLayout();
        invalidate();
        if (waking) {
            wakeAnim();
        } else if (period > 0) {
            startPhase(period);
        }
    }

    public void pauseAndCancelAllAnimator() {
        cancel(wakeAnimator);
        cancel(phaseAnimator);
        wakeAnimator = null;
        phaseAnimator = null;
    }

    private void startPhase(long period) {
        cancel(phaseAnimator);
        phaseAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI)).setDuration(period);
        phaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        phaseAnimator.setInterpolator(new LinearInterpolator());
        phaseAnimator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseAnimator.start();
    }

    private static void cancel(ValueAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAndCancelAllAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = voiceWaveWidth > 0 ? Math.min(voiceWaveWidth, getWidth()) : getWidth();
        float mid = getHeight() / 2f;
        float height = mid * 0.8f * amplitude;
        float left = (getWidth() - width) / 2f;
        path.reset();
        for (int x = 0; x <= width; x += 4) {
            float y = mid + height * (float) Math.sin(phase + x * 4 * Math.PI / Math.max(width, 1));
            if (x == 0) {
                path.moveTo(left + x, y);
            } else {
                path.lineTo(left + x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
