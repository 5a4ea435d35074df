/*
 * String constants for the push integration: eight menu-entry labels, the preference keys used by
 * TechainManager, and the app credentials. APP_KEY, APP_ID and both notice keys are non-final, so
 * code can reassign them at runtime.
 */
package com.baidu.galdera.techain;

public class TechainConstants {
    public static final String MORE_SERVICE_ENTRY_0 = "更多服务_车辆信息";
    public static final String MORE_SERVICE_ENTRY_1 = "更多服务_超值优惠";
    public static final String MORE_SERVICE_ENTRY_2 = "更多服务_运营专区";
    public static final String MORE_SERVICE_ENTRY_3 = "更多服务_呼救援";
    public static final String MORE_SERVICE_ENTRY_4 = "更多服务_找美食";
    public static final String MORE_SERVICE_ENTRY_5 = "更多服务_违章查询";
    public static final String MORE_SERVICE_ENTRY_6 = "更多服务_找车位";
    public static final String MORE_SERVICE_ENTRY_7 = "更多服务_去加油";
    /**
     * TechainManager uses this as the preference key that holds the JSON list of custom tags, read
     * by loadTags and written by addTag.
     */
    public static final String SHARE_PREF_NAME = "techain_share_pre";
    public static String APP_KEY = "YOUR_TECHAIN_APP_KEY";
    public static String APP_ID = "YOUR_TECHAIN_APP_ID";

    /**
     * syncNotificationStatus stores the SDK's notifications-enabled answer under this key.
     */
    public static String NOTICE_STATUS_KEY = "techain_notice_statsu";
    public static String NOTICE_TAG_KEY = "techain_notice_tag";

}
