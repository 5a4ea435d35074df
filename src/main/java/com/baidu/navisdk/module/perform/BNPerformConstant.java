/*
 * Defines string keys as constants, grouped into three nested interfaces: a general set of app,
 * page and navigation keys, engine route-plan keys, and engine base-map keys. Code that uses these
 * constants sees only the string values, and the constant names do not always mirror them.
 * Interface fields are implicitly public static final compile-time constants, so Java inlines them
 * into calling classes, and editing a value means rebuilding every class that reads it.
 */
package com.baidu.navisdk.module.perform;

public class BNPerformConstant {

    /**
     * General keys; most values are the constant name in lower case with a map_, navi_ or
     * route_result_ style prefix, but some differ, so search by value when matching a string seen
     * elsewhere.
     */
    public interface KEY {
        String APP_START = "app_start_time";

        String MAP_FRAME_PAGE_ONCREATE = "map_map_frame_page_create";
        String MAP_FRAME_PAGE_ONRESUME = "map_map_frame_page_resume";

        String MAP_POI_PAGE_ONCREATE = "map_poi_detail_page_create";
        String MAP_POI_PAGE_ONCREATEVIEW = "map_poi_detail_page_create_view";
        String MAP_POI_PAGE_ONRESUME = "map_poi_detail_page_resume";
        String MAP_POI_PAGE_ONPAUSE = "map_poi_detail_page_pause";
        String MAP_POI_PAGE_ONDESTROY = "map_poi_detail_page_destroy";

        String MAP_POI_TO_RR_CLICK = "map_poi_to_rr_click";
        String MAP_POI_TO_NAVI_CLICK = "map_poi_to_navi_click";
        /**
         * The value is map_poi_click_start, not a lower-cased form of the constant name.
         */
        String MAP_POI_TO_NAVI_START = "map_poi_click_start";

        String NAVI_RR_TO_NAVI_CLICK = "map_rr_to_navi_click";
        String NAVI_RR_TO_NAVI_ANIM = "rr_enter_navi_anim";

        String ROUTE_SEARCH_PAGE_CLICK = "map_route_search_page_click";
        String ROUTE_SEARCH_PAGE_PAUSE = "map_route_search_page_pause";
        String ROUTE_SEARCH_PAGE_DESTROY = "map_route_search_page_destroy";

        String NAVI_INIT = "navi_init";
        String NAVI_INIT_COPY_RES = "navi_init_copy_res";
        String NAVI_INIT_ENGINE = "navi_init_engine";

        String NAVI_PAGE_CREATE = "navi_page_create";
        String NAVI_PAGE_CREATE_VIEW = "navi_page_create_view";
        String NAVI_PAGE_RESUME = "navi_page_resume";
        String NAVI_PAGE_PAUSE = "navi_page_pause";
        String NAVI_PAGE_DESTROY = "navi_page_destroy";
        /**
         * Its value carries an ad_ prefix although it sits among the navi page keys.
         */
        String NAVI_START_SHOW_ROUTEGUIDE = "ad_start_show_routeguide";

        /**
         * These two values use the sdk_routeguide_ prefix instead of following the PRO_ name.
         */
        String PRO_NAVI_PAGE_REFRESH_FIRSTINFO = "sdk_routeguide_refresh_firstinfo";
        String PRO_NAVI_PAGE_START_NAVI_REALLY = "sdk_routeguide_start_nav_really";
        String PRO_NAVI_PAGE_RESUME_END = "pro_navi_page_resume_end";


        String NAVI_RR_PAGE_CREATE = "route_result_page_create";
        String NAVI_RR_PAGE_RESUME = "route_result_page_resume";
        String NAVI_RR_PAGE_PAUSE = "route_result_page_pause";
        /**
         * ONLOADDATA and DOONLOADDATA are separate keys with separate values, so keep them
         * distinct.
         */
        String NAVI_RR_PAGE_ONLOADDATA = "route_result_page_onloaddata";
        String NAVI_RR_PAGE_DOONLOADDATA = "route_result_page_doonloaddata";
        String NAVI_RR_PAGE_SHOW = "route_result_page_on_show";
        String NAVI_RR_PAGE_READY = "route_result_page_on_ready";
        String NAVI_RR_PAGE_SHOW_DESTROY = "route_result_page_destroy";

        String NAVI_ROUTEPLAN_GET_PB = "navi_routeplan_get_pb";
        String NAVI_ROUTEPLAN_PB_TO_CARS = "navi_routeplan_pb_to_cars";
        String NAVI_ROUTEPLAN_PARSE_CARS = "navi_routeplan_parse_cars";
        String NAVI_ROUTEPLAN_LIB = "navi_routeplan_lib";
        String NAVI_ROUTEPLAN_RETURN = "navi_routeplan_return";

        String NAVI_RR_PAGE_3_TAB_OK = "route_result_3_tab_success";
        String NAVI_RR_PAGE_PART_SUCCESS = "route_result_part_success";
        String NAVI_RR_PAGE_ALL_OK = "route_result_all_success";
        String NAVI_RR_PAGE_SHOW_COMPLETE = "route_result_page_show_complete";
        String NAVI_RR_PAGE_HIDE_COMPLETE = "route_result_page_hide_complete";

        String NAVI_QUIT_CLICK = "on_quit_nav_click";
        String NAVI_QUIT_CLICK_END = "on_quit_nav_end";
    }

    /**
     * Route-plan keys for the engine side; every value starts with rp_.
     */
    public interface EngineRoutePlanKey {
        String START_ROUTE_PLAN = "rp_start";
        String NET_REQUEST_START = "rp_net_request_start";
        String NET_REQUEST_END = "rp_net_request_end";
        String PARSE_DATA = "rp_parse_data";
        String POST_MSG_TO_NA = "rp_post_data_to_na";
        String GET_CARS_START = "rp_get_cars_start";
        String GET_CARS_END = "rp_get_cars_end";
        String CREATE_MAP_DATA = "rp_create_map_data";
    }

    /**
     * Base-map engine keys; every value starts with bm_, and the bl_ and navi_ segments split
     * baseline entries from navigation entries.
     */
    public interface EngineBaseMapKey {
        String BASELINE_DATA_END = "bm_bl_load_data_end";
        String BASELINE_DRAW_LAYER_END = "bm_bl_draw_layer_end";
        String CHANGE_MODE = "bm_navi_change_mode";
        String NAVI_DRAW_LAYER_END = "bm_navi_navigation_draw_end";
        String ANIMATION_END = "bm_navi_anim_end";
        String MAP_ROUTE_ANIMATION = "bm_navi_route_anim";
        String MAP_RECT_ANIMATION = "bm_navi_rect_anim";
        String ROAD_DATA_READY = "bm_navi_road_data_ready";
    }
}
