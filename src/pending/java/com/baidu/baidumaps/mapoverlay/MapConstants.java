/*
 * Shared keys and integer codes; SCENE_MAP and RS_REV_USER_MAP go into overlay parameter JSON.
 */
package com.baidu.baidumaps.mapoverlay;

public class MapConstants {
    public static final String MY_MAP_KEY = "my_map";

    public static final String LAYER_ID_KEY = "layer_id";

    public static final int SCENE_MAP = 4;
    //图层数据中使用的rs_rev取值
    public static final int RS_REV_USER_MAP = 6;
}
