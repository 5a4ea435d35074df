/*
 * Builds a BDSearchParams request from a keyword, a search bound, a page number, a zoom level and
 * extras. The request is stored in searchParams during construction, and indoor parameters are
 * added to a non-null extras map that lacks them. executeSearch always throws, so callers use the
 * prepared searchParams.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.params.poi.BDSearchParams;

import java.util.HashMap;
import java.util.Map;

/**
 * com.baidu.mapframework.provider.search.controller-->BDSearchWrapper
 * For bd search
 */
public class BDSearchWrapper extends SearchWrapper {
	private String keyword;
	private int cityId = -1;
	private int pageNum;
	private MapBound searchBound;
	private Map<String, Object> extParams;
	private int zoomLevel;
	
	public BDSearchWrapper(String keyword, MapBound searchBound, int pageNum, int zoomLevel,
			Map<String, Object> extParams) {
		this.keyword = keyword;
		this.pageNum = pageNum;
		this.searchBound = searchBound;
		this.zoomLevel = zoomLevel;
		this.extParams = extParams;

		if (extParams != null && !extParams.containsKey("indoor_para")) {
			this.extParams = IndoorFloorUitls.addIndoorParams(this.extParams, true);
		}

		createSearchParams();
	}

	@Override
	int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
	}
	
	@Override
	public void createSearchParams() {
		extParams = addSeId(extParams);
		BDSearchParams params = new BDSearchParams(keyword, searchBound, zoomLevel, pageNum);
        // No constructor assigns cityId, so this always sends "-1".
        params.setCity(cityId + "");
        if (extParams != null && !extParams.isEmpty()) {
		    Map<String,String> exts = new HashMap<String,String>();
		    // Unlike the area wrapper, entries are not filtered here: every key is kept, and its
		    // value is converted with toString.
		    for(Map.Entry<String,Object> entry : extParams.entrySet()){
		    	exts.put(entry.getKey(), entry.getValue().toString());
		    }
		    params.setExtraParams(exts);
        }
        this.searchParams = params;
	}
}
