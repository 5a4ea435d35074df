package com.baidu.galdera.radio.request;

import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.violation.CarViolationManager;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.che.codriver.violation.request.CarViolationInfoRequest;
import com.baidu.galdera.core.GaldeRaContext;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the app's server for the car bound to this phone (by its cuid). The answer's data carries
 * the car's device id and flag; anything but status 1 with data, or a failed request, is an error.
 */
public class UserCarInfoRequest extends BaseRequest {

    public interface CarInfoCallback {
        void onSuccessCarInfo(String deviceId, String flag);

        void onErrorCarInfo(String msg);
    }

    private CarInfoCallback callback;

    public void request(CarInfoCallback carInfoCallback) {
        callback = carInfoCallback;
        execute();
    }

    /**
     * The violation page's form: the user's cars from the co-driver server become the bound cars and the default
     * one the current car; the callback gets the default car's sid and icon (empty when no car is the default).
     */
    public void requestCarInfo(final CarInfoCallback carInfoCallback) {
        new CarViolationInfoRequest(GaldeRaContext.getInstance(), new CarViolationInfoRequest.Callback() {
            @Override
            public void onSearchSuccess(ArrayList<CarViolationBindModel> list) {
                CarViolationManager.getInstance().setBindModels(list);
                CarViolationBindModel car = CarViolationManager.getInstance().getDefultCar();
                carInfoCallback.onSuccessCarInfo(car == null ? "" : car.sid, car == null ? "" : car.carIcon);
            }

            @Override
            public void onError(String errMsg) {
                carInfoCallback.onErrorCarInfo(errMsg);
            }
        }).execute();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "user_car_info");
        map.put("cuid", CoDriverUtil.getCuid());
        return map;
    }

    @Override
    public String getUrl() {
        return "https://galdera.baidu.com/galdera/connect";
    }

    @Override
    public void onCookies(Map<String, String> cookies) {}

    @Override
    public void onSuccess(int errno, String response) {
        String msg = "bad response";
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.optJSONObject("data");
            if (jsonObject.optInt("status") == 1 && data != null) {
                if (callback != null) {
                    callback.onSuccessCarInfo(data.optString("device_id"), data.optString("flag"));
                }
                return;
            }
            msg = jsonObject.optString("msg", msg);
        } catch (Exception e) {
            msg = String.valueOf(e.getMessage());
        }
        onError(getUrl(), msg);
    }

    @Override
    public void onError(String url, String msg) {
        if (callback != null) {
            callback.onErrorCarInfo(msg);
        }
    }
}
