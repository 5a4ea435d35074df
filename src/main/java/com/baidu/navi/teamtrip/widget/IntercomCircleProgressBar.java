/*
 * Draws a circular progress ring: a solid arc starting at the top and going clockwise for the
 * finished part, and a translucent arc of the same green for the rest. Progress is on a scale of 0
 * to 1000 and is set by setProgress, which asks for a redraw and can be called from any thread.
 * onMeasure fixes the size and radius, and the arc rectangle is built from them on the first draw
 * and then reused.
 */
package com.baidu.navi.teamtrip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapframework.common.util.ScreenUtils;

public class IntercomCircleProgressBar extends View {
	private int mWidth;
	private int mHeight;
	private Paint mBackPaint;
	private Paint mFrontPaint;
	private float mRadius;
	private RectF mRect;
	/**
	 * Thousandths of a full circle; it starts at 0.
	 */
	private int mProgress;
	private float mStrokeWidth;
	
	public IntercomCircleProgressBar(Context context) {
		super(context);
		init();
	}
	
	public IntercomCircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public IntercomCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	

	private void init() {
		mProgress = 0;
		mStrokeWidth = ScreenUtils.dip2px(2);
		mBackPaint = new Paint();
		mBackPaint.setColor(0x7730C255);
		mBackPaint.setAntiAlias(true);
		mBackPaint.setStyle(Paint.Style.STROKE);
		mBackPaint.setStrokeWidth(mStrokeWidth);
		
		mFrontPaint = new Paint();
		mFrontPaint.setColor(0xFF30C255);
		mFrontPaint.setAntiAlias(true);
		mFrontPaint.setStyle(Paint.Style.STROKE);
		mFrontPaint.setStrokeWidth(mStrokeWidth);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		mWidth = getRealSize(widthMeasureSpec);
		mHeight = getRealSize(heightMeasureSpec);
		// Keeps one stroke width inside each side; for example a width of 100 with a stroke of 4
		// gives a radius of 46.
		mRadius = mWidth/2.0f - mStrokeWidth;
		setMeasuredDimension(mWidth, mHeight);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		initRect();
		
		float startAngle = -90f;
		// For example a progress of 250 gives 90 degrees of front arc and 270 degrees of back arc,
		// which starts where the front arc ends.
		float progressSweep = ((float)mProgress/1000) * 360;
		float backSweep = 360 - progressSweep;
		canvas.drawArc(mRect, startAngle, progressSweep, false, mFrontPaint);
		canvas.drawArc(mRect, startAngle + progressSweep, backSweep, false, mBackPaint);
	}
	
	
	/**
	 * EXACTLY keeps the size from the spec. AT_MOST and UNSPECIFIED use the stroke plus twice
	 * mRadius, which comes from the previous measure and is 0 before the first one.
	 */
	public int getRealSize(int measureSpec) {
    	int mode = MeasureSpec.getMode(measureSpec);
        int sizeResult = MeasureSpec.getSize(measureSpec);
        switch (mode) {
        	case MeasureSpec.EXACTLY:
        		break;
        	case MeasureSpec.AT_MOST:
        		sizeResult = (int) (mStrokeWidth+ mRadius*2);
        		break;
        	case MeasureSpec.UNSPECIFIED:
        		sizeResult = (int) (mStrokeWidth+ mRadius*2);
        		break;
        	default:
        		break;
         }
        return sizeResult;
    }
	
	/**
	 * Built only on the first draw and reused after that. It is a square of side 2 × radius
	 * centred in the view: 100×100 with radius 46 gives 4,4 to 96,96.
	 */
	private void initRect() {
		if (mRect == null) {
			mRect = new RectF();
			int cir = (int) (mRadius * 2);
			int left = (mWidth - cir)/2;
			int top = (mHeight - cir)/2;
			mRect.set(left, top, left + cir, top + cir);
		}
	}
	
	public void setProgress(int position) {
		mProgress = position;
		// postInvalidate lets progress updates come from threads other than the UI thread.
		postInvalidate();
	}
}
