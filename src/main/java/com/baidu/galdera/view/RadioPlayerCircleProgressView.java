/*
 * Draws a circular progress arc with square caps and a 2 dp stroke, sweeping progress/max of a
 * full circle clockwise from the top. The color is read once from SkinResourceHelper at
 * construction. setProgress redraws at once, while setMax takes effect at the next draw.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.util.SkinResourceHelper;

public class RadioPlayerCircleProgressView extends View {

    private int progress;
    private RectF oval;
    private Paint mPaint;
    private final int strokeWidth= DisplayUtil.getInstance().dip2px(2);
    private int max = 100;

    public RadioPlayerCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(SkinResourceHelper.getColor(R.color.cl_progress_radio_player));
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);

        oval = new RectF();
    }

    public void setProgress(int progress){
        this.progress=progress;
        invalidate();
    }

    public void setMax(int max){
        this.max=max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The radius is taken from the width only; a zero width skips drawing.
        int r=getWidth()/2;
        if(r==0)return;
        oval.set(strokeWidth/2, strokeWidth/2, r * 2
            - strokeWidth/2, r * 2 - strokeWidth/2); // 设置绘制圆弧的矩形边框范围
        // Example: progress 30 with max 120 gives 0.25 × 360 = 90 degrees. Square caps extend each
        // end of the arc by half the stroke width.
        canvas.drawArc(oval, -90, (float)progress/max*360, false, mPaint); // -90，从12点钟方向开始绘制
    }
}
