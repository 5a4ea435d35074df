package com.baidu.carlife.network;

import android.text.TextUtils;

import com.baidu.carlife.model.VehicleLogoModel;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app's server for the vehicle picture of the connected car's channel (the "more" page's back-to-vehicle
 * card shows it). The app's HTTP client sends it to the server the "galdera.server.host" setting names. The answer
 * is read as {"data": {"url": ...}} (or "url" at the top); without a url the request failed with ERROR_DATA.
 */
public class VehicleLogoRequest extends BaseJsonRequest {
    private String vehicleChannel;
    private VehicleLogoModel vehicleLogoModel;

    public void setVehicleChannel(String channel) {
        vehicleChannel = channel;
    }

    public String getVehicleChannel() {
        return vehicleChannel;
    }

    public VehicleLogoModel getVehicleLogoModel() {
        return vehicleLogoModel;
    }

    @Override
    protected String getUrl() {
        return "https://vehicle.example/vehicle/logo";
    }

    @Override
    protected RequestParams getUrlParams() {
        RequestParams params = new RequestParams();
        params.put("channel", vehicleChannel == null ? "" : vehicleChannel);
        return params;
    }

    @Override
    protected int responseSuccessCallBack(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            return ERROR_DATA;
        }
        JSONObject json = new JSONObject(response);
        JSONObject data = json.optJSONObject("data");
        String url = (data != null ? data : json).optString("url", "");
        if (TextUtils.isEmpty(url)) {
            return ERROR_DATA;
        }
        VehicleLogoModel model = new VehicleLogoModel();
        model.url = url;
        vehicleLogoModel = model;
        return RESULT_OK;
    }
}
