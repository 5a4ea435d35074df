/*
 * Process-wide facade over a RouteBusLineRemindHistory store of bus line reminder records.
 * getSearchHistoryInstance lazily creates the single instance, whose constructor creates the
 * shared store, and destroySearchHistory tears both down so the next get builds fresh ones. Each
 * method forwards to the store and returns false or null when no store exists, either before the
 * first get or after destroy. The two lookup methods fetch up to ten records and match them by
 * line and station uId.
 */
package com.baidu.platform.comapi.favorite;

import android.text.TextUtils;

import java.util.ArrayList;

public class BusLineRemindHistory {

    public static final String PB_FAV_KEY = "pb_fav";
    /**
     * volatile so the double-checked locking in getSearchHistoryInstance hands other threads a
     * fully built instance.
     */
    private static volatile BusLineRemindHistory mSearchHistory = null;
    /**
     * Static and shared by all callers; the static cache methods below also read it, so they
     * return false until an instance has been created.
     */
    private static RouteBusLineRemindHistory mRouteHistory = null;

    /**
     * 获得搜索历史纪录实例
     */
    public static BusLineRemindHistory getSearchHistoryInstance() {
        if (mSearchHistory == null) {
            synchronized (BusLineRemindHistory.class) {
                // The second check under the lock stops two threads that both saw null from
                // creating two instances.
                if (mSearchHistory == null) {
                    mSearchHistory = new BusLineRemindHistory();
                }
            }
        }
        return mSearchHistory;
    }

    /**
     * 构造器
     */
    private BusLineRemindHistory() {
        if (mRouteHistory == null) {
            mRouteHistory = new RouteBusLineRemindHistory();
        }
    }

    /**
     * 销毁搜索记录
     */
    public static void destroySearchHistory() {
        if (mRouteHistory != null) {
            // The store is destroyed before the references are cleared; a caller still holding the
            // old instance then gets false or null from every method, not an error.
            mRouteHistory.destroy();
            mRouteHistory = null;
        }
        mSearchHistory = null;
    }

    /**
     * 添加搜索历史信息
     * 
     * @param strKey 添加历史纪录关键字值
     * @param stHisInfo 历史纪录对象
     */
    public boolean addSearchHisInfo(String strKey, FavHistoryInfo stHisInfo) {
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.addHistoryInfo(strKey, stHisInfo);
        }
        return bRet;
    }

    /**
     * 删除指定的历史纪录
     * 
     * @param strHisKey 删除的历史纪录关键字
     */
    public boolean deletFavRouteHis(String strHisKey) {
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.deleteHistoryInfo(strHisKey);
        }
        return bRet;
    }

    /**
     * 清除所有路线历史纪录
     */
    public boolean clearAllRouteHis() {
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.clear();
        }
        return bRet;
    }

    /**
     * 获得指定路线信息
     * 
     * @param strKey 历史纪录的key
     * @return 指定条件的路线查询纪录
     */
    public BusLineRemindHistoryInfo getRouteHisInfo(String strKey) {
        BusLineRemindHistoryInfo routePlanHisInfo = null;
        if (mRouteHistory != null) {
            routePlanHisInfo = mRouteHistory.getHistoryInfo(strKey);
        }
        return routePlanHisInfo;
    }

    /**
     * 获得所有路线Key信息
     */
    public ArrayList<String> getAllRouteHisKey() {
        ArrayList<String> tmpLstKey = null;
        if (mRouteHistory != null) {
            tmpLstKey = mRouteHistory.getAllHistoryInfoKeys();
        }
        return tmpLstKey;
    }

    /**
     * 获取指定历史纪录
     * 
     * @param nNum 指定获取个数
     */
    public ArrayList<BusLineRemindHistoryInfo> getSubscribeStationHisInfo(int nNum) {
        ArrayList<BusLineRemindHistoryInfo> tmpLsit = null;
        if (mRouteHistory != null) {
            // Returns null, not an empty list, when no store exists.
            tmpLsit = mRouteHistory.getHistoryInfos("", nNum);
        }
        return tmpLsit;
    }

    /**
     * 判断是否存在指定Key的历史纪录
     * 
     * @param strKey
     * @return true:存在，FALSE：不存在
     */
    public boolean isExistRouteHisKey(String strKey) {
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.isExistHisKey(strKey);
        }
        return bRet;
    }

    /**
     * 修改指定的历史纪录
     * 
     * @param strKey 历史纪录的key值
     * @param stHisInfo key值将要对应的历史纪录
     * @return true:成功，FALSE：失败
     */
    public boolean updateHistoryInfo(String strKey, FavHistoryInfo stHisInfo) {
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.updateHistoryInfo(strKey, stHisInfo);
        }
        return bRet;
    }

    /**
     * 关闭缓存
     */
    public static boolean closeFavHisCache() {
        // Unlike the instance methods, these cache methods are static and act on whatever store
        // exists, without creating an instance.
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.closeCache();
        }
        return bRet;
    }

    /**
     * 恢复缓存
     */
    public static boolean resumeFavHisCache() {
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.resumeCache();
        }
        return bRet;
    }

    /**
     * 保存缓存
     */
    public static boolean saveFavHisCache() {
        boolean bRet = false;
        if (mRouteHistory != null) {
            bRet = mRouteHistory.saveCache();
        }
        return bRet;
    }

    /**
     * 根据线路id和车站id判断收藏夹中是否存在该公交线的车站
     * 
     * @param routeId
     * @param stationId
     */
    public boolean hasBusLineInfoInHistory(String routeId, String stationId) {
        // Starts as true, but every path that reaches the end sets it false; only a match returns
        // true, straight from the loop.
        boolean hasBusLine = true;
        ArrayList<BusLineRemindHistoryInfo> busLineHisInfos = null;

        // 信息为空不返回
        if (TextUtils.isEmpty(routeId) || TextUtils.isEmpty(stationId)) {
            hasBusLine = false;
        } else {
            // Only the records returned for a request of ten are searched, so a matching record
            // beyond them is reported as absent.
            busLineHisInfos = getSubscribeStationHisInfo(10);
        }

        if (busLineHisInfos == null || busLineHisInfos.size() < 1) {
            hasBusLine = false;
        } else {
            for (BusLineRemindHistoryInfo busLineRemindHistoryInfo : busLineHisInfos) {
                // Both ids must match exactly through equals; a record with the same line but
                // another station does not count.
                if (busLineRemindHistoryInfo.line.uId.equals(routeId)
                        && busLineRemindHistoryInfo.station.uId.equals(stationId)) {
                    return true;
                }
            }
            hasBusLine = false;
        }

        return hasBusLine;
    }

    /**
     * 根据线路id和站id获取收藏夹中的线路信息
     * 
     * @param routeId
     * @param stationId
     */
    public BusLineRemindHistoryInfo getBusLineRemindHistoryInfoById(String routeId,
            String stationId) {
        BusLineRemindHistoryInfo busLineHisInfo = null;
        ArrayList<BusLineRemindHistoryInfo> busLineHisInfos = null;

        // 信息为空不返回
        if (TextUtils.isEmpty(routeId) || TextUtils.isEmpty(stationId)) {
            // Empty or null ids return null without touching the store.
            return busLineHisInfo;
        }
        busLineHisInfos = getSubscribeStationHisInfo(10);
        if (busLineHisInfos == null || busLineHisInfos.size() < 1) {
            return busLineHisInfo;
        } else {
            for (BusLineRemindHistoryInfo busLineRemindHistoryInfo : busLineHisInfos) {
                if (busLineRemindHistoryInfo.line.uId.equals(routeId)
                        && busLineRemindHistoryInfo.station.uId.equals(stationId)) {
                    // The first matching record is returned; later records with the same ids are
                    // ignored.
                    busLineHisInfo = busLineRemindHistoryInfo;
                    break;
                }
            }
        }
        return busLineHisInfo;
    }

}
