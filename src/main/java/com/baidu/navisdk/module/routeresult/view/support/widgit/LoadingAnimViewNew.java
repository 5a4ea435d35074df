package com.baidu.navisdk.module.routeresult.view.support.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * A loading mark: a circle of backColor (radius backWidth) behind the centre image, which runs centerAnimId from
 * when the view is attached if isAutoStart. Subclasses pick the values in setInitAttr and may fix the size in
 * setExactlySize.
 */
public abstract class LoadingAnimViewNew extends ImageView {
    protected int backWidth;
    protected int backColor;
    protected int centerImageId;
    protected int backAnimId;
    protected int centerAnimId;
    protected boolean isAutoStart;
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingAnimViewNew(Context context) {
        this(context, null);
    }

    public LoadingAnimViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAnimViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInitAttr(attrs, defStyleAttr);
        mBackPaint.setColor(backColor);
        setScaleType(ScaleType.CENTER);
        if (centerImageId != 0) {
            setImageResource(centerImageId);
        }
    }

    public abstract void setExactlySize(int widthMeasureSpec, int heightMeasureSpec);

    public abstract void setInitAttr(AttributeSet attrs, int defStyleAttr);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setExactlySize(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoStart && centerAnimId != 0) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), centerAnimId);
            startAnimation(anim);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int r = backWidth > 0 ? backWidth : Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mBackPaint);
        super.onDraw(canvas);
    }
}
