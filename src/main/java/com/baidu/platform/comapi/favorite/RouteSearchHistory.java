/*
 * Keeps route search history in a native NAFavorite store, using the same envelope scheme as the
 * bus-line reminder store but with type 4 and extra Fav_floor and Fav_building_id fields. The
 * constructor loads the store once. Add and update turn a RouteHistoryInfo into Fav_Content JSON,
 * wrap it, write it and then save the cache, and getHistoryInfo and getHistoryInfos read it back.
 * Every method returns false or null while the handle is null, and none of them reloads it, so
 * after destroy the caller must call loadHistory before further use.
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

public class RouteSearchHistory implements SearchHistory {
	/**
	 * Null until create succeeds, and null again after destroy.
	 */
	private NAFavorite mAppSearchRouteHistory = null;

	/*package*/RouteSearchHistory() {
		loadHistory();
	}

	/**
	 * Creates a handle only when none exists; with one already open it returns false without
	 * reloading, so false here does not always mean the store is unusable.
	 */
	@Override
	public boolean loadHistory() {
		if (mAppSearchRouteHistory == null) {
			mAppSearchRouteHistory = new NAFavorite();
			int rst = mAppSearchRouteHistory.create();
			if (rst == 0) {
				mAppSearchRouteHistory = null;
				return false;
			}
		} else {
			return false;
		}
		return loadRouteHisRecords();
	}

	/**
	 * Uses the same fixed load arguments as the bus-line store but the route_his data name.
	 */
	private boolean loadRouteHisRecords() {
		String strFullDataPath = SysOSAPIv2.getInstance()
				.getOutputDirPath() + "/";
		String strDataname = "route_his";
		String strCacheMode = "fifo";
		int nMaxNum = 10;
		int nMinSaveTime = 200;
		int permission = -1;
		return mAppSearchRouteHistory.load(strFullDataPath, strDataname,
				strCacheMode, nMaxNum, nMinSaveTime, permission);
	}

	/**
	 * The argument must be a RouteHistoryInfo. A value already stored under the key is removed
	 * before add, so adding a key again replaces its record.
	 */
	@Override
	public boolean addHistoryInfo(String key, FavHistoryInfo his) {
		if (mAppSearchRouteHistory == null) {
			return false;
		}
		RouteHistoryInfo routeHisInfo = (RouteHistoryInfo) his;
		routeHisInfo.strHisValue = routeHisInfo.writeJsonObj().toString();
		if (mAppSearchRouteHistory.getValue(key) != null) {
			mAppSearchRouteHistory.remove(key);
		}

		try {
			JSONObject favSyncObj = new JSONObject();
			favSyncObj.put("nid", routeHisInfo.nID);
			favSyncObj.put("nversion", routeHisInfo.nVersion);
			favSyncObj.put("bissync", routeHisInfo.bIsSync);
			favSyncObj.put("nactiontype", routeHisInfo.nActionType);
			favSyncObj.put("addtimesec", routeHisInfo.addTimesec);

			JSONObject hisInfoObj = new JSONObject();
			hisInfoObj.put("Fav_Sync", favSyncObj);
			hisInfoObj.put("Fav_Content", routeHisInfo.strHisValue);
			if (!TextUtils.isEmpty(his.strHisExtraValue)) {
				hisInfoObj.put("Fav_Extra", his.strHisExtraValue);
			}
			hisInfoObj.put("Fav_type", 4);
			hisInfoObj.put("Fav_uid", routeHisInfo.uid);
			// Floor and building go into the envelope here as well as into Fav_Content through
			// writeJsonObj.
			hisInfoObj.put("Fav_floor", routeHisInfo.floorId);
			hisInfoObj.put("Fav_building_id", routeHisInfo.buildingId);

			return mAppSearchRouteHistory.add(key, hisInfoObj.toString());

		} catch (JSONException e) {
			return false;
		} finally {
			// Saves the cache after success and after a JSON failure alike.
			saveCache();
		}
	}

	@Override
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
	 * Fails without saving when the key is not already stored, but by then strHisValue on the
	 * argument has been rewritten either way.
	 */
	@Override
	public boolean updateHistoryInfo(String key, FavHistoryInfo his) {
		if (mAppSearchRouteHistory == null) {
			return false;
		}
		RouteHistoryInfo routeHisInfo = (RouteHistoryInfo) his;
		routeHisInfo.strHisValue = routeHisInfo.writeJsonObj().toString();
		if (mAppSearchRouteHistory.getValue(key) == null) {
			return false;
		}
		try {
			JSONObject favSyncObj = new JSONObject();
			favSyncObj.put("nid", his.nID);
			favSyncObj.put("nversion", routeHisInfo.nVersion);
			favSyncObj.put("bissync", routeHisInfo.bIsSync);
			favSyncObj.put("nactiontype", routeHisInfo.nActionType);
			favSyncObj.put("addtimesec", routeHisInfo.addTimesec);

			JSONObject hisInfoObj = new JSONObject();
			hisInfoObj.put("Fav_Sync", favSyncObj);
			hisInfoObj.put("Fav_Content", routeHisInfo.strHisValue);

			if (!TextUtils.isEmpty(his.strHisExtraValue)) {
				hisInfoObj.put("Fav_Extra", his.strHisExtraValue);
			}

			hisInfoObj.put("Fav_type", 4);
			hisInfoObj.put("Fav_uid", routeHisInfo.uid);
			hisInfoObj.put("Fav_floor", routeHisInfo.floorId);
			hisInfoObj.put("Fav_building_id", routeHisInfo.buildingId);

			return mAppSearchRouteHistory.update(key, hisInfoObj.toString());

		} catch (JSONException e) {
			return false;
		} finally {
			saveCache();
		}

	}

	/**
	 * Reads the envelope fields first, then readJsonObj parses Fav_Content and overwrites floorId
	 * and buildingId with that JSON's floor and building_id values. The content therefore wins
	 * over Fav_floor and Fav_building_id, even when its keys are missing. Returns null for a
	 * missing or empty value or bad JSON.
	 */
	@Override
	public RouteHistoryInfo getHistoryInfo(String key) {
		if (mAppSearchRouteHistory == null) {
			return null;
		}
		String value = mAppSearchRouteHistory.getValue(key);
		RouteHistoryInfo routeHisInfo = new RouteHistoryInfo();
		if (value != null && !value.equals("")) {
			try {
				JSONObject hisObj = new JSONObject(value);
				JSONObject syncObj = hisObj.optJSONObject("Fav_Sync");

				routeHisInfo.nID = syncObj.optInt("nid");
				routeHisInfo.nVersion = syncObj.optInt("nversion");
				routeHisInfo.bIsSync = syncObj.optBoolean("bissync");
				routeHisInfo.nActionType = syncObj.optInt("nactiontype");
				routeHisInfo.addTimesec = syncObj.optString("addtimesec");

				routeHisInfo.strHisValue = hisObj.optString("Fav_Content");
				routeHisInfo.strHisExtraValue = hisObj.optString("Fav_Extra");
				routeHisInfo.uid = hisObj.optString("Fav_uid");
				routeHisInfo.floorId = hisObj.optString("Fav_floor");
				routeHisInfo.buildingId = hisObj.optString("Fav_building_id");
				routeHisInfo.readJsonObj(routeHisInfo.strHisValue);

				return routeHisInfo;
			} catch (JSONException e) {
				return null;
			}

		} else {
			return null;
		}
	}

	/**
	 * Returns null, not an empty list, when getAll reports no entries or the key array is missing
	 * or empty.
	 */
	@Override
	public ArrayList<String> getAllHistoryInfoKeys() {
		if (mAppSearchRouteHistory == null) {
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
	 * Decodes each stored key in getAll's order, drops entries that fail, and sorts the rest with
	 * FavOrderComparator. The size argument does not cap the result here. Returns null when there
	 * are no keys.
	 */
	@Override
	public ArrayList<RouteHistoryInfo> getHistoryInfos(String key, int size) {
		if (mAppSearchRouteHistory == null) {
			return null;
		}
		Bundle locBundle = new Bundle();
		mAppSearchRouteHistory.getAll(locBundle);
		String[] locStringArray = locBundle.getStringArray("rstString");
		ArrayList<RouteHistoryInfo> sortList = new ArrayList<>();
		if (locStringArray == null || locStringArray.length == 0) {
			return null;
		} else {
			for (String hisKey : locStringArray) {
				RouteHistoryInfo hisInfo = getHistoryInfo(hisKey);
				if (hisInfo != null) {
					sortList.add(hisInfo);
				}
			}
			Collections.sort(sortList, new FavOrderComparator());
			return sortList;
		}
	}

	@Override
	public boolean isExistHisKey(String key) {
		return mAppSearchRouteHistory != null && mAppSearchRouteHistory.isExist(key);
	}

	@Override
	public boolean clear() {
		return mAppSearchRouteHistory != null && mAppSearchRouteHistory.clear();
	}

	@Override
	public boolean closeCache() {
		return mAppSearchRouteHistory != null && mAppSearchRouteHistory.closeCache();
	}

	@Override
	public boolean resumeCache() {
		return mAppSearchRouteHistory != null && mAppSearchRouteHistory.resumeCache();
	}

	@Override
	public boolean saveCache() {
		return mAppSearchRouteHistory != null && mAppSearchRouteHistory.saveCache();
	}

	/**
	 * Releases and nulls the handle; loadHistory can then create a new one.
	 */
	@Override
	public void destroy() {
		if (mAppSearchRouteHistory != null) {
			mAppSearchRouteHistory.release();
			mAppSearchRouteHistory = null;
		}
	}
}
