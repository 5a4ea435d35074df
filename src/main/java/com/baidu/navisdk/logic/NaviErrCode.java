package com.baidu.navisdk.logic;

/**
 * Error codes of the navigation's commands, in two ranges: the SDK's own (e.g. 1 = no network) and the
 * application's (e.g. 3 = answer not JSON, 4 = empty answer, 5 = request failed). The range bases are this
 * program's choice; 0 stays success.
 */
public class NaviErrCode {
    private static final int SDK_BASE = 0x10000;
    private static final int APP_BASE = 0x20000;

    public static int getSDKError(int code) {
        return SDK_BASE + code;
    }

    public static int getAppError(int code) {
        return APP_BASE + code;
    }
}
