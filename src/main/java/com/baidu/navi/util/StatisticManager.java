package com.baidu.navi.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics: every event the app counts (an id, a label and optional attributes, or a duration) goes
 * through here. Without the statistics service of the device maker, the events are written to the log under the
 * vehicle channel set at start-up.
 */
public final class StatisticManager {

    private static final String TAG = "StatisticManager";

    private static String vehicleChannel = "";
    private static String cuid = "";
    private static final Map<String, Long> STARTS = new HashMap<>();

    private StatisticManager() {
    }

    public static void setVehicleChannel(String channel) {
        vehicleChannel = channel == null ? "" : channel;
    }

    /** Records the device's id for the following events. */
    public static void statisCuid(Context context, String id) {
        cuid = id == null ? "" : id;
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, eventId);
    }

    public static void onEvent(String eventId, String label) {
        record(eventId, label, null);
    }

    public static void onEvent(String eventId, String label, Map<String, String> attributes) {
        record(eventId, label, attributes);
    }

    /** An event whose attributes include the time it happened (hasTimeStamp). */
    public static void onEvent(String eventId, boolean hasTimeStamp) {
        Map<String, String> attributes = null;
        if (hasTimeStamp) {
            attributes = new HashMap<>();
            attributes.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        record(eventId, eventId, attributes);
    }

    /** An event with the time it happened and whether voice wake-up triggered it. */
    public static void onEvent(String eventId, String label, boolean hasTimeStamp, boolean isWakeUp) {
        Map<String, String> attributes = new HashMap<>();
        if (hasTimeStamp) {
            attributes.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        attributes.put("wakeup", isWakeUp ? "1" : "0");
        record(eventId, label, attributes);
    }

    /** An event whose label is a value under the given key (e.g. the name of a video). */
    public static void onEventFromKey(String eventId, String value, String key) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(key, value);
        record(eventId, eventId, attributes);
    }

    public static void onV2xEvent(String eventId, String pageType) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("page", String.valueOf(pageType));
        record(eventId, eventId, attributes);
    }

    public static void onEventDuration(Context context, String eventId, String label, long durationMillis) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("duration", String.valueOf(durationMillis));
        record(eventId, label, attributes);
    }

    public static void onEventDuration(Context context, String eventId, String label, int durationMillis) {
        onEventDuration(context, eventId, label, (long) durationMillis);
    }

    public static void onEventDuration(String eventId, String label, long durationMillis, Map<String, String> attributes) {
        Map<String, String> all = new HashMap<>(attributes);
        all.put("duration", String.valueOf(durationMillis));
        record(eventId, label, all);
    }

    /** Starts timing an event; onEventEnd records it with the time since. */
    public static void onEventStart(Context context, String eventId, String label) {
        synchronized (STARTS) {
            STARTS.put(eventId + "#" + label, SystemClock.elapsedRealtime());
        }
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        Long start;
        synchronized (STARTS) {
            start = STARTS.remove(eventId + "#" + label);
        }
        if (start != null) {
            onEventDuration(context, eventId, label, SystemClock.elapsedRealtime() - start);
        }
    }

    private static void record(String eventId, String label, Map<String, String> attributes) {
        Log.d(TAG, "event " + eventId + " [" + label + "] channel=" + vehicleChannel
                + (cuid.isEmpty() ? "" : " cuid=" + cuid) + (attributes == null ? "" : " " + attributes));
    }
}
