package com.baidu.nplatform.comapi.map;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The map's item layers as the screens listen to them: a tap comes by item index, by point, or by type and index at
 * a point; true = the tap was handled.
 */
public class ItemizedOverlayUtil {

    public interface OnTapListener {
        boolean onTap(int index);

        boolean onTap(GeoPoint point);

        boolean onTap(int type, int index, GeoPoint point);
    }
}
