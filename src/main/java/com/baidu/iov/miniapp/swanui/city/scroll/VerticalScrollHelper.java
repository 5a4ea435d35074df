/*
 * Vertical counterpart of the horizontal helper: each measure returns 0 for a null view.
 * getThumbRect builds a thumb that spans barLength across and moves down along thumbLength. Its
 * position is the scrolled share of the range, and its size is view height over range, capped at
 * 1.
 */
package com.baidu.iov.miniapp.swanui.city.scroll;

import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

/**
 * VerticalScrollHelper
 */
public class VerticalScrollHelper implements ScrollHelper {
    @Override
    public int getScrollRange(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.computeVerticalScrollRange();
    }

    @Override
    public int getScrollOffset(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getScrollExtent(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public RectF getThumbRect(int currentRange, float currentOffset, int barLength, int thumbLength,
                              RecyclerView recyclerView) {
        // With range 3000, offset 600, thumbLength 500 and height 1000, the top is 100 and the
        // size is about 0.333, so the bottom is about 266.7. A range of 0 gives a thumb filling
        // all of thumbLength.
        final float thumbOffset = (currentRange != 0)
                ? currentOffset / currentRange * thumbLength
                : 0;
        final float thumbExtent = (recyclerView != null)
                ? recyclerView.getHeight()
                : 0;
        float thumbSize = (currentRange != 0)
                ? thumbExtent / currentRange
                : 1;
        if (thumbSize >= 1) {
            thumbSize = 1;
        }
        final float thumbTop = thumbOffset;
        final float thumbBottom = thumbSize * thumbLength + thumbOffset;
        final float thumbLeft = 0f;
        final float thumbRight = barLength;
        return new RectF(thumbLeft, thumbTop, thumbRight, thumbBottom);
    }

    @Override
    public RectF getThumbRectByRatio(float thumbRatio, int barLength, int thumbLength, float thumbOffset) {
        return null;
    }

    @Override
    public boolean canScroll(RecyclerView recyclerView) {
        // True when the view can move either up or down.
        return recyclerView != null
                && (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1));
    }
}
