/*
 * Draws a clockwise progress ring that starts at the top of the view, sized from the view's width
 * alone, with its stroke colour taken from the current skin. Callers set the maximum and the
 * progress; each progress change triggers a redraw, and refreshColor reloads the skin colour.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.carlife.R;
import com.baidu.carlife.core.CoreSession;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager;

public class MusicCircleProgressView extends View {
    private static final String TAG = "MusicCircleProgressView";

    private Paint paint;
    private RectF arcBounds;
    private int progress = 0;
    /**
     * Stroke thickness scaled for the screen; half of it insets the arc so the rounded stroke
     * stays inside the view.
     */
    private final int strokeWidth = CoreSession.getInstance().scaleValue(3);
    private int max = 100;

    public MusicCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(SkinManager.getInstance().getColor2(R.color.cl_player_circle_progress));
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds = new RectF();
    }

    public void setProgress(int value) {
        Logger.debug(TAG, "--setProgress--" + value);
        progress = value;
        invalidate();
    }

    public void setMax(int max) {
        Logger.debug(TAG, "--setMax--" + max);
        // No redraw happens here, so the new maximum is used on the next draw.
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void refreshColor() {
        paint.setColor(SkinManager.getInstance().getColor2(R.color.cl_player_circle_progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() / 2;
        if (width == 0) {
        	return;
        }
        // Height is ignored, because the square bounds come from the width; halving and doubling
        // it drops a pixel on odd widths, so a width of 101 gives 100.
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, width * 2 - strokeWidth / 2, width * 2 - strokeWidth / 2);
        // The arc starts at -90 degrees, which is twelve o'clock, so progress 25 of 100 sweeps 90
        // degrees.
        canvas.drawArc(arcBounds, -90, ((float) progress) / max * 360, false, paint);
    }
}
