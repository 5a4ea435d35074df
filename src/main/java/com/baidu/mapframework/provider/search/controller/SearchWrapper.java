/*
 * Base class for the search wrappers. It holds the request parameters that each subclass builds in
 * createSearchParams and returns them through getSearchParams. Sending requests is disabled, and
 * addSeId puts a search-session id into a map of extra parameters.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.searchcontrol.SearchParamWrapper;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.util.MD5;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchWrapper implements SearchParamWrapper {

    /**
     * Null until a subclass's createSearchParams assigns it.
     */
    public SearchParams searchParams;

    public SearchWrapper() {
    }

    /**
     * Subclasses no longer search; their implementations throw.
     *
     * @deprecated
     */
    @Deprecated
    abstract int executeSearch();

    protected int sendRequest(SearchRequest searchRequest) {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    /**
     * A null map is replaced by a new one. An existing "se_id" entry, which must be a String, is
     * moved out of the top level; otherwise an MD5 of the device cuid plus the current millisecond
     * time is used. The id is then written into the "ldata" JSON string, parsing any existing
     * value. If that string is not valid JSON, "ldata" is left as it was, but "se_id" has still
     * been removed.
     */
    protected Map<String, Object> addSeId(Map<String, Object> extParams) {
        if (extParams == null) {
            extParams = new HashMap<String, Object>();
        }
        String seID = null;
        if (extParams.containsKey("se_id")) {
            seID = (String) extParams.get("se_id");
            extParams.remove("se_id");
        } else {
            seID = MD5.getMD5String(SysOSAPIv2.getInstance().getCuid() + System.currentTimeMillis());
        }
        try {
           JSONObject ldata;
            if (extParams.containsKey("ldata")) {
                ldata = new JSONObject((String) extParams.get("ldata"));
            } else {
                ldata = new JSONObject();
            }
            ldata.put("se_id", seID);
            extParams.put("ldata", ldata.toString());
        } catch (JSONException e) {
        }
        return extParams;
    }

    @Override
    public SearchParams getSearchParams() {
        return searchParams;
    }

    /**
     * The default does nothing, so searchParams stays null unless a subclass overrides it.
     */
    public void createSearchParams() {

    }

}
