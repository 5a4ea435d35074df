/*
 * Sends the car brand, vehicle type and contact, together with device and phone details, to the
 * connect endpoint with method connect_get, and turns a matching record in the reply into a
 * WrongItem. setup stores the query fields and callback but does not start the request, so it must
 * run before the inherited execute for getParams to see those values. onSuccess reports success
 * only when status is 1 and data holds info_id. Every other outcome, including parse and network
 * errors, ends in onFail.
 */
package com.baidu.carlife.network;

import android.os.Build;

import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.wrong.WrongItem;
import com.baidu.navisdk.util.common.PackageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConnectInfoRequest extends BaseRequest {

    private ConnectInfoCallback callback;
    private String vehicleType;
    private String brand;
    private String contact;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "connect_get");

        // brand, vehicle_type and contact are whatever setup last stored, and null if setup was
        // never called.
        String mDeviceId = PackageUtil.getCuid();

        map.put("device_id", mDeviceId);
        map.put("brand", brand);
        map.put("vehicle_type", vehicleType);
        // cn is the saved vehicle channel preference, or empty when none is saved.
        map.put("cn", getVehicleChannel());
        map.put("contact", contact);
        map.put("mobile_brand", Build.BRAND);
        map.put("mobile_model", android.os.Build.MODEL);
        // The SDK level number, for example 30, is sent as the string "30".
        map.put("mobile_operation", String.valueOf(Build.VERSION.SDK_INT));

        return map;
    }

    private String getVehicleChannel(){
        return PreferenceUtil2.getInstance().getString("carlifevehicle_channel", "");
    }

    @Override
    public String getUrl() {
        return "https://galdera.baidu.com/galdera/connect";
    }

    @Override
    public void onCookies(Map<String, String> cookies) {}

    @Override
    public void onSuccess(int errno, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            // A missing status reads as 0 and fails like any value other than 1.
            if (status != 1){
                if (null != callback) {
                    callback.onFail();
                }
                return;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // A data object without info_id counts as a failure, the same as a bad status.
            if (null != data && data.has("info_id")) {
                WrongItem item = new WrongItem();
                item.setId(data.optString("info_id"));
                item.setBrand(data.optString("info_brand_id"));
                item.setConnectMode(data.optString("info_connect_mode"));
                item.setContact(data.optString("info_contact"));
                item.setCn(data.optString("info_cn"));
                // Names are mapped across: info_vehicle_type goes to problem, info_mobile_model to
                // cause and info_mobile_operation to reason.
                item.setProblem(data.optString("info_vehicle_type"));
                item.setCause(data.optString("info_mobile_model"));
                item.setReason(data.optString("info_mobile_operation"));
                item.setSolution(data.optString("solution"));
                if (null != callback) {
                    callback.onSuccess(item);
                }

            } else {
                if (null != callback) {
                    callback.onFail();
                }

            }
        } catch (Exception e) {
            if (null != callback) {
                callback.onFail();
            }
        }
    }

    @Override
    public void onError(String url, String str) {
        if (null != callback) {
            callback.onFail();
        }
    }

    /**
     * Calling setup again replaces all four values, including the callback that later replies
     * report to.
     */
    public void setup(String brand, String vehicle_type, String contact, ConnectInfoCallback cb) {
        this.brand = brand;
        this.vehicleType = vehicle_type;
        this.contact = contact;
        this.callback = cb;
    }

    public interface ConnectInfoCallback {
        public void onSuccess(WrongItem item);
        public void onFail();
    }
}
