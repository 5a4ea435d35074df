package com.baidu.swan.adapter.car.api;

import com.baidu.iov.aiapp.adapter.car.model.CarInfo;

import org.json.JSONObject;

/**
 * The host's car side of the mini-app runtime: the car's state and identity as the runtime asks for them (the
 * members CarAdapterImpl provides).
 */
public interface CarAdapter {

    void addListener(CarListener listener);

    void removeListener(CarListener listener);

    int getSpeed();

    String getBrand();

    String getBrandEn();

    String getSeries();

    String getSeriesEn();

    String getEngineNo();

    String getPlateNumber();

    String getCarVin();

    void getCarId(CarCallback<String> callback);

    void getCarInfo(CarCallback<CarInfo> callback);

    void getCarInfoDetail(CarCallback<CarInfo> callback);

    /** Brand and series, Chinese and English, as {"brand", "brandEN", "series", "seriesEN"}. */
    void getCarBrandInfo(CarBrandCallback callback);

    interface CarListener {
        void onBatteryChanged(int battery);

        void onFuelChanged(int fuel);

        void onTempChanged(int temp);

        void onSpeedChanged(int type, int speed);

        void onAccelerationChanged(int type, int acceleration);
    }

    interface CarCallback<T> {
        void onSuccess(T result);

        void onFailed(String msg);
    }

    interface CarBrandCallback {
        void onSuccess(JSONObject brandInfo);

        void onFailed(String msg);
    }
}
