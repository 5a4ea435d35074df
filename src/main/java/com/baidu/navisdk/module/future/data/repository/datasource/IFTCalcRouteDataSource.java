/*
 * Contract between the repository and its route data source: searchRoute starts a calculation, and
 * results come back through one registered CalcRouteCallback, whose overloads differ only in how
 * many int arguments accompany the what code.
 */
package com.baidu.navisdk.module.future.data.repository.datasource;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;

import java.util.ArrayList;

public interface IFTCalcRouteDataSource {

    interface CalcRouteCallback {

        void onResult(int what);

        void onResult(int what, Object object);

        void onResult(int what, int arg1, Object object);

        void onResult(int what, int arg1, int arg2, Object object);
    }

    void searchRoute(RoutePlanTime planTime, RoutePlanTime startTime,
            RoutePlanTime endTime, RoutePlanNode startNode,
            RoutePlanNode endNode, ArrayList<RoutePlanNode> viaNodes, Bundle extraData);

    void registerCalcRouteCallback(@NonNull CalcRouteCallback calcRouteCallback);

    /**
     * Detaches the callback so later searches report nothing.
     */
    void unregisterCalcRouteCallback();

}
