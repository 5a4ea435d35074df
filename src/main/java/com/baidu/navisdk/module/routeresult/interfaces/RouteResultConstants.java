/*
 * Collects the route result page's shared constants in one interface, so every field is implicitly
 * public static final. Nested interfaces group related values: Web Mercator coordinate bounds of
 * plus or minus 20037508, zoom limits, a three-step route search sequence, Bundle keys for
 * returning to the page, a route-plan request key, and popup and popup-show codes. Top-level
 * fields hold the animation time, log tag, routing label, source page codes, failure-log type
 * strings, button states, module load modes and click radius. LogicContext falls back to
 * NORMAL_TYPE ("1") when it has no logic model.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RouteResultConstants {
        /**
         * 算路结果页面板切换动画过渡时间
         */
        int ANIMATION_TIME = 300;

        /**
         * Log常量 TAG
         */
        String TAG = "RouteResultPage";

        /**
         * 路由跳转常量 算路结果页面路由标签
         */
        String ROUTEDMAP = "CarRouteDMapPG";

        /**
         * 高精度定位服务权益区域
         */
        int SERVICE_RIGHT_AREA = 1;

        /**
         * 当前行为是算路结果页
         */
        int SOURCE_CAR_RESULT = 0;
        /**
         * 当前行为是轻导航页
         */
        int SOURCE_LIGHT_NAVI = 1;
        /**
         * 当前行为是专业导航页
         */
        int SOURCE_PROFESSIONAL_NAVI = 2;
        /**
         * 当前行为是小度语音触发，发起算路
         */
        int SOURCE_XIAO_DU_VOICE = 10;

        /**
         * 上传导航失败日志重设次数
         */
        String LONG_DIS_TYPE = "2";

        /**
         * 上传导航失败日志，常规类型
         */
        String NORMAL_TYPE = "1";

        /**
         * 上传导航失败日志，经纬度任意类型
         */
        String GEO_TYPE = "3";

        /**
         * 上传导航失败日志，底部POI主点点击
         */
        String POI_CLICK_TYPE = "4";
        /**
         * 上传导航失败日志，地图选点
         */
        String MAP_SELECT_TYPE = "5";

        /**
         * 上传导航失败日志，左下点
         */
        String DEST_GUIDE_POI_CLICK_TYPE = "6";

        /**
         * 页面按钮状态 不可用
         */
        int BUTTON_STATUS_UNUSABLE = 0;
        /**
         * 页面按钮状态 可用 未被选中
         */
        int BUTTON_STATUS_NORMAL = 1;
        /**
         * 页面按钮状态 选中
         */
        int BUTTON_STATUS_SELECTED = 2;

        /**
         * Mercator X 和 Y的取值范围
         */
        interface MercartorRange {
                /**
                 * MAX_MERCATOR_X
                 */
                int MAX_MERCATOR_X = 20037508;
                /**
                 * MAX_MERCATOR_Y
                 */
                int MAX_MERCATOR_Y = 20037508;
                /**
                 * MIN_MERCATOR_X
                 */
                int MIN_MERCATOR_X = -20037508;
                /**
                 * MIN_MERCATOR_Y
                 */
                int MIN_MERCATOR_Y = -20037508;
        }

        /**
         * 算路结果页面-表示顺路搜页面可以展示的缩放级别
         */
        interface ZoomRange {
                /**
                 * N图放大到最大尺寸时的级别
                 */
                int MAX_ZOOM_LEVEL = 21;
                /**
                 * N图放大到最小尺寸时的级别
                 */
                int MIN_ZOOM_LEVEL = 4;
                /**
                 * N图卫星图放大到最小尺寸时的级别
                 */
                int MAX_SATELLITE_LEVEL = 20;
                /**
                 * N图室内图放大到最小尺寸时的级别
                 */
                int MAX_INDOOR_LEVEL = 22;
        }

        /**
         * 算路结果页面默认三步搜索
         */
        interface RouteSearchType {
                /**
                 * 第一步界面显示
                 */
                int RouteSearch = 1;
                /**
                 * 第二步 算路
                 */
                int RouteSearchWithData = 2;
                /**
                 * 第三步 上传二层信息
                 */
                int RouteSearchRefresh = 3;
        }

        /**
         * 底部tab添加途经点/沿途搜需要的WindowsStatics
         */
        interface BackBundleKey {
                /**
                 * Readers and writers of the Bundle match on these literal strings, not on the
                 * field names, so renaming a field is harmless but changing a literal breaks the
                 * other side.
                 */
                String RGEO_ADDRESS = "address";
                String FROM_SELECT_POINT_PAGE = "from_select_point_page";
                String IS_FROM_FAVORITE_PAGE = "is_from_favorite_page";
                String NEED_REFRESH_ROUTE = "need_refresh_route";
                /*语音使用中转搜索页存放需要回调语音参数*/
                String RETURN_VOICE_INTENT_RESPONSE = "return_voice_intent_response";
                /* 上个页面是否有更新*/
                String SEARCHINPUT_ISHASUPDATE = "searchinput_isHasUpdate";
                String VIEW_MAP_PT_X = "ptx";
                String VIEW_MAP_PT_Y = "pty";
                /**
                 * The back-from keys for navigation, light navigation, fake navigation and other
                 * pages are separate entries, so a returning page can set more than one of them.
                 */
                String BACK_FROM_NAV = "back_from_nav";
                String BACK_FROM_NAV_RESULT = "back_from_nav_result";
                String ARRIVE_DEST = "arrive_dest";
                /**
                 * 从轻导航back
                 */
                String BACK_FROM_LIGHT_NAV = "back_from_light_nav";
                String IS_POI_FROM_BAIDU_MAP = "is_poi_from_baidu_map";
                /**
                 * 从透视模拟导航back
                 */
                String BACK_FROM_FAKE_NAV = "back_from_fake_nav";
                String BACK_FROM_OTHER = "back_from_other";
                String CITY_ID = "city_id";
                String CAR_TYPE = "car_type";
                /**
                 * These literals use camelCase (hasRouteResult, entryType, cityName) while most
                 * others use snake_case; copy the literal exactly when reading.
                 */
                String HAS_ROUTE_RESULT = "hasRouteResult";
                String ENTRY_TYPE = "entryType";
                String BACK_PAGE_ORIENTATION = "back_page_orientation";
                String CITY_NAME = "cityName";
                String ROUTE_UNIQ_ID = "route_uniq_id";
                String ROUTE_INDEX = "route_index";
                /**
                 * The stored key is src_open_api, with its words in a different order from the
                 * field name.
                 */
                String KEY_OPEN_API_SRC = "src_open_api";
        }

        /**
         * 算路结果页面向算路请求中添加的常量标签
         */
        interface RoutePlanBundleKey {
                /**
                 * 标识是否是点击离线转在线按钮发起的算路请求
                 */
                String IS_CLICK_OFFLINE_TO_ONLINE_BUTTON = "is_click_offline_to_online_button";
        }

        /**
         * Popup type codes 0, 1 and 2, kept apart from the ShowType codes below even where the
         * numbers overlap.
         */
        interface PopType {
                /**
                 * 沿途搜下面出现的添加途经点 或 添加至目的地TAB
                 */
                int NEARBY_SEARCH_ADD = 0;
                /**
                 * 沿途搜右上角删除途经点按钮
                 */
                int NEARBY_SEARCH_DEL = 1;

                int DEST_GUIDE = 2;
        }

        /**
         * Source-retention annotation with no members; the compiler discards it, so it marks
         * intent in source only and enforces nothing at compile or run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface PopShowType {}


        @Retention(RetentionPolicy.SOURCE)
        @interface PopViewType {}

        @Retention(RetentionPolicy.SOURCE)
        @interface ButtonStatus {}

        /**
         * Popup show codes 1 to 5; RE_GEO (3) is declared before DYNAMIC_MAP (2), so rely on the
         * names, not on declaration order.
         */
        interface ShowType {
                /**
                 * public static final is implicit on interface fields, so these explicit modifiers
                 * change nothing.
                 */
                public static final int SHOW_TYPE_CLICK_POI = 0x01;
                /**
                 * 逆地理弹窗
                 */
                public static final int SHOW_TYPE_RE_GEO = 0x03;

                /**
                 * 动态图层弹窗显示
                 */
                public static final int SHOW_TYPE_DYNAMIC_MAP = 0x02;
                /**
                 * 显示收藏点弹窗
                 */
                public static final int SHOW_TYPE_FAVORITE = 0x04;
                /**
                 * 显示目的地引导采用收fang点弹窗
                 */
                public static final int SHOW_TYPE_DEST_GUIDE_POI = 0x05;
        }

        @Retention(RetentionPolicy.SOURCE)
        @interface AddThoughType {}

        public static final int DENSITY_DPI_HIGH = 180;
        /**
         * Module load modes by name: preload 0, lazy 1, not loaded -1.
         */
        int PRE_LOAD_MODULE = 0;
        int Lazy_LOAD_MODULE = 1;
        int NOT_LOAD_MODULE = -1;
        /**
         * Top-level copies of ZoomRange's 21, 4, 20 and 22; they are separate constants, so
         * changing one set leaves the other as it was.
         */
        int MAX_ZOOM_LEVEL = 21;
        int MIN_ZOOM_LEVEL = 4;
        int MAX_SATELLITE_LEVEL = 20;
        int MAX_INDOOR_LEVEL = 22;
        /**
         * 点击半径
         */
        int CLICK_RADIUS = 25;
}
