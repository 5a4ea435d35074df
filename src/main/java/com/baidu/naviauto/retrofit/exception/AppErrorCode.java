/*
 * Holds three app-level error codes and a lookup from each code to its Chinese user-facing
 * message, filled once by the static block at class load.
 */
package com.baidu.naviauto.retrofit.exception;

import android.util.SparseArray;

/**
 * 预留服务端错误码
 */
public class AppErrorCode {
    public static final SparseArray<String> ERROR_MESSAGES = new SparseArray<>();

    /**
     * These values 100001 to 100003 are also assigned by ServerErrorCode with other meanings, so a
     * code alone does not tell which table to consult.
     */
    public static final int INVALID_APP_KEY = 100001;
    public static final int INVALID_USER_TOKEN = 100002;
    public static final int FORCE_LOGOUT = 100003;

    static {

        ERROR_MESSAGES.put(INVALID_APP_KEY, "非法的应用密钥");
        ERROR_MESSAGES.put(INVALID_USER_TOKEN, "用户Token错误");
        ERROR_MESSAGES.put(FORCE_LOGOUT, "在其它客户端登陆，当前客户端强制登出");
    }
}
