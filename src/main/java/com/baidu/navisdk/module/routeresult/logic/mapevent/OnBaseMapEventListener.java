/*
 * Receives events from the map and from navigation, each as an int type plus variable arguments.
 */
package com.baidu.navisdk.module.routeresult.logic.mapevent;

public interface OnBaseMapEventListener {

    /**
     * 地图event事件接口
     */
    void onEventFromMap(int type, Object... objects);

    /**
     * 导航event事件接口
     */
    void onEventFromNav(int type, Object... objects);

}
