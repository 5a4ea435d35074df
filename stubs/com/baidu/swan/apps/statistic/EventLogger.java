// Stand-in for the mini-app runtime's event logger (the runtime's statistics SDK is not here): an event's
// JSON values go to the host's statistics service under its id.
package com.baidu.swan.apps.statistic;

import com.baidu.iov.aiapp.adapter.ServiceProvider;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EventLogger {
    private EventLogger() {
    }

    public static void onEvent(String id, JSONObject json) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            values.put(key, json.optString(key));
        }
        ServiceProvider.provideStatService().report(id, null, values);
    }
}
