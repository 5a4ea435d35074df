/*
 * Adds a fixed gap below every item of a RecyclerView and leaves no space on the other sides.
 */
package com.baidu.navi.teamtrip.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TeammateItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public TeammateItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        // The space is in pixels and is applied to every item, the last one included.
        outRect.bottom = space;
    }
}
