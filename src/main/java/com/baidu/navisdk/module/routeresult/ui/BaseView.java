package com.baidu.navisdk.module.routeresult.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.model.BaseParams;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * A piece of the route result page shown inside a container its params give, with a small life
 * cycle of its own: create (onCreate, which sets the content) → show (onStart, onResume, show
 * animation) → hide (hide animation, then onStop) → dismiss (taken out of the container).
 * Clicks go out through the params' out-click listener.
 */
public abstract class BaseView<T extends BaseParams> implements BaseViewInterface<T> {
    protected Activity mActivity;
    protected T mParams;
    /** where the view is shown (from the params) */
    protected ViewGroup mContainerView;
    /** the page root the container lies in (from the params) */
    protected ViewGroup mRootView;
    /** the content: set by setContentView, or by the subclass (e.g. the container itself) */
    protected View mMainView;
    protected BaseViewInterface.OnClickListener mOutClickListener;
    /** whether the activity is in landscape (taken with the params) */
    protected boolean isLandscapeMode;

    private boolean mCreated;
    private boolean mShowing;

    public BaseView(Activity activity, T params) {
        mActivity = activity;
        takeParams(params);
    }

    private void takeParams(T params) {
        mParams = params;
        isLandscapeMode = mActivity != null
                && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (params != null) {
            mContainerView = params.getContainerView();
            mRootView = params.getRootView();
            mOutClickListener = params.getOnOutClickListener();
        }
    }

    /** Builds the content once (onCreate). */
    public void create() {
        if (!mCreated) {
            mCreated = true;
            onCreate(null);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void setContentView(int layoutId) {
        mMainView = JarUtils.inflate(mActivity, layoutId, null);
    }

    protected void setContentView(View view) {
        mMainView = view;
    }

    public View findViewById(int id) {
        View root = mMainView != null ? mMainView : mContainerView;
        return root == null ? null : root.findViewById(id);
    }

    /**
     * Puts the content into the container and starts it; with anim, the show animation runs.
     * Returns whether it is showing.
     */
    public boolean show(boolean anim) {
        create();
        if (mShowing) {
            return true;
        }
        attach();
        if (!onStart()) {
            return false;
        }
        mShowing = true;
        onResume();
        if (anim) {
            startShowAnimation();
        }
        return true;
    }

    /** With anim the hide animation runs first (it ends in hide(false)); without, the view stops now. */
    public void hide(boolean anim) {
        if (!mShowing) {
            return;
        }
        if (anim) {
            startHideAnimation();
            return;
        }
        mShowing = false;
        onStop();
    }

    /** Hides the view and takes its content out of the container; the next show creates it again. */
    public void dismiss(boolean anim) {
        hide(false);
        if (mMainView != null && mMainView != mContainerView && mMainView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMainView.getParent()).removeView(mMainView);
        }
        mMainView = null;
        mCreated = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    private void attach() {
        if (mMainView == null || mContainerView == null || mMainView == mContainerView) {
            return;
        }
        if (mMainView.getParent() != mContainerView) {
            if (mMainView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mMainView.getParent()).removeView(mMainView);
            }
            mContainerView.addView(mMainView);
        }
    }

    protected boolean onStart() {
        return true;
    }

    protected boolean onResume() {
        return true;
    }

    protected void onStop() {
    }

    protected void startShowAnimation() {
    }

    /** No animation of its own: hides at once. */
    protected void startHideAnimation() {
        hide(false);
    }

    /** New params after a screen turn: the (new) container, root and listener; the content moves along. */
    @Override
    public void onConfigurationChanged(T data, int styleId) {
        takeParams(data);
        if (mShowing) {
            attach();
        }
    }

    /** New params for a view already made (e.g. a dialog of another type): its content is made again from them. */
    public void update(T params) {
        boolean showing = mShowing;
        dismiss(false);
        takeParams(params);
        if (showing) {
            show(false);
        }
    }

    @Override
    public void updateStyle() {
    }
}
