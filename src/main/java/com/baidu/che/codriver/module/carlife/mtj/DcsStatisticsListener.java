package com.baidu.che.codriver.module.carlife.mtj;

import java.util.Map;

/**
 * Receives the voice module's statistics events (an event id, optionally with a label, attributes or a time stamp
 * flag) for the app's statistics.
 */
public interface DcsStatisticsListener {
    void onEvent(String eventId);

    void onEvent(String eventId, boolean hasTimeStamp);

    void onEvent(String eventId, String label);

    void onEvent(String eventId, String label, Map<String, String> accs);
}
