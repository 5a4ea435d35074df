/*
 * Defines integer codes for route reports: two scene values, public type codes each paired with a
 * base subtype code, and finer subtype codes visible only inside this package.
 */
package com.baidu.navisdk.module.ugc.routereport;

public class BNRouteReportConstants {

    /**
     * The private constructor prevents instantiation, so the class only holds constants.
     */
    private BNRouteReportConstants() {
        // private constructor
    }

    /**
     * Fields declared in an interface are implicitly public, static and final.
     */
    public interface RouteReportScene {
        /**
         * 路线规划场景
         */
        int ROUTE_RESULT = 1;

        /**
         * 导航结束场景
         */
        int NAV_FINISH = 2;
    }

    /**
     * Most of these package-private codes sit just above a public base subtype: 21 to 23 above 20,
     * 111 and 112 above 110, 121 and 122 above 120, and 131, 134 and 135 above 130.
     */
    static final int SUBTYPE_LEFT_FORBIDDEN = 21;
    static final int SUBTYPE_RIGHT_FORBIDDEN = 23;
    static final int SUBTYPE_TURN_FORBIDDEN = 22;
    static final int SUBTYPE_ROAD_BARRIER = 135;
    static final int SUBTYPE_PASS_FORBIDDEN = 36;
    static final int SUBTYPE_DEST_NOT_FOUND = 111;
    static final int SUBTYPE_PASS_TROUBLE = 112;
    static final int SUBTYPE_VOICE_LATE = 121;
    static final int SUBTYPE_VOICE_WRONG = 122;
    static final int SUBTYPE_ROAD_CLOSED = 131;
    static final int SUBTYPE_ROAD_NOT_EXIST = 134;    // 道路不存在


    /**
     * Type codes are neither contiguous nor in declaration order, since 16 is declared after 49.
     */
    public static final int TYPE_ROUTE_NEW = 1;
    public static final int TYPE_ROUTE_FORBIDDEN = 2;
    public static final int TYPE_DEST_ERROR = 11;
    public static final int TYPE_VOICE_PROBLEM = 12;
    public static final int TYPE_ROUTE_BLOCKED = 13;
    public static final int TYPE_ROUTE_COMPLAIN = 14;
    public static final int TYPE_ROUTE_NAME = 41;
    public static final int TYPE_ROUTE_PAY = 49;
    public static final int TYPE_ROUTE_OPENED = 16;

    /**
     * Each base subtype equals its type code times ten, for example TYPE_ROUTE_PAY 49 gives 490.
     */
    public static final int SUBTYPE_ROUTE_NEW = 10;
    public static final int SUBTYPE_ROUTE_FORBIDDEN = 20;
    public static final int SUBTYPE_DEST_ERROR = 110;
    public static final int SUBTYPE_VOICE_PROBLEM = 120;
    public static final int SUBTYPE_ROUTE_BLOCKED = 130;
    public static final int SUBTYPE_ROUTE_COMPLAIN = 140;
    public static final int SUBTYPE_ROUTE_NAME = 410;
    public static final int SUBTYPE_ROUTE_PAY = 490;
    public static final int SUBTYPE_ROUTE_OPENED = 160;

}
