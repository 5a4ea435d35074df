/*
 * Holds one navigation map observer and one map click listener, and attaches them to or detaches
 * them from the map singletons on request. The setters only store the objects, so they must run
 * before the register methods, which read the stored fields. unInit detaches both.
 */
package com.baidu.navisdk.module.routeresult.logic.mapevent;

import com.baidu.baidunavis.map.MapClickListener;
import com.baidu.baidunavis.map.MapViewManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.nplatform.comapi.map.BNMapManager;

public class MapEventController implements IMapEventApi{

    private BNMapObserver mBNMapObserver;
    private MapClickListener mBMMapViewEventListener;

    @Override
    public void setNavMapObserver(BNMapObserver mapObserver) {
        mBNMapObserver = mapObserver;
    }

    @Override
    public void setBMMapViewEventListener(MapClickListener listener) {
        mBMMapViewEventListener = listener;
    }

    /**
     * Passes the stored observer as it is, even when it is null; only the click listener is
     * checked for null before use.
     */
    @Override
    public void registerNavMapObserver() {
        //加入观察者
        BNMapManager.getInstance().addMapObserver(mBNMapObserver);
    }

    @Override
    public void registerMapEventListener() {
        // With no listener stored, the map view's current click listener is left in place.
        if (mBMMapViewEventListener != null) {
            MapViewManager.getInstance().setMapClickListener(mBMMapViewEventListener);
        }
    }


    @Override
    public void unRegisterNavMapObserver() {
        //移除观察者
        BNMapManager.getInstance().deleteMapObserver(mBNMapObserver);
    }

    @Override
    public void unRegisterMapEventListener() {
        // Restores the map view's listeners whether or not a listener was ever set here.
        MapViewManager.getInstance().restoreListeners();
    }

    public BNMapObserver getBNMapObserver(){
        return mBNMapObserver;
    }

    public void init() {
        // do nothing
    }

    public void unInit(){
        unRegisterNavMapObserver();
        unRegisterMapEventListener();
    }
}
