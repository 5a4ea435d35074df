/*
 * Builds an AreaSearchParams request from a keyword, a search bound, the visible map bound, a zoom
 * level, an optional centre point and extra parameters. The result is stored in the inherited
 * searchParams field as soon as construction finishes. The shorter constructors read the missing
 * city, zoom and map bound from MapInfoProvider's current map, use page 0, and delegate to the
 * full constructor. executeSearch always throws, so callers use the prepared searchParams instead.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.poi.AreaSearchParams;

import java.util.HashMap;
import java.util.Map;

/**
 * com.baidu.mapframework.provider.search.controller-->AreaSearchWrapper
 * For area search
 */
public class AreaSearchWrapper extends SearchWrapper {
	private String keyword;
	private int cityId = -1;
	private int pageNum;
	private MapBound searchBound;
	private Map<String, Object> extParams;
	private int zoomLevel;
	private MapBound mapBound;
	private Point centerPoint;
	
	public AreaSearchWrapper(String keyword, int cityId, int pageNum,
			int zoomLevel, MapBound searchBound, MapBound mapBound,
			Point centerPoint, Map<String, Object> extParams) {
		this.keyword = keyword;
		this.cityId = cityId;
		this.pageNum = pageNum;
		this.searchBound = searchBound;
		this.mapBound = mapBound;
		this.zoomLevel = zoomLevel;
		this.centerPoint = centerPoint;
		this.extParams = extParams;

		// Indoor parameters are added only when an extras map was passed and has no indoor_para
		// key. A null map stays null here.
		if (extParams != null && !extParams.containsKey("indoor_para")) {
			this.extParams = IndoorFloorUitls.addIndoorParams(this.extParams,
					true);
		}

		// Runs last, so every field, including the possibly replaced extParams, is set before the
		// params are built.
		createSearchParams();
	}
	
	public AreaSearchWrapper(String keyword, MapBound searchBound,
			Map<String, Object> extParams) {
		// The cast drops any fraction of the map level. City, level and bound come from three
		// separate getMapInfo calls.
		this(keyword, MapInfoProvider.getMapInfo().getMapCenterCity(), 0,
				(int) MapInfoProvider.getMapInfo().getMapLevel(), searchBound,
				MapInfoProvider.getMapInfo().getMapBound(), null,
				extParams);
	}
	
	public AreaSearchWrapper(String keyword, MapBound searchBound,
			Point centerPoint, Map<String, Object> extParams) {
		this(keyword, MapInfoProvider.getMapInfo().getMapCenterCity(), 0,
				(int) MapInfoProvider.getMapInfo().getMapLevel(), searchBound,
				MapInfoProvider.getMapInfo().getMapBound(), centerPoint,
				extParams);
	}
	
	public AreaSearchWrapper(String keyword, int cityId, MapBound searchBound,
			Point centerPoint, Map<String, Object> extParams) {
		this(keyword, cityId, 0,
				(int) MapInfoProvider.getMapInfo().getMapLevel(), searchBound,
				MapInfoProvider.getMapInfo().getMapBound(), centerPoint,
				extParams);
	}

	public AreaSearchWrapper(String keyword, int cityId, MapBound searchBound,
			MapBound mapBound, Map<String, Object> extParams) {
		this(keyword, cityId, 0,
				(int) MapInfoProvider.getMapInfo().getMapLevel(), searchBound,
				mapBound, null, extParams);
	}

	public AreaSearchWrapper(String keyword, int cityId, int pageNum,
			int zoomLevel, MapBound searchBound, MapBound mapBound,
			Map<String, Object> extParams) {
		this(keyword, cityId,pageNum, zoomLevel, searchBound, mapBound,
				null, extParams);
	}
	
	@Override
	public void createSearchParams() {
		// addSeId runs on every build, and its return value replaces extParams, so the field holds
		// whatever map it returns.
		extParams = addSeId(extParams);
		AreaSearchParams params = new AreaSearchParams(keyword, searchBound, mapBound,
                zoomLevel, centerPoint, pageNum);
        // The city id is sent as text, e.g. 131 becomes "131".
        params.setCity(cityId + "");
        if (extParams != null && !extParams.isEmpty()) {
		    Map<String,String> exts = new HashMap<>();
		    String key = null;
		    if(extParams.entrySet() != null){
		        for(Map.Entry<String,Object> entry : extParams.entrySet()){
                    if(entry != null){
                        key = entry.getKey();
                    }
		            // Entries with a null key or null value are skipped. Other values go out
		            // through toString, e.g. Integer 3 is sent as "3".
		            if(key != null && entry != null && entry.getValue() != null){
                        exts.put(key, entry.getValue().toString());
                    }
                }
            }
		    // Set only when extras exist. With null or empty extras, no extra map is set on the
		    // params.
		    params.setExtraParams(exts);
        }
        
        this.searchParams = params;
	}
	
	@Override
	int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
	}
}
