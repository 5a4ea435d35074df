// Stand-in for the speech SDK's statistics reporter (the maker's speech engine, not served): reports go nowhere.
package com.baidu.speech.asr;

import java.util.Map;

public class StatisticManager {
    private static final StatisticManager INSTANCE = new StatisticManager();

    public static StatisticManager getInstance() {
        return INSTANCE;
    }

    public void sendStatisticEvent(String id, Map<String, String> attrs) {
    }
}
