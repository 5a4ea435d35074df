package com.baidu.che.codriver.dcs.statistics;

import com.baidu.carlife.core.LogUtil2;

/**
 * The voice dialog's usage records. Records go to the log only: the statistics service they were
 * reported to is not part of this app.
 */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    /** @param byTimeout the dialog closed by itself after its idle time */
    public void dialogClosed(boolean byTimeout) {
        LogUtil2.d(TAG, "dialogClosed byTimeout=" + byTimeout);
    }

    /** A row of a voice card's list was chosen (by touch or by voice). */
    public void clickListItem() {
        LogUtil2.d(TAG, "clickListItem");
    }
}
