/*
 * Prepares a SearchRequest before it is sent, by one of two public entry points. The offline path
 * marks the parameter object as an offline search, picks a numeric search type for it and logs the
 * keyword, page, city and offline flag for One, Area and reverse-geocode searches. The online path
 * adds ads_version and rp_filter extras and records a center coordinate in onlineLon and
 * onlineLat. Both paths keep their results in instance fields, so values from one call carry over
 * to the next call on the same object.
 */
package com.baidu.mapframework.searchcontrol;

import android.text.TextUtils;

import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.params.detail.PoiDetailSearchParams;
import com.baidu.platform.comapi.newsearch.params.poi.AreaSearchParams;
import com.baidu.platform.comapi.newsearch.params.poi.ForceSearchParams;
import com.baidu.platform.comapi.newsearch.params.poi.OneSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.CurrentCitySearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.NewCurrentCitySearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.ReverseGeoCodeSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.SuggestionSearchParams;

import java.util.HashMap;
import java.util.Map;

public class SearchParamAnalysiser {
    /**
     * Kept across calls and copied to the request at the end of packOfflineSearchParams, so an
     * unmatched or null parameter object reuses the last type (0 before any match).
     */
    private int searchType;
    /**
     * Filled only by packOnlineSearchParams, from a bound's center Y or the map center's latitude;
     * left unchanged when no point is found.
     */
    public int onlineLat;
    public int onlineLon;



    /**
     * 为搜索请求的额外参数添加ads版本号
     */
    private void addAdsVersion(Map<String,String> searchExtraParams) {
        // A null map is skipped silently; callers in this class already check for null before
        // calling.
        if (searchExtraParams != null) {
            String version = null;
            // When version is empty the fallback "1.0.0" is stored, replacing any ads_version
            // already in the map.
            searchExtraParams.put("ads_version", TextUtils.isEmpty(version) ? "1.0.0" : version);
        }
    }
    
    /**
     * 判断当前参数是否不含筛选key
     */
    private boolean isNoPlFilter(Map<String, String> paramMap){
        // True when the map is null or holds none of the eight pl_ filter keys; any one key
        // present makes it false.
        if(paramMap != null){
            return !(paramMap.containsKey("pl_brand_id") || paramMap.containsKey("pl_sub_type") || 
                    paramMap.containsKey("pl_sort_type") || paramMap.containsKey("pl_sort_rule") ||
                    paramMap.containsKey("pl_wise_price_section") || paramMap.containsKey("pl_groupon_section") ||
                    paramMap.containsKey("pl_support_imax_section") || paramMap.containsKey("pl_movie_book_section"));
        }
        return true;
    }

    /**
     * 封装本地搜索REQUEST前的参数处理
     */
    public void packOfflineSearchParams(SearchRequest request, boolean isOfflineMode){
        // A null request is ignored and searchType is not written anywhere.
        if(request == null){
            return;
        }
        SearchParams searchParams = request.getSearchParams();
        if(searchParams != null){
            String keyWord = "";
            int pageNum = 0;
            boolean needLog = false;
            // The first matching type wins; only One, Area and reverse-geocode searches set
            // needLog, so suggestion, detail and current-city searches are typed but not logged.
            if(searchParams instanceof OneSearchParams){
                OneSearchParams params = (OneSearchParams) searchParams;
                params.setOfflineSearch(true);
                keyWord = params.getWord();
                pageNum = params.getPageNum();
                ControlLogStatistics.getInstance().addArg("type", 0);
				Map<String, String> extraParams = params.getExtraParams();
				// The sug value is logged only when it parses as an integer, for example "3" logs
				// 3, while "abc" throws NumberFormatException and is skipped.
				if (extraParams != null && !extraParams.isEmpty()) {
					if(extraParams.containsKey("sug")){
						try {
							ControlLogStatistics.getInstance().addArg(
									"sug", Integer.valueOf(extraParams.get("sug")).intValue());
						} catch (NumberFormatException e) {
						}
					}
				}
                // Each branch writes the field rather than the request, so the shared assignment
                // after the if chain applies one value for every type.
                searchType = 11;
                needLog = true;
            } else if (searchParams instanceof AreaSearchParams) {
                AreaSearchParams areaSearchParams = (AreaSearchParams) searchParams;
                areaSearchParams.setOfflineSearch(true);
                keyWord = areaSearchParams.getWord();
                pageNum = areaSearchParams.getPageNum();
                ControlLogStatistics.getInstance().addArg("type", 1);

                Map<String, String> mps = areaSearchParams.getExtraParams();
                if (mps != null && mps.size() > 0) {
                    if (mps.containsKey("sug")) {
                        try {
                            // Same parsing as the One search branch: a non-numeric sug is dropped
                            // without logging.
                            ControlLogStatistics.getInstance().addArg("sug", Integer.valueOf(mps.get("sug")).intValue());
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                searchType = 21;
                needLog = true;
            } else if (searchParams instanceof SuggestionSearchParams) {
                SuggestionSearchParams suggestParam = (SuggestionSearchParams) searchParams;
                suggestParam.setOfflineSearch(true);
                // Suggestion searches set a type but leave needLog false, so no offline_search log
                // is written.
                searchType = 506;
            } else if(searchParams instanceof ReverseGeoCodeSearchParams){
                ((ReverseGeoCodeSearchParams) searchParams).setOfflineSearch(true);
                needLog = true;
                ControlLogStatistics.getInstance().addArg("type", 2);
                searchType = 932;
            } else if (searchParams instanceof PoiDetailSearchParams) {
                ((PoiDetailSearchParams)searchParams).setOfflineSearch(true);
                searchType = 6;
            } else if (searchParams instanceof CurrentCitySearchParams) {
                ((CurrentCitySearchParams)searchParams).setOfflineSearch(true);
                searchType = 4;
            } else if (searchParams instanceof NewCurrentCitySearchParams) {
                ((NewCurrentCitySearchParams)searchParams).setOfflineSearch(true);
                // Both current-city parameter classes map to the same type 4.
                searchType = 4;
            }
            // The args added here and in the branches all go into one offline_search log, so
            // addLog must come after the last addArg.
            if(needLog){
                ControlLogStatistics.getInstance().addArg("index", pageNum);
                ControlLogStatistics.getInstance().addArg("name", keyWord);
                // Logs 1 for offline mode and 0 otherwise, whatever the parameter type.
                if(isOfflineMode){
                    ControlLogStatistics.getInstance().addArg("offline", 1);
                }else{
                    ControlLogStatistics.getInstance().addArg("offline", 0);
                }
                ControlLogStatistics.getInstance().addArg("city", GlobalConfig.getInstance().getLastLocationCityCode());
                ControlLogStatistics.getInstance().addLog("offline_search");
            }
        }
        // Runs even when getSearchParams returned null, in which case the request receives the
        // previous call's type.
        request.searchType = searchType;
    }

    /**
     * 封装外网搜索REQUEST前的参数处理
     */
    public void packOnlineSearchParams(SearchRequest request){
        if(request == null){
            return;
        }
        SearchParams searchParams = request.getSearchParams();
        //仅仅对请求参数为onesearchparam,forcesearch,areasearchparam的参数过滤
        if(searchParams != null){
            // ForceSearchParams is tested first, so these requests get only ads_version, never
            // rp_filter or a coordinate update.
            if(searchParams instanceof ForceSearchParams){
                Map<String, String> cusMap = ((ForceSearchParams) searchParams).getExtraParams();
                if(cusMap != null){
                    addAdsVersion(cusMap);
                }
            } else if (searchParams instanceof OneSearchParams) {
                OneSearchParams onesearch = (OneSearchParams) searchParams;
                if(onesearch.getExtraParams() != null){
                    addAdsVersion(onesearch.getExtraParams());
                    // An rp_filter already set by the caller is kept; only a missing one becomes
                    // "simplified".
                    if(!onesearch.getExtraParams().containsKey("rp_filter")){
                        onesearch.getExtraParams().put("rp_filter", "simplified");//精简化查询
                    }
                }else{
                    // When extras are null, a new map is created holding only rp_filter, so
                    // ads_version is not added in this case.
                    Map<String,String> mapTemp = new HashMap<String, String>();
                    mapTemp.put("rp_filter", "simplified");
                    onesearch.setExtraParams(mapTemp);
                }
                
                MapBound mapBound = onesearch.getMapBound();
                // Without a map bound, onlineLon and onlineLat keep their earlier values; X
                // becomes longitude and Y latitude.
                if(mapBound != null){
                    onlineLon = mapBound.getCenterPt().getIntX();
                    onlineLat = mapBound.getCenterPt().getIntY();
                }
            } else if (searchParams instanceof AreaSearchParams) {
                AreaSearchParams asearch = (AreaSearchParams) searchParams;
                if(asearch.getExtraParams() != null){
                    addAdsVersion(asearch.getExtraParams());
                    if(!asearch.getExtraParams().containsKey("rp_filter")){
                        asearch.getExtraParams().put("rp_filter", "simplified");//精简化查询
                    }
                }else{
                    Map<String,String> mapTemp = new HashMap<String, String>();
                    mapTemp.put("rp_filter", "simplified");
                    asearch.setExtraParams(mapTemp);
                }
                
                // Area searches take the center of their area bound rather than the map bound.
                MapBound arBound = asearch.getArBound();
                if(arBound != null){
                    onlineLon = arBound.getCenterPt().getIntX();
                    onlineLat = arBound.getCenterPt().getIntY();
                }
            } else {
                // Every other parameter type falls back to the current map center from
                // MapInfoProvider.
                GeoPoint point = MapInfoProvider.getMapInfo().getMapCenter();
                if (point == null) {
                    // With no map center the method returns and the coordinate fields stay as they
                    // were.
                    return;
                }
                // The cast truncates toward zero, so a longitude of 116.9 is stored as 116.
                onlineLon = (int) point.getLongitude();
                onlineLat = (int) point.getLatitude();
            }
        }
    }

}
