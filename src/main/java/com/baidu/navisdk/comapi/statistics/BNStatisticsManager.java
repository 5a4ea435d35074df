package com.baidu.navisdk.comapi.statistics;

import android.content.Context;

import com.baidu.navi.util.StatisticManager;

/** The navigation SDK's usage events; they go to the app's statistics (StatisticManager). */
public class BNStatisticsManager {
    private static final BNStatisticsManager INSTANCE = new BNStatisticsManager();

    public static BNStatisticsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId, String label) {
        StatisticManager.onEvent(eventId, label);
    }

    /** At exit: StatisticManager writes each event as it comes, so nothing is left to hand over. */
    public void exit() {
    }
}
