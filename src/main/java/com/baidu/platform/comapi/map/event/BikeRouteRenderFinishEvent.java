/*
 * Event object holding a public, mutable list of points, read and written directly.
 */
package com.baidu.platform.comapi.map.event;

import com.baidu.platform.comapi.basestruct.Point;

import java.util.List;

public class BikeRouteRenderFinishEvent {

    public List<Point> mBlockPointList;

}
