package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native route and guidance engine. It plans one route through the given nodes in order:
 * the length is the sum of the great-circle distances between consecutive nodes, the time is that length
 * driven at an average speed that depends on the leg length. Guidance moves a car along that route.
 */
public class JNIGuidanceControl {
    private static final JNIGuidanceControl sInstance = new JNIGuidanceControl();

    /** One planned route: node coordinates (degrees times 1e5) and per-leg lengths/times. */
    public static class Route {
        public final int[] lonE5;
        public final int[] latE5;
        public final int[] legDistance;
        public final int[] legTime;
        public final int totalDistance;
        public final int totalTime;

        Route(int[] lonE5, int[] latE5) {
            this.lonE5 = lonE5;
            this.latE5 = latE5;
            int n = lonE5.length - 1;
            legDistance = new int[n];
            legTime = new int[n];
            int d = 0;
            int t = 0;
            for (int i = 0; i < n; i++) {
                legDistance[i] = (int) Math.round(distance(lonE5[i], latE5[i], lonE5[i + 1], latE5[i + 1]));
                legTime[i] = (int) Math.round(legDistance[i] / speedFor(legDistance[i]));
                d += legDistance[i];
                t += legTime[i];
            }
            totalDistance = d;
            totalTime = t;
        }
    }

    private final List<Route> mRoutes = new ArrayList<>();
    /** The departure window of a future trip plan (epoch seconds), 0 when none. */
    private long mFutureStartSec;
    private long mFutureEndSec;
    private int mSelectRouteIdx;
    private int mNaviPageStatus;
    private int mTravelled;

    public static JNIGuidanceControl getInstance() {
        return sInstance;
    }

    /** Great-circle distance in metres between two points given in degrees times 1e5. */
    public static double distance(int lon1E5, int lat1E5, int lon2E5, int lat2E5) {
        double lat1 = Math.toRadians(lat1E5 / 1e5);
        double lat2 = Math.toRadians(lat2E5 / 1e5);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((lon2E5 - lon1E5) / 1e5);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Average speed in m/s: town roads for short legs, highways for long ones. */
    static double speedFor(int legMetres) {
        if (legMetres < 5000) {
            return 30 / 3.6;
        }
        if (legMetres < 50000) {
            return 50 / 3.6;
        }
        return 90 / 3.6;
    }

    /**
     * Plans the route through the nodes (at least two). Returns the number of routes (1) or 0 when the
     * input is unusable.
     */
    public synchronized int calcRoute(int[] lonE5, int[] latE5) {
        mRoutes.clear();
        mSelectRouteIdx = 0;
        mTravelled = 0;
        if (lonE5 == null || latE5 == null || lonE5.length < 2 || lonE5.length != latE5.length) {
            return 0;
        }
        mRoutes.add(new Route(lonE5.clone(), latE5.clone()));
        return mRoutes.size();
    }

    /**
     * The planned routes in the map app's result format (the search engine's buffer: "Cars" and its bytes):
     * start and destination, and per route one leg per pair of nodes with its length and time, drawn as one
     * straight step (points in map units). type (the result kind asked) is not read. null when nothing is planned.
     */
    public synchronized byte[] getRoutePlanResultMapProtoBuf(int type) {
        if (mRoutes.isEmpty()) {
            return null;
        }
        Route first = mRoutes.get(0);
        int last = first.lonE5.length - 1;
        com.baidu.entity.pb.Cars cars = new com.baidu.entity.pb.Cars();
        com.baidu.platform.comapi.basestruct.Point s = mc(first, 0);
        com.baidu.platform.comapi.basestruct.Point e = mc(first, last);
        cars.setOption(new com.baidu.entity.pb.Cars.Option()
                .setStart(new com.baidu.entity.pb.Cars.Option.Start().addSpt(s.getIntX()).addSpt(s.getIntY()))
                .addEnd(new com.baidu.entity.pb.Cars.Option.End().addSpt(e.getIntX()).addSpt(e.getIntY())));
        com.baidu.entity.pb.Cars.Content content = new com.baidu.entity.pb.Cars.Content();
        for (Route r : mRoutes) {
            com.baidu.entity.pb.Cars.Content.Routes route = new com.baidu.entity.pb.Cars.Content.Routes();
            for (int i = 0; i < r.legDistance.length; i++) {
                com.baidu.platform.comapi.basestruct.Point a = mc(r, i);
                com.baidu.platform.comapi.basestruct.Point b = mc(r, i + 1);
                route.addLegs(new com.baidu.entity.pb.Cars.Content.Routes.Legs().setDistance(r.legDistance[i])
                        .setDuration(r.legTime[i]).addStepis(new com.baidu.entity.pb.Cars.Content.Routes.Legs.Stepis()
                                .setS(content.getStepsCount()).setN(1)));
                content.addSteps(new com.baidu.entity.pb.Cars.Content.Steps().setDistance(r.legDistance[i])
                        .addSpath(a.getIntX()).addSpath(a.getIntY()).addSpath(b.getIntX()).addSpath(b.getIntY()));
            }
            content.addRoutes(route);
        }
        cars.setContent(content);
        // a future trip: the ETA of the first route for each quarter hour of the window (no traffic: one time)
        for (long t = mFutureStartSec; mFutureStartSec > 0 && t <= mFutureEndSec; t += 15 * 60) {
            cars.getOption().addFutureRouteetaInfo(new com.baidu.entity.pb.Cars.Option.FutureRouteEtaInfo()
                    .setTimestamp(t).setDuration(first.totalTime));
        }
        java.util.List<com.google.protobuf.micro.MessageMicro> list = new ArrayList<>();
        list.add(cars);
        return com.baidu.platform.comjni.map.searchengine.NASearchEngine.pack(list);
    }

    private static com.baidu.platform.comapi.basestruct.Point mc(Route r, int i) {
        return com.baidu.platform.comapi.location.CoordinateUtil.ll2mc(r.lonE5[i] / 1e5, r.latE5[i] / 1e5);
    }

    /** The departure window (epoch seconds) the next plans are for; 0, 0 plans for now. */
    public synchronized void setFutureTripTime(long startSec, long endSec) {
        mFutureStartSec = startSec;
        mFutureEndSec = endSec;
    }

    /** Departure times (epoch seconds) the user asked to be reminded of; the engine hands them to the push server. */
    private final List<Long> mPushReminds = new ArrayList<>();

    /** A reminder for the current future trip's departure; none while planning for now. */
    public synchronized boolean addPushRemind() {
        if (mFutureStartSec <= 0) {
            return false;
        }
        mPushReminds.add(mFutureStartSec);
        return true;
    }

    public synchronized void clearRoutes() {
        mRoutes.clear();
        mTravelled = 0;
    }

    /** Keeps the selected route only (the others are dropped). */
    public synchronized void keepSelectedRoute() {
        Route r = getRoute(mSelectRouteIdx);
        mRoutes.clear();
        mSelectRouteIdx = 0;
        if (r != null) {
            mRoutes.add(r);
        }
    }

    public synchronized int getRouteCnt() {
        return mRoutes.size();
    }

    public synchronized Route getRoute(int idx) {
        return idx >= 0 && idx < mRoutes.size() ? mRoutes.get(idx) : null;
    }

    public synchronized boolean GetRouteInfo(int idx, Bundle out) {
        Route r = getRoute(idx);
        if (r == null || out == null) {
            return false;
        }
        out.putInt("totaldistance", r.totalDistance);
        out.putInt("totaltime", r.totalTime);
        out.putInt("viaCnt", r.lonE5.length - 2);
        out.putIntArray("legdistance", r.legDistance);
        out.putIntArray("legtime", r.legTime);
        return true;
    }

    public synchronized int getViaCnt() {
        Route r = getRoute(mSelectRouteIdx);
        return r == null ? 0 : r.lonE5.length - 2;
    }

    public synchronized int getSelectRouteIdx() {
        return mSelectRouteIdx;
    }

    public synchronized boolean selectRoute(int idx) {
        if (idx < 0 || idx >= mRoutes.size()) {
            return false;
        }
        mSelectRouteIdx = idx;
        return true;
    }

    /** A time in seconds as the car page writes it, e.g. "1小时5分钟" (at least one minute). */
    public synchronized String getETAInCarPage(int seconds) {
        int min = Math.max(1, (seconds + 59) / 60);
        return min >= 60 ? (min / 60) + "小时" + (min % 60 == 0 ? "" : (min % 60) + "分钟") : min + "分钟";
    }

    /** A length in metres as the car page writes it, e.g. "12.3公里" or "800米". */
    public synchronized String getDistanceInCarPage(int metres) {
        return metres >= 1000 ? String.format(java.util.Locale.US, "%.1f公里", metres / 1000.0) : metres + "米";
    }

    public String getCurRoadConditionText() {
        return "";
    }

    private int mSensorAngle;

    public void setNaviPageStatus(int status) {
        mNaviPageStatus = status;
    }

    public int getNaviPageStatus() {
        return mNaviPageStatus;
    }

    public void setShowRouteChoose(int showing, int type, int markOrigin) {
    }

    public void setRouteAnimation(boolean animation) {
    }

    public void setIsMMPlus(boolean mmPlus) {
    }

    /** The phone's heading (degrees) and its weight, which the engine uses to turn the route page's map. */
    public synchronized void triggerSensorAngle(int angle, double weight) {
        mSensorAngle = angle;
    }

    public synchronized int getSensorAngle() {
        return mSensorAngle;
    }

    private final float[] mSensorData = new float[3];

    /** The phone's heading, roll and pitch (as the sensor gives them). */
    public synchronized void triggerStartSensorData(float heading, float roll, float pitch) {
        mSensorData[0] = heading;
        mSensorData[1] = roll;
        mSensorData[2] = pitch;
    }

    public synchronized float[] getSensorData() {
        return mSensorData.clone();
    }

    /** Motion sensor readings: acceleration, gravity, magnetism (x, y, z, accuracy), uncalibrated magnetism. */
    private final float[][] mMotionData = new float[4][];

    public synchronized void setAcceleration(float x, float y, float z) {
        mMotionData[0] = new float[] {x, y, z};
    }

    public synchronized void setGravity(float x, float y, float z) {
        mMotionData[1] = new float[] {x, y, z};
    }

    public synchronized void setMagnetism(float x, float y, float z, int accuracy) {
        mMotionData[2] = new float[] {x, y, z, accuracy};
    }

    public synchronized void setUncalMagnetism(float x, float y, float z) {
        mMotionData[3] = new float[] {x, y, z};
    }

    /** Guidance: the car moved on by the given metres along the selected route; returns metres left. */
    public synchronized int advance(int metres) {
        Route r = getRoute(mSelectRouteIdx);
        if (r == null) {
            return 0;
        }
        mTravelled = Math.min(r.totalDistance, mTravelled + Math.max(0, metres));
        return r.totalDistance - mTravelled;
    }

    public synchronized int getRemainDistance() {
        Route r = getRoute(mSelectRouteIdx);
        return r == null ? 0 : r.totalDistance - mTravelled;
    }

    public synchronized int getRemainTime() {
        Route r = getRoute(mSelectRouteIdx);
        if (r == null || r.totalDistance == 0) {
            return 0;
        }
        return (int) Math.round((double) r.totalTime * (r.totalDistance - mTravelled) / r.totalDistance);
    }
}
