/*
 * Draws one filled bar per pager page, stacked top to bottom to fill the view's height, and paints
 * the selected page's bar in a highlight color. setPager reads the page count once from the
 * pager's adapter. It also registers a listener whose onPageSelected stores the position and
 * redraws. onMeasure derives the bar height from the measured height, the gap and the page count,
 * so setPager has to run before the first measure pass.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.che.codriver.R;

/**
 * vertical viewpager 的指示器
 */
public class ViewPagerIndicator extends View {

    private Paint mPaint;

    private Context mContext;

    private int mSelectColor;

    private int mNormalColor;

    private int mCurrentPage;

    private VerticalViewPager mPager;

    private int mChildCount;

    private int mWidth;

    private int mHeight;

    private int mLineHeight;

    /**
     * This 30 px gap applies only without an attribute set; from XML, an unset gap becomes 50 px.
     */
    private int mLineSpace = 30;

    private AttributeSet mAttributeSet;


    public ViewPagerIndicator(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttributeSet = attrs;
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mAttributeSet = attrs;
        init();
    }


    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        mAttributeSet = attrs;
        init();
    }

    /**
     * Without an attribute set, both colors stay 0 and the gap stays at 30.
     */
    private void init() {
        if(mAttributeSet!=null){
            TypedArray array = mContext.obtainStyledAttributes(mAttributeSet, R.styleable.pager);
            mLineSpace = array.getDimensionPixelSize(R.styleable.pager_space_line_height, 50);
            mNormalColor = array.getColor(R.styleable.pager_normal_line_color, Color.GRAY);
            mSelectColor = array.getColor(R.styleable.pager_select_line_color, Color.BLUE);
            array.recycle();
        }
        mPaint = new Paint();
        mPaint.setColor(mNormalColor);
    }

    /**
     * The pager must already have an adapter. The count is not refreshed if the adapter later
     * changes.
     */
    public void setPager(VerticalViewPager pager) {
        mPager = pager;
        mChildCount = mPager.getAdapter().getCount();
        mPager.addOnPageChangeListener(new BaseVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Bars and the gaps between them share the height. Height 330, gap 30 and 3 pages give
        // (330 + 30) / 3 - 30 = 90, so the bars span 0-90, 120-210 and 240-330. Integer division
        // may leave a few pixels unused at the bottom.
        mLineHeight = (mHeight + mLineSpace) / mChildCount - mLineSpace;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mChildCount; i++) {
            int top = i * (mLineHeight + mLineSpace);
            int bottom = top + mLineHeight;
            Rect rect = new Rect(0, top, mWidth, bottom);
            // mCurrentPage starts at 0, so the first bar is highlighted until a page is selected.
            if (i == mCurrentPage) {
                mPaint.setColor(mSelectColor);
            } else {
                mPaint.setColor(mNormalColor);
            }
            canvas.drawRect(rect, mPaint);
        }
    }
}
