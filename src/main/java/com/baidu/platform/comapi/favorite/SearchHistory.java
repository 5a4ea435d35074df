package com.baidu.platform.comapi.favorite;

import java.util.ArrayList;

/**
 * One kind of search history (POI, route, real-time bus...): records by key, kept in a store.
 */
public interface SearchHistory {
    boolean loadHistory();

    boolean addHistoryInfo(String key, FavHistoryInfo info);

    boolean deleteHistoryInfo(String key);

    boolean updateHistoryInfo(String key, FavHistoryInfo info);

    FavHistoryInfo getHistoryInfo(String key);

    ArrayList<? extends FavHistoryInfo> getHistoryInfos(String key, int relationTypeOrSize);

    ArrayList<String> getAllHistoryInfoKeys();

    boolean isExistHisKey(String key);

    boolean clear();

    boolean closeCache();

    boolean resumeCache();

    boolean saveCache();

    void destroy();
}
