/*
 * Generic event that pairs a message string, normally one of the constants declared here, with an
 * optional payload of type T. There are no setters, so message and data keep the values given at
 * construction.
 */
package com.baidu.baidunavis.dcs;

public class NavigateInstructionEvent<T> {

    public static final String LIGHT_RECALC_ROUTE_BY_PREFERENCE = "LIGHT_RECALC_ROUTE_BY_PREFERENCE";
    public static final String DISABLE_WATERMARK = "DISABLE_WATERMARK";
    public static final String SYNC_HOME_ADDRESS = "SYNC_HOME_ADDRESS";
    public static final String SYNC_OFFIC_ADDRESS = "SYNC_OFFIC_ADDRESS";
    public static final String SYNC_NAVIGATION_END = "SYNC_NAVIGATION_END";
    public static final String SYNC_NAVIGATION_START = "SYNC_NAVIGATION_START";
    public static final String SYNC_CRUISE_START = "SYNC_CRUISE_START";
    /**
     * The string value is "SYNC_STOP_CRUISE", not the field name, so code that matches on text
     * must use that value.
     */
    public static final String SYNC_CRUISE_STOP = "SYNC_STOP_CRUISE";
    public static final String SET_VOICE_MODE = "SET_VOICE_MODE";
    public static final String SET_DAY_NIGHT_MODE = "SET_DAY_NIGHT_MODE";
    public static final String GET_VOICE_MODE = "GET_VOICE_MODE";
    public static final String GET_DAY_NIGHT_MODE = "GET_DAY_NIGHT_MODE";
    public static final String START_SEARCH_RESULT = "START_SEARCH_RESULT";
    public static final String STOP_SEARCH_RESULT = "STOP_SEARCH_RESULT";
    public static final String SWITCH_ITS_BUTTON_STYLE = "SWITCH_ITS_BUTTON_STYLE";
    public static final String START_ROUTE_SELECT = "START_ROUTE_SELECT";
    public static final String STOP_ROUTE_SELECT = "STOP_ROUTE_SELECT";
    public static final String SELECT_ROUTE = "SELECT_ROUTE";

    /**
     * 发送路线规划数据
     */
    public static final String SEND_ROUTE_PLAN = "SEND_ROUTE_PLAN";
    /**
     * 地图图层切换至正北朝上视角
     */
    public static final String FACING_MODE_NORTH = "FACING_MODE_NORTH";
    /**
     * 地图图层切换至车头朝上视角
     */
    public static final String FACING_MODE_FOLLOW = "FACING_MODE_FOLLOW";
    /**
     * 开始巡航
     */
    public static final String START_CRUISE = "START_CRUISE";
    /**
     * 停止巡航
     */
    public static final String STOP_CRUISE = "STOP_CRUISE";
    /**
     * 跳转至导航
     */
    public static final String START_NAVIGATION = "START_NAVIGATION";
    /**
     * 跳转至定位
     */
    public static final String START_LOCATION = "START_LOCATION";
    /**
     * 开启地图桌面
     */
    public static final String START_MAP_LAUNCHER = "START_MAP_LAUNCHER";
    /**
     * 关闭地图桌面
     */
    public static final String STOP_MAP_LAUNCHER = "STOP_MAP_LAUNCHER";
    /**
     * Compared by receivers against the constant values above to pick the action.
     */
    private String mMessage;
    private T mData;

    /**
     * Used for events that carry no payload; mData stays null.
     */
    public NavigateInstructionEvent(String message) {
        mMessage = message;
    }

    /**
     * Used when the event needs a payload of type T, such as route or address data.
     */
    public NavigateInstructionEvent(String message, T data) {
        mMessage = message;
        mData = data;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Returns null for events built with the one-argument constructor, so callers must check
     * before use.
     */
    public T getData() {
        return mData;
    }

}
