package com.baidu.navisdk.module.routeresult.model;

import android.view.ViewGroup;

import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;

/**
 * The parameters a route result page view is built with; each view's own parameters extend it:
 * the container it shows in, the page root, and where its clicks go.
 */
public class BaseParams {
    private ViewGroup mContainerView;
    private ViewGroup mRootView;
    private BaseViewInterface.OnClickListener mOnOutClickListener;
    private BaseViewInterface.OnShowListener mOnShowListener;
    private BaseViewInterface.OnHideListener mOnHideListener;
    private BaseViewInterface.OnCancelListener mOnCancelListener;
    private BaseViewInterface.OnDismissListener mOnDismissListener;
    /** Whether the view plays its own show/hide animation. */
    private boolean mUseInnerAnimation;

    public ViewGroup getContainerView() {
        return mContainerView;
    }

    public void setContainerView(ViewGroup containerView) {
        mContainerView = containerView;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    public BaseViewInterface.OnClickListener getOnOutClickListener() {
        return mOnOutClickListener;
    }

    public void setOnOutClickListener(BaseViewInterface.OnClickListener listener) {
        mOnOutClickListener = listener;
    }

    public BaseViewInterface.OnShowListener getOnShowListener() {
        return mOnShowListener;
    }

    public void setOnShowListener(BaseViewInterface.OnShowListener listener) {
        mOnShowListener = listener;
    }

    public BaseViewInterface.OnHideListener getOnHideListener() {
        return mOnHideListener;
    }

    public void setOnHideListener(BaseViewInterface.OnHideListener listener) {
        mOnHideListener = listener;
    }

    public BaseViewInterface.OnCancelListener getOnCancelListener() {
        return mOnCancelListener;
    }

    public void setOnCancelListener(BaseViewInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    public BaseViewInterface.OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void setOnDismissListener(BaseViewInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public boolean isUseInnerAnimation() {
        return mUseInnerAnimation;
    }

    public void setUseInnerAnimation(boolean useInnerAnimation) {
        mUseInnerAnimation = useInnerAnimation;
    }
}
