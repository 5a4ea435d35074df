package com.baidu.navisdk.util.db;

import com.baidu.navi.util.RouteHistoryUtil;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.db.model.NaviRouteHistoryModel;
import com.baidu.navisdk.util.db.object.NaviRouteDBObject;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.favorite.FavNode;
import com.baidu.platform.comapi.favorite.FavoriteHistory;
import com.baidu.platform.comapi.favorite.RouteHistoryInfo;

import java.util.ArrayList;

/**
 * The navigation's history routes, kept in the app's route history store (FavoriteHistory, as RouteHistoryUtil
 * records them). Each operation runs on a worker thread, refreshes {@link NaviRouteHistoryModel} and then tells
 * its callback.
 */
public class DBManager {
    private static final int MAX_ROUTES = 50;

    public interface DBOperateResultCallback {
        void onAddOrDeleteSuccess();

        void onQuerySuccess();
    }

    /** Reads the history routes into the model once the engine is up. */
    public static void init(android.content.Context context) {
        new Thread(DBManager::readRoutes, "DBManager").start();
    }

    public static void getAllHistoryRoutes(final DBOperateResultCallback callback) {
        new Thread(() -> {
            readRoutes();
            callback.onQuerySuccess();
        }, "DBManager").start();
    }

    /** Deletes the route at a position of the list last read. */
    public static void deleteHistoryRouteFromDB(final int position, final DBOperateResultCallback callback) {
        new Thread(() -> {
            ArrayList<NaviRouteDBObject> routes = NaviRouteHistoryModel.getInstance().getNaviRouteList();
            if (routes != null && position >= 0 && position < routes.size()) {
                FavoriteHistory.getSearchHistoryInstance().deletFavRouteHis(routes.get(position).getKey());
            }
            readRoutes();
            callback.onAddOrDeleteSuccess();
        }, "DBManager").start();
    }

    public static void clearAllHistoryRoutesFromDB(final DBOperateResultCallback callback) {
        new Thread(() -> {
            FavoriteHistory.getSearchHistoryInstance().clearAllRouteHis();
            readRoutes();
            callback.onAddOrDeleteSuccess();
        }, "DBManager").start();
    }

    /** Records the route navigation starts on (start, vias, destination) among the history routes. */
    public static void addLastNaviPointsToDB(ArrayList<RoutePlanNode> nodes) {
        if (nodes == null || nodes.size() < 2) {
            return;
        }
        final ArrayList<RoutePlanNode> route = new ArrayList<>(nodes);
        new Thread(() -> {
            ArrayList<SearchPoi> vias = new ArrayList<>();
            for (int i = 1; i < route.size() - 1; i++) {
                vias.add(toPoi(route.get(i)));
            }
            RouteHistoryUtil.addRouteHistory(toPoi(route.get(0)), toPoi(route.get(route.size() - 1)), vias);
            readRoutes();
        }, "DBManager").start();
    }

    private static SearchPoi toPoi(RoutePlanNode node) {
        if (node == null) {
            return null;
        }
        SearchPoi poi = new SearchPoi();
        poi.mName = node.mName;
        poi.mGuidePoint = node.mGeoPoint;
        poi.mOriginUID = node.mUID;
        return poi;
    }

    private static synchronized void readRoutes() {
        ArrayList<NaviRouteDBObject> routes = new ArrayList<>();
        ArrayList<RouteHistoryInfo> infos = FavoriteHistory.getSearchHistoryInstance().getRouteHisKey("", MAX_ROUTES);
        if (infos != null) {
            for (RouteHistoryInfo info : infos) {
                ArrayList<RoutePlanNode> nodes = new ArrayList<>();
                addNode(nodes, info.startNode);
                if (info.throughNodeList != null) {
                    for (FavNode via : info.throughNodeList) {
                        addNode(nodes, via);
                    }
                }
                addNode(nodes, info.endNode);
                long time = 0;
                try {
                    time = Long.parseLong(info.addTimesec);
                } catch (NumberFormatException e) {
                    // stored without a time
                }
                routes.add(new NaviRouteDBObject(routes.size(), info.generateKey(), time, nodes));
            }
        }
        NaviRouteHistoryModel.getInstance().setNaviRouteList(routes);
    }

    private static void addNode(ArrayList<RoutePlanNode> nodes, FavNode fav) {
        if (fav != null && fav.pt != null) {
            // a picked place (from 1) with the point as stored: x longitude, y latitude, E6
            nodes.add(new RoutePlanNode(new GeoPoint(fav.pt.getIntX(), fav.pt.getIntY()), 1, fav.name, null, fav.uId));
        }
    }
}
