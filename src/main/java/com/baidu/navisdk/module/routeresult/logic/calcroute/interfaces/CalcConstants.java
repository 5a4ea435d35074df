/*
 * Integer constants for route calculation: an entry type saying whether and how a PB comes in,
 * codes for why a route refresh happens, and message codes for calculation events. The message
 * codes fall into three ranges: the 1000s for planning, build, yaw, name search, road-condition
 * and UGC steps, the 3000s for the 3010–3070 group, and the 4000s for PB parse results. Each group
 * is read by name, so the numbers only need to stay distinct within their own interface.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CalcConstants {

    @IntDef({WITHOUT_PB, WITH_MAP_PB, WITH_NAV_PB})
    @Retention(RetentionPolicy.SOURCE)
    @interface EnterPbType{}

    int WITHOUT_PB = 0;
    int WITH_MAP_PB = 1;
    int WITH_NAV_PB = 2;

    /**
     * The values do not follow the order of declaration: Outter_refresh is 0 and Inner_refresh is
     * 1. Compare against the names rather than assuming a position or a range.
     */
    interface RouteRefreshReason {
        // 自身refresh
        int Inner_refresh = 1;
        // 外部refresh
        int Outter_refresh = 0;
        //偏航refresh
        int Yaw_refresh = 2;
        //其他refresh
        int other_refresh = 3;
    }

    /**
     * The codes are not sequential: 1010–1015 sit between 1005 and 1020, and 1031 and 1041 stand
     * alone. A new code must avoid every existing value, or a switch over these constants would
     * not compile because of a duplicate case label.
     */
    interface CalcRouteMessage {

        // 算路开始
        int MSG_NAVI_ROUTE_PLAN_START = 1000;
        // 算路关闭
        int MSG_NAVI_ROUTE_PLAN_CANCELED = 1001;
        //算路成功
        int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
        //算路失败
        int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;
        //算路结果构建(抽稀、转换、更新数据)成功
        int MSG_NAVI_ROUTE_PLAN_BUILD_SUCCESS = 1004;
        //算路结果构建(抽稀、转换、更新数据)失败
        int MSG_NAVI_ROUTE_PLAN_BUILD_FAILED = 1005;
        // 隐藏加载框
        int MSG_NAVI_DIMISS_LOADDING = 1031;
        // 显示ugc上报按钮
        int MSG_NAVI_SHOW_UGC_BUTTON = 1012;
        // 开始偏航
        int MSG_NAVI_START_YAWING = 1013;
        // 直接偏航引擎dataengine偏航请求成功，直接更新数据完成
        int MSG_NAVI_ROUTE_RESULT_YAWING_SUCCESS = 1014;
        // 直接偏航引擎dataengine算路失败
        int MSG_NAVI_ROUTE_RESULT_YAWING_FAILED = 1015;
        // (城际)名称搜索成功，保存数据
        int MSG_NAVI_NAME_SEARCH_FOR_PB_SUCCESS = 1020;
        // (城际)名称搜索失败，重试一次搜索名称接口数据
        int MSG_NAVI_NAME_SEARCH_FOR_PB_FAILED = 1021;
        // 更新路况接口，成功
        int MSG_NAVI_UPDATE_ROADCONDITION_SUCCESS = 1010;
        // 更新路况接口，失败
        int MSG_NAVI_UPDATE_ROADCONDITION_FAILED = 1011;

        /**
         * 1041 is the only 1040s code in the 1000 range.
         */
        int MSG_UGC_RESPORT_EVENT = 1041;

        //抽稀pb解析成功
        int MSG_NAVI_PARSE_RP_NORMAL_PB_SUCCESS = 4001;
        //抽稀pb解析失败
        int MSG_NAVI_PARSE_RP_NORMAL_PB_FAILED = 4002;

        //PB解析构建结果数据成功
        int MSG_NAVI_PARSE_RP_BUILD_PB_SUCCESS = 4003;
        //PB解析构建结果数据失败
        int MSG_NAVI_PARSE_RP_BUILD_PB_FAILED = 4004;
        //PB解析-直接偏航接口数据成功
        int MSG_NAVI_PARSE_NAV_YAWING_PB_SUCCESS = 4005;
        //PB解析-直接偏航接口数据失败
        int MSG_NAVI_PARSE_NAV_YAWING_PB_FAILED = 4006;
        //PB解析-偏航接口数据成功
        int MSG_NAVI_PARSE_ROUTE_RESULT_YAWING_PB_SUCCESS = 4007;
        //PB解析-偏航接口数据失败
        int MSG_NAVI_PARSE_ROUTE_RESULT_YAWING_PB_FAILED = 4008;
        //PB解析-刷新接口数据成功
        @Deprecated
        int MSG_NAVI_PARSE_ROUTE_RESULT_REFRESH_PB_SUCCESS = 4009;
        //PB解析-刷新接口数据失败
        @Deprecated
        int MSG_NAVI_PARSE_ROUTE_RESULT_REFRESH_PB_FAILED = 4010;
        //PB解析-名称搜索接口数据成功
        int MSG_NAVI_PARSE_POILIST_PB_SUCCESS = 4011;
        //PB解析-名称搜索接口数据失败
        int MSG_NAVI_PARSE_POILIST_PB_FAILED = 4012;
        //PB解析失败
        int MSG_NAVI_PARSE_PB_FAILED = 4013;
        // 未偏航抽稀
        int MSG_NAVI_RP_IPO_SUCCESS_NORMAL = 3030;
        // 未偏航抽稀失败
        int MSG_NAVI_RP_IPO_FAIL_NORMAL = 3060;
        // 已偏航抽稀
        @Deprecated
        int MSG_NAVI_DRIVING_CAR_ROUTE_REFRESH = 3020;
        // 已偏航名称替换成功
        int MSG_NAVI_DRIVING_CAR_SELECT_ROUTE_SUCCESS = 3050;
        // 到达终点的抽稀
        int MSG_NAVI_DRIVING_CAR_ARRIVE_DEST = 3040;
        // 点移动
        int MSG_NAVI_DRIVING_CAR_POINT = 3010;

        /**
         * 3070 follows 3060 and is the highest of the 3000-range codes.
         */
        int MSG_NAVI_RC_HOME_OFFICE = 3070;
    }
}
