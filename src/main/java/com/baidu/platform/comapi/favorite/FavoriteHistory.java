/*
 * Gives one access point to three history stores, for POI, route and real-time bus searches, held
 * in static fields. getSearchHistoryInstance lazily builds the singleton, whose constructor
 * creates any missing store, and destroySearchHistory tears them down. Instance methods pick a
 * store by method or by a type code (3 POI, 4 route, 8 real-time bus). They answer false or null
 * when that store is absent. The static cache methods apply one operation to all three stores.
 */
package com.baidu.platform.comapi.favorite;

import android.text.TextUtils;

import com.baidu.platform.comapi.util.MD5;

import java.util.ArrayList;

public class FavoriteHistory {
    private static final int KEY_LENGTH = 15;
    public static final String PB_FAV_KEY = "pb_fav";
    private static PoiSearchHistory mPoiHistory = null;
    /**
     * volatile so the double-checked locking in getSearchHistoryInstance never hands out a
     * partially built instance.
     */
    private static volatile FavoriteHistory mSearchHistory;
    private static RealTimeBusSearchHistory realTimeBusSearchHistory = null;
    private static RouteSearchHistory mRouteHistory = null;

    /**
     * Only the first caller to pass the locked null check builds the instance; later calls return
     * it without taking the lock.
     */
    public static FavoriteHistory getSearchHistoryInstance() {
        if (mSearchHistory == null) {
            synchronized (FavoriteHistory.class) {
                if (mSearchHistory == null) {
                    mSearchHistory = new FavoriteHistory();
                }
            }
        }
        return mSearchHistory;
    }

    /**
     * Reads the static field, so an instance kept across destroySearchHistory gets null here, and
     * false or null from its other methods, until a new instance is built.
     */
    public PoiSearchHistory getPoiHistory() {
        return mPoiHistory;
    }

    public RouteSearchHistory getRouteHistory() {
        return mRouteHistory;
    }

    /**
     * Stores are created only when their field is null, so after destroySearchHistory a new
     * instance rebuilds all three.
     */
    private FavoriteHistory() {
        if (mPoiHistory == null) {
            mPoiHistory = new PoiSearchHistory();
        }
        if (mRouteHistory == null) {
            mRouteHistory = new RouteSearchHistory();
        }
        if (realTimeBusSearchHistory == null) {
            realTimeBusSearchHistory = new RealTimeBusSearchHistory();
        }
    }

    /**
     * Destroys the shared histories and clears the fields and the singleton, so the next
     * getSearchHistoryInstance creates them again.
     */
    public static void destroySearchHistory() {
        if (mPoiHistory != null) {
            mPoiHistory.destroy();
            mPoiHistory = null;
        }
        if (mRouteHistory != null) {
            mRouteHistory.destroy();
            mRouteHistory = null;
        }
        if (realTimeBusSearchHistory != null) {
            realTimeBusSearchHistory.destroy();
            realTimeBusSearchHistory = null;
        }
        mSearchHistory = null;
    }

    /**
     * Type 3 rewrites the key only when info is non-null and key and info.fbid are non-empty;
     * otherwise the key goes to the POI store unchanged. Types 4 and 8 pass key and info through.
     * Any other type returns false without storing.
     */
    @Deprecated
    public boolean addSearchHisInfo(String key, FavHistoryInfo info, int type) {
        boolean ret = false;
        FavHistoryInfo finfo = info;
        String key2 = key;
        if (type == 3) {
            if (!(finfo == null || TextUtils.isEmpty(key2) || TextUtils.isEmpty(finfo.fbid))) {
                // Same truncation as FavHistoryInfo.generateKey: a 28-character key keeps its
                // first 15 characters before the hash is appended.
                if (key2.length() > KEY_LENGTH) {
                    key2 = key2.substring(0, KEY_LENGTH);
                }
                // Runs on the truncated key before the hash is added, so an older entry stored
                // under the bare 15-character key is deleted first if it has a non-empty uid.
                fixHistory(key2);
                // bid wins over fbid. fbid is known non-empty here, so id is never empty, but if
                // the hash comes back empty the key is stored truncated with no suffix.
                String id = TextUtils.isEmpty(finfo.bid) ? finfo.fbid : finfo.bid;
                String md5Id = MD5.getMD5String16(id);
                if (!TextUtils.isEmpty(md5Id)) {
                    key2 = key2 + md5Id;
                }
            }
            if (mPoiHistory != null && mPoiHistory.addHistoryInfo(key2, finfo)) {
                ret = true;
            }
            return ret;
        } else if (type == 4) {
            if (mRouteHistory != null && mRouteHistory.addHistoryInfo(key2, finfo)) {
                ret = true;
            }
            return ret;
        } else if (type != 8) {
            return false;
        } else {
            if (realTimeBusSearchHistory != null && realTimeBusSearchHistory.addHistoryInfo(key2, finfo)) {
                ret = true;
            }
            return ret;
        }
    }

    @Deprecated
    public boolean deleteFavPoiHis(String key) {
        // False covers both an absent store and a refused delete; callers cannot tell these apart.
        if (mPoiHistory == null || !mPoiHistory.deleteHistoryInfo(key)) {
            return false;
        }
        return true;
    }

    public boolean deletFavRouteHis(String key) {
        if (mRouteHistory == null || !mRouteHistory.deleteHistoryInfo(key)) {
            return false;
        }
        return true;
    }

    public boolean deleteFavRealTimeBusHis(String key) {
        if (realTimeBusSearchHistory == null || !realTimeBusSearchHistory.deleteHistoryInfo(key)) {
            return false;
        }
        return true;
    }

    public boolean clearAllPoiHis() {
        if (mPoiHistory == null || !mPoiHistory.clear()) {
            return false;
        }
        return true;
    }

    public boolean clearAllRouteHis() {
        if (mRouteHistory == null || !mRouteHistory.clear()) {
            return false;
        }
        return true;
    }

    public boolean clearAllRealTimeBusHis() {
        if (realTimeBusSearchHistory == null || !realTimeBusSearchHistory.clear()) {
            return false;
        }
        return true;
    }

    @Deprecated
    public FavHistoryInfo getPoiHisInfo(String key) {
        if (mPoiHistory == null) {
            return null;
        }
        return mPoiHistory.getHistoryInfo(key);
    }

    public RouteHistoryInfo getRouteHisInfo(String key) {
        if (mRouteHistory == null) {
            return null;
        }
        return mRouteHistory.getHistoryInfo(key);
    }

    public FavHistoryInfo getRealTimeBusHisInfo(String key) {
        if (realTimeBusSearchHistory == null) {
            return null;
        }
        return realTimeBusSearchHistory.getHistoryInfo(key);
    }

    public ArrayList<String> getAllPoiHisKey() {
        if (mPoiHistory == null) {
            return null;
        }
        return mPoiHistory.getAllHistoryInfoKeys();
    }

    public ArrayList<String> getAllRouteHisKey() {
        if (mRouteHistory == null) {
            return null;
        }
        return mRouteHistory.getAllHistoryInfoKeys();
    }

    public ArrayList<String> getAllRealTimeBusHisKey() {
        if (realTimeBusSearchHistory == null) {
            return null;
        }
        return realTimeBusSearchHistory.getAllHistoryInfoKeys();
    }

    /**
     * Returns the store's records for key and size, or null when the POI store is absent.
     */
    public ArrayList<FavHistoryInfo> getPoiHisKey(String key, int size) {
        if (mPoiHistory == null) {
            return null;
        }
        return mPoiHistory.getHistoryInfos(key, size);
    }

    public ArrayList<RouteHistoryInfo> getRouteHisKey(String key, int size) {
        if (mRouteHistory == null) {
            return null;
        }
        return mRouteHistory.getHistoryInfos(key, size);
    }

    public ArrayList<FavHistoryInfo> getRealTimeBusHisKey(String key, int size) {
        if (realTimeBusSearchHistory == null) {
            return null;
        }
        return realTimeBusSearchHistory.getHistoryInfos(key, size);
    }

    public boolean isExistPoiHisKey(String key) {
        if (mPoiHistory == null || !mPoiHistory.isExistHisKey(key)) {
            return false;
        }
        return true;
    }

    public boolean isExistRouteHisKey(String key) {
        if (mRouteHistory == null || !mRouteHistory.isExistHisKey(key)) {
            return false;
        }
        return true;
    }

    public boolean isExistRealTimeBusHisKey(String key) {
        if (realTimeBusSearchHistory == null || !realTimeBusSearchHistory.isExistHisKey(key)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same type codes as addSearchHisInfo but never rewrites the key. A POI key must
     * therefore be passed in its stored form, truncated and hashed if it was added that way.
     */
    public boolean updateHistoryInfo(String key, FavHistoryInfo info, int type) {
        if (type == 3) {
            if (mPoiHistory == null || !mPoiHistory.updateHistoryInfo(key, info)) {
                return false;
            }
            return true;
        } else if (type == 4) {
            if (mRouteHistory == null || !mRouteHistory.updateHistoryInfo(key, info)) {
                return false;
            }
            return true;
        } else if (type != 8) {
            return false;
        } else {
            if (realTimeBusSearchHistory == null || !realTimeBusSearchHistory.updateHistoryInfo(key, info)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Each of the three stores is tried in turn even after a failure, and a missing store counts
     * as a failure. The result is true only if all three succeed; for example, POI failing while
     * route and bus succeed gives false.
     */
    public static boolean closeFavHisCache() {
        boolean retV = true;
        if (mPoiHistory == null || !mPoiHistory.closeCache()) {
            retV = false;
        }
        if (mRouteHistory == null || !mRouteHistory.closeCache()) {
            retV = false;
        }
        if (realTimeBusSearchHistory == null || !realTimeBusSearchHistory.closeCache()) {
            return false;
        }
        return retV;
    }

    /**
     * Same pattern as closeFavHisCache: every present store's resumeCache runs, and true needs all
     * three.
     */
    public static boolean resumeFavHisCache() {
        boolean retV = true;
        if (mPoiHistory == null || !mPoiHistory.resumeCache()) {
            retV = false;
        }
        if (mRouteHistory == null || !mRouteHistory.resumeCache()) {
            retV = false;
        }
        if (realTimeBusSearchHistory == null || !realTimeBusSearchHistory.resumeCache()) {
            return false;
        }
        return retV;
    }

    /**
     * Same pattern again: every present store's saveCache runs, and true needs all three.
     */
    public static boolean saveFavHisCache() {
        boolean retV = true;
        if (mPoiHistory == null || !mPoiHistory.saveCache()) {
            retV = false;
        }
        if (mRouteHistory == null || !mRouteHistory.saveCache()) {
            retV = false;
        }
        if (realTimeBusSearchHistory == null || !realTimeBusSearchHistory.saveCache()) {
            return false;
        }
        return retV;
    }

    /**
     * Goes through getSearchHistoryInstance, so it recreates the singleton and stores if they were
     * destroyed. An entry under key is removed only if it exists and has a non-empty uid.
     */
    public static void fixHistory(String key) {
        FavHistoryInfo info = getSearchHistoryInstance().getPoiHisInfo(key);
        if (info != null && !TextUtils.isEmpty(info.uid)) {
            getSearchHistoryInstance().deleteFavPoiHis(key);
        }
    }
}
