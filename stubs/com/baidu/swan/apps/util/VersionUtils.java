// Stand-in for the mini-app runtime's core-version check (the runtime and its core are not here): no core version
// is present, so no minimum version is met.
package com.baidu.swan.apps.util;

public final class VersionUtils {
    private VersionUtils() {
    }

    public static boolean isVersionSupported(String minVersion) {
        return false;
    }
}
