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

    /** The fuel level (percent) the car last reported; -1 before it reported any. */
    int getOilInfo();

    void getCarId(CarCallback<String> callback);

    void getCarInfo(CarCallback<CarInfo> callback);

    void getCarInfoDetail(CarCallback<CarInfo> callback);

    /** Brand and series, Chinese and English, as {"brand", "brandEN", "series", "seriesEN"}. */
    void getCarBrandInfo(CarBrandCallback callback);

    /** The car's changes; a listener overrides those it wants (the car bridge reports the first five). */
    interface CarListener {
        default void onBatteryChanged(int battery) {
        }

        default void onFuelChanged(int fuel) {
        }

        default void onTempChanged(int temp) {
        }

        default void onSpeedChanged(int type, int speed) {
        }

        default void onAccelerationChanged(int type, int acceleration) {
        }

        default void onCarInfoChanged(int type, int data) {
        }

        default void onGearChanged(int gear, int autodrive) {
        }

        default void onSocChanged(int soc) {
        }

        default void onStateChanged(int state) {
        }

        default void onNormalStatusChanged(int normal) {
        }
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
