/*
 * Reports a trouble event to the UBC service as a JSON object under event id "508", tagged with a
 * fixed "research" source.
 */
package com.baidu.stat;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共上报数据接口类
 */
public class StatReporter {

    public static final String UBC_EVENT_ID = "508";

    private static final String TAG = "b";
    private static final String SOURCE_RESEARCH = "research";

    public static void reportTrouble(String type, String page, String ext) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("from", SOURCE_RESEARCH);
            jo.put("type", type);
            jo.put("page", page);
            // org.json removes a key whose value is null, so a null type, page or ext is left out
            // of the payload instead of being sent as null.
            jo.put("ext", ext);
            UBC.onEvent(UBC_EVENT_ID, jo);
            // The payload is logged only in debug builds, after the event has already been sent.
            if (AppConfig.isDebug()) {
                Log.d(TAG, "trouble info: " + jo.toString());
            }
        } catch (JSONException e) {
            // A JSON failure is logged and nothing is reported.
            e.printStackTrace();
        }
    }
}
