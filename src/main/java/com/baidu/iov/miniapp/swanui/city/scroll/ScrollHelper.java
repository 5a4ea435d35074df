package com.baidu.iov.miniapp.swanui.city.scroll;

import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ScrollHelper
 */
public interface ScrollHelper {
    /**
     * Find scroll range.
     *
     * @param recyclerView RecyclerView
     * @return int
     */
    int getScrollRange(RecyclerView recyclerView);

    /**
     * Find scroll offset.
     *
     * @param recyclerView RecyclerView
     * @return int
     */
    int getScrollOffset(RecyclerView recyclerView);

    /**
     * Find scroll extent.
     *
     * @param recyclerView RecyclerView
     * @return int
     */
    int getScrollExtent(RecyclerView recyclerView);

    /**
     * Find thumb rect.
     *
     * @param currentRange  current range
     * @param currentOffset current offset
     * @param barLength     bar length
     * @param thumbLength   thumb length
     * @param recyclerView  RecyclerView
     * @return RectF
     */
    RectF getThumbRect(int currentRange, float currentOffset, int barLength, int thumbLength,
                       RecyclerView recyclerView);

    /**
     * Find thumb rect by ratio.
     *
     * @param thumbRatio   thumb ratio
     * @param barLength    bar length
     * @param thumbLength  thumb length
     * @param thumbOffset  thumb offset
     * @return RectF
     */
    RectF getThumbRectByRatio(float thumbRatio, int barLength, int thumbLength, float thumbOffset);

    /**
     * Check scroll enable or not.
     *
     * @param recyclerView RecyclerView
     * @return true : scroll enable.
     */
    boolean canScroll(RecyclerView recyclerView);

    /**
     * ScrollHelperFactory
     */
    class ScrollHelperFactory {
        /**
         * Helpers keep no state, so returning a new one per call is enough.
         */
        public static ScrollHelper create(int scrollRangeOrientation) {
            // Only 1 selects VerticalScrollHelper; every other value, 0 included, selects
            // HorizontalScrollHelper.
            if (scrollRangeOrientation == 1) {
                return new VerticalScrollHelper();
            } else {
                return new HorizontalScrollHelper();
            }
        }
    }
}
