/*
 * Mutable holder for search state: a city id, map bound, level, two points and a search type.
 */
package com.baidu.baidumaps.poi.newpoi.home.search;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;

public class SearchContext {
    public int cityId;
    public MapBound bound;
    public int level;
    public Point mapCenter;
    public Point center;
    public int searchType;
}
