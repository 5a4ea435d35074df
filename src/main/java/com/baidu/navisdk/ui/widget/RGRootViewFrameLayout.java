/*
 * Keeps at most one global layout listener and ties its registration with the view tree observer
 * to this view's window attachment. addOnGlobalLayoutListener only stores it; registration happens
 * on the next attach and removal on detach. It should therefore be set before the view is
 * attached. Because only a weak reference is held, the caller must keep the listener strongly
 * reachable, or it may be collected and then neither added nor removed.
 */
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 在attach/detach时注册/移除以弱引用持有的全局布局listener
 *
 */
public class RGRootViewFrameLayout extends FrameLayout {


    public RGRootViewFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RGRootViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RGRootViewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private WeakReference<ViewTreeObserver.OnGlobalLayoutListener> mListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer must still be alive; calling add or remove on a dead ViewTreeObserver
        // throws IllegalStateException.
        if (getViewTreeObserver().isAlive() == true && mListener != null && mListener.get() != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(mListener.get());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getViewTreeObserver().isAlive() == true && mListener != null && mListener.get() != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(mListener.get());
        }
    }

    public void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        // Replaces any earlier listener; only the newest one is seen by later attach and detach
        // calls.
        mListener = new WeakReference<>(layoutListener);
    }
}
