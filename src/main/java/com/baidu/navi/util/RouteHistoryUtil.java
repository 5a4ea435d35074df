/*
 * Converts navigation search points to and from route history records kept in FavoriteHistory's
 * search-history instance, which all three methods share. addRouteHistory turns a start, end and
 * via points into FavNode values on a RouteHistoryInfo and stores it under a generated key.
 * getHistoryInfos reads stored records back and rebuilds SearchPoi values in RouteHistoryModel
 * objects. deletFavRouteHis clears the route history. Coordinates go out as longitude/latitude E6
 * into Point x/y and come back from x/y into GeoPoint in the same order.
 */
package com.baidu.navi.util;

import android.text.TextUtils;

import com.baidu.navi.route.RouteHistoryModel;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.favorite.FavNode;
import com.baidu.platform.comapi.favorite.FavoriteHistory;
import com.baidu.platform.comapi.favorite.RouteHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteHistoryUtil {
    /**
     * @param startNode 起点
     * @param endNod    终点
     * @param list      途经点
     */
    public static void addRouteHistory(SearchPoi startNode, SearchPoi endNod, List<SearchPoi> list) {
        FavoriteHistory routeHisInst = FavoriteHistory.getSearchHistoryInstance();
        RouteHistoryInfo navHis = new RouteHistoryInfo();
        // A usable end point is required, so nothing is recorded without one; the start and via
        // points are optional.
        if (endNod == null || endNod.mGuidePoint == null) {
            return;
        }
        // Every record written here gets pathType 0.
        navHis.pathType = 0;
        if (startNode == null || startNode.mGuidePoint == null) {
            // A missing start or one without a guide point is stored as a null start node, which
            // getHistoryInfos turns into a null start POI.
            navHis.startNode = null;
        } else {
            FavNode startFavNode = new FavNode();
            startFavNode.name = startNode.mName;
            // Longitude E6 goes to x and latitude E6 to y; getHistoryInfos passes x then y to
            // GeoPoint, so this order must match that read.
            startFavNode.pt = new Point(startNode.mGuidePoint.getLongitudeE6(), startNode.mGuidePoint.getLatitudeE6());
            // mId is kept in the cityId field and copied back into mId on read.
            startFavNode.cityId = startNode.mId;
            startFavNode.uId = startNode.mOriginUID;
            navHis.startNode = startFavNode;
        }
        FavNode endFavNode = new FavNode();
        endFavNode.name = endNod.mName;
        endFavNode.pt = new Point(endNod.mGuidePoint.getLongitudeE6(), endNod.mGuidePoint.getLatitudeE6());
        endFavNode.cityId = endNod.mId;
        endFavNode.uId = endNod.mOriginUID;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SearchPoi poi = list.get(i);
                // Null via points and via points without a guide point are skipped, so the stored
                // list can be shorter than the input.
                if (poi != null && poi.mGuidePoint != null) {
                    FavNode throughNod = new FavNode();
                    throughNod.name = poi.mName;
                    throughNod.pt = new Point(poi.mGuidePoint.getLongitudeE6(), poi.mGuidePoint.getLatitudeE6());
                    throughNod.cityId = poi.mId;
                    throughNod.uId = poi.mOriginUID;
                    navHis.throughNodeList.add(throughNod);
                }
            }
        }
        navHis.endNode = endFavNode;
        // The time is stored as a decimal string of epoch milliseconds.
        navHis.addTimesec = String.valueOf(System.currentTimeMillis());

        // 添加到历史纪录中
        routeHisInst.addSearchHisInfo(navHis.generateKey(), navHis, 4);
    }

    /**
     * Always returns a list, which is empty when getRouteHisKey yields null or no records; num is
     * passed through to that call unchanged.
     */
    public static List<RouteHistoryModel> getHistoryInfos(int num) {
        List<RouteHistoryModel> historyModelList = new ArrayList<>();
        ArrayList<RouteHistoryInfo> arrRouteInfo = FavoriteHistory.getSearchHistoryInstance().getRouteHisKey("", num);

        // 取到了信息，整合处理
        if (arrRouteInfo != null) {
            for (RouteHistoryInfo routeHistoryInfo : arrRouteInfo) {
                RouteHistoryModel model = new RouteHistoryModel();
                FavNode startNode = routeHistoryInfo.startNode;
                FavNode endNode = routeHistoryInfo.endNode;
                ArrayList<FavNode> passPoi = routeHistoryInfo.throughNodeList;
                SearchPoi startPoi = null;

                // 起始点
                if (startNode != null) {
                    // The start is dropped if its name is empty or either coordinate is exactly 0,
                    // e.g. pt (116000000, 0) yields a null start POI. End and via points get no
                    // such check.
                    if (TextUtils.isEmpty(startNode.name) || startNode.pt.getIntX() == 0 || startNode.pt.getIntY() == 0) {
                        model.setStartPoi(null);
                    } else {
                        startPoi = new SearchPoi();
                        // The guide and view point refer to the same GeoPoint object.
                        startPoi.mGuidePoint = startPoi.mViewPoint = new GeoPoint(startNode.pt.getIntX(), startNode.pt
                                .getIntY());
                        startPoi.mName = startNode.name;
                        startPoi.mOriginUID = startNode.uId;
                        startPoi.mId = startNode.cityId;
                        model.setStartPoi(startPoi);
                    }
                } else {
                    model.setStartPoi(null);
                }

                // 终点
                if (endNode != null) {
                    SearchPoi endPoi = new SearchPoi();
                    endPoi.mGuidePoint = endPoi.mViewPoint = new GeoPoint(endNode.pt.getIntX(), endNode.pt.getIntY());
                    endPoi.mName = endNode.name;
                    endPoi.mOriginUID = endNode.uId;
                    endPoi.mId = endNode.cityId;
                    model.setEndPoi(endPoi);
                }

                // 经过点
                if (passPoi != null && passPoi.size() > 0) {
                    List<SearchPoi> searchPoiList = new ArrayList<SearchPoi>();
                    SearchPoi searchPoi = null;
                    for (int i = 0; i < passPoi.size(); i++) {
                        searchPoi = new SearchPoi();
                        FavNode favNode = passPoi.get(i);
                        searchPoi.mGuidePoint = searchPoi.mViewPoint = new GeoPoint(favNode.pt.getIntX(), favNode.pt
                                .getIntY());
                        searchPoi.mName = favNode.name;
                        searchPoi.mOriginUID = favNode.uId;
                        searchPoi.mId = favNode.cityId;
                        searchPoiList.add(searchPoi);
                    }
                    model.setViaList(searchPoiList);
                } else {
                    // With no stored via points the model gets null, not an empty list.
                    model.setViaList(null);
                }

                historyModelList.add(model);
            }
        }
        return historyModelList;
    }

    public static void deletFavRouteHis() {
        FavoriteHistory searchHistoryInstance = FavoriteHistory.getSearchHistoryInstance();
        // Nothing is cleared if the instance is null.
        if (searchHistoryInstance != null) {
            searchHistoryInstance.clearAllRouteHis();
        }
    }
}
