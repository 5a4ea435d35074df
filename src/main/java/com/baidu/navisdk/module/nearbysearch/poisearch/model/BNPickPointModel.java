/*
 * Holds shared state for the markers on the route-selection page: the picked coordinates, the POI
 * queried for that point, an along-route POI, a point marked for via-node removal, and a
 * visibility flag for each marker. The constructor is private, so callers get the single instance
 * from getInstance and use its getters and setters.
 */
package com.baidu.navisdk.module.nearbysearch.poisearch.model;

import com.baidu.navisdk.model.datastruct.RouteAroundPoi;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 选线页面Model(扎点相关信息)
 *
 */
public class BNPickPointModel {
    private static final String TAG = "BNPickPointModel";
    private static BNPickPointModel sInstance = null;
    private GeoPoint mPickPointGeo = null; //选线页面扎点经纬度信息
    private SearchPoi mAntiSearchPoi = null; //查询点信息
    private RouteAroundPoi mRouteAroundPoi = null;
    private boolean isPickPointShow = false; //扎点是否显示
    private boolean isAroundPickPointShow = false; //诱导沿途搜扎点是否显示（新增删除的点）
    private GeoPoint mRemoveViaNodeGeo = null; //删除当前途经点经纬度
    private boolean isRemoveViaNodeShow = false; //删除途经点是否显示

    private BNPickPointModel() {

    }

    public boolean isPickPointShow() {
        return isPickPointShow;
    }

    public void setPickPointShow(boolean pickPointShow) {
        isPickPointShow = pickPointShow;
    }

    public boolean isAroundPickPointShow() {
        return isAroundPickPointShow;
    }

    public void setAroundPickPointShow(boolean aroundPickPointShow) {
        isAroundPickPointShow = aroundPickPointShow;
    }

    public boolean isRemoveViaNodeShow() {
        return isRemoveViaNodeShow;
    }

    public void setRemoveViaNodeShow(boolean removeViaNodeShow) {
        isRemoveViaNodeShow = removeViaNodeShow;
    }

    /**
     * Created on the first call and reused afterwards, so marker state persists across screens
     * until reset.
     */
    public static BNPickPointModel getInstance() {
        if (sInstance == null) {
            sInstance = new BNPickPointModel();
        }
        return sInstance;
    }

    public void updatePickPoint(GeoPoint pickPoint) {
        mPickPointGeo = pickPoint;
    }

    public GeoPoint getPickPoint() {
        return mPickPointGeo;
    }

    public void updateAntiSearchPoi(SearchPoi antiSearchPoi) {
        mAntiSearchPoi = antiSearchPoi;
    }

    public SearchPoi getAntiSearchPoi() {
        return mAntiSearchPoi;
    }

    public RouteAroundPoi getRouteAroundPoi() {
        return mRouteAroundPoi;
    }

    public void updateRouteAroundPoi(RouteAroundPoi routeAroundPoi) {
        this.mRouteAroundPoi = routeAroundPoi;
    }

    public GeoPoint getRemoveViaNodeGeo() {
        return mRemoveViaNodeGeo;
    }

    public void setRemoveViaNodeGeo(GeoPoint removeViaNodeGeo) {
        this.mRemoveViaNodeGeo = removeViaNodeGeo;
    }

    /**
     * Clears the picked point, the queried POI and the removal point, and sets all three show
     * flags to false. mRouteAroundPoi is left as it is and keeps its value until
     * updateRouteAroundPoi replaces it.
     */
    public void reset() {
        LogUtil.e(TAG, "reset");
        mAntiSearchPoi = null;
        mPickPointGeo = null;
        isPickPointShow = false;
        isAroundPickPointShow = false;
        mRemoveViaNodeGeo = null;
        isRemoveViaNodeShow = false;
    }
}
