/*
 * A LinearLayout that animates its content scroll by 60 dp over one second: down uses a negative
 * scrollY delta, up a positive one. computeScroll steps the Scroller on each redraw. Each call
 * starts from the current offset, so repeated calls add up.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.baidu.galdera.core.DisplayUtil;

public class ScrollerLinearLayout extends LinearLayout {
    private final Scroller mScroller;

    public ScrollerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void startScrollDown() {
        mScroller.startScroll(getScrollX(), getScrollY(), 0, -DisplayUtil.getInstance().dip2px(60), 1000);
        invalidate();
    }

    public void startScrollUp() {
        mScroller.startScroll(getScrollX(), getScrollY(), 0, DisplayUtil.getInstance().dip2px(60), 1000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the scroll ends, and invalidating keeps frames
        // coming until then.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
