/*
 * Carries the index, GeoPoint and layer id of a clicked overlay item in public fields. The
 * constructor takes them in the order index, point, layer id.
 */
package com.baidu.mapframework.common.beans.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItemClickedEvent {
    public int mLayerId;
    public GeoPoint mPoint;
    public int mIndex;
    public OverlayItemClickedEvent(int index,GeoPoint point,int layerId) {
        mIndex = index;
        mPoint = point;
        mLayerId = layerId;
    }
}
