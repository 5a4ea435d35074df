package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/** The layer of the map view that draws the user's own places (home, company, favourites). */
public class MyMapOverlay extends InnerOverlay {
    public MyMapOverlay(AppBaseMap baseMap) {
        super(0, baseMap);
    }

    @Override
    public String getLayerTag() {
        return "my_map";
    }
}
