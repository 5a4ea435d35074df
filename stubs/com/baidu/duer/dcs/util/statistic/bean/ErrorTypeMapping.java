package com.baidu.duer.dcs.util.statistic.bean;

import java.util.HashMap;

/**
 * Stand-in for the DuerOS SDK's table from statistics event id to error type; nothing fills it here.
 */
public class ErrorTypeMapping {
    public static final HashMap<Integer, String> sErrorType = new HashMap<>();

    public static void clear() {
        sErrorType.clear();
    }
}
