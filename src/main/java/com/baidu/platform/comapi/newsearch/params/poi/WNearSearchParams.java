/*
 * Builds the request for a keyword search around a route that runs from a start node to an end
 * node, with optional intermediate nodes. The constructor fixes the start, end and keyword.
 * setViaNodes may be called any number of times before formJsonData. formJsonData then turns the
 * nodes and keyword into query parameters on the provider's URL and returns the EngineParams
 * string.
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

public class WNearSearchParams implements SearchParams {
    private Map<String, Object> extras;
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private List<RouteNodeInfo> viaNodes;
    private String keyword;

    public WNearSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode, String keyword) {
        super();
        this.viaNodes = new LinkedList<RouteNodeInfo>();
        this.extras = new HashMap<String, Object>();
        // All three arguments are required; a null throws after the via list and extras map
        // already exist, so the object is never half-initialised for callers.
        if((startNode == null) || (endNode == null) || (keyword == null)) {
            throw new NullPointerException();
        }

        this.startNode = startNode;
        this.endNode = endNode;
        this.keyword = keyword;
    }

    public void setViaNodes(List<RouteNodeInfo> nodes) {
        if(nodes == null) {
            return;
        }

        int i;
        // Each incoming node is changed in place to take the start node's city, so the caller's
        // objects change too; repeated calls append rather than replace.
        for(i = 0; i < nodes.size(); ++i) {
            nodes.get(i).setCity(this.startNode.getCity());
        }

        this.viaNodes.addAll(nodes);
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.W_NEAR_SEARCH;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams params = new EngineParams(provider.getWNearSearchUrl());
        params.addQueryParam("qt", "wplaceapi");
        params.addQueryParam("action", "wroutesearch");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("sn", this.startNode.toQuery());
        params.addQueryParam("en", this.endNode.toQuery());
        JSONArray array = new JSONArray();
        for(int i = 0; i < this.viaNodes.size(); ++i) {
            try {
                // A via node whose query string is not valid JSON is logged and skipped, so "wp"
                // can hold fewer entries than viaNodes.
                JSONObject object = new JSONObject(this.viaNodes.get(i).toQuery());
                if(object != null) {
                	array.put(object);
                }
            }
            catch(JSONException exception) {
                exception.printStackTrace();
            }
        }

        if(array != null) {
        	// With no via nodes this still sends "wp" as "[]".
        	params.addQueryParam("wp", array.toString());
        }

        // Only null is rejected by the constructor, so an empty keyword reaches here and simply
        // omits "word".
        if(!TextUtils.isEmpty(this.keyword)) {
        	params.addQueryParam("word", this.keyword);
        }

        // These settings are constant for every request built by this class.
        params.addQueryParam("lsearch_mode", 1);
        params.addQueryParam("range", 1000);
        params.addQueryParam("lsearch_st", 0);
        params.addQueryParam("pn", 0);
        params.addQueryParam("rn", 10);
        params.addQueryParam("version", 1);
        params.addQueryParam("rp_format", "pb");
        params.setCached(true);
        params.setMmproxy(false);
        params.setMonitorAction(216);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        return params.toString();
    }
}
