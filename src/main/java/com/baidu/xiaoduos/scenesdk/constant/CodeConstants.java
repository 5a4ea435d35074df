/*
 * String codes, values and int flags shared across the SDK. Each FLAG value is the two-digit
 * binary number in its comment, so FLAG_2 is 1 0, that is 2, and FLAG_3 sets both bits.
 */
package com.baidu.xiaoduos.scenesdk.constant;

public class CodeConstants {
    /**
     * SceneHandlerFactory compares literal strings rather than these constants, so editing a value
     * here does not change which card it builds.
     */
    public static final String CODE_C100 = "C100";
    public static final String CODE_C101 = "C101";
    public static final String CODE_C102 = "C102";
    public static final String CODE_C103 = "C103";
    public static final String CODE_C104 = "C104";
    public static final String CODE_C105 = "C105";
    public static final String CODE_C106 = "C106";
    public static final String CODE_C107 = "C107";
    public static final String CODE_C109 = "C109";
    public static final String CODE_C110 = "C110";
    public static final String CODE_C112 = "C112";
    public static final String CODE_C113 = "C113";
    public static final String CODE_C111 = "C111";
    public static final String CODE_C003 = "C003";
    public static final String CODE_C114 = "C114";
    public static final String CODE_C115 = "C115";
    public static final String CODE_C123 = "C123";
    public static final String CODE_C122 = "C122";
    public static final String CODE_C129 = "C129";
    public static final String CODE_C132 = "C132";

    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    /**
     * Kept as strings so the leading zeros survive; as ints "0001" and "1" would be equal.
     */
    public static final String VALUE_0001 = "0001";
    public static final String VALUE_0002 = "0002";

    //0 0
    public static final int FLAG_0 = 0;
    //0 1
    public static final int FLAG_1 = 1;
    //1 0
    public static final int FLAG_2 = 2;
    //1 1
    public static final int FLAG_3 = 3;

    public static final int MODE_1 = 1;
    //场景策略服务包名
    public static final String STRATEGY_SERVICE_PACKAGE = "com.baidu.xiaoduos.scenestrategy.service";
}
