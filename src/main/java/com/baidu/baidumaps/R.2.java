package com.baidu.baidumaps;

// Resource-id class R; holds the nested string id constants.
public final class R {

	public static final class string {

		public static final int detail_ok = 2131690039;

		public final static int asr_rg_mode_hud = 2131689640;

		public final static int asr_rg_mode_navi = 2131689641;

		public final static int asr_rg_mode_text = 2131689642;

		public final static int asr_rg_modify_destination_confirm = 2131689643;

		public final static int asr_rg_navi_street = 2131689644;

		public final static int asr_rg_next_service = 2131689645;

		public final static int asr_rg_north_forward = 2131689646;

		public final static int asr_rg_oil = 2131689647;

		public final static int asr_rg_open_its = 2131689649;

		public final static int asr_rg_open_over_speed = 2131689650;

		public final static int asr_rg_open_strait = 2131689651;

		public final static int asr_rg_open_tmc = 2131689652;

		public final static int asr_rg_park = 2131689653;

		public final static int asr_rg_pref_change_route_not_use = 2131689654;

		public final static int asr_rg_pref_change_same = 2131689655;

		public final static int asr_rg_pref_off_line_not_use = 2131689656;

		public final static int asr_rg_pref_offline_not_use_text = 2131689657;

		public final static int asr_rg_pref_offline_not_use_voice_text = 2131689658;

		public final static int asr_rg_pref_route_search_not_use = 2131689659;

		public final static int asr_rg_pref_traffic_info_not_use = 2131689660;

		public final static int asr_rg_prefer_calc_route_success = 2131689661;

		public final static int asr_rg_rebeginning = 2131689662;

		public final static int asr_rg_refresh_confirm = 2131689663;

		public final static int asr_rg_refresh_route = 2131689664;

		public final static int asr_rg_repair = 2131689665;

		public final static int asr_rg_repeat = 2131689666;

		public final static int asr_rg_rest_distance = 2131689667;

		public final static int asr_rg_rest_time = 2131689668;

		public final static int asr_rg_restaurant = 2131689669;

		public final static int asr_rg_roadbar_minimap = 2131689670;

		public final static int asr_rg_route_refresh_avoid_congestion_not_found = 2131689671;

		public final static int asr_rg_route_refresh_more_fast_not_found = 2131689672;

		public final static int asr_rg_route_search_error = 2131689673;

		public final static int asr_rg_route_search_success = 2131689674;

		public final static int asr_rg_route_search_success_directjump = 2131689675;

		public final static int asr_rg_safe_mode = 2131689676;

		public final static int asr_rg_short_its = 2131689677;

		public final static int asr_rg_silence_mode = 2131689678;

		public final static int asr_rg_simple_mode = 2131689679;

		public final static int asr_rg_standard_tts = 2131689680;

		public final static int asr_rg_stop = 2131689681;

		public final static int asr_rg_switch_route_cancel = 2131689682;

		public final static int asr_rg_switch_route_fail = 2131689683;

		public final static int asr_rg_switch_route_success = 2131689684;

		public final static int asr_rg_toilet = 2131689685;

		public final static int asr_rg_traffic_light_count = 2131689686;

		public final static int asr_rg_ugc_event_verify_success = 2131689687;

		public final static int asr_rg_ugc_report_cancel = 2131689688;

		public final static int asr_rg_ugc_report_error = 2131689689;

		public final static int asr_rg_ugc_report_fail = 2131689690;

		public final static int asr_rg_ugc_report_open = 2131689691;

		public final static int asr_rg_ugc_report_success = 2131689692;

		public final static int asr_rg_ugc_report_success_2 = 2131689693;

		public final static int asr_rg_view_forward_route = 2131689694;

		public final static int asr_rg_view_full_route = 2131689695;

		public final static int asr_rg_volume_down = 2131689696;

		public final static int asr_rg_volume_mute = 2131689697;

		public final static int asr_rg_volume_up = 2131689698;

		public final static int asr_rg_window_minimap = 2131689699;

		public final static int asr_rg_zoom_in = 2131689700;

		public final static int asr_rg_zoom_out = 2131689701;

		public final static int asr_tip_navi = 2131689702;

		public final static int asr_tip_navi_to_where = 2131689703;

		public final static int asr_tip_search = 2131689704;

		public final static int asr_tip_search_dest = 2131689705;

		public final static int asr_tip_search_where = 2131689706;

		public final static int asr_tip_show_other_result = 2131689707;

		public final static int asr_tip_space_search = 2131689708;

		public final static int asr_tip_space_search_where = 2131689709;

		public final static int ba_upload_error = 2131689718;

		public final static int bluetooth_enter_tips = 2131689726;

		public final static int bnav_string_exterem_weather_first_tips = 2131689728;

		public final static int bnav_string_hw_direction = 2131689729;

		public final static int bnav_string_hw_fullview = 2131689730;

		public final static int bnav_string_hw_no_service_area = 2131689731;

		public final static int bnav_string_hw_service_first_tips = 2131689732;

		public final static int bnav_string_hw_single_service_info = 2131689733;

		public final static int bnav_string_power_save_mode_desc = 2131689736;

		public final static int bnav_string_rg_cp_pause = 2131689737;

		public final static int bnav_string_rg_cp_play = 2131689738;

		public final static int bnav_string_rg_sg_fullview = 2131689739;

		public final static int bnav_string_rg_sg_street_view = 2131689740;

		public final static int buildNumberStr = 2131689755;

		public final static int cancel_all_select = 2131689762;

		public final static int cancel_download = 2131689763;

		public final static int car_navi_add_node_over = 2131689795;

		public final static int car_navi_failed_to_init_tts = 2131689796;

		public final static int carmode_searchresult_sort = 2131689904;

		public final static int carmode_searchresult_sort_fail = 2131689905;

		public final static int check_all_items = 2131689909;

		public final static int city_switch_title = 2131689914;

		public final static int cloud_delete = 2131689917;

		public final static int cloud_sync = 2131689918;

		public final static int component_radar_tips_net_fail = 2131689947;

		public final static int data_merge_forbit_del = 2131690006;

		public final static int data_ver_not_match_tips = 2131690012;

		public final static int del_common_data_notification = 2131690018;

		public final static int del_md5_data_download = 2131690023;

		public final static int del_md5_data_notification = 2131690024;

		public final static int del_navi_data_notification = 2131690025;

		public final static int download_complete_alert = 2131690073;

		public final static int download_request_fail = 2131690074;

		public final static int download_request_net_work = 2131690075;

		public final static int downloading_alert = 2131690077;

		public final static int fastquery_text = 2131690114;

		public final static int feedback_comment_GPSInvalid_hint = 2131690143;

		public final static int feedback_comment_hint = 2131690144;

		public final static int feedback_contact_max_length = 2131690148;

		public final static int feedback_content_max_length = 2131690151;

		public final static int feedback_email_hint = 2131690158;

		public final static int feedback_submit_frequency_tips = 2131690165;

		public final static int fellow_button_tips_text = 2131690179;

		public final static int fellow_connect_server_failed = 2131690180;

		public final static int fellow_connect_server_success = 2131690181;

		public final static int fellow_connecting = 2131690182;

		public final static int fellow_current_city_not_support = 2131690183;

		public final static int fellow_current_city_support = 2131690184;

		public final static int fellow_enter_close = 2131690185;

		public final static int fellow_enter_open = 2131690186;

		public final static int fellow_error = 2131690187;

		public final static int fellow_exit_dialog_tips = 2131690188;

		public final static int fellow_exit_tips = 2131690189;

		public final static int fellow_group_member_chanage = 2131690190;

		public final static int fellow_join_group_success = 2131690191;

		public final static int fellow_match_join_timeout = 2131690192;

		public final static int fellow_new_message_tips = 2131690193;

		public final static int fellow_num_text = 2131690194;

		public final static int fellow_num_tips = 2131690195;

		public final static int fellow_num_zero_text = 2131690196;

		public final static int fellow_pull_new_msg_tips = 2131690197;

		public final static int fellow_quit_group_success = 2131690198;

		public final static int fellow_quit_tips = 2131690199;

		public final static int fellow_record_tips = 2131690200;

		public final static int fellow_remainder_msg_nums = 2131690201;

		public final static int fellow_server_disconnect = 2131690202;

		public final static int fellow_server_reconnect = 2131690203;

		public final static int fellow_speak_default = 2131690204;

		public final static int fellow_speak_ready = 2131690205;

		public final static int fellow_speak_record_too_low = 2131690206;

		public final static int fellow_speak_send_failed = 2131690207;

		public final static int fellow_speak_send_success = 2131690208;

		public final static int fellow_speak_sending = 2131690209;

		public final static int fellow_speak_speaking = 2131690210;

		public final static int footer_hint_load_normal = 2131690216;

		public final static int footer_hint_load_ready = 2131690217;

		public final static int header_hint_refresh_loading = 2131690324;

		public final static int header_hint_refresh_normal = 2131690325;

		public final static int header_hint_refresh_ready = 2131690326;

		public final static int header_hint_refresh_time = 2131690327;

		public final static int im_error_codec = 2131690455;

		public final static int im_error_default = 2131690456;

		public final static int ipo_curLocate_is_too_near_company = 2131690466;

		public final static int ipo_curLocate_is_too_near_home = 2131690467;

		public final static int ipo_curlocation_not_match_company = 2131690468;

		public final static int ipo_curlocation_not_match_home = 2131690469;

		public final static int ipo_hour = 2131690470;

		public final static int ipo_minute = 2131690471;

		public final static int ipo_navi_switch = 2131690472;

		public final static int ipo_navi_switch_cancel = 2131690473;

		public final static int ipo_navi_switch_comfirm = 2131690474;

		public final static int ipo_navi_switch_fail = 2131690475;

		public final static int ipo_set_company_addr = 2131690476;

		public final static int ipo_set_home_addr = 2131690477;

		public final static int ipo_travel_ref_network_exception = 2131690478;

		public final static int its_switch_to_history = 2131690488;

		public final static int layer_2d = 2131690515;

		public final static int layer_3d = 2131690516;

		public final static int layer_fav = 2131690517;

		public final static int layer_heat = 2131690518;

		public final static int layer_recommand = 2131690519;

		public final static int layer_satellite = 2131690520;

		public final static int layer_travel = 2131690521;

		public final static int lm_update_note_primary_text = 2131690531;

		public final static int lm_update_note_secondary_text = 2131690532;

		public final static int locating = 2131690540;

		public final static int locating_error = 2131690541;

		public final static int logToSdcardFileName = 2131690544;

		public final static int m_per_dialog_cancel = 2131690553;

		public final static int m_per_dialog_ok = 2131690554;

		public final static int map = 2131690555;

		public final static int market = 2131690586;

		public final static int menu_app_nav_settings_voice_msg_title = 2131690588;

		public final static int menu_app_navi_auto = 2131690589;

		public final static int menu_app_navi_close = 2131690590;

		public final static int menu_app_navi_day = 2131690591;

		public final static int menu_app_navi_modeswitch = 2131690592;

		public final static int menu_app_navi_night = 2131690593;

		public final static int menu_app_navi_open = 2131690594;

		public final static int menu_app_navi_powersave_mode_switch = 2131690595;

		public final static int menu_app_navi_set = 2131690596;

		public final static int menu_app_navi_voice_mode_subtitle = 2131690597;

		public final static int menu_app_navi_voice_mode_title = 2131690598;

		public final static int merge_fail = 2131690599;

		public final static int merge_fail_alert = 2131690600;

		public final static int merge_prepare_alert = 2131690601;

		public final static int merge_suspend_alert = 2131690602;

		public final static int ml_string_all = 2131690615;

		public final static int module_name = 2131690689;

		public final static int more_text = 2131690718;

		public final static int nask_light_navi_default_guide = 2131690778;

		public final static int nask_light_navi_yaw_tip = 2131690779;

		public final static int nav_auto_sacle_info = 2131690780;

		public final static int nav_can_not_use = 2131690781;

		public final static int nav_collada_show_info = 2131690782;

		public final static int nav_collada_show_info_detail = 2131690783;

		public final static int nav_engine_is_initializing = 2131690784;

		public final static int nav_engine_is_not_initialized = 2131690785;

		public final static int nav_fellow_show_info = 2131690786;

		public final static int nav_guide_bar_text = 2131690787;

		public final static int nav_international_not_support_navi = 2131690788;

		public final static int nav_international_not_support_service = 2131690789;

		public final static int nav_international_start_navi = 2131690790;

		public final static int nav_no_read_phone_state_auth = 2131690791;

		public final static int nav_no_sdcard = 2131690792;

		public final static int nav_open_api_error_toast = 2131690796;

		public final static int nav_person_car_icon_title = 2131690797;

		public final static int nav_setting_bluetooth_channel_play_tips = 2131690800;

		public final static int nav_setting_bluetooth_channel_title = 2131690801;

		public final static int nav_setting_bluetooth_choice_title = 2131690802;

		public final static int nav_setting_bluetooth_phone_play_tips = 2131690803;

		public final static int nav_setting_bluetooth_phone_title = 2131690804;

		public final static int nav_setting_bluetooth_speaker_play_tips = 2131690805;

		public final static int nav_setting_bluetooth_speaker_title = 2131690806;

		public final static int nav_setting_val_lower = 2131690807;

		public final static int nav_setting_val_stop = 2131690808;

		public final static int nav_setting_voice_title = 2131690809;

		public final static int nav_settings_auto_udpate_subtitle = 2131690810;

		public final static int nav_settings_auto_update_title = 2131690811;

		public final static int nav_settings_hw_simple_board = 2131690813;

		public final static int nav_settings_keep_screen_awake_title = 2131690814;

		public final static int nav_settings_park_info = 2131690815;

		public final static int nav_settings_real_enlargement_subtitle = 2131690816;

		public final static int nav_settings_real_enlargement_title = 2131690817;

		public final static int nav_settings_rp_net_mode_offline_subtitle = 2131690818;

		public final static int nav_settings_rp_net_mode_online_subtitle = 2131690819;

		public final static int nav_settings_rp_net_mode_title = 2131690820;

		public final static int nav_settings_speech_interaction = 2131690821;

		public final static int nav_settings_voice_mode_quiet = 2131690822;

		public final static int nav_settings_voice_mode_safe = 2131690823;

		public final static int nav_settings_voice_mode_simple = 2131690824;

		public final static int nav_settings_voice_mode_title = 2131690825;

		public final static int nav_start_navi = 2131690826;

		public final static int nav_string_charge_less = 2131690827;

		public final static int nav_ugc_info = 2131690828;

		public final static int nav_ugc_title = 2131690829;

		public final static int nav_voice_add_vianode_poitag_response = 2131690830;

		public final static int nav_voice_calc_fail = 2131690831;

		public final static int nav_voice_can_not_go_navi = 2131690834;

		public final static int nav_voice_change_prefer_multi = 2131690835;

		public final static int nav_voice_change_prefer_multi_new = 2131690836;

		public final static int nav_voice_change_prefer_single = 2131690837;

		public final static int nav_voice_change_prefer_single_new = 2131690838;

		public final static int nav_voice_delete_all_via_fail = 2131690840;

		public final static int nav_voice_delete_all_via_no_via = 2131690841;

		public final static int nav_voice_delete_all_via_success = 2131690842;

		public final static int nav_voice_enter_car_result_multi_route = 2131690843;

		public final static int nav_voice_enter_car_result_multi_route_new = 2131690844;

		public final static int nav_voice_enter_car_result_single_route = 2131690845;

		public final static int nav_voice_enter_car_result_single_route_new = 2131690846;

		public final static int nav_voice_error_tips = 2131690847;

		public final static int nav_voice_eta_query_multi_poi = 2131690848;

		public final static int nav_voice_eta_query_search_error = 2131690849;

		public final static int nav_voice_has_via_cnt = 2131690851;

		public final static int nav_voice_off_line_prefer_change = 2131690852;

		public final static int nav_voice_personality_route_not_found = 2131690854;

		public final static int nav_voice_scene_direcotr_refresh_route = 2131690855;

		public final static int nav_voice_scene_director_add_via = 2131690856;

		public final static int nav_voice_scene_director_change_prefer = 2131690857;

		public final static int nav_voice_scene_director_daynight = 2131690858;

		public final static int nav_voice_scene_director_switch_route = 2131690859;

		public final static int nav_voice_scene_director_ugc_upload = 2131690860;

		public final static int nav_voice_scene_director_voicemode = 2131690861;

		public final static int nav_voice_select_index = 2131690862;

		public final static int network_not_use = 2131690995;

		public final static int network_unconnected = 2131690997;

		public final static int no_name_road = 2131691012;

		public final static int no_network_txt = 2131691013;

		public final static int no_select_ugc_point = 2131691017;

		public final static int not_wifi_network = 2131691024;

		public final static int nsdk_bluetooth_panel_default_recommend = 2131691025;

		public final static int nsdk_bluetooth_panel_default_sub_title = 2131691026;

		public final static int nsdk_bluetooth_panel_default_title = 2131691027;

		public final static int nsdk_bluetooth_panel_notification_fail_text = 2131691028;

		public final static int nsdk_bluetooth_panel_notification_success_text = 2131691029;

		public final static int nsdk_bluetooth_panel_phone_sub_title = 2131691030;

		public final static int nsdk_bluetooth_panel_phone_title = 2131691031;

		public final static int nsdk_bluetooth_panel_setting_title = 2131691032;

		public final static int nsdk_bluetooth_panel_speaker_sub_title = 2131691033;

		public final static int nsdk_bluetooth_panel_speaker_title = 2131691034;

		public final static int nsdk_bluetooth_panel_switch_when_calling = 2131691035;

		public final static int nsdk_bluetooth_setting_title = 2131691036;

		public final static int nsdk_day_night_guide_auto_main_title = 2131691037;

		public final static int nsdk_day_night_guide_auto_sub_title = 2131691038;

		public final static int nsdk_day_night_guide_day_mian_title = 2131691039;

		public final static int nsdk_day_night_guide_day_sub_title = 2131691040;

		public final static int nsdk_day_night_guide_title = 2131691041;

		public final static int nsdk_diy_speak_items_common_guide = 2131691042;

		public final static int nsdk_diy_speak_items_detail = 2131691043;

		public final static int nsdk_diy_speak_items_detail_tips = 2131691044;

		public final static int nsdk_diy_speak_items_novice_guide = 2131691045;

		public final static int nsdk_diy_speak_items_simple = 2131691046;

		public final static int nsdk_diy_speak_items_simple_tips = 2131691047;

		public final static int nsdk_diy_speak_items_standard = 2131691048;

		public final static int nsdk_diy_speak_items_standard_tips = 2131691049;

		public final static int nsdk_diy_speak_items_user_define = 2131691050;

		public final static int nsdk_diy_speak_items_user_define_tips = 2131691051;

		public final static int nsdk_diy_speak_items_veteran_guide = 2131691052;

		public final static int nsdk_diy_speak_page_title = 2131691053;

		public final static int nsdk_future_trip_add_to_assistant = 2131691054;

		public final static int nsdk_future_trip_add_to_assistant_success = 2131691055;

		public final static int nsdk_future_trip_route_result_bottom_entrance = 2131691056;

		public final static int nsdk_future_trip_route_result_eta_panel_entrance = 2131691057;

		public final static int nsdk_future_trip_time_picker_title = 2131691058;

		public final static int nsdk_ipo_navi_remaining = 2131691059;

		public final static int nsdk_ipo_navi_route_prefer = 2131691060;

		public final static int nsdk_ipo_navi_title = 2131691061;

		public final static int nsdk_ipo_navi_to_nav = 2131691062;

		public final static int nsdk_light_navi_avoid_has_route_toast = 2131691063;

		public final static int nsdk_light_navi_avoid_jam_tip_format = 2131691064;

		public final static int nsdk_light_navi_avoid_jam_tip_has_route = 2131691065;

		public final static int nsdk_light_navi_avoid_ugc_tip_has_route = 2131691066;

		public final static int nsdk_light_navi_cal_fail_carry_on = 2131691067;

		public final static int nsdk_light_navi_clear = 2131691068;

		public final static int nsdk_light_navi_cur_route = 2131691069;

		public final static int nsdk_light_navi_exit = 2131691070;

		public final static int nsdk_light_navi_first_use_power_tip = 2131691071;

		public final static int nsdk_light_navi_goto_navi_by_voice_fail = 2131691072;

		public final static int nsdk_light_navi_label_prefix = 2131691073;

		public final static int nsdk_light_navi_limit_disable = 2131691074;

		public final static int nsdk_light_navi_limit_enable = 2131691075;

		public final static int nsdk_light_navi_nearby_search_fail = 2131691076;

		public final static int nsdk_light_navi_nearby_search_ing = 2131691077;

		public final static int nsdk_light_navi_nearby_search_no_result = 2131691078;

		public final static int nsdk_light_navi_nearby_search_no_result_around = 2131691079;

		public final static int nsdk_light_navi_nearby_search_no_result_rec = 2131691080;

		public final static int nsdk_light_navi_nearby_search_no_result_voice = 2131691081;

		public final static int nsdk_light_navi_over_speed_tip = 2131691082;

		public final static int nsdk_light_navi_rc_disable = 2131691083;

		public final static int nsdk_light_navi_rc_enable = 2131691084;

		public final static int nsdk_light_navi_save_power_disable = 2131691085;

		public final static int nsdk_light_navi_save_power_enable = 2131691086;

		public final static int nsdk_light_navi_sound_disable = 2131691087;

		public final static int nsdk_light_navi_sound_enable = 2131691088;

		public final static int nsdk_light_navi_sound_guide_pop = 2131691089;

		public final static int nsdk_light_navi_title = 2131691090;

		public final static int nsdk_light_navi_tool_box_item_title_cond = 2131691091;

		public final static int nsdk_light_navi_tool_box_item_title_plate = 2131691092;

		public final static int nsdk_light_navi_tool_box_item_title_power = 2131691093;

		public final static int nsdk_light_navi_tool_box_item_title_report = 2131691094;

		public final static int nsdk_light_navi_tool_box_item_title_search = 2131691095;

		public final static int nsdk_light_navi_tool_box_item_title_share = 2131691096;

		public final static int nsdk_light_navi_tool_box_item_title_sound = 2131691097;

		public final static int nsdk_light_navi_voice_change_route_fail = 2131691098;

		public final static int nsdk_light_navi_will_quit = 2131691099;

		public final static int nsdk_light_navi_yaw_fail = 2131691100;

		public final static int nsdk_limit_voice_close_tip = 2131691101;

		public final static int nsdk_limit_voice_close_tip_no = 2131691102;

		public final static int nsdk_limit_voice_close_tip_yes = 2131691103;

		public final static int nsdk_limit_voice_not_set = 2131691104;

		public final static int nsdk_limit_voice_open_tip = 2131691105;

		public final static int nsdk_location_share_usage_rule = 2131691106;

		public final static int nsdk_network_not_available = 2131691107;

		public final static int nsdk_open_vdr_location_tips = 2131691109;

		public final static int nsdk_route_result_add_notice = 2131691110;

		public final static int nsdk_route_result_add_to_assistant = 2131691111;
	}

}
