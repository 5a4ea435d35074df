package com.baidu.navisdk.util.statistic;

import java.util.HashMap;
import java.util.Map;

/** Timing samples of the user-test performance statistics (PerformStatItem.sUserTest), by page type. */
public class PerformStatisticsController {
    private static final Map<Integer, Long> sStartTimes = new HashMap<>();

    /** A page of this type starts a new measurement: its earlier sample is dropped. */
    public static synchronized void clearByType(int type) {
        sStartTimes.remove(type);
    }
}
