/*
 * Builds a GET request that searches for places with keyword s_word near a route from start node
 * sn to end node en, optionally through via nodes. The constructor requires all three arguments.
 * setViaNodes appends waypoints and gives each one the start node's city. formJsonData then
 * serializes the nodes along with fixed range and paging values.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BNearSearchParams implements SearchParams{

	private RouteNodeInfo sn;
	private RouteNodeInfo en;
	private List<RouteNodeInfo> wp = new LinkedList<RouteNodeInfo>();
	private String s_word;
    private Map<String, Object> param = new HashMap<String, Object>();

	public BNearSearchParams(RouteNodeInfo sn,RouteNodeInfo en,String word){
		// Rejects a null start, end or word at once with a bare NullPointerException, so
		// formJsonData can call toQuery on sn and en without checks.
		if (sn == null || en == null || word == null) {
			throw new NullPointerException();
		}
		this.sn = sn;
		this.en = en;
        this.s_word = word;
	}

	public void setViaNodes(List<RouteNodeInfo> wp){
		// Null is ignored; any other list has its nodes changed in place, each taking sn's city,
		// and is appended, so repeated calls add up instead of replacing.
		if (wp == null) {
			return;
		}
		for(int i=0;i<wp.size();i++){
			wp.get(i).setCity(this.sn.getCity());
		}
		this.wp.addAll(wp);
	}

	@Override
	public SearchType getSearchType() {
		
		return SearchType.B_NEAR_SEARCH;
	}

	@Override
	public String formJsonData(UrlProvider urlProvider) {
        String url = urlProvider.getBNearSearchUrl();
        EngineParams params = new EngineParams(url);
        params.addQueryParam("qt", "wplaceapi");
        params.addQueryParam("action", "croutesearch");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("sn", sn.toQuery());
        params.addQueryParam("en", en.toQuery());
        JSONArray wpArray = new JSONArray();
        JSONObject node;
        // Each waypoint's toQuery text is parsed as a JSON object; a node that fails to parse is
        // logged and skipped, and with no waypoints wp is sent as [].
        for(int i=0;i<wp.size();i++){
            try {
                node = new JSONObject(wp.get(i).toQuery());
                wpArray.put(node);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.addQueryParam("wp", wpArray.toString());
        // Since null was rejected, word is left out only when it was given as the empty string.
        if (!TextUtils.isEmpty(s_word)) {
            params.addQueryParam("word",s_word);
        }
        // Fixed search settings: lsearch_mode 1, range 1000, lsearch_st 0, first page pn=0, ten
        // results, version 1.
        params.addQueryParam("lsearch_mode",1);
        params.addQueryParam("range",1000);
        params.addQueryParam("lsearch_st",0);
        params.addQueryParam("pn",0);
        params.addQueryParam("rn",10);
        params.addQueryParam("version",1);
        params.addQueryParam("rp_format", "pb");
        
        params.setCached(true);
        params.setMmproxy(false);
        params.setMonitorAction(216);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        return params.toString();
	}
}
