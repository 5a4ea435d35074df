/*
 * Shared constants for talking to the FaceOS service: error strings, login-status values, the bind
 * intent action and package, and integer codes for service and function types. Each server code is
 * a base plus a group offset plus a small function number, and FaceOSClient uses the group codes
 * as keys for its senders and receivers.
 */
package com.baidu.iov.faceos.client;

public interface ExternalServices {

    /**
     * Fields in an interface are implicitly public, static and final, so these error strings are
     * constants even without the public modifier.
     */
    static final String ERR_ASYNC = "async";
    static final String ERR_BLANK = "";
    static final String ERR_NO_SERVICE = "err_no_service";
    static final String ERR_RUN_EXCEPTION = "err_run_exception";
    static final String ERR_VISION_SERVICE_NOT_READY = "err_vision_service_not_ready";
    static final String ERR_CLIENT_NO_SERVICE = "err_client_no_service";
    static final String ERR_CLIENT_RUN_EXCEPTION = "err_client_run_exception";


    /**
     * Login status values are strings, not ints; FaceOSClient.serviceSync returns the
     * not-logged-in value when its remote call throws.
     */
    public static final String ACCOUNT_LOGINSTATUS_ISLOGIN = "1"; // 已经登录
    public static final String ACCOUNT_LOGINSTATUS_UNLOGIN = "0"; // 未登录
    public static final String ACCOUNT_LOGINSTATUS_VISITER = "2"; // 游客

    //外部服务的名字
    public static final String ACTION_SERVICE = "iov.intent.action.faceos.EXTERNAL_SERVICE";
    //外部服务的包名
    public static final String SERVICE_PACKAGE = "com.baidu.iov.carid";

    /**
     * Server and client codes start from separate bases (0x2710 is 10000, 0x4E20 is 20000), so the
     * two ranges do not overlap while each group offset plus function number stays under 10000.
     */
    public static final int SERVER_SERVICE_BASE = 0x2710;
    public static final int CLIENT_SERVICE_BASE = 0x4E20;

    /**
     * Each group adds a multiple of 1000 to the base: SERVER_ACCOUNT is 10000 + 1000 = 11000, so
     * SERVER_GET_ACCOUNT_DATA is 11001.
     */
    public static final int SERVER_ACCOUNT = SERVER_SERVICE_BASE + 0x3E8;  //10 系列
    public static final int SERVER_GET_ACCOUNT_DATA = SERVER_ACCOUNT + 0x1;
    public static final int SERVER_GET_AUTH_DATA = SERVER_ACCOUNT + 0x2;
    public static final int SERVER_REQUEST_ACCOUNT_LOGIN = SERVER_ACCOUNT + 0x3;
    public static final int SERVER_REQUEST_UNIFY_AUTH_BOT_SERVCIE = SERVER_ACCOUNT + 0x4;
    public static final int SERVER_REQUEST_STANDALONE_AUTH_BOT_SERVCIE = SERVER_ACCOUNT + 0x5;
    public static final int SERVER_REQUEST_ACCOUNT_LOGOUT = SERVER_ACCOUNT + 0x6;
    public static final int SERVER_REQUEST_AUTH_MANAGER_SERVICE = SERVER_ACCOUNT + 0x7;
    public static final int SERVER_REQUEST_AUTH_ALONE_SERVICE = SERVER_ACCOUNT + 0x8;
    public static final int SERCER_GET_ACCOUNT_LOGINSTATUS = SERVER_ACCOUNT + 0x9;

    public static final int SERVER_PAYMENT = SERVER_SERVICE_BASE + 0x7D0;  //20系列
    public static final int PAYMENT_PAY = SERVER_PAYMENT + 0x1;
    public static final int PAYMENT_ORDER_DETAIL = SERVER_PAYMENT + 0x2;
    public static final int PAYMENT_ORDER_LIST = SERVER_PAYMENT + 0x3;
    public static final int PAYMENT_THIRD_PARTY = SERVER_PAYMENT + 0x4;
    public static final int PAYMENT_FREE_PAY = SERVER_PAYMENT + 0x5;

    public static final int SERVER_REPORT = SERVER_SERVICE_BASE + 0xBB8;  //30系列
    public static final int REPORT_PUSH = SERVER_REPORT + 0x1;
    public static final int REPORT_GET = SERVER_REPORT + 0x2;

    public static final int SERVER_CAR = SERVER_SERVICE_BASE + 0x1388;  //50系列
    public static final int CAR_INFO_NUMBER = SERVER_CAR + 0x1;

    /**
     * Client account codes use the same layout from the client base: 20000 + 1000 = 21000, so
     * CLIENT_GET_ACCOUNT_DATA is 21001.
     */
    public static final int CLIENT_ACCOUNT = CLIENT_SERVICE_BASE + 0x3E8;  //10系列
    public static final int CLIENT_GET_ACCOUNT_DATA = CLIENT_ACCOUNT + 0x1;
    public static final int CLIENT_GET_AUTH_DATA = CLIENT_ACCOUNT + 0x2;
    public static final int CLIENT_RESPONSE_ACCOUNT_LOGIN = CLIENT_ACCOUNT + 0x3;
    public static final int CLIENT_RESPONSE_AUTH_SERVICE = CLIENT_ACCOUNT + 0x4;
    public static final int CLIENT_RESPONSE_ACCOUNT_LOGOUT = CLIENT_ACCOUNT + 0x5;
    public static final int CLIENT_RESPONSE_ACCOUNT_CHECK = CLIENT_ACCOUNT + 0x6;

}
