package com.baidu.navi.route;

import android.os.Bundle;

import com.baidu.baidunavis.model.RouteNode;

import java.util.List;

/**
 * Com路由接口
 */
public interface ComRouteSearchApi {
    /**
     * 路线规划策略
     */
    class RoutePref {
        /**
         * 无效
         */
        public static final int ROUTEPLAN_PREFER_INVALID = 0;
        /**
         * 默认
         */
        public static final int ROUTEPLAN_PREFER_DEFAULT = 1;
        /**
         * 高速优先
         */
        public static final int ROUTEPLAN_PREFER_HIGHWAY = 2;
        /**
         * 不走高速的路
         */
        public static final int ROUTEPLAN_PREFER_NOHIGHWAY = 4;
        /**
         * 不走收费
         */
        public static final int ROUTEPLAN_PREFER_NOTOLL = 8;
        /**
         * 躲避拥堵
         */
        public static final int ROUTEPLAN_PREFER_AVOIDJAM = 16;
    }

    /**
     * The two-argument routeSearch overload in the implementation passes 6, not this constant.
     */
    class RouteSearchType {
        public static final int NAVI_SDK_MCAR_SEARCH = 1;

    }


    /**
     * Same as the overload below with a default search type. The implementation uses 6. Returns
     * the request ID, or -1 on failure.
     */
    int routeSearch(RouteNode start, RouteNode end, List<RouteNode> via, int preference,
                    SearchCallback callback,
                    Bundle paramsExtra);

    /**
     * 发起路由搜索
     *
     * @param start                  起点
     * @param end                    终点
     * @param via                    途径点
     * @param preference             偏好
     * @param searchCallback         回调接口
     * @param searchType             搜索类型
     * @param paramsExtra            额外参数
     * @return 请求ID，-1代表失败
     */
    int routeSearch(RouteNode start, RouteNode end, List<RouteNode> via, int preference,
                    SearchCallback searchCallback, int searchType,
                    Bundle paramsExtra);

    /**
     * Returns whether a callback was still registered for reqId. Cancelling stops the current
     * calculation whatever its ID.
     */
    boolean cancelRouteSearch(int reqId);

    /**
     * 重置上一个双击时刻
     */
    void resetLastDoubleClickTime();
}
