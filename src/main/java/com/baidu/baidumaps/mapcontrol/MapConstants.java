/*
 * Shared constants for the map layer: its key and name, scene number, and reverse-display value.
 */
package com.baidu.baidumaps.mapcontrol;

public class MapConstants {
    public static final String LAYER_ID_KEY = "layer_id";
    public static final String LAYER_NAME = "my_map";
    //场景
    public static final int SCENE_MAP = 4;
    //反显值
    public static final int RS_REV_USER_DATA = 6;
}
