/*
 * Runs a place-name suggestion search for a typed key and passes either the parsed results or a
 * failure message to the caller's listener. One lazily created instance keeps a MapState snapshot
 * of the map's city, bounds, zoom, centre and current location. getSugRequestList rebuilds that
 * snapshot before each search, so the query reflects the map at call time. When the search
 * completes, the response is read from the search result cache and turned into suggestion models.
 */
package com.baidu.navi.util;

import com.baidu.baidumaps.poi.model.PoiSugModel;
import com.baidu.baidumaps.poi.newpoi.home.util.SuggestionHelper;
import com.baidu.baidumaps.poi.newpoi.home.search.MapState;
import com.baidu.baidumaps.poi.newpoi.home.search.SearchDispatcher2;
import com.baidu.baidumaps.route.util.RouteHelper;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.convert.ResultCache;

import java.util.List;

public class SugRequestManager {

    /**
     * 检索成功，结果为空
     */
    public static final String ERROR_MSG_DATA_NULL = "检索成功，结果为空";
    /**
     * 检索成功，接口响应为空
     */
    public static final String ERROR_MSG_RESPONSE_NULL = "检索成功，接口响应为空";
    /**
     * 检索错误
     */
    public static final String ERROR_MSG_SEARCH_ERROR = "检索错误";

    /**
     * The volatile field and the second null check inside the lock let threads share one instance,
     * and only the first creation takes the lock.
     */
    private static volatile SugRequestManager mInstance;
    /**
     * Each initPosInfo call replaces this with a new object, so a snapshot already handed to an
     * earlier search is not changed by later calls.
     */
    private MapState mPosInfo;

    public static SugRequestManager getInstance() {
        if (mInstance == null) {
            synchronized (SugRequestManager.class) {
                if (mInstance == null) {
                    mInstance = new SugRequestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Position is captured here and refreshed before each request, so every request uses the
     * current map state.
     */
    private SugRequestManager() {
        initPosInfo();
    }

    /**
     * On each search callback, one of these runs: onSugResponse with a non-empty list, or onFail
     * with one of the three message constants above.
     */
    public interface OnSugResponseListener {

        void onSugResponse(List<PoiSugModel> list);

        void onFail(String msg);
    }

    /**
     * The listener must be non-null, because every outcome calls it without a check. A search
     * error gives ERROR_MSG_SEARCH_ERROR, no cached item gives ERROR_MSG_RESPONSE_NULL, and an
     * empty list gives ERROR_MSG_DATA_NULL.
     */
    public void getSugRequestList(final String searchKey, final OnSugResponseListener listener) {
        initPosInfo();
        // 发起sug检索
        SearchDispatcher2.searchSuggestion(searchKey, mPosInfo, new SearchResponse() {
            @Override
            public void onSearchError(SearchError searchError) {
                listener.onFail(ERROR_MSG_SEARCH_ERROR);
            }

            @Override
            public void onSearchComplete(SearchResponseResult result) {
                List<PoiSugModel> list = null;
                // 13: cache slot of the suggestion search result
                ResultCache.Item item = SearchResolver.getInstance().querySearchResultCache(13);
                if (item != null) {
                    SusvrResponse messageLite = (SusvrResponse) item.messageLite;
                    list = SuggestionHelper.buildSuggestions(searchKey, messageLite);
                    // An empty suggestion list is reported as a failure rather than as an empty
                    // success.
                    if (!list.isEmpty()) {
                        listener.onSugResponse(list);
                    } else {
                        listener.onFail(ERROR_MSG_DATA_NULL);
                    }
                } else {
                    listener.onFail(ERROR_MSG_RESPONSE_NULL);
                }
            }
        });

    }

    /**
     * Every field is read fresh from the map provider. The zoom level is truncated to an int, so
     * 15.7 becomes 15. The map centre is rebuilt from its E6 longitude and latitude, and
     * suggestionFlag is reset to 0.
     */
    private void initPosInfo() {
        mPosInfo = new MapState();
        mPosInfo.mapCityId = MapInfoProvider.getMapInfo().getMapCenterCity();
        mPosInfo.mapBound = MapInfoProvider.getMapInfo().getMapBound();
        mPosInfo.zoomLevel = (int) MapInfoProvider.getMapInfo().getMapLevel();
        mPosInfo.centerPoint = new Point(RouteHelper.getCurrentLocationPoint());
        mPosInfo.mapCenter = new Point(MapInfoProvider.getMapInfo().getMapCenter().getLongitudeE6(), MapInfoProvider.getMapInfo().getMapCenter().getLatitudeE6());
        mPosInfo.suggestionFlag = 0;
    }

}
