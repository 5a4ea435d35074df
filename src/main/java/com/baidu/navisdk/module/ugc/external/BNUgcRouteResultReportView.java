/*
 * Hosts a route-result error-report panel inside a caller-supplied parent view, with an optional
 * mask behind it. The constructor clears the parent and asks the route report controller singleton
 * for the panel. It detaches that panel from any earlier parent and adds it at full width, or
 * tears itself down at once if the parent or the panel is missing. show() reveals the mask and the
 * parent with an entry animation. destroy() notifies the listener, optionally plays an exit
 * animation, and then hide() releases all three views. Tapping the mask or pressing back runs the
 * animated destroy.
 */
package com.baidu.navisdk.module.ugc.external;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import com.baidu.navisdk.module.page.BNPageManager;
import com.baidu.navisdk.module.ugc.routereport.BNRouteReportController;
import com.baidu.navisdk.ui.widget.BNBaseView;
import com.baidu.navisdk.util.common.AnimationUtil;

/**
 * 路线结果页--上报
 */
public class BNUgcRouteResultReportView extends BNBaseView {

    // 遮罩
    private View mMaskView = null;

    // 面板父view
    private ViewGroup mReportParentView =  null;

    // 面板
    private View mReportView;

    /**
     * Fired once by destroy and then cleared, so later destroy calls do not notify it again.
     */
    private OnDestroyListener mOnDestroyListener;

    public BNUgcRouteResultReportView(Activity activity, ViewGroup reportParentView,
                                      View maskView, OnDestroyListener onDestroyListener) {
        super(activity, null);
        mMaskView = maskView;
        mReportParentView = reportParentView;
        mOnDestroyListener = onDestroyListener;
        initView(activity);
    }



    private void initView(final Activity activity) {
        // Captured so the anonymous listeners below can call destroy on this instance.
        final BNUgcRouteResultReportView that = this;
        if (mMaskView != null) {
            // 遮罩点击
            mMaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    that.destroy(true);
                }
            });
        }

        if (mReportParentView != null) {
            // Cleared first so a panel left by an earlier instance does not stack under the new
            // one.
            mReportParentView.removeAllViews();
            BNRouteReportController.getInstance().registerWrapperCallback(new BNRouteReportController.BNRouteReportCallback() {
                @Override
                public void onAction(int what) {
                    // Only action code 13 is handled. It tears down without animation and passes
                    // true as the second argument, so the controller's onDestroy is skipped before
                    // the page jump.
                    if (what == 13) {
                        // 跳转页面
                        that.destroy(false, true);
                        BNPageManager.getInstance().jumpTo(6, null);
                    }
                }
            });
            // 1代表出结果页
            mReportView = BNRouteReportController.getInstance().
                    createRouteResultReportErrorPanel(activity, 1);
            if (mReportView != null) {
                // The controller may hand back a view still attached elsewhere, and Android throws
                // IllegalStateException when adding a view that already has a parent, so it is
                // detached first.
                ViewParent parent = mReportView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(mReportView);
                }
                ViewGroup.LayoutParams updateParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mReportParentView.addView(mReportView, updateParams);

                mReportView.setVisibility(View.VISIBLE);

                // 消费点击事件
                mReportView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                // With no panel there is nothing to display, so teardown runs immediately without
                // animation.
                that.destroy(false);
            }
        } else {
            that.destroy(false);
        }
    }

    public void setOnDestroyListener(OnDestroyListener listener) {
        mOnDestroyListener = listener;
    }

    @Override
    public boolean show() {
        super.show();
        if (mMaskView != null) {
            mMaskView.setVisibility(View.VISIBLE);
        }

        if (mReportParentView != null) {
            Animation animation;
            animation = AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_IN, 0, 300);
            mReportParentView.startAnimation(animation);
            mReportParentView.setVisibility(View.VISIBLE);

        } else {
            // With no parent the panel cannot be displayed, so the view destroys itself yet still
            // reports true.
            this.destroy(false);
            return true;
        }
        return true;
    }

    @Override
    public void hide() {
        super.hide();

        if (mReportParentView != null) {
            mReportParentView.removeAllViews();
            mReportParentView.setVisibility(View.GONE);
            // Nulled references make later show, hide or destroy calls skip these branches instead
            // of touching released views.
            mReportParentView = null;
        }

        if (mReportView != null) {
            mReportView.setOnClickListener(null);
            mReportView.setVisibility(View.GONE);
            mReportView = null;
        }

        if (mMaskView != null) {
            mMaskView.setOnClickListener(null);
            mMaskView.setVisibility(View.GONE);
            mMaskView = null;
        }

    }

    public void destroy(boolean animationNeed) {
        destroy(animationNeed, false);
    }

    public void destroy(boolean animationNeed, final boolean isJumpToUsc) {
        super.hide();
        super.dispose();
        // Clearing after the call means a mask tap followed by back press notifies only once.
        if (mOnDestroyListener != null) {
            mOnDestroyListener.onDestroy();
            mOnDestroyListener = null;
        }
        if (mReportView != null) {
            mReportView.setOnClickListener(null);
        }
        if(animationNeed && mReportParentView != null) {
            Animation animation = AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_OUT, 0, 300);
            // Holds the final animation frame until onAnimationEnd clears the animation and hide()
            // sets the parent GONE, so the panel does not reappear in between.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(mReportParentView != null) {
                        // 动画结束后,将动画关掉,重新设置可见性
                        mReportParentView.clearAnimation();
                    }
                    // hide runs only after the exit animation ends, so views are released after
                    // the panel has animated out rather than mid-animation.
                    hide();

                }
            });
            if (mReportParentView != null) {
                mReportParentView.startAnimation(animation);
            }
        } else {
            // Without animation, or when the parent is already gone, views are released
            // immediately.
            hide();
        }
        // Skipped when tearing down for the page jump, so the controller is left intact for that
        // path.
        if (!isJumpToUsc) {
            BNRouteReportController.getInstance().onDestroy();
        }
    }

    public boolean onBackPressed() {
        // Back is consumed only while showing; returning false lets the caller handle it
        // otherwise.
        if (this.isShowing()) {
            this.destroy(true);
            return true;
        }
        return false;
    }

    public interface OnDestroyListener {
        void onDestroy();
    }
}
