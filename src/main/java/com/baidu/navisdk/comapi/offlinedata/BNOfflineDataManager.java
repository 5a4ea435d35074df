package com.baidu.navisdk.comapi.offlinedata;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.routeplan.RoutePlanParams;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.platform.comapi.JNIInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces' offline navigation data (id 0 = the common base data, then RoutePlanParams.mProvince) and their
 * download and update tasks. Each change is reported to the observers (type 1) on the main thread. No data server is
 * here, so a task does not advance by itself.
 */
public class BNOfflineDataManager extends BNSubject {
    private static volatile BNOfflineDataManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OfflineDataInfo[] mInfos;
    private boolean mNeedReload;
    private boolean mNewProvinceDownload;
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

    /** Builds the province table on the first visit of the data page. */
    public synchronized void initDownloadInfoForfirst() {
        infos();
    }

    private OfflineDataInfo[] infos() {
        if (mInfos == null) {
            Resources res = JarUtils.getResources();
            if (res == null && JNIInitializer.getCachedContext() != null) {
                res = JNIInitializer.getCachedContext().getResources(); // the host's, before the SDK's own is set
            }
            mInfos = new OfflineDataInfo[RoutePlanParams.mProvince.length];
            for (int i = 0; i < mInfos.length; i++) {
                OfflineDataInfo info = new OfflineDataInfo();
                info.mProvinceId = i;
                info.mName = res == null ? String.valueOf(i) : res.getString(RoutePlanParams.mProvince[i]);
                info.mTaskStatus = 1;
                mInfos[i] = info;
            }
        }
        return mInfos;
    }

    /** Whether the data is on the device: done (5), an update offered or running (10-13) or merging (16). */
    private static boolean hasData(OfflineDataInfo info) {
        return info.mTaskStatus == 5 || info.mTaskStatus >= 10;
    }

    public synchronized boolean isProvinceDataDownload(int provinceId) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        return info != null && hasData(info);
    }

    public boolean isCommonDataDownload() {
        return isProvinceDataDownload(0);
    }

    public synchronized void onProvinceDataDownloaded(int provinceId) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        if (info != null && !hasData(info)) {
            info.mTaskStatus = 5;
            info.mDownloadSize = info.mSize;
            mNewProvinceDownload = true;
            mNeedReload = true;
            changed();
        }
    }

    /** Removes a province's data or drops its download task; true when it had data. */
    public synchronized boolean removeProvinceData(int provinceId) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        if (info == null) {
            return false;
        }
        boolean removed = hasData(info);
        info.mTaskStatus = 1;
        info.mDownloadSize = 0;
        info.mIsRequest = false;
        info.mIsNewVer = false;
        mNeedReload |= removed;
        changed();
        return removed;
    }

    /** The common data may go only when no province's data or task is left that needs it. */
    public synchronized boolean isDeleteCommonDataVailid() {
        for (OfflineDataInfo info : infos()) {
            if (info.mProvinceId != 0 && info.mTaskStatus != 1) {
                return false;
            }
        }
        return true;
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

    /** A province's data and task (status 1: neither), or null for an unknown id. */
    public synchronized OfflineDataInfo getDataInfoByProvinceId(int provinceId) {
        OfflineDataInfo[] infos = infos();
        return provinceId >= 0 && provinceId < infos.length ? infos[provinceId] : null;
    }

    /** The provinces whose data is not on the device, with their tasks. */
    public synchronized ArrayList<OfflineDataInfo> getUndowloadList() {
        ArrayList<OfflineDataInfo> list = new ArrayList<>();
        for (OfflineDataInfo info : infos()) {
            if (!hasData(info)) {
                list.add(info);
            }
        }
        return list;
    }

    public synchronized ArrayList<OfflineDataInfo> getDownloadedList() {
        ArrayList<OfflineDataInfo> list = new ArrayList<>();
        for (OfflineDataInfo info : infos()) {
            if (hasData(info)) {
                list.add(info);
            }
        }
        return list;
    }

    /** The ids of the paused downloads. */
    public synchronized List<Integer> getSuspendDownloadDataInfo() {
        List<Integer> ids = new ArrayList<>();
        for (OfflineDataInfo info : infos()) {
            if (info.mTaskStatus == 4) {
                ids.add(info.mProvinceId);
            }
        }
        return ids;
    }

    /** Asks for a province's data: its task waits for the data server. */
    public synchronized void startDownloadRequest(int provinceId) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        if (info != null) {
            info.mIsRequest = true;
        }
        setTask(provinceId, 2, false);
    }

    /** Resumes a province's paused download. */
    public synchronized void downloadProvinceData(int provinceId) {
        setTask(provinceId, 3, false);
    }

    public synchronized void suspendDownloadProvinceData(int provinceId) {
        setTask(provinceId, 4, false);
    }

    /** Starts the update of a province whose data has a newer version. */
    public synchronized void updateProvinceData(int provinceId) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        if (info != null && info.mIsNewVer) {
            setTask(provinceId, 11, true);
        }
    }

    public synchronized void suspendUpdateProvinceData(int provinceId) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        if (info != null && (info.mTaskStatus == 11 || info.mTaskStatus == 12)) {
            setTask(provinceId, 13, true);
        }
    }

    /** Drops a province's update: its data stays, the newer version is offered again. */
    public synchronized void cancelUpdateData(int provinceId) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        if (info != null && info.mTaskStatus >= 11 && info.mTaskStatus <= 13) {
            setTask(provinceId, 10, true);
        }
    }

    public synchronized boolean isNewUpdateData() {
        for (OfflineDataInfo info : infos()) {
            if (info.mIsNewVer) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isNewDataUpdating() {
        for (OfflineDataInfo info : infos()) {
            if (info.mTaskStatus == 11 || info.mTaskStatus == 12) {
                return true;
            }
        }
        return false;
    }

    /** Downloads failed with a bad check sum (status 9) are dropped and asked for again. */
    public synchronized void handleMd5ToRedownload() {
        for (OfflineDataInfo info : infos()) {
            if (info.mTaskStatus == 9) {
                info.mDownloadSize = 0;
                startDownloadRequest(info.mProvinceId);
            }
        }
    }

    private void setTask(int provinceId, int status, boolean withData) {
        OfflineDataInfo info = getDataInfoByProvinceId(provinceId);
        if (info != null && hasData(info) == withData) {
            info.mTaskStatus = status;
            changed();
        }
    }

    private void changed() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyObservers(1, 0, null);
            }
        });
    }

    /** The user agreed to download over the mobile network. */
    public synchronized void setIsClickDownloadOnMobile(boolean clicked) {
        mClickDownloadOnMobile = clicked;
    }
}
