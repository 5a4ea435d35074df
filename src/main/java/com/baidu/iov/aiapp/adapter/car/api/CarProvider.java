package com.baidu.iov.aiapp.adapter.car.api;

import com.baidu.iov.aiapp.adapter.AppInitializer;
import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.iov.aiapp.adapter.car.model.CarModelInfo;

public interface CarProvider extends AppInitializer {
    /**
     * Failures here carry String codes, unlike the int codes in the account and device callbacks.
     */
    public interface CarCallback <T> {

        public void onSuccess(T result);

        public void onFailed(String errCode);

    }

    public interface CarSpeedListener {

        /**
         * Each change passes the new value first and the old one second.
         */
        public void onSpeedChanged(int speedNew, int speedOld);

        public void onAccelerationChanged(int accelerationNew, int accelerationOld);

        public void onBatteryChanged(int percentage);

        public void onFuelChanged(int percentage);

        public void onTempChanged(int tempChanged);
    }

    //获取车牌号
    String getPlateNumber();
    //获取车牌颜色
    String getPlateColor();
    //获取引擎信息
    String getEngine();
    //获取车vin码
    String getVinCode();
    //获取车品牌
    String getBrand();
    //获取车系列
    String getSeries();

    /** The brand's English name; none is known unless the car's provider gives one. */
    default String getBrandEn() {
        return null;
    }

    /** The series' English name; none is known unless the car's provider gives one. */
    default String getSeriesEn() {
        return null;
    }
    //请求车信息
    void requestCarInfo(CarCallback<CarInfo> callback);
    //从本地缓存中
    void requestCarInfoFromCache(CarCallback<CarInfo> callback);
    //请求车型
    void requestCarModel(CarCallback<CarModelInfo> callback);
    //获取车vin码
    String getCarVin();
    //获取速度
    int getSpeed();
    //请求车vin码
    void requestVin(CarCallback<String> callback);

    /**
     * Takes one listener; this interface has no matching remove method.
     */
    void setSpeedListener(CarSpeedListener listener);
}
