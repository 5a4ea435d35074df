package com.baidu.platform.comapi.newsearch.params.poi;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * Parameters of a POI keyword search: word, city, map bound and level, location and paging.
 */
public interface PoiSearchParams extends SearchParams {
    String getWord();

    void setWord(String word);

    String getCityId();

    void setCityId(String cityId);

    MapBound getMapBound();

    void setMapBound(MapBound mapBound);

    int getLevel();

    void setLevel(int level);

    Point getLocation();

    void setLocation(Point location);

    int getPageNum();

    void setPageNum(int pageNum);

    int getResultNum();

    void setResultNum(int resultNum);
}
