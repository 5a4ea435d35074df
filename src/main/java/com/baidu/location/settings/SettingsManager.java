package com.baidu.location.settings;

import com.baidu.location.core.PrefsStore;

/** The location service's switches, kept in its preferences. */
public class SettingsManager {
    static final String KEY_OFFLINE_LOCATION = "offline_location_enabled";

    private static class InstanceHolder {
        private static final SettingsManager INSTANCE = new SettingsManager();
    }

    public static SettingsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** Offline fixes from downloaded grids; on unless set to 0. */
    public boolean isOfflineLocationEnabled() {
        return PrefsStore.getInstance().getInt(KEY_OFFLINE_LOCATION, 1) != 0;
    }
}
