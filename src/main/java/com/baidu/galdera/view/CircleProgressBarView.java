/*
 * Draws a circular progress indicator: a thin full ring as the track, a thicker arc that sweeps
 * clockwise from the top in proportion to a 0–100 progress value, and the value as centered
 * percentage text. Colours come from skin resources when the view is built and can be replaced by
 * the setters. They are pushed into the paints only inside onDraw.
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

public class CircleProgressBarView extends View {

    private int bgColor = SkinResourceHelper.getColor(R.color.cl_line_a2_progress);
    private int progressColor = SkinResourceHelper.getColor(R.color.cl_btn_b_tab_select);
    private int textColor = SkinResourceHelper.getColor(R.color.cl_text_a4_content);

    private int gap = DisplayUtil.getInstance().dip2px(2);
    private int textSize = DisplayUtil.getInstance().dip2px(14);

    private Paint bgPaint = new Paint();
    private Paint progressPaint;
    private Paint textPaint;
    private RectF oval;

    private int progress;

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Only stores the colours and does not call invalidate, so they appear on the next redraw, for
     * example after setProgress.
     */
    public void setProgressColor(int bgColor, int progressColor, int textColor) {
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        this.textColor = textColor;
    }

    public void setRoundProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setAntiAlias(true);
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(gap);
        progressPaint = new Paint(bgPaint);
        // The progress arc is twice as wide as the track; with gap = 2dp the arc is 4dp and the
        // ring 2dp.
        progressPaint.setStrokeWidth(2 * gap);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The geometry takes only the width and ignores the height, so the view is drawn as if
        // square. A zero width, as before layout, skips drawing entirely.
        int center = getWidth() / 2;
        if (center == 0) {
            return;
        }
        bgPaint.setColor(bgColor);
        progressPaint.setColor(progressColor);
        textPaint.setColor(textColor);
        canvas.drawCircle(center, center, center - gap, bgPaint);
        oval.set(gap, gap, center * 2 - gap, center * 2 - gap);
        // The sweep is progress/100 of a full turn starting at -90 degrees (twelve o'clock); for
        // example, progress 25 gives a 90 degree arc ending at three o'clock. The value is used as
        // given.
        canvas.drawArc(oval, -90, progress / 100f * 360f, false, progressPaint);
        // The baseline is moved down by half the text size so the digits sit roughly at the
        // vertical center.
        canvas.drawText(progress + "%", center, center + textSize / 2, textPaint);
    }
}
