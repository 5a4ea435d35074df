/*
 * Turns the pager's horizontal paging into vertical paging: it cancels the sideways shift
 * ViewPager gives each page and moves the page along Y instead. If a nested UltraPageTransformer
 * is set, it then receives the same padding and page size together with the adjusted position, so
 * effects such as scaling stack on top of the vertical motion.
 */
package com.baidu.atomlibrary.customview.ultraviewpager.transformer;

import android.view.View;

/**
 * 简述:竖向翻页的transformer，抵消横向位移并按偏移量设置纵向位移，
 * 可再挂接一个PageTransformer（如缩放）进行叠加处理
 */
public class UltraVerticalTransformer extends UltraPageTransformer {

    UltraPageTransformer pageTransformer;

    @Override
    public void transformPage(View view, float position) {
        // offsetX holds the vertical offset and offsetY the horizontal one; both are subtracted
        // from the position below.
        float offsetX = getVerticalPositionOffset();

        // ViewPager lays a page out at about position * width, so translating by -position * width
        // keeps every page at x = 0, shifted by the horizontal padding.
        view.setTranslationX((-position) * view.getWidth() + horizontalPadding);

        float offsetY = getHorizontalPositionOffset();
        float realPosition = position;


        // The main page's position is replaced by the horizontal offset. Y then becomes
        // -verticalOffset * height + verticalPadding, which is 0 when the view height equals
        // pageHeight. The nested transformer is told about the page so it also draws it as
        // centred.
        if (view == mainPageView) {
            if (pageTransformer != null) {
                pageTransformer.setForceMainPage(view);
            }
            mainPageView = null;//置空后不再处理
            realPosition = offsetY;
        }


        // With no padding and height 800, position 1 gives translationY 800, which places the next
        // page directly below the current one.
        float translationY = (realPosition - offsetX - offsetY) * view.getHeight();
        view.setTranslationY(verticalPadding + translationY);


        //设置相对单页间距
        if (pageTransformer != null) {
            pageTransformer.setHorizontalPadding(horizontalPadding);
            pageTransformer.setVerticalPadding(verticalPadding);

            pageTransformer.setPageWidth(this.pageWidth);
            pageTransformer.setPageHeight(this.pageHeight);
            pageTransformer.transformPage(view, realPosition);
        }
    }


    /**
     * 设置要应用的PageTransformer
     *
     * @param pageTransformer
     */
    public void setPageTransformer(UltraPageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }
}
