package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNavigatorListener;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * The route guidance hub: whether a guidance run is on, its screen's life cycle, and quitting it. {@link #init} has
 * the route guide view controller build the screen's views; a run begins when the screen starts (or
 * {@link #startNav} is called) with guidance on the planned route, and ends when it is quit or the hub is destroyed.
 * The screen's life-cycle calls go on to the view controller.
 */
public class BNavigator {
    public interface OnNaviBeginListener {
        void onNaviBegin(int turnkind);
    }

    private static volatile BNavigator sInstance;
    private static volatile boolean sNaviBegin;

    private Activity mActivity;
    private OnNaviBeginListener mOnNaviBeginListener;
    private IBNavigatorListener mListener;
    private boolean mYawed;
    private ISDKNaviLaneListener mLaneListener;
    private ISDKNaviStatusListener mStatusListener;
    private CurRoutePoiDBCallback mCurRoutePoiDBCallback;
    private com.baidu.navisdk.ui.routeguide.control.RGModuleControlManager mModuleControlManager;

    /** The host's store of the current route's points: told when the driver removes a via point in guidance. */
    public interface CurRoutePoiDBCallback {
        void onRemoveVia(com.baidu.navisdk.model.datastruct.RoutePlanNode node);
    }

    /** The along-route search under way was asked by voice (the route search dialog's taps clear it). */
    public boolean isGaldeRaVoiceSearch;

    public static BNavigator getInstance() {
        if (sInstance == null) {
            synchronized (BNavigator.class) {
                if (sInstance == null) {
                    sInstance = new BNavigator();
                }
            }
        }
        return sInstance;
    }

    public static boolean isNaviBegin() {
        return sNaviBegin;
    }

    public static void destory() {
        BNavigator n = sInstance;
        if (n != null) {
            n.mListener = null; // torn down with its page: no page jump
            n.quitNav(false);
        }
        sInstance = null;
    }

    public static void destroyRGViewController() {
        RGViewController.destroy();
    }

    public boolean isNaviYawed() {
        return mYawed;
    }

    /** The guidance screen that hears this run (none: null). */
    public void setListener(IBNavigatorListener listener) {
        mListener = listener;
    }

    public IBNavigatorListener getListener() {
        return mListener;
    }

    /** The screen that shows the junction lanes (the home page's driving card); one at a time. */
    public void setISDKNaviLaneListener(ISDKNaviLaneListener listener) {
        mLaneListener = listener;
    }

    public ISDKNaviLaneListener getISDKNaviLaneListener() {
        return mLaneListener;
    }

    /** The host that hears the guidance screen's button, panel and focus events (none: null). */
    public void setISDKNaviStatusListener(ISDKNaviStatusListener listener) {
        mStatusListener = listener;
    }

    public ISDKNaviStatusListener getISDKNaviStatusListener() {
        return mStatusListener;
    }

    public void setCurRoutePoiDBCallback(CurRoutePoiDBCallback callback) {
        mCurRoutePoiDBCallback = callback;
    }

    public CurRoutePoiDBCallback getCurRoutePoiDBCallback() {
        return mCurRoutePoiDBCallback;
    }

    /** The guidance screen's module controllers; null while no guidance screen is built. */
    public com.baidu.navisdk.ui.routeguide.control.RGModuleControlManager getModuleControlManager() {
        return mModuleControlManager;
    }

    /** Hides the instant (short-lived) views over the guidance map; none of them is among the views built here. */
    public void hideInstantViewAciton() {
    }

    public void setOnNaviBeginListener(OnNaviBeginListener listener) {
        mOnNaviBeginListener = listener;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    /** Builds the guidance screen's views around the navigation map view and returns their root. */
    public View init(Activity activity, Bundle args, MapGLSurfaceView mapView) {
        return onCreateView(activity, args, mapView);
    }

    /** The host page's life cycle in the pro-navi view's names (BNProNaviViewImpl). */
    public View onCreateView(Activity activity, Bundle args, View mapView) {
        if (activity == null) {
            return null;
        }
        mActivity = activity;
        mLogic.onCreateView();
        mModuleControlManager = new com.baidu.navisdk.ui.routeguide.control.RGModuleControlManager();
        if (args != null) {
            BNavConfig.pRGLocateMode = args.getInt(BNavConfig.KEY_LOCATE_MODE, BNavConfig.pRGLocateMode);
            BNavConfig.pRGViewMode = args.getInt(BNavConfig.KEY_VIEW_MODE, BNavConfig.pRGViewMode);
        }
        return RGViewController.getInstance().initViews(activity, args, mapView);
    }

    public void start() {
        RGViewController.getInstance().onStart();
        beginNavi();
    }

    public void onStart() {
        start();
    }

    public void onResume() {
        resume();
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        stop();
    }

    public void onDestroy() {
        mListener = null; // torn down with its page: no page jump
        quitNav(false);
    }

    /** No guidance view asks for an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Back quits guidance like onBackPressed; other keys are not the guidance's. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /** The run's data for the host: the route guider stand-in reports no service area ahead. */
    public com.baidu.navisdk.framework.interfaces.pronavi.IBNNaviData getNaviData() {
        return () -> null;
    }

    public void startNav(Bundle args) {
        beginNavi();
    }

    /** Starts guidance on the planned route once the screen is built; nothing begins without a route. */
    private void beginNavi() {
        if (sNaviBegin || RGViewController.getInstance().getRootView() == null) {
            return;
        }
        sNaviBegin = BNRouteGuider.getInstance().startRouteGuide();
        if (sNaviBegin) {
            com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper.setupAsr();
        }
        if (sNaviBegin && mListener != null) {
            mListener.notifyStartNav();
        }
    }

    /** Stops the destination parking panel's closing countdown; that panel is not among the guidance views here. */
    public void stopParkDetailViewCountDown() {
    }

    /** A voice command while guiding; true when guidance handled it (none of them is handled here yet). */
    public boolean onVoiceCommand(int cmdSrc, int command, int param1, Object param2, boolean fromUser) {
        return false;
    }

    public void stop() {
        RGViewController.getInstance().onStop();
    }

    public void resume() {
        RGViewController.getInstance().onResume();
        BNMapController.getInstance().onResume();
    }

    public void pause() {
        RGViewController.getInstance().onPause();
    }

    public void onBackPressed() {
        quitNav();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        RGViewController.getInstance().onOrientationChanged(newConfig);
    }

    public void onUpdateStyle(boolean isDay) {
        RGViewController.getInstance().onUpdateStyle(isDay);
        BNMapController.getInstance().setNightMode(!isDay);
    }

    /** A page opened over the guidance screen (the guidance views stop taking input until it is back on top). */
    public void onNavPageToBackground() {
    }

    public void onNavPageToTop(Bundle args) {
    }

    public void updateRGEngineSpeakStatus() {
    }

    public void quitNav() {
        quitNav(true);
    }

    public void quitNav(boolean showDialog) {
        if (sNaviBegin) {
            BNRouteGuider.getInstance().stopRouteGuide();
            com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper.releaseAsr();
        }
        RGViewController.destroy();
        mLogic.onDestroy();
        mModuleControlManager = null;
        IBNavigatorListener listener = mListener;
        mListener = null;
        sNaviBegin = false;
        mYawed = false;
        mActivity = null;
        if (listener != null) {
            listener.onPageJump(1, BNavConfig.pRGLocateMode); // the guidance page leaves (jump 1: quit, by locate mode)
        }
    }

    /** Before a new route calculation: the navigator is no longer off the route. */
    public void resetWithReCalcRoute() {
        mYawed = false;
    }

    public void quitNavi() {
        quitNav(false);
    }

    private final UIAction mUIAction = new UIAction();
    private final com.baidu.navisdk.ui.routeguide.navicenter.BNavigatorLogic mLogic =
            new com.baidu.navisdk.ui.routeguide.navicenter.BNavigatorLogic();

    public com.baidu.navisdk.ui.routeguide.navicenter.BNavigatorLogic getBNavigatorLogic() {
        return mLogic;
    }

    /** The navigation actions (voice mode, road condition, preference, quitting) of this guidance run. */
    public com.baidu.navisdk.framework.interfaces.pronavi.IBNProNavi getNavi() {
        return mLogic;
    }

    /** The guidance screen's actions (full view, zoom) as the voice and the sub views call them. */
    public com.baidu.navisdk.framework.interfaces.pronavi.IBNUIAction getUIAction() {
        return mUIAction;
    }

    private static class UIAction implements com.baidu.navisdk.framework.interfaces.pronavi.IBNUIAction {
        private boolean mSupportFullScreen = true;

        private boolean setFullView(boolean fullView) {
            if (!isNaviBegin()) {
                return false;
            }
            com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel.getInstance().updateFullviewState(fullView);
            BNRouteGuider.getInstance().SetFullViewState(fullView);
            return true;
        }

        @Override
        public boolean enterFullViewState() {
            return setFullView(true);
        }

        @Override
        public boolean enterFullViewState(boolean isJumpFullView) {
            return setFullView(true);
        }

        @Override
        public boolean exitFullViewState() {
            return setFullView(false);
        }

        @Override
        public boolean enterNaviState() {
            return setFullView(false);
        }

        @Override
        public boolean zoomInMap() {
            return BNMapController.getInstance().zoomIn();
        }

        @Override
        public boolean zoomOutMap() {
            return BNMapController.getInstance().zoomOut();
        }

        @Override
        public boolean isSupportFullScreen() {
            return mSupportFullScreen;
        }

        @Override
        public void setSupportFullScreen(boolean isSupportFullScreen) {
            mSupportFullScreen = isSupportFullScreen;
        }

        @Override
        public void recoverNaviState() {
            setFullView(false);
        }
    }
}
