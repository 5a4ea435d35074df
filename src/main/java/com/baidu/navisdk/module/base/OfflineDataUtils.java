package com.baidu.navisdk.module.base;

import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;

/** What the pages ask about the offline navigation data. */
public class OfflineDataUtils {

    /** A route can be planned offline: the common base data is on the device. */
    public static boolean checkRouteOfflineData() {
        return BNOfflineDataManager.getInstance().isCommonDataDownload();
    }
}
