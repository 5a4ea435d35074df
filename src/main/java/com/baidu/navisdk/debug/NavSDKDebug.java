/*
 * Holds the navigation SDK's debug and feature switches as static booleans that other code reads
 * directly. The final fields are compile-time constants, so checks on them are inlined and
 * changing one needs a rebuild of the code that reads it. The non-final fields can be reassigned
 * while the app runs.
 */
package com.baidu.navisdk.debug;

/**
 * 本地调试开关请不要在提交代码的时候更改
 *
 */
public class NavSDKDebug {

    /**
     * Because this is static final, branches guarded by it are resolved at compile time and
     * unreachable branches can be dropped.
     */
    public static final boolean sSDKMode = false;

    // 是否开启《开发者模式》
    public static final boolean sDeveloperMode = false;

    public static final boolean sEnableOfflineData = false;

    public static final boolean sSDKForBaiduMap = true;

    public static final boolean sTrackGuideMode = false;

    public static final boolean sLibraryProjectDebug = true;

    /**
     * 语音控制是否开启
     */
    public static boolean sVoiceCommandEnabled = false;

    /**
     * These values are fixed at build time. The later non-final switches, such as
     * NAVING_ROUTE_SORT_ENABLE, start as true but can be changed at runtime.
     */
    public static final boolean NAVING_PERSONALIZED_VOICE_ENABLE = true;
    public static final boolean NAVING_PERSONALIZED_CAR_LOGO_ENABLE = true;

    /**
     * 是否开启语音输入字款
     */
    public static boolean NAVING_ROUTE_SEARCH_ENABLE = true;
    public static boolean NAVING_ROUTE_SORT_ENABLE = true;
    public static boolean NAVING_SETTING_ENTRY_ENABLE = true;
    /**
     * 底部按钮是否需要展开功能
     */
    public static boolean NAVING_BOTTOMBAR_OPEN_ENABLE = true;
    public static boolean NAVING_MAIN_AUXILIARY_OR_BRIDGE_BUTTON_SHOW = true;


    /**
     * 导航中是否用额外的GPS去纠正车标
     */
    public static boolean NAVING_USE_EXTRA_GPS = false;

    /**
     * 全览模式下开始导航
     */
    public static boolean NAVING_START_BY_FULLVIEW = false;

    /**
     * 顶部引导信息
     */
    public static final boolean NAVING_GUIDANCE_MSG_ENABLE = true;
    /**
     * 顶部当前道路名称
     */
    public static final boolean NAVING_CUR_ROAD_NAME_SHOW = true;

    /**
     * 行程分享入口
     */
    public static final boolean NAVING_ROUTE_SHARE_ENABLE = true;

    /**
     * 车牌号开关
     */
    public static final boolean NAVING_CAR_NUMBER_ENABLE = true;
    /**
     * 后台导航
     */
    public static final boolean NAVING_BACKGROUND_NAVI_ENABLE = true;
    /**
     * 全方位UGC上报
     */
    public static final boolean NAVING_UGC_ENABLE = true;

    /**
     * 是否开启轻导航
     */
    public static final boolean CARFREE_FOR_LIGHTNAVI = false;

    /**
     * 是否开启导航
     */
    public static final boolean CARFREE_FOR_NAVI = false;

    /**
     * Not final, so it starts false and stays false until some code assigns it. Readers see the
     * current value, not one compiled in.
     */
    public static boolean sSDKFactoryMode = false;

    public static boolean sAboutSevenClick = false;
}
