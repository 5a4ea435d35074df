/*
 * String action codes: a base value plus four codes that share its first four digits and end in
 * 4001 to 4004.
 */
package com.baidu.carlife.util;

public class EventCodes {
    public static final String ACTION_CODE_BASE = "10100000";
    public static final String ACTION_CODE_4001 = "10104001";
    public static final String ACTION_CODE_4002 = "10104002";
    public static final String ACTION_CODE_4003 = "10104003";
    public static final String ACTION_CODE_4004 = "10104004";
}
