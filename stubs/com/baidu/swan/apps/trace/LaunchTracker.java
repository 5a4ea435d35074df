// Stand-in for the mini-app runtime's launch trace (the runtime is not here): the time each named launch point
// was reached.
package com.baidu.swan.apps.trace;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LaunchTracker {
    private static final LaunchTracker INSTANCE = new LaunchTracker();
    private final Map<String, Long> mMarks = new LinkedHashMap<>();

    private LaunchTracker() {
    }

    public static LaunchTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void mark(String point) {
        mMarks.put(point, System.currentTimeMillis());
    }
}
