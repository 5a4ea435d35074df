package com.baidu.navi.voice;

import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.RouteGuideController;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

import java.util.ArrayList;

/**
 * The map's side of the voice directives: each method does what one spoken map command asks (open the map, leave
 * it, zoom, turn north/car up, traffic layer, full view, start/stop guidance or cruise, pick a route, replan,
 * day/night and the guidance voice mode). Callers post these on the main thread.
 */
public class MapVoiceCommandController {
    /** The navigation home map (CarModeMapFragment) and the app's home page. */
    public static final int SCREEN_MAP = 17;
    public static final int SCREEN_HOME = 531;

    private static final MapVoiceCommandController INSTANCE = new MapVoiceCommandController();

    public static MapVoiceCommandController getInstance() {
        return INSTANCE;
    }

    /** Brings the navigation map to the top (the newest one on the stack, or a new one). */
    public void openNavi() {
        bringToTop(SCREEN_MAP);
    }

    /** Leaves the map for the app's home page. */
    public void openHome() {
        bringToTop(SCREEN_HOME);
    }

    private void bringToTop(int type) {
        NaviFragmentManager manager = NaviManager.getInstance().getNaviFragmentManager();
        if (manager == null) {
            return;
        }
        if (manager.hasFragment(type)) {
            manager.backTo(type, null);
        } else {
            manager.showFragment(type, null);
        }
    }

    public void startNavi() {
        RouteGuideController.getInstance().startNavi();
    }

    public void exitNavi() {
        BNavigator.getInstance().quitNav(false);
    }

    /** Picks a planned route; the voice numbers routes from 1, the planner from 0. */
    public void selectRoute(int index) {
        BNRoutePlaner.getInstance().selectRoute(index - 1);
    }

    /** Plans the current route again through the same points. */
    public void routeRefresh() {
        ArrayList<RoutePlanNode> nodes = BNRoutePlaner.getInstance().getRoutePlanModel().getRouteInput();
        if (nodes != null && nodes.size() >= 2) {
            BNRoutePlaner.getInstance().setPointsToCalcRoute(new ArrayList<>(nodes));
        }
    }

    /** Plans the current route again with another preference (the NavigationController's NAVI_PREFER_MOD_*). */
    public void selectRoutePreference(int preference) {
        BNSettingManager.setDefaultRouteSort(preference);
        NaviManager.getInstance().setCalcPreference(preference);
        routeRefresh();
    }

    public void mapZoomIn() {
        BNMapController.getInstance().zoomIn();
    }

    public void mapZoomOut() {
        BNMapController.getInstance().zoomOut();
    }

    /** North up, flat (map mode 2 in guidance; following north up on the plain map). */
    public void mapNorthForward() {
        if (BNavigator.isNaviBegin()) {
            BNSettingManager.setMapMode(2);
        } else {
            MapViewConfig.getInstance().setPositionStatus(MapViewConfig.PositionStatus.FOLLOWING);
        }
        MapStatus status = BNMapController.getInstance().getMapStatus();
        status._Rotation = 0;
        status._Overlooking = 0;
        BNMapController.getInstance().setMapStatus(status, com.baidu.nplatform.comapi.map.MapController.AnimationType.eAnimationArc);
    }

    /** Heading up (map mode 1 in guidance; turned with the compass on the plain map). */
    public void mapCarForward() {
        if (BNavigator.isNaviBegin()) {
            BNSettingManager.setMapMode(1);
        } else {
            MapViewConfig.getInstance().setPositionStatus(MapViewConfig.PositionStatus.COMPASS);
        }
    }

    public void naviFullView() {
        RGControlPanelModel.getInstance().updateFullviewState(true);
    }

    public void switchRoadCondition(boolean on) {
        BNSettingManager.setRoadCondOnOrOff(on);
        MapViewConfig.getInstance().setTraffic(on);
        BNMapController.getInstance().showTrafficMap(on);
    }

    public void enterCruise() {
        BCruiser.getInstance().startCruise();
    }

    public void exitCruise() {
        BCruiser.getInstance().quitCruise();
    }

    /** Day (2) or night (3) style, as NavigationController numbers them. */
    public void switchDayNightMode(boolean day) {
        BNSettingManager.setNaviDayAndNightMode(day ? 2 : 3);
        BNMapController.getInstance().setNightMode(!day);
    }

    /** Novice (0: many prompts) or veteran (1: only the essentials) guidance voice. */
    public void switchNaviVoiceMode(boolean novice) {
        BNSettingManager.setVoiceMode(0);
        BNSettingManager.setDiyVoiceMode(novice ? 0 : 1);
        BNavigator.getInstance().updateRGEngineSpeakStatus();
    }
}
