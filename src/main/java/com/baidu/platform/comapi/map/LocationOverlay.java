package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/** The layer of the map view that draws the phone's position (data: LocData.toLocationOverlayJsonString). */
public class LocationOverlay extends InnerOverlay {
    public LocationOverlay(AppBaseMap baseMap) {
        super(0, baseMap);
    }

    @Override
    public String getLayerTag() {
        return "location";
    }
}
