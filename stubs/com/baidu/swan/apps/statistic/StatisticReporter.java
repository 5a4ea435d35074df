// Stand-in for the mini-app runtime's statistics reporter (the runtime's statistics SDK is not here): an event goes to
// the host's statistics service under its id, with its source, type and extra values.
package com.baidu.swan.apps.statistic;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.swan.apps.statistic.event.StatisticEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatisticReporter {
    private StatisticReporter() {
    }

    public static void onEvent(String id, StatisticEvent event) {
        Map<String, String> values = new LinkedHashMap<>(event.ext);
        values.put("from", event.mFrom);
        values.put("type", event.mType);
        ServiceProvider.provideStatService().report(id, null, values);
    }
}
