package com.baidu.navisdk.module.routeresult.logic.calcroute.model;

/** Where the route calculation of the route result page stands (CalcRouteResultModel). */
public enum CalcRouteState {
    /** a calculation runs (also the state of a fresh or reset model) */
    CALC_ROUTE_LOADING,
    /** the route tabs arrived from the engine, the whole result not yet */
    CALC_ROUTE_TAB_SUCCESS,
    CALC_ROUTE_SUCCESS,
    CALC_ROUTE_FAIL
}
