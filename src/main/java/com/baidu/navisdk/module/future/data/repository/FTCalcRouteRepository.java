/*
 * Turns the data source's numeric route events into a loaded-or-unavailable answer for one caller.
 * init builds a single callback, creates an FTCalcRouteDataSource and registers the callback with
 * it. searchRoute stores the caller's response and forwards the request. Every callback overload
 * funnels into handleResult, which reads Cars from the shared RoutePlanModel on 4001 and reports
 * unavailability on codes other than 1000 and 1002.
 */
package com.baidu.navisdk.module.future.data.repository;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.future.data.repository.datasource.FTCalcRouteDataSource;
import com.baidu.navisdk.module.future.data.repository.datasource.IFTCalcRouteDataSource;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

public class FTCalcRouteRepository {

    private static final String TAG = "FTCalcRouteRepository";

    private IFTCalcRouteDataSource calcRouteDataSource;

    private IFTCalcRouteDataSource.CalcRouteCallback calcRouteCallback;

    /**
     * Only the latest response is kept, so a second searchRoute before results arrive sends all
     * later events to the newer caller.
     */
    private CalcRouteResponse calcRouteResponse;

    public interface CalcRouteResponse {
        void onDataLoaded(Cars car);

        void onDataNotAvailable();
    }

    public void init() {
        initCalcRouteCallback();
        calcRouteDataSource = new FTCalcRouteDataSource();
        calcRouteDataSource.registerCalcRouteCallback(calcRouteCallback);
    }

    private void initCalcRouteCallback() {
        // Missing integer arguments become -1, so all four overloads reach the same handler.
        calcRouteCallback = new IFTCalcRouteDataSource.CalcRouteCallback() {
            @Override
            public void onResult(int what) {
                handleResult(what, -1, -1, null);
            }

            @Override
            public void onResult(int what, Object object) {
                handleResult(what, -1, -1, object);
            }

            @Override
            public void onResult(int what, int arg1, Object object) {
                handleResult(what, arg1, -1, object);
            }

            @Override
            public void onResult(int what, int arg1, int arg2, Object object) {
                handleResult(what, arg1, arg2, object);
            }
        };
    }

    public void searchRoute(RoutePlanTime planTime, RoutePlanTime startTime, RoutePlanTime endTime,
            RoutePlanNode startNode, RoutePlanNode endNode, ArrayList<RoutePlanNode> viaNodes,
            CalcRouteResponse calcRouteResponse) {
        // Stored before the null check, so a call made before init still replaces the response but
        // starts no search.
        this.calcRouteResponse = calcRouteResponse;
        if (calcRouteDataSource == null) {
            return;
        }
        // Null extra data makes the data source build an empty Bundle for the request.
        calcRouteDataSource.searchRoute(planTime, startTime, endTime, startNode,
                endNode, viaNodes, null);
    }

    private void handleResult(int what, int arg1, int arg2, Object object) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "handleResult --> what = " + what + ", arg1 = " + arg1 + ", arg2 = "
                    + arg2 + ", object = " + object);
        }
        // One read of the field serves both the null check and the call below.
        CalcRouteResponse calcRouteResponse = this.calcRouteResponse;
        // Start and success events are ignored; only a parsed result delivers data,
        // every other event reports the data as unavailable.
        switch (what) {
            case 4001:
                RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance()
                        .getModel("RoutePlanModel");
                // A missing model returns without calling either response method, so the caller
                // hears nothing for this event.
                if (routePlanModel == null) {
                    return;
                }
                Cars cars = routePlanModel.getCars();
                if (calcRouteResponse != null) {
                    calcRouteResponse.onDataLoaded(cars);
                }
                break;
            case 1000:
                break;
            case 1002:
                break;
            default:
                if (calcRouteResponse != null) {
                    calcRouteResponse.onDataNotAvailable();
                }
                break;
        }
    }

    public void unInit() {
        if (calcRouteDataSource != null) {
            calcRouteDataSource.unregisterCalcRouteCallback();
        }
        // The data source itself is kept, so a later searchRoute still starts a calculation, but
        // no listener relays its results until init runs again.
        calcRouteCallback = null;
        calcRouteResponse = null;
    }
}
