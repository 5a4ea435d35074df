/*
 * Hosts a date-time picker inside the container supplied through BaseView; onCreate builds the
 * picker, sets it as content and passes on the params' button listener. The container is made
 * visible with the nav status bar color when the view starts, and hidden when it stops. Showing
 * slides the container in and, when the slide ends, asks the picker to jump to the user's saved
 * time if selectUserSettingTime was given true. Hiding slides the container out, then clears the
 * animation, sets the container GONE and calls hide(false).
 */
package com.baidu.navisdk.module.routeresult.view.support.module.futuretrip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.util.common.AnimationUtil;

/**
 * 出行时间设置view
 */
public class BNRRFutureTripPanelView extends BaseView<BNRRFutureTripPanelParams> {
    private final static String TAG = "BNRRFutureTripPanelView";
    private BNRRDateTimePickerView mDateTimePickerView;
    private boolean mJumpToUserSettingTime;
    private boolean isHasDayAndNightStyle;
    private int mSource;

    public BNRRFutureTripPanelView(Activity activity, BNRRFutureTripPanelParams params) {
        super(activity, params);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker must exist before initListener runs, since that step hands it the confirm and
        // cancel listener; without params the picker gets no listener.
        mDateTimePickerView = new BNRRDateTimePickerView(mActivity);
        setContentView(mDateTimePickerView);

        initData();
        initView();
        initListener();
    }

    @Deprecated
    private void initData() {
    }

    private void initView() {
        if (mMainView == null) {
            return;
        }
    }

    private void initListener() {
        if (mParams != null) {
            mDateTimePickerView.setFunctionBtnListener(mParams.getFunctionBtnListener());
        }
    }

    public void selectUserSettingTime(boolean isFutureTripSetting)
    {
        // Only stored here; it takes effect at the end of the next show animation, so it must be
        // set before show is called, as the controller does.
        mJumpToUserSettingTime = isFutureTripSetting;
    }

    @Override
    protected boolean onStart() {
        if (mContainerView != null)
        {
            mContainerView.setVisibility(View.VISIBLE);
        }
        if (mContainerView != null)
        {
            // The background is reset to the navigation status bar color each time the view
            // starts.
            mContainerView.setBackgroundColor(BNaviModuleManager.getNavStatusBarColor());
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mContainerView != null)
        {
            mContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateStyle() {
        boolean isHasDayAndNightStyle = this.isHasDayAndNightStyle;
    }

    @Override
    public void onConfigurationChanged(BNRRFutureTripPanelParams params, int heightOffset) {
        super.onConfigurationChanged(params, heightOffset);
    }

    @Override
    protected void startShowAnimation() {
        if (mContainerView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            Animation showAnimation = AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_IN, 0, 300);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(mDateTimePickerView != null)
                    {
                        // Applying the selection at animation end means the picker changes its
                        // shown time only once the slide-in has finished.
                        mDateTimePickerView.selUserSettingTime(mJumpToUserSettingTime);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mContainerView.startAnimation(showAnimation);
        }
    }

    @Override
    protected void startHideAnimation() {
        if (mContainerView != null) {
            Animation hideAnimation = AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_OUT, 0, 300);
            // Fill-after keeps the panel in its slid-out position between the end of the animation
            // and the GONE below, so it does not snap back into view.
            hideAnimation.setFillAfter(true);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing drops the fill-after transform so the next show starts from the
                    // normal position; hide(false) then finishes the hide on the view itself.
                    mContainerView.clearAnimation();
                    mContainerView.setVisibility(View.GONE);
                    BNRRFutureTripPanelView.this.hide(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if (mContainerView != null) {
                mContainerView.startAnimation(hideAnimation);
            }
        }
    }
}
