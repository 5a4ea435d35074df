/*
 * A LinearLayout that, while it is shown on screen, hands each incoming touch event to an optional
 * callback before the normal dispatch to its children. The callback's boolean result is ignored,
 * so the callback can watch events but cannot consume or block them.
 */
package com.baidu.navisdk.module.future.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class FutureTripContainerLinearLayout extends LinearLayout {

    public FutureTripContainerLinearLayout(Context context) {
        super(context);
    }

    public FutureTripContainerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FutureTripContainerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 可见时先通知回调，再按正常流程分发
        if (mOnTouchCallBack != null && isShown()) {
            // The return value is discarded, so dispatch to children continues whatever the
            // callback answers.
            mOnTouchCallBack.onLightNaviInterceptTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Stays null until setOnTouchCallBack is called; setting null stops the notifications.
     */
    private OnTouchCallBack mOnTouchCallBack;

    public void setOnTouchCallBack(OnTouchCallBack onTouchCallBack) {
        this.mOnTouchCallBack = onTouchCallBack;
    }

    public interface OnTouchCallBack {
        boolean onLightNaviInterceptTouchEvent(MotionEvent event);
    }

}
