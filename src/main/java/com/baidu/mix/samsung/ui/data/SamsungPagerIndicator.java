/*
 * Draws one ImageView dot per ViewPager page, counting from an offset page onward, and marks the
 * current page's dot as selected. prepare attaches the pager, listens for page changes and builds
 * the dots. Later page selections only toggle each dot's selected state. A page outside the
 * counted range hides the whole indicator. The drawable and layout params must be set before
 * prepare, because they are read only while the dots are built.
 */
package com.baidu.mix.samsung.ui.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.core.DisplayUtil;

public class SamsungPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Number of leading pager pages that get no dot; pager positions are shifted down by this
     * amount before they index the dots.
     */
    protected int mFromIndex = 0;
    @DrawableRes
    private int indicatorRes;
    private ViewPager mViewPager;

    /**
     * Default dot size of 24 x 4 dp; one params object is shared by every dot.
     */
    private ViewGroup.LayoutParams mLayoutParams = new LayoutParams(DisplayUtil.getInstance().dip2px(24), DisplayUtil.getInstance().dip2px(4));

    public SamsungPagerIndicator(@NonNull Context context) {
        super(context);
    }

    public SamsungPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SamsungPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorDrawable(@DrawableRes int res) {
        this.indicatorRes = res;
    }

    public void setIndicatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    /**
     * The pager must already have an adapter, since getCount reads the adapter's count while the
     * dots are built.
     */
    public void prepare(ViewPager pager, int fromIndex) {
        mViewPager = pager;
        mFromIndex = fromIndex;
        pager.addOnPageChangeListener(this);
        addIndicators();
        this.requestLayout();
    }

    protected void addIndicators() {
        this.removeAllViews();
        // With 5 pages and mFromIndex 1 there are 4 dots; 1 or fewer dots leaves the indicator
        // empty, and selectPage then hides it.
        final int size = getCount() - mFromIndex;
        if (size <= 1) return;

        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setImageResource(indicatorRes);
            indicator.setLayoutParams(mLayoutParams);
            indicator.setScaleType(ImageView.ScaleType.FIT_XY);
            this.addView(indicator);
        }
        // Through onPageSelected, so a subclass maps the pager position as on a page change.
        onPageSelected(getCurrentItem());
    }

    protected int getCount() {
        return mViewPager.getAdapter().getCount();
    }

    protected int getCurrentItem() {
        return mViewPager.getCurrentItem();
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

    public void selectPage(int index) {
        // Example: mFromIndex 1 and pager position 3 give dot 2; position 0 gives -1, which hides
        // the indicator.
        index = index - mFromIndex;
        int size = getChildCount();
        if (index >= size || index < 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        for (int i = 0; i < size; i++) {
            if (i == index) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
        }
    }
}
