package com.baidu.navisdk.ui.routeguide.asr.model;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.asr.model.BNAsrUploadParams;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What the voice request is told about the current navigation: the route's nodes and the planned routes
 * (BNAsrUploadParams.ROUTE_LIST_KEY per route).
 */
public class BNAsrNavModel {
    /** The names of the planned route's nodes after the start (via points, then the destination). GUESS: names only. */
    public static JSONArray getNodeListValue() {
        JSONArray list = new JSONArray();
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        ArrayList<RoutePlanNode> nodes = model == null ? null : model.getRouteInput();
        if (nodes != null) {
            for (int i = 1; i < nodes.size(); i++) {
                list.put(nodes.get(i) == null || nodes.get(i).mName == null ? "" : nodes.get(i).mName);
            }
        }
        return list;
    }

    /** One entry per route of the current result: mrsl, duration (s), traffic lights, distance (m), label. */
    public static JSONArray getRouteListValue() {
        JSONArray list = new JSONArray();
        Cars cars = CarsUtils.getCars();
        for (int i = 0; i < CarsUtils.getRoutesCounts(cars); i++) {
            JSONObject route = new JSONObject();
            try {
                route.put(BNAsrUploadParams.ROUTE_LIST_KEY.MRSL, CarsUtils.getCarRouteMrsl(cars, i));
                route.put(BNAsrUploadParams.ROUTE_LIST_KEY.DURATION, CarsUtils.getCarDuration(cars, i));
                route.put(BNAsrUploadParams.ROUTE_LIST_KEY.TRAFFIC_LIGHT, CarsUtils.getLightNum(i));
                route.put(BNAsrUploadParams.ROUTE_LIST_KEY.DISTANCE, CarsUtils.getCarDistance(cars, i));
                route.put(BNAsrUploadParams.ROUTE_LIST_KEY.ROUTE_LABEL_NAME, CarsUtils.getRouteLabels(cars, i));
            } catch (JSONException e) {
                // keys are never null
            }
            list.put(route);
        }
        return list;
    }
}
