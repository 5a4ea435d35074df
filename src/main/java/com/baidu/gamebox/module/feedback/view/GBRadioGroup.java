/*
 * Vertical container that turns its inflated children into a single-choice list. After inflation
 * each child is tagged with its index and given this group as its click handler. On a click it
 * marks that child checked and the others unchecked, then passes the index to an optional
 * listener.
 */
package com.baidu.gamebox.module.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class GBRadioGroup extends LinearLayout implements View.OnClickListener {

    private int childCount;
    private OnItemClickListener2 itemClickListener;

    public GBRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GBRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Counted once after inflation, so children added later get no tag or click handler.
        // onClick casts each of the first childCount children to GBRadioView.
        childCount = this.getChildCount();
        new StringBuilder("initView mChildCount: ").append(childCount);
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View childView = this.getChildAt(i);
                childView.setTag(i);
                childView.setOnClickListener(this);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // This is the index tag set in onFinishInflate; clicking child 2 of 3 checks child 2 and
        // unchecks children 0 and 1.
        int index = (Integer) v.getTag();
        for (int i = 0; i < childCount; i++) {
            GBRadioView requiredView = (GBRadioView) this.getChildAt(i);
            requiredView.setChecked(index == i);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
    }

    public interface OnItemClickListener2 {
        /**
         * 根据position,获取到选中的Item
         *
         * @param position 当前点击的位置
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

}
