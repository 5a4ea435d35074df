package com.baidu.navisdk.comapi.offlinedata;

import java.util.HashSet;
import java.util.Set;

/** Which provinces' offline navigation data are on the device (id 0 = the common base data). */
public class BNOfflineDataManager {
    private static volatile BNOfflineDataManager sInstance;

    private final Set<Integer> mDownloaded = new HashSet<>();
    private boolean mNeedReload;
    private boolean mNewProvinceDownload;

    public static BNOfflineDataManager getInstance() {
        if (sInstance == null) {
            synchronized (BNOfflineDataManager.class) {
                if (sInstance == null) {
                    sInstance = new BNOfflineDataManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized boolean isProvinceDataDownload(int provinceId) {
        return mDownloaded.contains(provinceId);
    }

    public synchronized boolean isCommonDataDownload() {
        return mDownloaded.contains(0);
    }

    public synchronized void onProvinceDataDownloaded(int provinceId) {
        if (mDownloaded.add(provinceId)) {
            mNewProvinceDownload = true;
            mNeedReload = true;
        }
    }

    public synchronized boolean removeProvinceData(int provinceId) {
        boolean removed = mDownloaded.remove(provinceId);
        mNeedReload |= removed;
        return removed;
    }

    /** Whether the engine must reload its data; reading clears the flag. */
    public synchronized boolean getNeedReload() {
        boolean r = mNeedReload;
        mNeedReload = false;
        return r;
    }

    /** Whether a province was added since the last call; reading clears the flag. */
    public synchronized boolean isNewProvinceDownload() {
        boolean r = mNewProvinceDownload;
        mNewProvinceDownload = false;
        return r;
    }
}
