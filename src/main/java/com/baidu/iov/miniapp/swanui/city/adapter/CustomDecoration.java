package com.baidu.iov.miniapp.swanui.city.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap between the letter groups of the all-cities list: 32dp before every group but the first, across the
 * list's orientation (CityListAdapter.calculateOffset counts the same gap when it works out each group's offset).
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int gap;

    public CustomDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.gap = Math.round(32 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = gap;
        } else {
            outRect.top = gap;
        }
    }
}
