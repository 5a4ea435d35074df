/*
 * Ties the app's UI to a car screen connection. init registers this object with VideoConfig, and
 * onSurfaceCreated then binds the chosen service through a FakePresentationConnection while the
 * SDK is connected. Vehicle connect and disconnect events move the activity's decor view out of
 * its layout or back in, while a mask view takes or gives up its place. Car screen events are also
 * passed on to an optional statusListener. setActivityInfo must run before a connect for the mask
 * switch to happen, and decorView and maskPresenter are shared by both switch branches until
 * releaseActivity clears them.
 */
package com.baidu.carlife.core.screen.presentation.mvp;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.CarScreenListener;
import com.baidu.galdera.core.screen.NegativeCallback;
import com.baidu.galdera.core.screen.PresentationListener;
import com.baidu.galdera.core.screen.presentation.AbsGalderaActivityService;
import com.baidu.galdera.core.screen.presentation.FakePresentationConnection;
import com.baidu.galdera.core.screen.presentation.ScreenPresentation;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.galdera.sdk.GaldeRaSdk;

@SuppressWarnings("all")
public class GalderaPresentationManager implements NegativeCallback, CarScreenListener, PresentationListener {
    public static final String TAG = "b";

    private FakePresentationConnection fakePresentation;
    private Class serviceClass = AbsGalderaActivityService.class;

    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static GalderaPresentationManager instance;
    private CarScreenListener statusListener;
    private Activity mActivity;
    /**
     * Resource ids of the activity's decor layout, the decor view inside it and the mask
     * container; switchMaskView looks each one up with findViewById on the activity it is given.
     */
    private int layoutId;
    private int decorViewId;
    private int maskContainerId;

    /**
     * Only stored and returned here; switchMaskView does not update it.
     */
    private boolean maskShown;

    private MaskViewPresenter maskPresenter;
    private View decorView;
    /**
     * Refers only to the most recently started fade; see setBrightRecursive.
     */
    private ObjectAnimator brightAnimator;
    private int mode;
    private int state = 0;

    private GalderaPresentationManager() {

    }

    public static GalderaPresentationManager getInstance() {
        if (instance == null) {
            instance = new GalderaPresentationManager();
        }
        return instance;
    }

    /**
     * Null restores the default AbsGalderaActivityService. Registering with VideoConfig is what
     * routes onSurfaceCreated to this class.
     */
    public void init(Class service) {
        if (service != null) {
            serviceClass = service;
        } else {
            serviceClass = AbsGalderaActivityService.class;
        }
        VideoConfig.getInstance().setListener(this);
    }

    public void setStatusListener(CarScreenListener listener) {
        LogUtil2.debug(VivoCarLinkManager.TAG, "setOnStatusChangeListener:" + listener);
        statusListener = listener;
    }

    public void setActivityInfo(Activity activity, int layoutId, int decorViewId, int maskContainerId) {
        mActivity = activity;
        this.layoutId = layoutId;
        this.decorViewId = decorViewId;
        this.maskContainerId = maskContainerId;
    }

    public void releaseActivity() {
        // Clears only the activity-bound references, while statusListener and the view ids stay.
        // The next connect then builds a fresh MaskViewPresenter, and a disconnect before it
        // leaves the views alone because decorView is null.
        LogUtil2.debug(VivoCarLinkManager.TAG, "releaseActivity setOnStatusChangeListener null release");
        maskPresenter = null;
        decorView = null;
        mActivity = null;
    }

    public MaskViewPresenter getMaskPresenter() {
        return maskPresenter;
    }

    public View getDecorView() {
        return decorView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public FakePresentationConnection getFakePresentation(){
        return fakePresentation;
    }

    // Moves the decor view back into the activity on disconnect, or detaches it and shows the mask view on connect
    public void switchMaskView(Activity activity, boolean isConnect) {
        LogUtil2.debug("galdera_presentaion", GaldeRaSdk.getInstance().getSdkBuild());
        // In mix mode the views are left untouched.
        if (MixModeChecker.getInstance().isMixSupported()) {
            return;
        }
        LogUtil2.logAlways("galdera_presentaion", "switchGaldeRaViewAndMaskView isConnect=" + isConnect + " activity:" + activity);

        if (activity == null) {
            return;
        }

        // Restoring needs a decorView captured by an earlier connect; a disconnect without one
        // falls through to the final branch and only logs.
        if (!isConnect && decorView != null) {
            LogUtil2.debug("galdera_presentaion", "####### disconnect switchGaldeRaViewAndMaskView");
            setState(0);
            // The decor view is first detached from whatever parent holds it now, because addView
            // throws when a child still has a parent.
            if (decorView.getParent() != null) {
                ((ViewGroup) decorView.getParent()).removeView(decorView);
                LogUtil2.logAlways(TAG, "remove decorView form presentation");

            }

            FrameLayout deocrlayout = (FrameLayout) activity.findViewById(layoutId);
            // removeView does nothing when the view is not a child, so this pair leaves exactly
            // one copy of the decor view in the layout.
            deocrlayout.removeView(decorView);
            deocrlayout.addView(decorView);
            decorView.bringToFront();
            // maskPresenter is non-null here, because the connect branch creates it whenever it
            // stores a non-null decorView and releaseActivity clears both together.
            maskPresenter.hide();
            deocrlayout.requestLayout();
            LogUtil2.logAlways(TAG, "activity add decorView");
        } else if (isConnect) {

            // Looked up afresh on each connect; if nothing is found, the method returns before
            // touching the mask and the state stays as it was.
            decorView = activity.findViewById(decorViewId);
            LogUtil2.debug("galdera_presentaion", "connect switchGaldeRaViewAndMaskView");
            if (decorView == null) {
                LogUtil2.logAlways("galdera_presentaion", "activity decorView is null may be early remove");
                return;
            }
            GaldeRaSettings.getInstance().setStoredFlag(false);
            // One presenter is built on the mask container for each activity session, and later
            // connects only reset it.
            if (maskPresenter == null) {
                maskPresenter = new MaskViewPresenter(this, (ViewGroup) activity.findViewById(maskContainerId));
            } else {
                maskPresenter.reset();
            }

            FrameLayout deocrlayout = (FrameLayout) activity.findViewById(layoutId);
            // The decor view leaves the activity layout and the mask is shown in its place;
            // decorView keeps the reference so the disconnect branch can put it back.
            if (deocrlayout != null) {
                deocrlayout.removeView(decorView);
            }
            maskPresenter.show();
            LogUtil2.logAlways("galdera_presentaion", "show maskview");
        } else {
            LogUtil2.debug(TAG, "####### unknown state");
        }

    }

    public void switchMaskViewBackgroundBright(boolean isLightUp) {
        LogUtil2.debug("BrightValue", "switchMaskViewBackgroundBright isLightUp:" + isLightUp);
        if (maskPresenter == null) {
            return;
        }
        if (maskPresenter.getMaskView() != null) {
            // The mask view must be a ViewGroup for this cast; only its descendants are dimmed,
            // never the mask view itself.
            setBrightRecursive((ViewGroup) maskPresenter.getMaskView(), isLightUp);
        }
    }

    /**
     * Every descendant, nested groups included, gets its own fade animation when dimming, or has
     * its alpha reset when lighting up. Only the last animation started stays in brightAnimator.
     */
    private void setBrightRecursive(ViewGroup viewGroup, boolean isLightUp) {
        int count = viewGroup.getChildCount();
        View view;
        for (int i = 0; i < count; i++) {
            view = viewGroup.getChildAt(i);
            // A nested group's children are handled before the group itself. For a mask holding
            // one group with two views, the fades start on child, child, then the group, and
            // brightAnimator ends on the group.
            if (view instanceof ViewGroup) {
                setBrightRecursive((ViewGroup) view, isLightUp);
            }
            if (isLightUp) {
                resetAlpha(view);
            } else {
                // Nested alphas combine on screen, so a child faded to 0.2 inside a group faded to
                // 0.2 appears at about 0.04.
                fadeOutView(view);
            }
        }
    }

    private void fadeOutView(View view) {
        // Fades from full alpha to 0.2 over 5000 ms, once; with a repeat count of 0 the restart
        // mode has no effect. The accelerating interpolator is only a quarter of the way through
        // the drop at the halfway point.
        brightAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f);
        brightAnimator.setDuration(5000);
        brightAnimator.setRepeatCount(0);
        brightAnimator.setRepeatMode(ValueAnimator.RESTART);
        brightAnimator.setStartDelay(0);
        brightAnimator.setInterpolator(new AccelerateInterpolator());
        brightAnimator.start();
    }

    private void resetAlpha(View view) {
        view.setAlpha(1f);
    }

    public void cancelBrightAnimation() {
        // Only the last fade started can be stopped here; fades on the other views keep running.
        if (brightAnimator != null && brightAnimator.isRunning()) {
            brightAnimator.cancel();
        }
    }

    private void startService(ScreenPresentation screen) {
        LogUtil2.logAlways("galdera_presentaion", "startService");
        // BIND_AUTO_CREATE creates the service if it is not running. Each call builds a new
        // connection and overwrites fakePresentation, which onVehicleDisconnect later dismisses
        // and releases.
        Intent bindIntent = new Intent(GaldeRaContext.getInstance(), serviceClass);
        fakePresentation = new FakePresentationConnection(this, screen, serviceClass);
        GaldeRaContext.getInstance().bindService(bindIntent, fakePresentation, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onSurfaceCreated(ScreenPresentation screen) {
        LogUtil2.debug("galdera_presentaion", "preController onSurfaceCreated startService");
        // A surface reported while the SDK is not connected starts no service.
        if (GaldeRaSdk.getInstance().isConnected()) {
            startService(screen);
        }
    }

    @Override
    public void onVehicleConnected() {
        LogUtil2.logAlways("galdera_presentaion", "=============onVehicleConnected=========:" + android.os.Process.myPid());

        // The mask switch runs only while the car link service is not yet ready and an activity is
        // set; otherwise it is skipped.
        if (!VivoCarLinkManager.getInstance().isServiceReady()) {
            if (mActivity != null) {
                LogUtil2.logAlways(VivoCarLinkManager.TAG, "onVehicleConnected switchGaldeRaViewAndMaskView");
                switchMaskView(mActivity, true);
            } else {
                LogUtil2.logAlways(VivoCarLinkManager.TAG, "onVehicleConnected no activity wait switch");
            }
        }
        // The listener is told only when an activity is also set, so a connect that comes before
        // setActivityInfo reaches neither the views nor the listener.
        if (statusListener != null && mActivity != null) {
            LogUtil2.logAlways(VivoCarLinkManager.TAG, "onVehicleConnected do activity");
            statusListener.onVehicleConnected();
        } else {
            LogUtil2.logAlways(VivoCarLinkManager.TAG, "onVehicleConnected wait do activity onStatusChangeListener:" + statusListener + " mActivity:" + mActivity);
        }

    }

    @Override
    public void onLauncherReady() {
        if (statusListener != null) {
            statusListener.onLauncherReady();
        }
        // Runs whether or not a listener is set.
        CommonMsgTransmit.getInstance().onInternalEvent();
    }

    @Override
    public void onTouchCallBack(int event) {
        if (statusListener != null) {
            statusListener.onTouchCallBack(event);
        }
    }

    @Override
    public void onVehicleDisconnect() {
        LogUtil2.logAlways(TAG, "onVehicleDisconnect");
        // The presentation is torn down and touch input is disabled before switchMaskView returns
        // the decor view to the activity. With no activity set, that step returns early and the
        // decor view stays detached.
        if (fakePresentation != null) {
            fakePresentation.dismissFakePresentation();
            fakePresentation.release();
            fakePresentation = null;
        }
        TouchManager.getInstance().setTouchEnabled(false);
        MixConnectManager.getInstance().onConnectDetached();
        switchMaskView(mActivity, false);
        if (statusListener != null) {
            statusListener.onVehicleDisconnect();
        }
    }

    @Override
    public void onStartActivityForResult(Intent intent, int requestCode) {
        // The listener takes precedence; without one the activity starts the intent itself, and
        // with neither the request is dropped.
        if (statusListener != null) {
            statusListener.onStartActivityForResult(intent, requestCode);
        } else if (mActivity != null) {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public boolean onCheckActivityPaused() {
        // Without a listener the activity is reported as not paused.
        if (statusListener != null) {
            return statusListener.onCheckActivityPaused();
        } else {
            return false;
        }
    }

    @Override
    public void setTouchManagerSize(int width, int height) {
        // TouchManager gets the new size before the listener hears of it.
        TouchManager.getInstance().setWidth(width);
        TouchManager.getInstance().setHeight(height);
        if (statusListener != null) {
            statusListener.setTouchManagerSize(width, height);
        }
    }

    @Override
    public void onNegative() {
        LogUtil2.debug("galdera_presentaion", "onRestartService");
        // Before the first connect there is no presenter, so this does nothing.
        if (maskPresenter != null) {
            maskPresenter.reset();
        }
    }

    public boolean hideMaskIfShown() {
        if (mActivity == null) {
            LogUtil2.debug(TAG, "checkMaskViewRemove activity null");
            return false;
        }
        if (maskPresenter == null || maskPresenter.getMaskView() == null) {
            LogUtil2.debug(TAG, "checkMaskViewRemove maskview null");
            return false;
        }
        // The mask counts as shown when its parent is the first child of the window's decor view.
        // In that case the disconnect branch of switchMaskView restores the decor view and true is
        // returned.
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        View deView = decorView.getChildAt(0);
        ViewParent mView = maskPresenter.getMaskView().getParent();
        if (deView == mView) {
            LogUtil2.debug(TAG, "####### maskview show");
            switchMaskView(mActivity, false);
            return true;
        } else {
            LogUtil2.debug(TAG, "####### maskview not show");
            return false;
        }

    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setMaskShown(boolean maskShown) {
        this.maskShown = maskShown;
    }

    public boolean isMaskShown() {
        return maskShown;
    }
}
