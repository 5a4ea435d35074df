/*
 * Runs the duplicate-map presentation on an external display and gives remote callers a binder to
 * create, show, touch and destroy the map. Each binder override calls the base behaviour first,
 * then resumes or pauses helper or stores the remote listener. buildPresoView marks the extended
 * map active, subscribes to EventBus and location updates, and posts entry into a cruise mode.
 * From then on, onEvent switches the listeners and overlay as navigation starts or stops, and
 * starts or quits cruise modes as GaldeRa is shown or hidden. clearPreso and onDestroy both run
 * onStop, which removes the location listeners; only onDestroy also unsubscribes from EventBus.
 * PresentationState's static size and active fields, along with firstLocationReceive, are the
 * state these paths share.
 */
package com.baidu.baidumaps.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.baidu.baidumaps.event.NaviStateHolder;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.dcs.DcsNaviUtils;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.core.events.ShowCarlifeStatusEvent;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.BHomeCruiser;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.style.StyleManager;
import com.baidu.naviauto.IMapDisplaySuccessListener;
import com.baidu.naviauto.IRGInfoListener;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.platform.comapi.util.BMEventBus;

import de.greenrobot.event.EventBus;

public class DupMapPresentationService extends PresentationService implements BMEventBus.OnEvent {

    private static final String TAG = "DupMapPresentationService";
    /**
     * Set and cleared through the binder and cleared again in onDestroy; only mapShowDone reads
     * it.
     */
    private IMapDisplaySuccessListener mapDisplayListener;
    private MyBinder binder = new MyBinder() {
        @Override
        public void createExtendMap(Surface s, int w, int h, int x, int y) throws RemoteException {
            super.createExtendMap(s, w, h, x, y);
            if (helper != null) {
                helper.onResume();
            }
        }

        @Override
        public void showMap(String displayName) throws RemoteException {
            super.showMap(displayName);
            LogUtil2.debug(TAG, "showMap displayName:"+displayName);
            if (helper != null) {
                helper.setDisplayName(displayName);
                helper.onResume();
            }
        }

        @Override
        public void destroyExtendMap(int winId) throws RemoteException {
            super.destroyExtendMap(winId);
            LogUtil2.debug(TAG, "destroyExtendMap " + winId);
            PresentationState.isExtendMapActive = false;
            helper.onPause();
            firstLocationReceive = false;
        }

        @Override
        public void onReceive(String packageName, String cmdId) throws RemoteException {
            super.onReceive(packageName, cmdId);
            LogUtil2.debug(TAG, "onReceive func : " + packageName
                    + " , params : " + cmdId + " , mDupMapGLSurfaceView :  , helper : " + helper);
            if (!TextUtils.isEmpty(packageName)) {
                if (packageName.equals("vivo_resume") && helper != null) {
                    helper.onResume();
                }
            }
        }

        @Override
        public void registerCallBackListener(IMapDisplaySuccessListener mIMapDisplaySuccessListener) throws RemoteException {
            super.registerCallBackListener(mIMapDisplaySuccessListener);
            mapDisplayListener = mIMapDisplaySuccessListener;
            LogUtil2.debug(TAG, "registerCallBackListener-IMapDisplaySuccessListener:"+mapDisplayListener);
        }

        @Override
        public void unregisterCallBackListener(IMapDisplaySuccessListener listener) throws RemoteException {
            super.unregisterCallBackListener(listener);
            mapDisplayListener = null;
        }

        @Override
        public void onMapTouch(MotionEvent motionEvent) throws RemoteException {
            setBrowseOnTouch(motionEvent);
            dupPresentation.mDupMapControl.onMapTouch(motionEvent);
        }

        @Override
        public void showTipsView() throws RemoteException {
            super.showTipsView();
        }

        @Override
        public void dismissTipsView() throws RemoteException {
            super.dismissTipsView();
        }

        @Override
        public void registerRGInfoListener(IRGInfoListener mIRGInfoListener) throws RemoteException {
            super.registerRGInfoListener(mIRGInfoListener);
            DupMapPresentationService.this.mIRGInfoListener = mIRGInfoListener;
        }

        @Override
        public void unregisterRGInfoListener(IRGInfoListener listener) throws RemoteException {
            super.unregisterRGInfoListener(listener);
            DupMapPresentationService.this.mIRGInfoListener = null;
        }
    };

    /**
     * Passes fixes on only while neither navigation nor either cruiser is running; otherwise the
     * fix is dropped. Coordinates are requested in BD09.
     */
    private LocationChangeListener navLocationListener = new LocationChangeListener() {
        @Override
        public void onLocationChange(LocationManager.LocData locData) {
            LogUtil2.debug(TAG, "onLocationChange isNaviBegin:" + BNavigator.isNaviBegin()
                    + " isCruiseBegin："+ BHomeCruiser.getInstance().isCruiseBegin()
                    + " isCruiseBegin:"+ BCruiser.getInstance().isCruiseBegin());
            if (BNavigator.isNaviBegin() || BHomeCruiser.getInstance().isCruiseBegin() || BCruiser.getInstance().isCruiseBegin()) {
            } else {
                dupPresentation.onLocationChange(locData);
            }
        }

        @Override
        public CoordType onGetCoordType() {
            return CoordType.CoordType_BD09;
        }
    };

    private long lastFirstLocationTime = 0;
    /**
     * Drops fixes after destroy and any fix within 200 ms of the last accepted one: with the last
     * at 1000 ms, 1150 is dropped and 1250 goes through. It unregisters itself only once the
     * location is valid, so invalid fixes keep re-sending the start-render broadcast at most every
     * 200 ms.
     */
    private LocationChangeListener firstLocationListener = new LocationChangeListener() {
        @Override
        public void onLocationChange(LocationManager.LocData locData) {
            LogUtil2.debug(TAG, "firstLocationListener isDestory:" + isDestory
                    + " isLocationValid:"+ LocationManager.getInstance().isLocationValid());
            if (isDestory) {
                return;
            }

            long currentTime = System.currentTimeMillis();
            if (currentTime - lastFirstLocationTime < 200) {
                LogUtil2.debug(TAG, "firstLocationListener low interval return");
                return;
            }

            LogUtil2.debug(TAG, "mIMapDisplaySuccessListener:" + mapDisplayListener);
            firstLocationReceive = true;
            if (LocationManager.getInstance().isLocationValid()) {
                LocationManager.getInstance().removeLocationChangeLister(firstLocationListener);
            }
            Intent intent = new Intent("com.baidu.naviauto.Action.instrumentmap_startrender");
            sendBroadcast(intent);

            // Updated only after a broadcast, so dropped calls do not extend the throttle window.
            lastFirstLocationTime = currentTime;
        }

        @Override
        public CoordType onGetCoordType() {
            return null;
        }
    };

    @Override
    protected void setDisplay(Display display) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (display != null) {
            display.getMetrics(outMetrics);
            PresentationState.displayWidth = outMetrics.widthPixels;
            PresentationState.displayHeight = outMetrics.heightPixels;
        }
    }


    @Override
    public MyBinder getMyBinder() {
        return binder;
    }

    /**
     * Only ACTION_MOVE while navigating or in home cruise sets browse status; other actions and
     * BCruiser cruising leave it unchanged.
     */
    private void setBrowseOnTouch(MotionEvent motionEvent) {
        if ((BNavigator.isNaviBegin() || BHomeCruiser.getInstance().isCruiseBegin())
                && motionEvent.getAction() == MotionEvent.ACTION_MOVE)
        {
            BNRouteGuider.getInstance().setBrowseStatus(true);
        }
    }

    @Override
    protected View buildPresoView(Context context) {
        LogUtil2.debug(TAG, "current is day? ", StyleManager.getRealDayStyle());
        onDayNightChanged(StyleManager.getRealDayStyle());

        if (NaviEngine.isEngineInitialized()) {
            BNMapController.getInstance().SetExtendmapWinSize(PresentationState.displayWidth, PresentationState.displayHeight);
        }
        // Paired with the unregister in onDestroy; clearPreso leaves this subscription in place.
        EventBus.getDefault().register(this);

        if (!BNavigator.isNaviBegin()) {
            LocationManager.getInstance().addLocationChangeLister(navLocationListener);
        }

        this.onResume();
        MainLooperHandler2.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                LocationManager.getInstance().addLocationChangeLister(firstLocationListener);
            }
        }, 100);

        MainLooperHandler2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (MixModeChecker.getInstance().isMix4Manufacturer()) {
                    EnterQuitLogicManager.getmInstance().enterLauncherCruiseMode();
                } else {
                    EnterQuitLogicManager.getmInstance().enterSamsungCruiseMode();
                }
            }
        });

        return null;
    }

    @Override
    protected String getDisplayName() {
        return "Galdera_PresentationScreen";
    }

    @Override
    public void clearPreso(boolean clearRGPreso) {
        super.clearPreso(clearRGPreso);
        LogUtil2.debug(TAG, "clearPreso");

        this.onStop();
    }

    private void onResume() {
        LogUtil2.debug(TAG, "onResume");
        PresentationState.isExtendMapActive = true;
        firstLocationReceive = false;
    }

    private void onStop() {
        PresentationState.isExtendMapActive = false;
        LocationManager.getInstance().removeLocationChangeLister(firstLocationListener);
        LocationManager.getInstance().removeLocationChangeLister(navLocationListener);
    }

    @Override
    public void onDestroy() {
        LogUtil2.debug(TAG, "onDestroy");
        PresentationState.isExtendMapActive = false;
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (dupPresentation != null) {
            dupPresentation.setDuplicateMapOverlayShow();
        }

        this.onStop();
        mapDisplayListener = null;
        firstLocationReceive = false;
    }

    @Override
    protected int getThemeId() {
        return 0;
    }

    @Override
    public void onEvent(Object o) {
        if (o instanceof NaviStateHolder) {
            //导航状态改变
            if (((NaviStateHolder) o).isNaviBegin) {
                // navLocationListener is assigned at construction, so when navigation starts this
                // branch always drops the listener, hides the overlay flag and sets the screen
                // rect.
                if (navLocationListener != null) {
                    LocationManager.getInstance().removeLocationChangeLister(navLocationListener);
                    dupPresentation.setDuplicateMapOverlayShow();
                    // Limits the map to the lower third; integer division comes first, so a height
                    // of 1000 gives (1000/3)*2 = 666, a rect from y 666 to 1000.
                    BNMapController.getInstance().setExtendMapShowScreenRect(0, (PresentationState.displayHeight / 3) * 2, PresentationState.displayWidth, PresentationState.displayHeight);
                }
            } else {
                // Reverses the navigation branch: the location listener is re-added and the
                // overlay is called with true.
                LocationManager.getInstance().addLocationChangeLister(navLocationListener);
                dupPresentation.setDuplicateMapOverlayShowTrue();
            }
        } else if (o instanceof ShowCarlifeStatusEvent) {
            ShowCarlifeStatusEvent event = (ShowCarlifeStatusEvent) o;
            boolean show = event.isShowGaldera;
            // Return-to-launcher is set to the opposite of whether GaldeRa is shown.
            EnterQuitLogicManager.getmInstance().setReturnLauncher(!show);
            // Showing starts follow-mode detection; hiding quits launcher cruise mode and sends
            // the client context.
            if (show) {
                EnterQuitLogicManager.getmInstance().enterCruiseFollowModeDetect();
            } else {
                EnterQuitLogicManager.getmInstance().quitLauncherCruiseMode();
                DcsNaviUtils.sendClientContext();
                LogUtil2.debug("ZZYZoomLevel", "switch to launcher map");
            }
        }
    }

    @Override
    protected void mapShowDone() {
        LogUtil2.debug(TAG, "mapShowDone");
        if (mapDisplayListener != null) {
            try {
                LogUtil2.debug(TAG, "onMapDisplaySuccess");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
