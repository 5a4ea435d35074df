package com.baidu.platform.comjni.base.logstatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the map engine's native log statistics (not available here): records are kept in
 * memory and saving drops them; nothing is sent anywhere.
 */
public class NALogStatistics {
    private final List<String> records = new ArrayList<>();

    public boolean addLog(int runningTime, int opType, String netType, String act, String eventLabel) {
        records.add(runningTime + "|" + opType + "|" + netType + "|" + act + "|" + eventLabel);
        return true;
    }

    public boolean saveLog() {
        records.clear();
        return true;
    }

    public void dispose() {
        records.clear();
    }
}
