/*
 * Draws a filled right triangle over the normal image content. The right angle is at the
 * bottom-right of a square whose side is the small-icon size, measured from the view origin. The
 * fill colour starts from a resource and can be changed with setBgColor, which redraws the view.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.carlife.R;

/**
 * state 上使用的三角形
 *
 */
public class TriangleStateView extends ImageView {
    /* 直角边长度 */
    private int size;
    private int bgColor;


    private Paint mPaint;

    public TriangleStateView(Context context) {
        this(context, null);
    }

    public TriangleStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        size = context.getResources().getDimensionPixelSize(R.dimen.common_icon_small);
        bgColor = context.getResources().getColor(R.color.cl_btn_b_tab_select);

        mPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws the image first, so the triangle sits on top of it.
        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(bgColor);
        mPaint.setAntiAlias(true);

        Path path = new Path();
        // With size 24 the corners are (24,0), (24,24) and (0,24), which covers the lower-right
        // half of the 24-pixel square.
        path.moveTo(size, 0);
        path.lineTo(size, size);
        path.lineTo(0, size);
        path.close(); // 封闭

        canvas.drawPath(path, mPaint);

    }


    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }
}
