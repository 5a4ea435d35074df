package com.baidu.atomlibrary.wrapper.endlesslist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When a carousel stops scrolling, moves the item nearest the centre to the centre.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private boolean autoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!autoSet) {
                autoSet = true;
                return;
            }
            boolean horizontal = ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
            float center = (horizontal ? recyclerView.getWidth() : recyclerView.getHeight()) / 2f;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < lm.getChildCount(); i++) {
                View child = lm.getChildAt(i);
                float c = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
                int delta = Math.round(c - center);
                if (Math.abs(delta) < Math.abs(best)) {
                    best = delta;
                }
            }
            if (best != Integer.MAX_VALUE && best != 0) {
                autoSet = false;
                if (horizontal) {
                    recyclerView.smoothScrollBy(best, 0);
                } else {
                    recyclerView.smoothScrollBy(0, best);
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            autoSet = true;
        }
    }
}
