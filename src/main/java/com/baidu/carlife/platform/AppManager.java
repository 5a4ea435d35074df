package com.baidu.carlife.platform;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's connections to the music apps on the phone (each app is bound over the
 * platform socket). No app connects here: the set of connected packages stays empty, and a disconnect
 * only drops the package from it.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Set<String> connected = ConcurrentHashMap.newKeySet();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void disconnectApp(String packageName) {
        if (packageName != null) {
            connected.remove(packageName);
        }
    }
}
