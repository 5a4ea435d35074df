/*
 * Temporarily puts another view in place of a view inside its parent, then puts the original back.
 * swapView and replaceWithLayout insert the replacement at the target's position, give it the
 * target's layout params and hide the target. restore removes the replacement and shows the target
 * again. The instance keeps the current target and replacement between calls, so one switcher
 * tracks one swap at a time, and a new swap first removes the previous replacement.
 */
package com.baidu.swan.apps.res.widget.toast.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 用动态加载的view替代指定的view，并可恢复为原view.
 */
public class ViewSwitcher2 {
    /**
     * 替代view
     */
    private View replacementView = null;
    /**
     * 被替代的view
     */
    private View mTargetView = null;
    private Context mContext = null;

    private ViewSwitcher2() {
    }

    /**
     * @param context Context
     */
    public ViewSwitcher2(Context context) {
        mContext = context;
    }

    /**
     * @param targetView targetView
     * @param layoutId   layoutId
     */
    public ViewSwitcher2 replaceWithLayout(View targetView, int layoutId) {
        // Inflates with no parent, so the new view has no layout params until swapView copies the
        // target's.
        swapView(targetView, View.inflate(mContext, layoutId, null));
        return this;
    }

    /**
     * @param oldView oldView
     * @param newView newView
     */
    public ViewSwitcher2 swapView(View oldView, View newView) {
        // The target is recorded even when the early returns below skip the swap.
        mTargetView = oldView;
        if (mTargetView == null) {
            return this;
        }
        if (!(mTargetView.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup viewGroup = (ViewGroup) mTargetView.getParent();
        int index = viewGroup.indexOfChild(mTargetView);
        if (replacementView != null) {
            viewGroup.removeView(replacementView);
        }
        replacementView = newView;
        replacementView.setLayoutParams(mTargetView.getLayoutParams());
        viewGroup.addView(replacementView, index);
        // INVISIBLE keeps the target's space, so siblings positioned relative to it keep their
        // place; GONE elsewhere lets the replacement take the freed space.
        if (viewGroup instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 恢复成指定view
     */
    public final ViewSwitcher2 restore() {
        if (replacementView != null && mTargetView != null) {
            if (mTargetView.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) mTargetView.getParent();
                viewGroup.removeView(replacementView);
                replacementView = null;
                mTargetView.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * @return 替代的view
     */
    public final View getView() {
        return replacementView;
    }
}
