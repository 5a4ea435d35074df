/*
 * Runs pedestrian dead-reckoning (PDR) during walk navigation. JSON responses passed to
 * postResponse are queued to a private handler thread. On that thread, message 1 applies status,
 * route links and match results; message 2 feeds a GPS fix to the native engine; message 4 polls
 * the engine once a second and dispatches each result. Status 1 starts the polling loop. Route
 * links restart the native engine and begin map matching, whose success sets stepReady, which
 * gates sensor forwarding, GPS handling and polling. Status 0 tears everything down and uploads
 * the counters the polling accumulated.
 */
package com.baidu.location.indoor.mapversion.walknavi;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationApp;
import com.baidu.location.core.LocationDispatcher;
import com.baidu.location.indoor.mapversion.IndoorJni;
import com.baidu.location.indoor.mapversion.vdr.GridRecord;
import com.baidu.location.indoor.mapversion.vdr.OfflineLogManager;
import com.baidu.location.indoor.mapversion.vdr.SensorDataCollector;
import com.baidu.location.indoor.mapversion.vdr.StringCodec;
import com.baidu.location.indoor.mapversion.vdr.VdrConfigManager;
import com.baidu.location.indoor.mapversion.vdr.VdrManager2;
import com.baidu.location.indoor.mapversion.vdr.VdrSimpleManager;
import com.baidu.location.provider.GpsMonitor;
import com.baidu.location.util.LocationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Walk navigation PDR manager.
 * Handles walk navigation status messages, feeds sensor and GPS data to the native PDR engine
 * and dispatches the PDR results.
 */
public class WalkNaviPdrManager {
    /**
     * Set only by startPdrLoop and cleared only by stopWalkNavi; link handling, GPS handling and
     * the polling loop all check it.
     */
    public boolean walkNaviStarted = false;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * True only after map matching reports success while navigation is started; until then sensor
     * data, GPS messages and result polling are ignored.
     */
    private boolean stepReady = false;
    /**
     * Encoded from device id, link data and time in updateLinkData; null until the first route
     * arrives, and used as the pid in reports and as the precondition for starting sensor
     * collection.
     */
    private String locationSign = null;
    private String linkData = null;
    private PdrSensorListener sensorListener;
    /**
     * Wall-clock time when the last fix was handled, not the fix's own time; buildLocationInfo
     * uses it to judge whether the stored fix is fresh.
     */
    private long lastGpsTime = 0;
    private Location lastGpsLocation = null;
    /**
     * Stays -1 until the first GPS message supplies a bias value.
     */
    private double biasProb = -1;

    /**
     * Histograms of engine output: lateralCounts is keyed by the truncated first result value and
     * headingCounts by the ninth; buildStaticStats reports and clears them.
     */
    private HashMap<Integer, Integer> lateralCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> headingCounts = new HashMap<Integer, Integer>();


    /**
     * Keyed by the truncated thirteenth result value, filled only when the engine returns at least
     * 15 values.
     */
    private HashMap<Integer, Integer> yawStateCounts = new HashMap<Integer, Integer>();


    /**
     * Defaults to 30 and can be overridden by a response; passed to startWalkNaviPdr when the
     * engine is restarted for a new route.
     */
    private int pdrTimeLimit = 30;

    private boolean pdrUsingInTurningCorner = false;

    /**
     * Written only for results that take the locType 61 path, and used by logGpsPair to bracket a
     * PDR point between two GPS fixes.
     */
    private BDLocation lastPdrLocation;
    private long lastPdrTime;

    /**
     * Once set, link-creation collection is not started again; nothing in this class resets it,
     * including stopWalkNavi.
     */
    private boolean roadLinkCreated = false;

    /**
     * Lazy holder idiom: the instance is created when InstanceHolder is first loaded, and JVM
     * class initialisation guarantees a single instance.
     */
    public static WalkNaviPdrManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static WalkNaviPdrManager instance = new WalkNaviPdrManager();
    }

    /**
     * Compares fix timestamps, not arrival times. Example: previous fix at 10000 ms and new fix at
     * 13500 ms gives a 3500 ms gap, over 3000, so true. A null on either side gives false.
     */
    private boolean isLocationStale(Location location) {
        return location != null && this.lastGpsLocation != null && location.getTime() - this.lastGpsLocation.getTime() > 3000L;
    }

    /**
     * Called once a second from message 4 when the engine is loaded and stepReady is set. It
     * dispatches the engine result, queues an offline report and updates the histograms; any
     * failure is printed and the tick is skipped.
     */
    private void collectPdrResult() {
        try {
            double[] pdrResult = IndoorJni.getWalkNaviPdrRes(System.currentTimeMillis());
            if (pdrResult == null) {
                return;
            }

            Bundle bundle;
            LocationDispatcher dispatcher;
            // A first value within (-0.1, 0.1) and more than 10 values mark a usable fix with
            // locType 61, which is also remembered for GPS pairing. Otherwise the result is
            // dispatched with locType 0.
            if (pdrResult != null && pdrResult[0] > -0.1F && pdrResult[0] < 0.1F && pdrResult.length > 10) {
                BDLocation pdrLocation = this.buildBdLocation(pdrResult, 61);
                this.lastPdrLocation = pdrLocation;
                this.lastPdrTime = System.currentTimeMillis();
                bundle = new Bundle();
                bundle.putParcelable("pdr_location", pdrLocation);
                bundle.setClassLoader(BDLocation.class.getClassLoader());
                dispatcher = LocationDispatcher.getInstance();
            } else {
                BDLocation pdrLocation = this.buildBdLocation(pdrResult, 0);
                bundle = new Bundle();
                bundle.putParcelable("pdr_location", pdrLocation);
                bundle.setClassLoader(BDLocation.class.getClassLoader());
                dispatcher = LocationDispatcher.getInstance();
            }
            // Both branches dispatch under the same code 806; only the location type differs.
            dispatcher.dispatch(bundle, 806);
            // Reports the first nine engine values, then the pid, which is locationSign
            // immediately followed by the GPS query from buildLocationInfo.
            String data = String.format(Locale.US, "&t=%d&data=%f|%f|%f|%f|%f|%f|%f|%f|%f&pid=%s%s", System.currentTimeMillis(), pdrResult[0], pdrResult[1], pdrResult[2], pdrResult[3], pdrResult[4], pdrResult[5], pdrResult[6], pdrResult[7], pdrResult[8], this.locationSign, this.buildLocationInfo());
            Bundle reportBundle = new Bundle();
            reportBundle.putLong("time", System.currentTimeMillis());
            reportBundle.putString("data", data);
            OfflineLogManager.getInstance().addPendingBundle(reportBundle);
            // The int cast truncates toward zero, so 0.05 and -0.7 both count under key 0, and 1.9
            // under key 1.
            Integer lateralKey = (int) pdrResult[0];
            Integer count = this.lateralCounts.get(lateralKey);
            if (count == null) {
                this.lateralCounts.put(lateralKey, 1);
            } else {
                ++count;
                this.lateralCounts.put(lateralKey, count);
            }

            Integer headingKey = (int) pdrResult[8];
            count = this.headingCounts.get(headingKey);
            if (count == null) {
                this.headingCounts.put(headingKey, 1);
            } else {
                ++count;
                this.headingCounts.put(headingKey, count);
            }


            // Yaw state exists only in results of 15 or more values, matching the extra fields
            // buildBdLocation reads.
            if (pdrResult != null && pdrResult.length >= 15) {
                lateralKey = (int) pdrResult[12];
                count = this.yawStateCounts.get(lateralKey);
                if (count == null) {
                    this.yawStateCounts.put(lateralKey, 1);
                } else {
                    ++count;
                    this.yawStateCounts.put(lateralKey, count);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires lastGpsLocation to be non-null, which the message 2 caller checks. Logging happens
     * only when the two fixes are more than 3 s apart and the last PDR time lies between them.
     * Example: fixes at 10000 and 14000 with a PDR point at 12000 are logged.
     */
    private void logGpsPair(Location location) {
        boolean shouldLog = this.isLocationStale(location);
        if (this.lastPdrLocation == null) {
            shouldLog = false;
        }

        if (this.lastPdrTime < this.lastGpsLocation.getTime() || this.lastPdrTime > location.getTime()) {
            shouldLog = false;
        }

        if (shouldLog) {
            String log = String.format(Locale.US, "&prevGpsx=%f&prevGpsy=%f&prevGpst=%d&curGpsx=%f&curGpsy=%f&curGpst=%d&lastPdrx=%f&lastPdry=%f&lastPdrt=%d", this.lastGpsLocation.getLongitude(), this.lastGpsLocation.getLatitude(), this.lastGpsLocation.getTime(), location.getLongitude(), location.getLatitude(), location.getTime(), this.lastPdrLocation.getLongitude(), this.lastPdrLocation.getLatitude(), this.lastPdrTime);
            OfflineLogManager.getInstance().uploadLogs(log);
        }

    }

    /**
     * Also regenerates locationSign, so each new route gets a new pid because the current time is
     * folded in.
     */
    private void updateLinkData(ArrayList<Location> links) {
        this.linkData = StringCodec.encodeLocations(links);
        this.locationSign = StringCodec.encode(String.format(Locale.US, "%s|%s|%d", LocationConfig.getInstance().deviceId, this.linkData, System.currentTimeMillis()));

    }

    /**
     * Produces the stop report, for example "&static=0:12|1:3|&static2=90:15|&static3=..". It
     * returns null when both lateral and yaw counts are empty. All three maps are cleared
     * afterwards, so each stop reports only what was counted since the previous stop.
     */
    private String buildStaticStats() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.format(Locale.US, "&status=pdrstop&t=%d&pid=%s%s", System.currentTimeMillis(), this.locationSign, this.linkData));
        String stats = null;
        // The heading section rides on the lateral check because collectPdrResult always
        // increments both maps together.
        if (!this.lateralCounts.isEmpty()) {
            buffer.append("&static=");
            Iterator<Integer> iterator = this.lateralCounts.keySet().iterator();

            while(iterator.hasNext()) {
                Integer key = iterator.next();
                buffer.append(key);
                buffer.append(":");
                buffer.append(this.lateralCounts.get(key));
                buffer.append("|");
            }

            buffer.append("&static2=");
            iterator = this.headingCounts.keySet().iterator();

            while(iterator.hasNext()) {
                Integer key = iterator.next();
                buffer.append(key);
                buffer.append(":");
                buffer.append(this.headingCounts.get(key));
                buffer.append("|");
            }

            stats = buffer.toString();
        }

        if (!this.yawStateCounts.isEmpty()) {
            buffer.append("&static3=");
            Iterator<Integer> yawIterator = this.yawStateCounts.keySet().iterator();

            while(yawIterator.hasNext()) {
                Integer key = yawIterator.next();
                buffer.append(key);
                buffer.append(":");
                buffer.append(this.yawStateCounts.get(key));
                buffer.append("|");
            }

            stats = buffer.toString();
        }

        this.lateralCounts.clear();
        this.headingCounts.clear();
        this.yawStateCounts.clear();


        return stats;
    }

    /**
     * Runs on the handler thread. Keys are applied in order, so a time limit in the same response
     * is already in effect when link info restarts the engine. Any JSON error silently abandons
     * the rest of the response.
     */
    private void handleWalkNaviResponse(String response) {
        if (this.handler != null) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has("walk_navi_pdr_time_limit")) {
                    this.pdrTimeLimit = json.getInt("walk_navi_pdr_time_limit");
                }

                int status;
                if (json.has("walk_navi_status")) {
                    status = json.getInt("walk_navi_status");
                    // Status 0 stops navigation, 1 starts the polling loop when the feature is
                    // enabled, and 2 only stops an active sensor collection.
                    switch(status) {
                        case 0:
                            this.stopWalkNavi();
                            break;
                        case 1:
                            if (WalkNaviConfig.getInstance().enabled) {
                                // Clearing the previous fix keeps a new session from pairing or
                                // reporting a fix from the last one.
                                this.lastGpsLocation = null;
                                this.lastGpsTime = 0L;
                                this.startPdrLoop();
                            }
                            break;
                        case 2:
                            if (SensorDataCollector.getInstance().isCollecting()) {
                                SensorDataCollector.getInstance().requestStop();
                            }
                            break;
                        default:
                            break;
                    }
                }

                if (json.has("pdrUsingStatusInTurningCorner")) {
                    this.pdrUsingInTurningCorner = json.getBoolean("pdrUsingStatusInTurningCorner");
                    if (IndoorJni.loaded) {
                        try {
                            if (this.pdrUsingInTurningCorner) {
                                IndoorJni.setPdrUsingStatus(1);
                            } else {
                                IndoorJni.setPdrUsingStatus(0);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (json.has("walk_navi_link_info") && WalkNaviConfig.getInstance().enabled) {
                    // Routes arriving before navigation has started are dropped, along with any
                    // later keys in the same response.
                    if (!this.walkNaviStarted) {
                        return;
                    }

                    JSONArray linkArray = json.getJSONArray("walk_navi_link_info");
                    ArrayList<Location> links = new ArrayList<Location>();
                    String previousPoint = "";

                    for(int index = 0; index < linkArray.length(); ++index) {
                        JSONObject point = linkArray.getJSONObject(index);
                        // Only consecutive duplicates are removed, by comparing JSON text, so
                        // points A, A, B, A become A, B, A.
                        if (!point.toString().equals(previousPoint)) {
                            Location linkLocation = new Location("pdr");
                            linkLocation.setLatitude(point.getDouble("lat"));
                            linkLocation.setLongitude(point.getDouble("lng"));
                            previousPoint = point.toString();
                            links.add(linkLocation);
                        }
                    }

                    // A route whose first point lies outside the supported area ends navigation
                    // instead of being loaded.
                    if (links.size() > 0 && !WalkNaviConfig.getInstance().isInSupportedArea(links.get(0).getLatitude(), links.get(0).getLongitude())) {
                        this.stopWalkNavi();
                        return;
                    }

                    // When the engine is loaded and matching has not yet succeeded, the engine is
                    // restarted with the current time limit and config and map matching begins.
                    // Otherwise only the road geometry is pushed to the running engine.
                    if (IndoorJni.loaded && !this.stepReady) {
                        try {
                            IndoorJni.stopWalkNaviPdr();
                            IndoorJni.startWalkNaviPdr(this.pdrTimeLimit);
                            IndoorJni.updateWalkNaviPdrConfig(WalkNaviConfig.getInstance().getPdrConfig());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        this.stepReady = false;

                        MapMatchManager.getInstance().startMatching(links, new MapMatchManager.MapMatchCallback() {
                            @Override
                            public void onResult(boolean success, String result) {
                                // Success is ignored if navigation stopped while matching was
                                // pending, so a late callback cannot re-enable stepReady.
                                if (success && WalkNaviPdrManager.this.walkNaviStarted) {
                                    WalkNaviPdrManager.this.stepReady = true;
                                }

                            }
                        });
                    } else {
                        this.buildRoadData(links);
                    }

                    this.updateLinkData(links);
                    Location startPoint;
                    // The VDR start point and path need at least two points; a single-point route
                    // only updates the link data.
                    if (links.size() > 1) {
                        startPoint = links.get(0);
                        VdrManager2.getInstance().initStartPoint(startPoint.getLongitude(), startPoint.getLatitude());
                        VdrManager2.getInstance().setPath(links);
                    }
                }

                if (json.has("walk_navi_mm_result")) {
                    double[] matchResult = this.parseMapMatchResult(response);
                    if (matchResult != null && matchResult.length >= 5) {
                        try {
                            // The engine takes the matched point as longitude then latitude, which
                            // are indices 4 and 3 of the array from parseMapMatchResult.
                            IndoorJni.setWalkNaviBindingPoint(matchResult[4], matchResult[3]);
                        } catch (Throwable e) {
                        }
                    }
                }

                // Starts link-creation collection only when every switch passes and a random draw
                // falls under the configured ratio. With a ratio of 0.2, about one eligible
                // response in five triggers it, at most once because of roadLinkCreated.
                if (json.has("walk_navi_creat_link") && json.getInt("walk_navi_creat_link") == 1 && VdrConfigManager.getInstance().linkCreateSwitch == 1 && VdrManager2.getInstance().hasVdrTestArea() && GpsMonitor.getInstance().isGpsReady() && !this.roadLinkCreated && (new Random()).nextDouble() < VdrConfigManager.getInstance().linkCreateRatio) {
                    this.roadLinkCreated = true;
                    SensorDataCollector.getInstance().startWithDefaults();
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * The full GPS query is returned only when the stored fix was handled between 0 and 3000 ms
     * ago. Example: handled 2 s ago gives lat, lon, accuracy, speed, bearing, altitude and bias; 5
     * s ago gives only "&ll_t=".
     */
    private String buildLocationInfo() {
        long elapsed = System.currentTimeMillis() - this.lastGpsTime;
        if (this.lastGpsLocation != null && elapsed > 0L && elapsed < 3000L) {
            return String.format(Locale.US, "&ll=%.5f|%.5f&ll_r=%.1f&s=%.1f&d=%.1f&ll_t=%d&ll_al=%.1f&bias=%.2f", this.lastGpsLocation.getLatitude(), this.lastGpsLocation.getLongitude(), this.lastGpsLocation.getAccuracy(), this.lastGpsLocation.getSpeed(), this.lastGpsLocation.getBearing(), this.lastGpsTime, this.lastGpsLocation.getAltitude(), this.biasProb);
        } else {
            return "&ll_t=" + this.lastGpsTime;
        }
    }

    /**
     * Repeated calls do nothing while started. removeMessages stops a leftover tick from running a
     * second loop, and the first poll comes one second later.
     */
    private void startPdrLoop() {
        if (!this.walkNaviStarted) {
            this.walkNaviStarted = true;
            GpsMonitor.getInstance().setWalkNaviState(1);
            if (this.handler != null) {
                try {
                    this.handler.removeMessages(4);
                    this.handler.sendEmptyMessageDelayed(4, 1000L);
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Registers only when no listener exists, so the first GPS message of a session registers and
     * later ones reuse it. The callbacks drop data until stepReady is set and the native library
     * is loaded.
     */
    private void registerSensors() {
        if (this.sensorListener == null) {
            this.sensorListener = new PdrSensorListener() {
                @Override
                public void onStep(double stepValue, long timestamp) {
                    if (WalkNaviPdrManager.this.stepReady && IndoorJni.loaded) {
                        try {
                            IndoorJni.triggerStepCount(stepValue, timestamp);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onSensorData(int type, float x, float y, float z, long timestamp) {
                    if (WalkNaviPdrManager.this.stepReady && IndoorJni.loaded) {
                        try {
                            IndoorJni.updateWalkNaviPdrSensor(type, x, y, z, timestamp);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                }
            };
            SensorManagerProxy.getInstance().register(LocationApp.getServiceContext(), this.sensorListener);
            if (this.handler != null) {
                SensorManagerProxy.getInstance().setHandler(this.handler, WalkNaviConfig.getInstance().sensorDelay);
            }
        }

    }

    private void unregisterSensors() {
        SensorManagerProxy.getInstance().unregister();
        // Clearing the listener allows the next session's first GPS message to register again.
        this.sensorListener = null;
    }

    /**
     * Does nothing unless started. Sensors and flags are cleared first so callbacks and the
     * polling loop stop forwarding. The stats upload then consumes and clears the histograms
     * before the VDR and collection state are reset.
     */
    private void stopWalkNavi() {
        if (this.walkNaviStarted) {
            this.unregisterSensors();
            this.walkNaviStarted = false;
            this.stepReady = false;
            if (IndoorJni.loaded) {
                try {
                    IndoorJni.stopWalkNaviPdr();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            MapMatchManager.getInstance().stop();
            if (IndoorJni.loaded) {
                try {
                    IndoorJni.stopWalkNaviPdr();
                } catch (Throwable e) {
                }
            }

            OfflineLogManager.getInstance().uploadLogs(this.buildStaticStats());
            GpsMonitor.getInstance().setWalkNaviState(0);
            SensorDataCollector.getInstance().requestStop();
            VdrManager2.getInstance().resetState();
        }
    }

    /**
     * Maps engine output by index: 9 is longitude, 10 latitude, 3 radius, 6 speed, 4 direction, 11
     * guide-link probability, and 12 to 14 yaw state and HMM point. It therefore needs at least 11
     * values. Only locType 61 results update the map matcher.
     */
    public BDLocation buildBdLocation(double[] pdrResult, int locType) {
        BDLocation location = new BDLocation();
        location.setLocType(locType);
        location.setLatitude(pdrResult[10]);
        location.setLongitude(pdrResult[9]);
        if (locType == 61) {
            MapMatchManager.getInstance().updateLocation(location.getLatitude(), location.getLongitude());
        }

        location.setRadius((float)pdrResult[3]);
        location.setSpeed((float)pdrResult[6]);
        location.setDirection((float)pdrResult[4]);
        if (pdrResult.length >= 12) {
            try {
                JSONObject vdrJson = new JSONObject();
                vdrJson.put("walk_navi_in_guid_link_prob", pdrResult[11]);
                if (pdrResult.length >= 15) {
                    vdrJson.put("walk_navi_yaw_detect_state", pdrResult[12]);
                    vdrJson.put("walk_navi_hmm_lon", pdrResult[13]);
                    vdrJson.put("walk_navi_hmm_lat", pdrResult[14]);
                }

                location.setVdrJsonValue(vdrJson.toString());
            } catch (Exception e) {
            }
        }

        return location;
    }

    /**
     * Returns the road string from VdrSimpleManager, or null when it builds none. Native failures
     * are ignored and the string is still returned.
     */
    public String buildRoadData(ArrayList<Location> links) {
        String roadData = VdrSimpleManager.buildRoadData(links, 10.0);
        if (roadData != null) {
            GridRecord record = new GridRecord(roadData, true);
            if (IndoorJni.loaded) {
                try {
                    IndoorJni.setWalkNaviPdrRoadData(record.toRecordString(), System.currentTimeMillis());
                } catch (Throwable e) {
                }
            }
        }

        return roadData;
    }

    /**
     * The thread and handler are created on the first call and reused afterwards. Each call only
     * queues the response as message 1, so parsing happens off the caller's thread and in arrival
     * order.
     */
    public void postResponse(String response) {
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("WalkNaviPDRManager");
            this.handlerThread.start();
        }

        if (this.handler == null && this.handlerThread != null) {
            this.handler = new Handler(this.handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message message) {
                    switch(message.what) {
                        case 1:
                            String content = (String)message.obj;
                            WalkNaviPdrManager.this.handleWalkNaviResponse(content);
                            break;
                        case 2:
                            Bundle data = message.getData();
                            // GPS is used only during an active session whose map matching has
                            // succeeded; sensors are registered on the first such fix.
                            if (data == null || !WalkNaviPdrManager.this.walkNaviStarted || !WalkNaviPdrManager.this.stepReady) {
                                return;
                            }

                            WalkNaviPdrManager.this.registerSensors();

                            try {
                                Location gpsLocation = (Location)data.getParcelable("gps");
                                // Pairing needs a previous fix, so the first fix of a session is
                                // only stored.
                                if (WalkNaviPdrManager.this.lastGpsLocation != null && gpsLocation != null) {
                                    try {
                                        WalkNaviPdrManager.this.logGpsPair(gpsLocation);
                                    } catch (Exception e) {
                                    }
                                }

                                // A copy is stored, and the arrival time is recorded separately
                                // from the fix time.
                                WalkNaviPdrManager.this.lastGpsLocation = new Location(gpsLocation);
                                WalkNaviPdrManager.this.lastGpsTime = System.currentTimeMillis();
                                // Bundle.getDouble returns 0.0 when "biasprob" is absent.
                                double bias = data.getDouble("biasprob");
                                WalkNaviPdrManager.this.biasProb = bias;
                                if (IndoorJni.loaded) {
                                    IndoorJni.setWalkNaviPdrGps(gpsLocation.getLongitude(), gpsLocation.getLatitude(), gpsLocation.getAccuracy(), gpsLocation.getBearing(), gpsLocation.getSpeed(), gpsLocation.getAltitude(), bias, WalkNaviConfig.getInstance().gpsWeight, System.currentTimeMillis());
                                }

                                MapMatchManager.getInstance().updateLocation(gpsLocation.getLatitude(), gpsLocation.getLongitude());
                                // Sensor collection starts only when it is not already running, a
                                // route is loaded, and the VDR matcher gives a non-negative state
                                // for this fix.
                                if (!SensorDataCollector.getInstance().isCollecting() && WalkNaviPdrManager.this.locationSign != null) {
                                    int matchState = VdrManager2.getInstance().getMatchState(gpsLocation.getLatitude(), gpsLocation.getLongitude(), false);
                                    if (matchState >= 0) {
                                        SensorDataCollector.getInstance().start(WalkNaviPdrManager.this.locationSign, WalkNaviPdrManager.this.linkData, VdrManager2.getInstance().getCenterParam(), matchState);
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                        // The loop ends on the first tick after navigation stops. It keeps
                        // rescheduling every second even while stepReady is false, only skipping
                        // collection.
                        case 4:
                            if (!WalkNaviPdrManager.this.walkNaviStarted) {
                                return;
                            }

                            if (WalkNaviPdrManager.this.stepReady && IndoorJni.loaded) {
                                WalkNaviPdrManager.this.collectPdrResult();
                            }

                            WalkNaviPdrManager.this.handler.sendEmptyMessageDelayed(4, 1000L);
                    }

                }
            };
        }

        if (this.handler != null) {
            try {
                Message message = this.handler.obtainMessage(1);
                message.obj = response;
                message.sendToTarget();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Parses the response a second time and returns [loc_type, lat, lon, lat_mm, lon_mm]. The
     * result is null when the key is absent or any field is missing or malformed.
     */
    public double[] parseMapMatchResult(String response) {
        double[] result = null;

        try {
            JSONObject json = new JSONObject(response);
            if (json.has("walk_navi_mm_result")) {
                JSONObject matchJson = json.getJSONObject("walk_navi_mm_result");
                result = new double[]{matchJson.getInt("loc_type"), matchJson.getDouble("lat"), matchJson.getDouble("lon"), matchJson.getDouble("lat_mm"), matchJson.getDouble("lon_mm")};
            }
        } catch (Exception e) {
        }

        return result;
    }
}
