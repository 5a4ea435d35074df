/*
 * Draws a thin gray horizontal line with a small upward triangular notch. showLeftBrokenLine and
 * showRightBrokenLine set whether the notch sits at a quarter or at three quarters of the width,
 * and then request a redraw. onMeasure stores half the measured width for onDraw to use.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

public class BrokenLineView extends View {
    private int mWidth;
    private int mLength;
    private Paint mPaint;
    private boolean showLeft = true;
    private String TAG = "BrokenLineView";
    public BrokenLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the notch's width to the pixel value returned for 20; the notch's height is half of
        // that.
        mLength = ScreenUtil.getInstance().dip2px(20);
        initPaint();
    }

    public BrokenLineView(Context context) {
        this(context, null);
    }

    public BrokenLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新计算宽度
        mWidth = measureWidth(widthMeasureSpec) / 2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPaint() {
        mPaint = new Paint();
        // 抗锯齿
        mPaint.setAntiAlias(true);
        // 画笔样式
        mPaint.setStyle(Paint.Style.FILL);
        // 画笔颜色
        mPaint.setColor(Color.GRAY);
        // 宽度
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Example: a measured width of 400 gives mWidth 200, so the left notch peaks at x 100 and
        // the right one at x 300. The baseline runs at y mLength/2 up to mWidth*2, the full
        // measured width.
        if(showLeft){
            // 1st line
            canvas.drawLine(0, mLength / 2, (mWidth - mLength)/2, mLength / 2, mPaint);
            // 2nd line
            canvas.drawLine((mWidth - mLength)/2, mLength / 2, mWidth / 2, 0, mPaint);
            // 3rd line
            canvas.drawLine(mWidth / 2, 0, (mWidth + mLength)/2, mLength / 2, mPaint);
            // 4th line
            canvas.drawLine((mWidth + mLength)/2, mLength / 2 , mWidth * 2, mLength / 2, mPaint);
        } else {
            // 1st line
            canvas.drawLine(0, mLength / 2, (mWidth * 3 - mLength)/2, mLength / 2, mPaint);
            // 2nd line
            canvas.drawLine((mWidth * 3 - mLength)/2, mLength / 2, (mWidth * 3) / 2, 0, mPaint);
            // 3rd line
            canvas.drawLine((mWidth * 3) / 2, 0, (mWidth * 3 + mLength)/2, mLength / 2, mPaint);
            // 4th line
            canvas.drawLine((mWidth * 3 + mLength)/2, mLength / 2 , mWidth * 2, mLength / 2, mPaint);
        }
    }

    public void showLeftBrokenLine(){
        showLeft = true;
        invalidate();
    }

    public void showRightBrokenLine(){
        showLeft = false;
        invalidate();
    }

    /**
     * Returns the spec size for EXACTLY, min(400, size) for AT_MOST and 400 for UNSPECIFIED. For
     * example, AT_MOST 600 gives 400.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specSize = MeasureSpec.getSize(widthMeasureSpec);// 宽度
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
            GalderaLogUtil.i(TAG, "宽度:精确测量 + specSize:==>" + specSize);
        } else {
            GalderaLogUtil.i(TAG, "宽度:UNSPECIFIED + specSize:==>" + specSize);
            if (specMode == MeasureSpec.AT_MOST) {
                GalderaLogUtil.i(TAG, "宽度:最大值模式 + specSize:==>" + specSize);
                result = Math.min(400, specSize);
            } else {
                result = 400;
            }
        }
        return result;
    }
}
