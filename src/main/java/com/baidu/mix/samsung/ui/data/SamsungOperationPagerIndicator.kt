/*
 * Drives a page indicator from a vertical view pager whose adapter adds paging slots around the
 * real pages for circular scrolling. prepare must run first, because it sets the lateinit pager
 * that getCount, getCurrentItem and onPageSelected read, then registers this as a page listener
 * and builds the indicators.
 */
package com.baidu.mix.samsung.ui.data

import android.content.Context
import android.util.AttributeSet

import com.baidu.che.codriver.widget.BaseVerticalViewPager

import kotlin.ranges.coerceAtLeast

class SamsungOperationPagerIndicator : SamsungPagerIndicator, BaseVerticalViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private lateinit var viewPager: BaseVerticalViewPager

    fun prepare(viewPager: BaseVerticalViewPager, fromIndex: Int) {
        this.viewPager = viewPager
        mFromIndex = fromIndex
        viewPager.addOnPageChangeListener(this)
        addIndicators()
        requestLayout()
    }

    override fun getCount(): Int {
        // The adapter holds two extra pages used for circular scrolling
        return (viewPager.adapter.count - 2).coerceAtLeast(0)
    }

    /**
     * Returns the raw adapter position, not the indicator slot that onPageSelected computes.
     */
    override fun getCurrentItem(): Int {
        return viewPager.currentItem
    }

    /**
     * Maps adapter positions to indicator slots: with 5 adapter pages, that is 3 real ones,
     * position 4 selects 0, position 0 selects 2, and positions 1 to 3 select 0 to 2.
     */
    override fun onPageSelected(pageIndex: Int) {
        if (pageIndex == viewPager.adapter.count - 1) {
            selectPage(0)
        } else if (pageIndex == 0) {
            selectPage(getCount() - 1)
        } else {
            selectPage(pageIndex - 1)
        }
    }
}
