package com.baidu.galdera.logic;

import android.content.Context;
import android.location.Location;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.baidunavis.control.RouteGuideController;
import com.baidu.baidunavis.dcs.NavigationController;
import com.baidu.che.codriver.sdk.manager.GalderaNaviTool;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The map side of the co-driver's navigation commands: the voice names an action (start or quit
 * guidance, a route preference, a place to go to or pass by) and the map carries it out. The car's
 * position is the map's fix (GCJ-02 degrees).
 */
public class NaviToolImpl implements GalderaNaviTool {
    private static final String TAG = "NaviToolImpl";

    @Override
    public void onNaviCommand(String naviAction, String naviParam) {
        LogUtil.d(TAG, "onNaviCommand " + naviAction + " " + naviParam);
        NavigationController controller = NavigationController.getInstance();
        String action = naviAction == null ? "" : naviAction;
        int preferMode = preferMode(action);
        JSONObject param = toJson(naviParam);
        if ("key_navi_start_task".equals(action)) {
            controller.startNavigation();
        } else if ("key_navi_exit_app".equals(action)) {
            controller.stopNavigation();
        } else if (preferMode > 0) {
            controller.updateRouteCalcPreferenceInNavi(preferMode);
        } else if ("fun_navi_multi_route_start_task".equals(action)) {
            planRoute(param);
        } else if ("fun_navi_add_via_point".equals(action)) {
            // The places along the route are searched again, and the driver picks one on the map.
            controller.routeSearchKeywords(param.optString("passing_point"));
        } else if (param.optJSONObject("object") != null && param.optJSONObject("object").has("lat")) {
            goTo(param.optJSONObject("object"), "route".equals(action));
        } else {
            LogUtil.d(TAG, "not handled: " + action);
        }
    }

    /** A chosen place (BD-09 degrees times 1e5): a via point while guiding, else the new destination. */
    private void goTo(JSONObject place, boolean newRoute) {
        GeoPoint point = CoordinateTransformUtil.transferBD09ToGCJ02(place.optDouble("lng") / 1e5,
                place.optDouble("lat") / 1e5);
        String name = place.optString("poiName");
        if (!newRoute && isNaviBegin()) {
            RGEngineControl.getInstance().addViaPtToCalcRoute(point, name);
        } else {
            NaviRouteController.getInstance().navigateTo(new RoutePlanNode(point, 1, name, place.optString("poiRegion")));
        }
    }

    /**
     * The route the voice named: the first place of its start (none: the car), of each via and of its end, planned
     * and then guided along.
     */
    private void planRoute(JSONObject param) {
        List<SearchPoi> vias = new ArrayList<>();
        JSONArray pass = toArray(param.optString("pass"));
        for (int i = 0; i < pass.length(); i++) {
            SearchPoi via = firstPlace(pass.optString(i));
            if (via != null) {
                vias.add(via);
            }
        }
        if (NaviRouteController.getInstance().calcRoute(firstPlace(param.optString("start")), vias,
                firstPlace(param.optString("end")), 0)) {
            RouteGuideController.getInstance().startNavi();
        }
    }

    /** The first of the places (BD-09 degrees); NAVI_HOME and NAVI_COMPANY are the kept addresses. */
    private static SearchPoi firstPlace(String places) {
        JSONObject place = toJson(toArray(places).optString(0));
        String name = place.optString("name");
        Context context = GaldeRaContext.getInstance();
        if ("NAVI_HOME".equals(name) || "NAVI_COMPANY".equals(name)) {
            return NaviRouteController.getInstance().toSearchPoi("NAVI_HOME".equals(name)
                    ? AddressSettingModel.getHomeAddrNode(context) : AddressSettingModel.getCompAddrNode(context));
        }
        JSONObject location = place.optJSONObject("location");
        if (location == null) {
            return null;
        }
        SearchPoi poi = new SearchPoi();
        poi.mName = name;
        poi.mAddress = place.optString("address");
        poi.mUid = place.optString("uid");
        poi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02(location.optDouble("lng"), location.optDouble("lat"));
        poi.mViewPoint = new GeoPoint(poi.mGuidePoint);
        return poi;
    }

    private static int preferMode(String action) {
        switch (action) {
            case "key_navi_prefer_mode_recommend":
                return NavigationController.NAVI_PREFER_MOD_RECOMMEND;
            case "key_navi_prefer_mode_min_toll":
                return NavigationController.NAVI_PREFER_MOD_NO_TOLL;
            case "key_navi_prefer_mode_avoid_traffic":
                return NavigationController.NAVI_PREFER_MOD_AVOID_TAFFICJAM;
            case "key_navi_prefer_mode_min_highway":
                return NavigationController.NAVI_PREFER_MOD_MIN_HIGHWAY;
            case "key_navi_prefer_mode_highway_first":
                return NavigationController.NAVI_PREFER_MOD_MAX_HIGHWAY;
            case "key_navi_prefer_mode_distance_first":
                return NavigationController.NAVI_PREFER_MOD_DISTANCE_FIRST;
            case "key_navi_prefer_mode_less_time":
                return NavigationController.NAVI_PREFER_MOD_TIME_FIRST;
            default:
                return 0;
        }
    }

    private static JSONArray toArray(String text) {
        try {
            return new JSONArray(text);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static JSONObject toJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    public double calculateDistance(double latitude, double longitude) {
        GeoPoint point = CoordinateTransformUtil.transferBD09ToGCJ02(longitude, latitude);
        return calculateDistanceForGCJ02(point.getLatitudeE6() / 1e5, point.getLongitudeE6() / 1e5);
    }

    /** Metres from the car to the point (0 without a fix). */
    @Override
    public double calculateDistanceForGCJ02(double latitude, double longitude) {
        LocData car = BNLocationManagerProxy.getInstance().getCurLocation();
        if (car == null || !car.isValid()) {
            return 0;
        }
        float[] metres = new float[1];
        Location.distanceBetween(car.latitude, car.longitude, latitude, longitude, metres);
        return metres[0];
    }

    @Override
    public double getLatitude() {
        LocData car = BNLocationManagerProxy.getInstance().getCurLocation();
        return car == null ? 0 : car.latitude;
    }

    @Override
    public double getLongitude() {
        LocData car = BNLocationManagerProxy.getInstance().getCurLocation();
        return car == null ? 0 : car.longitude;
    }

    @Override
    public String getCity() {
        return GeoLocateModel.getInstance().getCurCityName();
    }

    @Override
    public double getLatitudeBd09ll() {
        return CoordinateTransformUtil.transferGCJ02ToBD09(getLongitude(), getLatitude()).getLatitudeE6() / 1e5;
    }

    @Override
    public double getLongitudeBd09ll() {
        return CoordinateTransformUtil.transferGCJ02ToBD09(getLongitude(), getLatitude()).getLongitudeE6() / 1e5;
    }

    @Override
    public double getLatitudeBd09mc() {
        return CoordinateTransformUtil.LL2MC(getLongitudeBd09ll(), getLatitudeBd09ll()).getInt("MCy");
    }

    @Override
    public double getLongitudeBd09mc() {
        return CoordinateTransformUtil.LL2MC(getLongitudeBd09ll(), getLatitudeBd09ll()).getInt("MCx");
    }

    @Override
    public boolean isNaviBegin() {
        return NavigationController.getInstance().isNaviBegin();
    }

    @Override
    public boolean isLocationReady() {
        return BNLocationManagerProxy.getInstance().isLocationValid();
    }

    /** The preference of a route is changed during guidance only. */
    @Override
    public boolean isSupportChangeNaviPreference() {
        return isNaviBegin();
    }
}
