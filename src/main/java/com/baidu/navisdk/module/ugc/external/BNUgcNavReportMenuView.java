package com.baidu.navisdk.module.ugc.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.baidu.navisdk.framework.interfaces.impl.IBNUgcNavReportInterfaceImpl;
import com.baidu.navisdk.ui.widget.BNBaseView;
import com.baidu.navisdk.util.common.AnimationUtil;

/**
 * A page's road event report panel (IBNUgcNavReportInterfaceImpl) in the page's container, over
 * its shadow; tapping the shadow closes it as back does. Closing tells the destroy listener.
 */
public class BNUgcNavReportMenuView extends BNBaseView {

    private ViewGroup mContainer;
    private View mShadowView;
    private IBNUgcNavReportInterfaceImpl mUgcReport;

    public BNUgcNavReportMenuView(Activity activity, ViewGroup container, View shadowView, int orientation,
                                  int source, IBNUgcNavReportInterfaceImpl.OnUgcDestroyListener listener) {
        super(activity, null);
        mContainer = container;
        mShadowView = shadowView;
        mUgcReport = new IBNUgcNavReportInterfaceImpl(activity, listener, orientation, source, container);
        if (mShadowView != null) {
            mShadowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPress();
                }
            });
        }
    }

    public void showUgcEventItemsPanel() {
        mUgcReport.showUgcEventItemsPanel();
    }

    @Override
    public boolean show() {
        super.show();
        if (mShadowView != null) {
            mShadowView.setVisibility(View.VISIBLE);
        }
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
            mContainer.startAnimation(AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_IN, 0, 300));
        }
        return true;
    }

    public boolean isVisibility() {
        return isShowing() && mContainer != null && mContainer.getVisibility() == View.VISIBLE;
    }

    public boolean onBackPress() {
        return mUgcReport.onBack();
    }

    public boolean isShowReportDetailPage() {
        return mUgcReport.isShowReportDetailPage();
    }

    public boolean isActivityResult(int requestCode) {
        return mUgcReport.isActivityResult(requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mUgcReport.onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
        mUgcReport.onPause();
    }

    public void onDestroy() {
        onDestroy(true);
    }

    /** Closes the panel (sliding it out when animate), once. */
    public void onDestroy(boolean animate) {
        super.hide();
        mUgcReport.onDestroy();
        if (mShadowView != null) {
            mShadowView.setOnClickListener(null);
            mShadowView.setVisibility(View.GONE);
            mShadowView = null;
        }
        final ViewGroup container = mContainer;
        mContainer = null;
        if (container == null) {
            return;
        }
        if (!animate) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }
        Animation animation = AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_OUT, 0, 300);
        animation.setFillAfter(true);
        container.startAnimation(animation);
        // A looper handler, not View.postDelayed: a container not attached to a window would hold the task.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.clearAnimation();
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }, 300);
    }
}
