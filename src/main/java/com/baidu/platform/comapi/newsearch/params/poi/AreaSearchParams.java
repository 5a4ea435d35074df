/*
 * Holds the parameters of an area search: keyword, area bound, map bound, zoom level, location,
 * paging, source tag, city and extra pairs. formJsonData turns them into a protobuf GET request,
 * and addRequestUrl writes the same fields into a JsonBuilder instead. Both add a center_rank
 * entry to the extra-parameter map before emitting it. setExtraParams re-derives form through
 * paramFilter each time the map is replaced. Because the map is stored by reference, the caller's
 * own map receives center_rank too.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.ExtraSearchParams;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;
import com.baidu.platform.comapi.newsearch.params.SearchParamUtils;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

import java.util.HashMap;
import java.util.Map;

public class AreaSearchParams implements ExtraSearchParams, OfflineableSearchParams, PoiSearchParams {
	private int level;
	private String word;
	private int pageNum;
	/**
	 * Set to 10 by the constructor and sent as rn unless setResultNum changes it.
	 */
	private int resultNum;
	private MapBound mapBound;
	private MapBound arBound;
	/**
	 * Starts as "-1" and is replaced by both setCity and setCityId; only addRequestUrl writes it,
	 * as c.
	 */
	private String city;
	private Point location;
	/**
	 * Source tag, null by default; formJsonData sends it as from only when non-empty, while
	 * addRequestUrl always hands it to putStringValue.
	 */
	private String form;
	/**
	 * Null until setExtraParams is called, and replaced by an empty map at request time if still
	 * null; it holds the caller's own map, not a copy.
	 */
	private Map<String, String> extraParams;
	private boolean isOfflineSearch;

	/**
	 * areaSearch:
	 * 
	 * @param word 区域查询字符串
	 * @param arBound 区域范围
	 * @param mapBound 地图范围
	 * @param level 地图缩放级别
	 * @param location 位置
	 * @param pageNum 页码
	 */
	public AreaSearchParams(String word, MapBound arBound, MapBound mapBound, int level, Point location, int pageNum) {
		super();
		this.word = word;
		this.pageNum = pageNum;
		this.mapBound = mapBound;
		this.arBound = arBound;
		this.level = level;
		this.location = location;
		this.resultNum = 10;
		this.form = null;
		this.city = "-1";
	}

	protected void addRequestUrl(JsonBuilder requestGen) {
		requestGen.key("l").value(level);
		requestGen.key("pn").value(pageNum);
		requestGen.key("rn").value(resultNum);

		requestGen.putStringValue("wd", word);
		requestGen.putStringValue("from", form);
		requestGen.putStringValue("c", city);
		requestGen.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
		requestGen.putObjectValue("ar", SearchParamUtils.convertMapBoundToJson(arBound));
		requestGen.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));

		// A null map becomes an empty HashMap so that center_rank can always be written.
		if (extraParams == null) {
			extraParams = new HashMap<String, String>();
		}
		// 如果有distance，center_rank为3，否则为2
		extraParams.put("center_rank", extraParams.containsKey("distance") ? "3" : "2");
		// The map now holds center_rank: {distance=500} becomes {distance=500, center_rank=3}, and
		// an empty map becomes {center_rank=2}.
		requestGen.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
	}

	private void paramFilter() {
		// Recomputes form from its current value and the map under key "from" via
		// SearchParamUtils.filterParam; it runs only from setExtraParams, so a later setForm call
		// is not filtered.
		form = SearchParamUtils.filterParam(form, "from", extraParams);
	}

	@Override
	public SearchType getSearchType() {
		return SearchType.AREA_SEARCH;
	}

	@Override
	public void setResultNum(int resultNum) {
		this.resultNum = resultNum;
	}

	@Override
	public String getWord() {
		return word;
	}

	public MapBound getArBound() {
		return arBound;
	}

	@Override
	public int getPageNum() {
		return pageNum;
	}

	@Override
	public boolean isOfflineSearch() {
		return isOfflineSearch;
	}

	@Override
	public void setOfflineSearch(boolean isOfflineSearch) {
		this.isOfflineSearch = isOfflineSearch;
	}

	public void setForm(String form) {
		this.form = form;
	}
	
	@Deprecated
	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public void setExtraParams(Map<String, String> extraParams) {
		// Keeps the reference, so later edits by the caller, and the center_rank written by the
		// request builders, are shared.
		this.extraParams = extraParams;

		paramFilter();
	}
	
	@Override
	public Map<String, String> getExtraParams() {
		return extraParams;
	}

	@Override
	public void setWord(String word) {
		this.word = word;

	}

	@Override
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;

	}

	@Override
	public int getResultNum() {
		return resultNum;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public MapBound getMapBound() {
		return mapBound;
	}

	@Override
	public void setMapBound(MapBound mapBound) {
		this.mapBound = mapBound;

	}

	@Override
	public Point getLocation() {
		return location;
	}

	@Override
	public void setLocation(Point location) {
		this.location = location;

	}

	@Override
	public String getCityId() {
		return city;
	}

	@Override
	public void setCityId(String cityId) {
		this.city = cityId;
	}

	@Override
	public String formJsonData(UrlProvider urlProvider) {
		String url = urlProvider.getAreaSearchUrl();
		EngineParams params = new EngineParams(url);
		params.addQueryParam("qt", "bd2");
		params.addQueryParam("ie", "utf-8");
		params.addQueryParam("l", level);
		// Only the word goes through URLEncodeUtils here; the other values are added as they are.
		params.addQueryParam("wd", URLEncodeUtils.urlEncode(word));
		params.addQueryParam("pn", pageNum);
		params.addQueryParam("rn", resultNum);

		if (!TextUtils.isEmpty(form)) {
			params.addQueryParam("from", form);
		}
		// Same lazy creation as in addRequestUrl, so a request can be built without any extra
		// pairs.
		if (extraParams == null) {
			extraParams = new HashMap<String, String>();
		}
		// 如果有distance，center_rank为3，否则为2
		extraParams.put("center_rank", extraParams.containsKey("distance") ? "3" : "2");
		// center_rank was just set, so it is sent with the other extras; each call recomputes it
		// from whether distance is present.
		for (Map.Entry<String, String> entry : extraParams.entrySet()) {
			params.addQueryParam(entry.getKey(), entry.getValue());
		}

		// Bounds and location are optional: each is added only when non-null, serialized by its
		// own toQuery.
		if (mapBound != null) {
			params.addQueryParam("b", mapBound.toQuery());
		}
		if (location != null) {
			params.addQueryParam("loc", location.toQuery());
		}
		if (arBound != null) {
			params.addQueryParam("ar", arBound.toQuery());
		}

		params.addQueryParam("rp_format", "pb");
		// Cached, protobuf over GET, business id BD2, no mmproxy, and setHasNewSign(true), which
		// BDSearchParams does not set.
		params.setBusinessid(SearchBusinessId.BD2);
		params.setCached(true);
		params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
		params.setMethod(EngineParams.HttpMethod.GET);
		params.setMonitorAction(204);
		params.setResultType(21);
		params.setOfflineSearch(isOfflineSearch);
		params.setMmproxy(false);
		params.setHasNewSign(true);
		return params.toString();
	}

}
