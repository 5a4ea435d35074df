/*
 * Holds cloud-configured settings for driving mode: whether it is enabled, auto entry, which
 * buttons show, distance, foreground-time, idle-time and speed thresholds, and a city whitelist.
 * Fields start at their defaults. parseJsonFromCloud replaces them from the JSON returned by
 * BNMapProxy.getDrivingModeContent when that result is non-null, and the getters then expose the
 * values. getTipsTitle builds a tip string from the current speed.
 */
package com.baidu.navisdk.module.routeresult.logic.driving;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静默模式配置参数
 */
public class DrivingModeParams {
    private static final String TAG = "DrivingModeParams";

    // 是否支持驾驶模式、默认true
    private boolean isEnable = true;
    // 是否自动进入驾驶模式、默认true
    private boolean autoDrivingMode = true;
    // 是否显示“打车”按钮, 默认false
    private boolean taxiButton = false;
    // 是否显示“驾驶模式”按钮, 默认true
    private boolean drivingModeButton = true;
    // 距离预置条件
    private int distance = 50;
    // 前台时间预置条件
    private int foregroundTime = 30;
    // 无操作时间预置条件
    private int idelTime = 0;
    // 车速预置条件
    private int speed = 10;
    // 城市白名单列表
    private ArrayList<String> cityList = new ArrayList<>();

    /**
     * 云控参数的键名
     */
    private static final String DRIVING_MODE_TAG = "drivingMode";
    private static final String ENABLE = "enable";
    private static final String AUTO_DRIVING_MODE = "autoDrivingMode";
    private static final String TAXI_BUTTON = "taxiButton";
    private static final String DRIVING_MODE_BUTTON = "drivingModeButton";
    private static final String DISTANCE = "distance";
    private static final String FOREGROUND_TIME = "foregroundTime";
    /**
     * This key fills the idelTime field.
     */
    private static final String IDLE_TIME = "idleTime";
    private static final String SPEED = "speed";
    private static final String WHITE_CITY = "supportCity";

    /**
     * 解析云控参数
     */
    public void parseJsonFromCloud() {
        // The result is cast to JSONObject; a null result leaves all defaults in place.
        JSONObject msgJsonObject = (JSONObject) BNMapProxy.getDrivingModeContent();

        if (msgJsonObject != null) {
            parseMsgJson(msgJsonObject);
        }
        // When logging is on, foregroundTime and idelTime are reset to 30 and 0 after parsing,
        // replacing any cloud values, before the content and the resulting fields are logged.
        if (LogUtil.LOGGABLE) {

            foregroundTime = 30;
            idelTime = 0;

            LogUtil.e(TAG, "parseJsonFromCloud --> content = " + msgJsonObject);
            LogUtil.e(TAG, "parseJsonFromCloud --> DrivingModeParams = " + this.toString());
        }
    }

    /**
     * 解析内容json
     */
    private void parseMsgJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optInt yields 0 for a missing or non-numeric key, so every absent key overwrites its
            // default: {"enable":1,"speed":20} gives isEnable true, speed 20, distance 0 and
            // drivingModeButton false.
            isEnable = jsonObject.optInt(ENABLE) == 1;

            distance = jsonObject.optInt(DISTANCE);

            autoDrivingMode = jsonObject.optInt(AUTO_DRIVING_MODE) == 1;

            taxiButton = jsonObject.optInt(TAXI_BUTTON) == 1;

            drivingModeButton = jsonObject.optInt(DRIVING_MODE_BUTTON) == 1;

            foregroundTime = jsonObject.optInt(FOREGROUND_TIME);

            idelTime = jsonObject.optInt(IDLE_TIME);

            speed = jsonObject.optInt(SPEED);

            // The list is always replaced with a new one, which is empty when the key is absent.
            cityList = getWhiteCity(jsonObject);
        }
    }

    private ArrayList<String> getWhiteCity(JSONObject jsonObject) {
        // optJSONArray returns null when the key is missing or is not an array, which yields an
        // empty list.
        JSONArray cityArray = jsonObject.optJSONArray(WHITE_CITY);
        ArrayList<String> list = new ArrayList<>();

        if (cityArray != null && cityArray.length() > 0) {
            try {
                for (int i = 0; i < cityArray.length(); i++) {
                    // Each element is stored through toString(), so a number 5 in the array
                    // becomes "5".
                    list.add(cityArray.get(i).toString());
                }
            } catch (JSONException e) {
                // 返回已解析的城市
            }
        }
        return list;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isAutoDrivingMode() {
        return autoDrivingMode;
    }

    public boolean isTaxiButton() {
        return taxiButton;
    }

    public boolean isDrivingModeButton() {
        return drivingModeButton;
    }

    public int getDistance() {
        return distance;
    }


    public int getForegroundTime() {
        return foregroundTime;
    }

    public int getIdelTime() {
        return idelTime;
    }

    public int getSpeed() {
        return speed;
    }

    public ArrayList<String> getCityList() {
        return cityList;
    }

    public String getTipsTitle() {
        // With the default speed 10, the text starts with 车速超过10km/h.
        return "车速超过" + speed + "km/h，" + "若无操作，将进入路线雷达";
    }

    @Override
    public String toString() {
        return "DrivingModeParams{" +
                "isEnable=" + isEnable +
                ", autoDrivingMode=" + autoDrivingMode +
                ", taxiButton=" + taxiButton +
                ", drivingModeButton=" + drivingModeButton +
                ", distance=" + distance +
                ", foregroundTime=" + foregroundTime +
                ", idelTime=" + idelTime +
                ", speed=" + speed +
                ", cityList=" + cityList +
                '}';
    }
}
