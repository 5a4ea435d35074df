/*
 * Forwards vehicle-status requests on the carInfo.tool channel to a QueryCarInfoTool. It parses
 * feature and extra from the JSON data, then calls answerContent for "query_car_info" or
 * displayInfo for "display_car_info". A wrong channel or an empty param yields null; every other
 * case yields "-1".
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;
import com.baidu.che.codriversdk.manager.CdCarInfoQueryManager;

import org.json.JSONException;
import org.json.JSONObject;

// 查询车辆状态回调结果
public class CarInfoQueryCommandHandler implements RequestManager.CommandHandler {

    private static final String TAG = "CarInfoQueryCommandHandler";

    private CdCarInfoQueryManager.QueryCarInfoTool queryCarInfoTool;

    public void setQueryCarInfoTool(CdCarInfoQueryManager.QueryCarInfoTool queryCarInfoTool) {
        this.queryCarInfoTool = queryCarInfoTool;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data:" + data);
        //车辆信息查询
        if (!TextUtils.equals(cmdType, ToolNames.CAR_INFO_TOOL)) {
            return null;
        }
        if (TextUtils.isEmpty(param)) {
            return null;
        }

        if (queryCarInfoTool != null) {
            // The empty-string defaults survive a parse failure, so malformed data still reaches
            // the tool as ("", "").
            String feature = "", extra = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                feature = jsonObject.optString("feature");
                extra = jsonObject.optString("extra");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any other param matches neither branch, so nothing is called, yet "-1" is still
            // returned.
            if (TextUtils.equals(param, "query_car_info")) {
                queryCarInfoTool.answerContent(feature, extra);
            } else if (TextUtils.equals(param, "display_car_info")) {
                queryCarInfoTool.displayInfo(feature, extra);
            }
        }
        return "-1";
    }

}
