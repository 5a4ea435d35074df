/*
 * Gathers a snapshot of navigation and map state, usually through the lazily created instance that
 * getInstance returns. The snapshot is refreshed on demand by reading the navigation engine,
 * settings and map views. updateStatus always recomputes the home and work flags first, then stops
 * early unless the engine and its initialization are ready. Past that point it refreshes the
 * nested Mode and NavigationStatus objects, road and bridge codes, route preference, volume,
 * offline routing and destination. The map zoom and its limits are posted to the main looper, so
 * getMapSize called right after updateStatus may still return the previous value. Flags such as
 * navigation, radar, planned routes and first page are only changed by their setters, never by
 * updateStatus.
 */
package com.baidu.baidunavis.dcs.model;

import android.text.TextUtils;

import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.behaviour.VolumeHelper;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.MainMapModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.cruise.BCruiser;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;

import java.util.Locale;

public class DcsNaviStateModel {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DcsNaviStateModel mInstance;
    private boolean inCruise;
    private boolean inRadar;
    private int roadLike;
    private String develop = "dev_user";
    private boolean inNavigation;
    private int mapSize;
    private int minMapSize;
    private int maxMapSize;
    private int passingPointNum;
    private Mode mode;
    private NavigationStatus navigationStatus;
    /**
     * Written only by updateMainRoadStatus during updateStatus.
     */
    private int mainRoad = -1;//主辅路,-1代表未进入导航，0代表当前为辅路，1代表当前为主路
    private int onBridge = -1;//当前如果正在走主路，判断是否在高架桥上，以此来确认处于高架主路还是非高架主路。-1代表未进入导航，0代表未高架，1代表高架
    private boolean setHome;
    private boolean setWork;
    private boolean trafficCondition;
    private boolean fullView;
    private boolean planeRoute;
    private int planeRouteNum;
    private int selectPassingPointNum;
    private boolean firstPage;
    private boolean openApp = false;
    /**
     * Read once when the instance is built; updateStatus refreshes volume, but maxVolume is never
     * read again.
     */
    private int volume = VolumeHelper.getCurrentVolume(BNContextManager.getInstance().getApplicationContext());
    private int maxVolume = VolumeHelper.getMaxVolume(BNContextManager.getInstance().getApplicationContext());
    /**
     * Destination as "longitude_latitude", or empty when no destination applies; written by
     * updateEndPoint.
     */
    private String arrivalCrd = "";
    private boolean appOffline;

    /**
     * Mode and NavigationStatus return early from update while the engine is not ready, so their
     * fields stay 0 or false until a later refresh.
     */
    public DcsNaviStateModel() {
        this.mode = new Mode();
        mode.update();
        navigationStatus = new NavigationStatus();
        navigationStatus.update();
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static DcsNaviStateModel getInstance() {
        if (mInstance == null) {
            synchronized (DcsNaviStateModel.class) {
                if (mInstance == null) {
                    mInstance = new DcsNaviStateModel();
                }
            }
        }
        return mInstance;
    }

    public void setInNavigation(boolean inNavigation) {
        this.inNavigation = inNavigation;
    }

    public void setinRadar(boolean inRadar) {
        this.inRadar = inRadar;
    }

    public void setPlaneRoute(boolean planeRoute) {
        this.planeRoute = planeRoute;
    }

    public void setPlaneRouteNum(int planeRouteNum) {
        this.planeRouteNum = planeRouteNum;
    }

    public int getPlaneRouteNum() {
        return planeRouteNum;
    }

    public int getSelectPassingPointNum() {
        return selectPassingPointNum;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setSelectPassingPointNum(int selectPassingPointNum) {
        this.selectPassingPointNum = selectPassingPointNum;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isFirstPage() {
        return this.firstPage;
    }

    public void setOpenApp(boolean openApp) {
        this.openApp = openApp;
    }

    public boolean isOpenApp() {
        return this.openApp;
    }

    public void updateStatus() {
        LogUtil2.d("DcsNaviStateModel", VivoLauncherManager.componentName + "updateStatus:" + VivoLauncherManager.homePackage);
        // Computed before the readiness check, so they update even while the engine is down; a
        // non-empty launcher package or component name also counts as set.
        setHome = AddressSettingModel.hasSetHomeAddr(BNContextManager.getInstance().getApplicationContext()) || !TextUtils.isEmpty(VivoLauncherManager.homePackage);
        setWork = AddressSettingModel.hasSetCompAddr(BNContextManager.getInstance().getApplicationContext()) || !TextUtils.isEmpty(VivoLauncherManager.componentName);

        // Everything below reads engine state, so when the engine is not ready those fields keep
        // their last values.
        if (!NaviEngine.isEngineInitialized() || !BNInitManager.getInstance().isInitSuccess()) {
            return;
        }

        inCruise = BCruiser.getInstance().isCruiseBegin();
        if (mode != null) {
            mode.update();
        }
        if (navigationStatus != null) {
            navigationStatus.update();
        }

        passingPointNum = BNApproachPoiManager.INSTANCE.getAllApproachPoiCount();
        trafficCondition = BNSettingManager.isRoadCondOnOrOff();
        fullView = RGControlPanelModel.getInstance().getFullViewState();

        updateMainRoadStatus();
        updateBridgeStatus();
        // getRoadLike recomputes this same conversion on each call instead of returning this
        // field.
        roadLike = convertRoutePlanModToNaviMod(BNPreferenceControllerV2.getInstance().getSinglePreferValueNotFix());
        // Only posts a task; mapSize and its limits change when the main looper runs it, not
        // before this method returns.
        updateMapLevel(false, 0);
        volume = VolumeHelper.getCurrentVolume(BNContextManager.getInstance().getApplicationContext());
        appOffline = BNRoutePlaner.getInstance().isOfflineRoutePlan();
        updateEndPoint();
    }

    /**
     * Both branches run the full refresh; forceRefresh only adds a second posted zoom read, and
     * the zoom is still taken from the map view.
     */
    public void updateStatus(boolean forceRefresh, int mapLevel) {
        if (forceRefresh) {
            updateStatus();
            updateMapLevel(true, mapLevel);
        } else {
            updateStatus();
        }
    }

    /**
     * Leaves arrivalCrd unchanged when the fragment manager or the route plan model is null;
     * otherwise it is cleared unless the current fragment type is 52 or navigation has begun.
     */
    private void updateEndPoint() {
        if (NaviManager.getInstance().getNaviFragmentManager() != null) {
            boolean isRoutePageOn = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType() == 52;
            if (isRoutePageOn || BNavigator.isNaviBegin()) {
                RoutePlanModel planModel = ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel"));
                if (planModel != null) {
                    RoutePlanNode endNode = planModel.getEndNode();
                    if (endNode != null) {
                        GeoPoint geoPoint = endNode.mGeoPoint;
                        if (geoPoint != null) {
                            // Each stored integer is divided by 100000 and the two results are
                            // joined with an underscore, e.g. 12345678 and 3456789 give
                            // "123.45678_34.56789".
                            double longitude = (double) geoPoint.getLongitudeE6() / 100000;
                            double latitude = (double) geoPoint.getLatitudeE6() / 100000;
                            arrivalCrd = longitude + "_" + latitude;
                        } else {
                            arrivalCrd = "";
                        }
                    } else {
                        arrivalCrd = "";
                    }
                }
            } else {
                arrivalCrd = "";
            }
        }
    }

    private void updateMapLevel(boolean renew, int mapLevel) {
        // The map view is read inside a runnable on the main looper, so the fields it writes are
        // set later than the caller's return.
        MainLooperHandler2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                MapGLSurfaceView mapView = MapViewFactory.getInstance().getCachedMapView();
                // The duplicate map view is used instead only while GaldeRa is connected,
                // navigation is shown on the car and a duplicate exists.
                if (mapView != null && GaldeRaSdk.getInstance().isConnected()
                        && VivoCarLinkManager.getInstance().isNavShowingOnCar() && MapViewFactory.getInstance().isHaveDuplicateMapView()) {
                    mapView = MapViewFactory.getInstance().getDuplicateMapView();
                    LogUtil2.d("ZZYZoomLevel", String.format(Locale.US, "<-duplicate updateMapLevel->%.1f", MapViewFactory.getInstance().getDuplicateMapView().getZoomLevel()));
                }
                updateMapViewLevel(mapView);
            }
        });
    }

    /**
     * Falls back to 14 when no map view is cached; the int cast truncates, so a zoom of 15.7 gives
     * 15. The limits are 3 to 20 while navigating or cruising, and 4 to 21 otherwise.
     */
    private void updateMapViewLevel(MapGLSurfaceView mapView) {
        if (mapView != null) {
            mapSize = (int) mapView.getZoomLevel();
        } else {
            mapSize = 14;
        }

        if (BNavigator.isNaviBegin() || BCruiser.getInstance().isCruiseBegin()) {
            minMapSize = 3;
            maxMapSize = 20;
        } else {
            minMapSize = 4;
            maxMapSize = 21;
        }
    }

    /**
     * Reads the same type code as updateMainRoadStatus: type 5 gives onBridge 1 and mainRoad 1,
     * type 10 gives onBridge 0 and mainRoad 0, and type 4 gives onBridge 1 but mainRoad -1.
     */
    private void updateBridgeStatus() {
        int mainAuxiliaryType = RGMapModeViewController.getInstance().getMainAuxiliaryType();
        switch (mainAuxiliaryType) {
            case 4:
            case 5:
            case 6:
                onBridge = 1;
                break;
            case 8:
            case 10:
                onBridge = 0;
                break;
            default:
                onBridge = -1;
        }


    }

    /**
     * The two switches are independent: type 6 means auxiliary road here but on a bridge in
     * updateBridgeStatus.
     */
    private void updateMainRoadStatus() {
        int mainAuxiliaryType = RGMapModeViewController.getInstance().getMainAuxiliaryType();

        switch (mainAuxiliaryType) {
            case 1:
            case 5:
                mainRoad = 1;
                break;

            case 2:
            case 6:
            case 10:
                mainRoad = 0;
                break;

            default:
                mainRoad = -1;
        }

    }

    /**
     * Both flags are false outside navigation; during navigation each flag is true only when the
     * control panel's nav state equals its own string.
     */
    public class NavigationStatus {
        private boolean navigation;
        private boolean operate;

        public void update() {
            if (!NaviEngine.isEngineInitialized() || !BNInitManager.getInstance().isInitSuccess()) {
                return;
            }
            if (BNavigator.isNaviBegin()) {
                navigation = "NAV_STATE_NAVING".equals(RGControlPanelModel.getInstance().getNavState());
                operate = "NAV_STATE_OPERATE".equals(RGControlPanelModel.getInstance().getNavState());
            } else {
                navigation = false;
                operate = false;
            }
        }
    }

    /**
     * Day/night, perspective and broadcast codes, refreshed only after the engine is ready.
     */
    public class Mode {
        private int dayAndNight;
        private int perspective;
        private int broadcast;

        public void update() {
            if (!NaviEngine.isEngineInitialized() || !BNInitManager.getInstance().isInitSuccess()) {
                return;
            }
            dayAndNight = BNStyleManager.getDayStyle() ? 0 : 1;
            // && binds before ||, so the result is 0 when the launcher shows without the big
            // navigation view, or whenever the map is not north-up; it is 1 only for north-up
            // outside that launcher case.
            perspective = (GalderaCoreUtil.isShowVivoLauncher() && !VivoLauncherManager.getInstance2().isBigNavigationShowing() || !isFaceNorthMode())
                    ? 0 : 1;
            broadcast = getTTSMode();
        }
    }

    /**
     * Voice modes 2 and 3 both return 2; any other voice mode returns the DIY voice mode setting
     * instead of the voice mode itself.
     */
    public int getTTSMode() {
        int voiceMode = BNSettingManager.getVoiceMode();
        if (isQuiet(voiceMode)) {
            return 2;
        }
        return BNSettingManager.getDiyVoiceMode();
    }

    /**
     * Protected, so a subclass can change which voice modes count as quiet, which changes what
     * getTTSMode returns.
     */
    protected boolean isQuiet(int voiceMode) {
        return voiceMode == 2 || voiceMode == 3;
    }

    /**
     * Navigating: north-up when the map mode setting is 2. Cruising: the saved preference decides,
     * defaulting to true. Otherwise location mode 1 is north-up, 2 is not, 0 depends on tilt, and
     * any other value falls through to false.
     */
    private boolean isFaceNorthMode() {
        boolean faceNorth = false;
        if (BNavigator.isNaviBegin()) {//导航中
            return (BNSettingManager.getMapMode()) == 2;
        } else if (BCruiser.getInstance().isCruiseBegin()) {//巡航中，获取上一次保存的地图状态
            PreferenceHelper preference = PreferenceHelper.getInstance(
                    BNContextManager.getInstance().getApplicationContext());
            boolean isOrientationNorth = preference.getBoolean(
                    "SP_Last_Cruise_Map_Status", true);

            faceNorth = isOrientationNorth;
        } else {//没有导航，在默认主页中时
            int curLocMode = MainMapModel.getInstance().getCurLocMode();
            if (curLocMode == 1) {
                return true;
            } else if (curLocMode == 2) {
                return false;
            } else if (curLocMode == 0) {
                // north-up only while neither map status is tilted
                boolean notOverlooked = true;
                if (MapViewFactory.getInstance().getMapView() != null) {
                    MapStatus ms = MapViewFactory.getInstance().getMapView().getMapStatus();
                    if (ms != null && ms.overlooking != 0) {
                        notOverlooked = false;
                    }
                    ms = MapViewFactory.getInstance().getMapView().getMapStatus();
                    if (ms != null && ms.overlooking != 0) {
                        notOverlooked = false;
                    }
                }
                // The engine's map status must also be flat or null; if it is tilted, faceNorth
                // stays false even when the map view is flat.
                com.baidu.nplatform.comapi.basestruct.MapStatus mcMapStatus = BNMapController.getInstance().getMapStatus();
                if (mcMapStatus == null || mcMapStatus._Overlooking == 0) {
                    faceNorth = notOverlooked;
                }
            }
        }
        return faceNorth;
    }

    public int getMapSize() {
        return this.mapSize;
    }

    /**
     * Reads the current preference on each call rather than the roadLike value cached by
     * updateStatus.
     */
    public int getRoadLike() {
        return convertRoutePlanModToNaviMod(BNPreferenceControllerV2.getInstance().getSinglePreferValueNotFix());
    }

    /**
     * Masking with 0xffdf clears bit 0x20 and every bit above 0xFFFF; e.g. 36 (0x24) becomes 4 and
     * returns 4, while 12 (two bits set) matches no case and returns 1.
     */
    private int convertRoutePlanModToNaviMod(int mod) {
        // supported single preferences are passed through, anything else maps to 1
        int newMod = mod & 0xffdf;
        switch (newMod) {
            case 4:
                return 4;
            case 8:
                return 8;
            case 16:
                return 16;
            case 128:
                return 128;
            case 256:
                return 256;
            case 512:
                return 512;
            default:
                return 1;
        }
    }
}
