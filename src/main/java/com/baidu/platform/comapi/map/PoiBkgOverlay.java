package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/** The layer of the map view under a POI result: the area (outline) of the chosen place. */
public class PoiBkgOverlay extends InnerOverlay {
    public PoiBkgOverlay(AppBaseMap baseMap) {
        super(0, baseMap);
    }

    @Override
    public String getLayerTag() {
        return "poibkg";
    }
}
