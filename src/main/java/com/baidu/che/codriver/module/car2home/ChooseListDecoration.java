/*
 * Gives every item in the choose list a 10 dp margin on each side, and a 56 dp top margin instead
 * for layout positions 0 to 3. Each value is converted to pixels on every call through
 * CoDriverUtil.dp2px.
 */
package com.baidu.che.codriver.module.car2home;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.util.CoDriverUtil;

public class ChooseListDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "ChooseListDecoration";

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = parent.getChildLayoutPosition(view);
        Log.i(TAG, "ChooseListDecoration() Child = " + i);
        outRect.top = CoDriverUtil.dp2px(view.getContext(), 10);
        outRect.bottom = CoDriverUtil.dp2px(view.getContext(), 10);
        outRect.left = CoDriverUtil.dp2px(view.getContext(), 10);
        outRect.right = CoDriverUtil.dp2px(view.getContext(), 10);
        // A view without a layout position yet gets -1 here, so it also takes the 56 dp top
        // margin.
        if (parent.getChildLayoutPosition(view) < 4) {
            outRect.top = CoDriverUtil.dp2px(view.getContext(), 56);
        }
    }
}
