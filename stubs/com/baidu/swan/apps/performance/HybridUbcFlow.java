// Stand-in for the mini-app runtime's statistics flow (the runtime is not here): the named points in time,
// values and texts of one flow (startup, a page route, ...); each submit hands them to the host's statistics service.
package com.baidu.swan.apps.performance;

import com.baidu.iov.aiapp.adapter.ServiceProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HybridUbcFlow {
    /** Which submissions a flow makes: all, native part only, route or route with native part. */
    public enum SubmitStrategy {
        ALL, NA_ONLY, ROUTE, ROUTE_NA
    }

    private final String mId;
    private final List<UbcFlowEvent> mEvents = new ArrayList<>();
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private final Map<String, String> mStrings = new LinkedHashMap<>();
    private SubmitStrategy mStrategy = SubmitStrategy.ALL;

    public HybridUbcFlow(String id) {
        mId = id;
    }

    public synchronized HybridUbcFlow addEvent(UbcFlowEvent event) {
        mEvents.add(event);
        return this;
    }

    public synchronized HybridUbcFlow putParam(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public synchronized HybridUbcFlow putString(String key, String value) {
        mStrings.put(key, value);
        return this;
    }

    /** A text put with putString, else a value put with putParam as text; null if neither. */
    public synchronized String getParam(String key) {
        Object value = mStrings.containsKey(key) ? mStrings.get(key) : mParams.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public void setSubmitStrategy(SubmitStrategy strategy) {
        mStrategy = strategy;
    }

    /** Takes the other flow's points, values and texts in. */
    public synchronized void mergeFrom(HybridUbcFlow other) {
        synchronized (other) {
            mEvents.addAll(other.mEvents);
            mParams.putAll(other.mParams);
            mStrings.putAll(other.mStrings);
        }
    }

    public void submit() {
        report("");
    }

    public void submitNa() {
        if (mStrategy != SubmitStrategy.ROUTE) {
            report("_na");
        }
    }

    public void submitFirstScreen() {
        if (mStrategy != SubmitStrategy.NA_ONLY) {
            report("_first_screen");
        }
    }

    public void submitStats() {
        report("_stats");
    }

    public void submitFailure() {
        report("_failure");
    }

    private synchronized void report(String kind) {
        Map<String, String> values = new LinkedHashMap<>(mStrings);
        for (Map.Entry<String, Object> e : mParams.entrySet()) {
            values.put(e.getKey(), String.valueOf(e.getValue()));
        }
        for (UbcFlowEvent event : mEvents) {
            values.put(event.id, String.valueOf(event.time));
        }
        ServiceProvider.provideStatService().report(mId + kind, null, values);
    }
}
