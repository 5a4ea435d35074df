/*
 * Constant string keys naming V2X configuration entries; the class holds no logic, and each value
 * is the key text itself.
 */
package com.baidu.galdera.thirdpart.v2x;

public class V2xConfigKeys {
    public static final String CITY_SUPPORT_TAG = "V2X_CITY_SUPPORT_TAG";

    public static final String SWITCH_DEFAULT_TAG = "V2X_SWITCH_DEFAULT";
    public static final String TRAFFIC_TAG = "V2X_TRAFFIC_TAG";
    public static final String GREEN_WAVE_TAG = "V2X_GREEN_WAVE_TAG";
    public static final String RUSH_RED_TAG = "V2X_RUSH_RED_TAG";
    public static final String VOICE_SWITCH_TAG = "V2X_VOICE_SWITCH_TAG";

}
