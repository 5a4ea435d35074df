/*
 * Builds route-planning requests from the car's current position and starts recalculation during
 * light navigation. getCurrentGeoPoint resolves the car position through a chain of fallbacks.
 * getNormalRPRequest turns that position into a request whose start is the car, whose via points
 * are the not-yet-passed approach POIs and whose end is the RoutePlanModel's end node. Each of the
 * four recalculation methods takes that request, adjusts source, entry or the via list, sets a
 * guide end type on the BNRoutePlaner singleton and calls calcRouteV2. They return false only when
 * no request could be built.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.debug.SDKDebugFileUtil;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoi;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * @desc 轻导航算路的Controller
 */

public class BNLightCalRouteController {

    private static final String TAG = "BNLightCalRouteControll";

    /**
     * 获取当前自车位置
     */
    public static GeoPoint getCurrentGeoPoint() {
        GeoPoint geoPoint = new GeoPoint();
        // First choice is the last valid location recorded during navigation; the result may be
        // null or invalid, hence the checks below.
        geoPoint = BNLocationManagerProxy.getInstance().getNavingLastValidLocation();
        if (geoPoint == null || !geoPoint.isValid()) {
            // Second choice is the last valid location from any source.
            geoPoint = BNLocationManagerProxy.getInstance().getLastValidLocation();
        }
        if (geoPoint == null || !geoPoint.isValid()) {
            int[] longtitude = new int[1];
            int[] latitude = new int[1];
            longtitude[0] = 0;
            latitude[0] = 0;
            // Last resort is the guidance engine's car point in E6 integer coordinates, filled
            // through one-element arrays. It is accepted only when the call succeeds and both
            // values are non-zero, so a reply of (0, 5) is rejected. If every source fails, the
            // null or invalid point is returned as is, and callers must check it.
            if (BNRouteGuider.getInstance().getCarPoint(longtitude, latitude) && longtitude[0] != 0 && latitude[0] != 0) {
                LogUtil.e(TAG, "getCarGeoPoint. Engine(guidance_control) value is valid");
                // A non-null but invalid point is reused and overwritten; only a null one needs a
                // new instance.
                if (geoPoint == null) {
                    geoPoint = new GeoPoint();
                }
                geoPoint.setLongitudeE6(longtitude[0]);
                geoPoint.setLatitudeE6(latitude[0]);
            }
        }
        return geoPoint;
    }

    /**
     * 提供新的终点 重新算路
     *
     * @param source    @see BNRoutePlaner
     * @param entry
     * @return true false
     */
    public static boolean reCalcRoute(int source, int entry) {
        // No request exists without a valid car position or an end node; see getNormalRPRequest.
        BNRoutePlanRequestV2 requestV2 = getNormalRPRequest();
        if (requestV2 == null) {
            return false;
        }
        // The caller's source and entry replace the defaults of 0 and 2.
        requestV2.source = source;
        requestV2.entry = entry;
        // Navigator state is reset before the planner recalculates.
        BNavigator.getInstance().resetWithReCalcRoute();
        BNRoutePlaner routePlaner = BNRoutePlaner.getInstance();
        routePlaner.setGuideEndType(1);
        routePlaner.calcRouteV2(requestV2, true);
        // Only source 0 stores the planner's current calculation preference as the last
        // route-preference setting; other sources leave the saved setting alone.
        if (source == 0) {
            //保存算路偏好到设置里,第一路
            //释义 路线偏好的算路行为
            int routeSort = routePlaner.getCalcPreference();
            BNPreferenceControllerV2.getInstance().setLastRPPreferSettingValue(routeSort);
        }
        return true;
    }

    /**
     * 多目标去掉途经点
     *
     * @return true
     */
    public static boolean removeAllViaPtToCalRoute()  {
        LogUtil.e(TAG, "removeAllViaPtToCalRoute()");
        BNRoutePlanRequestV2 requestV2 = getNormalRPRequest();
        if (requestV2 == null) {
            LogUtil.e(TAG, "removeAllViaPtToCalRoute() -->requestV2 is null");
            return false;
        }
        // getNormalRPRequest filled this list with the unpassed approach POIs, so dropping it
        // plans straight from the car to the end node.
        requestV2.viaNodes = null;
        // A fresh extras Bundle carries the force-clear flag set to false; the add and remove
        // methods send the same flag.
        requestV2.extraData = new Bundle();
        requestV2.extraData.putBoolean("force_clear_last_route_plan_node", false);

        BNRoutePlaner routePlaner = BNRoutePlaner.getInstance();
        // Removals use guide end type 3, while adding a via point and plain recalculation use 1.
        routePlaner.setGuideEndType(3);
        routePlaner.calcRouteV2(requestV2, true);
        return true;
    }

    /**
     * 添加途经点
     */
    public static boolean addViaPtToCalcRoute(GeoPoint node,String mName, int entry) {
        BNRoutePlanRequestV2 requestV2 = getNormalRPRequest();
        if (requestV2 == null) {
            return false;
        }
        // A non-positive entry keeps the default 2; for example, entry 0 stays 2 and entry 5
        // becomes 5.
        if (entry > 0) {
            requestV2.entry = entry;
        }
        // The new via node takes the given point and name, with node type 1.
        RoutePlanNode viaNode = new RoutePlanNode(node,1,null,null);
        viaNode.mName = mName;
        viaNode.mNodeType = 1;
        // Inserting at index 0 puts the new point ahead of the unpassed approach POIs already in
        // the list, making it the first via point.
        requestV2.viaNodes.add(0, viaNode);
        requestV2.extraData = new Bundle();
        requestV2.extraData.putBoolean("force_clear_last_route_plan_node", false);
        LogUtil.e(TAG, "addViaPtToCalcRoute() --> viaNodes.size() = " + (requestV2.viaNodes != null ? requestV2.viaNodes.size() : 0));
        LogUtil.e(TAG, "addViaPtToCalcRoute() --> requestV2 = " + requestV2.toString());
        BNRoutePlaner routePlaner = BNRoutePlaner.getInstance();
        routePlaner.setGuideEndType(1);
        routePlaner.calcRouteV2(requestV2, true);
        return true;
    }


    /**
     * 删除途经点
     */
    public static boolean removeViaPtToCalcRoute(GeoPoint geoPoint, int entry) {
        LogUtil.e(TAG, "removeViaPtToCalcRoute() --> geoPoint = " + (geoPoint == null ? "null" : geoPoint.toString()));
        BNRoutePlanRequestV2 requestV2 = getNormalRPRequest();
        if (requestV2 == null) {
            LogUtil.e(TAG, "removeViaPtToCalcRoute --> requestV2 is null!!!");
            return false;
        }
        if (entry > 0) {
            requestV2.entry = entry;
        }
        if (requestV2.viaNodes != null && requestV2.viaNodes.size() > 0) {
            LogUtil.e(TAG, "removeViaPtToCalcRoute --> before remove via, request is " + requestV2.toString());
            // The given point is wrapped as an ApproachPoi and looked up among the unpassed
            // approach POIs, and only the match is removed. When nothing matches, the request
            // keeps all its via points yet is still recalculated.
            ApproachPoi tempRemove = BNApproachPoiManager.INSTANCE.getUnPassedApproachPoi(new ApproachPoi(geoPoint));
            if (tempRemove != null) {
                requestV2.viaNodes.remove(tempRemove);
            }
        }
        requestV2.extraData = new Bundle();
        requestV2.extraData.putBoolean("force_clear_last_route_plan_node", false);

        BNRoutePlaner routePlaner = BNRoutePlaner.getInstance();
        routePlaner.setGuideEndType(3);
        routePlaner.calcRouteV2(requestV2, true);

        return true;
    }

    /**
     * 生成一个普通的算路请求V2
     *
     * @return
     */
    private static BNRoutePlanRequestV2 getNormalRPRequest() {
        BNRoutePlanRequestV2 requestV2 = new BNRoutePlanRequestV2();
        GeoPoint carGeoPoint = getCurrentGeoPoint();
        // Without a usable car position there is no start node, so no request is built.
        if (carGeoPoint == null || !carGeoPoint.isValid()) {
            return null;
        }
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        // The start is the car position, labelled as the user's own location, with node type 3.
        requestV2.startNode = new RoutePlanNode(carGeoPoint, 3, "我的位置", null);
        requestV2.startNode.mNodeType = 3;
        if (requestV2.viaNodes == null) {
            requestV2.viaNodes = new ArrayList<>();
        }
        // Via points are the approach POIs not yet passed, copied in list order; a null list
        // leaves the via list empty.
        if (BNApproachPoiManager.INSTANCE.getUnPassedApproachPoiList() != null){
            requestV2.viaNodes.addAll(BNApproachPoiManager.INSTANCE.getUnPassedApproachPoiList());
        }

        // The destination comes from the shared RoutePlanModel, so every request built here keeps
        // the current end node.
        requestV2.endNode = model.getEndNode();

        if (requestV2.endNode == null) {
            SDKDebugFileUtil.getInstance().addCoreLog("CoreLog_Common: ", "getNormalRPRequest return endNode is null");
            return null;
        }
        // The end node is marked with type 1.
        requestV2.endNode.mNodeType = 1;
        // Defaults are entry 2, source 0 and no listener; reCalcRoute overrides source and entry,
        // while the via-point methods override only a positive entry.
        requestV2.entry = 2;
        requestV2.source = 0;
        requestV2.listener = null;
        return requestV2;
    }

}
