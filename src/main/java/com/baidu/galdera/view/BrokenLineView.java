/*
 * Draws a thin gray horizontal line with one triangular peak, stepSize wide and half that tall, at
 * a quarter or three quarters of the view's width. onMeasure stores half the measured width,
 * onDraw builds four segments from it, and setUpPhase or setDownPhase picks the peak position and
 * asks for a redraw.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.carlife.core.Logger;
import com.baidu.navisdk.util.common.ScreenUtil;

public class BrokenLineView extends View {
    private String tag = "BrokenLineView";
    /**
     * Set on each measure pass and read by onDraw, so the segments follow the latest measured
     * width.
     */
    private int halfWidth;
    /**
     * Base width of the peak in pixels; the peak's height is half of this.
     */
    private int stepSize = ScreenUtil.getInstance().dip2px(20);
    private Paint paint;
    /**
     * True puts the peak at a quarter of the width, false at three quarters.
     */
    private boolean flipped = true;

    public BrokenLineView(Context context) {
        this(context, null);
    }

    public BrokenLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokenLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is measured here; the height comes from the default View measurement in
        // super.
        halfWidth = measureWidth(widthMeasureSpec) / 2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 折线的尖角位于宽度的四分之一处或四分之三处
        if (flipped) {
            // With width 400 and stepSize 40, halfWidth is 200: flat from 0 to 80 at y 20, up to
            // the tip at (100, 0), down to (120, 20), then flat to 400. Integer division rounds
            // odd values down.
            canvas.drawLine(0, stepSize / 2, (halfWidth - stepSize) / 2, stepSize / 2, paint);
            canvas.drawLine((halfWidth - stepSize) / 2, stepSize / 2, halfWidth / 2, 0, paint);
            canvas.drawLine(halfWidth / 2, 0, (halfWidth + stepSize) / 2, stepSize / 2, paint);
            canvas.drawLine((halfWidth + stepSize) / 2, stepSize / 2, halfWidth * 2, stepSize / 2, paint);
        } else {
            // The same shape around three quarters: with the numbers above, flat to 280, tip at
            // 300, back down at 320.
            canvas.drawLine(0, stepSize / 2, (3 * halfWidth - stepSize) / 2, stepSize / 2, paint);
            canvas.drawLine((3 * halfWidth - stepSize) / 2, stepSize / 2, 3 * halfWidth / 2, 0, paint);
            canvas.drawLine(3 * halfWidth / 2, 0, (3 * halfWidth + stepSize) / 2, stepSize / 2, paint);
            canvas.drawLine((3 * halfWidth + stepSize) / 2, stepSize / 2, halfWidth * 2, stepSize / 2, paint);
        }
    }


    public void setUpPhase() {
        flipped = true;
        // Only the drawing changes, so a redraw without a new measure is enough.
        invalidate();
    }

    public void setDownPhase() {
        flipped = false;
        invalidate();
    }

    /**
     * Returns the given size under EXACTLY, the smaller of 400 and the limit under AT_MOST, and
     * 400 under UNSPECIFIED.
     */
    private int measureWidth(int spec) {
        int defaultValue = 400;
        int specSize = MeasureSpec.getSize(spec);
        int specMode = MeasureSpec.getMode(spec);
        if (specMode == MeasureSpec.EXACTLY) {
            Logger.log(tag, "宽度:精确测量 + specSize:==>" + specSize + "");
            defaultValue = specSize;
        } else {
            Logger.log(tag, "宽度:UNSPECIFIED + specSize:==>" + specSize + "");
            if (specMode == MeasureSpec.AT_MOST) {
                Logger.log(tag, "宽度:最大值模式 + specSize:==>" + specSize + "");
                defaultValue = Math.min(defaultValue, specSize);
            }
        }
        return defaultValue;
    }
}
