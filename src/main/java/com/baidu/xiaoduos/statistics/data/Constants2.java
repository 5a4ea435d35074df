/*
 * Gathers the statistics module's shared constants: limits, timeouts, placeholder strings,
 * public-parameter key names, and mode and state codes. Among the code shown, JsonUtils returns
 * EMPTY_VALUE when it has nothing to encode or encoding fails. The class holds no state and cannot
 * be instantiated.
 */
package com.baidu.xiaoduos.statistics.data;

/**
 * 统计模块常量
 *
 */

public class Constants2 {

    private Constants2() {
        // Throwing here means even a reflective call fails, so the class is only used through its
        // static members.
        throw new AssertionError("Constants can not be initialized,just use it directly!");
    }

    public static final int DEFAULT_LIMIT = 30;

    public static final int MIN_LENGTH_SHORT = 20;
    public static final int MIN_LENGTH_MEDIUM = 30;
    public static final int MIN_LENGTH_LONG = 50;
    public static final int MAX_LENGTH = 64;

    public static final String INVALID_VALUE = "-1";
    public static final String EMPTY_VALUE = "";

    public static final String BDUSS_LOGIN_KEY = "bduss_login";

    /**
     * Each value is the named number of seconds times 1000 (TIMEOUT_TWENTY_SECONDS is 20 × 1000 =
     * 20000), so they match their names when read as milliseconds.
     */
    public static final int TIMEOUT_FIVE_SECONDS = 5000;
    public static final int TIMEOUT_SIX_SECONDS = 6000;
    public static final int TIMEOUT_TEN_SECONDS = 10000;
    public static final int TIMEOUT_TWENTY_SECONDS = 20000;
    public static final int TIMEOUT_THIRTY_SECONDS = 30000;
    public static final int TIMEOUT_ONE_MINUTE = 60000;

    public static final int RETRY_COUNT = 2;

    public static final int MAX_ITEMS = 100;

    /**
     * 车ID包名
     */
    public static final String CAR_ID_PACKAGE = "com.baidu.iov.carid";

    /**
     * 公参Key定义
     */
    public static final String BDUSS_KEY = "bduss_key";
    public static final String CHANNEL_ID_KEY = "channel_id";
    public static final String AK_KEY = "ak";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String VIN_KEY = "vin";
    public static final String USER_ID_KEY = "user_id";
    public static final String UUID_KEY = "uuid";
    public static final String PUBLIC_KEY_FOR_CLIENT_KEY = "public_key_for_client";
    public static final String IMEI_KEY = "imei";
    public static final String NC_KEY = "nc";

    public interface ModeConstants {
        // 默认模式
        int DEFAULT_MODE = 0;
        int MODE_PRIMARY = 1;
        int MODE_SECONDARY = 2;
    }

    /**
     * STATE_NONE and STATE_ONE share the values 0 and 1 with StateConstants.STATE_OFF and
     * STATE_ON, so a stored int alone does not show which set it came from.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public interface StateConstants {
        // 关闭
        int STATE_OFF = 0;
        // 打开
        int STATE_ON = 1;
    }

}
