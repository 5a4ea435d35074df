package com.baidu.che.codriver.module.carlife.mtj;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The voice module's statistics hub: events it counts go to the listeners the app adds (VoiceControlPresenter hands
 * them to the app's statistics).
 */
public class DcsStatisticsManager {
    private static final DcsStatisticsManager INSTANCE = new DcsStatisticsManager();

    private final List<DcsStatisticsListener> listeners = new CopyOnWriteArrayList<>();

    public static DcsStatisticsManager getInstance() {
        return INSTANCE;
    }

    public void addDcsStatisticsListener(DcsStatisticsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onEvent(String eventId) {
        for (DcsStatisticsListener listener : listeners) {
            listener.onEvent(eventId);
        }
    }
}
