/*
 * String constants for error codes, grouped by leading digit from 1xxx to 8xxx. The values are
 * strings, so compare them with equals, not ==, and against text rather than int codes.
 */
package com.vivo.car.networking.sdk.nearby.constant;

public final class ErrorCodes {

    /**
     * Each constant's name repeats its value, so a caller relying on the name expects the value to
     * match it.
     */
    public static final String CODE_1001 = "1001";

    public static final String CODE_1002 = "1002";

    public static final String CODE_2001 = "2001";

    public static final String CODE_2002 = "2002";

    public static final String CODE_3001 = "3001";
    public static final String CODE_3002 = "3002";
    public static final String CODE_3003 = "3003";
    public static final String CODE_3004 = "3004";
    /**
     * Negative codes are distinct strings from their positive forms: "-3005" does not equal
     * "3005", and both are defined here.
     */
    public static final String CODE_NEG_3005 = "-3005";
    public static final String CODE_3005 = "3005";
    public static final String CODE_3006 = "3006";

    public static final String CODE_4001 = "4001";

    /**
     * The same holds for 4002, which also has both signs.
     */
    public static final String CODE_NEG_4002 = "-4002";

    public static final String CODE_4002 = "4002";

    public static final String CODE_5001 = "5001";

    public static final String CODE_5002 = "5002";

    public static final String CODE_5003 = "5003";

    /**
     * Not every number in a group exists; there is no 6003, for example, so such a code has no
     * constant.
     */
    public static final String CODE_6001 = "6001";

    public static final String CODE_6002 = "6002";

    public static final String CODE_6004 = "6004";

    public static final String CODE_6005 = "6005";

    public static final String CODE_6006 = "6006";

    public static final String CODE_6007 = "6007";

    public static final String CODE_7001 = "7001";

    public static final String CODE_7002 = "7002";

    public static final String CODE_7003 = "7003";

    public static final String CODE_8001 = "8001";

    public static final String CODE_8002 = "8002";

    public static final String CODE_8003 = "8003";

    public static final String CODE_8004 = "8004";

}
