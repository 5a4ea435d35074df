/*
 * Builds the OneSearchParams for a one-box keyword search. The shorter constructors fill in
 * defaults (page 0, the map-centre city id as a string, the live map bound and level, no
 * location), and all of them reach the seven-argument constructor. That constructor stores the
 * fields, adds indoor parameters when the caller supplied none, and builds searchParams. Building
 * runs addSeId over the extras, converts each value to a string and then adds fixed version and
 * sub_version entries.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.poi.OneSearchParams;

import java.util.HashMap;
import java.util.Map;

/**
 * One-Search 查询
 */
public class OneSearchWrapper extends SearchWrapper {

    private String mKeyword;
    private Map<String, Object> mExtParam;
    private String mCityName;
    private int mPageNum;
    private MapBound mMapBound;
    private int mMapLevel;
    private Point mMapLoc;

    public OneSearchWrapper(String keyword, Map<String, Object> extParam) {
        // The map-centre city id is passed in its decimal string form, for example 131 becomes
        // "131", because the city is held as a string.
        this(keyword, String.valueOf(MapInfoProvider.getMapInfo().getMapCenterCity()), 0, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel(), null, extParam);
    }

    public OneSearchWrapper(String keyword, int cityId, Point mapLoc, Map<String, Object> extParam) {
        this(keyword, String.valueOf(cityId), 0, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel(), mapLoc, extParam);
    }

    public OneSearchWrapper(String keyword, String cityName, MapBound mapBound, Map<String, Object> extParam) {
        this(keyword, cityName, 0, mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel(), null, extParam);
    }

    public OneSearchWrapper(String keyword, String cityName, Point mapLoc, Map<String, Object> extParam) {
        this(keyword, cityName, 0, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel(), mapLoc, extParam);
    }

    public OneSearchWrapper(String keyword, String cityName, MapBound mapBound, Point mapLoc, Map<String, Object> extParam) {
        this(keyword, cityName, 0, mapBound, (int) MapInfoProvider.getMapInfo().getMapLevel(), mapLoc, extParam);
    }

    public OneSearchWrapper(String keyword, String cityName, Map<String, Object> extParam) {
        // This overload passes a null map bound, whereas the others fall back to the live bound.
        this(keyword, cityName, 0, null, (int) MapInfoProvider.getMapInfo().getMapLevel(), null, extParam);
    }

    public OneSearchWrapper(String keyword, String cityName, int pageNum, MapBound mapBound, int mapLevel, Map<String, Object> extParam) {
        this(keyword, cityName, pageNum, mapBound, mapLevel, null, extParam);
    }

    public OneSearchWrapper(String keyword, String cityName, int pageNum, MapBound mapBound, int mapLevel, Point mapLoc, Map<String, Object> extParam) {
        this.mKeyword = keyword;
        this.mCityName = cityName;
        this.mPageNum = pageNum;
        this.mMapBound = mapBound;
        this.mMapLevel = mapLevel;
        this.mMapLoc = mapLoc;
        this.mExtParam = extParam;

        // Indoor info is added only to a non-null map that lacks "indoor_para", so a caller's own
        // value is kept; it comes from the focused indoor map (actualGps false), and a null map
        // stays null.
        if (mExtParam != null && !mExtParam.containsKey("indoor_para")) {
            mExtParam = IndoorFloorUitls.addIndoorParams(mExtParam, false);
        }

        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        mExtParam = addSeId(mExtParam);
        OneSearchParams oneSearchParams = new OneSearchParams(mKeyword, mMapBound, mMapLevel, mMapLoc, mPageNum);
        // The city string, whether it holds an id or a name, goes to setCityId unchanged.
        oneSearchParams.setCityId(mCityName);
        Map<String, String> params = new HashMap<>();
        if (mExtParam != null && !mExtParam.isEmpty()) {
            for (Map.Entry<String, Object> entry : mExtParam.entrySet()) {
                // Null entries are skipped and null values become empty strings, so a null value
                // does not throw here.
                if (null == entry) {
                    continue;
                }
                String key = entry.getKey();
                String value = "";
                if (entry.getValue() != null) {
                    value = entry.getValue().toString();
                }
                params.put(key, value);
            }

            oneSearchParams.setExtraParams(params);
        }
        // These entries go in after the caller's extras, so they replace any keys with the same
        // name. They are present even when no extras were given; for example, extras
        // {"version":"3"} end up with version "5".
        params.put("version", "5");
        params.put("sub_version", "10120");
        // Setting the params again makes sure the map with the version entries is attached even
        // when the earlier call was skipped for empty extras.
        oneSearchParams.setExtraParams(params);

        searchParams = oneSearchParams;
    }

}
