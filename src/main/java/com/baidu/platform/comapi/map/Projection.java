package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;

/** Converts between the map's units and the view's pixels at the map's current status. */
public interface Projection {
    /** The pixel of a map point (z: height above the ground). */
    Point world2Screen(float x, float y, float z);

    /** The map point under a pixel (x = longitude side, y = latitude side, in map units). */
    GeoPoint fromPixels(int x, int y);
}
