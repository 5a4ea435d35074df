/*
 * Integer result codes, 0 for success, 1 for failure and -1 for an unknown code, plus a marker
 * annotation.
 */
package com.vivo.car.networking.sdk.nearby.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ResultConstant
 */
public final class ResultConstant {

    public static final int SUCCESS = 0; // 操作成功
    public static final int FAILED = 1; // 操作失败
    public static final int UNKNOWN_CODE = -1; // 未知错误码

    /**
     * SOURCE retention drops the annotation at compile time, so it cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
    }
}
