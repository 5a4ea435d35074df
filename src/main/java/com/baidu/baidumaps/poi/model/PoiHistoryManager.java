/*
 * Lazily created singleton that fetches saved search-history entries for a query within one city
 * from the favorite-history store. It keeps the last fetched list in a field that is reused on the
 * next call.
 */
package com.baidu.baidumaps.poi.model;

import com.baidu.platform.comapi.favorite.FavHistoryInfo;
import com.baidu.platform.comapi.favorite.FavoriteHistory;

import java.util.ArrayList;
import java.util.List;

public class PoiHistoryManager {

	private static PoiHistoryManager instance = null;

	private List<FavHistoryInfo> searchHistory = null;

	private PoiHistoryManager() {
	}

	public static PoiHistoryManager getInstance() {
		if (instance == null) {
			instance = new PoiHistoryManager();
		}
		return instance;
	}

	public List<FavHistoryInfo> queryHistory(String query, int cityId) {
		// searchHistory can be null here on a later call when the store returned null last time,
		// so it is recreated before clear().
		if (searchHistory == null) {
			searchHistory = new ArrayList<>();
		}
		// Clearing also empties the list handed to the previous caller, because the same list
		// object was returned to them.
		searchHistory.clear();

		// A negative city id or an absent history store yields null rather than an empty list.
		if (cityId < 0 || FavoriteHistory.getSearchHistoryInstance() == null) {
			return null;
		}
		searchHistory = FavoriteHistory.getSearchHistoryInstance().getPoiHisKey(query, cityId);
		return searchHistory;
	}

}
