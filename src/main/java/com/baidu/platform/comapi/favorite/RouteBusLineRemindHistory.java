/*
 * Keeps the bus-line reminder history in a native NAFavorite store, each entry a JSON envelope
 * under a caller-supplied key. The constructor creates and loads the store. Add and update
 * serialise the info's own JSON into Fav_Content, wrap it with sync fields and type 5, and save
 * the cache. getHistoryInfo reverses this, and getHistoryInfos runs each stored key through it and
 * sorts the results. With a null handle, add and delete fail at once, while update, getHistoryInfo
 * and getAllHistoryInfoKeys first try to reload and still fail for that call.
 */
package com.baidu.platform.comapi.favorite;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.favorite.NAFavorite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/*package*/class RouteBusLineRemindHistory implements SearchHistory {
    /**
     * Native store handle. It is null when create failed or destroy ran, and each method checks it
     * before use.
     */
    private NAFavorite mAppSearchRouteHistory = null;

    /*package*/ RouteBusLineRemindHistory() {
        loadHistory();
    }

    /**
     * Creates a fresh native handle on every call without looking at the current one. A create()
     * result of 0 counts as failure and leaves the handle null, so later calls fail fast.
     */
    public boolean loadHistory() {
        mAppSearchRouteHistory = new NAFavorite();
        int rst = mAppSearchRouteHistory.create();
        if (rst == 0) {
            mAppSearchRouteHistory = null;
            return false;
        }
        return loadRouteHisRecords();
    }

    /**
     * Opens the store under the app output directory with the data name below. The mode, count,
     * save-time and permission values go to load as fixed arguments, and load's result is
     * returned.
     */
    private boolean loadRouteHisRecords() {
        String strFullDataPath = SysOSAPIv2.getInstance()
                .getOutputDirPath() + "/";
        String strDataname = "bus_line_remind_his";
        String strCacheMode = "fifo";
        int nMaxNum = 10;
        int nMinSaveTime = 200;
        int permission = -1;
        return mAppSearchRouteHistory.load(strFullDataPath, strDataname,
                strCacheMode, nMaxNum, nMinSaveTime, permission);
    }

    /**
     * Callers must pass a BusLineRemindHistoryInfo, or the cast throws ClassCastException. Any
     * entry already under the key is removed first, so add stores a fresh record rather than
     * meeting a duplicate.
     */
    public boolean addHistoryInfo(String key, FavHistoryInfo his) {
        if (mAppSearchRouteHistory == null) {
            return false;
        }
        BusLineRemindHistoryInfo busLineHisInfo = (BusLineRemindHistoryInfo) his;
        // strHisValue is rewritten on the caller's object before the store is touched, so it
        // changes even if the store call later fails.
        busLineHisInfo.strHisValue = busLineHisInfo.writeJsonObj().toString();
        if (mAppSearchRouteHistory.getValue(key) != null) {
            mAppSearchRouteHistory.remove(key);
        }

        try {
            JSONObject favSyncObj = new JSONObject();
            favSyncObj.put("nid", busLineHisInfo.nID);
            favSyncObj.put("nversion", busLineHisInfo.nVersion);
            favSyncObj.put("bissync", busLineHisInfo.bIsSync);
            favSyncObj.put("nactiontype", busLineHisInfo.nActionType);
            favSyncObj.put("addtimesec", busLineHisInfo.addTimesec);

            // This layout must match what getHistoryInfo reads: Fav_Sync holds the sync fields,
            // and Fav_Content holds the info's own JSON as a string.
            JSONObject hisInfoObj = new JSONObject();
            hisInfoObj.put("Fav_Sync", favSyncObj);
            hisInfoObj.put("Fav_Content", busLineHisInfo.strHisValue);
            hisInfoObj.put("Fav_type", 5);
            hisInfoObj.put("Fav_uid", busLineHisInfo.uid);
            // Fav_Extra is left out when empty; getHistoryInfo then reads it back as an empty
            // string.
            if (!TextUtils.isEmpty(his.strHisExtraValue)) {
                hisInfoObj.put("Fav_Extra", his.strHisExtraValue);
            }

            return mAppSearchRouteHistory.add(key, hisInfoObj.toString());

        } catch (JSONException e) {
            return false;
        } finally {
            // Runs after add returns and also when building the JSON fails, so the cache is saved
            // on every path past the null-handle check.
            saveCache();
        }
    }

    public boolean deleteHistoryInfo(String key) {
        if (mAppSearchRouteHistory == null) {
            return false;
        }
        if (key == null || key.equals("")) {
            return false;
        }
        boolean ret = mAppSearchRouteHistory.remove(key);
        saveCache();
        return ret;

    }

    /**
     * Unlike add, this needs the key to exist already; a missing key returns false without saving.
     * With a null handle it attempts a reload but still reports false, so the caller has to retry.
     */
    public boolean updateHistoryInfo(String key, FavHistoryInfo his) {
        if (mAppSearchRouteHistory == null) {
            loadHistory();
            return false;
        }
        BusLineRemindHistoryInfo busLineHisInfo = (BusLineRemindHistoryInfo) his;
        busLineHisInfo.strHisValue = busLineHisInfo.writeJsonObj().toString();
        if (mAppSearchRouteHistory.getValue(key) == null) {
            return false;
        }
        try {
            JSONObject favSyncObj = new JSONObject();
            favSyncObj.put("nid", his.nID);
            favSyncObj.put("nversion", busLineHisInfo.nVersion);
            favSyncObj.put("bissync", busLineHisInfo.bIsSync);
            favSyncObj.put("nactiontype", busLineHisInfo.nActionType);
            favSyncObj.put("addtimesec", busLineHisInfo.addTimesec);

            JSONObject hisInfoObj = new JSONObject();
            hisInfoObj.put("Fav_Sync", favSyncObj);
            hisInfoObj.put("Fav_Content", busLineHisInfo.strHisValue);
            hisInfoObj.put("Fav_type", 5);
            hisInfoObj.put("Fav_uid", busLineHisInfo.uid);

            if (!TextUtils.isEmpty(his.strHisExtraValue)) {
                hisInfoObj.put("Fav_Extra", his.strHisExtraValue);
            }

            return mAppSearchRouteHistory.update(key, hisInfoObj.toString());

        } catch (JSONException e) {
            return false;
        } finally {
            saveCache();
        }

    }

    /**
     * Returns null for a null handle, a missing or empty value, or unparseable JSON. Envelope
     * fields are read first, then readJsonObj fills the type-specific fields from Fav_Content.
     */
    public BusLineRemindHistoryInfo getHistoryInfo(String key) {
        if (mAppSearchRouteHistory == null) {
            loadHistory();
            return null;
        }
        String value = mAppSearchRouteHistory.getValue(key);
        BusLineRemindHistoryInfo busLineHisInfo = new BusLineRemindHistoryInfo();
        if (value != null && !value.equals("")) {
            try {
                JSONObject hisObj = new JSONObject(value);
                JSONObject syncObj = hisObj.optJSONObject("Fav_Sync");

                busLineHisInfo.nID = syncObj.optInt("nid");
                busLineHisInfo.nVersion = syncObj.optInt("nversion");
                busLineHisInfo.bIsSync = syncObj.optBoolean("bissync");
                busLineHisInfo.nActionType = syncObj.optInt("nactiontype");
                busLineHisInfo.addTimesec = syncObj.optString("addtimesec");

                busLineHisInfo.strHisValue = hisObj.optString("Fav_Content");
                busLineHisInfo.strHisExtraValue = hisObj.optString("Fav_Extra");
                busLineHisInfo.uid = hisObj.optString("Fav_uid");

                busLineHisInfo.readJsonObj(busLineHisInfo.strHisValue);

                return busLineHisInfo;
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Gives null rather than an empty list when getAll reports nothing or the rstString array is
     * missing or empty.
     */
    public ArrayList<String> getAllHistoryInfoKeys() {
        if (mAppSearchRouteHistory == null) {
            loadHistory();
            return null;
        }
        Bundle locBundle = new Bundle();
        int iRet = mAppSearchRouteHistory.getAll(locBundle);
        if (iRet > 0) {
            String[] locStringArray = locBundle.getStringArray("rstString");
            ArrayList<String> resultList = new ArrayList<String>();
            if (locStringArray == null || locStringArray.length == 0) {
                return null;
            }

            resultList.addAll(Arrays.asList(locStringArray));

            return resultList;
        } else {
            return null;
        }
    }

    /**
     * Collects entries in getAll's key order and stops once size of them decode, so the cut comes
     * before sorting. With five stored keys and size 3, only the first three readable ones are
     * sorted and returned. A size of 0 or below never equals the count after an add, so every
     * entry is returned.
     */
    @Override
    public ArrayList<BusLineRemindHistoryInfo> getHistoryInfos(String key,
            int size) {
        if (mAppSearchRouteHistory == null) {
            return null;
        }

        Bundle locBundle = new Bundle();
        mAppSearchRouteHistory.getAll(locBundle);
        String[] locStringArray = locBundle.getStringArray("rstString");
        ArrayList<BusLineRemindHistoryInfo> sortList = new ArrayList<>();
        if (locStringArray == null || locStringArray.length == 0) {
            return null;
        } else {
            for (String hisKey : locStringArray) {
                BusLineRemindHistoryInfo hisInfo = getHistoryInfo(hisKey);
                if (hisInfo != null) {
                    sortList.add(hisInfo);
                    if (sortList.size() == size) {
                        break;
                    }
                }
            }
            Collections.sort(sortList, new FavOrderComparator());
            return sortList;
        }
    }

    @Override
    public boolean isExistHisKey(String key) {
        // These pass-through methods return false on a null handle instead of reloading it.
        return mAppSearchRouteHistory != null && mAppSearchRouteHistory.isExist(key);
    }

    public boolean clear() {
        return mAppSearchRouteHistory != null && mAppSearchRouteHistory.clear();
    }

    public boolean closeCache() {
        return mAppSearchRouteHistory != null && mAppSearchRouteHistory.closeCache();
    }

    public boolean resumeCache() {
        return mAppSearchRouteHistory != null && mAppSearchRouteHistory.resumeCache();
    }

    public boolean saveCache() {
        return mAppSearchRouteHistory != null && mAppSearchRouteHistory.saveCache();
    }

    /**
     * Releases the native handle and nulls it; a later update or get call will try to reload.
     */
    public void destroy() {
        if (mAppSearchRouteHistory != null) {
            mAppSearchRouteHistory.release();
            mAppSearchRouteHistory = null;
        }
    }

    /**
     * 公交路线提醒历史记录比较类
     */
    class RouteHisBean implements Comparable<RouteHisBean> {
        String key;
        long timestamp;

        /**
         * Orders newer first, so a timestamp of 5 sorts before 3. Equal timestamps fall back to
         * ascending key order, so distinct keys never compare equal.
         */
        @Override
        public int compareTo(RouteHisBean o) {
            if (timestamp > o.timestamp) {
                return -1;
            } else if (timestamp < o.timestamp) {
                return 1;
            } else {
                return key.compareTo(o.key);
            }
        }
    }

}
