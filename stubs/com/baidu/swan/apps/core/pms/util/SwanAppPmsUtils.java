// Stand-in for the mini-app runtime's pre-download bookkeeping: an app or bundle asked for is recorded until its
// download ends, so it is not asked for twice meanwhile. Local work only (kept in memory).
package com.baidu.swan.apps.core.pms.util;

import android.text.TextUtils;

import com.baidu.swan.pms.request.PackageBatchRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SwanAppPmsUtils {

    private static final Set<String> APP_RECORDS = new HashSet<>();
    private static final Set<String> BUNDLE_RECORDS = new HashSet<>();

    private SwanAppPmsUtils() {
    }

    public static boolean isAppIdValid(String appId) {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appId.trim());
    }

    /** The valid ids, each once, in order. */
    public static List<String> extractAppIds(List<String> appIds) {
        Set<String> ids = new LinkedHashSet<>();
        if (appIds != null) {
            for (String id : appIds) {
                if (isAppIdValid(id)) {
                    ids.add(id);
                }
            }
        }
        return new ArrayList<>(ids);
    }

    /** The items whose app is not recorded yet; these are recorded now. */
    public static synchronized List<PackageBatchRequest.PackageItem> filterNeedDownload(
            List<PackageBatchRequest.PackageItem> items) {
        List<PackageBatchRequest.PackageItem> result = new ArrayList<>();
        if (items != null) {
            for (PackageBatchRequest.PackageItem item : items) {
                if (item != null && isAppIdValid(item.getAppId()) && APP_RECORDS.add(item.getAppId())) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Whether the bundle is not recorded yet; it is recorded now. */
    public static synchronized boolean isBundleNeeded(String appId, String bundleName) {
        return BUNDLE_RECORDS.add(appId + "/" + bundleName);
    }

    public static synchronized void removeAppRecord(String appId) {
        APP_RECORDS.remove(appId);
    }

    public static synchronized void markBundleDone(String appId, String bundleName) {
        BUNDLE_RECORDS.remove(appId + "/" + bundleName);
    }
}
