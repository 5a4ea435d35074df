/*
 * Abstract base for route-plan listeners. A subclass supplies a name and onRoutePlan, and each
 * message arrives through notifyRoutePlanMsg. That method calls onRoutePlan directly on the
 * notifying thread, or posts it to a main-looper handler owned by the listener when
 * mustOnMainThread() returns true. The nested types hold the int codes passed as resultType and
 * the sub-type codes for success, general failure and route-change results.
 */
package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;

import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

public abstract class BNRoutePlanListenerV2 {

    /**
     * Each listener instance creates its own handler, tagged with this class name. It is used only
     * to post deliveries when mustOnMainThread is true.
     */
    private BNMainLooperHandler mMainHandler = new BNMainLooperHandler("BNRoutePlanListenerV2");

    /**
     * A non-static inner class holding only constants. The codes are grouped by stage:
     * framework-wide results, PB parse results (4099–4108), engine stage (1–5), BaseMap build
     * stage (17–19 and 33), POI search, and engine-side notifications.
     */
    public  class ResultType{

        //在框架中一些通用的结果通知
        @Deprecated
        public static final int SELECT_ROUTE_SUCCESS = 113;
        public static final int RC_UPDATE_SUCCESS = 81;
        public static final int RC_UPDATE_FAILED = 82;
        public static final int YAWING_SUCCESS = 65;
        public static final int YAWING_FAILED = 66;
        public static final int ROUTE_RESULT_YAWING_SUCCESS = 67;
        public static final int ROUTE_RESULT_YAWING_FAILED = 68;

        /**
         * Both deprecated refresh codes equal 161, so a result of 161 matches either constant.
         */
        @Deprecated
        public static final int ROUTE_RESULT_REFRESH_SUCCESS = 161;
        @Deprecated
        public static final int ROUTE_RESULT_REFRESH_FAILED = 161;

        public static final int PARSE_RP_BUILD_PB_SUCCESS = 4099;
        public static final int PARSE_RP_BUILD_PB_FAILED = 4100;
        public static final int PARSE_NAV_YAWING_PB_SUCCESS = 4101;
        public static final int PARSE_NAV_YAWING_PB_FAILED = 4102;
        public static final int PARSE_ROUTE_RESULT_YAWING_PB_SUCCESS = 4103;
        public static final int PARSE_ROUTE_RESULT_YAWING_PB_FAILED = 4104;
        @Deprecated
        public static final int PARSE_ROUTE_RESULT_REFRESH_PB_SUCCESS = 4105;
        @Deprecated
        public static final int PARSE_ROUTE_RESULT_REFRESH_PB_FAILED = 4106;

        public static final int PARSE_POILIST_PB_SUCCESS = 4107;
        public static final int PARSE_POILIST_PB_FAILED = 4108;

        //算路流程阶段—引擎MapJNI阶段
        public static final int RP_NORMAL_START = 1;  //算路启动阶段,一般用这个做算路loading
        public static final int RP_NORMAL_SUCCESS = 2; //算路成功,进入导航阶段
        public static final int RP_NORMAL_GENERAL_FAILED = 3; //算路普通失败,此时不会再继续算导航算路
        public static final int RP_NORMAL_ENGINE_FAILED = 4; //算路引擎失败(JNI失败),此时不会再继续算导航算路
        public static final int RP_NORMAL_CANCLE = 5;

        //算路流程阶段—BaseMap阶段
        public static final int RP_AUTO_SELECT_ROUTE_BUILD_FAILED = 33;
        public static final int RP_BUILD_START = 17;
        public static final int RP_BUILD_SUCCESS = 18;
        public static final int RP_BUILD_FAIL = 19;

        public static final int Driving_Car_POINT = 129;
        public static final int Driving_Car_ROUTE_REFRESH = 130;

        public static final int SYNC_OPERATION = 145;

        //Poi搜索结果通知
        public static final int KEYWORD_FOR_POILIST_RESULT = 49;

        //引擎侧通知结果
        public static final int IPO_NORMAL_SUCCESS = 97;
        public static final int IPO_NORMAL_FAILED = 98;
    };

    /**
     * 驾车算路结果变化类型
     */
    public interface RPDrivingRouteChangeType {
        int DRIVING_ROUTE_CHANGE_INVALID = 0;                                   // 当前算路结果是非法的
        int DRIVING_ROUTE_CHANGE_SWITCH_ROUTE = 1;                              // 切换算路结果
        int DRIVING_ROUTE_CHANGE_UPDATE_ROUTE = 2;                              // 修订算路结果
        int DRIVING_ROUTE_CHANGE_SERVER_PUSH_ROUTE = 3;                         // 服务器主动push推荐路线的处理。
        int DRIVING_ROUTE_CHANGE_YAW_REROUTE = 4;                               // 偏航重算路
        int DRIVING_ROUTE_CHANGE_CA_ROUTE = 5;                                  // 车联算路结果
        int DRIVING_ROUTE_CHANGE_SWITCH_TO_FUZZY_GUIDE = 6;
    }

    /**
     * Sub-types reported with RP_NORMAL_GENERAL_FAILED. BNRoutePlanHelperV2 returns 5000 and 5001
     * from its node checks and maps only part of these codes to toast strings; the rest map to "".
     */
    public interface RPNormalGeneralFailedSubType {
        int ROUTE_PLAN_TOAST_ROUTE_NODE_NOT_COMPLETE = 5000;  //算路节点不完整
        int ROUTE_PLAN_TOAST_START_OR_DEST_INVALID = 5001;  //算路起点/终点非法
        int ROUTE_PLAN_TOAST_FAIL_TOO_CLOSE = 5002;  //起终点太近
        int ROUTE_PLAN_TOAST_CALC_ROUTE_FAILED = 5050; //算路失败
        int ROUTE_PLAN_TOAST_SET_START_FAILED = 5051;//设置起点失败
        int ROUTE_PLAN_TOAST_SET_END_FAILED = 5052;//设置终点失败
        int ROUTE_PLAN_TOAST_OFFLINE_AVOID_TAFFICJAM_ERROR = 5053;
        int ROUTEPLAN_ON2OFF_NETWORK_ERROR = 5031;  //算路时,切换到离线失败
        int ROUTE_PLAN_TOAST_ACTIVATE_NETWORK_UNCONNECTED = 5030;    //网络未连接
        int ROUTE_PLAN_TOAST_SET_START_FAILED_FOR_ENGINE_HANDLE_IS_NULL = 5059;
        int ROUTE_PLAN_LOC_SERVICE_UNSTART = 5201;  //定位中心没有起来

        int ROUTE_PLAN_TOAST_SET_START_FAILED_FOR_APP_GUIDANCE_IS_NULL = 5090;
        int ROUTE_PLAN_TOAST_SET_START_FAILED_FOR_APP_START_IS_NULL = 5091;
        int ROUTE_PLAN_SDCARD_DISABLE = 5093;
        int PERMISSION_DENIED = 5092;
        int ROUTE_PLAN_ACTIVITY_IS_NULL = 5094;
        int ROUTE_PLAN_SEARCH_FAILED = 5100;

        int ROUTE_PLAN_TOAST_LOC_INVALID = 5200;  //定位点无效

        int ROUTE_PLAN_PARSE_GET_ROUTEINFO_ERROR = 5060;
        int ROUTE_PLAN_PB_ROUTEPLAN_PARAMS_ERROR = 5061;
        int ROUTE_PLAN_TIME_INTERVAL_TOO_SHORT = 5062;
        int ROUTE_PLAN_NEED_WAIT_BY_LAST_CANCEL = 5054;
        int ROUTE_PLAN_REQUEST_EXPIRED = 5056;
        int ROUTE_PLAN_DISTRICT_GET_FAILD = 5055;
        /**
         * 算路引擎拦截
         */
        int ROUTE_PLAN_NAVI_VDR_INTERCEPT_RECAL = 5300;
    }

    /**
     * 算路引擎失败（JNI失败)
     */
    public interface RPNormalEngineFailedSubType {
    }

    /**
     * Sub-types reported with RP_NORMAL_SUCCESS, telling a normal plan apart from one that
     * switched between online and offline.
     */
    public interface RPNormalSuccessSubType  {
        int RP_SUCCESS_NORMAL = 0; // 正常算路
        int RP_SUCCESS_ON2OFF = 1;  //在线算路失败,成功切离线算路
        int RP_SUCCESS_OFF2ON = 2;  //离线算路失败,成功切在线算路
    }

    abstract public String getName();

    /**
     * Defaults to false; subclasses override it to mark themselves as persistent.
     */
    public boolean isPersist() {
        return false;
    }

    /**
     * Override to return true when onRoutePlan touches UI, so delivery is posted to the main
     * looper.
     */
    public boolean mustOnMainThread() {
        return false;
    }

    /**
     * The meaning of key and bundle depends on resultType; session identifies the route-plan
     * session the message belongs to.
     */
    public abstract void onRoutePlan(int resultType, int key, BNRoutePlanSessionV2 session, Bundle bundle);

    /**
     * final, so subclasses cannot bypass the threading rule. The parameters are final so the
     * anonymous Runnable can capture them. A posted delivery is asynchronous: this method returns
     * before onRoutePlan runs, and session and bundle are passed by reference, so later changes by
     * the caller are visible to the listener.
     */
    final void notifyRoutePlanMsg(final int resultType, final int key, final BNRoutePlanSessionV2 session, final Bundle bundle) {
        if (mustOnMainThread()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onRoutePlan(resultType, key, session, bundle);
                }
            });
        } else {
            // Direct delivery runs synchronously on the notifying thread, and any exception from
            // onRoutePlan propagates back to the notifier.
            onRoutePlan(resultType, key, session, bundle);
        }
    }
}
