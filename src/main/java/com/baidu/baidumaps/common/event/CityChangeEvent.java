/*
 * Pair of city code and city name, set once in the constructor and never changed; neither value is
 * checked, so the name may be null.
 */
package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;

public class CityChangeEvent extends BaseEvent {

    private int mCityCode;
    private String mCityName;

    public CityChangeEvent(int cityCode, String cityName) {
        mCityCode = cityCode;
        mCityName = cityName;
    }

    public int getCityCode() {
        return mCityCode;
    }

    public String getCityName() {
        return mCityName;
    }

}
