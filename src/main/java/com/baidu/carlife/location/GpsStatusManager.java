package com.baidu.carlife.location;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNExtGPSLocationManager;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

/**
 * The car's GPS as the phone's location source: the fixes the head unit sends (CarSensorHandler)
 * go to the navigation's external GPS ({@link BNExtGPSLocationManager}), and its status says whether
 * that source is on and gives fixes, which the navigation consumers check when they re-register.
 */
public class GpsStatusManager {
    private static final GpsStatusManager INSTANCE = new GpsStatusManager();

    /** One fix as the car reports it: degrees ×1e6, speed in 0.01 m/s, heading and height ×10. */
    public static class GpsServiceHelper {
        public int latitude;
        public int longitude;
        public int speed;
        public int heading;
        public int height;
        public float accuracy;
        public int satellitesNum;
        public long timeStamp;

        @Override
        public String toString() {
            return "lat=" + latitude + " lon=" + longitude + " speed=" + speed + " heading=" + heading
                    + " height=" + height + " accuracy=" + accuracy + " sats=" + satellitesNum;
        }
    }

    private volatile boolean carGpsUsed;
    private volatile boolean gpsEnabled;
    /** The last report of whether the car's GPS gives fixes (kept while it is switched off). */
    private volatile boolean gpsOkay;

    public static GpsStatusManager getInstance() {
        return INSTANCE;
    }

    /** Hands a car fix to the external GPS source. */
    public static void setLocation(GpsServiceHelper fix) {
        LocData data = new LocData();
        data.latitude = fix.latitude / 1E6;
        data.longitude = fix.longitude / 1E6;
        data.speed = fix.speed / 100f;
        data.direction = fix.heading / 10f;
        data.altitude = fix.height / 10.0;
        data.accuracy = fix.accuracy;
        data.satellitesNum = fix.satellitesNum;
        data.time = fix.timeStamp;
        data.locType = BNSysLocationManager.LOC_TYPE_GPS;
        BNExtGPSLocationManager.getInstance().notifyLocationChanged(data);
    }

    /** Whether the car's GPS is the source in use (a car fix has been applied). */
    public void setCarGpsUsed(boolean used) {
        carGpsUsed = used;
    }

    /** Switches the external GPS on (the recorded track replays as car fixes). */
    public void setGpsEnabled(boolean enabled) {
        gpsEnabled = enabled;
        BNExtGPSLocationManager.getInstance().notifyGpsStatusChanged(carGpsUsed || gpsEnabled, gpsOkay);
    }

    /** Reports to the navigation whether the car's GPS gives fixes now. */
    public void updateGpsStatus(boolean available) {
        gpsOkay = available;
        BNExtGPSLocationManager.getInstance().notifyGpsStatusChanged(carGpsUsed || gpsEnabled, available);
    }

    /** Whether the car's GPS is the source in use. */
    public boolean isActive() {
        return carGpsUsed;
    }

    public boolean isGpsEnabled() {
        return BNExtGPSLocationManager.getInstance().isGpsEnabled();
    }

    public boolean isGpsAvailable() {
        return BNExtGPSLocationManager.getInstance().isGpsAvailable();
    }
}
