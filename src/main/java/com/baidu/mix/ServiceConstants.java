/*
 * Defines string keys naming where a service start or connection request comes from, in three
 * groups: driver service starts, assist connection sources and discover-view entry points. The
 * values are plain identifiers and carry no behavior of their own.
 */
package com.baidu.mix;

public class ServiceConstants {

    /**
     * car, 启动cardriver服务
     */
    public static final String DRIVER_SERVICE = "driverService";

    /**
     * car 服务拉起cardriver
     */
    public static final String DRIVER_SERVICE_DOCK = "driverService4Dock";

    /**
     * 发现页卡片方案，启动cardriver服务
     */
    public static final String DRIVER_SERVICE_DISCOVER = "driverService4Discover";

    /**
     * car, 助驾服务开启
     */
    public static final String ASSIST_CONNECT_SOURCE = "assistConnectSource";

    /**
     * 语音助手窗口，连接助驾服务
     */
    public static final String ASSIST_CONNECT_SOURCE_DIALOG = "assistConnectSource4Dialog";

    /**
     * Follows the same assistConnectSource4 naming as the dialog and setting variants.
     */
    public static final String ASSIST_CONNECT_SOURCE_HOME = "assistConnectSource4Home";

    /**
     *  载入车云对话连接SDK的时候连接助驾服务
     */
    public static final String ASSIST_CONNECT_SOURCE_SETTING = "assistConnectSource4Setting";

    /**
     * car, 卡片接入发现页的服务, 对应的viewId于服务触发的viewId相同
     */
    public static final String DISCOVER_VIEW = "discover_view";

    /**
     * 发现页卡片方案
     */
    public static final String DISCOVER_VIEW_DISCOVER = "discoverView4discover";

    /**
     * 设置页方案
     */
    public static final String DISCOVER_VIEW_SETTING = "discoverView4setting";

    /**
     * Unlike the other values, written in capitalized camel case without a group prefix.
     */
    public static final String LEXUS_START_DRIVE = "LexusStartDrive";
}
