package com.baidu.navisdk.module.routeresult.view.support.state;

/** Loading state of the route result page. */
public enum PageState {
    INVALID, LOADING, TAB_SUCCESS, PART_SUCCESS, ALL_SUCCESS, FAILURE, YAWING, YAWING_SUCCESS, ENTER_LIGHT_NAV
}
