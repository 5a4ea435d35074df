/*
 * Builds a cached GET request for a keyword point search within a city. It uses a result count, an
 * optional list of coordinate strings and an optional map view with zoom level. The fields are set
 * through setters, and formJsonData reads them all with no checks on keyword or count.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

public class GeneralPOISearchParams implements SearchParams {
	private String keyword;
	private int count;
	private int cityId;
	private MapBound mapBound;
	private int level;
	/**
	 * Joined with commas and sent as "xy".
	 */
	private String[] xy;
	static final String TAG = GeneralPOISearchParams.class.getSimpleName();

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCityid() {
		return cityId;
	}

	public void setCityid(int cityid) {
		this.cityId = cityid;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String[] getX_Y() {
		return xy;
	}

	public void setX_Y(String[] x_y) {
		this.xy = x_y;
	}

	public MapBound getMapBound() {
		return mapBound;
	}

	public void setMapBound(MapBound mapBound) {
		this.mapBound = mapBound;
	}

	@Override
	public String formJsonData(UrlProvider urlProvider) {
		EngineParams engineParams = new EngineParams(urlProvider.getGeneralPoiSearchUrl());
		engineParams.addQueryParam("qt", "bkg_data_ex");
		engineParams.addQueryParam("wd", this.keyword);
		engineParams.addQueryParam("c", this.cityId);
		engineParams.addQueryParam("rn", this.count);
		StringBuilder sb = new StringBuilder();
		// For example, {"1","2"} becomes "1,2". A null or empty array leaves the builder empty,
		// and "xy" is still added.
		if (xy != null && xy.length > 0) {
			for (int i = 0, len = xy.length; i < len; i++) {
				if (i != 0)
					sb.append(",");
				sb.append(xy[i]);
			}
		}
		engineParams.addQueryParam("xy", sb);
		// The level is sent only together with bounds, so a level set with no mapBound is dropped.
		if (mapBound != null) {
			engineParams.addQueryParam("l", level);
			engineParams.addQueryParam("b", mapBound.toQuery());
		}
		// Unlike the other requests built here, this one allows a cached response.
		engineParams.setCached(true);
		engineParams.setDataFormat(EngineParams.DataFormat.JSON);
		engineParams.setMethod(EngineParams.HttpMethod.GET);
		engineParams.setResultType(510);
		return engineParams.toString();
	}

	@Override
	public SearchType getSearchType() {
		return SearchType.GENERAL_POI_SEARCH;
	}
}
