/*
 * Groups module names as string constants in a nested interface.
 */
package com.baidu.navisdk.framework;

/**
 * 导航框架相关常量
 */

public class BNFrameworkConst {

    /**
     * Interface members are implicitly public static final, so each value is a compile-time
     * constant inlined into its callers; changing a value needs those callers recompiled.
     */
    public interface ModuleName {
        public static final String MAP = "Map";
        public static final String POISEARCH = "PoiSearch";
        public static final String FAVORITE = "Favorite";
        public static final String TRAFFIC = "Traffic";
        public static final String LOCATION = "Location";
        public static final String COMMON = "Common";
        public static final String OFFLINEDATA = "OffineData";
        public static final String ENCRYPT_DATA = "EncryptData";
        public static final String FRAMEWORK = "Framework";
        public static final String AB_TEST = "ABTest";
        public static final String TTS = "TTS";
        public static final String ASR = "ASR";
        /**
         * The values mix naming styles, such as "asr_manager" beside "ASR". Equality on these
         * strings is case-sensitive, so the exact value must be used.
         */
        public static final String ASR_MANAGER = "asr_manager";
        public static final String XDVoice = "XDVoice";
        public static final String CRUISE = "Cruise";
        public static final String ROUTEPLAN = "RoutePlan";
        public static final String ROUTEGUIDE = "RouteGuide";
        public static final String DIY_SPEAK = "DiySpeak";
        public static final String LIMIT_FRAME = "LimitFrame";
        public static final String STREETSCAPE = "Streetscape";
        /**
         * The value differs from the constant name: FSM holds "RouteGuide_FSM", so the name cannot
         * be used to work out the value.
         */
        public static final String FSM = "RouteGuide_FSM";
        public static final String HIGHTWAY = "Highway";
        public static final String INTERFACE_ROUTE_GUIDER = "RouteGuiderInterface";
        // 定位上传
        public static final String LOCATION_SHARE = "location_share";
        public static final String TRAJECTORY = "Trajectory";
        public static final String VDR_MODE = "VdrModeGuide";
        public static final String LIGHT_ROUTE_GUIDE_SCENE = "LightRouteGuideScene";

        // 省电模式
        public static final String POWER_SAVE_MODE = "PowerSaveMode";
        public static final String UGC_MODULE = "UgcModule";

        /**
         * Likewise, RouteGuideHUD holds "HUD" and RouteGuideAR holds "AR".
         */
        public static final String RouteGuideHUD = "HUD";
        public static final String RouteGuideAR = "AR";

        // 路线规划结果页面
        public static final String ROUTE_RESULT_PAGE = "route_result_page";
        // 引导页
        public static final String GUIDE_PAGE = "guide_page";
        // 诱导轨迹点
        public static final String GUIDE_INFO = "guide_info";
        // 语音包
        public static final String VOICE_PAGE = "voice_page";

        public static final String ROUTE_NEARBY_SEARCH = "route_nearby_search";

        //未来行程
        public static final String FUTURE_TRIP = "FutureTrip";


    }
}
