/*
 * Asks the server for the user's bound cars and passes them as CarViolationBindModel objects to a
 * ViolationBindCallback. The parameters are signed and carry the BDUSS token when an account is
 * logged in; the reply is Base64 text that onSuccess decrypts with AES before parsing. Along the
 * way it records in SettingsStore whether a local car exists, under the key defined by
 * CarViolationManager. The parsed list is only handed to the callback; storing it is left to the
 * caller.
 */
package com.baidu.che.codriver.violation.bind;

import android.util.Base64;

import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.che.codriver.config.AppConfig;
import com.baidu.che.codriver.net.request.BaseRequest;
import com.baidu.che.codriver.net.request.RequestSigner;
import com.baidu.che.codriver.util.AccountManager;
import com.baidu.che.codriver.util.AesUtil;
import com.baidu.che.codriver.util.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.util.SettingsStore;
import com.baidu.che.codriver.violation.CarViolationManager;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used to acquire binder model.
 */
public class ViolationBindRequest extends BaseRequest {
    /**
     * Called without a null check, so a non-null callback must be passed in.
     */
    private ViolationBindCallback callback;
    private CarViolationBindModel bindModel;

    public ViolationBindRequest(ViolationBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/duerosautoapi/cardata";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ak", AppConfig.getApiKey());
        params.put("cn", AppConfig.getChannel());
        params.put("uuid", AppContext.getUuid());

        params.put("method", "getcarinfo");

        if (AccountManager.getInstance().isLoggedIn()) {
            params.put("BDUSS", AccountManager.getInstance().getAccountInfo().bduss);
        }
        // add sign
        params.put("sign", RequestSigner.sign(params, ApiUrls.getCodriverKey(), ApiUrls.getCodriverSecret()));

        return params;
    }

    @Override
    public void onError(String url, String errorMsg) {
        Logger.i("network", "CarViolationBindRequest.onError: " + errorMsg);
        callback.onError(errorMsg);
    }

    @Override
    public void onSuccess(String url, int code, String data) {
        Logger.i("network", "CarViolationBindRequest.onSuccess: " + data);
        try {
            // NO_WRAP decoding expects Base64 text without line breaks; key and IV are the
            // default-charset bytes of the strings from ApiUrls.
            byte[] decry = AesUtil.decrypt(Base64.decode(data, Base64.NO_WRAP),
                    ApiUrls.getCipherKey().getBytes(), ApiUrls.getCipherIv().getBytes());
            // data now holds the decrypted text, which the error paths below report; if decoding
            // or decryption throws first, the catch reports the raw body instead.
            data = new String(decry);

            Logger.i("network", "CarViolationBindRequest.decry: length " + data.length());
            JSONObject json = new JSONObject(data);
            // optInt returns 0 when errno is absent, so a reply without it is treated as success.
            int errorNo = json.optInt("errno");
            if (errorNo != 0) {
                callback.onError(data);
                return;
            }

            // A missing data object makes the has call below throw, which ends in the catch.
            JSONObject dataJson = json.optJSONObject("data");
            ArrayList<CarViolationBindModel> models = new ArrayList<>();
            boolean isExist = false;

            if (dataJson.has("addcar")) {
                // The flag is inverted: addcar false means a local car exists, and a missing key
                // stores false. It is saved before the cars check, so it persists even when the
                // reply then fails.
                isExist = !dataJson.optBoolean("addcar");
            }

            SettingsStore.setBoolean(AppContext.getContext(), CarViolationManager.LOCAL_CAR_EXIST_KEY, isExist);
            if (dataJson.has("cars")) {
                JSONArray carsJson = dataJson.optJSONArray("cars");
                for (int i = 0; i < carsJson.length(); i++) {
                    CarViolationBindModel model = new CarViolationBindModel();
                    model.brand = carsJson.optJSONObject(i).optString(CarViolationManager.BRAND_KEY);
                    model.sid = carsJson.optJSONObject(i).optString(CarViolationManager.SID_KEY);
                    // optString gives an empty string and optInt 0 for absent fields; an id of 0
                    // makes CarViolationManager.updateModel match this car by sid.
                    model.id = carsJson.optJSONObject(i).optInt(CarViolationManager.ID_KEY);
                    model.plate = carsJson.optJSONObject(i).optString(CarViolationManager.PLATE_KEY);
                    model.frame = carsJson.optJSONObject(i).optString(CarViolationManager.FRAME_KEY);
                    model.motor = carsJson.optJSONObject(i).optString(CarViolationManager.MOTOR_KEY);
                    model.brandModel = carsJson.optJSONObject(i).optString(CarViolationManager.BRAND_MODEL_KEY);
                    model.carIcon = carsJson.optJSONObject(i).optString(CarViolationManager.CAR_ICON_KEY);
                    model.cityName = carsJson.optJSONObject(i).optString(CarViolationManager.CITY_NAME_KEY);
                    model.cityId = carsJson.optJSONObject(i).optInt(CarViolationManager.CITY_ID_KEY);
                    // A car_default of 1 marks the car that getDefultCar returns.
                    model.carDefault = carsJson.optJSONObject(i).optInt("car_default");
                    models.add(model);
                }
                // An empty cars array still counts as success and yields an empty list.
                callback.onSuccess(models);
            } else {
                callback.onError(data);
            }
        } catch (Exception e) {
            callback.onError(data);
            e.printStackTrace();
        }
    }

    public interface ViolationBindCallback {
        /**
         * When request success.
         */
        void onSuccess(ArrayList<CarViolationBindModel> models);

        /**
         * When request failed.
         */
        void onError(String errorMsg);
    }
}
