/*
 * Builds the client context for events: a header and a payload that refers to the shared
 * navigation-state singleton, which the constructor and both update methods refresh before storing
 * it.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.model.DcsHeader;
import com.baidu.baidunavis.dcs.model.DcsNaviStateModel;
import com.baidu.mapframework.common.mapview.MapViewFactory;

public class DcsClientContext {
    private DcsHeader header = new DcsHeader();
    private DcsNaviStateModel payload;

    public DcsClientContext() {
        DcsNaviStateModel.getInstance().updateStatus();
        payload = DcsNaviStateModel.getInstance();
    }

    public void update() {
        DcsNaviStateModel.getInstance().updateStatus();
        payload = DcsNaviStateModel.getInstance();
    }

    public void update(int mapSize){
        DcsNaviStateModel.getInstance().updateStatus(true, mapSize);
        payload = DcsNaviStateModel.getInstance();
    }

    public boolean isNeedUpdate(){
        // The zoom level is truncated, so 15.7 becomes 15; that matches a stored map size of 15,
        // and the method returns false.
        int mapSize = (int) MapViewFactory.getInstance().getMapView().getZoomLevel();
        return payload == null || payload.getMapSize() != mapSize;

    }
}
