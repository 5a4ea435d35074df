/*
 * Relative layout that, while shown, hands each touch event it dispatches to one registered
 * callback before normal dispatch, letting an outside listener watch touches without consuming
 * them; the callback's boolean result is ignored.
 */
package com.baidu.navisdk.module.lightnav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.navisdk.ui.widget.BNUIBoundRelativeLayout;

public class LightNaviContaienrRelativeLayout extends BNUIBoundRelativeLayout {

    public LightNaviContaienrRelativeLayout(Context context) {
        super(context);
    }

    public LightNaviContaienrRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightNaviContaienrRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnTouchCallBack mOnTouchCallBack;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // isShown is false if this view or any ancestor is not visible, so a hidden container
        // reports nothing.
        if (mOnTouchCallBack != null && isShown()) {
            mOnTouchCallBack.onLightNaviInterceptTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnTouchCallBack(OnTouchCallBack eventCallback) {
        this.mOnTouchCallBack = eventCallback;
    }

    public interface OnTouchCallBack {
        public boolean onLightNaviInterceptTouchEvent(MotionEvent event);
    }
}
