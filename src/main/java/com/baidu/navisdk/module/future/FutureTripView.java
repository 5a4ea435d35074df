/*
 * Drives the overlay for planning a future trip. It inflates the layout, wires the location,
 * message and back buttons, keeps the map scale bar in step with the zoom level, and slides the
 * top bar and main panel in or out. The presenter is injected after construction and receives
 * clicks and layout callbacks. onCreate must run first, because it builds every view the other
 * methods read. On each global layout the view registers its visible buttons with
 * RGUIViewBoundManager and forwards the event to the presenter. getSubView gives the presenter the
 * containers for the ETA view, the banners and the UGC events.
 */
package com.baidu.navisdk.module.future;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.future.controller.FutureTripMapController;
import com.baidu.navisdk.ui.routeguide.mapmode.iview.IPictureProcessing;
import com.baidu.navisdk.ui.routeguide.model.RGUIViewBoundManager;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Acts as the view side of the future-trip contract, as the click handler for its own buttons, and
 * as an IPictureProcessing source whose addUiBound reports on-screen areas.
 */
public class FutureTripView implements View.OnClickListener, FutureTripContract.IFutureTripView, IPictureProcessing {

    private FutureTripPresenter mFutureTripPresenter;
    /**
     * Set to true by startAnimOnEnter; the exit path leaves it unchanged.
     */
    private boolean mShowing;
    private View mMainPanel;
    private View mEtaView;
    private ViewGroup mSingleBannerContainer;
    private ViewStub mMultiBannerStub;
    private ViewStub mUgcEventStub;
    private Wrapper mWrapper;
    private TextView mLevelTextView;
    private TextView mLevelBgTextView;
    /**
     * Holds the map units-per-meter value used by the most recent calculateScaleLength.
     */
    private double lastDistance;
    private TextView mLevelDrawable;
    private View mLevelContainer;
    private View mView;
    private View mBackArrowBtn;
    private View mTopBarContainer;
    private View mLocationBtn;
    private View mMessageBtn;
    private TextView mMessageCountTv;
    private View mTimePickerPanelContainer;
    private View mTimePickerPanelInnerContainer;

    /**
     * Only stores the wrapper; no views exist until onCreate calls initView.
     */
    public FutureTripView(Wrapper wrapper) {
        mWrapper = wrapper;
    }

    public void setFutureTripPresenter(FutureTripPresenter futureTripPresenter) { mFutureTripPresenter = futureTripPresenter; }

    @Override
    public void onCreate() {
        // initView must come first, because updateScaleText silently returns while the scale views
        // are still null.
        initView();
        calculateScaleLength();
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in initView so that layout passes after destroy no longer
        // reach the presenter or the bound manager.
        if (mView != null) {
            // removeOnGlobalLayoutListener only exists from API 16, so older devices use the older
            // method name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                mView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }
        if (mTopBarContainer != null) {
            mTopBarContainer.clearAnimation();
        }
    }

    @Override
    public boolean onEnter() {
        startAnimOnEnter(true);
        return true;
    }

    @Override
    public boolean onExit() {
        startAnimOnExit(true);
        return true;
    }

    @Override
    public View getView() {
        return mView;
    }

    private AnimationSet mEnterAnimationSet;
    private AnimationSet mExitAnimationSet;

    private void initView() {
        mEnterAnimationSet = new AnimationSet(true);
        mExitAnimationSet = new AnimationSet(true);
        // The layout is inflated without a parent, so the caller fetches it through getView and
        // attaches it.
        mView = JarUtils.inflate(mWrapper.getActivity(), R.layout.nsdk_layout_future_trip, null);
        // If inflation fails, every view field stays null, and the null-guarded methods below do
        // nothing.
        if (mView == null || mWrapper == null || mWrapper.getActivity() == null) {
            return;
        }
        mMainPanel = mView.findViewById(R.id.panel_container);
        mTimePickerPanelContainer = mView.findViewById(R.id.time_picker_container);
        mTimePickerPanelInnerContainer = mView.findViewById(R.id.time_picker_inner_container);

        mLocationBtn = mView.findViewById(R.id.location_layout);
        mLocationBtn.setOnClickListener(this);
        mMessageBtn = mView.findViewById(R.id.message_btn_container);
        mMessageBtn.setOnClickListener(this);
        mMessageCountTv = (TextView) mView.findViewById(R.id.message_label);
        mBackArrowBtn = mView.findViewById(R.id.back_arrow);
        mBackArrowBtn.setOnClickListener(this);
        // Enlarges the small back arrow's touch area by 40 on each side so it is easier to hit.
        UIUtils.expandViewTouchDelegate(mBackArrowBtn, 40, 40, 40, 40);
        
        mSingleBannerContainer = (ViewGroup) mView.findViewById(R.id.single_yellow_banner_container);
        mMultiBannerStub = (ViewStub) mView.findViewById(R.id.multi_yellow_view_stub);
        mUgcEventStub = (ViewStub) mView.findViewById(R.id.ugc_event_view_stub);

        mLevelTextView = (TextView) mView.findViewById(R.id.level_tv);
        mLevelBgTextView = (TextView) mView.findViewById(R.id.level_bg);
        mLevelDrawable = (TextView) mView.findViewById(R.id.level_drawable);
        mLevelContainer = mView.findViewById(R.id.level_container);

        mTopBarContainer = mView.findViewById(R.id.top_bar);
        mTopBarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截topbar的点击事件，避免向下传递
            }
        });

        ViewTreeObserver observer = mView.getViewTreeObserver();
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fires on every layout pass, so the button bounds passed on through addUiBound
                // stay current as views show, hide or move.
                RGUIViewBoundManager.getInstance().addView(FutureTripView.this).postToEngine(300);
                if (mFutureTripPresenter != null) {
                    mFutureTripPresenter.onGlobalLayout();
                }
            }
        };
        observer.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    public void calculateScaleLength() {
        // The float zoom level is truncated, e.g. 15.7 becomes 15, before the scale distance for
        // that level is looked up.
        int zoomLevel = (int) FutureTripMapController.getCurrentZoomLevel();
        int scaleDis = FutureTripMapController.getScaleDis(zoomLevel);
        double mapZoomUnitsInMeter = FutureTripMapController.getZoomUnitsInMeter();
        // Converts the scale distance to on-screen length, e.g. 200 / 0.8 = 250 after ceil.
        int scaleLength = (int) Math.ceil(scaleDis / mapZoomUnitsInMeter);

        // Caps the bar at a quarter of the screen width, e.g. 1080 >> 2 = 270.
        int maxScaleWidth = FutureTripMapController.getScreenWidth() >> 2;
        // Steps the zoom level up one at a time and recomputes the length until it fits. It stops
        // early at levels below 4 or above the map's maximum, so the bar may still exceed the cap.
        while (scaleLength > maxScaleWidth) {
            if (zoomLevel < 4) {
                break;
            } else if (zoomLevel > FutureTripMapController.getMaxZoomLevel()) {
                break;
            }
            zoomLevel = zoomLevel + 1;
            scaleDis = FutureTripMapController.getScaleDis(zoomLevel);
            scaleLength = (int) Math.ceil(scaleDis / mapZoomUnitsInMeter);
        }

        updateScaleText(scaleDis, scaleLength);

        lastDistance = mapZoomUnitsInMeter;
    }

    /**
     * Shows the scale container the first time it is filled, and returns without change if any of
     * its four views is missing.
     */
    private void updateScaleText(int scaleDis, int scaleLength) {

        if (mLevelContainer != null && mLevelBgTextView != null && mLevelDrawable != null && mLevelTextView != null) {
            if (mLevelContainer.getVisibility() != View.VISIBLE) {
                mLevelContainer.setVisibility(View.VISIBLE);
            }
        } else {
            return;
        }
        String text;
        // Integer division drops the remainder, e.g. 2500 shows as 2 km and 800 stays in meters.
        if (scaleDis >= 1000) {
            text = String.format(" %d公里 ", scaleDis / 1000);
        } else {
            text = String.format(" %d米 ", scaleDis);
        }
        // The background and foreground text views get the same string, so they overlap exactly.
        mLevelBgTextView.setText(text);
        mLevelTextView.setText(text);

        try {
            // The 4 extra pixels widen the drawn bar slightly past the computed length.
            mLevelDrawable.setWidth(scaleLength + 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getSubView(int subViewId) {
        // The presenter asks for regions by number. Slots 6 and 7 return the raw ViewStubs, so the
        // caller inflates them; 0 and unknown ids give null.
        switch (subViewId) {
            case 0:
                return null;
            case 1:
                return mMainPanel;
            case 2:
                return mTimePickerPanelContainer;
            case 3:
                return mTimePickerPanelInnerContainer;
            case 4:
                // The ETA stub is inflated only once and cached, because after inflation the stub
                // leaves the hierarchy and a second lookup would not find it.
                if (mEtaView == null) {
                    mEtaView = ((ViewStub) mView.findViewById(R.id.eta_view_stub)).inflate();
                }
                return mEtaView;
            case 5:
                return mSingleBannerContainer;
            case 6:
                return mMultiBannerStub;
            case 7:
                return mUgcEventStub;
        }
        return null;
    }

    @Override
    public void setMessageCount(int messageCount) {
        if (mMessageCountTv != null) {
            // A negative count hides the whole message button, zero shows the button without a
            // badge, and a positive count shows both.
            if (messageCount < 0) {
                mMessageCountTv.setVisibility(View.GONE);
                mMessageBtn.setVisibility(View.GONE);
            } else if (messageCount == 0) {
                mMessageCountTv.setVisibility(View.GONE);
                mMessageBtn.setVisibility(View.VISIBLE);
            } else {
                mMessageCountTv.setText(messageCount >= 3 ? "2" : String.valueOf(messageCount));
                mMessageCountTv.setVisibility(View.VISIBLE);
                mMessageBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setLocationBtnVisible(boolean visible) {
        if (mLocationBtn != null) {
            mLocationBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTopBarVisible(boolean visible) {
        if (mTopBarContainer != null) {
            mTopBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // After the presenter recenters on the location, the scale bar is recomputed for the map's
        // new zoom.
        if (view.getId() == R.id.location_layout) {
            mFutureTripPresenter.onLocationClick();
            calculateScaleLength();
        }
        if (view.getId() == R.id.message_btn_container) {
            mFutureTripPresenter.onMessageBtnClick();
        }
        if (view.getId() == R.id.back_arrow) {
            // The back arrow does not leave at once: onExit animates out, and the presenter is
            // told only when the animation ends.
            onExit();
        }
    }

    @Override
    public View[] addUiBound() {
        // Always returns two slots, with the location button first and the message button second;
        // a slot stays null when that view is not shown.
        View[] views = new View[2];
        if (mLocationBtn != null && mLocationBtn.isShown()) {
            views[0] = mLocationBtn;
        }
        if (mMessageBtn != null && mMessageBtn.isShown()) {
            views[1] = mMessageBtn;
        }
        return views;
    }

    /**
     * animEnable false skips the animation and just makes the top bar visible; onEnter always
     * passes true.
     */
    private void startAnimOnEnter(boolean animEnable) {
        if (mTopBarContainer == null) {
            return;
        }
        if (animEnable) {
            startAnimOnEnterInner();
        } else {
            mTopBarContainer.setVisibility(View.VISIBLE);
        }
        mShowing = true;
    }

    private void startAnimOnEnterInner() {
        AnimatorSet set = new AnimatorSet();

        // The top bar slides down from one dimen above its place while the main panel rises from
        // its own height below, both reaching 0 within 300 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTopBarContainer, View.TRANSLATION_Y, -JarUtils.getResources().getDimension(R.dimen.navi_dimens_54dp), 0);
        animator1.setDuration(300);
        animator1.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mMainPanel, View.TRANSLATION_Y, JarUtils.getResources().getDimension(R.dimen.nsdk_future_trip_main_panel_height), 0);
        animator2.setDuration(300);
        animator2.setInterpolator(new AccelerateInterpolator());

        set.playTogether(animator1, animator2);

        set.start();
    }

    /**
     * With animEnable false nothing happens, so the presenter's back handling only runs through
     * the animated path.
     */
    private void startAnimOnExit(boolean animEnable) {
        if (mTopBarContainer == null) {
            return;
        }
        if (animEnable) {
            startAnimOnExitInner();
        } else {
            return;
        }
    }

    private void startAnimOnExitInner() {
        AnimatorSet set = new AnimatorSet();

        // Mirrors the enter animation, moving both views from 0 back off screen.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTopBarContainer, View.TRANSLATION_Y, 0, -JarUtils.getResources().getDimension(R.dimen.navi_dimens_54dp));
        animator1.setDuration(300);
        animator1.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mMainPanel, View.TRANSLATION_Y, 0,JarUtils.getResources().getDimension(R.dimen.nsdk_future_trip_main_panel_height));
        animator2.setDuration(300);
        animator2.setInterpolator(new AccelerateInterpolator());

        set.playTogether(animator1, animator2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Running the presenter's back handling after the slide-out keeps the views on
                // screen until the animation finishes.
                if (mFutureTripPresenter != null) {
                    mFutureTripPresenter.onBackArrowClick();
                }
            }
        });
        set.start();
    }

}
