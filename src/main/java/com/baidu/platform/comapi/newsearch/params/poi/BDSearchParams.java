/*
 * Holds the parameters of a keyword search within a map bound. formJsonData builds a protobuf GET
 * request with qt=bd, and addRequestUrl writes the same fields into a JsonBuilder. Fields and
 * setters mirror AreaSearchParams, but formJsonData sends the word unencoded, includes only the
 * map bound, adds no center_rank and asks for simplified unicode output. The extra map is kept by
 * reference, and building may replace a null map with an empty one or add center_rank to it.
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
import com.baidu.platform.comapi.newsearch.params.SearchParamConst;
import com.baidu.platform.comapi.newsearch.params.SearchParamUtils;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class BDSearchParams implements ExtraSearchParams, OfflineableSearchParams, PoiSearchParams {

	private int level;
	private String word;
	private int pageNum;
	private int resultNum;
	private MapBound mapBound;
	private MapBound arBound;
	private String city;
	/**
	 * Only setLocation fills it; addRequestUrl writes it as loc, while formJsonData leaves it out.
	 */
	private Point location;
	/**
	 * Source tag, null by default; sent as from only when non-empty in formJsonData.
	 */
	private String form;
	private Map<String, String> extraParams;
	private boolean isOfflineSearch;

	/**
	 * @param word
	 *            查询字符串
	 * @param mapBound
	 *            地图范围
	 * @param level
	 *            地图缩放级别
	 * @param pageNum
	 *            页码
	 */
	public BDSearchParams(String word, MapBound mapBound, int level, int pageNum) {
		super();
		this.word = word;
		this.pageNum = pageNum;
		this.mapBound = mapBound;
		this.level = level;
		this.resultNum = 10;
		this.form = null;
		this.city = "-1";
	}

	/**
	 * Writes level, page, result count, word, source, city, both bounds and location into the
	 * builder, then the extra map under param once center_rank is set.
	 */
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

		// A null map is replaced by an empty one, which is then kept in the field.
		if (extraParams == null) {
			extraParams = new HashMap<String, String>();
		}
		// 如果有distance，center_rank为3，否则为2
		extraParams.put("center_rank", extraParams.containsKey("distance") ? "3" : "2");
		// center_rank is 3 whenever the key distance exists, whatever its value, and 2 otherwise,
		// so {} becomes {center_rank=2}.
		requestGen.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
	}

	private void paramFilter() {
		// Re-derives form from its current value and the new map under key "from"; only
		// setExtraParams triggers it.
		form = SearchParamUtils.filterParam(form, "from", extraParams);
	}

	@Override
	public SearchType getSearchType() {
		// Reports AREA_SEARCH, the same type that AreaSearchParams returns.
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
		// Stores the caller's map itself, so changes made here and by the caller are shared.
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
		String url = urlProvider.getBDSearchUrl();
		EngineParams params = new EngineParams(url);
		params.addQueryParam("qt", "bd");
		params.addQueryParam("ie", "utf-8");
		params.addQueryParam("l", level);
		// The word is added as given, without the URLEncodeUtils step that AreaSearchParams
		// applies.
		params.addQueryParam("wd", word);
		params.addQueryParam("pn", pageNum);
		params.addQueryParam("rn", resultNum);
		if (!TextUtils.isEmpty(form)) {
			params.addQueryParam("from", form);
		}
		// A null map is replaced by an empty one, and unlike addRequestUrl this path adds no
		// center_rank.
		if (extraParams == null) {
			extraParams = new HashMap<String, String>();
		}
		for (Map.Entry<String, String> entry : extraParams.entrySet()) {
			params.addQueryParam(entry.getKey(), entry.getValue());
		}
		// Only the map bound is sent; location and arBound are not part of this request.
		if (mapBound != null) {
			params.addQueryParam("b", mapBound.toQuery());
		}
		params.addQueryParam("rp_format", "pb");
		// Response options: protobuf, the encoding given by
		// SearchParamConst.ReqEncodeType.USE_UNICODE, and the simplified filter.
		params.addQueryParam("rp_oue", SearchParamConst.ReqEncodeType.USE_UNICODE.getNativeType());
		params.addQueryParam("rp_filter", "simplified");
		params.setBusinessid(SearchBusinessId.BD);
		// Cached, GET, business id BD, no mmproxy, and fixed monitor action 213 and result type
		// 302.
		params.setCached(true);
		params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
		params.setMethod(EngineParams.HttpMethod.GET);
		params.setMonitorAction(213);
		params.setResultType(302);
		params.setOfflineSearch(isOfflineSearch);
		params.setMmproxy(false);
		return params.toString();
	}

}
