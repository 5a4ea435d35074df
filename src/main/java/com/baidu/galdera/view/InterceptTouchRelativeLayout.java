package com.baidu.galdera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The list holder of the list dialogs: while intercepting, it takes the touches from its children (the list
 * gets none). It starts as a plain layout; the dialog's cancelIntercept(false) turns intercepting on.
 */
public class InterceptTouchRelativeLayout extends RelativeLayout {

    private boolean intercept;

    public InterceptTouchRelativeLayout(Context context) {
        super(context);
    }

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: the children get the touches again; false: this layout takes them. */
    public void cancelIntercept(boolean isCancel) {
        intercept = !isCancel;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }
}
