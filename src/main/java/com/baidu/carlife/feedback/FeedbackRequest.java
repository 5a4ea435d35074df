/*
 * Sends a feedback record for a brand and vehicle type, tagged with a result status, and reports
 * whether the server accepted it. submit stores all inputs and immediately calls execute. After
 * that, getParams turns the stored values into the request fields, and onSuccess or onError tells
 * the FeedbackCallback the outcome.
 */
package com.baidu.carlife.feedback;

import android.os.Build;

import com.baidu.navisdk.util.common.PackageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.baidu.carlife.scenemvp.network.BaseRequest;

public class FeedbackRequest extends BaseRequest {
    public static final int STATUS_FAILURE = 2;
    public static final int STATUS_NONE = -1;
    public static final int STATUS_SUCCESS = 1;
    private String brand;
    private String vehicleType;
    private String contact;
    private FeedbackCallback callback;
    /**
     * Starts at STATUS_NONE and is sent as its decimal string, so a request built before submit
     * carries "-1".
     */
    private int status = -1;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "feedback");
        params.put("device_id", PackageUtil.getCuid());
        params.put("brand", brand);
        params.put("vehicle_type", vehicleType);
        params.put("contact", contact);
        params.put("mobile_model", Build.MODEL);
        params.put("mobile_operation", String.valueOf(Build.VERSION.SDK_INT));
        params.put("status", String.valueOf(status));
        return params;
    }

    /**
     * Fields are assigned before execute so that getParams sees this call's values.
     */
    public void submit(int status, String brand, String vehicleType, String contact, FeedbackCallback callback) {
        this.brand = brand;
        this.vehicleType = vehicleType;
        this.status = status;
        this.contact = contact;
        this.callback = callback;
        super.execute();
    }

    @Override
    public void onSuccess(int respCode, String respContent) {
        try {
            JSONObject json = new JSONObject(respContent);
            // This local status is the server's reply code and shadows the field; a missing code
            // reads as 0 and counts as failure.
            int status = json.optInt("status");
            if (status != 1) {
                if (callback != null) {
                    callback.onFailure();
                }
            } else if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onError(String errNo, String errDetail) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/app/connect";
    }

    @Override
    public void onCookies(Map<String, String> headers) {
    }

    public interface FeedbackCallback {
        void onFailure();

        void onSuccess();
    }
}
