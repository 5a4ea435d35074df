package com.baidu.navisdk.module.ugc.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcNavReportInterfaceImpl;
import com.baidu.navisdk.module.ugc.replenishdetails.UgcReplenishDetailsController;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;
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
        if (container != null) {
            container.setTag(R.id.ugc_report_menu_frame, this);
        }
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

    /**
     * The panel in its own frame over the page's view (made once, then reused), for callers that hand the whole page
     * and pass the listener before orientation and source.
     */
    public BNUgcNavReportMenuView(Activity activity, ViewGroup page, View shadowView,
                                  IBNUgcNavReportInterfaceImpl.OnUgcDestroyListener listener, int orientation, int source) {
        this(activity, frameIn(activity, page), shadowView, orientation, source, listener);
    }

    private static ViewGroup frameIn(Activity activity, ViewGroup page) {
        if (page == null) {
            return null;
        }
        ViewGroup frame = page.findViewById(R.id.ugc_report_menu_frame);
        if (frame == null) {
            frame = new FrameLayout(activity);
            frame.setId(R.id.ugc_report_menu_frame);
            frame.setVisibility(View.GONE);
            page.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return frame;
    }

    /** The event the user passes, to say whether it is still there (UgcReplenishDetailsController holds it). */
    public void showEventVerifyPanel() {
        VerifyEventData data = UgcReplenishDetailsController.getInstance().getVerifyEvent();
        if (data != null) {
            mUgcReport.showEventVerifyPanel(data.eventId, data.eventType, data.iconId, data.eventName, data.address);
        }
    }

    /** Details added to the event the user reported (UgcReplenishDetailsController holds it). */
    public void showReplenishDetailsPanel() {
        UgcReplenishDetailsController details = UgcReplenishDetailsController.getInstance();
        mUgcReport.showReplenishDetailsPanel(details.getEventId(), details.getUgcReportInfoUploadPackage());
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
                if (container.getTag(R.id.ugc_report_menu_frame) != BNUgcNavReportMenuView.this) {
                    return;
                }
                container.clearAnimation();
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }, 300);
    }
}
