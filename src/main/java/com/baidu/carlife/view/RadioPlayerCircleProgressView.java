/*
 * Draws a square-capped clockwise progress ring from the top of the view, two scaled pixels thick,
 * with its colour fixed at construction from a colour resource. setProgress stores the value and
 * redraws, while setMax only stores the new maximum.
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
import com.baidu.carlife.util.BitmapDownloader;

public class RadioPlayerCircleProgressView extends View {

    private Paint paint;
    private RectF arcBounds;
    private int progress = 0;
    private final int strokeWidth = CoreSession.getInstance().scaleValue(2);
    private int max = 100;

    public RadioPlayerCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(BitmapDownloader.getColor(R.color.cl_progress_radio_player));
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        arcBounds = new RectF();
    }

    public void setProgress(int value) {
        progress = value;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() / 2;
        // Skips drawing until the view is at least 2 pixels wide, since the width is halved with
        // integer division.
        if (width == 0) {
        	return;
        }
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, width * 2 - strokeWidth / 2, width * 2 - strokeWidth / 2);
        // The sweep is progress/max of a full turn, computed in float, so 30 of 120 draws 90
        // degrees from twelve o'clock.
        canvas.drawArc(arcBounds, -90, ((float) progress) / max * 360, false, paint);
    }
}
