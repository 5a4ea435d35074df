package com.baidu.navisdk.comapi.routeplan;

import android.os.Bundle;

import com.baidu.baidumaps.carroute.CarRouteUtils;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;

/** Reads a finished plan's result out of the planner into the route plan model. */
public class BNRoutePlanResultResolver {
    /**
     * After a successful plan (type: the result kind asked of the engine, e.g. 2 the first piece, 18 the built
     * route), the planner's result becomes the route plan model's cars data. Nothing changes when the planner
     * has no result. The bundle is the planner's message data (callers pass none).
     */
    public static void parseCarsDataAfterSuccess(Bundle bundle, int type) {
        byte[] buf = BNRoutePlaner.getInstance().getRoutePlanResultMapProtoBuf(type);
        Object model = NaviDataEngine.getInstance().getModel("RoutePlanModel");
        if (buf == null || !(model instanceof RoutePlanModel)) {
            return;
        }
        com.baidu.entity.pb.Cars cars = CarRouteUtils.parseCars(buf);
        if (cars != null) {
            ((RoutePlanModel) model).setCars(cars);
        }
    }
}
