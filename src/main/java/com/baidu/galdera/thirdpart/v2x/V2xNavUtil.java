/*
 * Static helpers that read navigation-engine state for the V2X SDK: whether navigation or cruise
 * is running, the car position converted from GCJ-02 to WGS-84, speed and heading, the speed
 * limit, the next turn and the current city. Position, speed, limit and turn reads first check
 * isNavReady and return fixed defaults when the engines are not initialised. The turn constants
 * double as the turn values NaviProvider sends to the SDK.
 */
package com.baidu.galdera.thirdpart.v2x;

import android.os.Bundle;

import com.baidu.baidunavis.NaviEngine;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.BHomeCruiser;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.cruise.model.CruiseUIModel;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.baidu.navisdk.ui.routeguide.model.RGLaneInfoModel;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.nplatform.comjni.tools.JNITools;

public class V2xNavUtil {

    /**
     * Used both as getTurnType results and as the turn byte V2xManager sends to the SDK.
     */
    public static final int TURN_TYPE_INVALID = -1; //无效值
    public static final int TURN_TYPE_NONE = 0;
    public static final int TURN_TYPE_LEFT = 1;
    public static final int TURN_TYPE_STRAIGHT = 2;
    public static final int TURN_TYPE_RIGHT = 3;
    public static final int TURN_TYPE_U_TURN = 4;

    /**
     * Returned by getLaneTurnType when the lane view is hidden; it lies outside the range of the
     * turn constants.
     */
    private static final int LANE_HIDDEN_VALUE = 500;

    public static boolean isNaviStart() {
        return BNavigator.isNaviBegin();
    }

    /**
     * True when any of the three cruise states is on, but only while navigation is off, so it
     * never overlaps with isNaviStart.
     */
    public static boolean isCruiseMode() {
        return (BCruiser.getInstance().isCruiseBegin() || BHomeCruiser.getInstance().isCruiseBegin()
            || EnterQuitLogicManager.getmInstance().isEnterCriseFollowMode()) && !isNaviStart();
    }

    public static Bundle transferGCJ02ToWGS84(double lng, double lat) {
        Bundle wgs84 = JNITools.GCJ2WGS(lng, lat);
        // If the native conversion returns null, a Bundle with zero LLx and LLy is used instead,
        // so callers can read coordinates without a null check and get 0.
        if (wgs84 == null) {
            wgs84 = new Bundle();
            wgs84.putInt("LLx", 0);
            wgs84.putInt("LLy", 0);
        }

        return wgs84;
    }

    public static GeoPoint2 getCarLocation() {
        GeoPoint2 point = new GeoPoint2();
        // While the engine is not ready, the point keeps its -1 defaults.
        if (!isNavReady()) {
            return point;
        }
        LocationManager lm = LocationManager.getInstance();
        // The position is read in GCJ-02 and converted, so the SDK gets WGS-84.
        LocationManager.LocData ld = lm.getCurLocation(LocationChangeListener.CoordType.CoordType_GCJ02);
        Bundle wgs = transferGCJ02ToWGS84(ld.longitude, ld.latitude);
        point.longitude = wgs.getDouble("LLx");
        point.latitude = wgs.getDouble("LLy");
        return point;
    }

    public static NaviInfo getCarNaviInfo() {
        NaviInfo navi = new NaviInfo();
        // When the engine is not ready, speed and direction stay -1, and NaviProvider sends those
        // values on.
        if (!isNavReady()) {
            return navi;
        }
        LocationManager.LocData ld = LocationManager.getInstance().getCurLocation(null);
        navi.speed = ld.speed;
        // The direction is truncated to an int, e.g. 123.7 becomes 123.
        navi.direction = (int) ld.direction;
        return navi;
    }

    public static int getSpeedLimit() {
        if (!isNavReady()) {
            return 0;
        }
        int speed = 0;
        // Navigation is checked first. The cruise camera speed is divided by 1000 using integer
        // division, e.g. 60500 gives 60; when neither mode is active the limit is 0.
        if(isNaviStart()){
            speed = RGAssistGuideModel.getInstance().mOverSpeed;
        } else if(isCruiseMode()){
            speed = CruiseUIModel.getInstance().getCameraSpeed() /1000;
        }
        return speed;
    }

    public static int getTurnType() {
        if (!isNavReady()) {
            return TURN_TYPE_INVALID;
        }
        if (isNaviStart()) {
            int remain = getNextGuideRemain();
            // Within NEAR_DISTANCE of the next guide point, the voice instruction decides the
            // turn: 150 uses the voice turn and 350 gives straight. A missing remain_dist reads as
            // 0 and so also uses the voice turn.
            if (remain <= NEAR_DISTANCE) {
                return getVoiceTurnType();
            } else {
                return TURN_TYPE_STRAIGHT;
            }
        }
        return TURN_TYPE_INVALID;
    }

    //语音播报转向箭头
    private static int getVoiceTurnType() {
        // The straight flag wins. Otherwise the voice turn name must match one of three fixed
        // strings exactly, and anything else yields NONE.
        if (RGSimpleGuideModel.getInstance().isStraight()) {
            return TURN_TYPE_STRAIGHT;
        }
        String vgName = RGSimpleGuideModel.getInstance().getVoiceTurnName();
        if (vgName.equals("左转")) {
            return TURN_TYPE_LEFT;
        } else if (vgName.equals("右转")) {
            return TURN_TYPE_RIGHT;
        } else if (vgName.equals("请掉头")) {
            return TURN_TYPE_U_TURN;
        }
        return TURN_TYPE_NONE;
    }

    //道路转向箭头
    private static int getLaneTurnType() {
        // Lit arrows across all lanes decide the turn, with left first, then straight, right and
        // U-turn; null lane items are skipped, and no lit arrow gives NONE.
        if (!RGMapModeViewController.getInstance().isLaneLineViewVisible()) {
            return LANE_HIDDEN_VALUE;
        }

        RGLineItem[] items = RGLaneInfoModel.mInstance.mLaneLineList;
        boolean left = false;
        boolean front = false;
        boolean right = false;
        boolean back = false;

        for (RGLineItem item : items) {
            if (item == null) {
                continue;
            }
            if (item.isLeftBright) {
                left = true;
            }
            if (item.isRightBright) {
                right = true;
            }
            if (item.isFrontBright) {
                front = true;
            }
            if (item.isBackBright) {
                back = true;
            }
        }
        if (left) {
            return TURN_TYPE_LEFT;
        }
        if (front) {
            return TURN_TYPE_STRAIGHT;
        }
        if (right) {
            return TURN_TYPE_RIGHT;
        }
        if (back) {
            return TURN_TYPE_U_TURN;
        }

        return TURN_TYPE_NONE;
    }

    private static final int NEAR_DISTANCE = 200;

    //下个诱导距离
    private static int getNextGuideRemain() {
        Bundle bundle = RGSimpleGuideModel.getInstance().getNextGuideInfo();
        return bundle.getInt("remain_dist", 0);
    }

    public static String getCurrentCity() {
        String city = "";
        // Any exception while reading the city gives an empty string, which LocationProvider2
        // treats as no change.
        try {
            city = LocationManager.getInstance().getCurLocation(null).city;
        } catch (Exception e) {
            city = "";
        }
        return city;
    }

    private static boolean isNavReady() {
        // Both the map engine and the navigation SDK must be initialised; the location, speed,
        // limit and turn getters check this first.
        return NaviEngine.isEngineInitialized() && BNInitManager.getInstance().isInitSuccess();
    }

    private static int lastTurnType;

    public static class GeoPoint2 {
        /**
         * -1 marks a point that was not read from the engine.
         */
        public double longitude = -1;
        public double latitude = -1;

        @Override
        public String toString() {
            return "Point{" +
                    "longitude=" + longitude +
                    ", latitude=" + latitude +
                    '}';
        }
    }

    public static class NaviInfo {
        public double speed = -1;
        public int direction = -1;

        @Override
        public String toString() {
            return "NaviInfo{" +
                    "speed=" + speed +
                    ", direction=" + direction +
                    '}';
        }
    }
}
