package com.baidu.navisdk.comapi.offlinedata;

import com.baidu.navisdk.model.datastruct.OfflineDataInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Which provinces' offline navigation data are on the device (id 0 = the common base data). */
public class BNOfflineDataManager {
    private static volatile BNOfflineDataManager sInstance;

    private final Set<Integer> mDownloaded = new HashSet<>();
    private boolean mNeedReload;
    private boolean mNewProvinceDownload;
    /** download task status by province (OfflineDataInfo.mTaskStatus); no data server is here, so tasks do not advance */
    private final Map<Integer, Integer> mTaskStatus = new HashMap<>();
    private boolean mClickDownloadOnMobile;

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

    /** A province's data and task, or null for one with neither (its data not downloaded, no task). */
    public synchronized OfflineDataInfo getDataInfoByProvinceId(int provinceId) {
        Integer status = mDownloaded.contains(provinceId) ? Integer.valueOf(5) : mTaskStatus.get(provinceId);
        if (status == null) {
            return null;
        }
        OfflineDataInfo info = new OfflineDataInfo();
        info.mTaskStatus = status;
        return info;
    }

    /** Asks for a province's data: its task waits for the data server. */
    public synchronized void startDownloadRequest(int provinceId) {
        setTask(provinceId, 2);
    }

    /** Resumes a province's paused download. */
    public synchronized void downloadProvinceData(int provinceId) {
        setTask(provinceId, 3);
    }

    public synchronized void suspendDownloadProvinceData(int provinceId) {
        setTask(provinceId, 4);
    }

    private void setTask(int provinceId, int status) {
        if (!mDownloaded.contains(provinceId)) {
            mTaskStatus.put(provinceId, status);
        }
    }

    /** The user agreed to download over the mobile network. */
    public synchronized void setIsClickDownloadOnMobile(boolean clicked) {
        mClickDownloadOnMobile = clicked;
    }
}
