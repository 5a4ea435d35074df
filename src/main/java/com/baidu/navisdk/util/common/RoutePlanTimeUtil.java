package com.baidu.navisdk.util.common;

import android.support.v4.util.Pair;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;

import java.util.Calendar;

/**
 * The departure time the next route plan is for (a future trip), and the time window around it. The
 * window goes to the engine, which then gives the route's time for each departure in it.
 */
public class RoutePlanTimeUtil {
    private static final RoutePlanTimeUtil INSTANCE = new RoutePlanTimeUtil();

    private RoutePlanTime mRoutePlanTime;
    private Pair<RoutePlanTime, RoutePlanTime> mTimeWindow;

    public static RoutePlanTimeUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void setRoutePlanTime(RoutePlanTime time) {
        setRoutePlanTime(time, null);
    }

    public synchronized void setRoutePlanTime(RoutePlanTime time, Pair<RoutePlanTime, RoutePlanTime> window) {
        mRoutePlanTime = time;
        mTimeWindow = window;
        boolean valid = window != null && window.first != null && window.second != null
                && window.first.valid && window.second.valid;
        JNIGuidanceControl.getInstance().setFutureTripTime(valid ? seconds(window.first) : 0,
                valid ? seconds(window.second) : 0);
    }

    /** The hour of day now (0-23), where a departure-time picker starts. */
    public int getCurrerntHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public int getCurrerntMinite() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    private static long seconds(RoutePlanTime t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.year, t.month - 1, t.day, t.hour, t.minute, 0);
        return c.getTimeInMillis() / 1000;
    }
}
