/*
 * String constants for status codes. Every value here also exists in ErrorCodes, but this list has
 * no positive 3005 and no 5xxx or 7xxx codes.
 */
package com.vivo.car.networking.sdk.nearby.constant;

public final class StatusCodes {

    public static final String CODE_1001 = "1001";

    public static final String CODE_1002 = "1002";

    public static final String CODE_2001 = "2001";

    public static final String CODE_2002 = "2002";

    public static final String CODE_3001 = "3001";

    public static final String CODE_3002 = "3002";

    public static final String CODE_3003 = "3003";

    public static final String CODE_3004 = "3004";

    /**
     * Only the negative 3005 is defined here, while 4002 below has both signs.
     */
    public static final String CODE_NEG_3005 = "-3005";

    public static final String CODE_3006 = "3006";

    public static final String CODE_4001 = "4001";

    public static final String CODE_NEG_4002 = "-4002";

    public static final String CODE_4002 = "4002";

    /**
     * The 6xxx and 8xxx entries are not in numeric order, so find a code by name rather than by
     * position.
     */
    public static final String CODE_6004 = "6004";

    public static final String CODE_6001 = "6001";

    public static final String CODE_6005 = "6005";

    public static final String CODE_6002 = "6002";

    public static final String CODE_6007 = "6007";

    public static final String CODE_6006 = "6006";

    public static final String CODE_8003 = "8003";

    public static final String CODE_8001 = "8001";

    public static final String CODE_8004 = "8004";

    public static final String CODE_8002 = "8002";
}
