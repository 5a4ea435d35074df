// Stand-in for the mini-app runtime's core version helper (the runtime is not here): the version text, "0"
// when there is none.
package com.baidu.swan.apps.swancore;

import android.text.TextUtils;

public final class SwanCoreUtils {
    private SwanCoreUtils() {
    }

    public static String formatVersion(String version, int frameType) {
        return TextUtils.isEmpty(version) ? "0" : version;
    }
}
