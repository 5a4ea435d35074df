/*
 * Draws a filled, anti-aliased circle centred in a fixed width-by-height box. The radius is half
 * the width by default, or half the height when RADIUS_FROM_HEIGHT is passed. The colour's own
 * alpha is scaled by the alpha set through setAlpha.
 */
package com.baidu.galdera.view.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {

    public static final int RADIUS_FROM_HEIGHT = 1;

    private float radius;
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private int mColor;
    private Paint mPaint;
    private int mAlpha = 255;


    public CircleDrawable(float width, float height, int color) {
        this.mWidth = width;
        this.mHeight = height;
        this.mColor = color;

        // The centre is the midpoint of the box; for example, 120×64 gives centre (60,32) and
        // radius 60.
        mX = mWidth/2;
        mY = mHeight/2;
        radius = mX;

        mPaint = new Paint();
    }

    public CircleDrawable(float width, float height, int color, int flags) {
        this.mWidth = width;
        this.mHeight = height;
        this.mColor = color;

        mX = mWidth/2;
        mY = mHeight/2;

        if (flags == RADIUS_FROM_HEIGHT) {
            radius = mY;
        } else {
            radius = mX;
        }

        mPaint = new Paint();
    }
    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        // 初始化画笔
        mPaint.setColor(mColor);
        // The alpha is the colour's alpha byte times mAlpha over 255. A colour alpha of 128 with
        // setAlpha(128) gives 128*128/255 = 64, overriding the alpha that setColor just applied.
        mPaint.setAlpha((mColor >>> 24) * mAlpha / 255);
        // 抗锯齿
        mPaint.setAntiAlias(true);

        // 绘制圆形
        canvas.drawCircle(mX, mY, radius, mPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }
}
