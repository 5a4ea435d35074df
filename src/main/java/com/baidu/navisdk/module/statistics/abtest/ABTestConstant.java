/*
 * Groups constants for A/B test statistics: numeric event IDs, plus string keys for common
 * statistics fields and for Bundle entries.
 */
package com.baidu.navisdk.module.statistics.abtest;

public interface ABTestConstant {
    interface EventID {
        /** VDR ID 定义为 1 */
        int VDR = 1;
        /** 未来行程 ID 定义为 2 */
        int FUTURE_TRIP = 2;
    }

    interface CommonStatistics {
        String EVENT_ID = "event_id";
        String PLAN = "plan";
        String TM = "tm";
        String REAL_TIME_ANALYZE = "real_time_analyze";
    }

    /**
     * Keys for Bundle entries; the plan key uses the same string as the common plan field.
     */
    interface BundleKey {
        String KEY_STATISTIC_TYPE = "statisticType";
        String KEY_STATISTIC_SWITCH = "statisticSwitch";
        String KEY_REAL_TIME_ANALYZE = "realTimeAnalyze";
        String KEY_PLAN = "plan";
    }
}
