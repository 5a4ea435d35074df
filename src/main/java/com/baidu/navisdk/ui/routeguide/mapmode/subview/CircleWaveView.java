/*
 * Draws a filled, anti-aliased circle centred in the view, in a colour from the style manager.
 * Callers pass a level to setCircleRadius, which turns it into a pixel radius and redraws.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.ScreenUtil;

public class CircleWaveView extends View {

    private Paint paint;
    /**
     * Radius in pixels; it stays 0 until setCircleRadius is first called.
     */
    private int radius = 0;

    public CircleWaveView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(BNStyleManager.getColor(R.color.nsdk_cl_asr_voice_wave));
        paint.setStyle(Paint.Style.FILL);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(BNStyleManager.getColor(R.color.nsdk_cl_asr_voice_wave));
        paint.setStyle(Paint.Style.FILL);
    }

    // 设置圆形半径
    public void setCircleRadius(int rms) {
        rms += 10; // 半径在输入值基础上加10dp
        // Example at density 3: input 30 becomes 40, below the cap, giving 120 px; input 75
        // becomes 85, above 80, so the radius is clamped to 240 px.
        if (rms > 80) { // 设置最大半径为80dp
            radius = (int) (80.0F * ScreenUtil.getInstance().getDensity());
        } else {
            radius = (int) (rms * ScreenUtil.getInstance().getDensity());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆形
        int cx = this.getMeasuredWidth() / 2;
        int cy = this.getMeasuredHeight() / 2;
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
