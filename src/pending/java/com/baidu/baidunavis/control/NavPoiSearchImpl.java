/*
 * Adapts the map app's search results into the navigation SDK's NavPoiResult lists and passes them
 * to the INavSearchResponse held in mBnResponse. The SearchResponse field receives completions and
 * errors. Some result types are ignored, the rest reach onPoiListComplete with no result, and
 * errors are forwarded with their code. POI contents and city information become NavPoiResult
 * entries with coordinates converted for navigation and a distance from the current position.
 */
package com.baidu.baidunavis.control;

import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.model.NavGeoPoint;
import com.baidu.baidunavis.model.NavModelHelper;
import com.baidu.entity.pb.CurrentCity;
import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.search.INavPoiSearcher;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comjni.tools.AppTools;

import java.util.ArrayList;
import java.util.List;

public class NavPoiSearchImpl implements INavPoiSearcher {

    /**
     * Every delivery checks this for null first, so results are dropped while it is unset.
     */
    private INavSearchResponse mBnResponse;

    /**
     * 目的地距当前位置的距离
     */
    private double getDestinationDistance(Point destination) {
        // Without a valid location no distance can be measured from the user, so 0 is returned.
        Point centerP = new Point();
        int longitude = 0;
        int latitude = 0;
        // The current location is truncated to int before going into the Point passed to
        // AppTools.getDistanceByMc.
        if (LocationManager.getInstance().isLocationValid()) {
            longitude = (int) LocationManager.getInstance().getCurLocation(null).longitude;
            latitude = (int) LocationManager.getInstance().getCurLocation(null).latitude;
        } else {
            return 0;
        }
        centerP.setIntX(longitude);
        centerP.setIntY(latitude);

        return AppTools.getDistanceByMc(centerP, destination);
    }

    private SearchResponse response = new SearchResponse() {

        @Override
        public void onSearchComplete(SearchResponseResult response) {

            int RESULTTYPE;
            if (null != response) {
                RESULTTYPE = response.getResultType();
            } else {
                RESULTTYPE = 0;
            }

            // Types 2, 11, 12 and 21 end here with no callback. A null response becomes type 0
            // and, like every other type, is reported as a null completion.
            switch (RESULTTYPE) {
                case 2:
                case 11:
                case 12:
                case 21:
                    break;
                default:
                    onPoiListComplete(null);
                    break;
            }
        }

        @Override
        public void onSearchError(SearchError error) {
            if (null != mBnResponse) {
                // Forwards the error code and its result data type.
                mBnResponse.onSearchError(error.getErrorCode(), error.resultDataType);
            }
        }

        // Null and offline results (getOffline() == 1) are both reported as a null completion.
        // Otherwise every content entry is mapped, so zero contents give an empty list rather than
        // null.
        private void onPoiListComplete(PoiResult result) {
            if (result == null) {
                if (null != mBnResponse) {
                    mBnResponse.onSearchComplete(null);
                }
            } else if (result.getOffline() == 1) {
                if (null != mBnResponse) {
                    mBnResponse.onSearchComplete(null);
                }
            } else {
                CurrentCity currentCity = result.getCurrentCity();
                RGEngineControl.getInstance().getCurrentGeoPoint();
                List<NavPoiResult> navPoiResults = new ArrayList<NavPoiResult>();
                for (int i = 0; i < result.getContentsCount(); i++) {
                    PoiResult.Contents contents = result.getContents(i);
                    NavPoiResult poiResult = new NavPoiResult();
                    poiResult.uid = contents.getUid();
                    poiResult.name = contents.getName();
                    poiResult.addr = contents.getAddr();
                    poiResult.poiType = contents.getPoiType();
                    poiResult.newCatalogId = contents.getNewCatalogId();
                    poiResult.stdTag = contents.getStdTag();
                    poiResult.distance = contents.getDistance();
                    // The raw Point is kept for the distance below, while the entry's geoPoint is
                    // the converted navigation point.
                    Point geo = CoordinateUtil.geoStringToPoint(contents.getGeo());
                    NavGeoPoint navGeoPoint = NavMapAdapter.getInstance().getNavGeoPoint(geo);
                    poiResult.geoPoint = NavModelHelper.convertNavGeoPoint(navGeoPoint);
                    poiResult.accFlag = contents.getAccFlag();
                    // Every entry gets the code and name of the result's current city.
                    poiResult.cityId = currentCity.getCode();
                    poiResult.cityName = currentCity.getName();
                    //这时只处理终点的距离
                    poiResult.distanceValue = getDestinationDistance(geo);
                    navPoiResults.add(poiResult);

                }
                if (null != mBnResponse) {
                    mBnResponse.onSearchComplete(navPoiResults);
                }
            }
        }

    };

    @Override
    public void search(String keyword, INavSearchResponse bnResponse) {

    }

    @Override
    public void searchByVoice(String keyword, String voiceQuery, String speechId, int cityId, INavSearchResponse bnResponse) {

    }

    /**
     * Wraps one city as a single-entry list. Its distance runs from the route engine's current
     * point to the city's converted point, using the E6 coordinates of both.
     */
    private void onCityInfoComplete(CityInfo cityInfo) {
        if (cityInfo == null) {
            if (null != mBnResponse) {
                mBnResponse.onSearchComplete(null);
            }
        } else {
            NavPoiResult result = new NavPoiResult();
            result.uid = cityInfo.mCityUid;
            result.name = cityInfo.mCityName;
            NavGeoPoint geopoint = NavMapAdapter.getInstance().getNavGeoPoint(cityInfo.mCityGeo);
            result.geoPoint = NavModelHelper.convertNavGeoPoint(geopoint);
            result.cityName = cityInfo.mCityName;
            result.cityId = cityInfo.mCityCode;
            GeoPoint currentGeo = RGEngineControl.getInstance().getCurrentGeoPoint();
            result.distanceValue = CoordinateUtil.getDistanceByMc(currentGeo.getLongitudeE6(), currentGeo.getLatitudeE6(), geopoint.getLongitudeE6(), geopoint.getLatitudeE6());
            List<NavPoiResult> listResults = new ArrayList<NavPoiResult>();
            listResults.add(result);
            if (null != mBnResponse) {
                mBnResponse.onSearchComplete(listResults);
            }
        }
    }

}
