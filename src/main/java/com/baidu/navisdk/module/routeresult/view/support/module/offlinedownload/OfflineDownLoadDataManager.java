/*
 * Holds the offline-package data for the route result page and turns download commands into calls
 * on two back ends. initOfflineData saves the per-route city lists and the map callback, then
 * builds everything on a child thread. The build first merges the cities into one map keyed by
 * name, then has the callback build the totals, fills each province's state from
 * BNOfflineDataManager, and finally splits the totals into one entry per route.
 * getOfflineSingleRouteInfo refreshes one route before returning it. Start, pause and resume send
 * city items to the callback and province items to BNOfflineDataManager.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultTreadUtils;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.network.NetworkCallback;
import com.baidu.navisdk.network.NetworkType;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 导航
 * 作用：主要负责离线包下载的数据管理
 */
public class OfflineDownLoadDataManager {
    private static final String TAG = "OfflineDownLoadDataManager";

    private BNOfflineDataManager mNavOfflineDataManager;//数据管理模块
    /**
     * Builds the totals, refreshes city info and handles every city-level download command; all
     * public command methods do nothing for cities while it is null.
     */
    private IMapOfflineDataCallback mMapOfflineDataCallback;//地图回调
    /**
     * Cities passed by each route, keyed by route index; element 0 of a list is the route's start
     * city and the last element is its end city.
     */
    private SparseArray<ArrayList<CarPassCityInfo>> mApproachCityArray;//路径信息
    /**
     * Null until the background build has run, and set back to null by reset; both later build
     * steps return early while it is null.
     */
    private OfflineTotalInfo mOfflineTotalInfo;
    /**
     * Volatile because the background build writes it and callers on other threads read it.
     */
    private volatile boolean isDataReady = false;
    private ArrayList<Integer> mTotalProvinceIdList = new ArrayList<>();//全国省/市Id集合
    /**
     * Position i holds the data for the route stored under key i, because empty routes also get a
     * placeholder entry.
     */
    private ArrayList<OfflineSingleRouteInfo> mOfflineSingleRouteInfoList = new ArrayList<>();//多路线，离线数据信息集合

    public void initOfflineData(SparseArray<ArrayList<CarPassCityInfo>> approachCityArray,
                                IMapOfflineDataCallback mapOfflineDataCallback,
                                @Nullable final OfflineDataInitListener listener) {
        mApproachCityArray = approachCityArray;
        mMapOfflineDataCallback = mapOfflineDataCallback;
        mNavOfflineDataManager = BNOfflineDataManager.getInstance();
        // The build runs off the calling thread, so this method returns before any data exists,
        // and the listener is called on that child thread.
        RouteResultTreadUtils.postToChildTread("OfflineDownLoadDataManager-initABTestStatData", new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "initABTestStatData --> start init offline data!!!");
                }
                // The order matters: the city map feeds createOfflineInfo, and the two steps after
                // it return early if that step left mOfflineTotalInfo null.
                updateTotalProvinceIdList();
                final HashMap<String, CarPassCityInfo> approachCityMap = createApproachCityMap();
                createOfflineInfo(approachCityMap);
                updateTotalOfflineProvinceInfo();
                createOfflineSingleRouteInfoList();
                // isDataReady is set before the listener fires, so isDataReady() returns
                // true inside onDataInitComplete.
                OfflineDownLoadDataManager.this.isDataReady = true;
                if (listener != null) {
                    listener.onDataInitComplete();
                }
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "initABTestStatData --> end init offline data!!!"
                            + " cost time is " + (System.currentTimeMillis() - startTime) + "ms");
                    LogUtil.e(TAG, "initABTestStatData --> mOfflineTotalInfo = " + mOfflineTotalInfo);
                }
            }
        });
    }

    /**
     * 更新多路线离线下载信息
     */
    private void updateOfflineSingleRouteInfo(int routeIndex) {
        if (mOfflineSingleRouteInfoList == null) {
            return;
        }
        // For a list of 3 routes, only indexes 0 to 2 pass; anything else returns without any
        // refresh.
        if (routeIndex < 0 || routeIndex > mOfflineSingleRouteInfoList.size() - 1) {
            return;
        }
        OfflineSingleRouteInfo offlineSingleRouteInfo = mOfflineSingleRouteInfoList.get(routeIndex);
        if (offlineSingleRouteInfo == null) {
            return;
        }
        // City data is refreshed through the map callback, while province data is read again from
        // BNOfflineDataManager, so each call shows the current download progress.
        updateOfflineCityInfo(offlineSingleRouteInfo.getCityInfoList());
        updateOfflineProvinceInfo(offlineSingleRouteInfo.getProvinceInfoList());
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateOfflineSingleRouteInfo --> "
                    + "offlineSingleRouteInfo = " + offlineSingleRouteInfo);
        }
        return;
    }

    /**
     * Gives the route's city entries to the callback to update; empty or null lists are skipped.
     */
    private void updateOfflineCityInfo(ArrayList<OfflineCityInfo> offlineCityInfoList) {
        if (offlineCityInfoList == null || offlineCityInfoList.isEmpty()) {
            return;
        }
        mMapOfflineDataCallback.updateOfflineCityInfoList(offlineCityInfoList);
    }

    /**
     * Copies the current task state, total size, name and downloaded size into each province
     * entry; provinces that BNOfflineDataManager does not know about keep their old values.
     */
    private void updateOfflineProvinceInfo(ArrayList<OfflineProvinceInfo> offlineProvinceInfoList) {
        if (offlineProvinceInfoList == null || offlineProvinceInfoList.isEmpty()) {
            return;
        }
        for (OfflineProvinceInfo provinceInfo : offlineProvinceInfoList) {
            if (provinceInfo == null) {
                continue;
            }
            OfflineDataInfo offlineDataInfo
                    = mNavOfflineDataManager.getDataInfoByProvinceId(provinceInfo.getProvinceId());
            if (offlineDataInfo == null) {
                continue;
            }
            // The raw task status is mapped to one of the four page states by getDownloadStatus.
            provinceInfo.setDownloadState(getDownloadStatus(offlineDataInfo.mTaskStatus));
            provinceInfo.setTotalOfflineSize(offlineDataInfo.mSize);
            provinceInfo.setProvinceName(offlineDataInfo.mName);
            provinceInfo.setDownloadedOfflineSize(offlineDataInfo.mDownloadSize);
        }
    }

    /**
     * 根据路线索引，获得多路线离线下载信息
     */
    @Nullable
    public synchronized OfflineSingleRouteInfo getOfflineSingleRouteInfo(int routeIndex) {
        if (mOfflineSingleRouteInfoList == null) {
            return null;
        }
        if (routeIndex < 0 || routeIndex > mOfflineSingleRouteInfoList.size() - 1) {
            return null;
        }
        updateOfflineSingleRouteInfo(routeIndex);
        return mOfflineSingleRouteInfoList.get(routeIndex);
    }

    /**
     * 转化CarPassCityInfo，方便查询
     */
    private HashMap<String, CarPassCityInfo> createApproachCityMap() {
        // Returns null rather than an empty map when there are no routes, and createOfflineInfo
        // passes that null on to the callback.
        if (mApproachCityArray == null || mApproachCityArray.size() <= 0) {
            return null;
        }
        HashMap<String, CarPassCityInfo> carPassCityInfoMap = new HashMap<String, CarPassCityInfo>();
        for (int i = 0; i < mApproachCityArray.size(); i++) {
            // SparseArray.get looks up key i, so routes are expected under keys 0 to size-1; a
            // missing key yields null and the route is skipped.
            ArrayList<CarPassCityInfo> carPassCityInfoList = mApproachCityArray.get(i);
            if (carPassCityInfoList == null || carPassCityInfoList.size() <= 0) {
                continue;
            }
            for (CarPassCityInfo cityInfo : carPassCityInfoList) {
                // The first route that names a city wins: routes [A,B] and [A,C] give the map {A
                // from route 0, B, C}.
                if (cityInfo == null || TextUtils.isEmpty(cityInfo.mCityName) || carPassCityInfoMap.containsKey(cityInfo.mCityName)) {
                    continue;
                }
                carPassCityInfoMap.put(cityInfo.mCityName, cityInfo);
            }
        }
        return carPassCityInfoMap;
    }

    /**
     * 创建离线包信息
     */
    private void createOfflineInfo(HashMap<String, CarPassCityInfo> apprCityMap) {
        // Without a callback, mOfflineTotalInfo stays null, and the rest of the build does
        // nothing.
        if (mMapOfflineDataCallback != null) {
            mOfflineTotalInfo = mMapOfflineDataCallback.createOfflineTotalInfo(apprCityMap);
        }
    }

    /**
     * 更新离线包下载相关数据
     */
    private void updateTotalOfflineProvinceInfo() {
        if (mOfflineTotalInfo == null || mNavOfflineDataManager == null) {
            return;
        }
        // Goes over every province in the totals, not just those on one route, so the state is
        // filled in once before any route is read.
        for (OfflineProvinceInfo offlineProvinceInfo : mOfflineTotalInfo.getProvinceInfoMap().values()) {
            if (offlineProvinceInfo == null) {
                continue;
            }
            OfflineDataInfo offlineDataInfo
                    = mNavOfflineDataManager.getDataInfoByProvinceId(offlineProvinceInfo.getProvinceId());
            if (offlineDataInfo == null) {
                continue;
            }
            offlineProvinceInfo.setDownloadState(getDownloadStatus(offlineDataInfo.mTaskStatus));
            offlineProvinceInfo.setTotalOfflineSize(offlineDataInfo.mSize);
            offlineProvinceInfo.setProvinceName(offlineDataInfo.mName);
            offlineProvinceInfo.setDownloadedOfflineSize(offlineDataInfo.mDownloadSize);
        }
    }

    /**
     * 创建多路线离线包数据
     */
    private synchronized void createOfflineSingleRouteInfoList() {
        if (mOfflineTotalInfo == null) {
            return;
        }
        if (mApproachCityArray == null || mApproachCityArray.size() == 0) {
            return;
        }
        if (mOfflineSingleRouteInfoList != null) {
            // The list is cleared and refilled, so a second build replaces the entries and does
            // not append to them.
            mOfflineSingleRouteInfoList.clear();
        } else {
            mOfflineSingleRouteInfoList = new ArrayList<>();
        }
        for (int i = 0; i < mApproachCityArray.size(); i++) {
            ArrayList<CarPassCityInfo> carPassCityInfoList = mApproachCityArray.get(i);
            if (carPassCityInfoList == null || carPassCityInfoList.isEmpty()) {
                // An empty placeholder keeps route indexes lined up with list positions; for
                // routes [A,B], [], [C], the list has three entries and entry 1 is blank.
                mOfflineSingleRouteInfoList.add(new OfflineSingleRouteInfo());
                continue;
            }
            OfflineSingleRouteInfo offlineSingleRouteInfo = new OfflineSingleRouteInfo();
            // The totals pick out this route's cities and provinces, so routes that share a city
            // or province both list it.
            offlineSingleRouteInfo
                    .setCityInfoList(mOfflineTotalInfo.getOfflineCityList(carPassCityInfoList));
            offlineSingleRouteInfo
                    .setProvinceInfoList(mOfflineTotalInfo.getOfflineProvinceList(carPassCityInfoList));
            mOfflineSingleRouteInfoList.add(offlineSingleRouteInfo);
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "createOfflineSingleRouteInfoList --> "
                    + "mOfflineSingleRouteInfoList = " + mOfflineSingleRouteInfoList);
        }
    }

    /**
     * Lets other parts of the module reach the same callback this manager forwards to.
     */
    public IMapOfflineDataCallback getMapOfflineDataCallback() {
        return mMapOfflineDataCallback;
    }

    public BNOfflineDataManager getNavOfflineDataManager() {
        return mNavOfflineDataManager;
    }

    /**
     * 根据路线Id获得途径城市集合
     *
     * @param routeId 路径Id
     */
    public ArrayList<CarPassCityInfo> getPassCityList(int routeId) {
        // An out-of-range id gives a new empty list, but an id in range whose key has no entry
        // still returns null from SparseArray.get.
        if (mApproachCityArray == null || mApproachCityArray.size() == 0
                || routeId < 0 || routeId >= mApproachCityArray.size()) {
            return new ArrayList<>(0);
        }
        return mApproachCityArray.get(routeId);
    }

    /**
     * 获取起始市名
     */
    public String getStartCityName() {
        // Uses route 0 only; for the cities [A,B,C] it returns A, and it can return null when that
        // entry has no name.
        if (mApproachCityArray == null || mApproachCityArray.size() == 0
                || mApproachCityArray.get(0) == null || mApproachCityArray.get(0).isEmpty()) {
            return "";
        }
        CarPassCityInfo startCityInfo = mApproachCityArray.get(0).get(0);
        if (startCityInfo == null) {
            return "";
        }
        return startCityInfo.mCityName;
    }

    /**
     * 获取终点市名
     */
    public String getEndCityName() {
        // Also uses route 0 only; for [A,B,C] it returns C, the last element.
        if (mApproachCityArray == null || mApproachCityArray.size() == 0
                || mApproachCityArray.get(0) == null || mApproachCityArray.get(0).isEmpty()) {
            return "";
        }
        CarPassCityInfo endCityInfo
                = mApproachCityArray.get(0).get(mApproachCityArray.get(0).size() - 1);
        if (endCityInfo == null) {
            return "";
        }
        return endCityInfo.mCityName;
    }

    /**
     * 确定：继续进行非WIFI下载
     */
    public void conformDialog(@NetworkType int netType) {
        // Forwards the user's confirmation with the network type; nothing happens before
        // initOfflineData has supplied a callback.
        if (mMapOfflineDataCallback == null) {
            return;
        }
        mMapOfflineDataCallback.conformDialog(netType);
    }

    /**
     * 取消：暂停当前进行非wifi下载
     */
    public void cancelDialoag(@NetworkType int netType) {
        // Forwards the user's cancel choice with the network type to the callback; nothing happens
        // while there is no callback.
        if (mMapOfflineDataCallback == null) {
            return;
        }
        mMapOfflineDataCallback.cancelDialoag(netType);
    }

    /**
     * 开启非WIFI下载
     */
    public void setEnableNonWifiDownload(boolean netType) {
        // The boolean is passed straight on to the callback despite its name.
        if (mMapOfflineDataCallback == null) {
            return;
        }
        mMapOfflineDataCallback.setEnableNonWifiDownload(netType);
    }

    /**
     * 数据是否初始化完成
     */
    public boolean isDataReady() {
        return isDataReady;
    }

    /**
     * 请求网络状态
     */
    public void requestNetworkState(NetworkCallback iNetworkCallback) {
        // The callback answers through iNetworkCallback; without a callback, the request is
        // dropped and iNetworkCallback is never called.
        if (mMapOfflineDataCallback != null) {
            mMapOfflineDataCallback.requestNetworkState(iNetworkCallback);
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(ArrayList<Object> notStartList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startDownload --> notStartList = " + notStartList);
        }
        if (notStartList == null || notStartList.isEmpty()) {
            return;
        }
        for (Object offlineInfo : notStartList) {
            if (offlineInfo instanceof OfflineCityInfo) {
                if (mMapOfflineDataCallback == null) {
                    continue;
                }
                mMapOfflineDataCallback.startDownload(((OfflineCityInfo) offlineInfo).getCityId());
            } else if (offlineInfo instanceof OfflineProvinceInfo) {
                if (mNavOfflineDataManager == null) {
                    continue;
                }
                mNavOfflineDataManager.startDownloadRequest(((OfflineProvinceInfo) offlineInfo).getProvinceId());
            }
        }
    }

    /**
     * 暂停下载
     */
    public void pauseDownload(ArrayList<Object> downloadingList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "pauseDownload --> downloadingList = " + downloadingList);
        }
        if (downloadingList == null || downloadingList.isEmpty()) {
            return;
        }
        for (Object offlineInfo : downloadingList) {
            if (offlineInfo instanceof OfflineCityInfo) {
                if (mMapOfflineDataCallback == null) {
                    continue;
                }
                mMapOfflineDataCallback.pauseDownload(((OfflineCityInfo) offlineInfo).getCityId());
            } else if (offlineInfo instanceof OfflineProvinceInfo) {
                if (mNavOfflineDataManager == null) {
                    continue;
                }
                mNavOfflineDataManager.suspendDownloadProvinceData(((OfflineProvinceInfo) offlineInfo).getProvinceId());
            }

        }
    }

    /**
     * 恢复下载
     */
    public void resumeDownload(ArrayList<Object> pauseList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resumeDownload --> pauseList = " + pauseList);
        }
        if (pauseList == null || pauseList.isEmpty()) {
            return;
        }
        for (Object offlineInfo : pauseList) {
            if (offlineInfo instanceof OfflineCityInfo) {
                if (mMapOfflineDataCallback == null) {
                    continue;
                }
                mMapOfflineDataCallback.resumeDownload(((OfflineCityInfo) offlineInfo).getCityId());
            } else if (offlineInfo instanceof OfflineProvinceInfo) {
                if (mNavOfflineDataManager == null) {
                    continue;
                }
                mNavOfflineDataManager.downloadProvinceData(((OfflineProvinceInfo) offlineInfo).getProvinceId());
            }
        }
    }

    /**
     * Single-type form of the city branch of startDownload: the whole list is skipped when the
     * callback is null, and null items are skipped.
     */
    private void startDownloadCity(ArrayList<OfflineCityInfo> cityList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startDownloadCity --> cityList = " + cityList);
        }
        if (cityList == null || cityList.isEmpty() || mMapOfflineDataCallback == null) {
            return;
        }
        for (OfflineCityInfo offlineCityInfo : cityList) {
            if (offlineCityInfo == null) {
                continue;
            }
            mMapOfflineDataCallback.startDownload(offlineCityInfo.getCityId());
        }
    }

    /**
     * Pauses each non-null city through the callback; nothing happens for an empty list or a
     * missing callback.
     */
    private void pauseDownloadCity(ArrayList<OfflineCityInfo> cityList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "pauseDownloadCity --> cityList = " + cityList);
        }
        if (cityList == null || cityList.isEmpty() || mMapOfflineDataCallback == null) {
            return;
        }
        for (OfflineCityInfo offlineCityInfo : cityList) {
            if (offlineCityInfo == null) {
                continue;
            }
            mMapOfflineDataCallback.pauseDownload(offlineCityInfo.getCityId());
        }
    }

    /**
     * Resumes each non-null city through the callback, with the same guards as the other city
     * helpers.
     */
    private void resumeDownloadCity(ArrayList<OfflineCityInfo> cityList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resumeDownloadCity --> cityList = " + cityList);
        }
        if (cityList == null || cityList.isEmpty() || mMapOfflineDataCallback == null) {
            return;
        }
        for (OfflineCityInfo offlineCityInfo : cityList) {
            if (offlineCityInfo == null) {
                continue;
            }
            mMapOfflineDataCallback.resumeDownload(offlineCityInfo.getCityId());
        }
    }

    /**
     * Single-type form of the province branch of startDownload; the whole list is skipped if
     * BNOfflineDataManager has not been set yet.
     */
    private void startDownloadProvince(ArrayList<OfflineProvinceInfo> provinceList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startDownloadProvince --> provinceList = " + provinceList);
        }
        if (provinceList == null || provinceList.isEmpty() || mNavOfflineDataManager == null) {
            return;
        }
        for (OfflineProvinceInfo provinceInfo : provinceList) {
            if (provinceInfo == null) {
                continue;
            }
            mNavOfflineDataManager.startDownloadRequest(provinceInfo.getProvinceId());
        }
    }

    /**
     * Suspends each non-null province through BNOfflineDataManager.
     */
    private void pauseDownloadProvince(ArrayList<OfflineProvinceInfo> provinceList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "pauseDownloadProvince --> provinceList = " + provinceList);
        }
        if (provinceList == null || provinceList.isEmpty() || mNavOfflineDataManager == null) {
            return;
        }
        for (OfflineProvinceInfo provinceInfo : provinceList) {
            if (provinceInfo == null) {
                continue;
            }
            mNavOfflineDataManager.suspendDownloadProvinceData(provinceInfo.getProvinceId());
        }
    }

    /**
     * Restarts each non-null province with downloadProvinceData, the same call that resumeDownload
     * uses.
     */
    private void resumeDownloadProvince(ArrayList<OfflineProvinceInfo> provinceList) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "resumeDownloadProvince --> provinceList = " + provinceList);
        }
        if (provinceList == null || provinceList.isEmpty() || mNavOfflineDataManager == null) {
            return;
        }
        for (OfflineProvinceInfo provinceInfo : provinceList) {
            if (provinceInfo == null) {
                continue;
            }
            mNavOfflineDataManager.downloadProvinceData(provinceInfo.getProvinceId());
        }
    }

    /**
     * 重置
     */
    public synchronized void reset() {
        isDataReady = false;
        mOfflineSingleRouteInfoList.clear();
        mOfflineTotalInfo = null;
    }

    /**
     * 将底层任务状态映射为页面下载状态
     */
    private int getDownloadStatus(int taskStatus) {
        // For example, status 3 gives DOWNLOADING, 6 gives DOWNLOAD_PAUSE, and any value not
        // listed, such as 5, falls to DOWNLOAD_COMPLETE.
        switch (taskStatus) {
            case 1:
                return OfflineDownloadConstants.NOT_START_DOWNLOAD;
            case 2:
            case 3:
                return OfflineDownloadConstants.DOWNLOADING;
            case 4:
            case 6:
            case 8:
            case 9:
                return OfflineDownloadConstants.DOWNLOAD_PAUSE;
            default:
                return OfflineDownloadConstants.DOWNLOAD_COMPLETE;
        }
    }

    private void updateTotalProvinceIdList() {

    }
}
