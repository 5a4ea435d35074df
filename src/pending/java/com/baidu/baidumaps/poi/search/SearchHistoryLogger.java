/*
 * Sends one statistics record, named historyInsertOne, for a search-history insertion. The record
 * holds the query, the favorite's bid and add time, and the current BD09 location when the
 * location service reports it valid.
 */
package com.baidu.baidumaps.poi.search;

import android.text.TextUtils;

import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;

import org.json.JSONObject;

public class SearchHistoryLogger {

    /**
     * Log 搜索历史插入结果
     */
    public static void logHistoryInsert(String query, FavHistoryInfo info) {
        // Any exception while building or sending the record, including a null info, is caught;
        // the record is then dropped without telling the caller.
        try {
            JSONObject logArgs = new JSONObject();
            // A non-empty extra value is appended after a space, e.g. query coffee with extra 2F
            // gives coffee 2F.
            if (TextUtils.isEmpty(info.strHisExtraValue)) {
                logArgs.put("query", query);
            } else {
                logArgs.put("query", query + " " + info.strHisExtraValue);
            }
            logArgs.put("bid", info.fbid);
            logArgs.put("time", info.addTimesec);
            if(LocationManager.getInstance().isLocationValid()){
                LocationManager.LocData locData = LocationManager.getInstance()
                        .getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
                // The location is written as (longitude,latitude).
                logArgs.put("location", "("+locData.longitude+","+locData.latitude+")");
            }
            ControlLogStatistics.getInstance().addLogWithArgs("historyInsertOne", logArgs);
        } catch (Exception e) {
        }
    }
}
