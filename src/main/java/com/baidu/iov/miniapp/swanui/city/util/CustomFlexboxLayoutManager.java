/*
 * FlexboxLayoutManager whose constructors pass their arguments to super unchanged. Because
 * canScrollVertically is false, a RecyclerView using it does not scroll its content vertically on
 * touch, and its rows stay laid out as flexbox wraps them.
 */
package com.baidu.iov.miniapp.swanui.city.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

public class CustomFlexboxLayoutManager extends FlexboxLayoutManager {

    public CustomFlexboxLayoutManager(Context context) {
        super(context);
    }

    public CustomFlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public CustomFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public CustomFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @return always false, vertical scrolling is disabled
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
