package com.baidu.platform.comapi.map;

import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/** The layer of the map view that draws the child places (gates, parkings) of one POI of a result. */
public class PoiChildItemOverlay extends InnerOverlay {
    private int poiIndex;
    private boolean showSpecialChild;

    public PoiChildItemOverlay(AppBaseMap baseMap) {
        super(0, baseMap);
    }

    /** Which POI of the result (in the result cache under the data key) the children belong to. */
    public void setPoiIndex(int index) {
        poiIndex = index;
    }

    public void setShowSpecialChild(boolean show) {
        showSpecialChild = show;
    }

    @Override
    public String getLayerTag() {
        return "poichilditem";
    }
}
