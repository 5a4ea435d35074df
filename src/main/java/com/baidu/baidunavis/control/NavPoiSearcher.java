/*
 * Runs keyword POI searches, typed or by voice, through the map search control and turns the
 * response into a list of NavPoiResult handed to the caller's callback. Both search methods store
 * the callback in a shared field and cancel through the single searchResponse listener. They then
 * send a page-0 OneSearchWrapper built from the map bound, zoom level and current location. The
 * listener branches on the result type: a city result becomes a one-item list, POI results are
 * read from the result cache and mapped entry by entry, and any other type gives null. Because the
 * callback field is shared, a new search changes who receives any later response.
 */
package com.baidu.baidunavis.control;

import com.baidu.baidumaps.poi.newpoi.home.suggest.PoiHomeHelper;
import com.baidu.baidumaps.carroute.SearchHelper;
import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.model.NavPoint;
import com.baidu.baidunavis.map.PointConverter;
import com.baidu.entity.pb.CurrentCity;
import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.search.INavPoiSearcher;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.aime.AimeManager;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.location.CoordinateUtilEx;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.convert.ResultCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavPoiSearcher implements INavPoiSearcher {

    /**
     * Read by the listener only when a response arrives, so it always reaches whichever callback
     * the latest search stored. Every use is null-checked, so a null callback just drops the
     * results.
     */
    private INavSearchResponse callback;

    @Override
    public void search(String keyword, INavSearchResponse callback) {
        this.callback = callback;
        String word= PoiHomeHelper.replaceAmpersand(keyword);
        // The city id is the map centre city written as a decimal string, not the user's location
        // city as in searchByVoice.
        final String currentCityId = String.valueOf(MapInfoProvider
                .getMapInfo().getMapCenterCity());
        MapBound mapBound = MapInfoProvider.getMapInfo().getMapBound();
        int level = (int) MapInfoProvider.getMapInfo().getMapLevel();
        Point location = SearchHelper.getCurrentLocationPoint();

        // Cancellation is keyed on the one shared listener instance, which every request from this
        // class uses.
        SearchControl.cancelRequest(searchResponse);

        // Only the first page is requested; typed searches pass null extra parameters where voice
        // searches pass a map.
        final int pageNum = 0;
        OneSearchWrapper w = new OneSearchWrapper(word, currentCityId,
                pageNum, mapBound, level, location, null);
        SearchControl.searchRequest(w, searchResponse);
    }

    /**
     * An invalid location gives 0, as no distance can be measured from the user. Coordinates are
     * truncated to int before use.
     */
    private double distanceFromCurrentLocation(Point pos) {
        Point myLoc = new Point();
        int x=0,y = 0;
        if (LocationManager.getInstance().isLocationValid()) {
            x=(int)LocationManager.getInstance().getCurLocation(null).longitude;
            y=(int)LocationManager.getInstance().getCurLocation(null).latitude;
        } else {
            return 0;
        }
        myLoc.setIntX(x);
        myLoc.setIntY(y);
        
        // pos is the raw point parsed from the result's geo string, not the converted navigation
        // point.
        return CoordinateUtilEx.getDistanceByMc(myLoc, pos);
    }

    /**
     * A single listener instance is reused for every request, which is what lets cancelRequest
     * target it before a new search.
     */
    private SearchResponse searchResponse = new SearchResponse() {

        // A null result and an offline result (flag 1) both report a null list. Otherwise each
        // Contents entry becomes one NavPoiResult, in the same order.
        private void handlePoiResult(PoiResult result) {
            if (result == null) {
                if (callback != null) {
                    callback.onSearchComplete(null);
                }
                return;
            }
            if(result.getOffline() == 1){ // 离线结果不使用
                if (callback != null) {
                    callback.onSearchComplete(null);
                }
                return;
            }

            // The current city is read once and its code and name are copied onto every entry.
            CurrentCity city = result.getCurrentCity();
            RGEngineControl.getInstance().getCurrentGeoPoint();

            List<NavPoiResult> list = new ArrayList<NavPoiResult>();
            for (int i = 0; i < result.getContentsCount(); ++i) {
                PoiResult.Contents contents = result.getContents(i);
                NavPoiResult rst = new NavPoiResult();
                rst.uid = contents.getUid();
                rst.name = contents.getName();
                rst.addr = contents.getAddr();
                rst.poiType = contents.getPoiType();
                rst.newCatalogId = contents.getNewCatalogId();
                rst.stdTag = contents.getStdTag();
                // The server's distance is kept as given, while distanceValue below is computed
                // locally and is 0 when the location is invalid.
                rst.distance = contents.getDistance();
                // Two forms of the position are kept: tmpPos feeds the distance, and its
                // conversion through NavPoint becomes the stored geoPoint.
                Point tmpPos = CoordinateUtil
                        .geoStringToPoint(contents.getGeo());
                NavPoint p = NavController.getInstance().toNavPoint(tmpPos);
                rst.geoPoint = PointConverter.toGeoPoint(p);
                rst.accFlag = contents.getAccFlag();
                rst.cityId = city.getCode();
                rst.cityName = city.getName();
                rst.distanceValue = distanceFromCurrentLocation(tmpPos);
                list.add(rst);
            }

            // A result with no contents yields an empty list, not null, which sets it apart from
            // the null and offline cases.
            if (callback != null) {
                callback.onSearchComplete(list);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSearchComplete(SearchResponseResult result) {
            // A null response keeps type 0, falls to the default branch and reports a null list.
            int type = 0;
            if (result != null) {
                type = result.getResultType();
            }
            switch (type) {
                case 2:
                    // 城市搜索的结果
                    CityInfo info = (CityInfo) SearchResolver.getInstance()
                            .querySearchResult(5, 1);
                    // A null CityInfo is passed on, and handleCityResult reports it as a null
                    // list.
                    handleCityResult(info);
                    break;
                // Types 11, 12 and 21 read the PoiResult from the result cache. If that cache item
                // is null, a null list is reported.
                case 11:
                case 12:
                case 21:

                    ResultCache.Item item = SearchResolver.getInstance()
                            .querySearchResultCache(1);
                    if (null != item) {
                        handlePoiResult((PoiResult) item.messageLite);
                    } else {
                        handlePoiResult(null);
                    }

                    break;
                default:
                    // 其他结果类型 返回Null
                    handlePoiResult(null);
                    break;
            }
        }

        @Override
        public void onSearchError(SearchError error) {
            if (callback != null) {
                // Only the error code and resultDataType are forwarded; no result list is sent on
                // error.
                callback.onSearchError(error.getErrorCode(),
                        error.resultDataType);
            }
        }

    };

    /**
     * 语音发起的 POI 搜索
     *
     * @param wrapper    搜索关键字
     * @param voiceQuery 语音查询内容
     * @param speechId   语音 id
     * @param cityId     城市 id
     * @param callback   结果回调
     */
    @Override
    public void searchByVoice(String wrapper, String voiceQuery,
            String speechId, int cityId, INavSearchResponse callback) {
        this.callback = callback;
        String word= PoiHomeHelper.replaceAmpersand(wrapper);
        MapBound mapBound = MapInfoProvider.getMapInfo().getMapBound();
        int level = (int) MapInfoProvider.getMapInfo().getMapLevel();
        Point location = SearchHelper.getCurrentLocationPoint();

        SearchControl.cancelRequest(searchResponse);
        final int pageNum = 0;
        // The current posture is sent along with the voice parameters.
        final int PosType = AimeManager
                .getInstance().getCurrentPosture();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("voice_query", voiceQuery);
        params.put("speechid", speechId);
        params.put("mapvoice", 1);
        params.put("isNavi", 1);
        params.put("connectedBluetooth", 0);
        params.put("currentPosture", PosType);
        // Unlike search, the city id comes from the argument rather than the map centre.
        OneSearchWrapper w = new OneSearchWrapper(word,
                String.valueOf(cityId), pageNum, mapBound, level, location,
                params);
        SearchControl.searchRequest(w, searchResponse);

    }

    /**
     * Builds a one-item list for a city match. A null info reports a null list.
     */
    private void handleCityResult(CityInfo info) {
        if (info == null) {
            if (callback != null) {
                callback.onSearchComplete(null);
            }
            return;
        }
        NavPoiResult rst = new NavPoiResult();
        rst.uid = info.mCityUid;
        rst.name = info.mcName;
        NavPoint pt = NavController.getInstance().toNavPoint(info.mCityGeo);
        rst.geoPoint = PointConverter.toGeoPoint(pt);
        rst.cityName = info.mCityName;
        rst.cityId = info.mCityCode;

        // The distance here is measured from the route-guide engine's current point. Unlike POI
        // results, it does not fall back to 0 when the location is invalid.
        GeoPoint myLoc = RGEngineControl.getInstance().getCurrentGeoPoint();
        // Arguments are the engine point's E6 longitude and latitude, followed by the converted
        // city point's longitude and latitude.
        double distanceValue = CoordinateUtil.getDistanceByMc(
                myLoc.getLongitudeE6(), myLoc.getLatitudeE6(), pt.getLongitude(),
                pt.getLatitude());
        rst.distanceValue = distanceValue;
        List<NavPoiResult> list = new ArrayList<NavPoiResult>();
        list.add(rst);
        if (callback != null) {
            callback.onSearchComplete(list);
        }
    }
}
