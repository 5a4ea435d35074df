/*
 * Decides where a search request is routed and tracks responses for cancellation, as a lazily
 * created singleton. analysisRequest picks the international dispatcher only when the network is
 * down, the request's qt value is one of the offline query types, and the current city lies in an
 * international id range. Otherwise the baseline dispatcher is used, and analysisBaseLine then
 * chooses SearchOffline only when the network is down and the parameter type can be searched
 * offline. responseAddrMap links responses to request ids for cancleResponse. As a
 * SearchAnalysiser, it also forwards baseline results to SearchModel and the baseline dispatcher.
 */
package com.baidu.mapframework.searchcontrol;

import android.text.TextUtils;

import com.baidu.maputil.MapDistanceUtil;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.provider.search.model.SearchModel;
import com.baidu.mapframework.searchcontrol.baseline.SearchBaseLine;
import com.baidu.mapframework.searchcontrol.baseline.SearchBaseLineDispatcher;
import com.baidu.mapframework.searchcontrol.baseline.SearchOffline;
import com.baidu.mapframework.searchcontrol.baseline.SearchOnline;
import com.baidu.mapframework.searchcontrol.internation.SearchInterNationalDispatcher;
import com.baidu.mapframework.searchcontrol.internation.SearchOfflineInternational;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.newsearch.SearchAnalysiser;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.params.detail.PoiDetailSearchParams;
import com.baidu.platform.comapi.newsearch.params.poi.AreaSearchParams;
import com.baidu.platform.comapi.newsearch.params.poi.OneSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.CurrentCitySearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.NewCurrentCitySearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.ReverseGeoCodeSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.SuggestionSearchParams;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDispatchAnalysiser implements SearchAnalysiser {
    /**
     * International city ids are 2909, the inclusive range 2910 to 2934, and any id of 9000 or
     * above.
     */
    public static final int INTERNATIONALCITYID1 = 2909;
    public static final int INTERNATIONALCITYID2 = 2910;
    public static final int INTERNATIONALCITYID3 = 2934;
    public static final int INTERNATIONALCITYID4 = 9000;
    /**
     * Values of the qt URI parameter for which an international offline search is allowed.
     */
    private static final String[] offlineQtTypes = {"s", "bus", "cars", "bd2", "walkplan", "infp", "rgc"};
    /**
     * Maps a response's toString() value to its request id; cancleResponse reads and removes
     * entries here.
     */
    public ConcurrentHashMap<String, Integer> responseAddrMap;
    private final UrlProvider urlProvider = UrlProviderFactory.getUrlProvider();
    private boolean initialized = false;

    private SearchDispatchAnalysiser() {
        this.responseAddrMap = null;
        this.responseAddrMap = new ConcurrentHashMap<>();
    }

    /**
     * The key is response.toString(), so a response whose string is empty cannot be cancelled
     * here. The international map is checked first and its cancel result is returned. For a
     * baseline entry, the id is removed from the online request map, or failing that from the
     * offline one, and the map entry is dropped only when one of them held the id.
     */
    public boolean cancleResponse(SearchResponse response) {
        if (response == null || TextUtils.isEmpty(response.toString())) {
            return false;
        }
        String name = response.toString();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (SearchOfflineInternational.getInstance().responseAddrMap.containsKey(name)) {
            Integer id = SearchOfflineInternational.getInstance().responseAddrMap.get(name);
            if (id != null && SearchOfflineInternational.getInstance().requestMap.containsKey(id)) {
                SearchOfflineInternational.getInstance().requestMap.remove(id);
            }
            boolean canceled = SearchOfflineInternational.getInstance().cancelRequest(response);
            SearchOfflineInternational.getInstance().responseAddrMap.remove(name);
            return canceled;
        }
        if (this.responseAddrMap != null && this.responseAddrMap.containsKey(name)) {
            Integer id2 = this.responseAddrMap.get(name);
            if (id2 != null && SearchOnline.getInstance().requestMap.containsKey(id2)) {
                SearchOnline.getInstance().requestMap.remove(id2);
                this.responseAddrMap.remove(name);
            } else if (id2 != null && SearchOffline.getInstance().requestMap.containsKey(id2)) {
                SearchOffline.getInstance().requestMap.remove(id2);
                this.responseAddrMap.remove(name);
            }
            // The baseline searcher is asked to cancel whenever an id was found, even if neither
            // request map held it, and this path returns false either way.
            if (id2 != null) {
                SearchBaseLine.searcher.cancelRequest(id2.intValue());
            }
            return false;
        }
        return false;
    }

    /**
     * Holder idiom: the instance is created on the first call to getInstance, and class
     * initialisation makes that creation happen once.
     */
    private static class SearchAnalysiserHolder {
        static final SearchDispatchAnalysiser instance = new SearchDispatchAnalysiser();
    }

    public static SearchDispatchAnalysiser getInstance() {
        return SearchAnalysiserHolder.instance;
    }

    public boolean analysisOfflineInternation(SearchRequest request) {
        // All three checks must pass. Because of short-circuiting, the JSON parse and the city
        // check run only when the network is unavailable.
        if (!NetworkUtil.isNetworkAvailable(MapSdk.getAppContext()) && isInternationalOffLineSearch(request.getSearchParams()) && isSupportInternational(new SearchParamAnalysiser(), request)) {
            return true;
        }
        return false;
    }

    public boolean analysisOfflineBaseline(SearchRequest request) {
        return isOffLineSearch(request.getSearchParams());
    }

    public SearchDispatcher analysisRequest(SearchRequest request) {
        return analysisOfflineInternation(request) ? SearchInterNationalDispatcher.getInstance() : SearchBaseLineDispatcher.getInstance();
    }

    /**
     * With a network available, SearchOnline is always chosen. Otherwise, a request of an
     * offline-capable type has packOfflineSearchParams applied before SearchOffline is returned.
     */
    public SearchBaseLine analysisBaseLine(SearchRequest request) {
        if (!NetworkUtil.isNetworkAvailable(MapSdk.getAppContext()) && analysisOfflineBaseline(request)) {
            new SearchParamAnalysiser().packOfflineSearchParams(request, false);
            return SearchOffline.getInstance();
        }
        return SearchOnline.getInstance();
    }

    public boolean isInternationalOffLineSearch(SearchParams request) {
        if (request == null) {
            return false;
        }
        // The parameters are serialised to JSON and the qt value is read from the uri_param
        // object. A missing uri_param throws JSONException and gives false; a missing qt reads as
        // an empty string that matches no entry.
        String value = request.formJsonData(this.urlProvider);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(value);
            JSONObject uriJson = json.getJSONObject("uri_param");
            String qtype = uriJson.optString("qt");
            String[] strArr = offlineQtTypes;
            for (String str : strArr) {
                if (TextUtils.equals(qtype, str)) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Checks whether the current city (from the location offline, or the last
     * located city online) lies in one of the international city id ranges.
     */
    public boolean isSupportInternational(SearchParamAnalysiser helper, SearchRequest request) {
        // packOnlineSearchParams is called on the helper before anything else, so the offline
        // branch below reads the helper's onlineLon and onlineLat after that call.
        helper.packOnlineSearchParams(request);
        if (NetworkUtil.isNetworkAvailable(MapSdk.getAppContext())) {
            int cityId = GlobalConfig.getInstance().getLastLocationCityCode();
            // Example: city id 2920 lies in 2910..2934 and returns true; 2935 falls through to the
            // 9000 test and returns false; 9001 returns true.
            if (INTERNATIONALCITYID1 == cityId || (INTERNATIONALCITYID2 <= cityId && cityId <= INTERNATIONALCITYID3)) {
                return true;
            }
            if (cityId >= INTERNATIONALCITYID4) {
                return true;
            }
            return false;
        }
        double lon = helper.onlineLon;
        double lat = helper.onlineLat;
        // With no network, the city is derived from the helper's coordinates by MapDistanceUtil
        // and tested against the same ranges.
        int currCityCode = MapDistanceUtil.getCityCode(lon, lat);
        if (currCityCode != INTERNATIONALCITYID1 && (currCityCode < INTERNATIONALCITYID2 || currCityCode > INTERNATIONALCITYID3)) {
            if (currCityCode >= INTERNATIONALCITYID4) {
                return true;
            }
            return false;
        }
        return true;
    }

    public boolean isOffLineSearch(SearchParams request) {
        if (request == null) {
            return false;
        }
        // An empty JSON form rejects the request even when its type would qualify; otherwise seven
        // parameter classes are treated as offline-searchable.
        String value = request.formJsonData(this.urlProvider);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if ((request instanceof OneSearchParams) || (request instanceof AreaSearchParams) || (request instanceof PoiDetailSearchParams) || (request instanceof ReverseGeoCodeSearchParams) || (request instanceof SuggestionSearchParams) || (request instanceof CurrentCitySearchParams) || (request instanceof NewCurrentCitySearchParams)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every error code except 11.
     */
    public boolean isOffLineForErrorCode(SearchError error) {
        int code = error.getErrorCode();
        return code != 11;
    }

    @Override // com.baidu.platform.comapi.newsearch.SearchAnalysiser
    public void analysisBaseLineNotifier(AbstractSearchResult result) {
        if (result == null) {
            return;
        }
        SearchModel.getInstance().onGetResult(result, false);
        // Every non-null result reaches SearchModel first; results of type 932 stop there and are
        // not dispatched.
        if (result.getResultType() != 932) {
            SearchBaseLineDispatcher.getInstance().dispatchResponse(result);
        }
    }
}
