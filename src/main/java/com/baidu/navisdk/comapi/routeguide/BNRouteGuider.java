package com.baidu.navisdk.comapi.routeguide;

import android.os.Bundle;
import android.os.Message;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turn-by-turn guidance along the planned route. It follows the car's location fixes: the next node is the
 * first one not yet reached (within ARRIVE_RADIUS metres); what remains is the way to that node plus the
 * planned legs after it. Reaching the last node ends the guidance.
 */
public class BNRouteGuider implements BNLocationManagerProxy.LocationListener {
    public static final int ARRIVE_RADIUS = 50;

    private static volatile BNRouteGuider sInstance;

    private boolean mGuiding;
    private boolean mPaused;
    private boolean mArrived;
    private int mNextNode = 1;
    private int mRemainDist;
    private int mRemainTime;
    private int mNextNodeDist;
    private boolean mBrowsing;
    private int mLocateMode;
    private final List<OnRGInfoListener> mRGInfoListeners = new CopyOnWriteArrayList<>();

    private boolean mFullViewState;
    private int mRotateMode;
    private LocData mCarLoc;
    private String mSpecVoiceTaskId = "0";
    private boolean mSpecVoiceMixed;

    public static BNRouteGuider getInstance() {
        if (sInstance == null) {
            synchronized (BNRouteGuider.class) {
                if (sInstance == null) {
                    sInstance = new BNRouteGuider();
                }
            }
        }
        return sInstance;
    }

    private static JNIGuidanceControl.Route route() {
        JNIGuidanceControl engine = JNIGuidanceControl.getInstance();
        return engine.getRoute(engine.getSelectRouteIdx());
    }

    /** Starts guidance on the selected planned route; false when nothing is planned. */
    public synchronized boolean startRouteGuide() {
        JNIGuidanceControl.Route r = route();
        if (r == null) {
            return false;
        }
        mGuiding = true;
        mPaused = false;
        mArrived = false;
        mNextNode = 1;
        mRemainDist = r.totalDistance;
        mRemainTime = r.totalTime;
        mNextNodeDist = r.legDistance[0];
        BNLocationManagerProxy.getInstance().addLocationListener(this);
        return true;
    }

    public synchronized void stopRouteGuide() {
        mGuiding = false;
        BNLocationManagerProxy.getInstance().removeLocationListener(this);
    }

    public synchronized void pauseRouteGuide() {
        mPaused = true;
    }

    public synchronized void resumeRouteGuide() {
        mPaused = false;
    }

    /** The voice pack the guidance speaks with ("0": the built-in voice); mixed: with the pack's combined data. */
    public synchronized void setSpecVoiceTaskId(String taskId) {
        setSpecVoiceTaskId(taskId, false);
    }

    public synchronized void setSpecVoiceTaskId(String taskId, boolean mixed) {
        mSpecVoiceTaskId = taskId;
        mSpecVoiceMixed = mixed;
    }

    /** The guidance's voice mode (0 novice, 1 veteran, 7 quiet), kept where the guidance reads it. */
    public void setVoiceMode(int mode) {
        BNSettingManager.setVoiceMode(mode);
    }

    /** Drops the planned routes from the engine (the pages leaving the route result do this; type 0: all). */
    public synchronized void removeRoute(int type) {
        JNIGuidanceControl.getInstance().clearRoutes();
    }

    public synchronized boolean isRouteGuiding() {
        return mGuiding;
    }

    public synchronized boolean isArrived() {
        return mArrived;
    }

    @Override
    public void onLocationChange(LocData loc) {
        if (loc != null && loc.isValid()) {
            synchronized (this) {
                mCarLoc = loc;
            }
        }
        if (track(loc)) {
            tellGuideInfo();
            if (isArrived()) {
                com.baidu.baidunavis.control.NavCommonFuncController.getInstance().notifyArriveDest();
                for (OnRGSubStatusListener l : mRGSubStatusListeners) {
                    l.onArriveDest(Message.obtain());
                }
            }
        }
    }

    /** How the car's position is shown: 1 binds it to the planned route (the route page's drive before guiding). */
    public synchronized void setLocateMode(int mode) {
        mLocateMode = mode;
    }

    /** The car's position and heading for the page's enter animation: only while bound to the route (mode 1) with a fix. */
    public synchronized boolean getCarInfoForAnim(GeoPoint point, int[] angle) {
        if (mLocateMode != 1 || mCarLoc == null) {
            return false;
        }
        GeoPoint p = mCarLoc.toGeoPoint();
        point.setLongitudeE6(p.getLongitudeE6());
        point.setLatitudeE6(p.getLatitudeE6());
        angle[0] = (int) mCarLoc.direction;
        return true;
    }

    /** The car's heading in degrees from its last fix (0 without one). */
    public synchronized float GetCarRotateAngle() {
        return mCarLoc == null ? 0 : mCarLoc.direction;
    }

    /** The car's last fix while guiding, as GeoPoint coordinates; false when there is none. */
    public synchronized boolean getCarPoint(int[] longitudeE6, int[] latitudeE6) {
        if (mCarLoc == null) {
            return false;
        }
        longitudeE6[0] = mCarLoc.toGeoPoint().getLongitudeE6();
        latitudeE6[0] = mCarLoc.toGeoPoint().getLatitudeE6();
        return true;
    }

    /** The metres driven on the guided route: its length less what remains; 0 when not guiding. */
    public synchronized long getCurrentRouteDrvieDistance() {
        JNIGuidanceControl.Route r = route();
        if (!mGuiding || r == null) {
            return 0;
        }
        long total = 0;
        for (int d : r.legDistance) {
            total += d;
        }
        return Math.max(0, total - mRemainDist);
    }

    /** Moves the guidance on by a fix; true when it is guiding and the remaining way was worked out anew. */
    private boolean track(LocData loc) {
        synchronized (this) {
            if (!mGuiding || mPaused || loc == null || !loc.isValid()) {
                return false;
            }
            JNIGuidanceControl.Route r = route();
            if (r == null) {
                return false;
            }
            int lon = (int) Math.round(loc.longitude * 1e5);
            int lat = (int) Math.round(loc.latitude * 1e5);
            int last = r.lonE5.length - 1;
            while (mNextNode <= last
                    && JNIGuidanceControl.distance(lon, lat, r.lonE5[mNextNode], r.latE5[mNextNode]) <= ARRIVE_RADIUS) {
                mNextNode++;
            }
            if (mNextNode > last) {
                mArrived = true;
                mRemainDist = 0;
                mRemainTime = 0;
                mNextNodeDist = 0;
                RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
                model.setPassedViaCount(Math.max(0, last - 1));
                stopRouteGuide();
                return true;
            }
            ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).setPassedViaCount(mNextNode - 1);
            mNextNodeDist = (int) Math.round(JNIGuidanceControl.distance(lon, lat, r.lonE5[mNextNode], r.latE5[mNextNode]));
            int plannedLeg = r.legDistance[mNextNode - 1];
            int dist = mNextNodeDist;
            int time = plannedLeg == 0 ? 0 : (int) Math.round((double) r.legTime[mNextNode - 1] * Math.min(mNextNodeDist, plannedLeg) / plannedLeg);
            for (int i = mNextNode; i < r.legDistance.length; i++) {
                dist += r.legDistance[i];
                time += r.legTime[i];
            }
            mRemainDist = dist;
            mRemainTime = time;
            return true;
        }
    }

    /** Tells the guidance listeners the simple guide panel (getSimpleMapInfo + road_name) and the total remain. */
    private void tellGuideInfo() {
        Bundle info = new Bundle();
        getSimpleMapInfo(info);
        getCurRoadName(info);
        Bundle total = getAssistRemainDist();
        for (OnRGInfoListener l : mRGInfoListeners) {
            l.onSimpleGuideInfoUpdate(Message.obtain(null, 0, info));
            l.onTotalRemainDistTimeUpdate(Message.obtain(null, 0, total));
        }
    }

    /** The guidance's state changes a page follows: re-routes, yawing, arrival. */
    public interface OnRGSubStatusListener {
        void onReRouteComplete(Message msg);

        void onReRouteCarFree(Message msg);

        void onRoutePlanYawing(Message msg);

        void onArriveDest(Message msg);

        void onArriveDestNear(Message msg);
    }

    private final List<OnRGSubStatusListener> mRGSubStatusListeners = new CopyOnWriteArrayList<>();

    public void addRGSubStatusListener(OnRGSubStatusListener listener) {
        if (listener != null && !mRGSubStatusListeners.contains(listener)) {
            mRGSubStatusListeners.add(listener);
        }
    }

    public void removeRGSubStatusListener(OnRGSubStatusListener listener) {
        mRGSubStatusListeners.remove(listener);
    }

    public void addRGInfoListeners(OnRGInfoListener listener) {
        if (listener != null && !mRGInfoListeners.contains(listener)) {
            mRGInfoListeners.add(listener);
        }
    }

    public void removeRGInfoListeners(OnRGInfoListener listener) {
        mRGInfoListeners.remove(listener);
    }

    /** The user moves the map by hand (the map stops following the car) or not. */
    /** Whether the guidance map is to show the whole route (full view); kept for the engine, which draws nothing here. */
    public synchronized void SetFullViewState(boolean fullView) {
        mFullViewState = fullView;
    }

    /** How the map turns while guiding (0 the car's heading up, 1 north up); kept for the engine, which draws nothing here. */
    public synchronized void setRotateMode(int mode) {
        mRotateMode = mode;
    }

    public synchronized void setBrowseStatus(boolean browsing) {
        mBrowsing = browsing;
    }

    public synchronized boolean isBrowseStatus() {
        return mBrowsing;
    }

    /**
     * Guides along the planned route of this index instead (isSwitch false: only ask); the route detail page hears
     * the result (0 done, 1 no such route) through BNRouteDetail.
     */
    public void switchingToAvoidRoute(boolean isSwitch, int index) {
        boolean ok = JNIGuidanceControl.getInstance().getRoute(index) != null;
        if (ok && isSwitch) {
            JNIGuidanceControl.getInstance().selectRoute(index);
            if (isRouteGuiding()) {
                startRouteGuide();
            }
        }
        com.baidu.navi.routedetails.proxy.BNRouteDetail.getInstance().notifySwitchResult(ok ? 0 : 1);
    }

    /** Drops the other routes shown next to the guided one (the user looked at them and went back). */
    public void cancelOtherRoute() {
        JNIGuidanceControl.getInstance().keepSelectedRoute();
        setBrowseStatus(false);
    }

    private String nextNodeName() {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        List<RoutePlanNode> input = model.getRouteInput();
        if (mNextNode >= 0 && mNextNode < input.size() && input.get(mNextNode) != null) {
            String name = input.get(mNextNode).getName();
            return name == null ? "" : name;
        }
        return "";
    }

    /** Remaining distance (m) and time (s) to the destination, and the next node with its distance. */
    public synchronized void getSimpleMapInfo(Bundle b) {
        if (b == null) {
            return;
        }
        b.putInt("remain_dist", mRemainDist);
        b.putInt("remain_time", mRemainTime);
        b.putInt("next_node_dist", mNextNodeDist);
        b.putString("next_node_name", nextNodeName());
        b.putBoolean("arrived", mArrived);
    }

    /** The road being driven: the way towards the next node. */
    public synchronized void getCurRoadName(Bundle b) {
        if (b != null) {
            b.putString("road_name", mGuiding ? nextNodeName() : "");
        }
    }

    public synchronized Bundle getAssistRemainDist() {
        Bundle b = new Bundle();
        b.putInt("remain_dist", mRemainDist);
        b.putInt("remain_time", mRemainTime);
        return b;
    }

    /**
     * Route attributes of a kind (14: traffic lights ahead, "trafficLight") into b: the stand-in engine plans no
     * road attributes, so nothing is filled.
     */
    public void getRouteInfoInUniform(int type, Bundle b) {
    }

    /** The same ask with a sub kind (e.g. 5 with the shown yellow tip's type: its voice words): nothing is filled. */
    public void getRouteInfoInUniform(int type, int subType, Bundle b) {
        getRouteInfoInUniform(type, b);
    }

    /** The traffic ahead in words: the stand-in engine has no traffic data, so there is none (""). */
    public String getCurRoadConditionText() {
        return "";
    }

    /** The traffic ahead for light navigation's yellow bar: "guideStr" holds the words (getCurRoadConditionText). */
    public Bundle getRoadConditionText4LightGuide() {
        Bundle b = new Bundle();
        b.putString("guideStr", getCurRoadConditionText());
        return b;
    }

    /**
     * The manoeuvre at the next node in words, from the bend of the planned legs there: "直行" under 30°, "左转" /
     * "右转", "掉头" over 150°; "到达目的地" when the next node is the destination, "" when not guiding.
     */
    public synchronized String getNextTurnName() {
        JNIGuidanceControl.Route r = route();
        if (!mGuiding || r == null || mNextNode <= 0 || mNextNode >= r.lonE5.length) {
            return "";
        }
        if (mNextNode == r.lonE5.length - 1) {
            return "到达目的地";
        }
        double in = Math.atan2(r.latE5[mNextNode] - r.latE5[mNextNode - 1], r.lonE5[mNextNode] - r.lonE5[mNextNode - 1]);
        double out = Math.atan2(r.latE5[mNextNode + 1] - r.latE5[mNextNode], r.lonE5[mNextNode + 1] - r.lonE5[mNextNode]);
        double bend = Math.toDegrees(out - in);
        while (bend > 180) {
            bend -= 360;
        }
        while (bend < -180) {
            bend += 360;
        }
        if (Math.abs(bend) < 30) {
            return "直行";
        }
        if (Math.abs(bend) > 150) {
            return "掉头";
        }
        return bend > 0 ? "左转" : "右转";
    }

    /** No lane or junction pictures: the stand-in engine plans no road geometry. */
    public void getDirectBoardInfo(Bundle b) {
    }

    public void getVectorExpandMapInfo(Bundle b) {
    }

    public void getRasterExpandMapInfo(Bundle b) {
    }

    public void getHighWayInfo(Bundle b) {
    }

    public void getInHighWay(Bundle b) {
    }

    public void getExitFastway(Bundle b) {
    }

    public void getDestStreetViewInfo(Bundle b) {
    }

    public void getExitDirectionBoardInfo(Bundle b) {
    }

    /**
     * The weather cities and pavement reports along each planned route (one Bundle per route:
     * "mrsl", "routeLen", "city_array"). The stand-in engine holds no road reports: none.
     */
    public List<Bundle> getCityPavementUgc() {
        return new ArrayList<>();
    }

    /**
     * Plans the way still to drive anew from the car's last position through the via points not yet passed to the
     * destination, with the given preference (0 keeps the current one). False when nothing is planned or no
     * position is known.
     */
    public boolean calcOtherRoute(int source, int prefer) {
        return calcOtherRoute("", source, prefer);
    }

    /**
     * The user says the car is on the other road of a pair (main/auxiliary 1/2, on/under a bridge 4/8): the stand-in
     * engine holds no road pairs, so the way is planned again from the car.
     */
    public boolean onlineChangeRoute(int roadType) {
        return calcOtherRoute("", 1, 0);
    }

    /** Plans the way still to drive again from the car with the current preference (source: who asked). */
    public boolean refreshRoute(int source) {
        return calcOtherRoute("refresh", source, 0);
    }

    public boolean calcOtherRoute(String reason, int source, int prefer) {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        RoutePlanNode end = model == null ? null : model.getEndNode();
        RoutePlanNode car = BNLocationManagerProxy.getInstance().getCurLocationNode();
        if (end == null || car == null) {
            return false;
        }
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(car);
        nodes.addAll(model.getUnPassedViaNodeList());
        nodes.add(end);
        com.baidu.navisdk.comapi.routeplan.BNRoutePlaner planer = com.baidu.navisdk.comapi.routeplan.BNRoutePlaner.getInstance();
        if (prefer != 0) {
            planer.setCalcPreference(prefer);
        }
        return planer.setPointsToCalcRoute(nodes);
    }
}
