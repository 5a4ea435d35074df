package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;

/**
 * A notification of the guidance screen. It lives in the screen's notification container (the view with id
 * {@code bnav_rg_notification_container} under the root it is given): a subclass builds {@link #mNotificationView}
 * and puts it there; {@link #show()} makes it visible and {@link #hide()} takes it out again, telling the
 * {@link AnimListener} (nothing is animated, so each "animation" ends at once) and the display/dismiss listeners.
 */
public abstract class RGMMNotificationBaseView {
    public interface AnimListener {
        void onShowAnimEnd();

        void onHideAnimEnd();

        void onShow();

        void onHide();
    }

    public interface NotificationDisplayListener {
        void onDisplay();
    }

    public interface NotificationDismissListener {
        void onDismiss();
    }

    protected Context mContext;
    protected ViewGroup mRootViewGroup;
    protected ViewGroup mViewContainer;
    protected View mNotificationView;
    protected int mNotificationType;
    protected int mAutoHideTime;
    protected AnimListener mAnimListener;
    protected NotificationDisplayListener mDisplayListener;
    protected NotificationDismissListener mDismissListener;
    private boolean mShowing;
    private Handler mAutoHideHandler;
    private final Runnable mAutoHide = new Runnable() {
        @Override
        public void run() {
            onAutoHide();
        }
    };

    public RGMMNotificationBaseView(Context context, ViewGroup rootViewGroup) {
        mContext = context;
        mRootViewGroup = rootViewGroup;
        if (rootViewGroup != null) {
            mViewContainer = rootViewGroup.findViewById(R.id.bnav_rg_notification_container);
        }
    }

    public boolean show() {
        if (mNotificationView == null || mViewContainer == null) {
            return false;
        }
        if (mNotificationView.getParent() == null) {
            mViewContainer.addView(mNotificationView);
        }
        mNotificationView.setVisibility(View.VISIBLE);
        mShowing = true;
        if (mAnimListener != null) {
            mAnimListener.onShow();
            mAnimListener.onShowAnimEnd();
        }
        if (mDisplayListener != null) {
            mDisplayListener.onDisplay();
        }
        return true;
    }

    public void hide() {
        boolean wasShowing = mShowing;
        hideWithoutAnim();
        if (wasShowing && mAnimListener != null) {
            mAnimListener.onHideAnimEnd();
        }
    }

    public void hideWithoutAnim() {
        cancelAutoHide();
        if (mNotificationView != null && mViewContainer != null) {
            mViewContainer.removeView(mNotificationView);
        }
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mAnimListener != null) {
            mAnimListener.onHide();
        }
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public int getNotificationType() {
        return mNotificationType;
    }

    public void updateData(Bundle bundle) {
    }

    /** Hides the notification {@code ms} milliseconds from now (a negative time: it stays until hidden). */
    protected void startAutoHide(int ms) {
        cancelAutoHide();
        if (ms < 0) {
            return;
        }
        if (mAutoHideHandler == null) {
            mAutoHideHandler = new Handler(Looper.getMainLooper());
        }
        mAutoHideHandler.postDelayed(mAutoHide, ms);
    }

    protected void cancelAutoHide() {
        if (mAutoHideHandler != null) {
            mAutoHideHandler.removeCallbacks(mAutoHide);
        }
    }

    /** The auto-hide time ran out with no one closing the notification. */
    protected void onAutoHide() {
        hide();
    }
}
