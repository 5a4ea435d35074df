/*
 * Abstract base for ViewPager page transformers that keeps padding and page size values set from
 * outside and turns them into a fractional position offset. Subclasses call
 * getHorizontalPositionOffset or getVerticalPositionOffset inside transformPage to shift the
 * position the pager reports. mainPageView lets a caller mark one page that a subclass may treat
 * specially on its next transform.
 */
package com.baidu.atomlibrary.customview.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 简述:对view的transfform方式，主要应用在UltraViewPager上，observe the amount of page scrolling
 * 使用方式类似 ViewPager.PageTransformer
 */
public abstract class UltraPageTransformer implements ViewPager.PageTransformer {

    //间距
    int horizontalPadding = 0;
    int verticalPadding = 0;

    int pageWidth = 0;
    int pageHeight = 0;

    //全屏下，如果不想缩放主页面，设置此字段，并在 transformPage() 方法中判断
    View mainPageView = null;

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    /**
     * 全屏下，如果不想缩放主页面，
     *
     * @param view
     */
    public void setForceMainPage(View view) {
        mainPageView = view;
    }

    /**
     * Gives the padding as a fraction of the page width, so it is in the same units as a pager
     * position: padding 50 on width 200 gives 0.25. If either value is zero the result is 0, which
     * also avoids dividing by zero.
     */
    public float getHorizontalPositionOffset() {
        if (horizontalPadding == 0) {
            //不需要转换
            return 0;
        }

        if (pageWidth == 0) {
            //没有设置宽度，不需要转换
            return 0;
        }

        return horizontalPadding / (float) pageWidth;
    }

    /**
     * Same as the horizontal case but uses the vertical padding and page height: padding 40 on
     * height 800 gives 0.05.
     */
    public float getVerticalPositionOffset() {
        if (verticalPadding == 0) {
            //不需要转换
            return 0;
        }

        if (pageHeight == 0) {
            //没有设置高度，不需要转换
            return 0;
        }
        return verticalPadding / (float) pageHeight;
    }

}
