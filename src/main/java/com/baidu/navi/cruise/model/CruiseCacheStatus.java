/*
 * Mutable static values shared across the cruise code, several starting at -1.
 */
package com.baidu.navi.cruise.model;

public class CruiseCacheStatus {

    public static int sLayerMode = 7;
    public static int sInitLongitudeMC = -1;
    public static int sInitLatitudeMC = -1;
    public static int sAssistRemainDist = -1;

    public static int sOrientation;
}
