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
}
