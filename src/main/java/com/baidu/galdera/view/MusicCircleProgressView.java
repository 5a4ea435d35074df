/*
 * Draws a circular progress ring: a stroke arc with round caps whose sweep is progress/max of a
 * full turn, starting from the top. The color is read from the skin manager at construction and
 * read again in reInvalidateProgress, so a skin change shows only after that call. setProgress
 * redraws at once, while setMax only stores the new limit until the next redraw.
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
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

public class MusicCircleProgressView extends View {
    private final static String TAG = "MusicCircleProgressView";
    private int progress = 0;
    private RectF oval;
    private Paint mPaint;
    /**
     * Stroke width in pixels (3 dp). The arc's bounding box is inset by half of it on every side
     * so the stroke stays inside the view.
     */
    private final int strokeWidth = DisplayUtil.getInstance().dip2px(3);
    private int max = 100;

    public MusicCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(SkinManager2.getInstance().getColor(R.color.cl_player_circle_progress));
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        oval = new RectF();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        LogUtil2.debug(TAG, "--setMax--" + max);
        this.max = max;
    }

    public int getProgress() {
        return this.progress;
    }

    public void reInvalidateProgress() {
        mPaint.setColor(SkinManager2.getInstance().getColor(R.color.cl_player_circle_progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius comes from the width alone, so a view taller than it is wide still gets a
        // circle sized by its width. A zero width, as before layout, draws nothing.
        int r = getWidth() / 2;
        if (r == 0) {
            return;
        }
        oval.set(strokeWidth / 2, strokeWidth / 2, r * 2
                - strokeWidth / 2, r * 2 - strokeWidth / 2); // 设置绘制圆弧的矩形边框范围
        // Example: progress 25 with max 100 gives 0.25 × 360 = 90 degrees, a quarter ring from 12
        // to 3 o'clock. The float cast stops integer division from truncating the ratio to zero.
        canvas.drawArc(oval, -90, (float) progress / max * 360, false, mPaint); // -90，从12点钟方向开始绘制
    }
}
