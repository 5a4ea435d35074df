/*
 * Draws a circular progress gauge: a 270-degree track arc with a gap at the bottom, covered by a
 * second arc whose length follows a 0–1 fraction. The constructors build both paints once.
 * setmPercent stores the fraction and asks for a redraw. onDraw recomputes the arc bounds from the
 * current width, then draws the track first and the progress second, so the progress arc sits on
 * top.
 */
package com.baidu.carlife.view.routerecordprocessview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.baidu.carlife.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

/**
 * 相应进度查询的View
 */
public class CycleProcessBar extends View {

    // 画笔宽度(dp)
    private final int mStrokeDp = 3;

    // 底部背景色
    private final int mTrackColor = ContextCompat.getColor(getContext(), R.color.cl_line_a2_progress);

    // 进度条颜色
    private final int mProgressColor = SkinManager2.getInstance().getColor(R.color.cl_other_c);

    private Context mContext;
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;

    // 弧形开始的角度
    private final float mStartAngle = 90 + 45;

    // 弧形旋转的总角度
    private final float mSweepAngle = 270;

    //画笔宽度(px)
    private float mStrokeWidth;
    // 范围进度百分比(0-1)
    private float mPercent = 0.5f;
    // 弧形所在的矩形
    private RectF mArcRect;

    /**
     * The value is not clamped, so callers keep it within 0–1 because it scales the 270-degree
     * sweep directly; invalidate schedules onDraw to pick up the new value.
     */
    public void setmPercent(float percent) {
        this.mPercent = percent;
        invalidate();
    }

    public CycleProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaints();
    }

    public CycleProcessBar(Context context) {
        super(context, null);
        mContext = context;
        initPaints();
    }

    /**
     * Both paints get the same stroke width, round caps and stroke-only style and differ only in
     * color, so the progress arc lies exactly over the track.
     */
    private void initPaints() {
        // 画笔宽度
        mStrokeWidth = DisplayUtil.getInstance().dip2px(mStrokeDp);

        // 背景画笔
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(mTrackColor);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mBackgroundPaint.setAntiAlias(true); //抗锯齿
        mBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // 进度画笔
        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setAntiAlias(true); //抗锯齿

        mProgressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        //弧形范围
        mArcRect = new RectF();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the width is used, so the arc is bounded by a width-by-width square; if the view is
        // shorter than it is wide, the bottom of the arc falls outside the view.
        int squareDegree = getWidth() / 2;
        // Before layout the width is zero, and nothing is drawn.
        if (squareDegree == 0) {
            return;
        }

        // Insetting by half the stroke keeps the whole stroke inside the square; for example, a
        // width of 200 px and a 9 px stroke give bounds from 4.5 to 195.5.
        mArcRect.set(mStrokeWidth / 2, mStrokeWidth / 2,
                2 * squareDegree - mStrokeWidth / 2, 2 * squareDegree - mStrokeWidth / 2);

        //画背景
        drawBackground(canvas);

        //画进度
        drawProgress(canvas);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawArc(mArcRect, mStartAngle, mSweepAngle, false, mBackgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        // Angles run clockwise from 3 o'clock, so the start at 135 is lower left and the full 270
        // sweep ends at 45, lower right; at 0.5 the sweep is 135 degrees and ends at 270, straight
        // up.
        float progressSweep = mPercent * mSweepAngle;
        canvas.drawArc(mArcRect, mStartAngle, progressSweep, false, mProgressPaint);
    }

}
