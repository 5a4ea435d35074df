/*
 * Declares how route-result map events are wired. Setters hand over a navigation map observer and
 * a map click listener, and each register method has an unregister counterpart that detaches what
 * it attached.
 */
package com.baidu.navisdk.module.routeresult.logic.mapevent;

import com.baidu.baidunavis.map.MapClickListener;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

public interface IMapEventApi {

    /**
     * 给mapcontroller设置mBNMapObserver
     */
    void setNavMapObserver(BNMapObserver mapObserver);

    /**
     * 给MapViewManager设置listener
     */
    void setBMMapViewEventListener(MapClickListener listener);

    /**
     * 加入观察者
     */
    void registerNavMapObserver();


    /**
     * 移除观察者
     */
    void unRegisterNavMapObserver();

    /**
     * 设置地图tap事件监听
     */
    void registerMapEventListener();

    /**
     * 恢复地图tap事件监听
     */
    void unRegisterMapEventListener();
}
