/*
 * Process-wide helper that runs POI detail and reverse geocode searches through SearchControl, and
 * keeps one current SearchPoi that several requests read and fill in. Most request methods take a
 * GeoPoint converted to a Point, or a uid, and start the request. In the callback they read the
 * latest result from SearchResolver and ResultCache, then post one Message to the caller's Handler
 * with arg1 set to RESULT_SUCCESS or RESULT_FAILURE. A true return only means the request was
 * started. reverseGeocode and reverseGeocodeForPoiWithResponse instead hand the raw response to
 * the caller, and mGeoPoint is a separate stored point.
 */
package com.baidu.baidumaps.poi.controller;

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
    /**
     * 结果回调
     */
    public static final int MSG_SEARCH_DONE = 1001;
    /**
     * 成功
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * 失败
     */
    public static final int RESULT_FAILURE = 1;

    /**
     * Current POI kept across calls. The setters replace it, reverseGeocodeAsync creates it when
     * missing, the callbacks fill it in, and fetchPoiDetailByPoint reads its uid. Callbacks read
     * this field when the result arrives, so they write into whatever object it holds at that
     * moment.
     */
    private SearchPoi searchPoi;

    /**
     * static helper to get instance.
     *
     * @return singleton instance.
     */
    public static PoiSearchHelper getInstance() {
        // The holder class is initialised only on first access, so the JVM creates the single
        // instance lazily and once.
        return InstanceHolder.INSTANCE;
    }

    /**
     * static inner class help to LazyLoad.
     */
    static class InstanceHolder {
        static PoiSearchHelper INSTANCE = new PoiSearchHelper();
    }

    /**
     * getMapSearchPoi 获取地图搜索的单个poi.
     *
     * @return SearchPoi
     */
    public SearchPoi getMapSearchPoi() {
        // May be null until a setter or a request has created one.
        return searchPoi;
    }

    /**
     * setMapSearchPoi 设置SearchPoi.
     *
     * @param poi SearchPoi
     */
    public void setMapSearchPoi(SearchPoi poi) {
        // A null poi is ignored and the previous value kept. Otherwise a fresh SearchPoi is filled
        // through copy.
        if (poi != null) {
            searchPoi = new SearchPoi();
            searchPoi.copy(poi);
        }
    }

    /**
     * setGuidePoint 设置只有经纬度的SearchPoi.
     *
     * @param guidePoint GeoPoint
     */
    public void setGuidePoint(GeoPoint guidePoint) {
        // Null is ignored. Otherwise the stored POI is replaced by a new one whose guide and view
        // points are both this point, dropping any name, address or uid held before.
        if (guidePoint != null) {
            searchPoi = new SearchPoi();
            searchPoi.mGuidePoint = guidePoint;
            searchPoi.mViewPoint = guidePoint;
            searchPoi.copy(searchPoi);
        }
    }

    /**
     * reverseGeocodeAsync 逆向地理编码（异步）.
     *
     * @param viewPoint GeoPoint 经纬度
     * @param handler   Handler
     */
    public boolean reverseGeocodeAsync(GeoPoint viewPoint, final Handler handler) {

        // Returns false without posting any message when the point is missing or can't be
        // converted.
        if (viewPoint == null) {
            return false;
        }
        // Converts the E6 longitude and latitude into the MCx and MCy values that the search Point
        // takes.
        final Bundle xy = CoordinateTransformUtil.LLE62MC(viewPoint.getLongitudeE6(), viewPoint
                .getLatitudeE6());
        if (xy == null) {
            return false;
        }

        // An existing searchPoi is kept as is, even if its view point differs from this one. Only
        // a missing one is created from this point.
        if (searchPoi == null) {
            searchPoi = new SearchPoi();
            searchPoi.mViewPoint = viewPoint;
            searchPoi.mGuidePoint = viewPoint;
        }
        Point pt = new Point();
        pt.setIntX(xy.getInt("MCx"));
        pt.setIntY(xy.getInt("MCy"));
        Bundle bundle = new Bundle();
        // Fixed request options, identical to those in reverseGeocode.
        bundle.putInt("bt", 2);
        bundle.putInt("extf", 1);
        // One Message per request, captured by the callback. Each path below sets arg1 and sends
        // it exactly once.
        final Message msg = Message.obtain();
        msg.what = MSG_SEARCH_DONE;
        SearchControl.searchRequest(new ReverseGeocodeSearchWrapper(pt, null, bundle),
                new SearchResponse() {
                    @Override
                    public void onSearchComplete(SearchResponseResult data) {
                        // A result of any other kind counts as failure. Otherwise the address
                        // result is read from SearchResolver under the same key 11.
                        if (SearchControl.typeToResultKey(data.getResultType()) != 11) {
                            msg.arg1 = RESULT_FAILURE;
                            handler.sendMessage(msg);
                        } else {
                            AddrResult result = (AddrResult) SearchResolver.getInstance()
                                    .querySearchResult(
                                            11, 1);
                            // Success needs a non-empty address, which becomes the name, while the
                            // nearby text becomes the address.
                            if (result != null && !TextUtils.isEmpty(result.address)) {
                                searchPoi.mName = result.address;
                                searchPoi.mAddress = result.nearby;
                                msg.arg1 = RESULT_SUCCESS;
                            } else {
                                msg.arg1 = RESULT_FAILURE;
                            }
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onSearchError(SearchError res) {
                        msg.arg1 = RESULT_FAILURE;
                        handler.sendMessage(msg);
                    }
                });
        return true;
    }

    /**
     * reverseGeocode 逆向地理编码.
     *
     * @param viewPoint GeoPoint 经纬度
     * @param response  SearchResponse
     */
    public boolean reverseGeocode(GeoPoint viewPoint, SearchResponse response) {

        // Same conversion and request options as reverseGeocodeAsync, but the caller's response
        // receives the raw result and searchPoi is not touched.
        if (viewPoint == null) {
            return false;
        }
        final Bundle xy = CoordinateTransformUtil.LLE62MC(viewPoint.getLongitudeE6(), viewPoint
                .getLatitudeE6());
        if (xy == null) {
            return false;
        }

        Point pt = new Point();
        pt.setIntX(xy.getInt("MCx"));
        pt.setIntY(xy.getInt("MCy"));
        Bundle bundle = new Bundle();
        bundle.putInt("bt", 2);
        bundle.putInt("extf", 1);
        SearchControl.searchRequest(new ReverseGeocodeSearchWrapper(pt, null, bundle), response);
        return true;
    }

    /**
     * fetchPoiDetailByPoint 通过经纬度获取poi详细信息（异步）.
     *
     * @param point   GeoPoint 经纬度
     * @param handler Handler
     */
    public boolean fetchPoiDetailByPoint(GeoPoint point, final Handler handler) {

        // Needs both a convertible point and a stored searchPoi with a non-empty mOriginUID,
        // otherwise it returns false and posts nothing. The converted coordinates travel as
        // decimal strings, e.g. MCx 12958000 becomes "12958000".
        if (point == null) {
            return false;
        }
        final Bundle xy = CoordinateTransformUtil.LLE62MC(point.getLongitudeE6(), point
                .getLatitudeE6());
        if (xy == null) {
            return false;
        }

        if (null != searchPoi && !TextUtils.isEmpty(searchPoi.mOriginUID)) {
            Point pt = new Point();
            pt.setIntX(xy.getInt("MCx"));
            pt.setIntY(xy.getInt("MCy"));
            final Message msg = Message.obtain();
            msg.what = MSG_SEARCH_DONE;
            Bundle extBundle = new Bundle();
            extBundle.putString("x", Integer.toString(pt.getIntX()));
            extBundle.putString("y", Integer.toString(pt.getIntY()));
            PoiDetailSearchWrapper poiDetailWrapper = new PoiDetailSearchWrapper(searchPoi
                    .mOriginUID, extBundle);
            poiDetailWrapper.setShouldAddClickParam(true);
            poiDetailWrapper.setGeoname(searchPoi.mName);
            SearchControl.searchRequest(poiDetailWrapper, new SearchResponse() {
                @Override
                public void onSearchComplete(SearchResponseResult data) {
                    // The latest detail result is accepted only when its uid equals searchPoi's
                    // mOriginUID, so a detail for a different POI is reported as failure. The full
                    // entity is then fetched from ResultCache by the key SearchResolver returns.
                    PoiDetailInfo info = (PoiDetailInfo) SearchResolver.getInstance()
                            .querySearchResult(6, 1);
                    if (info == null) {
                        msg.arg1 = RESULT_FAILURE;
                        handler.sendMessage(msg);
                        return;
                    }
                    if (!TextUtils.isEmpty(info.uid) &&
                            info.uid.equals(searchPoi.mOriginUID)) {
                        String key = (String) SearchResolver.getInstance().querySearchResult(6, 0);
                        ResultCache.Item item = ResultCache.getInstance().get(key);
                        if (item != null && item.entity instanceof PoiDetailInfo) {
                            PoiDetailInfo detail = (PoiDetailInfo) item.entity;
                            // Only name, phone and address are copied. The points and uid stay as
                            // they were.
                            searchPoi.mName = detail.name;
                            searchPoi.mPhone = detail.tel;
                            searchPoi.mAddress = detail.addr;
                            msg.arg1 = RESULT_SUCCESS;
                            handler.sendMessage(msg);
                        } else {
                            msg.arg1 = RESULT_FAILURE;
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.arg1 = RESULT_FAILURE;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onSearchError(SearchError res) {
                    msg.arg1 = RESULT_FAILURE;
                    handler.sendMessage(msg);
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * fetchPoiDetailByUid 根据uid获取poi详细信息.(异步)
     *
     * @param uid     String
     * @param handler Handler
     * @return result
     */
    public boolean fetchPoiDetailByUid(final String uid, final Handler handler) {
        // An empty or null uid returns false with no request. The request carries no extra bundle.
        if (!TextUtils.isEmpty(uid) && uid != null) {
            final Message msg = Message.obtain();
            msg.what = 1002002;
            SearchControl.searchRequest(new PoiDetailSearchWrapper(uid, null), new SearchResponse() {
                @Override
                public void onSearchComplete(SearchResponseResult searchResponseResult) {

                    PoiDetailInfo info = (PoiDetailInfo) SearchResolver.getInstance()
                            .querySearchResult(6, 1);
                    if (info == null) {
                        msg.arg1 = RESULT_FAILURE;
                        handler.sendMessage(msg);
                        return;
                    }
                    // The detail counts only if its uid equals the requested one. The full entity
                    // comes from ResultCache as in fetchPoiDetailByPoint.
                    if (!TextUtils.isEmpty(info.uid) && info.uid.equals(uid)) {
                        String key = (String) SearchResolver.getInstance().querySearchResult(6, 0);
                        ResultCache.Item item = ResultCache.getInstance().get(key);
                        if (item != null && item.entity instanceof PoiDetailInfo) {
                            PoiDetailInfo detail = (PoiDetailInfo) item.entity;
                            // A null converted point fails before searchPoi is changed.
                            Point point = CoordinateUtil.bd09mcTogcj02ll(detail.geo.getDoubleX(),
                                    detail.geo.getDoubleY());
                            if (point == null) {
                                msg.arg1 = RESULT_FAILURE;
                                handler.sendMessage(msg);
                                return;
                            }
                            // searchPoi is replaced by a new object built from the old one, or by
                            // a fresh one, rather than edited in place, and the detail fields are
                            // then written into it.
                            if (searchPoi != null) {
                                searchPoi = new SearchPoi(searchPoi);
                            } else {
                                searchPoi = new SearchPoi();
                            }
                            searchPoi.mName = detail.name;
                            searchPoi.mPhone = detail.tel;
                            searchPoi.mAddress = detail.addr;
                            // Coordinates are scaled by 1e5 and truncated, e.g. x 116.5 and y
                            // 39.25 become 11650000 and 3925000.
                            GeoPoint geoPoint = new GeoPoint((int) (point.getDoubleX() * 1e5),
                                    (int) (point.getDoubleY() * 1e5));
                            searchPoi.mViewPoint = geoPoint;
                            searchPoi.mGuidePoint = geoPoint;
                            searchPoi.mOriginUID = detail.uid;
                            searchPoi.mUid = detail.uid;
                            searchPoi.mDistrictId = detail.cityId;
                            // The handler gets the full PoiDetailInfo in obj, alongside the
                            // updated searchPoi.
                            msg.obj = detail;
                            msg.arg1 = RESULT_SUCCESS;
                            handler.sendMessage(msg);
                        } else {
                            msg.arg1 = RESULT_FAILURE;
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.arg1 = RESULT_FAILURE;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onSearchError(SearchError res) {
                    msg.arg1 = RESULT_FAILURE;
                    handler.sendMessage(msg);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * fetchPointByUid 通过uid获取poi对应的坐标（异步）.
     *
     * @param uid     String uid
     * @param handler Handler
     */
    public boolean fetchPointByUid(final String uid, final Handler handler) {

        // Uses the same lookup and uid check as fetchPoiDetailByUid, but returns only the
        // converted point, as a GeoPoint in obj, and leaves searchPoi alone.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        final Message msg = Message.obtain();
        msg.what = 1002002;
        SearchControl.searchRequest(new PoiDetailSearchWrapper(uid, null), new SearchResponse() {
            @Override
            public void onSearchComplete(SearchResponseResult searchResponseResult) {

                PoiDetailInfo info = (PoiDetailInfo) SearchResolver.getInstance().querySearchResult
                        (6, 1);
                if (info == null) {
                    msg.arg1 = RESULT_FAILURE;
                    handler.sendMessage(msg);
                    return;
                }
                if (!TextUtils.isEmpty(info.uid) && info.uid.equals(uid)) {
                    String key = (String) SearchResolver.getInstance().querySearchResult(6, 0);
                    ResultCache.Item item = ResultCache.getInstance().get(key);
                    if (item != null && item.entity instanceof PoiDetailInfo) {
                        PoiDetailInfo detail = (PoiDetailInfo) item.entity;
                        Point point = CoordinateUtil.bd09mcTogcj02ll(detail.geo.getDoubleX(),
                                detail.geo.getDoubleY());
                        if (point != null) {
                            GeoPoint geoPoint = new GeoPoint((int) (point.getDoubleX() * 1e5),
                                    (int) (point.getDoubleY() * 1e5));
                            msg.obj = geoPoint;
                            msg.arg1 = RESULT_SUCCESS;
                            handler.sendMessage(msg);
                        } else {
                            msg.arg1 = RESULT_FAILURE;
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.arg1 = RESULT_FAILURE;
                        handler.sendMessage(msg);
                    }
                } else {
                    msg.arg1 = RESULT_FAILURE;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onSearchError(SearchError res) {
                msg.arg1 = RESULT_FAILURE;
                handler.sendMessage(msg);
            }
        });

        return true;
    }

    /**
     * reverseGeocodeForPoi 逆向地理编码.（异步）
     *
     * @param ss      SearchPoi
     * @param handler Handler
     */
    public boolean reverseGeocodeForPoi(SearchPoi ss, Handler handler) {

        if (ss == null) {
            return false;
        }

        // A SearchPoi with no view point makes the delegate return false.
        return reverseGeocodeAsync(ss.mViewPoint, handler);
    }

    /**
     * reverseGeocodeForPoiWithResponse 逆向地理编码.
     *
     * @param ss       SearchPoi
     * @param response SearchResponse
     */
    public boolean reverseGeocodeForPoiWithResponse(SearchPoi ss, SearchResponse response) {

        if (ss == null) {
            return false;
        }
        return reverseGeocode(ss.mViewPoint, response);
    }

    /**
     * Independent of searchPoi: no request method here reads or writes it.
     */
    private GeoPoint mGeoPoint;

    public void setGeoPoint(GeoPoint point) {
        // Null is ignored, so once set the point can't be cleared through this setter.
        if (point != null)
            mGeoPoint = point;
    }

    public GeoPoint getGeoPoint() {
        return mGeoPoint;
    }
}
