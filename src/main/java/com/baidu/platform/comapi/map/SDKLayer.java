/*
 * Holds the base map handle, a layer tag, a timer value and an update type that starts at 2.
 */
package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

public class SDKLayer extends Overlay {

    protected AppBaseMap mBaseMap = null;
    String mLayerTag;
    int mTimerEscap;
    int updateType = 2;

    public SDKLayer(AppBaseMap baseMap) {
        this.mBaseMap = baseMap;
    }
}
