/*
 * Fetches the user's drive score over HTTP and broadcasts it as a BNEventDriveScore.
 * requestDriveScore sends an asynchronous GET to the URL registered under "CarOwnerDriveScore".
 * Its success callback passes status and body to handleResponse, which parses the JSON and posts
 * the event through BNEventCenter.
 */
package com.baidu.navisdk.module.diyspeak;

import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PackageUtil;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class BNUserDataManager {

    /**
     * Returns at once, since the result arrives later through the handler callbacks; any exception
     * while building or sending the request is caught and logged, not thrown.
     */
    public static void requestDriveScore() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // Concatenating with an empty string turns a null cuid into the text "null" instead of
            // throwing.
            params.put("cuid", "" + PackageUtil.getCuid()); // 设备号
            params.put("os", "Android"); // 操作系统
            params.put("maptoken", "YOUR_MAP_TOKEN");
            params.put("dimension", "drive");

            BNHttpCenter.getInstance().get(
                    HttpURLManager.getInstance().getUsedUrl("CarOwnerDriveScore"), params, new BNHttpTextResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, String s) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e("DiySpeak", "postUserStatus().ok statusCode="
                                        + statusCode + ", s=" + s);
                            }
                            handleResponse(statusCode, s);
                        }

                        @Override
                        public void onFailure(int statusCode, String s, Throwable throwable) {
                            // No event is posted on failure, so listeners hear nothing when the
                            // request fails.
                            LogUtil.e("DiySpeak", "postUserStatus().err statusCode="
                                    + statusCode + ", s=" + s);
                        }
                    }, null);
        } catch (Exception e) {
            LogUtil.printException("requestDestParkData error", e);
        }
    }

    /**
     * Posts only when the HTTP status is 200 and the body's error field is 0; a missing error
     * field defaults to -1 and counts as failure.
     */
    private static void handleResponse(int statusCode, String s) {
        // 解析json, 成功时发送驾驶评分事件
        if (statusCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int error = jsonObject.optInt("error", -1);
                if (error == 0) {
                    JSONObject obj = jsonObject.optJSONObject("data");
                    // A missing data object leaves obj null, so this throws and the catch below
                    // drops the response; a missing score defaults to 0.
                    int score = obj.optInt("score");
                    BNEventCenter.getInstance().post(new BNEventDriveScore(score));
                }
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("DiySpeak", "handleResponse error");
                }
            }
        }
    }
}
