// Stand-in for the mini-app runtime's statistics event (the runtime is not here): where it comes from, its type and
// its extra values.
package com.baidu.swan.apps.statistic.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisticEvent {
    public String mFrom;
    public String mType;
    public final Map<String, String> ext = new LinkedHashMap<>();

    public void addExt(String key, String value) {
        ext.put(key, value);
    }
}
