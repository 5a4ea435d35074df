/*
 * Integer view-mode codes from 1 through 14, one public constant each, all values distinct and
 * consecutive, so code that compares a mode against them can rely on plain equality. The class
 * holds no state and no methods, and nothing here checks that a mode value passed around elsewhere
 * falls inside this range.
 */
package com.baidu.baidumaps.common;

public class CommonConstants {

    /**
     * #########################
     * 这里是MapMode对应的视图模式。
     * #########################
     */

    /**
     * 地图模式
     */
    public static final int VIEW_MODE_1 = 1;

    /**
     * 实景模式
     */
    public static final int VIEW_MODE_2 = 2;

    /***
     * 城市房屋模式
     */
    public static final int VIEW_MODE_3 = 3;

    /***
     * 周边页
     */
    public static final int VIEW_MODE_4 = 4;

    /***
     * 发现页
     */
    public static final int VIEW_MODE_5 = 5;

    /***
     * 我的
     */
    public static final int VIEW_MODE_6 = 6;

    /***
     * 常用地点
     */
    public static final int VIEW_MODE_7 = 7;

    /***
     * 定位我家
     */
    public static final int VIEW_MODE_8 = 8;

    /***
     * 定位我的公司
     */
    public static final int VIEW_MODE_9 = 9;

    /***
     * 主搜页右下角聚合按钮
     */
    public static final int VIEW_MODE_10 = 10;

    /**
     * 拍照纠错
     */
    public static final int VIEW_MODE_11 = 11;

    /**
     * 3D模式，可旋转
     */
    public static final int VIEW_MODE_12 = 12;
    /**
     * 我的导航
     */
    public static final int VIEW_MODE_13 = 13;

    /**
     * 离线地图
     */
    public static final int VIEW_MODE_14 = 14;

}
