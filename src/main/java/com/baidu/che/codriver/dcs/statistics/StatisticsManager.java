package com.baidu.che.codriver.dcs.statistics;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.xiaoduos.statistics.data.EventType;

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

    /** An event of a voice skill (id and touch/voice type). Nothing starts the statistics client
     * (DataStatistics, which throws before its init), so it is logged like the other records. */
    public void onEvent(String eventId, EventType type) {
        LogUtil2.d(TAG, "event " + eventId + " " + type);
    }

    /** An event of a voice skill (id, touch/voice type, JSON label), logged. */
    public void onEvent(String eventId, EventType type, String label) {
        LogUtil2.d(TAG, "event " + eventId + " " + type + " " + label);
    }

    /** A directive the voice service received (namespace and name are logged). */
    public void staticsDirectiveEvent(Directive directive) {
        if (directive != null && directive.header != null) {
            LogUtil2.d(TAG, "directive " + directive.header.getNamespace() + "." + directive.header.getName());
        }
    }

    /** The recognition finished (its result JSON). */
    public void staticsAsrFinish(String result) {
        LogUtil2.d(TAG, "asr finish " + result);
    }

    /** The recognised text of a finished recognition. */
    public void staticsAsrFinishContent(String result) {
        LogUtil2.d(TAG, "asr finish content " + result);
    }
}
