/*
 * Builds SetSearchParams for a paged keyword search within a city. The three constructors differ
 * only in whether tag and floorId are supplied; omitted ones stay null, and each constructor ends
 * by calling createSearchParams. That method reads the map bound from MapInfoProvider at
 * construction time and converts extra parameters to strings. executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.params.poi.SetSearchParams;

import java.util.HashMap;
import java.util.Map;

public class SetSearchWrapper extends SearchWrapper {
    private MapBound mapBound;
    private String keyword;
    private String cityId;
    private int pageNum;
    private int pageSize;
    private int level;
    private Map<String, Object> extraParams;
    private int sortType = -1;
    private String tag;
    private String floorId;

    public SetSearchWrapper(String keyword, String cityId, int pageSize, int pageNum, int level, String tag, String floorId, Map<String, Object> extraParams) {
        this.keyword = keyword;
        this.cityId = cityId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.level = level;
        this.extraParams = extraParams;
        this.tag = tag;
        this.floorId = floorId;
        // Runs after all fields are set; a later setFloorId call does not change the params
        // already built unless createSearchParams is called again.
        createSearchParams();
    }

    public SetSearchWrapper(String keyword, String cityId, int pageSize, int pageNum, int level, String tag, Map<String, Object> extraParams) {
        this.keyword = keyword;
        this.cityId = cityId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.level = level;
        this.extraParams = extraParams;
        this.tag = tag;
        createSearchParams();
    }

    public SetSearchWrapper(String keyword, String cityId, int pageSize, int pageNum, int level, Map<String, Object> extraParams) {
        this.keyword = keyword;
        this.cityId = cityId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.level = level;
        this.extraParams = extraParams;
        createSearchParams();
    }

    public String getFloorId() {
        return floorId;
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {

        // The argument order differs from the constructors: level and tag come before pageSize and
        // pageNum here.
        SetSearchParams searchParams = new SetSearchParams(keyword, cityId, level, tag, pageSize, pageNum);
        searchParams.setFloorId(floorId);
        searchParams.setMapBound(MapInfoProvider.getMapInfo().getMapBound());

        // Null or empty extras skip setExtraParams entirely. Each value is stored as its toString,
        // so Integer 5 becomes "5", and a null value throws NullPointerException.
        if (extraParams != null && !extraParams.isEmpty()) {
            Map<String, String> mapExtra = new HashMap<>();
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                mapExtra.put(entry.getKey(), entry.getValue().toString());
            }
            searchParams.setExtraParams(mapExtra);
        }
        this.searchParams = searchParams;

    }

    /**
     * Only updates the field; the built params pick it up only if createSearchParams runs again.
     */
    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
}
