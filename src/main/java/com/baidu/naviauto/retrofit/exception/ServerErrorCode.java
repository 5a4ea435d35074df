/*
 * Defines eight server error codes, 100001 to 100008, and a lookup from each to its Chinese
 * explanation, filled once at class load. ERROR_MESSAGES.get(code) returns null for a code not
 * registered here, so callers need a fallback text.
 */
package com.baidu.naviauto.retrofit.exception;

import android.util.SparseArray;

/**
 * 预留服务端错误码
 */
public class ServerErrorCode {
    public static final SparseArray<String> ERROR_MESSAGES = new SparseArray<>();

    /**
     * The same numbers 100001 to 100003 mean other things in AppErrorCode, so a lookup must use
     * the right table.
     */
    public static final int SERVER_INTERNAL_ERROR = 100001;
    public static final int ILLEGAL_OPERATION = 100002;
    public static final int ILLEGAL_PARAMETER = 100003;
    public static final int AUTHENTICATION_FAILED = 100004;
    public static final int DATA_NOT_EXIST = 100005;
    public static final int TIMESTAMP_EXPIRED = 100006;
    public static final int REPEAT_OPERATION = 100007;
    public static final int RESOURCE_NEED_PAYMENT = 100008;

    static {
        ERROR_MESSAGES.put(SERVER_INTERNAL_ERROR, "服务器内部错误");
        ERROR_MESSAGES.put(ILLEGAL_OPERATION, "非法操作：错误的API，或没有使用https访问");
        ERROR_MESSAGES.put(ILLEGAL_PARAMETER, "非法的请求参数");
        ERROR_MESSAGES.put(AUTHENTICATION_FAILED, "签名校验错误");
        ERROR_MESSAGES.put(DATA_NOT_EXIST, "请求数据不存在");
        ERROR_MESSAGES.put(TIMESTAMP_EXPIRED, "请求时间超过timestamp时效限定");
        ERROR_MESSAGES.put(REPEAT_OPERATION, "重复操作");
        ERROR_MESSAGES.put(RESOURCE_NEED_PAYMENT, "请求的资源需要支付新的费用");
    }
}
