package com.baidu.navisdk.adapter;

/**
 * The guidance manager as the SDK's host sees it: only the two listener types BNRouteGuideManager keeps (route
 * refreshed, route changed) are named in this program; no member of them is called, so they declare none.
 */
public interface IBNRouteGuideManager {
    interface RefreshRouteListener {
    }

    interface ChangeRouteListener {
    }
}
