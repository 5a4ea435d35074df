/*
 * Reads horizontal scroll measures from a RecyclerView and turns them into a scrollbar thumb
 * rectangle running along a bar of barLength, with thumbLength as its height. getThumbRect
 * positions the thumb by the share of the range already scrolled and sizes it by view width over
 * range, capped at the full bar. getThumbRectByRatio takes the size and offset directly.
 */
package com.baidu.iov.miniapp.swanui.city.scroll;

import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

/**
 * HorizontalScrollHelper
 */
public class HorizontalScrollHelper implements ScrollHelper {
    @Override
    public int getScrollRange(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.computeHorizontalScrollRange();
    }

    @Override
    public int getScrollOffset(RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollOffset();
    }

    @Override
    public int getScrollExtent(RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollExtent();
    }

    @Override
    public RectF getThumbRect(int currentRange, float currentOffset, int barLength, int thumbLength,
                              RecyclerView recyclerView) {
        // With range 2000, offset 500, bar 400 and width 800, the offset is 100 and the size is
        // 0.4, giving left 100 and right 260. A range of 0 gives offset 0 and a full-bar thumb.
        final float thumbOffset = currentRange != 0
                ? currentOffset / currentRange * barLength
                : 0;
        final float thumbExtent = recyclerView != null
                ? toPixelFloat(recyclerView.getWidth())
                : 0;
        float thumbSize = currentRange != 0
                ? thumbExtent / currentRange
                : 1;
        if (thumbSize >= 1) {
            thumbSize = 1;
        }
        final float thumbLeft = thumbOffset;
        final float thumbRight = thumbSize * barLength + thumbOffset;
        final float thumbTop = 0.0f;
        final float thumbBottom = toPixelFloat(thumbLength);
        return new RectF(thumbLeft, thumbTop, thumbRight, thumbBottom);

    }

    @Override
    public RectF getThumbRectByRatio(float thumbRatio, int barLength, int thumbLength, float thumbOffset) {
        // A ratio of 1 or less is a fraction of the bar (0.25 on a bar of 400 gives 100); anything
        // larger is used as a pixel length directly.
        float thumbLenght = (thumbRatio <= 1) ? thumbRatio * barLength : thumbRatio;
        final float thumbLeft = thumbOffset;
        final float thumbRight = thumbLenght + thumbOffset;
        final float thumbTop = 0.0f;
        final float thumbBottom = toPixelFloat(thumbLength);
        return new RectF(thumbLeft, thumbTop, thumbRight, thumbBottom);
    }

    @Override
    public boolean canScroll(RecyclerView recyclerView) {
        // True when the view can move either left or right.
        return recyclerView != null
                && (recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1));
    }

    /**
     * Returns the value unchanged, only widened to float.
     */
    private float toPixelFloat(int value) {
        return value;

    }
}
