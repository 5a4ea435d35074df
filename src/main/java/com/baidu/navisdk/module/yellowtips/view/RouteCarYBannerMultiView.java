/*
 * Stacks up to three child banners in fixed slots of one container and fades them in or out
 * together. onCreate builds one child per model through the factory, giving each its own slot and
 * the shared outer click listener. The model count then decides in onStart whether the container
 * shows at all. The view list and the slot list line up by index, and the show and hide animations
 * walk the slots by that index: forward when fading in, backward when fading out.
 */
package com.baidu.navisdk.module.yellowtips.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;
import com.baidu.navisdk.module.yellowtips.model.RouteYBannerMultiParams;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteCarYBannerMultiView extends BaseView<RouteYBannerMultiParams> {
    private static final String TAG = RouteCarYBannerMultiView.class.getSimpleName();

    /**
     * Holds the size of the model list, not the number of children built. It can exceed three, and
     * it stays above zero even when the factory returns null.
     */
    private int mRouteCarYBannerViewCounts = 0;

    /**
     * Index i of this list pairs with slot i of mViewGroupList. Both stay null when onCreate
     * returns early.
     */
    private ArrayList<RouteCarYBannerBaseView> mRouteCarYBannerViewList;
    private ArrayList<ViewGroup> mViewGroupList;

    public RouteCarYBannerMultiView(Activity activity, RouteYBannerMultiParams param) {
        super(activity, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nsdk_layout_route_result_multi_yellow_banner);
        // A null or empty list returns before the lists are made, and onStart then hides the
        // container.
        ArrayList<RouteCarYBannerModel> routeCarYBannerModelList = mParams.getRouteCarYBannerModelList();
        if (LogUtil.LOGGABLE) {
            LogUtil.printList(TAG, "onCreate", "routeCarYBannerModelList", routeCarYBannerModelList);
        }
        if (routeCarYBannerModelList == null) {
            return;
        }
        mRouteCarYBannerViewCounts = routeCarYBannerModelList.size();

        if (mRouteCarYBannerViewCounts == 0) {
            return;
        }
        mRouteCarYBannerViewList = new ArrayList<>();
        mViewGroupList = new ArrayList<>();
        ViewGroup v1 = (ViewGroup) findViewById(R.id.first_yellow_banner);
        ViewGroup v2 = (ViewGroup) findViewById(R.id.second_yellow_banner);
        ViewGroup v3 = (ViewGroup) findViewById(R.id.third_yellow_banner);
        mViewGroupList.add(v1);
        mViewGroupList.add(v2);
        mViewGroupList.add(v3);
        // Capped by the three slots, so five models give only three banners.
        for (int index = 0; index < routeCarYBannerModelList.size() && index < mViewGroupList.size(); index++) {
            RouteCarYBannerParams routeCarYBannerParams = new RouteCarYBannerParams();
            routeCarYBannerParams.setRouteCarYBannerModel(routeCarYBannerModelList.get(index));
            routeCarYBannerParams.setContainerView(mViewGroupList.get(index));
            // All children report their clicks to this view's outer listener, so the caller gets
            // child clicks directly.
            routeCarYBannerParams.setOnOutClickListener(mOutClickListener);
            RouteCarYBannerBaseView routeCarYBannerBaseView = RouteCarYBannerViewFactory.getView(mActivity,
                    routeCarYBannerParams);
            // A null child stops the loop. Children already built stay, and later models get no
            // view.
            if (routeCarYBannerBaseView == null) {
                LogUtil.e(TAG, "getRouteYBannerView --> routeCarYBannerBaseView is null");
                return;
            }
            mRouteCarYBannerViewList.add(routeCarYBannerBaseView);
            // The child is added before create() runs, so stop and animation loops reach it even
            // if creation misbehaves.
            routeCarYBannerBaseView.create();
        }
    }

    @Override
    protected boolean onStart() {
        // With no models, the container is hidden and false is returned; this path relies on
        // mContainerView being set.
        if (mRouteCarYBannerViewCounts <= 0) {
            mContainerView.setVisibility(View.GONE);
            return false;
        }
        if (mContainerView != null) {
            mContainerView.setVisibility(View.VISIBLE);
        }
        // Each child is shown and hidden without animation, and its close control is made
        // invisible. Only subclasses that override setCloseViewVisible react to that call.
        for (RouteCarYBannerBaseView baseView : mRouteCarYBannerViewList) {
            baseView.show(false);
            baseView.hide(false);
            baseView.setCloseViewVisible(false);
        }
        return true;
    }

    @Override
    protected boolean onResume() {
        return super.onResume();
    }

    @Override
    protected void onStop() {
        // The null check covers the early returns in onCreate, which leave the list unset.
        if (mRouteCarYBannerViewList != null) {
            for (RouteCarYBannerBaseView baseView : mRouteCarYBannerViewList) {
                if (baseView != null) {
                    baseView.dismiss(false);
                }
            }
        }
        super.onStop();
    }

    @Override
    protected void startShowAnimation() {
        // Fades the banners in one after another, first slot first, 300 ms each.
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        // 300 ms per banner. AnimatorSet.setDuration applies to each child, so it is given the
        // per-banner 300 ms and the whole sequence takes totalDuration.
        long totalDuration = 0; //总动画时长
        mContainerView.setVisibility(View.VISIBLE);
        for (int i = 0; i < mRouteCarYBannerViewList.size(); i++) {
            // The slot is made INVISIBLE so it keeps its space but stays hidden until its turn.
            // The animator's start callback then makes it visible at alpha 0.
            mViewGroupList.get(i).setVisibility(View.INVISIBLE);
            animatorList.add(getAlphaAnimator(mViewGroupList.get(i), true));
            totalDuration += 300;
        }
        animatorSet.setDuration(300);
        animatorSet.playSequentially(animatorList);
        animatorSet.start();
    }

    @Override
    protected void startHideAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        //淡出从后往前
        for (int i = mRouteCarYBannerViewList.size() - 1; i >= 0 ; i--) {
            animatorList.add(getAlphaAnimator(mViewGroupList.get(i), false));
        }

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once, after the last fade. The container is hidden and hide(false) finishes
                // the hide with no second animation.
                if (mContainerView != null) {
                    mContainerView.clearAnimation();
                    mContainerView.setVisibility(View.GONE);
                    hide(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.playSequentially(animatorList);
        animatorSet.start();
    }

    /**
     * Returns null for a null slot view.
     */
    private Animator getAlphaAnimator(final View view, final boolean isShowFadeAnimation) {
        if (view == null) {
            return null;
        }
        //淡入从0到1，淡出从1到0
        float mode = 1.0F;
        float mode2 = 0.0F;
        if (isShowFadeAnimation) {
            mode = 0.0F;
            mode2 = 1.0F;
        }

        view.clearAnimation();
        // Animates the view's alpha property from the start value to the end value: 0 to 1 for a
        // fade-in, 1 to 0 for a fade-out.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", mode, mode2);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Only for a fade-in: the alpha is set to 0 before the view is made visible, so it
                // does not flash at full opacity.
                if (isShowFadeAnimation && view != null) {
                    view.setAlpha(0);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null) {
                    //结束时都要setVisibility，控制VISIBLE还是GONE
                    view.clearAnimation();
                    // The alpha is put back to 1 so a hidden view is not left transparent when it
                    // is shown again; only the visibility tells shown from hidden.
                    view.setAlpha(1.0f);
                    view.setVisibility(isShowFadeAnimation ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return objectAnimator;
    }
}
