/*
 * Queries the vehicle service for the connection setup of one brand and vehicle type and hands the
 * result to a ConnectCallback. setRequestParams stores the brand, vehicle type, contact and
 * callback, and getParams later combines them with the device id, the saved channel and the
 * phone's build data into the request fields. onSuccess turns a status-1 reply carrying
 * data.info_id into a DeviceInfo; every other outcome, including onError, ends in onFailure.
 */
package com.baidu.carlife.feedback;

import android.os.Build;

import com.baidu.navisdk.util.common.PackageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.carlife.usb.DeviceInfo;
import com.baidu.carlife.util.PreferenceHelper2;

public class ConnectRequest extends BaseRequest {
    private String brand;
    private String contact;
    private ConnectCallback callback;
    private String vehicleType;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "connect_get");
        params.put("device_id", PackageUtil.getCuid());
        params.put("brand", brand);
        params.put("vehicle_type", vehicleType);
        params.put("cn", getChannel());
        params.put("contact", contact);
        params.put("mobile_brand", Build.BRAND);
        params.put("mobile_model", Build.MODEL);
        params.put("mobile_operation", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    /**
     * Reads the saved channel from preferences, and returns an empty string when none was stored.
     */
    private String getChannel() {
        return PreferenceHelper2.getInstance()
                .getString("carlifevehicle_channel", "");
    }

    @Override
    public void onSuccess(int respCode, String respContent) {
        try {
            JSONObject json = new JSONObject(respContent);
            // optInt yields 0 when status is missing, so a reply without it is treated as a
            // failure.
            int status = json.optInt("status");
            if (status != 1) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            JSONObject data = json.optJSONObject("data");
            // info_id is the only key required; the other fields fall back to empty strings
            // through optString.
            if (data == null || !data.has("info_id")) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setModel(data.optString("info_id"));
            deviceInfo.setBrand(data.optString("info_brand_id"));
            deviceInfo.setPlatform(data.optString("info_connect_mode"));
            deviceInfo.setManufacturer(data.optString("info_contact"));
            deviceInfo.setSerial(data.optString("info_cn"));
            deviceInfo.setVersion(data.optString("info_vehicle_type"));
            deviceInfo.setKernel(data.optString("info_mobile_model"));
            deviceInfo.setHardware(data.optString("info_mobile_operation"));
            deviceInfo.setDevice(data.optString("solution"));
            if (callback != null) {
                callback.onSuccess(deviceInfo);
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

    /**
     * Only stores the values; unlike FeedbackRequest.submit, it does not call execute itself.
     */
    public void setRequestParams(String brand, String vehicleType, String contact, ConnectCallback callback) {
        this.brand = brand;
        this.vehicleType = vehicleType;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/app/connect";
    }

    @Override
    public void onCookies(Map<String, String> headers) {
    }

    public interface ConnectCallback {
        void onFailure();

        void onSuccess(DeviceInfo deviceInfo);
    }
}
