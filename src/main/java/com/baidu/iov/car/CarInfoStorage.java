/*
 * Stores car details as JSON text in a private SharedPreferences file, one entry per caller-chosen
 * key, and reads them back as CarInfo objects. saveCarInfo writes the object's text with commit.
 * loadCarInfo parses the stored text and passes it to parseCarInfo, which copies four string
 * fields. Errors are logged and end in false or null instead of propagating.
 */
package com.baidu.iov.car;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapp.adapter.car.model.CarInfo;

import org.json.JSONObject;

public class CarInfoStorage {
    public static final String TAG = "CarInfoSave";
    public static final String PREFS_NAME = "car_info_for_aiapp";

    public static CarInfo parseCarInfo(JSONObject info) {
        if (info == null) {
            return null;
        }
        // optString does not throw for an absent field, so a partial record still yields a
        // CarInfo.
        String plateNumber = info.optString("plateNumber"); // 绑定车牌号
        String engine = info.optString("engine"); // 发动机号
        String vin = info.optString("vin"); // VIN
        String plateColor = info.optString("plateColor"); // 车牌颜色

        CarInfo carInfo = new CarInfo();
        carInfo.plateNumber = plateNumber;
        carInfo.engine = engine;
        carInfo.vin = vin;
        carInfo.plateColor = plateColor;


        return carInfo;
    }

    public static CarInfo loadCarInfo(String key) {
        try {
            SharedPreferences sp = GaldeRaContext.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // When the key has no entry, json is null and the JSONObject constructor throws, so
            // the catch turns a missing record into a null result.
            String json = sp.getString(key, null);
            JSONObject resJson = new JSONObject(json);
            return parseCarInfo(resJson);
        } catch (Throwable e) {
            LogUtil2.error(TAG, "getCarInfo error", e);
        }
        return null;
    }

    public static boolean saveCarInfo(String key, JSONObject carInfo) {
        if (TextUtils.isEmpty(key) || carInfo == null) {
            return false;
        }
        try {
            SharedPreferences sp = GaldeRaContext.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, carInfo.toString());
            // commit writes synchronously, and its success flag becomes the return value.
            return editor.commit();
        } catch (Throwable e) {
            LogUtil2.error(TAG, "getCarInfo error", e);
            return false;
        }
    }
}
