/*
 * Fetches car brands, each with its vehicle models, from the connect endpoint and stores the
 * parsed list in the UsbWrongManager singleton. A caller sets a WrongResultListener, then calls
 * execute with an optional brand letter, which getParams adds to the request. onSuccess parses the
 * JSON and stores the list, either keyed by the letter or as the whole list, then reports
 * onSuccess. Bad or empty replies report onFail(2) and network errors report onFail(1).
 */
package com.baidu.carlife.network;

import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.carlife.wrong.CarBrand2;
import com.baidu.carlife.wrong.CarModel2;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.carlife.wrong.WrongResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandListRequest extends BaseRequest {

    /**
     * The letter from the latest execute call; onSuccess reads it again to decide where the parsed
     * list is stored.
     */
    private String brandLetter = "";
    private WrongResultListener callback;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "brand_get");

        // With an empty letter only the method parameter is sent.
        if (brandLetter != null && !brandLetter.equals("")) {
            map.put("brand_letter", brandLetter);
        }

        return map;
    }

    /**
     * A null letter is stored as empty, so neither getParams nor onSuccess ever meets a null
     * letter.
     */
    public void execute(String brandLt) {
        if (brandLt == null) {
            brandLetter = "";
        } else {
            brandLetter = brandLt;
        }
        super.execute();
    }

    @Override
    public String getUrl() {
        return "https://galdera.baidu.com/galdera/connect";
    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }

    @Override
    public void onSuccess(int errno, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            // Any status other than 1 counts as failure code 2, including a missing status, which
            // optInt reads as 0.
            if (status != 1) {
                if (null != callback){
                    callback.onFail(2);
                }
                return;
            }
            JSONArray data = jsonObject.optJSONArray("data");
            if (null == data || 0 == data.length()) {
                if (null != callback){
                    callback.onFail(2);
                }
                return;
            }
            ArrayList<CarBrand2> list = new ArrayList<CarBrand2>();
            for (int i = 0; i < data.length(); i++){
                JSONObject brand_data = data.optJSONObject(i);
                // A missing brand object or vehicle array makes a later call throw, and the catch
                // turns that into onFail(2).
                JSONObject brand = brand_data.optJSONObject("brand");
                CarBrand2 carBrand = new CarBrand2();
                carBrand.setId(brand.optString("brand_id"));
                carBrand.setName(brand.optString("brand_name"));
                carBrand.setBrandLetter(brand.optString("brand_letter"));
                JSONArray vehicles = brand_data.optJSONArray("vehicle");
                ArrayList<CarModel2> cars = new ArrayList<CarModel2>();
                for (int j = 0; j < vehicles.length(); j++){
                    JSONObject vehicle = vehicles.optJSONObject(j);
                    CarModel2 carModel = new CarModel2();
                    carModel.setId(vehicle.optString("info_id"));
                    carModel.setName(vehicle.optString("info_vehicle_type"));
                    cars.add(carModel);
                }
                carBrand.setCarModels(cars);
                list.add(carBrand);
            }

            // For letter "B" the list is put into the manager under "B"; with no letter it
            // replaces the full list.
            if (brandLetter != null && !brandLetter.equals("")) {
                UsbWrongManager.getInstance().putCarList(brandLetter, list);
            } else {
                UsbWrongManager.getInstance().setCarList(list);
            }
            if (null != callback) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            if (null != callback){
                callback.onFail(2);
            }
        }
    }

    @Override
    public void onError(String url, String str) {
        // Transport errors use code 1, which keeps them apart from the code 2 status and parse
        // failures.
        if (null != callback){
            callback.onFail(1);
        }
    }

    public void setCallback(WrongResultListener listener){
        callback = listener;
    }
}
