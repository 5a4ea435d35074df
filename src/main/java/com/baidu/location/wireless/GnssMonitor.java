package com.baidu.location.wireless;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.AppContext;
import com.baidu.location.indoor.mapversion.vdr.SensorDataCollector;

import java.util.Locale;

/**
 * The GNSS engine seen through the system: the latest status gives the satellites used in the fix
 * (satelliteCount) and a per-satellite summary "constellation,svid,cn0;..." (gnssDetail); while
 * measurements are started, raw measurements go to SensorDataCollector.
 */
public class GnssMonitor {
    public static int satelliteCount = 0;
    public static String gnssDetail = null;
    private static final GnssMonitor INSTANCE = new GnssMonitor();
    private boolean started;

    private final GnssStatus.Callback statusCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int used = 0;
            StringBuilder detail = new StringBuilder();
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
                detail.append(i == 0 ? "" : ";").append(String.format(Locale.US, "%d,%d,%.1f",
                        status.getConstellationType(i), status.getSvid(i), status.getCn0DbHz(i)));
            }
            satelliteCount = used;
            gnssDetail = detail.toString();
        }
    };

    private final GnssMeasurementsEvent.Callback measurementsCallback = new GnssMeasurementsEvent.Callback() {
        @Override
        public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
            SensorDataCollector.getInstance().onGnssMeasurements(event);
        }
    };

    public static GnssMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void startMeasurements() {
        LocationManager manager = manager();
        if (started || manager == null) {
            return;
        }
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            manager.registerGnssStatusCallback(statusCallback, handler);
            manager.registerGnssMeasurementsCallback(measurementsCallback, handler);
            started = true;
        } catch (SecurityException e) {
            // no location permission: nothing is measured
        }
    }

    public synchronized void stopMeasurements() {
        LocationManager manager = manager();
        if (!started || manager == null) {
            return;
        }
        manager.unregisterGnssStatusCallback(statusCallback);
        manager.unregisterGnssMeasurementsCallback(measurementsCallback);
        started = false;
    }

    private static LocationManager manager() {
        Context context = AppContext.getServiceContext();
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
