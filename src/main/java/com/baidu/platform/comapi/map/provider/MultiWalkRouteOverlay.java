/*
 * Map overlay of type 13 that adds an "itsroute" layer to the base map for multiple walking routes
 * and can swap that layer with another by id.
 */
package com.baidu.platform.comapi.map.provider;

import com.baidu.platform.comapi.map.InnerOverlay;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

/**
 * 多条步行路线时的overlay
 */
public class MultiWalkRouteOverlay extends InnerOverlay {

    public MultiWalkRouteOverlay() {
        super(13);
    }

    public MultiWalkRouteOverlay(AppBaseMap baseMap) {
        super(13, baseMap);
    }

    @Override
    public int getUpdateType() {
        return super.getUpdateType();
    }

    /**
     * Fails when no base map is attached or the base map returns layer id 0. On success the layer
     * is clickable but starts hidden.
     */
    @Override
    public boolean addedToMapView() {
        if (mBaseMap == null) {
            return false;
        }
        mLayerID = mBaseMap.AddLayer(2, 0, "itsroute");
        if (mLayerID == 0) {
            return false;
        }
        mBaseMap.SetLayersClickable(mLayerID, true);
        mBaseMap.ShowLayers(mLayerID, false);
        return true;
    }

    /**
     * Requires a prior successful addedToMapView so that mLayerID is valid.
     */
    public boolean switchLayer(int layerId) {
        return mBaseMap.SwitchLayer(layerId, mLayerID);
    }

    @Override
    public String getLayerTag() {
        return "itsroute";
    }

    @Override
    public int getType() {
        return -1;
    }
}
