/*
 * Hosts a single tip bubble inside a RelativeLayout and moves it sideways to a given x by setting
 * its left margin. setText shows the bubble, updates its text and then repositions it; setGone
 * hides it.
 */
package com.baidu.iov.miniapp.swanui.city.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PopSideBarTipsView extends RelativeLayout {

    private PopSideBarTipsItemView itemView;

    public PopSideBarTipsView(Context context) {
        this(context, null);
    }

    public PopSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The child is created with the container's own attributes.
        itemView = new PopSideBarTipsItemView(context, attrs);

        LayoutParams itemViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(itemView, itemViewLayoutParams);
    }

    public void setText(String text, float x) {
        itemView.setVisibility(VISIBLE);
        itemView.setText(text);
        LayoutParams itemViewParams = (LayoutParams) itemView.getLayoutParams();
        // The float x is truncated to whole pixels and becomes the bubble's left edge inside this
        // layout.
        itemViewParams.leftMargin = (int) x;
        itemView.setLayoutParams(itemViewParams);
    }

    public void setGone() {
        if (null != itemView) {
            itemView.setVisibility(GONE);
        }
    }
}
