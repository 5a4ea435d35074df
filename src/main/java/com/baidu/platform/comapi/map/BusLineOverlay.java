package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/** The layer of the map view that draws a bus line (a bus POI's route). */
public class BusLineOverlay extends InnerOverlay {
    public BusLineOverlay(AppBaseMap baseMap) {
        super(0, baseMap);
    }

    @Override
    public String getLayerTag() {
        return "busline";
    }
}
