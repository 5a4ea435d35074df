package com.baidu.baidunavis;

/**
 * Generated resource index class. The id constants identify views of the
 * Bluetooth panels and the navigation guide layouts.
 */
public final class R {
    public static final class id {


        public static final int bluetooth_default_play_sub_title = 0x7f09008b;

        public static final int bluetooth_default_play_text = 0x7f09008c;

        public static final int bluetooth_panel_layout = 0x7f09008d;

        public static final int bluetooth_panel_layout_bottom = 0x7f09008e;

        public static final int bluetooth_panel_line_1 = 0x7f09008f;

        public static final int bluetooth_phone_layout = 0x7f090090;

        public static final int bluetooth_phone_play_checkbox = 0x7f090091;

        public static final int bluetooth_phone_play_sub_title = 0x7f090092;

        public static final int bluetooth_phone_play_text = 0x7f090093;

        public static final int bluetooth_speaker_layout = 0x7f090094;

        public static final int bluetooth_speaker_play_checkbox = 0x7f090095;

        public static final int bluetooth_speaker_play_sub_title = 0x7f090096;

        public static final int bluetooth_speaker_play_text = 0x7f090097;



        public static final int bnav__linear_rg_cp_setting_more = 0x7f09009a;

        public static final int bnav__linear_rg_cp_traffic_panel = 0x7f09009b;

        public static final int bnav_assist_panel_top_left_layout = 0x7f09009c;

        public static final int bnav_car_plate_info_container = 0x7f09009f;


        public static final int bnav_cruise_btn_its_switch = 0x7f0900a3;

        public static final int bnav_cruise_btn_its_voice_witch = 0x7f0900a4;

        public static final int bnav_cruise_btn_location = 0x7f0900a5;

        public static final int bnav_cruise_btn_zoom_in = 0x7f0900a6;

        public static final int bnav_cruise_btn_zoom_out = 0x7f0900a7;

        public static final int bnav_cruise_location_layout = 0x7f0900a8;

        public static final int bnav_cruise_location_progress = 0x7f0900a9;

        public static final int bnav_cruise_map_scale_layout = 0x7f0900aa;

        public static final int bnav_cruise_menu = 0x7f0900ab;

        public static final int bnav_cruise_menu_line1 = 0x7f0900ac;

        public static final int bnav_cruise_menu_line2 = 0x7f0900ad;

        public static final int bnav_cruise_menu_line3 = 0x7f0900ae;

        public static final int bnav_cruise_menu_tv_data = 0x7f0900af;

        public static final int bnav_cruise_menu_tv_qa = 0x7f0900b0;

        public static final int bnav_cruise_qa_back = 0x7f0900b1;

        public static final int bnav_cruise_qa_title_bar = 0x7f0900b2;

        public static final int bnav_cruise_qa_webview = 0x7f0900b3;

        public static final int bnav_cruise_rg_btn_quit = 0x7f0900b4;

        public static final int bnav_cruise_scale_indicator = 0x7f0900b5;

        public static final int bnav_cruise_scale_title = 0x7f0900b6;

        public static final int bnav_cruise_ui_map_container = 0x7f0900b7;

        public static final int bnav_cruise_zoom_panel = 0x7f0900b8;


        public static final int bnav_defaul_layout = 0x7f0900bd;




        public static final int bnav_divider = 0x7f0900c1;

        public static final int bnav_driving_habit_page_split_line = 0x7f0900c2;

        public static final int bnav_enlarge_bottom_shadow = 0x7f0900c3;

        public static final int bnav_extends_info_panel = 0x7f0900c4;

        public static final int bnav_extreme_weather_distance = 0x7f0900c5;

        public static final int bnav_extreme_weather_icon = 0x7f0900c6;

        public static final int bnav_extreme_weather_right_layout = 0x7f0900c7;

        public static final int bnav_extreme_weather_route_event_tv = 0x7f0900c8;

        public static final int bnav_extreme_weather_route_name = 0x7f0900c9;

        public static final int bnav_extreme_weather_temp = 0x7f0900ca;

        public static final int bnav_fragment_container = 0x7f0900cb;

        public static final int bnav_guide_info_rl = 0x7f0900cc;

        public static final int bnav_highway_service_area_container = 0x7f0900cd;

        public static final int bnav_hw_service_panel_top_dist = 0x7f0900ce;

        public static final int bnav_interval_ave_speed_circle = 0x7f0900cf;

        public static final int bnav_interval_ave_speed_tag = 0x7f0900d0;

        public static final int bnav_interval_ave_speed_value = 0x7f0900d1;

        public static final int bnav_interval_divider = 0x7f0900d2;

        public static final int bnav_interval_progress_bar = 0x7f0900d3;

        public static final int bnav_interval_standard_speed_tv = 0x7f0900d4;


        public static final int bnav_issue_view_back = 0x7f0900d5;

        public static final int bnav_issue_view_title_bar = 0x7f0900d6;

        public static final int bnav_issue_view_webview = 0x7f0900d7;

        public static final int bnav_iv_rg_cp_replan = 0x7f0900d8;

        public static final int bnav_iv_rg_cp_safe = 0x7f0900d9;

        public static final int bnav_iv_rg_road_jam = 0x7f0900da;

        public static final int bnav_ivel_container = 0x7f0900db;

        public static final int bnav_lf_lock = 0x7f0900dc;


        public static final int bnav_linear_rg_cp_offline_to_online = 0x7f0900dd;

        public static final int bnav_linear_rg_cp_refresh_road = 0x7f0900de;

        public static final int bnav_linear_rg_toolbox_quit_ly = 0x7f0900df;

        public static final int bnav_ll_rg_quit = 0x7f0900e0;

        public static final int bnav_ll_rg_road_condition_lock = 0x7f0900e1;

        public static final int bnav_lock_img = 0x7f0900e2;

        public static final int bnav_lock_progress = 0x7f0900e3;

        public static final int bnav_lv_rg_arrive_time = 0x7f0900e4;

        public static final int bnav_lv_rg_arrive_time_lock = 0x7f0900e5;

        public static final int bnav_lv_rg_ipo_guide = 0x7f0900e6;

        public static final int bnav_lv_rg_ipo_guide_parent = 0x7f0900e7;

        public static final int bnav_lv_rg_ll_guide_bar = 0x7f0900e8;

        public static final int bnav_lv_rg_ll_ipo_guide = 0x7f0900e9;

        public static final int bnav_lv_rg_ll_lock_screen = 0x7f0900ea;


        public static final int bnav_lv_rg_ll_switch_to_navi = 0x7f0900eb;

        public static final int bnav_lv_rg_next_dis = 0x7f0900ec;

        public static final int bnav_lv_rg_next_road_name = 0x7f0900ed;

        public static final int bnav_lv_rg_next_turn = 0x7f0900ee;

        public static final int bnav_lv_rg_overspeed = 0x7f0900ef;


        public static final int bnav_lv_rg_quit = 0x7f0900f0;

        public static final int bnav_lv_rg_road_condition = 0x7f0900f1;

        public static final int bnav_lv_rg_road_condition_close = 0x7f0900f2;

        public static final int bnav_lv_rg_road_condition_lock = 0x7f0900f3;

        public static final int bnav_lv_rg_road_condition_parent = 0x7f0900f4;

        public static final int bnav_lv_rg_route_info = 0x7f0900f5;

        public static final int bnav_lv_rg_route_info_lock = 0x7f0900f6;

        public static final int bnav_lv_rg_route_info_lock_wrap = 0x7f0900f7;

        public static final int bnav_lv_rg_screen_control = 0x7f0900f8;

        public static final int bnav_lv_rg_switch_to_navi = 0x7f0900f9;

        public static final int bnav_lv_rg_total_dist = 0x7f0900fa;

        public static final int bnav_lv_rg_total_dist_lock = 0x7f0900fb;


        public static final int bnav_map_switch_text = 0x7f0900fc;

        public static final int bnav_mapmode_container = 0x7f0900fd;

        public static final int bnav_mask_img = 0x7f0900fe;

        public static final int bnav_menu_route_ll = 0x7f0900ff;

        public static final int bnav_mini_layout = 0x7f090100;

        public static final int bnav_mini_layout_root = 0x7f090101;

        public static final int bnav_navi_end_guide_1 = 0x7f090102;

        public static final int bnav_navi_end_guide_1_iv = 0x7f090103;

        public static final int bnav_navi_end_guide_2 = 0x7f090104;

        public static final int bnav_navi_end_guide_2_iv = 0x7f090105;

        public static final int bnav_navi_end_guide_viewstub_1 = 0x7f090106;

        public static final int bnav_navi_end_guide_viewstub_2 = 0x7f090107;

        public static final int bnav_nearby_search_item_iv = 0x7f090108;

        public static final int bnav_nearby_search_item_tv = 0x7f090109;


        public static final int bnav_prefer_container = 0x7f09010c;

        public static final int bnav_remain_dis_container = 0x7f09010d;

        public static final int bnav_remain_dis_desc = 0x7f09010e;

        public static final int bnav_remain_dis_inner_container = 0x7f09010f;

        public static final int bnav_remain_dis_tv = 0x7f090110;

        public static final int bnav_rg_about_reach_time = 0x7f090111;

        public static final int bnav_rg_after_label_info = 0x7f090112;

        public static final int bnav_rg_along_mode_layout = 0x7f090113;

        public static final int bnav_rg_along_word = 0x7f090114;

        public static final int bnav_rg_arrive_dest_park_bottom_layout = 0x7f090115;

        public static final int bnav_rg_arrive_dest_park_cancel_btn = 0x7f090116;

        public static final int bnav_rg_arrive_dest_park_cancel_btn_layout = 0x7f090117;

        public static final int bnav_rg_arrive_dest_park_confirm_btn = 0x7f090118;

        public static final int bnav_rg_arrive_dest_park_confirm_btn_layout = 0x7f090119;

        public static final int bnav_rg_arrive_dest_park_detail_ly = 0x7f09011a;

        public static final int bnav_rg_arrive_dest_park_distance = 0x7f09011b;

        public static final int bnav_rg_arrive_dest_park_icon = 0x7f09011c;

        public static final int bnav_rg_arrive_dest_park_left_cnt = 0x7f09011d;

        public static final int bnav_rg_arrive_dest_park_main_title = 0x7f09011e;

        public static final int bnav_rg_arrive_dest_park_open_time = 0x7f09011f;

        public static final int bnav_rg_arrive_dest_park_price_desc = 0x7f090120;

        public static final int bnav_rg_arrive_dest_park_root = 0x7f090121;

        public static final int bnav_rg_arrive_dest_park_title_ly = 0x7f090122;

        public static final int bnav_rg_arrive_dest_park_total_cnt = 0x7f090123;

        public static final int bnav_rg_assist_guide_panel = 0x7f090124;

        public static final int bnav_rg_assist_panel = 0x7f090125;

        public static final int bnav_rg_assist_top0_progressbar = 0x7f090126;

        public static final int bnav_rg_assist_top1_progressbar = 0x7f090127;

        public static final int bnav_rg_assist_top2_progressbar = 0x7f090128;

        public static final int bnav_rg_baidu_map_logo = 0x7f090129;

        public static final int bnav_rg_bluetooth_usb_guide_fix_discription_tv = 0x7f09012a;

        public static final int bnav_rg_bluetooth_usb_guide_problem_discription_tv = 0x7f09012b;

        public static final int bnav_rg_bluetooth_usb_guide_scroll = 0x7f09012c;

        public static final int bnav_rg_bluetooth_usb_guide_still_no_volum_discription_tv = 0x7f09012d;

        public static final int bnav_rg_bluetooth_usb_guide_still_no_volum_ll = 0x7f09012e;

        public static final int bnav_rg_bluetooth_usb_guide_subtitle_1 = 0x7f09012f;

        public static final int bnav_rg_bluetooth_usb_guide_subtitle_2 = 0x7f090130;

        public static final int bnav_rg_bottom_btns = 0x7f090131;

        public static final int bnav_rg_bottom_content_close_view = 0x7f090132;

        public static final int bnav_rg_bottom_content_more_setting_view = 0x7f090133;

        public static final int bnav_rg_bottom_content_panel = 0x7f090134;

        public static final int bnav_rg_btn_hud = 0x7f090135;

        public static final int bnav_rg_btn_hud_back = 0x7f090136;

        public static final int bnav_rg_btn_hud_mirror = 0x7f090137;

        public static final int bnav_rg_btn_hud_mirror_back = 0x7f090138;

        public static final int bnav_rg_calc_road_version_btn = 0x7f090139;

        public static final int bnav_rg_calc_road_version_et = 0x7f09013a;

        public static final int bnav_rg_calc_road_version_rl = 0x7f09013b;

        public static final int bnav_rg_calc_road_version_tv = 0x7f09013c;

        public static final int bnav_rg_close_content_panel = 0x7f09013d;

        public static final int bnav_rg_cloud_config_decrypt_btn = 0x7f09013e;

        public static final int bnav_rg_cloud_config_decrypt_rl = 0x7f09013f;

        public static final int bnav_rg_cloud_config_decrypt_tv = 0x7f090140;

        public static final int bnav_rg_collada_open_close = 0x7f090141;

        public static final int bnav_rg_collada_view = 0x7f090142;

        public static final int bnav_rg_collada_view_rl = 0x7f090143;

        public static final int bnav_rg_common_divider = 0x7f090144;






        public static final int bnav_rg_common_divider_off_screen = 0x7f090145;

        public static final int bnav_rg_common_divider_park = 0x7f090146;


        public static final int bnav_rg_common_divider_road_condition_fail = 0x7f090147;

        public static final int bnav_rg_common_notification_all_text_layout = 0x7f090148;

        public static final int bnav_rg_common_notification_close_iv = 0x7f090149;

        public static final int bnav_rg_common_notification_close_layout = 0x7f09014a;

        public static final int bnav_rg_common_notification_close_line = 0x7f09014b;

        public static final int bnav_rg_common_notification_debug_hide = 0x7f09014c;

        public static final int bnav_rg_common_notification_debug_show = 0x7f09014d;

        public static final int bnav_rg_common_notification_icon = 0x7f09014e;

        public static final int bnav_rg_common_notification_layout = 0x7f09014f;

        public static final int bnav_rg_common_notification_maintitle_text = 0x7f090150;

        public static final int bnav_rg_common_notification_sub_third_title_layout = 0x7f090151;

        public static final int bnav_rg_common_notification_subtitle_text = 0x7f090152;

        public static final int bnav_rg_common_notification_tips_text = 0x7f090153;

        public static final int bnav_rg_common_notification_title_text_layout = 0x7f090154;

        public static final int bnav_rg_common_window_view_rl = 0x7f090155;

        public static final int bnav_rg_consecutive_lane_ll = 0x7f090156;

        public static final int bnav_rg_content_panel = 0x7f090158;

        public static final int bnav_rg_content_panel_land = 0x7f090159;

        public static final int bnav_rg_control_panel = 0x7f09015a;

        public static final int bnav_rg_control_panel_lb = 0x7f09015b;

        public static final int bnav_rg_control_panel_lt = 0x7f09015c;

        public static final int bnav_rg_control_panel_rb = 0x7f09015d;

        public static final int bnav_rg_control_panel_rt = 0x7f09015e;

        public static final int bnav_rg_control_panel_stub = 0x7f09015f;

        public static final int bnav_rg_cp_anolog_change_speed = 0x7f090160;

        public static final int bnav_rg_cp_anolog_change_speed_land = 0x7f090161;

        public static final int bnav_rg_cp_anolog_change_speed_rl = 0x7f090162;

        public static final int bnav_rg_cp_anolog_control_icon_a = 0x7f090163;

        public static final int bnav_rg_cp_anolog_quit = 0x7f090164;

        public static final int bnav_rg_cp_anolog_quit_icon = 0x7f090165;

        public static final int bnav_rg_cp_anolog_rl = 0x7f090166;

        public static final int bnav_rg_cp_assist_layout = 0x7f090167;

        public static final int bnav_rg_cp_car_speed_bg = 0x7f090168;

        public static final int bnav_rg_cp_cur_car_speed = 0x7f090169;

        public static final int bnav_rg_cp_cur_car_speed_rl = 0x7f09016a;

        public static final int bnav_rg_cp_cur_car_speed_tv = 0x7f09016b;

        public static final int bnav_rg_cp_cur_overspeed_anim_view = 0x7f09016c;

        public static final int bnav_rg_cp_fullview_mode_btn = 0x7f09016d;

        public static final int bnav_rg_cp_fullview_mode_btn_bg = 0x7f09016e;

        public static final int bnav_rg_cp_fullview_mode_iv = 0x7f09016f;

        public static final int bnav_rg_cp_fullview_mode_tv = 0x7f090170;

        public static final int bnav_rg_cp_map_switch = 0x7f090171;

        public static final int bnav_rg_cp_mapcontroll_iv = 0x7f090172;

        public static final int bnav_rg_cp_mapcontroll_rc = 0x7f090173;

        public static final int bnav_rg_cp_offline_to_online = 0x7f090174;

        public static final int bnav_rg_cp_offline_to_online_iv = 0x7f090175;

        public static final int bnav_rg_cp_offline_to_online_tv = 0x7f090176;

        public static final int bnav_rg_cp_refresh_road = 0x7f090177;

        public static final int bnav_rg_cp_refresh_road_iv = 0x7f090178;


        public static final int bnav_rg_cp_refresh_road_tv = 0x7f090179;


        public static final int bnav_rg_cp_replan = 0x7f09017a;

        public static final int bnav_rg_cp_roadconditionbar = 0x7f09017b;

        public static final int bnav_rg_cp_roadconditionbar_ly = 0x7f09017c;

        public static final int bnav_rg_cp_route_sort_iv = 0x7f09017d;

        public static final int bnav_rg_cp_safe = 0x7f09017e;

        public static final int bnav_rg_cp_setting_iv = 0x7f09017f;

        public static final int bnav_rg_cp_setting_more = 0x7f090180;

        public static final int bnav_rg_cp_total_fullview_panel = 0x7f090181;

        public static final int bnav_rg_cp_traffic_panel = 0x7f090182;

        public static final int bnav_rg_cp_traffic_panel_iv = 0x7f090183;

        public static final int bnav_rg_cp_traffic_panel_tv = 0x7f090184;

        public static final int bnav_rg_cp_ugc_report_innavi = 0x7f090185;

        public static final int bnav_rg_cp_ugc_report_operact = 0x7f090186;

        public static final int bnav_rg_cp_weather_btn = 0x7f090187;

        public static final int bnav_rg_cp_weather_first_tips = 0x7f090188;

        public static final int bnav_rg_cp_weather_first_tips_stub = 0x7f090189;

        public static final int bnav_rg_cp_weather_iv = 0x7f09018a;

        public static final int bnav_rg_cp_weather_tv = 0x7f09018b;

        public static final int bnav_rg_cp_zoom_divider = 0x7f09018c;

        public static final int bnav_rg_cp_zoom_ll = 0x7f09018d;

        public static final int bnav_rg_cp_zoomin = 0x7f09018e;

        public static final int bnav_rg_cp_zoomout = 0x7f09018f;

        public static final int bnav_rg_cur_car_speed_progress = 0x7f090190;

        public static final int bnav_rg_cur_road_name_container = 0x7f090191;

        public static final int bnav_rg_cur_road_name_tv = 0x7f090192;

        public static final int bnav_rg_cur_road_remain_dist_tv = 0x7f090193;

        public static final int bnav_rg_cur_road_remain_dist_word = 0x7f090194;

        public static final int bnav_rg_current_speed = 0x7f090195;

        public static final int bnav_rg_device_status_container = 0x7f090196;

        public static final int bnav_rg_direction_label = 0x7f090197;

        public static final int bnav_rg_distance_num_text = 0x7f090198;


        public static final int bnav_rg_divider = 0x7f090199;

        public static final int bnav_rg_enlarge_carpos_image = 0x7f09019a;

        public static final int bnav_rg_enlarge_carpos_layout = 0x7f09019b;

        public static final int bnav_rg_enlarge_direction_label = 0x7f09019c;

        public static final int bnav_rg_enlarge_exit_code_turn_icon_container = 0x7f09019d;

        public static final int bnav_rg_enlarge_high_way_exit_code = 0x7f09019e;

        public static final int bnav_rg_enlarge_image = 0x7f09019f;

        public static final int bnav_rg_enlarge_image_mask = 0x7f0901a0;

        public static final int bnav_rg_enlarge_info = 0x7f0901a1;

        public static final int bnav_rg_enlarge_next_road = 0x7f0901a2;

        public static final int bnav_rg_enlarge_open_close = 0x7f0901a3;

        public static final int bnav_rg_enlarge_progress = 0x7f0901a4;

        public static final int bnav_rg_enlarge_remain_dist = 0x7f0901a5;

        public static final int bnav_rg_enlarge_remain_dist_unit = 0x7f0901a6;

        public static final int bnav_rg_enlarge_road_map = 0x7f0901a7;

        public static final int bnav_rg_enlarge_road_map_container = 0x7f0901a8;

        public static final int bnav_rg_enlarge_road_map_stub = 0x7f0901a9;

        public static final int bnav_rg_enlarge_turn_icon = 0x7f0901aa;

        public static final int bnav_rg_enter_enlarge_next_road = 0x7f0901ab;

        public static final int bnav_rg_enter_next_road = 0x7f0901ac;

        public static final int bnav_rg_expandable_close_tv = 0x7f0901ad;

        public static final int bnav_rg_expandable_debug_input = 0x7f0901ae;

        public static final int bnav_rg_expandable_debug_url = 0x7f0901af;

        public static final int bnav_rg_float_after_label_info = 0x7f0901b0;

        public static final int bnav_rg_float_after_meters_multi_tv = 0x7f0901b1;

        public static final int bnav_rg_float_after_meters_panel = 0x7f0901b2;

        public static final int bnav_rg_float_along_mode = 0x7f0901b3;

        public static final int bnav_rg_float_along_word = 0x7f0901b4;

        public static final int bnav_rg_float_control_panel = 0x7f0901b5;

        public static final int bnav_rg_float_control_panel_close = 0x7f0901b6;

        public static final int bnav_rg_float_cur_road_name_tv = 0x7f0901b7;

        public static final int bnav_rg_float_cur_road_remain_dist_tv = 0x7f0901b8;

        public static final int bnav_rg_float_cur_road_remain_dist_word = 0x7f0901b9;

        public static final int bnav_rg_float_direction = 0x7f0901ba;

        public static final int bnav_rg_float_direction_mode = 0x7f0901bb;

        public static final int bnav_rg_float_fuzzy_mode = 0x7f0901bc;

        public static final int bnav_rg_float_fuzzy_tv = 0x7f0901bd;

        public static final int bnav_rg_float_go_where_multi_tv = 0x7f0901be;

        public static final int bnav_rg_float_go_where_panel = 0x7f0901bf;

        public static final int bnav_rg_float_ic_code = 0x7f0901c0;

        public static final int bnav_rg_float_setting_red_guide = 0x7f0901c1;

        public static final int bnav_rg_float_turn_icon = 0x7f0901c2;

        public static final int bnav_rg_floatview_content = 0x7f0901c3;

        public static final int bnav_rg_fullview_mode_layout = 0x7f0901c4;

        public static final int bnav_rg_fuzzy_content_text = 0x7f0901c5;

        public static final int bnav_rg_fuzzy_panel_layout = 0x7f0901c6;




        public static final int bnav_rg_guide_info_layout = 0x7f0901c7;

        public static final int bnav_rg_hg_along_icon = 0x7f0901c8;

        public static final int bnav_rg_hg_along_mode = 0x7f0901c9;

        public static final int bnav_rg_hg_along_word = 0x7f0901ca;

        public static final int bnav_rg_hg_cur_road_name_tv = 0x7f0901cb;

        public static final int bnav_rg_hg_cur_road_remain_dist_tv = 0x7f0901cc;

        public static final int bnav_rg_hg_cur_road_remain_dist_word = 0x7f0901cd;

        public static final int bnav_rg_hg_direction_mode = 0x7f0901ce;

        public static final int bnav_rg_hg_mini_along_word = 0x7f0901cf;

        public static final int bnav_rg_hg_mini_cur_road_name_tv = 0x7f0901d0;

        public static final int bnav_rg_hg_mini_cur_road_remain_dist_tv = 0x7f0901d1;

        public static final int bnav_rg_hg_mini_cur_road_remain_dist_word = 0x7f0901d2;

        public static final int bnav_rg_highway_container = 0x7f0901d3;

        public static final int bnav_rg_highway_direction_text = 0x7f0901d4;

        public static final int bnav_rg_highway_enter_next_road = 0x7f0901d5;

        public static final int bnav_rg_highway_next_road = 0x7f0901d6;


        public static final int bnav_rg_highway_panel_layout = 0x7f0901d7;
    }
}
