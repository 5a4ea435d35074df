/*
 * Gives every item the same fixed margins on all four sides, in pixels as passed to the
 * constructor.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 群组设置列表item的间距
 */
public class GroupSettingItemDecoration extends RecyclerView.ItemDecoration {


    private int mLeftSpace;
    private int mTopSpace;
    private int mRightSpace;
    private int mBottomSpace;

    public GroupSettingItemDecoration(int left, int top, int right, int bottom) {
        mLeftSpace = left;
        mTopSpace = top;
        mRightSpace = right;
        mBottomSpace = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No position is special, so two adjacent items are separated by bottom plus top, and the
        // first and last items get the same insets.
        outRect.left = mLeftSpace;
        outRect.top = mTopSpace;
        outRect.right = mRightSpace;
        outRect.bottom = mBottomSpace;
    }
}
