/*
 * Builds a GET request for the details of one bus line, identified by uid within city cityId, and
 * asks for a protobuf response. The constructor copies any extension map, and getExtParams hands
 * out a copy. formJsonData reads the fields on each call and serializes a fresh EngineParams.
 */
package com.baidu.platform.comapi.newsearch.params.detail;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class BusLineDetailSearchParams implements SearchParams {

	static final String TAG = "BusLineDetailSearchParams";
	private String uid;
	private String cityId;
	/**
	 * 扩展参数，原样附加到请求中
	 */
	private Map<String, String> extParams = new HashMap<String, String>();

	public BusLineDetailSearchParams(String uid, String cityId,
			Map<String, String> extParams) {
		super();
		this.uid = uid;
		this.cityId = cityId;

		// Entries are copied, so later changes to the caller's map do not reach this request; a
		// null or empty map leaves the internal map empty.
		if (extParams != null && !extParams.isEmpty()) {
			this.extParams.putAll(extParams);
		}
	}

	public Map<String, String> getExtParams() {
		// Returns a new map so callers cannot alter what will be sent.
		return new HashMap<String, String>(extParams);
	}

	public String getUid() {
		return uid;
	}
	
	public String getCityId() {
		return cityId;
	}

	@Override
	public String formJsonData(UrlProvider urlProvider) {
		EngineParams params = new EngineParams(
				urlProvider.getBuslineDetailSearchUrl());
		
		params.addQueryParam("qt", "bsl");
		params.addQueryParam("rt_info", 1);
		params.addQueryParam("ie", "utf-8");
		params.addQueryParam("oue", 0); 

		params.addQueryParam("c", cityId);
		params.addQueryParam("uid", uid);
		params.addQueryParam("ugc_num", 2);

		// The current time in milliseconds is added on every call, so two calls give different
		// query strings.
		params.addQueryParam("t", System.currentTimeMillis());

		// 附带扩展参数
		if (!extParams.isEmpty()) {
			// Extension pairs are appended after the fixed keys, in HashMap iteration order, which
			// is not defined.
			Set<Entry<String, String>> entrySet = extParams.entrySet();
			for (Entry<String, String> entry : entrySet) {
				params.addQueryParam(entry.getKey(), entry.getValue());
			}
		}

		// Caching is off, and protobuf is requested twice over: through setDataFormat and through
		// rp_format=pb.
		params.setCached(false);
		params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
		params.addQueryParam("rp_format", "pb");
		params.setMethod(EngineParams.HttpMethod.GET);
		params.setMonitorAction(209);
		params.setResultType(941);
		return params.toString();
	}

	@Override
	public SearchType getSearchType() {
		return SearchType.BUSLINE_DETAIL_SEARCH;
	}

}
