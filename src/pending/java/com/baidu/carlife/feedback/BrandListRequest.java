/*
 * Fetches the car brand list, optionally narrowed to one brand letter, and stores it in
 * UsbStateManager before signalling a UsbDebugCallback. setBrandLetter records the letter and
 * starts the request. getParams sends the letter only when it is non-empty, and onSuccess converts
 * each data entry into a BrandGroup of BrandItem vehicles. A filtered result is filed under its
 * letter with putChannels, while an unfiltered one replaces the whole list through setChannels.
 */
package com.baidu.carlife.feedback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.carlife.usb.BrandGroup;
import com.baidu.carlife.usb.BrandItem;
import com.baidu.carlife.usb.UsbDebugCallback;
import com.baidu.carlife.usb.UsbStateManager;

public class BrandListRequest extends BaseRequest {
    private String brandLetter = "";
    /**
     * Read only when a response arrives; if it is null, results are still stored but nobody is
     * notified.
     */
    private UsbDebugCallback callback;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "brand_get");
        if (brandLetter != null && !brandLetter.equals("")) {
            params.put("brand_letter", brandLetter);
        }
        return params;
    }

    /**
     * A null letter becomes an empty string, which means no filter is applied.
     */
    public void setBrandLetter(String letter) {
        if (letter == null) {
            brandLetter = "";
        } else {
            brandLetter = letter;
        }
        super.execute();
    }

    @Override
    public void onSuccess(int respCode, String respContent) {
        try {
            JSONObject json = new JSONObject(respContent);
            int status = json.optInt("status");
            if (status != 1) {
                if (callback != null) {
                    // State 2 is reported for a bad status, empty data or a parse failure;
                    // transport errors report state 1 instead.
                    callback.onStateChange(2);
                }
                return;
            }
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray == null || dataArray.length() == 0) {
                if (callback != null) {
                    callback.onStateChange(2);
                }
                return;
            }
            ArrayList<BrandGroup> brandList = new ArrayList<>();
            // For example, two data entries with three vehicles each produce two BrandGroups
            // holding three BrandItems apiece.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject groupJson = dataArray.optJSONObject(i);
                // A group lacking brand or vehicle gets null from optJSONObject or optJSONArray.
                // The NullPointerException that follows is caught below, so nothing is stored and
                // state 2 is reported.
                JSONObject brandJson = groupJson.optJSONObject("brand");
                BrandGroup brandGroup = new BrandGroup();
                brandGroup.setTitle(brandJson.optString("brand_id"));
                brandGroup.setSubtitle(brandJson.optString("brand_name"));
                brandGroup.setSummary(brandJson.optString("brand_letter"));
                JSONArray vehicleArray = groupJson.optJSONArray("vehicle");
                ArrayList<BrandItem> channelList = new ArrayList<>();
                for (int j = 0; j < vehicleArray.length(); j++) {
                    JSONObject vehicleJson = vehicleArray.optJSONObject(j);
                    BrandItem brandItem = new BrandItem();
                    brandItem.setCode(vehicleJson.optString("info_id"));
                    brandItem.setName(vehicleJson.optString("info_vehicle_type"));
                    channelList.add(brandItem);
                }
                brandGroup.setItems(channelList);
                brandList.add(brandGroup);
            }
            // Uses the same emptiness test as getParams, so the way the list is stored matches
            // whether the request was filtered.
            if (brandLetter != null && !brandLetter.equals("")) {
                UsbStateManager.getInstance().putChannels(brandLetter, brandList);
            } else {
                UsbStateManager.getInstance().setChannels(brandList);
            }
            if (callback != null) {
                callback.onConfirm();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onStateChange(2);
            }
        }
    }

    @Override
    public void onError(String errNo, String errDetail) {
        if (callback != null) {
            callback.onStateChange(1);
        }
    }

    public void setCallback(UsbDebugCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/app/connect";
    }

    @Override
    public void onCookies(Map<String, String> headers) {
    }
}
