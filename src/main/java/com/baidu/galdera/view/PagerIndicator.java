/*
 * Shows one small image per ViewPager page in a row aligned to the right, and marks the current
 * page's image as selected so its drawable can show that state. bridgePageView must be called
 * after the pager has its adapter: it registers as page listener and rebuilds the images when
 * their count differs from the adapter's. Children are rebuilt only there. onMeasure sizes the row
 * from its children and the dp gap unless a dimension is exact, and onLayout places children from
 * the right edge leftward.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.core.DisplayUtil;

/**
 * 简单实现的ViewPager 的 Indicator 仅支持仅支持与ViewPager连用
 *
 */
public class PagerIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    @DrawableRes
    private int dec;
    /**
     * Gap in dp, converted to pixels in both measuring and layout.
     */
    private int mIndicatorGap;

    public PagerIndicator(@NonNull Context context) {
        super(context);
    }

    public PagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bridgePageView(ViewPager pagerView, @DrawableRes int dec, int mIndicatorGap) {
        mViewPager = pagerView;
        this.dec = dec;
        this.mIndicatorGap = mIndicatorGap;
        mViewPager.addOnPageChangeListener(this);

        // The pager must already have an adapter. When the counts are equal, the existing children
        // and their selection state are kept.
        if (getChildCount() != mViewPager.getAdapter().getCount()) {
            addIndicators();
            requestLayout();
        }

    }

    private void addIndicators() {
        removeAllViews();
        int length = mViewPager.getAdapter().getCount();
        // Zero pages leaves the indicator with no children.
        if (length < 1) {
            return;
        }
        ImageView tempView;
        // One LayoutParams of 16 × 4 dp is shared by all indicators.
        LayoutParams params = new LayoutParams(DisplayUtil.getInstance().dip2px(16), DisplayUtil.getInstance().dip2px(4));
        for (int i = 0; i < length; i++) {
            tempView = new ImageView(getContext());
            tempView.setImageResource(dec);
            tempView.setLayoutParams(params);
            tempView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(tempView);
        }
        // The first indicator starts selected whatever the pager's current item is.
        getChildAt(0).setSelected(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count < 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // If either dimension is EXACTLY, FrameLayout's normal measuring handles both dimensions.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            View child;
            int width = 0;
            for (int i = 0; i < count; i++) {
                child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width += child.getMeasuredWidth();
            }
            // The gap is given in dp, and two more gaps are reserved as the right inset. For example,
            // three 16 dp indicators with a 4 dp gap give 48 + 16 = 64 dp of width; the height is the
            // first child's.
            width += (DisplayUtil.getInstance().dip2px(mIndicatorGap) * (count + 1));
            int height = getChildAt(0).getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int margin = DisplayUtil.getInstance().dip2px(mIndicatorGap);
        // Example: width 200 px, a gap that converts to 8 px, children 32 px wide. startX is 184,
        // the last child spans 152–184, the one before it 112–144.
        int startX = (r - l) - margin * 2;
        if (count > 0) {
            int childWidth;
            int childHeight;
            // Children are centered vertically using the first child's height.
            int top = (b - t - getChildAt(0).getMeasuredHeight()) / 2;
            View child;
            // Children are placed from the last one backward, so page order reads left to right.
            for (int i = count - 1; i >= 0; i--) {
                child = getChildAt(i);
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                child.layout(startX - childWidth, top, startX, childHeight + top);
                startX -= (childWidth + margin);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void selectPage(int position) {
        int count = getChildCount();
        // A position past the last indicator is ignored, while a negative one deselects every
        // indicator.
        if (position >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i != position) {
                getChildAt(i).setSelected(false);
            } else {
                getChildAt(i).setSelected(true);
            }
        }
    }
}
