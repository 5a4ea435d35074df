package com.baidu.navisdk.comapi.offlinedata;

import com.baidu.navisdk.comapi.base.BNObserver;

/** Hears the offline data manager: type 1 the list changed, 2 a download event (arg a DownloadArg), 3 an error. */
public interface BNOfflineDataObserver extends BNObserver {

    /** What a download event tells: the province's name, its progress in percent and an update's new counts. */
    class DownloadArg {
        public String mName;
        public int mProgress;
        public int mUpdateRouteCount;
        public int mUpdatePoiCount;
    }
}
