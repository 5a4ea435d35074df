/*
 * Shared constants and callback contracts for the car route yellow banner. They cover click event
 * codes, per-route and global count codes, banner height and spacing values, background codes, a
 * route count limit and string keys. Nested interfaces add banner type codes, click action codes
 * and a set of view callbacks. Nothing here holds state or logic, so every value only gains
 * meaning where other code compares against it.
 */
package com.baidu.navisdk.module.yellowtips.interfaces;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public interface RouteCarYBannerInterface {

    /**
     * Click codes run from 1 to 6, while the route count codes below reuse 1 to 4, so a handler
     * must already know which group a value belongs to.
     */
    int WHAT_CLICK_CLOSE_BUTTON = 1;
    int WHAT_CLICK_YELLOW_BANNER = 2;
    int WHAT_CLICK_END_RECOMMEND_BUTTON_ONE = 3;
    int WHAT_CLICK_END_RECOMMEND_BUTTON_TWO = 4;
    int WHAT_CLICK_END_RECOMMEND_BUTTON_THREE = 5;
    int WHAT_CLICK_PERMIT_LIMIT_BUTTON = 6;

    int WHAT_FIRST_ROUTE_TIMES_COUNT = 1;
    int WHAT_SECOND_ROUTE_TIMES_COUNT = 2;
    int WHAT_THIRT_ROUTE_TIMES_COUNT = 3;
    /**
     * The global count is 4, one past MAX_ROUTE_COUNTS, so it never collides with the three
     * per-route codes.
     */
    int WHAT_GLOBAL_ROUTE_TIMES_COUNT = 4;

    /**
     * These are plain ints with no unit attached, so callers decide how to scale them.
     */
    int DEFAULT_YELLOW_BANNER_HIGHT = 30;
    int SPACING_YELLOW_BANNER_HIGHT = 4;
    int YELLOW_BACKGROUND = 0;
    int WHITE_BACKGROUND = 1;
    int RED_BACKGROUND = 2;

    int MAX_ROUTE_COUNTS = 3;

    String ROUTE_SEARCH_STRATEGY_CAR = "route_search_last_strategy_car";


    String YBANNER_CAR_PLATE_FLAG = "local.count.time";
    String YBANNER_CAR_PLATE_TITLE_FLAG = "local.count.title";
    String YBANNER_CAR_RED_POINT_FLAG = "local.red.point";
    String PLATE_LIMIT_OPEN = "plate_limit_open";

    interface YBannerViewChange {

        void changePrefer();

        /**
         * The end node must not be null, but routeParam may be.
         */
        void changeDest(@NonNull RoutePlanNode pEndNode, @Nullable Bundle routeParam);

        void informCarBoxClosed();

        boolean isViewAllStatus();

        void jumpToEtaTab();

        void refreshRoute();

        void jumpToFavoritePage();

        void recordGoToCarPlateSettingPageState(boolean isOpen);

        /**
         * The plate number has no nullness annotation, unlike the changeDest arguments.
         */
        void permitReCalRoute(String plateNumber);

        boolean isShowVehicleLimitYellowTips();
    }

    /**
     * Each type code is unique, Online_To_Offline is 0, and 18, 19 and 38 are unassigned, so new
     * types must avoid every existing value.
     */
    interface YBannerType {
        int Offline_To_Online = 1;
        int Online_To_Offline = 0;
        int Net_error = 2;
        int CarPlate_Num = 3;
        int Car_Info = 4;
        int Cloud_Not_Government = 5;
        int Cloud_Government = 6;
        int Avoid_Traffic = 7;
        int Nav_Light = 8;
        int Track = 9;
        int Ugc_Info = 10;
        int Long_Dis_Weather = 11;
        int Long_Dis_Service = 12;
        int End_Correction = 13;
        int Ferry = 14;
        int Route_Sort = 15;
        int Online_First = 16;
        int Route_Pass = 17;
        int Route_Avoid = 20;
        int Point_Remind = 21;
        int Accident_Display = 22;
        int BeiJing_Operational_Activity = 23;
        int Business_Hours_Dangerous = 24; //营业中，危险品
        int Business_Hours_Close = 25;
        int Gray_Scale_Library = 26;
        int HIGHWAY_FIRST_NO_HIGHWAY = 27;
        int HIGHWAY_FIRST_EXTRA_ROAD = 28;
        int NO_HIGHWAY_MUST_HIGHWAY = 29;
        int NO_HIGHWAY_STAR_IN_HIGHWAY = 30;
        int ACCIDENT_AVOID = 31;
        int UGC_INTERACTIVE = 32; // UGC互动
        int OPENAPI = 33; // openApi
        int NO_MAN_IN = 34;
        int COMMON_FUTURE_TRIP = 35;

        int ShenZhen_Operational_Activity = 36;     //运营活动

        int International_Calc_Route = 37; //国际化规划问题

        int AVOID_POOR_DEST = 39;
        int HIGHTWAY_FREE_FOR_LIMIT_TIME = 40; // 限时高速免费
        int END_PGC = 41;    //pgc触点

        // the fav's route in one of the top three
        int FAVORITE_ROUTE_IN_TOP_THREE = 42;
        // the fav's route not in one of the top three
        int FAVORITE_ROUTE_OUT_TOP_THREE = 43;

        // the fav's route does not have a better route
        int FAVORITE_ROUTE_UNABLE_TO_AVOID = 44;

        // the place of fav changed
        int FAVORITE_ROUTE_CHANGED = 45;

        int SERIOUS_PAVEMENT = 46;

        int YELLOW_HIGHWAY_FREE = 47;
        int YELLOW_PERMIT_LIMIT = 48;
    }

    interface YBannerClickAction {
        /**
         * Zero means the banner has no click action.
         */
        int TYPE_NONE = 0;
        int TYPE_JUMP_H5 = 1;
        int TYPE_CALC_ROUTE = 2;
    }
}
