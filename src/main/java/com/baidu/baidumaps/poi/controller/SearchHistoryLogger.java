/*
 * Sends one statistics log entry for a search history insertion, built as a JSON object from the
 * keyword and the history record.
 */
package com.baidu.baidumaps.poi.controller;

import android.text.TextUtils;

import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;

import org.json.JSONObject;

public class SearchHistoryLogger {
    public static void logInsertHistory(String key, FavHistoryInfo ss) {
        try {
            JSONObject data = new JSONObject();
            // The query is the keyword alone, or the keyword plus a space plus the extra value,
            // e.g. "coffee" and "north" give "coffee north".
            if (TextUtils.isEmpty(ss.strHisExtraValue)) {
                data.put("query", key);
            } else {
                data.put("query", key + " " + ss.strHisExtraValue);
            }
            data.put("bid", ss.fbid);
            data.put("time", ss.addTimesec);
            //添加位置信息
            if (LocationManager.getInstance().isLocationValid()) {
                LocationManager.LocData loc = LocationManager.getInstance().getCurLocation
                        (LocationChangeListener.CoordType.CoordType_BD09);
                String location = "(" + loc.longitude + "," + loc.latitude + ")";
                data.put("location", location);
            }
            ControlLogStatistics.getInstance().addLogWithArgs("historyInsertOne", data);
        } catch (Exception e) {
        }
    }
}
