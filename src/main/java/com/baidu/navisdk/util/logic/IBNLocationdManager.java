package com.baidu.navisdk.util.logic;

import android.content.Context;

import com.baidu.navisdk.comapi.geolocate.ILocationListener;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Description:位置管理类接口
 */
public interface IBNLocationdManager {

    /**
     * 初始化
     *
     * @param context
     */
    void init(Context context);

    /**
     * 反初始化
     */
    void unInit();

    /**
     * 开启定位
     *
     * @return
     */
    boolean start();

    /**
     * 暂停定位
     *
     * @return
     */
    boolean stop();

    /**
     * 获取上一次定位点
     *
     * @return
     */
    GeoPoint getLastValidLocation();

    /**
     * 是否Gps可用
     *
     * @return
     */
    boolean isGpsAvailable();

    /**
     * 是否Gps使能
     *
     * @return
     */
    boolean isGpsEnabled();

    /**
     * 通知Gps可用性变化
     *
     * @param isGpsAvailable
     * @param isGpsEnabled
     */
    void notifyGpsStatusChanged(boolean isGpsAvailable, boolean isGpsEnabled);

    /**
     * 获取当前定位点
     *
     * @return
     */
    LocData getCurLocation();

    /**
     * 获取当前GeoPoint
     *
     * @return
     */
    GeoPoint getCurGeoLocation();

    /**
     * 通知位置变化
     *
     * @param locData
     */
    void notifyLocationChanged(LocData locData);


    /**
     * Location notification that carries a WGS84 fix together with locData.
     */
    void notifyWGS84LocationChanged(LocData wgs84LocData, LocData locData);


    /**
     * 注册位置事件监听
     *
     * @param locationListener
     */
    void addLocationListener(ILocationListener locationListener);

    /**
     * 删除位置事件监听
     *
     * @param locationListener
     */
    void removeLocationListener(ILocationListener locationListener);

    /**
     * 清空所有位置事件监听
     */
    void clearLocationListeners();


    /**
     * 是否为模拟导航
     *
     * @return true:模拟 false 真实导航
     */
    boolean isMock();
}
