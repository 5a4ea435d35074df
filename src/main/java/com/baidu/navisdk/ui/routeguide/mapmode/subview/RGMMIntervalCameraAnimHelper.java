package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.module.lightnav.controller.LightNaviIntervalCameraAnimHelper;
import com.baidu.navisdk.module.lightnav.controller.LightNaviIntervalCameraAnimHelper.AnimType;

/** Fades the interval speed card in as it shows and out as it goes (as light navigation's card); the listener hears when the exit is over. */
public class RGMMIntervalCameraAnimHelper {
    public interface AnimationListener {
        void onAnimationEnd();
    }

    private View mRootView;
    private AnimationListener mListener;

    public void init(Context context, View containerBg, View speedLimitContainer, View ivelContainer,
                     View remainDisContainer, View rootView, View divider) {
        mRootView = rootView;
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    public void stopAnim() {
        if (mRootView != null) {
            mRootView.clearAnimation();
        }
    }

    public void startEnterAnim(int orientation) {
        if (mRootView != null) {
            LightNaviIntervalCameraAnimHelper.start(mRootView, AnimType.SHOW, null);
        }
    }

    public void startExitAnim(int orientation) {
        if (mRootView != null) {
            LightNaviIntervalCameraAnimHelper.start(mRootView, AnimType.HIDE, new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAnimationEnd();
                    }
                }
            });
        }
    }

    public void release() {
        stopAnim();
        mListener = null;
        mRootView = null;
    }
}
