/*
 * Asks a remote guide service which connection guidance fits a given car brand, series and age on
 * this phone, and turns the JSON reply into a GuideCarMatchModel. query stores the car fields and
 * the callback, then starts the inherited execute. getParams reads those stored fields, so they
 * are shared state that must be set before execute runs. Replies arrive through the onSuccess and
 * onError overrides, and results reach the caller only through the GuideCallback given to query.
 */
package com.baidu.carlife.network;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.model.GuideCarMatchModel;
import com.baidu.carlife.network.base.BaseHttpRequest;
import com.baidu.che.codriver.common.CommonConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideCarMatchRequest extends BaseHttpRequest{
    
    private static final String TAG = "r";

    private static final String SANDBOX_URL = "http://sandbox.codriverapi.example/galdera/connect";
    private static final String PRODUCTION_URL = "https://vehicle.example/galdera/connect";
    
    /**
     * Receives the outcome: onMatch with a filled model when status is 1, or onFailure with the
     * error text or the raw body otherwise.
     */
    public interface GuideCallback {
        public void onMatch(GuideCarMatchModel model);
    
        public void onFailure(String str);
    }

    private String vehicleYear;
    private String vehicleType;
    private String brand;

    private GuideCallback callback;

    @Override
    public Map<String, String> getParams() {
        // Sends the method name, the car fields from the last query, the channel, and the phone's
        // model and API level; a car field not yet set by query goes in as null.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("method", "car_guide_get");
        params.put("brand", this.brand);
        params.put("vehicle_type", this.vehicleType);
        params.put("cn", CommonConfig.getChannel());
        params.put("mobile_model", Build.MODEL);
        params.put("mobile_operation", String.valueOf(Build.VERSION.SDK_INT));
        params.put("vehicle_year", this.vehicleYear);
        return params;
    }

    @Override
    
    public void onCookies(Map<String, String> cookies) {
    }

    /**
     * @param brand 品牌
     * @param series 车系，或者车型
     * @param newOrOld 车龄
     */
    public void query(String brand, String series, String newOrOld, GuideCallback callback) {
        this.brand = brand;
        this.vehicleType = series;
        this.vehicleYear = newOrOld;
        this.callback = callback;
        // The fields are assigned before execute so getParams sees this query's values; a second
        // query on the same object overwrites them.
        super.execute();
    }

    @Override
    public void onSuccess(int statusCode, String msg) {
        // An empty body ends handling without calling the callback, so the caller hears nothing in
        // that case.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        LogUtil2.debug(TAG, msg);
        try {
            JSONObject obj = new JSONObject(msg);
            // optInt gives 0 when status is missing or not a number, so such a reply falls to the
            // last branch and reports the raw body as a failure.
            int status = obj.optInt("status");
            if (status == -1) {
                JSONObject msgObj = obj.optJSONObject("msg");
                // A status of -1 with no msg object, or with an empty error text, produces no
                // callback at all.
                if (msgObj != null) {
                    String error = msgObj.optString("error");
                    if (!TextUtils.isEmpty(error)) {
                        LogUtil2.debug(TAG, error);
                        this.callback.onFailure(error);
                    }
                }
            } else if (status == 1) {
                // If "data" is missing, getJSONObject throws, the catch below takes it, and
                // onFailure is called.
                JSONObject data = obj.getJSONObject("data");
                if (data != null) {
                    GuideCarMatchModel model = new GuideCarMatchModel();
                    model.guideBrandId = data.optInt("guide_brand_id");
                    model.guideBrandName = data.optString("guide_brand_name");
                    model.guideConnectMode = data.optInt("guide_connect_mode");
                    model.guideContact = data.optString("guide_contact");
                    model.guideCn = data.optString("guide_cn");
                    model.guideVehicleType = data.optString("guide_vehicle_type");
                    model.guideMobileModel = data.optString("guide_mobile_model");
                    model.guideMobileOperation = data.optString("guide_mobile_operation");
                    model.solution = data.optString("solution");
                    // buy_url is read only when guide_config is a JSON object; otherwise buyUrl
                    // keeps the model's default.
                    JSONObject guideConfig = data.optJSONObject("guide_config");
                    if (guideConfig != null) {
                        model.buyUrl = guideConfig.optString("buy_url");
                    }
                    if (this.callback != null) {
                        this.callback.onMatch(model);
                    }
                }
            } else if (this.callback != null) {
                this.callback.onFailure(msg);
            }

        } catch (JSONException e) {
            // A body that is not valid JSON also lands here, and the raw body is passed on as the
            // failure text.
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFailure(msg);
            }
        }

    }

    @Override
    public void onError(String code, String msg) {
        // Only a non-empty message is forwarded, and the code argument is not used.
        LogUtil2.debug(TAG, msg);
        if (!TextUtils.isEmpty(msg)) {
            this.callback.onFailure(msg);
        }
    }

    @Override
    public String getUrl() {
        // Requests always go to the production address.
        return PRODUCTION_URL;
    }
}
