// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): the statistics
// sender; no statistics server is here, so an event is only logged.
package com.baidu.poly.statistics;

import android.util.Log;

public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void event(StatisticsData data) {
        Log.d("PolyStatistics", "event " + data.id);
    }
}
