/*
 * Singleton that keeps one current SearchPoi and one selected GeoPoint, and issues reverse-geocode
 * and POI-detail requests through SearchControl. Point-based requests first convert E6
 * latitude/longitude to Mercator x/y, and return false without sending anything when the input or
 * the conversion fails; true only means a request was sent. The fetch methods report
 * asynchronously: every completion or error path posts one Message to the given handler, with arg1
 * 0 for success and 1 for failure, after writing the fetched fields into currentPoi. The
 * reverseGeocode variants leave currentPoi alone and hand the raw reply to the caller.
 */
package com.baidu.baidumaps.poi.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapframework.provider.search.controller.PoiDetailSearchWrapper;
import com.baidu.mapframework.provider.search.controller.ReverseGeocodeSearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.AddrResult;
import com.baidu.platform.comapi.search.PoiDetailInfo;
import com.baidu.platform.comapi.search.convert.ResultCache;

public class PoiSearchHelper {

    public static final String TAG = "d";

    public static final int MSG_SEARCH_DONE = 1001;

    private GeoPoint selectedPoint;

    private SearchPoi currentPoi;

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once, under the JVM's class-initialization guarantee.
     */
    private static class InstanceHolder{
        static PoiSearchHelper instance = new PoiSearchHelper();
    }

    public static PoiSearchHelper getInstance(){
        return InstanceHolder.instance;
    }

    public SearchPoi getCurrentPoi(){
        return currentPoi;
    }

    /**
     * A null argument is ignored and the previous POI stays. Otherwise a new SearchPoi is created
     * and filled by copy, so currentPoi is never the caller's object itself.
     */
    public void setCurrentPoi(SearchPoi poi){
        if (poi != null) {
            currentPoi = new SearchPoi();
            currentPoi.copy(poi);
        }
    }

    /**
     * Guide point and view point both get the same point; a null point is ignored.
     */
    public void setCurrentPoiByPoint(GeoPoint point){
        if (point != null) {
            currentPoi = new SearchPoi();
            currentPoi.mGuidePoint = point;
            currentPoi.mViewPoint = point;
            currentPoi.copy(currentPoi);
        }
    }

    /**
     * On success only mName and mAddress are overwritten, from the result's address and nearby
     * text. An existing currentPoi keeps its own points, since a new one is built from this point
     * only when none exists.
     */
    public boolean fetchAddress(GeoPoint point, final Handler handler) {
        if (point == null){
            return false;
        }
        // The conversion result carries MCx and MCy. A null Bundle means no request is made and
        // currentPoi is untouched.
        Bundle args = CoordinateTransformUtil.LLE62MC(point.getLongitudeE6(), point.getLatitudeE6());
        if (args == null) return false;
        if (currentPoi == null){
            currentPoi = new SearchPoi();
            currentPoi.mViewPoint = point;
            currentPoi.mGuidePoint = point;
        }
        Point point2 = new Point();
        point2.setIntX(args.getInt("MCx"));
        point2.setIntY(args.getInt("MCy"));
        Bundle options = new Bundle();
        options.putInt("bt", 2);
        options.putInt("extf", 1);
        // One Message is obtained per request and captured by both callbacks. Its what value is
        // MSG_SEARCH_DONE, which lets the handler recognize this reply.
        final Message message = Message.obtain();
        message.what = MSG_SEARCH_DONE;
        SearchControl.searchRequest(new ReverseGeocodeSearchWrapper(point2, null, options),new SearchResponse() {
            @Override
            public void onSearchComplete(SearchResponseResult response) {
                int queryResult = SearchControl.typeToResultKey(response.getResultType());
                // Only result key 11 is an address result. Any other type, or an address result
                // with empty address text, reports failure with arg1 1.
                if (queryResult == 11) {
                    AddrResult result = (AddrResult) SearchResolver.getInstance().querySearchResult(11, 1);
                    if (result == null || TextUtils.isEmpty(result.address)) {
                        message.arg1 = 1;

                        handler.sendMessage(message);
                    } else {
                        currentPoi.mName = result.address;
                        currentPoi.mAddress = result.nearby;
                        message.arg1 = 0;
                        handler.sendMessage(message);
                    }
                }else {
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onSearchError(SearchError error) {
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        });
        return true;
    }

    /**
     * Requires currentPoi to have a non-empty mOriginUID. The point only supplies the x and y
     * options, sent as decimal strings of the Mercator coordinates.
     */
    public boolean fetchPoiDetail(GeoPoint point, final Handler handler) {
        if (point == null){
            return false;
        }
        Bundle args = CoordinateTransformUtil.LLE62MC(point.getLongitudeE6(), point.getLatitudeE6());
        if (args == null) return false;

        if (currentPoi == null || TextUtils.isEmpty(currentPoi.mOriginUID))
            return false;

        Point point2 = new Point();
        point2.setIntX(args.getInt("MCx"));
        point2.setIntY(args.getInt("MCy"));
        final Message message = Message.obtain();
        message.what = MSG_SEARCH_DONE;
        Bundle options = new Bundle();
        options.putString("x", Integer.toString(point2.getIntX()));
        options.putString("y", Integer.toString(point2.getIntY()));
        PoiDetailSearchWrapper wrapper = new PoiDetailSearchWrapper(currentPoi.mOriginUID, options);
        wrapper.setShouldAddClickParam(true);
        wrapper.setGeoname(currentPoi.mName);
        SearchControl.searchRequest(wrapper, new SearchResponse() {
            @Override
            public void onSearchComplete(SearchResponseResult searchResponseResult) {
                PoiDetailInfo detailInfo = (PoiDetailInfo) SearchResolver.getInstance().querySearchResult(6, 1);
                if (detailInfo != null){
                    // The detail must belong to the uid that was asked for; a result for another
                    // uid is reported as failure. currentPoi is read when the reply arrives, so if
                    // it was replaced in the meantime, the comparison uses the new one.
                    if (!TextUtils.isEmpty(detailInfo.uid) && detailInfo.uid.equals(currentPoi.mOriginUID)) {
                        // Slot 0 holds the cache key whose entry carries the full PoiDetailInfo. A
                        // missing or differently typed entry fails.
                        String strKey = (String) SearchResolver.getInstance().querySearchResult(6, 0);
                        ResultCache.Item item = ResultCache.getInstance().get(strKey);
                        if (item != null && item.entity instanceof PoiDetailInfo) {
                            PoiDetailInfo poiDetailInfo = (PoiDetailInfo) item.entity;
                            currentPoi.mName = poiDetailInfo.name;
                            currentPoi.mPhone = poiDetailInfo.tel;
                            currentPoi.mAddress = poiDetailInfo.addr;
                            message.arg1 = 0;
                            handler.sendMessage(message);
                        } else {
                            message.arg1 = 1;
                            handler.sendMessage(message);
                        }
                    } else {
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }
                } else {
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void onSearchError(SearchError searchError) {
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        });
        return true;
    }

    /**
     * Works without a point or a prior currentPoi, and also passes the PoiDetailInfo to the
     * handler in message.obj.
     */
    public boolean fetchPoiDetailByUid(final String uid, final Handler handler){
        if(TextUtils.isEmpty(uid) || uid == null){
            return false;
        }
        final Message message = Message.obtain();
        // The what value is 1002002, not MSG_SEARCH_DONE, so a handler shared with the other fetch
        // methods can tell these replies apart.
        message.what = 1002002;
        SearchControl.searchRequest(new PoiDetailSearchWrapper(uid, null), new SearchResponse() {
            @Override
            public void onSearchComplete(SearchResponseResult searchResponseResult) {
                PoiDetailInfo detailInfo = (PoiDetailInfo) SearchResolver.getInstance().querySearchResult(6, 1);
                if (detailInfo != null){
                    if (!TextUtils.isEmpty(detailInfo.uid) && detailInfo.uid.equals(uid)) {
                        String strKey = (String) SearchResolver.getInstance().querySearchResult(6, 0);
                        ResultCache.Item item = ResultCache.getInstance().get(strKey);
                        if (item != null && item.entity instanceof PoiDetailInfo) {
                            PoiDetailInfo poiDetailInfo = (PoiDetailInfo) item.entity;
                            // currentPoi is replaced by a new object built from the old one. A
                            // reference obtained earlier from getCurrentPoi does not see the
                            // fields written below.
                            if(currentPoi != null){
                                currentPoi = new SearchPoi(currentPoi);
                            }else{
                                currentPoi = new SearchPoi();
                            }
                            currentPoi.mName = poiDetailInfo.name;
                            currentPoi.mPhone = poiDetailInfo.tel;
                            currentPoi.mAddress = poiDetailInfo.addr;
                            // The detail geo is Baidu Mercator. It is converted to GCJ-02 degrees,
                            // scaled by 100000 and truncated, so longitude 116.5 becomes 11650000.
                            Point point = CoordinateUtil.bd09mcTogcj02ll(poiDetailInfo.geo.getDoubleX(), poiDetailInfo.geo.getDoubleY());
                            GeoPoint geoPoint = new GeoPoint((int)(point.getDoubleX()*100000),(int)(point.getDoubleY()*100000));
                            currentPoi.mViewPoint = geoPoint;
                            currentPoi.mGuidePoint = geoPoint;
                            currentPoi.mOriginUID = poiDetailInfo.uid;
                            currentPoi.mUid = poiDetailInfo.uid;
                            currentPoi.mDistrictId = poiDetailInfo.cityId;

                            message.obj = poiDetailInfo;
                            message.arg1 = 0;
                            handler.sendMessage(message);
                        } else {
                            message.arg1 = 1;
                            handler.sendMessage(message);
                        }
                    } else {
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }
                } else {
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onSearchError(SearchError searchError) {
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        });
        return true;
    }

    /**
     * Sends the same request as fetchAddress, but the caller's SearchResponse gets the raw reply
     * and currentPoi is neither created nor changed.
     */
    public boolean reverseGeocode(GeoPoint point,SearchResponse response) {
        if (point == null){
            return false;
        }
        Bundle args = CoordinateTransformUtil.LLE62MC(point.getLongitudeE6(), point.getLatitudeE6());
        if (args == null) return false;

        Point point2 = new Point();
        point2.setIntX(args.getInt("MCx"));
        point2.setIntY(args.getInt("MCy"));
        Bundle options = new Bundle();
        options.putInt("bt", 2);
        options.putInt("extf", 1);
        SearchControl.searchRequest(new ReverseGeocodeSearchWrapper(point2, null, options),response);
        return true;
    }

    /**
     * Uses the POI's view point; a null view point makes the call return false.
     */
    public boolean fetchAddressForPoi(SearchPoi poi, final Handler handler) {
        if (poi == null){
            return false;
        }
        return fetchAddress(poi.mViewPoint, handler);
    }

    public boolean reverseGeocodeForPoi(SearchPoi poi, SearchResponse response) {
        if (poi == null){
            return false;
        }
        return reverseGeocode(poi.mViewPoint, response);
    }


    /**
     * Null is ignored, so once a point is set it cannot be cleared through this method.
     */
    public void setSelectedPoint(GeoPoint selectedPoint) {
        if (selectedPoint != null) {
            this.selectedPoint = selectedPoint;
        }
    }

    public GeoPoint getSelectedPoint() {
        return selectedPoint;
    }
}
