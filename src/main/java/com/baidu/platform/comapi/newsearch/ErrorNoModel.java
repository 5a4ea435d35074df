/*
 * Holds the integer error codes used by the search layer: small engine result codes, HTTP-style
 * server codes, client-side network, timeout and memory codes in the 1000s, and nested groups for
 * route planning, bus, walking and cycling. getBaselineError is the only logic here. It folds a
 * search type and a raw error code into one baseline code by adding fixed offsets, so a single int
 * carries both the type and the original code.
 */
package com.baidu.platform.comapi.newsearch;

/**
 * 检索错误码定义。
 */

public class ErrorNoModel {

    /**
     * 引擎返回给客户端错误码。
     */
    public static final int SERVER_ERROR = 1;
    /**
     * JSON_ERROR equals ENGINE_ERROR, PB_ERROR equals SERVER_ERROR, and POIRESULT_ERROR equals
     * BASELINE_ERROR. A comparison against the code alone cannot tell the two names in each pair
     * apart.
     */
    public static final int ENGINE_ERROR = 2;
    public static final int JSON_ERROR = 2;
    public static final int PB_ERROR = 1;
    public static final int RESULT_ERROR = 10;
    public static final int BASELINE_ERROR = 3;
    public static final int POIRESULT_ERROR = 3;

    /**
     * 引擎返回给客户端错误码
     */
    public static final int SERVER_IN_ERROR = 500;
    public static final int UPPER_ERROR = 600;


    /**
     * 客户端自定义错误码。
     */
    public static final int NET_CON_ERR = 1004;
    public static final int QUERY_ERR = 1005;
    public static final int NET_ERR = 1006;
    public static final int BUF_OUT = 1007;
    public static final int NO_RESEND = 1008;
    public static final int RESEND_ERR = 1009;
    public static final int CANCEL_SEARCH = 1010;
    public static final int NET_TIMEOUT = 1011;
    public static final int CON_TIMEOUT = 1012;
    public static final int SEND_TIMEOUT = 1013;
    public static final int RECEIVE_TIMEOUT = 1014;
    public static final int DNS_ERR = 1015;
    public static final int DNS_TIMEOUT = 1016;
    public static final int NET_WRITE_ERR = 1017;
    public static final int MEMORY_ERR = 1020;
    public static final int HC_STATUS_ERR = 1021;
    public static final int PB_FORM_ERR = 1030;
    public static final int NO_ADDR_ERR = 1040;
    public static final int MEMORY_JUMP = 1041;

    /**
     * Turns a raw error code into a baseline code for one of nine listed search types. Each type
     * maps to a two-digit subtype, and types 48 and 14 share subtype 11. Any other type returns
     * originalErrNo unchanged, so callers get either an encoded or a raw code from the same
     * method.
     */
    public static int getBaselineError(int type, int originalErrNo) {
        int subtype;
        switch (type) {
            case 932:
                subtype = 71;
                break;
            case 48:
            case 14:
                subtype = 11;
                break;
            case 21:
                subtype = 21;
                break;
            case 11:
                subtype = 20;
                break;
            case 31:
                subtype = 13;
                break;
            case 6:
                subtype = 22;
                break;
            case 801:
                subtype = 12;
                break;
            case 926:
                subtype = 14;
                break;
            default:
                // 未知检索类型直接返回原错误码
                return originalErrNo;
        }
        // 基线错误码: 3亿 + 子类型 * 100万 + 原错误码
        int errNo = 1000000 * subtype + 3 * 100000000 + originalErrNo;
        return errNo;
    }

    /**
     * Route-planning codes, grouped by leading digits as the inline notes describe. 1xxxx are
     * internal and timeout errors, 2xxxx are request errors, and 3xxxx are delivery and server
     * errors, with the 311xx block covering the routing server. SERVER_NOT_SUPPORT_INTERNATIONAL
     * sits at 33190, outside that block.
     */
    public static class BFErrorNo {

        public static final int INNER_DEFAULT_ERR = 10000; //传参不对
        public static final int TOP_DEFAULT_ERR = 20000; //服务请求错误
        public static final int TOP_PARAM_ERR = 21000;//传参错误
        public static final int DOWN_DEFAULT_ERR = 30000;//下发错误
        public static final int DOWN_UII_ERROR = 31000; //一般为标准网络错误
        public static final int POI_SEARCH_FAILD = 31010;//POI检索无结果
        public static final int TAXI_FEAR_FAILD = 31020;//打车费用规划无结果
        public static final int SERVER_DEFAULT_ERR = 31100;//算路服务器默认错误
        public static final int SERCVER_MEMORY_ERR = 31101; // 服务器内存错误
        public static final int SERVER_DATA_ERR = 31102;    //数据错误
        public static final int SERVER_PARAM_ERR = 31110;   //算路服务器参数错误
        public static final int SERVER_CATCH_ROAD_ERR = 31120;//算路网络错误
        public static final int SERVER_ROUTE_ERR = 31130;   //算路无结果
        public static final int SERVER_INDUCE_ERR = 31140;  //诱导棘手包
        public static final int SERVER_PROTO_ERR = 31150;   //组包接包protobuf协议错误
        public static final int SERVER_NOT_SUPPORT_INTERNATIONAL = 33190; //导航国外暂时不支持但需返回一般错误提示
        public static final int INDOOR_NOT_SUPPORT = 31162;//目前是室内点发的起终点，并且点不在有效范围，msgCode对应错误2601
        public static final int INNER_TIMEOUT_ERR = 11000;//拼包异常
        public static final int PROXY_TIMEOUT = 11100;//服务器超时
        public static final int ROUTE_TIMEOUT = 11110;//规划超时
        public static final int CYCLE_TIMEOUT = 11111;//循环超时
    }

    //== bus error codes begin==
    public static class BusErrorNo {

        public static final int BUS_TOO_CLOSE = 111100001;
        public static final int BUS_NO_BUS_STATION = 111100006;
        public static final int BUS_NO_PLAN_BETWEEN = 111110002;
        public static final int BUS_NO_EXCHANGE_PLAN_BETWEEN = 111110003;
        public static final int BUS_IN_CACHE = 111100100;
        public static final int BUS_ERROR = 111190001;
        public static final int BUS_REQUEST_FAILD = 111190002;
        public static final int BUS_CITYID_NOT_EXIST = 111100005;
        public static final int BUS_SUBWAY_FILTER_NORESULT = 111111113;
        public static final int BUS_TOO_CLOSE_AND_NO_FOOT_PLANE = 111110902;
        public static final int BUS_SEARCH_NO_NET = 311001004;//网络错误

        public static final int CROSS_PARAM_ERROR = 111290001;
        public static final int CROSS_START_ERROR = 111200001;
        public static final int CROSS_END_ERROR = 111200002;
        public static final int CROSS_STARTEND_ERROR = 111200003;
        public static final int CROSS_NO_PLAN = 111000004;
        public static final int CROSS_NO_EXCHANGE_PLAN = 111200004;
    }
    //== bus error codes end==

    //== walk error codes begin==
    public static class FootErrorNo {

        /**
         * Walking codes share the 3130000xx prefix and differ only in their last two digits. The
         * cycling codes below follow the same pattern with 3140000xx.
         */
        public static final int FOOT_TOO_FAR = 313000011;
        public static final int FOOT_TOO_NEAR = 313000012;
        public static final int FOOT_SEARCH_NO_NET = 313000013;//网络错误
    }
    //== walk error codes end==

    //== bike error codes begin==
    public static class BikeErrorNo {

        public static final int BIKE_TOO_FAR = 314000011;
        public static final int BIKE_TOO_NEAR = 314000012;
        public static final int BIKE_SEARCH_NO_NET = 314000013;//网络错误
    }

    /**
     * 搜索失败
     */
    public static final int SEARCH_FAIL = 90001;

    /**
     * 签名校验错误
     */
    public static final int SEGNATURE_ERROR = 403;

}
