/*
 * Frame layout that filters visibility changes and lets an outside listener watch touch events.
 * setVisibility ignores any value other than VISIBLE, INVISIBLE or GONE. When the view's tag is a
 * SubModule, it forces GONE if that sub-module or its module reports invalid. dispatchTouchEvent
 * hands each event to the BNOnTouchListener before normal dispatch.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.module.routeresult.view.panel.screen.interfaces.BNOnTouchListener;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.util.common.LogUtil;

public class BNFrameLayout extends FrameLayout {
    private static final String TAG = BNFrameLayout.class.getSimpleName();
    private BNOnTouchListener mTouchEventListener;

    public BNFrameLayout(@NonNull Context context) {
        super(context);
    }

    public BNFrameLayout(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BNFrameLayout(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any other int, for example 5, returns here and leaves the current visibility as it was.
        if (!isVisibilityValid(visibility)) {
            // 设置错误的visibility，此处需要记录日志
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "setVisibility --> visibility is illegal!!! visibility = " + visibility);
            }
            return;
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setVisibility --> tag = "
                    + ((getTag() == null) ? "null" : getTag().toString())
                    + ", visibility = " + visibility);
        }

        if (getTag() != null && (getTag() instanceof SubModule)) {
            SubModule subModule = (SubModule) getTag();
            // Both checks must pass for the requested value to apply. For example,
            // setVisibility(VISIBLE) on a view tagged with an invalid sub-module ends up GONE.
            if (subModule.isValid() && subModule.getModule().isValid()) {
                super.setVisibility(visibility);
            } else {
                // 这个子模块已经废弃了但是我们仍然需要把它的tag写在顶层View上，在最总setVisibility方法中做拦截
                // 不管任何时候任何情况都不允许一个废弃的模块显示
                super.setVisibility(GONE);
            }
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener only observes: its result is not used, and the event always continues to
        // super.dispatchTouchEvent, so children still receive it.
        if (mTouchEventListener != null) {
            mTouchEventListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTouchEventListener(BNOnTouchListener touchEventListener) {
        this.mTouchEventListener = touchEventListener;
    }

    private boolean isVisibilityValid(int visibility) {
        return visibility == View.VISIBLE
                || visibility == View.INVISIBLE
                || visibility == View.GONE;
    }
}
