package com.baidu.navisdk.module.nearbysearch.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the cells of a grid: the drawable (its own size is the line's thickness)
 * under each row and to the right of each column but the last, shortened at both ends by the
 * params' insets.
 */
public class DivideGridItemDecoration extends RecyclerView.ItemDecoration {

    /** How much shorter than the cell the lines are at each end: horizontal lines / vertical lines. */
    public static class DivideParams {
        final int horizontalInset;
        final int verticalInset;

        public DivideParams(int horizontalInset, int verticalInset) {
            this.horizontalInset = horizontalInset;
            this.verticalInset = verticalInset;
        }
    }

    private final DivideParams mParams;
    private final Drawable mDivider;

    public DivideGridItemDecoration(DivideParams params, Drawable divider) {
        mParams = params == null ? new DivideParams(0, 0) : params;
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int count = parent.getChildCount();
        int thickness = Math.max(1, mDivider.getIntrinsicHeight());
        int width = Math.max(1, mDivider.getIntrinsicWidth());
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            int lastRowStart = (parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1) / span * span;
            if (pos < lastRowStart) {
                mDivider.setBounds(child.getLeft() + mParams.horizontalInset, child.getBottom(),
                        child.getRight() - mParams.horizontalInset, child.getBottom() + thickness);
                mDivider.draw(c);
            }
            if ((pos + 1) % span != 0) {
                mDivider.setBounds(child.getRight(), child.getTop() + mParams.verticalInset,
                        child.getRight() + width, child.getBottom() - mParams.verticalInset);
                mDivider.draw(c);
            }
        }
    }
}
