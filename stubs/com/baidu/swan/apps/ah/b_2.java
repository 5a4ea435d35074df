// Stand-in for the mini-app runtime's statistics manager (obfuscated name kept as the host calls it): events a mini
// app reports go to the host's statistics (ServiceProvider.provideStatService); a timed event (reportStart .. end)
// carries its duration in ms.
package com.baidu.swan.apps.ah;

import android.os.SystemClock;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.stat.model.EventType;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();
    private final Map<String, Long> started = new HashMap<>();

    private b_2() {
    }

    public static b_2 cfc() {
        return INSTANCE;
    }

    /** One event with its values. */
    public void d(String eventId, int type, Map<String, String> values) {
        ServiceProvider.provideStatService().report(eventId, EventType.of(type), values);
    }

    /** One event with no values. */
    public void report(String eventId, int type) {
        d(eventId, type, new HashMap<String, String>());
    }

    /** One event, with the page's "all buried point" flag. */
    public void n(String eventId, int type, int allBuriedPoint) {
        a(eventId, type, null, allBuriedPoint);
    }

    /** One event with the mini app's attachment and its "all buried point" flag. */
    public void a(String eventId, int type, String attach, int allBuriedPoint) {
        Map<String, String> values = new HashMap<>();
        if (attach != null) {
            values.put("attach", attach);
        }
        values.put("all_buried_point", String.valueOf(allBuriedPoint));
        d(eventId, type, values);
    }

    public synchronized void reportStart(String eventId) {
        started.put(eventId, SystemClock.elapsedRealtime());
    }

    /** The end of a timed event, with its values. An end with no start is reported without a duration. */
    public void e(String eventId, int type, Map<String, String> values) {
        Map<String, String> all = new HashMap<>(values);
        Long start;
        synchronized (this) {
            start = started.remove(eventId);
        }
        if (start != null) {
            all.put("duration", String.valueOf(SystemClock.elapsedRealtime() - start));
        }
        d(eventId, type, all);
    }

    /** The end of a timed event with the mini app's attachment. */
    public void m(String eventId, int type, String attach) {
        Map<String, String> values = new HashMap<>();
        values.put("attach", attach);
        e(eventId, type, values);
    }
}
