package com.baidu.navisdk.module.routeresult.view.support.state;

/** Whether the route result page covers the whole screen or leaves room for the host's views. */
public enum BNRRScreenState {
    FULL_SCREEN,
    NON_FULL_SCREEN
}
