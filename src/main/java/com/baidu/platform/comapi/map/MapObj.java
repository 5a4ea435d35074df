package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.Point;

/**
 * An object of the map that was tapped, as the map view reports it to its listeners: its point (map
 * units), uid and text, its kind (nType), index in its layer, style, dynamic source, and for a route
 * its route type and id.
 */
public class MapObj {
    public Point geoPt = new Point();
    public String strUid;
    public String strText;
    public int nType;
    public int nIndex;
    public int style_id;
    public int dynamicSrc;
    public String routeType;
    public int routeId;
}
