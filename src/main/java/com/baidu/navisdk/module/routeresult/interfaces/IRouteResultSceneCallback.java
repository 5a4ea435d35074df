/*
 * Declares what logic code can ask of the route result scene. It edits approach nodes by adding a
 * point with uid and name, adding a RoutePlanNode without recalculating, or removing one by index,
 * and it starts full or light navigation for a route index with a source type and tag. It also
 * shows or hides the map, updates the start and end names on the input card, toggles favorites and
 * scroll state, exposes the head view and its height, and reads or updates the page scroll status.
 * LogicContext forwards updateInputCard through this interface.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

import android.util.SparseArray;
import android.view.View;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload.IMapOfflineDataCallback;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public interface IRouteResultSceneCallback {

    boolean isBack();

    void addApproachNode(GeoPoint point, String uid, String name);

    void setScrollState(boolean state);

    boolean isFavoriteRoute();

    int getHeadCardHeight();

    void showMap();

    void addApproachNodeNotCalcRoute(RoutePlanNode node);

    void updateInputCard(String sname, String ename);

    void hideMap();

    void removeApproachNode(int index);

    void addToFavorites(boolean addToFavorites);

    void onRouteIndexChange(int deleteRouteIndex);

    boolean onMessage(int what, int routeIndex, int sourceType, Object data);

    void goNav(int routeIndex, boolean calcNewRoute, int sourceType, String tag);

    void goLightNav(int routeIndex, boolean calcNewRoute, int sourceType, String tag);

    void onClick(View view);

    SparseArray<String> getRouteSearchTabList();

    IMapOfflineDataCallback getMapOfflineDataCallback();

    View getHeadView();

    boolean isShouldSearch();

    PageScrollStatus getStatus();

    void updateStatus(PageScrollStatus newStatus, boolean b);
}
