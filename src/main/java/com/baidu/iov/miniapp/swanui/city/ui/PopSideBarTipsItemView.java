/*
 * Draws a fixed 64 by 74 dp tip bubble: a background bitmap with one text string drawn over it in
 * an accent color. setText stores the text, works out a position that centers it from its measured
 * bounds, and redraws. Empty text draws nothing.
 */
package com.baidu.iov.miniapp.swanui.city.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.iov.miniapp.swanui.R;
import com.baidu.swan.apps.util.ScreenUtils2;

public class PopSideBarTipsItemView extends View {

    /**
     * Dimension fields are converted with getContext() during field initialization, which runs
     * after the View super constructor has set the context.
     */
    private final int DEFAULT_TEXT_COLOR = Color.parseColor("#FFE5B586");
    private final int DEFAULT_WIDTH = ScreenUtils2.dip2px(getContext(), 64);
    private final int DEFAULT_HEIGHT = ScreenUtils2.dip2px(getContext(), 74);


    private String mText;

    private int mWidth;
    private int mItemHeight;
    private int textX;
    private float textY;
    private int mTextColor; // text color
    private Paint mBackgroundPaint;
    private Paint mTextPaint;

    public PopSideBarTipsItemView(Context context) {
        this(context, null);
    }

    public PopSideBarTipsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopSideBarTipsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mText = "";
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTextColor = DEFAULT_TEXT_COLOR;
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        // 35sp is converted to pixels once here, with the scaling used by sp2px.
        mTextPaint.setTextSize(sp2px(getContext(), 35));
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size still comes from the parent's constraints; the fixed defaults are used
        // only as the box for centering the text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = DEFAULT_WIDTH;
        mItemHeight = DEFAULT_HEIGHT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn, not even the background, until text is set.
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        canvas.drawColor(getResources().getColor(android.R.color.transparent));
        // Source and destination rectangles are the same fixed 64 by 74 dp region, so the bitmap
        // is copied without scaling and clipped to that box.
        canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.aiapps_city_letter_bg),
                new Rect(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT),
                new Rect(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT), mBackgroundPaint);
        canvas.drawText(mText, textX, textY, mTextPaint);
    }


    /**
     * set text and redraw view
     *
     * @param text tips text
     */
    public void setText(String text) {
        mText = text;
        Rect rect = new Rect();
        // text must be non-null, since its length is read here.
        mTextPaint.getTextBounds(mText, 0, mText.length(), rect);
        // Centering uses the sizes set in onMeasure, so it needs a measure pass to have run first.
        // At density 2, a 128 px width and a 40 px wide string give textX 64 − 20 = 44.
        textX = (int) (mWidth * 0.5 - rect.width() * .5);
        // The value is a baseline, so half the height plus 0.3 of the text height places the
        // glyphs close to the vertical center.
        textY = (float) (mItemHeight * .5 + rect.height() * .3);
        invalidate();
    }
}
