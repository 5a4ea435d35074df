// Stand-in for the mini-app runtime's package database (the anonymised name the code uses). Nothing is ever
// downloaded here (see PmsManager), so it holds no app, package or bundle.
package com.baidu.swan.pms.database;

import com.baidu.swan.pms.model.PMSAppInfo;
import com.baidu.swan.pms.model.PMSBundleInfo;
import com.baidu.swan.pms.model.PMSPackageInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KeyboardFinishListeners {

    private static final KeyboardFinishListeners INSTANCE = new KeyboardFinishListeners();

    private KeyboardFinishListeners() {
    }

    public static KeyboardFinishListeners getInstance() {
        return INSTANCE;
    }

    public Map<String, PMSAppInfo> getAppInfoMap() {
        return new HashMap<>();
    }

    public Map<String, PMSPackageInfo> getPackageInfoMap() {
        return new HashMap<>();
    }

    /** Index of the app's local bundle list; -1 = none. */
    public int getBundleIndex(String appId) {
        return -1;
    }

    public List<PMSBundleInfo> getBundleInfoList(String appId, int index) {
        return Collections.emptyList();
    }
}
