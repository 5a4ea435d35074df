/*
 * Drives a native position estimator, called VDR here, through IndoorJni and VdrJniBridge while
 * GPS is lost, and turns its output into network-type BDLocations for LocationDispatcher and
 * Location pushes to VdrController. Callers start a run with a track of recent points and later
 * stop it. Native work runs on one Handler bound to VdrController's looper, driven by messages: 1
 * configures and starts the engine, 2 tears it down, 3 feeds a GPS fix, 4 is a one-second tick, 5
 * a motion state and 6 a network fix. Each tick calls updateVdr, which picks an output by how long
 * GPS has been missing.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.AppContext;
import com.baidu.location.BDLocation;
import com.baidu.location.Jni;
import com.baidu.location.core.LocationDispatcher;
import com.baidu.location.geo.BuildingChecker;
import com.baidu.location.indoor.IndoorGeo;
import com.baidu.location.indoor.IndoorManager;
import com.baidu.location.indoor.mapversion.IndoorJni;
import com.baidu.location.provider.GpsMonitor;
import com.baidu.location.provider.LocationStateTracker;
import com.baidu.location.util.LocationConfig;
import com.baidu.location.util.LogTags;
import com.baidu.location.util.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Except for the constructor and buildRoadData, native calls run on the handler thread; the public
 * methods mostly set fields, post messages or, for reportLocationWithRadius, dispatch directly.
 */
public class VdrSimpleManager {
    /**
     * Guards only the lazy creation in getInstance; no other state is protected by it.
     */
    private static Object LOCK = new Object();

    private static VdrSimpleManager instance = null;
    /**
     * Created once in startVdr on VdrController's looper, so every message case runs on that
     * thread; resetState sets it back to null, and case 1 restores it after a carried-over stop.
     */
    private Handler handler;

    /**
     * Set true by startVdr and false by stop on the caller's side; stop and sendMotionState do
     * nothing while it is false.
     */
    private boolean running = false;
    /**
     * Written into slot 12 of the "vdr" fusion array for in-window points; this class never
     * assigns it after initialization.
     */
    private int locType = 0;
    /**
     * True only after case 1 has built and pushed road data; it gates GPS, network, navi-fix and
     * wifi-call inputs and the tick's work, and is cleared by startVdr and case 2.
     */
    private boolean processing = false;
    //记录最后一次定位点海拔
    private double altitude = 0d;
    // 时间格式器
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //限制精度范围
    private int radiusLimit = -1;
    //记录上一次的GPS定位时间
    private long lastGpsTime = 0L;
    private double lastGpsLatitude = 0d, lastGpsLongitude = 0d;
    //记录上一次的定位时间
    private long lastLocTime = 0L;
    private double lastLocLatitude = 0d, lastLocLongitude = 0d;

    /**
     * Gates sensor init in case 1, sensor release in resetState and the time-based listening logic
     * in updateVdr; this class never changes it.
     */
    private boolean sensorEnabled = true;
    /**
     * When true, updateVdr suppresses the getVdrPfRes point inside the GPS-loss window but still
     * allows net-derived points after it.
     */
    private boolean vdrOnly = false;
    //记录处理了VDR的最后一个GPS点
    private Location lastGpsLocation = null;
    //记录参数日志
    private StringBuffer vdrLog = null;
    //记录推算点与GPS点的距离
    private double distance = 0d;
    //记录推算结果字符串
    private String vdrResultStr = null;
    //记录该次推算开始的时间
    private long vdrStartTime = 0L;
    //记录上一次网络定位时间
    private long lastWifiLocTime = 0L;
    /**
     * Latest network fix accepted by case 6; cleared on each GPS fix in case 3 and by resetState.
     */
    private BDLocation wifiLoc = null;
    //是否在室内
    private boolean isIndoor = true;
    //是否需要进行VDR处理
    private boolean vdrEnabled = false;
    /**
     * Counts consecutive non-DMR outdoor reports in updateIndoorState; any indoor report resets
     * it.
     */
    private int noIndoorCount = 0;
    //是否已输出网络推算定位
    private boolean hasNetLoc = false;
    /**
     * Set during a tick that starts net VDR, read by updateVdr in that same tick to skip net
     * output, and cleared at the end of every tick.
     */
    private boolean netVdrReported = false;
    /**
     * Built by requestVid on each start and written into every log record; after clearVid the
     * formatted records carry "null" in this field.
     */
    private String vid = null;
    //上次输出的网络定位结果
    private BDLocation lastNetLoc = null;
    /**
     * Time lastNetLoc was set; a "cl" fallback reuses lastNetLoc only while this is within
     * swtValue seconds.
     */
    private long lastNetLocTime = 0L;
    //每次WIFI定位请求的时间
    private long wifiCallTime = 0L;
    //最近的一个导航定位点GPS时间
    private long lastNaviFixTime = 0L;
    //判断是否允许发送网络定位点点
    private boolean netLocAllowed = false;

    /**
     * Keeps the last setEnabled value, while vdrEnabled can later be cleared by an unstable
     * tracker or a track outside the configured area; getVabParam reports both.
     */
    private boolean vdrFlag = false;

    /**
     * Wall-clock seconds of the last network fix fed to the native engine in case 6; zeroed at
     * each start in case 1.
     */
    private long lastWfSecond = 0;

    /**
     * Last network type read in onNetworkLocation; fixes pass only when it equals 3, unless the
     * debug switch is on.
     */
    private int networkType = 0;

    /**
     * Initializes native state once with the singleton; any Throwable is swallowed so construction
     * still succeeds.
     */
    VdrSimpleManager() {
        try {
            IndoorJni.initVdrPf();
        } catch (Throwable e) {
        }
    }

    /**
     * Creates the singleton lazily under LOCK, so concurrent first calls share one instance.
     */
    public static VdrSimpleManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new VdrSimpleManager();
            }
            return instance;
        }
    }

    /**
     * Log records written after this carry "null" as their id until the next start calls
     * requestVid.
     */
    public void clearVid() {
        vid = null;
    }

    /**
     * Posts message 5 so the native motion state is set on the handler thread; ignored unless
     * running and a handler exists.
     */
    public void sendMotionState(int state) {
        if (!running) {
            return;
        }
        if (handler != null) {
            Bundle b = new Bundle();
            b.putInt("motion", state);
            try {
                Message msg = handler.obtainMessage(5);
                msg.setData(b);
                msg.sendToTarget();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Recorded only while processing; case 6 turns a building state of 0 into 3 when a network fix
     * arrives within 10 seconds of this time.
     */
    public void setWifiCallTime(long time) {
        if (processing) {
            wifiCallTime = time;
        }
    }

    /**
     * Keeps the altitude of every fix, even when not processing, because VDR and vdr_net outputs
     * copy it. While processing, a copy is converted with the "gps2gcj" mode of Jni.coorEncrypt
     * and posted as message 3, so the caller's Location is not changed.
     */
    public void onGpsLocation(Location l) {
        if (l != null) {
            altitude = l.getAltitude();
        }
        if (!processing || l == null) {
            return;
        }
        Location ll = new Location(l);
        // The returned array holds longitude at 0 and latitude at 1, matching the setters below.
        double[] tmp2 = Jni.coorEncrypt(ll.getLongitude(), ll.getLatitude(), "gps2gcj");
        ll.setLatitude(tmp2[1]);
        ll.setLongitude(tmp2[0]);
        if (handler != null) {
            try {
                Message msg = handler.obtainMessage(3);
                msg.obj = ll;
                msg.sendToTarget();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Filters network fixes before posting them as message 6; each return drops the fix. A fix
     * passes only with network type 3 (unless the debug switch is set), a network loc type and a
     * non-null network location type, with "cl" fixes needing netLocAllowed. It is also dropped
     * while GPS is ready (unless debugNetVdr), while a navigation start time is set, or while not
     * processing.
     */
    public void onNetworkLocation(BDLocation bl) {
        if (!vdrEnabled) {
            return;
        }
        if (!VdrController.getInstance().debugSwitch) {
            networkType = NetworkUtils.getNetworkType(AppContext.getServiceContext());
            if (networkType != 3) {
                return;
            }
        }

        if (bl == null) {
            return;
        }
        if (bl.getLocType() != BDLocation.TypeNetWorkLocation) {
            return;
        }
        if (bl.getNetworkLocationType() == null) {
            return;
        }
        if (bl.getNetworkLocationType().equals("cl")) {
            if (!netLocAllowed) {
                return;
            }
        }
        if (GpsMonitor.getInstance().isGpsReady() && !VdrController.debugNetVdr) {
            return;
        }
        if (VdrController.getInstance().naviStartTime != 0L) {
            return;
        }
        // An unstable tracker disables VDR until setEnabled is called again, so later network
        // fixes and direct reports are refused too.
        if (!LocationStateTracker.getInstance().isStable()) {
            vdrEnabled = false;
            return;
        }
        if (!processing) {
            return;
        }
        if (handler != null) {
            try {
                Message msg = handler.obtainMessage(6);
                // A new BDLocation built from bl is posted, so the handler thread works on its own
                // object.
                msg.obj = new BDLocation(bl);
                msg.sendToTarget();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Dispatches a network fix as a VDR result without running the estimator; refused when
     * disabled or while either navigation time is set. The fusion array gets jittered coordinates,
     * the fix radius plus padding in slots 3 to 5, the sensor azimuth as heading and 3 in slot 12;
     * e.g. radius 30 plus padding 20 gives 50. The BDLocation keeps its own coordinates, and the
     * fusion info is set on the passed object itself, so a stored lastNetLoc or wifiLoc is
     * modified in place.
     */
    public void reportLocationWithRadius(BDLocation wf, int radius) {
        if (!vdrEnabled) {
            return;
        }
        if (VdrController.getInstance().naviStopTime != 0) {
            return;
        }
        if (VdrController.getInstance().naviStartTime != 0) {
            return;
        }
        double[] vdr_res = new double[13];
        vdr_res[0] = 0d;
        // millis % 100 lies in 0..99, so sin and cos give an offset of at most 1e-6 degrees that
        // changes between calls.
        vdr_res[1] = wf.getLongitude() + Math.sin(System.currentTimeMillis() % 100) * 1E-6d;
        vdr_res[2] = wf.getLatitude() + Math.cos(System.currentTimeMillis() % 100) * 1E-6d;
        vdr_res[3] = wf.getRadius() + radius;
        vdr_res[4] = wf.getRadius() + radius;
        vdr_res[5] = wf.getRadius() + radius;
        vdr_res[6] = MotionSensorManager.getInstance().getAzimuth();
        vdr_res[7] = 0d;
        vdr_res[8] = 0d;
        vdr_res[9] = 0d;
        vdr_res[10] = 0d;
        vdr_res[11] = 0d;
        vdr_res[12] = 3;
        wf.setFusionLocInfo("vdr", vdr_res);
        Bundle b = new Bundle();
        b.putParcelable("vdr_location", wf);
        b.setClassLoader(BDLocation.class.getClassLoader());
        LocationDispatcher.getInstance().dispatch(b, 0x324);

        // The pushed Location uses the jittered coordinates and zero speed, unlike the dispatched
        // BDLocation.
        Location pushLoc = new Location("vdr_net");
        pushLoc.setTime(System.currentTimeMillis());
        pushLoc.setLatitude(vdr_res[2]);
        pushLoc.setLongitude(vdr_res[1]);
        pushLoc.setAccuracy((float) vdr_res[3]);
        pushLoc.setBearing((float) vdr_res[6]);
        pushLoc.setSpeed(0);
        pushLoc.setAltitude(altitude);
        VdrController.getInstance().onLocation(pushLoc);
    }

    /**
     * Tears down one run: releases sensors, clears the log, counters and network-fix state, drops
     * every queued message including the tick, nulls the handler, stops the native engine and
     * zeroes lastGpsTime. A caller that keeps running must restore the handler and tick itself, as
     * case 1 does.
     */
    private void resetState() {
        if (sensorEnabled) {
            MotionSensorManager.getInstance().release();
        }
        clearState();
        reverseCount = 0;
        lastWifiLocTime = 0L;
        wifiLoc = null;
        hasNetLoc = false;
        try {
            if (handler != null) {
                // Removing everything here is why case 1 must re-post the tick after a
                // carried-over stop.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler = null;
        try {
            VdrJniBridge.stopVdr();
        } catch (Throwable e) {
        }
        // With lastGpsTime at 0, the time since GPS is huge until the next fix, so a new run
        // starts already past the vnt2Value window.
        lastGpsTime = 0L;
    }

    /**
     * Kept only while processing; updateVdr uses it to override a negative navi flag when a
     * navigation fix came within 10 seconds during a GPS loss of over 30 seconds.
     */
    public void setNaviFixTime(long time) {
        if (!processing) {
            return;
        }
        lastNaviFixTime = time;
    }

    public void setVdrOnly(boolean set) {
        vdrOnly = set;
    }

    /**
     * A DMR report sets the indoor state directly. Any other report can only keep or clear it,
     * since the result is isIndoor && flag; only a DMR report sets it true again. e.g. isIndoor
     * true and a non-DMR flag false: the count becomes 1 and isIndoor becomes false at once.
     */
    public void updateIndoorState(boolean flag, boolean fromDmr) {
        if (fromDmr) {
            isIndoor = flag;
            if (flag) {
                noIndoorCount = 0;
            }
        } else {
            if (!flag) {
                noIndoorCount++;
            } else {
                noIndoorCount = 0;
            }
            if (noIndoorCount >= 3) {
                isIndoor = false;
            }
            if (isIndoor && flag) {
                isIndoor = true;
            } else {
                isIndoor = false;
            }
        }
    }

    /**
     * Makes onNetworkLocation refuse "cl" fixes again until updateVdr sets the flag after a
     * net-derived output.
     */
    public void resetNetLocAllowed() {
        netLocAllowed = false;
    }

    /**
     * Copied, so later changes by the caller don't move the reference point used for
     * moveSufficiently and the distance checks.
     */
    public void setLastLocation(Location gps) {
        lastGpsLocation = new Location(gps);
    }

    /**
     * Sets both flags; vdrEnabled may later be cleared while vdrFlag keeps the requested value.
     */
    public void setEnabled(boolean isEnable) {
        vdrFlag = isEnable;
        vdrEnabled = isEnable;
    }

    /**
     * e.g. enabled, then cleared by an unstable tracker, gives "&vab=1|0".
     */
    public String getVabParam() {
        int flag1 = vdrFlag ? 1 : 0;
        int flag2 = vdrEnabled ? 1 : 0;
        return String.format("&vab=%d|%d", flag1, flag2);
    }

    /**
     * The start time holds back net VDR and network feeding until startDelayValue seconds have
     * passed; the reset distance is the per-run value later logged.
     */
    public void setStartTime(long time) {
        vdrStartTime = time;
        distance = 0d;
    }

    /**
     * Seconds value set in case 6; 0 until the first network fix of a run reaches the native
     * engine.
     */
    public long getLastWfSecond() {
        return lastWfSecond;
    }

    /**
     * The log is recreated by updateVdr once GPS has been lost for about 3 to 4 seconds.
     */
    public void clearState() {
        vdrLog = null;
        vdrResultStr = null;
        distance = 0;
    }

    /**
     * Returns the log with distance and last result appended, e.g. "...&dis=12.5&vdr2=...", then
     * clears it; when no log was started it returns null and still clears state.
     */
    public String getAndClearLog() {
        String result = null;
        if (vdrLog != null) {
            vdrLog.append(String.format(Locale.US, "&dis=%.1f&vdr2=%s", distance, vdrResultStr));
            result = vdrLog.toString();
        }
        clearState();
        return result;
    }

    /** 将轨迹两端各延长 val 米后格式化为道路数据 */
    public static String buildRoadData(ArrayList<Location> points, double val) {
        StringBuilder sb = new StringBuilder();
        // Two points are needed for the end segments; points must not be null, as size() is called
        // before the try.
        if (points.size() < 2) {
            return null;
        }
        try {

            Location first = points.get(0);
            Location second = points.get(1);
            Location prev = points.get(points.size() - 2);
            Location last = points.get(points.size() - 1);
            double lon1 = first.getLongitude();
            double lon2 = second.getLongitude();
            double lon3 = prev.getLongitude();
            double lon4 = last.getLongitude();
            double lat1 = first.getLatitude();
            double lat2 = second.getLatitude();
            double lat3 = prev.getLatitude();
            double lat4 = last.getLatitude();
            // The end segments are first to second and prev to last; with two points they are one
            // segment walked in opposite directions.
            double dis1 = IndoorGeo.distance(lat1, lon1, lat2, lon2);
            double dis2 = IndoorGeo.distance(lat3, lon3, lat4, lon4);
            // Each end is pushed back along its segment by val distance units: the coordinate
            // difference divided by the segment length gives degrees per unit. e.g. lon1 0, lon2
            // 0.001, dis1 50 and val 100 give frontLon -0.002, twice the segment length beyond the
            // first point.
            double frontLon = lon1 - (lon2 - lon1) / dis1 * val;
            double frontLat = lat1 - (lat2 - lat1) / dis1 * val;
            double rearLon = lon4 - (lon3 - lon4) / dis2 * val;
            double rearLat = lat4 - (lat3 - lat4) / dis2 * val;
            // Header is front point, rear point, then the fixed fields 0,0,2,0 before the path;
            // each point is written lat|lon.
            sb.append(Double.toString(frontLat) + "|" + Double.toString(frontLon)).append(",")
                    .append(Double.toString(rearLat) + "|" + Double.toString(rearLon)).append(",")
                    .append("0,0,2,0,");

            // The path is one "|"-joined run of lat and lon values: front extension, every point
            // in order, then rear extension; two points give eight numbers.
            String path = Double.toString(frontLat) + "|" + Double.toString(frontLon);
            for (Location l : points) {
                String ll = Double.toString(l.getLatitude()) + "|" + Double.toString(l.getLongitude());
                path += "|" + ll;
            }
            path += "|" + Double.toString(rearLat) + "|" + Double.toString(rearLon);
            sb.append(path);
        } catch (Throwable e) {
            return null;
        }
        return sb.toString();
    }

    /**
     * Runs once per tick while processing: feeds the azimuth, reads getVdrPfRes and getVdrNaviRes,
     * then picks an output by time since the last GPS fix. Within vnt2Value seconds it may
     * dispatch the estimator point; past it, a net-derived point from the navi result, or, when
     * the navi flag is negative, a padded network fix via reportLocationWithRadius. Indexes up to
     * 29 and 9 are read, and every failure is swallowed.
     */
    private void updateVdr() {
        try {
            // The same azimuth is passed for both orientation arguments, with the current time.
            IndoorJni.setVdrOrientation(MotionSensorManager.getInstance().getAzimuth(),
                    MotionSensorManager.getInstance().getAzimuth(), System.currentTimeMillis());
            double[] result = IndoorJni.getVdrPfRes(System.currentTimeMillis());
            double[] vdrResult = IndoorJni.getVdrNaviRes(System.currentTimeMillis());
            long timeSpan = System.currentTimeMillis() - lastGpsTime;
            // vnt2Value is in seconds; e.g. 5 gives a 5000 ms window after the last GPS fix.
            if (timeSpan < VdrConfigManager.getInstance().vnt2Value * 1000) {
                // vdrResultStr holds the latest in-window result: a timestamp, then result[0] to
                // result[23].
                vdrResultStr = String.format(Locale.US,
                        "%d,%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f",
                        System.currentTimeMillis(),
                        result[0], result[1], result[2], result[3], result[4],
                        result[5], result[6], result[7], result[8], result[9],
                        result[10], result[11], result[12], result[13], result[14],
                        result[15], result[16], result[17], result[18], result[19],
                        result[20], result[21], result[22], result[23]
                );
            }
            boolean isMock = false;
            // isMock becomes true when result[0] equals a configured code, or, with no list, when
            // longitude and latitude both exceed 0.1.
            if (VdrConfigManager.getInstance().vscValues != null) {
                for (int n : VdrConfigManager.getInstance().vscValues) {
                    if ((int) result[0] == n) {
                        isMock = true;
                        break;
                    }
                }
            } else {
                if (result[1] > 0.1f && result[2] > 0.1f) {
                    isMock = true;
                }
            }
            boolean moveSufficiently = true;
            // distance is kept for the log; being closer than vsdValue to the last GPS point stops
            // dispatch but not the push to VdrController.
            if (lastGpsLocation != null) {
                distance = IndoorGeo.distance(
                        result[2], result[1],
                        lastGpsLocation.getLatitude(), lastGpsLocation.getLongitude()
                );
                if (distance < VdrConfigManager.getInstance().vsdValue) {
                    moveSufficiently = false;
                }
            }
            if (sensorEnabled) {
                // With one tick a second, this 1.2 second window catches one or two ticks about 3
                // to 4 seconds after GPS loss; each such tick starts listening and restarts the
                // log with the current result.
                if (timeSpan > 2900 && timeSpan < 4100) {
                    MotionSensorManager.getInstance().startBasicListening(handler);
                    if (vdrLog != null) {
                        vdrLog = null;
                    }
                    vdrLog = new StringBuffer();
                    vdrLog.append("&vdr1=" + vdrResultStr);
                } else if (timeSpan > VdrConfigManager.getInstance().vnt2Value * 1000) {
                    if (lastWifiLocTime == 0L) {
                        if (!vdrEnabled) {
                            MotionSensorManager.getInstance().stopListening();
                        }
                    }
                }
                // e.g. GPS lost 40 s and a navigation fix 5 s ago: a navi flag of -1 is forced to
                // 1, so it no longer takes the negative branches below.
                if (timeSpan > 30 * 1000) {
                    if (lastNaviFixTime != 0L) {
                        if (System.currentTimeMillis() - lastNaviFixTime < 10 * 1000) {
                            if (vdrResult[0] < -0.1f) {
                                vdrResult[0] = 1;
                            }
                        }
                    }
                }
                // Counts consecutive ticks with a negative navi flag; e.g. vnt2Value 5 stops
                // listening once the count exceeds 50, about 50 seconds.
                if (vdrResult[0] < 0) {
                    reverseCount++;
                } else {
                    reverseCount = 0;
                }
                if (reverseCount > VdrConfigManager.getInstance().vnt2Value * 10) {
                    MotionSensorManager.getInstance().stopListening();
                }
            }
            // Entries are appended only inside the window as result[0]|lon|lat|result[20], with
            // the first carrying the "&taglist=" prefix.
            if (vdrLog != null) {
                if (timeSpan <= VdrConfigManager.getInstance().vnt2Value * 1000) {
                    if (vdrLog.toString().contains("&taglist=")) {
                        vdrLog.append(String.format(Locale.US, "%d|%f|%f|%d,",
                                (int) result[0], result[1], result[2], (int) result[20]));
                    } else {
                        vdrLog.append(String.format(Locale.US, "&taglist=%d|%f|%f|%d,",
                                (int) result[0], result[1], result[2], (int) result[20]));
                    }
                }
            }
            BDLocation pushLoc;
            // A navi flag below -0.1 sends even a valid estimator result to the negative branch.
            if (isMock && !(vdrResult[0] < -0.1f)) {
                // In-window output: position, radius, heading and speed come from getVdrPfRes,
                // while the "vdr" fusion array takes position, radius, heading and more from
                // getVdrNaviRes.
                if (timeSpan < VdrConfigManager.getInstance().vnt2Value * 1000 && !vdrOnly) {
                    pushLoc = new BDLocation();
                    pushLoc.setLocType(BDLocation.TypeNetWorkLocation);
                    pushLoc.setLongitude(result[1]);
                    pushLoc.setLatitude(result[2]);
                    lastLocTime = System.currentTimeMillis();
                    lastLocLatitude = result[2];
                    lastLocLongitude = result[1];
                    double orignRadius = result[5];
                    // The cap rewrites slots 3 to 5 of result before it is attached as "vdrres";
                    // e.g. a limit of 50 and radius 80 give 50.
                    if (radiusLimit > 0 && orignRadius > radiusLimit) {
                        result[5] = radiusLimit;
                        result[3] = radiusLimit;
                        result[4] = radiusLimit;
                    }
                    pushLoc.setRadius((float) result[5]);
                    pushLoc.setDirection((float) result[6]);
                    pushLoc.setSpeed((float) result[8]);
                    pushLoc.setNetworkLocationType("vdr");
                    pushLoc.setAltitude(altitude);
                    pushLoc.setFusionLocInfo("vdrres", result);

                    Date d = new Date();
                    pushLoc.setTime(timeFormat.format(d));
                    double[] tmp = new double[13];
                    // Slots 0, 10 and 11 keep getVdrPfRes values; slots 1 to 9 come from the navi
                    // result and slot 12 from locType.
                    System.arraycopy(result, 0, tmp, 0, 13);
                    tmp[1] = vdrResult[1];
                    tmp[2] = vdrResult[2];
                    tmp[3] = vdrResult[3];
                    tmp[4] = vdrResult[3];
                    tmp[5] = vdrResult[3];
                    tmp[6] = vdrResult[4];
                    tmp[7] = vdrResult[5];
                    tmp[8] = vdrResult[6];
                    tmp[9] = vdrResult[7];
                    tmp[12] = this.locType;
                    pushLoc.setFusionLocInfo("vdr", tmp);

                    Location pushLoc1 = new Location("vdr");
                    pushLoc1.setTime(System.currentTimeMillis());
                    pushLoc1.setLatitude(vdrResult[2]);
                    pushLoc1.setLongitude(vdrResult[1]);
                    pushLoc1.setAccuracy((float) vdrResult[3]);
                    pushLoc1.setBearing((float) vdrResult[4]);
                    pushLoc1.setSpeed((float) vdrResult[6]);
                    pushLoc1.setAltitude(altitude);
                    // VdrController gets every in-window point; the dispatcher only gets those far
                    // enough from the last GPS point.
                    VdrController.getInstance().onLocation(pushLoc1);

                    Bundle b = new Bundle();
                    b.putParcelable("vdr_location", pushLoc);
                    b.setClassLoader(BDLocation.class.getClassLoader());

                    if (moveSufficiently) {
                        LocationDispatcher.getInstance().dispatch(b, 0x324);
                    }
                } else if (timeSpan >= VdrConfigManager.getInstance().vnt2Value * 1000) {
                    if (lastWifiLocTime > 0) {
                        if (wifiLoc != null) {
                            if (!(vdrResult[0] < -0.1f)) {
                                if (!netVdrReported) {
                                    pushLoc = new BDLocation();
                                    pushLoc.setLocType(BDLocation.TypeNetWorkLocation);
                                    pushLoc.setLongitude(vdrResult[1]);
                                    pushLoc.setLatitude(vdrResult[2]);
                                    lastLocTime = System.currentTimeMillis();
                                    lastLocLatitude = vdrResult[2];
                                    lastLocLongitude = vdrResult[1];
                                    double orignRadius = result[5];
                                    if (radiusLimit > 0 && orignRadius > radiusLimit) {
                                        result[5] = radiusLimit;
                                        result[3] = radiusLimit;
                                        result[4] = radiusLimit;
                                    }
                                    pushLoc.setRadius((float) vdrResult[3]);
                                    pushLoc.setDirection((float) vdrResult[4]);
                                    pushLoc.setSpeed((float) vdrResult[6]);
                                    pushLoc.setNetworkLocationType("vdr");
                                    pushLoc.setAltitude(altitude);
                                    pushLoc.setFusionLocInfo("vdrres", result);

                                    Date d = new Date();
                                    pushLoc.setTime(timeFormat.format(d));
                                    double[] tmp = new double[13];
                                    System.arraycopy(result, 0, tmp, 0, 13);
                                    tmp[1] = vdrResult[1];
                                    tmp[2] = vdrResult[2];
                                    tmp[3] = vdrResult[3];
                                    tmp[4] = vdrResult[3];
                                    tmp[5] = vdrResult[3];
                                    tmp[6] = vdrResult[4];
                                    tmp[7] = vdrResult[5];
                                    tmp[8] = vdrResult[6];
                                    tmp[9] = vdrResult[7];
                                    tmp[12] = 3;

                                    Location pushLoc1 = new Location("vdr_net");
                                    pushLoc1.setTime(System.currentTimeMillis());
                                    pushLoc1.setLatitude(vdrResult[2]);
                                    pushLoc1.setLongitude(vdrResult[1]);
                                    pushLoc1.setAccuracy((float) vdrResult[3]);
                                    pushLoc1.setBearing((float) vdrResult[4]);
                                    pushLoc1.setSpeed((float) vdrResult[6]);
                                    pushLoc1.setAltitude(altitude);
                                    VdrController.getInstance().onLocation(pushLoc1);
                                    // A navi radius under rn1Value clears the navigation stop
                                    // time, which lets the dispatch below and later direct reports
                                    // through.
                                    if (vdrResult[3] < VdrConfigManager.getInstance().rn1Value) {
                                        VdrController.getInstance().naviStopTime = 0L;
                                    }
                                    // hasNetLoc stops the tick's net-VDR start block for the rest
                                    // of the run; netLocAllowed lets "cl" network fixes through
                                    // onNetworkLocation.
                                    hasNetLoc = true;
                                    netLocAllowed = true;

                                    pushLoc.setFusionLocInfo("vdr", tmp);
                                    Bundle b = new Bundle();
                                    b.putParcelable("vdr_location", pushLoc);
                                    b.setClassLoader(BDLocation.class.getClassLoader());
                                    // Kept as the fallback for later "cl" fixes in the negative
                                    // branch.
                                    lastNetLoc = new BDLocation(pushLoc);
                                    lastNetLocTime = System.currentTimeMillis();
                                    if (VdrController.getInstance().naviStopTime == 0) {
                                        LocationDispatcher.getInstance().dispatch(b, 0x324);
                                    }
                                    // Log record of 30 estimator values, 10 navi values and the
                                    // stored network fix, queued as a pending bundle in
                                    // VdrLogStore.
                                    String vdrLogStr = String.format(Locale.US,
                                            "&vid=%s&vtyp=%d&t=%d&data=%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f&data2=%f|%f|%f|%f|%f|%f|%f|%f|%f|%f&netloc=%d|%f|%f|%f",
                                            vid, 3, System.currentTimeMillis(),
                                            result[0], result[1], result[2],
                                            result[3], result[4], result[5], result[6],
                                            result[7], result[8], result[9],
                                            result[10], result[11], result[12],
                                            result[13], result[14], result[15],
                                            result[16], result[17], result[18],
                                            result[19], result[20], result[21],
                                            result[22], result[23], result[24],
                                            result[25], result[26], result[27],
                                            result[28], result[29],
                                            vdrResult[0], vdrResult[1], vdrResult[2],
                                            vdrResult[3], vdrResult[4], vdrResult[5],
                                            vdrResult[6], vdrResult[7], vdrResult[8],
                                            vdrResult[9], lastWifiLocTime,
                                            wifiLoc.getLongitude(), wifiLoc.getLatitude(), wifiLoc.getRadius()
                                    );

                                    b = new Bundle();
                                    b.putLong("time", System.currentTimeMillis());
                                    b.putString("data", vdrLogStr);
                                    VdrLogStore.getInstance().addPendingBundle(b);
                                }
                            }
                        }
                    }
                }
            } else if (vdrResult[0] < 0) {
                if (!netVdrReported) {
                    if (vdrEnabled) {
                        if (timeSpan >= VdrConfigManager.getInstance().vnt2Value * 1000) {
                            if (lastWifiLocTime > 0) {
                                if (wifiLoc != null) {
                                    if (!isIndoor) {
                                        if (System.currentTimeMillis() - lastWifiLocTime < 2 * 60 * 1000) {
                                            netLocAllowed = true;
                                            BDLocation location;
                                            // For a "cl" fix, an output set within swtValue
                                            // seconds is reused with rn1Value padding, otherwise
                                            // the "cl" fix itself gets rn2Value padding; any other
                                            // fix type is stored as lastNetLoc and reported with
                                            // rn1Value.
                                            if (wifiLoc.getNetworkLocationType() != null
                                                    && wifiLoc.getNetworkLocationType().equals("cl")) {
                                                if (lastNetLoc != null &&
                                                        System.currentTimeMillis() - lastNetLocTime
                                                                < VdrConfigManager.getInstance().swtValue * 1000) {
                                                    location = lastNetLoc;
                                                    reportLocationWithRadius(location, (int)VdrConfigManager.getInstance().rn1Value);
                                                } else {
                                                    location = wifiLoc;
                                                    reportLocationWithRadius(location, (int)VdrConfigManager.getInstance().rn2Value);
                                                }
                                            } else {
                                                lastNetLoc = new BDLocation(wifiLoc);
                                                lastNetLocTime = System.currentTimeMillis();
                                                location = wifiLoc;
                                                reportLocationWithRadius(location, (int)VdrConfigManager.getInstance().rn1Value);
                                            }

                                            // Same record layout as the net-derived branch above.
                                            String vdrLogStr = String.format(Locale.US,
                                                    "&vid=%s&vtyp=%d&t=%d&data=%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f|%f&data2=%f|%f|%f|%f|%f|%f|%f|%f|%f|%f&netloc=%d|%f|%f|%f",
                                                    vid, 3, System.currentTimeMillis(),
                                                    result[0], result[1], result[2],
                                                    result[3], result[4], result[5], result[6],
                                                    result[7], result[8], result[9],
                                                    result[10], result[11], result[12],
                                                    result[13], result[14], result[15],
                                                    result[16], result[17], result[18],
                                                    result[19], result[20], result[21],
                                                    result[22], result[23], result[24],
                                                    result[25], result[26], result[27],
                                                    result[28], result[29],
                                                    vdrResult[0], vdrResult[1], vdrResult[2],
                                                    vdrResult[3], vdrResult[4], vdrResult[5],
                                                    vdrResult[6], vdrResult[7], vdrResult[8],
                                                    vdrResult[9], lastWifiLocTime,
                                                    wifiLoc.getLongitude(), wifiLoc.getLatitude(), wifiLoc.getRadius()
                                            );

                                            Bundle b = new Bundle();
                                            b.putLong("time", System.currentTimeMillis());
                                            b.putString("data", vdrLogStr);
                                            VdrLogStore.getInstance().addPendingBundle(b);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Consecutive ticks with a negative navi flag; reset by resetState, and case 6 stops
     * restarting sensors once it passes the limit.
     */
    private int reverseCount = 0;

    /**
     * Only marks not running and posts message 2; teardown runs later on the handler thread, and
     * startVdr can remove that pending stop and carry it over.
     */
    public void stop() {
        if (!running) {
            return;
        }
        Log.i(LogTags.TAG, "VdrSimpleManager stop!");
        running = false;
        if (handler != null) {
            try {
                handler.sendEmptyMessage(2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The id encodes the getCuid value, the formatted track and the current time, so each start
     * gets a new one; it is also handed to VdrController as an extra parameter.
     */
    private void requestVid(ArrayList<Location> points) {
        String strPoints = VdrDatabase.formatNaviPoints(points);
        vid = StringCodec.encode(String.format(Locale.US, "%s|%s|%d",
                LocationConfig.getInstance().getCuid(), strPoints, System.currentTimeMillis()));
        VdrController.getInstance().setExtraParam(vid);
    }

    /**
     * Requires config enabled, slopeEnabled and a VdrController looper. It clears the queue, stops
     * a running IndoorManager, marks running but not yet processing, creates the handler on first
     * use, then posts message 1 with the track and a first tick one second later. A null track
     * leaves running true with nothing posted.
     */
    public void startVdr(ArrayList<Location> l) {
        if (!VdrConfigManager.getInstance().enabled) {
            Log.i(LogTags.TAG, "VdrSimpleManager config is off, return");
            return;
        }
        if (!VdrConfigManager.getInstance().slopeEnabled) {
            Log.i(LogTags.TAG, "VdrSimpleManager isGpsLoston config is off, return");
            return;
        }
        if (VdrController.getInstance().getLooper() == null) {
            Log.i(LogTags.TAG, "VdrSimpleManager thread looper == null, return");
            return;
        }

        // Drops queued messages, including a running tick loop, so that the new start schedules
        // exactly one loop. A queued stop is carried over to case 1, which runs its teardown.
        boolean stopPending = false;
        try {
            if (handler != null) {
                stopPending = handler.hasMessages(2);
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(LogTags.TAG, "VdrSimpleManager start");

        if (IndoorManager.getInstance().isRunning()) {
            IndoorManager.getInstance().stop();
        }
        // processing stays false until case 1 has pushed road data, so inputs arriving in between
        // are dropped.
        processing = false;
        running = true;
        if (handler == null) {
            // Built only when none exists; a restart while running reuses the old handler, and
            // case 1 then runs without resetState.
            handler = new Handler(VdrController.getInstance().getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            // arg1 1 means startVdr removed a queued stop: its teardown runs now,
                            // the handler nulled by resetState is restored and the tick that
                            // resetState dropped is posted again.
                            if (msg.arg1 == 1) {
                                resetState();
                                handler = this;
                                sendEmptyMessageDelayed(4, 1000L);
                            }
                            if (sensorEnabled) {
                                MotionSensorManager.getInstance().init(AppContext.getServiceContext());
                            }
                            lastWfSecond = 0;
                            try {
                                // The native engine is stopped, given the current config, then
                                // started; a failure skips the rest of the native setup but not
                                // the track handling below.
                                VdrJniBridge.stopVdr();
                                int vtThreshold = VdrConfigManager.getInstance().vtThreshold;
                                int vrLimit = VdrConfigManager.getInstance().vrLimit;
                                int vlLimit = VdrConfigManager.getInstance().vlLimit;
                                int vdsLimit = VdrConfigManager.getInstance().vdsLimit;
                                int virLimit = VdrConfigManager.getInstance().virLimit;
                                int vzoLimit = VdrConfigManager.getInstance().vzoLimit;
                                int vteLimit = VdrConfigManager.getInstance().vteLimit;
                                int vgsLimit = VdrConfigManager.getInstance().vgsLimit;
                                int vdtLimit = VdrConfigManager.getInstance().vdtLimit;
                                int vocValue = VdrConfigManager.getInstance().vocValue;
                                float vwnpValue = VdrConfigManager.getInstance().vwnpValue;
                                float vtPercent = VdrConfigManager.getInstance().vtPercent;
                                float rn0Value = VdrConfigManager.getInstance().rn0Value;
                                float rn1Value = VdrConfigManager.getInstance().rn1Value;
                                float rn2Value = VdrConfigManager.getInstance().rn2Value;
                                float rv0Value = VdrConfigManager.getInstance().rv0Value;
                                float rv1Value = VdrConfigManager.getInstance().rv1Value;
                                float rv2Value = VdrConfigManager.getInstance().rv2Value;
                                float rvbValue = VdrConfigManager.getInstance().rvbValue;
                                int swtValue = VdrConfigManager.getInstance().swtValue;
                                float ywValue = VdrConfigManager.getInstance().ywValue;
                                float yd1Value = VdrConfigManager.getInstance().yd1Value;
                                float yd2Value = VdrConfigManager.getInstance().yd2Value;
                                float yd3Value = VdrConfigManager.getInstance().yd3Value;
                                float yd4Value = VdrConfigManager.getInstance().yd4Value;
                                float yd5Value = VdrConfigManager.getInstance().yd5Value;
                                float yd6Value = VdrConfigManager.getInstance().yd6Value;
                                float yd7Value = VdrConfigManager.getInstance().yd7Value;
                                float yd8Value = VdrConfigManager.getInstance().yd8Value;

                                // With net VDR off, the run starts as outdoors, which lets case 6
                                // feed network fixes and the negative branch report them.
                                if (!VdrConfigManager.getInstance().netVdrEnabled) {
                                    isIndoor = false;
                                }

                                radiusLimit = VdrConfigManager.getInstance().vcrValue;

                                // Argument order differs from the reading order above: virLimit
                                // comes before vlLimit and vdsLimit.
                                IndoorJni.setVdrParams(vtThreshold, vrLimit, virLimit, vlLimit,
                                        vdsLimit, vzoLimit, vteLimit, vgsLimit,
                                        vdtLimit, vocValue, 0, 100,
                                        vwnpValue, vtPercent, rn0Value, rn1Value,
                                        rn2Value, rv0Value, rv1Value, rv2Value,
                                        rvbValue, swtValue, ywValue, yd1Value,
                                        yd2Value, yd3Value, yd4Value, yd5Value,
                                        yd6Value, yd7Value, yd8Value
                                );
                                VdrJniBridge.startVdr();
                            } catch (Throwable e) {

                            }
                            // msg.obj is the caller's list, used for the id, the area check, the
                            // reference point and the road data.
                            ArrayList<Location> points = (ArrayList<Location>) msg.obj;
                            requestVid(points);
                            boolean inside = VdrConfigManager.getInstance().isTrackInside(points);
                            // Only narrows: a track outside the configured area disables VDR, but
                            // a track inside never enables it.
                            if (vdrEnabled) {
                                vdrEnabled = inside;
                            }
                            // Seeds the reference point from the first track point unless
                            // setLastLocation already gave one.
                            if (lastGpsLocation == null) {
                                if (points != null && points.size() > 0) {
                                    lastGpsLocation = new Location(points.get(0));
                                }
                            }
                            // Each end is extended by 100 units; with fewer than two points no
                            // road data is pushed and processing stays false, so the run idles.
                            String roadSegments = buildRoadData(points, 100d);
                            if (roadSegments != null) {
                                GridRecord tag = new GridRecord(roadSegments, true);
                                pushRoadData(tag.toRecordString());
                                processing = true;
                            }
                            break;
                        case 2:
                            // Teardown for stop(); afterwards there is no handler and no tick.
                            processing = false;
                            resetState();
                            Log.i(LogTags.TAG, "VdrSimpleManager stoped!");
                            VdrController.getInstance().flushStatus();
                            break;
                        case 3:
                            // GPS is back: sensors stop, navigation times and the stored network
                            // fix are cleared, and the fix goes to the native engine.
                            if (!processing) {
                                break;
                            }
                            MotionSensorManager.getInstance().stopListening();
                            VdrController.getInstance().naviStartTime = 0;
                            VdrController.getInstance().naviStopTime = 0;

                            wifiLoc = null;
                            lastWifiLocTime = 0L;

                            Location gps = (Location) msg.obj;
                            // The receive time, not the fix time, starts the GPS-loss window that
                            // the other cases measure.
                            lastGpsTime = System.currentTimeMillis();
                            lastGpsLatitude = gps.getLatitude();
                            lastGpsLongitude = gps.getLongitude();

                            if (VdrJniBridge.isVdrSupported()) {
                                try {
                                    IndoorJni.setVdrGps(gps.getLongitude(), gps.getLatitude(), gps.getAccuracy(),
                                            gps.getBearing(), gps.getSpeed(), gps.getAltitude(),
                                            0d, -1, 0, 0d, System.currentTimeMillis());
                                } catch (Throwable e) {
                                    break;
                                }
                            }
                            break;
                        case 4:
                            // Before updateVdr, net VDR may start: over vnt2Value seconds without
                            // GPS, over startDelayValue seconds since the start time, no net point
                            // yet and VDR enabled.
                            if (processing) {
                                long timeSpan = System.currentTimeMillis() - lastGpsTime;
                                long startSpan = System.currentTimeMillis() - vdrStartTime;
                                if (timeSpan > VdrConfigManager.getInstance().vnt2Value * 1000
                                        && vdrStartTime != 0L
                                        && startSpan > VdrConfigManager.getInstance().startDelayValue * 1000
                                        && !hasNetLoc && vdrEnabled) {
                                    double dis = 0d;
                                    // Indoors, any stored network fix starts it; netVdrReported is
                                    // set even when netVdrEnabled is off, so updateVdr skips net
                                    // output this tick.
                                    if (isIndoor && wifiLoc != null) {
                                        if (VdrConfigManager.getInstance().netVdrEnabled) {
                                            MotionSensorManager.getInstance().startBasicListening(handler);
                                            reportLocation(wifiLoc);
                                        }
                                        netVdrReported = true;
                                    } else if (!isIndoor && wifiLoc != null && lastGpsLocation != null) {
                                        dis = IndoorGeo.distance(
                                                wifiLoc.getLatitude(),
                                                wifiLoc.getLongitude(),
                                                lastGpsLocation.getLatitude(),
                                                lastGpsLocation.getLongitude()
                                        );

                                        if (dis < VdrConfigManager.getInstance().vdrDistanceLimit) {
                                            netVdrReported = true;
                                            if (VdrConfigManager.getInstance().netVdrEnabled) {
                                                MotionSensorManager.getInstance().startBasicListening(handler);
                                                reportLocation(wifiLoc);
                                            }
                                        }
                                    }

                                    // Logs the start with the network fix, its user indoor state,
                                    // the local indoor flag and the distance, which stays 0
                                    // indoors.
                                    if (netVdrReported) {
                                        if (wifiLoc != null) {
                                            int inindoor = 0;
                                            if (isIndoor) {
                                                inindoor = 1;
                                            }

                                            String vdrLogStr = String.format(Locale.US,
                                                    "&vid=%s&vtyp=%d&t=%d&netvdr=start&netloc=%d|%f|%f|%f&indoor=%d&inpoi=%d&dis=%.1f",
                                                    vid + "", 3,
                                                    System.currentTimeMillis(),
                                                    lastWifiLocTime, wifiLoc.getLongitude(), wifiLoc.getLatitude(),
                                                    wifiLoc.getRadius(), wifiLoc.getUserIndoorState(),
                                                    inindoor, dis);

                                            Bundle b = new Bundle();
                                            b.putLong("time", System.currentTimeMillis());
                                            b.putString("data", vdrLogStr);
                                            VdrLogStore.getInstance().addPendingBundle(b);
                                        }
                                    }
                                }
                                // 添加VDR推算
                                updateVdr();
                            }
                            // Cleared every tick, so it only suppresses net output within the tick
                            // that set it.
                            netVdrReported = false;
                            // Removing first keeps a single pending tick even when startVdr and
                            // case 1 both posted one.
                            handler.removeMessages(4);
                            handler.sendEmptyMessageDelayed(4, 1000L);
                            break;
                        case 5:
                            // Forwards the state from sendMotionState; a native failure is
                            // ignored.
                            Bundle b = msg.getData();
                            if (b != null) {
                                try {
                                    IndoorJni.setOutsideMotionState(b.getInt("motion"));
                                } catch (Throwable e) {
                                }
                            }
                            break;
                        case 6:
                            // Network fixes are used only after 5 seconds without GPS and once
                            // startDelayValue seconds have passed since the start time.
                            BDLocation nbl = (BDLocation) msg.obj;
                            if (nbl != null) {
                                try {
                                    long timeSpan = System.currentTimeMillis() - lastGpsTime;
                                    long startSpan = System.currentTimeMillis() - vdrStartTime;
                                    if (timeSpan > 5 * 1000 && vdrStartTime != 0L
                                            && startSpan > VdrConfigManager.getInstance().startDelayValue * 1000) {
                                        // Only outdoor "wf" fixes reach the native engine; other
                                        // fixes that pass the time gates are still stored below.
                                        if (!isIndoor
                                                && nbl
                                                .getNetworkLocationType() != null
                                                && nbl
                                                .getNetworkLocationType()
                                                .equals("wf")) {
                                            boolean flag = true;
                                            // Before any net output, a fix within vdrDistanceLimit
                                            // of the last GPS point is not fed.
                                            if (lastGpsLocation != null && !hasNetLoc) {
                                                double dis = IndoorGeo.distance(
                                                        nbl.getLatitude(), nbl.getLongitude(),
                                                        lastGpsLocation.getLatitude(),
                                                        lastGpsLocation.getLongitude()
                                                );
                                                if (dis < VdrConfigManager.getInstance().vdrDistanceLimit) {
                                                    flag = false;
                                                }
                                            }

                                            if (flag) {
                                                // Sensors restart unless reverseCount has reached
                                                // its stop limit.
                                                if (reverseCount < VdrConfigManager.getInstance().vnt2Value * 10) {
                                                    MotionSensorManager.getInstance().startBasicListening(handler);
                                                }
                                                // State starts from the building check, becomes 2 on
                                                // a polygon match and 3 when still 0 within 10
                                                // seconds of a wifi call; e.g. no building, no match
                                                // and a call 4 s ago give 3.
                                                int state = BuildingChecker.getInstance().checkBuilding(
                                                        nbl.getLongitude(), nbl.getLatitude());
                                                boolean matched = VdrMapMatcher.getInstance()
                                                        .matchPolygon(nbl.getLatitude(), nbl.getLongitude());
                                                if (matched) {
                                                    state = 2;
                                                }
                                                if (System.currentTimeMillis() - wifiCallTime < 10 * 1000L) {
                                                    if (state == 0) {
                                                        state = 3;
                                                    }
                                                }
                                                lastWfSecond = System.currentTimeMillis() / 1000;
                                                IndoorJni.setVdrWfLoc(nbl.getLongitude(), nbl.getLatitude(),
                                                        nbl.getRadius(), nbl.getDelayTime(),
                                                        state, System.currentTimeMillis());
                                            }
                                        }

                                        // Every fix that passed the time gates becomes the stored
                                        // network fix, whatever its type or indoor state.
                                        wifiLoc = nbl;
                                        lastWifiLocTime = System.currentTimeMillis();
                                    }
                                } catch (Throwable e) {
                                }
                            }
                        // case 6 reaches here without its own break; default only breaks.
                        default:
                            break;
                    }
                }
            };
        }

        if (handler == null) {
            return;
        }
        if (l == null) {
            return;
        }
        try {
            Message msg = handler.obtainMessage(1);
            msg.obj = l;
            // Tells case 1 whether a stop was removed above.
            msg.arg1 = stopPending ? 1 : 0;
            msg.sendToTarget();

            // First tick one second after start; case 4 re-posts every later one.
            handler.sendEmptyMessageDelayed(4, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Reports a network fix padded by rn1Value; used by the tick's net-VDR start.
     */
    private void reportLocation(BDLocation wf) {
        reportLocationWithRadius(wf, (int) VdrConfigManager.getInstance().rn1Value);
    }

    /**
     * Feeds road data only when the native library is loaded; a null record from a failed build is
     * ignored.
     */
    private void pushRoadData(String tag) {
        if (tag == null) {
            return;
        }
        if (IndoorJni.loaded) {
            try {
                IndoorJni.setVdrRoadData(tag, System.currentTimeMillis());
            } catch (Throwable e) {
            }
        }
    }

}
