/*
 * Defines the initialization callbacks: initStart when work begins, then initSuccess or initFailed
 * with an error code.
 */
package com.baidu.navisdk.module.init;

/**
 * 初始化回调
 *
 */

public interface BNInitListener {

    /**
     * The codes run from 1 to 9, one value for each failure kind.
     */
    int ERROR_PARAMS_MISS = 1;
    int ERROR_BASE_LINE = 2;
    int ERROR_NAVI_SO_LOAD = 3;
    int ERROR_STORAGE = 4;
    int ERROR_PARAMS_INIT = 5;
    int ERROR_ACTIVITY_NULL = 6;
    int ERROR_INIT_ENGINE = 7;
    int ERROR_INIT_ENGINE_EXCEPTION = 8;
    int ERROR_RESOURCE_LOAD = 9;

    /**
     * 开始初始化引擎/资源
     */
    void initStart();

    /**
     * 初始化资源/引擎成功
     */
    void initSuccess(boolean reboot);

    /**
     * 初始化失败
     * @param reason 错误码，见ERROR_*常量
     */
    void initFailed(int reason);
}
