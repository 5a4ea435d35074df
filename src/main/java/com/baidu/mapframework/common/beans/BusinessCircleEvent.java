/*
 * Immutable event carrying a city id, set once by the constructor and read through getCityId.
 */
package com.baidu.mapframework.common.beans;

/**
 * 商圈回调数据类
 *
 */
public class BusinessCircleEvent {

    private int mCityId;

    public BusinessCircleEvent(int cityId) {
        mCityId = cityId;
    }

    /**
     * @return 城市id
     */
    public int getCityId() {
        return mCityId;
    }
}
