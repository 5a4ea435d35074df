package com.baidu.mapframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Outer scroll view of a sliding page, found by TAG. While the inner view says it keeps the
 * scroll, touches are left to it; otherwise this view scrolls. Rests at BOTTOM (not scrolled),
 * TOP (scrolled to the end) or MID.
 */
public class CustomScrollView extends ScrollView {
    public static final String TAG = "CustomScrollView";

    private View innerView;
    private OnContinueScrollStatus continueScrollListener;

    public interface OnContinueScrollStatus {
        boolean isContinueScroll(MotionEvent event);
    }

    public CustomScrollView(Context context) {
        super(context);
        setTag(TAG);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag(TAG);
    }

    public void setInnerView(View view) {
        innerView = view;
    }

    public void setContinueScrollListener(OnContinueScrollStatus listener) {
        continueScrollListener = listener;
    }

    public PageScrollStatus getStatus() {
        if (getChildCount() == 0) {
            return PageScrollStatus.NULL;
        }
        int max = Math.max(0, getChildAt(0).getHeight() - getHeight());
        if (getScrollY() <= 0) {
            return PageScrollStatus.BOTTOM;
        }
        return getScrollY() >= max ? PageScrollStatus.TOP : PageScrollStatus.MID;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (innerView != null && continueScrollListener != null
                && continueScrollListener.isContinueScroll(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
