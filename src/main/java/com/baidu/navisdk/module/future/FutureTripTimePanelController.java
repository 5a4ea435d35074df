/*
 * Shows and hides a date-time picker panel over a full-screen mask. The constructor creates the
 * picker, hides the mask and makes a mask tap call hide(true). show attaches the picker to the
 * panel container, makes both views visible, optionally with a slide animation, and sets mShowing.
 * hide reverses this. mEnterDate is the date to select, and it is reapplied to the picker once the
 * show animation ends.
 */
package com.baidu.navisdk.module.future;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRDateTimePickerView;
import com.baidu.navisdk.util.common.AnimationUtil;

import java.util.Date;

public class FutureTripTimePanelController {
    private final static String TAG = "FutureTripTimePanelController";
    private Wrapper mWrapper;
    private BNRRDateTimePickerView mDateTimePickerView;
    private ViewGroup mPanelContainerView;
    private ViewGroup mFullScreenView;
    private boolean mShowing;
    /**
     * Set by the long and Date overloads of selectUserSettingTime; a null value reaches the picker
     * as is.
     */
    private Date mEnterDate;
    private boolean mJumpToUserSettingTime;

    /**
     * 构造函数
     *
     * @param wrapper                      上下文对象
     * @param fullScreenMaskView           半透明View,点击空白处关闭选择器的View
     * @param panelContainerView           选择器容器View
     */
    public FutureTripTimePanelController(Wrapper wrapper, ViewGroup fullScreenMaskView,
                                         ViewGroup panelContainerView,
                                         BNRRDateTimePickerView.FunctionBtnActionListener listener) {
        mFullScreenView = fullScreenMaskView;
        // The mask starts hidden; show makes it visible and hide or a tap on it makes it gone
        // again.
        mFullScreenView.setBackgroundColor(Color.parseColor("#66000000"));
        mFullScreenView.setVisibility(View.GONE);
        mPanelContainerView = panelContainerView;
        mWrapper = wrapper;
        mDateTimePickerView = new BNRRDateTimePickerView(mWrapper.getActivity());
        mDateTimePickerView.setFunctionBtnListener(listener);
        mFullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
    }

    public Date getEnterDate(){
        return mEnterDate;
    }

    public void setDisplayDate(){
        mDateTimePickerView.setDisplayDate();
    }

    public void selectUserSettingTime(boolean jumpTo){
        mJumpToUserSettingTime = jumpTo;
    }

    /**
     * Example: a timestamp of 0 stores the epoch as mEnterDate and selects it in the picker at
     * once.
     */
    public void selectUserSettingTime(long timeStamp){
        mEnterDate = new Date(timeStamp);
        mDateTimePickerView.selUserSettingTime(timeStamp);
    }

    public void selectUserSettingTime(Date date){
        mEnterDate = date;
        mDateTimePickerView.selUserSettingTime(date);
    }

    protected void startShowAnimation() {
        if (mPanelContainerView == null || mFullScreenView == null) {
            return;
        }
        // Both views must be visible before the animation starts, or the slide would run on a view
        // that cannot be seen.
        mPanelContainerView.setVisibility(View.VISIBLE);
        mFullScreenView.setVisibility(View.VISIBLE);
        Animation showAnimation =
                AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_IN,
                        0, 300);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The selection is posted so that it runs after the picker's pending layout pass.
                // It uses mEnterDate as it stands when the animation ends, not when show was
                // called.
                if (mDateTimePickerView != null) {
                    mDateTimePickerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mDateTimePickerView.selUserSettingTime(mEnterDate);
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mPanelContainerView.startAnimation(showAnimation);
    }

    protected void startHideAnimation() {
        if (mPanelContainerView == null) {
            return;
        }
        Animation hideAnimation =
                AnimationUtil.getAnimation(AnimationUtil.AnimationType.ANIM_DOWN_OUT, 0, 300);
        // FillAfter keeps the slid-out position until onAnimationEnd clears the animation and sets
        // the views gone, so the panel does not jump back for a frame.
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPanelContainerView.clearAnimation();
                mPanelContainerView.setVisibility(View.GONE);
                mFullScreenView.setVisibility(View.GONE);
            }
        });
        if (mPanelContainerView != null) {
            mPanelContainerView.startAnimation(hideAnimation);
        }
    }

    /**
     * @param animate 是否执行动画
     * @return 是否成功显示
     */
    public final boolean show(boolean animate) {
        if (mShowing) {
            return false;
        }

        if (((mPanelContainerView == null) || mDateTimePickerView == null) || mFullScreenView == null) {
            return false;
        }

        if (!addView()) {
            return false;
        }

        if (animate) {
            startShowAnimation();
        } else {
            mPanelContainerView.setVisibility(View.VISIBLE);
            mFullScreenView.setVisibility(View.VISIBLE);
        }
        mShowing = true;
        return true;

    }

    /**
     * Returns true at once when the picker is already the container's child, so repeated shows do
     * not re-add it. Otherwise it empties the picker's current parent and the container, hides the
     * container and adds the picker at full width and wrapped height. It returns false only when
     * the picker or the container is null.
     */
    private boolean addView() {
        if (mDateTimePickerView != null && mPanelContainerView != null && mDateTimePickerView.getParent() == mPanelContainerView) {
            return true;
        }
        if (mDateTimePickerView != null && mPanelContainerView != null) {
            if (mDateTimePickerView.getParent() != null) {
                ((ViewGroup) mDateTimePickerView.getParent()).removeAllViews();
            }
            mPanelContainerView.setVisibility(View.GONE);
            mPanelContainerView.removeAllViews();
            mPanelContainerView.addView(mDateTimePickerView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return true;
        }
        return false;
    }

    /**
     * When not showing, both views are still forced gone so that a stray visible mask is cleared.
     * With animate, they become gone only when the animation ends, although mShowing is cleared at
     * once.
     */
    public final void hide(boolean animate) {
        if ((mPanelContainerView == null) || mDateTimePickerView == null) {
            return;
        }

        if (!mShowing) {
            mPanelContainerView.setVisibility(View.GONE);
            mFullScreenView.setVisibility(View.GONE);
            return ;
        }

        if (animate) {
            startHideAnimation();
        } else {
            mPanelContainerView.setVisibility(View.GONE);
            mFullScreenView.setVisibility(View.GONE);
        }
        mShowing = false;
    }

    public void release() {
        if (mWrapper != null) {
            mWrapper.release();
        }
        mWrapper = null;
    }


    public boolean isShowing() {
        return mShowing;
    }

}
