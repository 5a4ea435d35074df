package com.baidu.baidunavis;

public final class R {

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f070002;

        public static final int compat_button_inset_horizontal_material = 0x7f070052;

        public static final int compat_button_inset_vertical_material = 0x7f070053;

        public static final int compat_button_padding_horizontal_material = 0x7f070054;

        public static final int compat_button_padding_vertical_material = 0x7f070055;

        public static final int compat_control_corner_material = 0x7f070056;

        public static final int fastscroll_default_thickness = 0x7f0700d0;

        public static final int fastscroll_margin = 0x7f0700d1;

        public static final int fastscroll_minimum_range = 0x7f0700d2;

        public static final int index_bar_padding = 0x7f07010b;

        public static final int index_bar_text_circle_radius = 0x7f07010c;

        public static final int index_bar_text_padding = 0x7f07010d;

        public static final int index_bar_text_size = 0x7f07010e;

        public static final int index_bar_top_padding = 0x7f07010f;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070113;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070114;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070115;

        public static final int navi_dimens_0dp = 0x7f070142;

        public static final int navi_dimens_1000dp = 0x7f070143;

        public static final int navi_dimens_1001dp = 0x7f070144;

        public static final int navi_dimens_1002dp = 0x7f070145;

        public static final int navi_dimens_1003dp = 0x7f070146;

        public static final int navi_dimens_1004dp = 0x7f070147;

        public static final int navi_dimens_1005dp = 0x7f070148;

        public static final int navi_dimens_1006dp = 0x7f070149;

        public static final int navi_dimens_1007dp = 0x7f07014a;

        public static final int navi_dimens_1008dp = 0x7f07014b;

        public static final int navi_dimens_1009dp = 0x7f07014c;

        public static final int navi_dimens_100dp = 0x7f07014d;

        public static final int navi_dimens_1010dp = 0x7f07014e;

        public static final int navi_dimens_1011dp = 0x7f07014f;

        public static final int navi_dimens_1012dp = 0x7f070150;

        public static final int navi_dimens_1013dp = 0x7f070151;

        public static final int navi_dimens_1014dp = 0x7f070152;

        public static final int navi_dimens_1015dp = 0x7f070153;

        public static final int navi_dimens_1016dp = 0x7f070154;

        public static final int navi_dimens_1017dp = 0x7f070155;

        public static final int navi_dimens_1018dp = 0x7f070156;

        public static final int navi_dimens_1019dp = 0x7f070157;

        public static final int navi_dimens_101dp = 0x7f070158;

        public static final int navi_dimens_1020dp = 0x7f070159;

        public static final int navi_dimens_1021dp = 0x7f07015a;

        public static final int navi_dimens_1022dp = 0x7f07015b;

        public static final int navi_dimens_1023dp = 0x7f07015c;

        public static final int navi_dimens_1024dp = 0x7f07015d;

        public static final int navi_dimens_102dp = 0x7f07015e;

        public static final int navi_dimens_103dp = 0x7f07015f;

        public static final int navi_dimens_104dp = 0x7f070160;

        public static final int navi_dimens_105dp = 0x7f070161;

        public static final int navi_dimens_106dp = 0x7f070162;

        public static final int navi_dimens_107dp = 0x7f070163;

        public static final int navi_dimens_108dp = 0x7f070164;

        public static final int navi_dimens_109dp = 0x7f070165;

        public static final int navi_dimens_10dp = 0x7f070166;

        public static final int navi_dimens_110dp = 0x7f070167;

        public static final int navi_dimens_111dp = 0x7f070168;

        public static final int navi_dimens_112dp = 0x7f070169;

        public static final int navi_dimens_113dp = 0x7f07016a;

        public static final int navi_dimens_114dp = 0x7f07016b;

        public static final int navi_dimens_115dp = 0x7f07016c;

        public static final int navi_dimens_116dp = 0x7f07016d;

        public static final int navi_dimens_117dp = 0x7f07016e;

        public static final int navi_dimens_118dp = 0x7f07016f;

        public static final int navi_dimens_119dp = 0x7f070170;

        public static final int navi_dimens_11dp = 0x7f070171;

        public static final int navi_dimens_120dp = 0x7f070172;

        public static final int navi_dimens_121dp = 0x7f070173;

        public static final int navi_dimens_122dp = 0x7f070174;

        public static final int navi_dimens_123dp = 0x7f070175;

        public static final int navi_dimens_124dp = 0x7f070176;

        public static final int navi_dimens_125dp = 0x7f070177;

        public static final int navi_dimens_126dp = 0x7f070178;

        public static final int navi_dimens_127dp = 0x7f070179;

        public static final int navi_dimens_128dp = 0x7f07017a;

        public static final int navi_dimens_129dp = 0x7f07017b;

        public static final int navi_dimens_12dp = 0x7f07017c;

        public static final int navi_dimens_130dp = 0x7f07017d;

        public static final int navi_dimens_131dp = 0x7f07017e;

        public static final int navi_dimens_132dp = 0x7f07017f;

        public static final int navi_dimens_133dp = 0x7f070180;

        public static final int navi_dimens_134dp = 0x7f070181;

        public static final int navi_dimens_135dp = 0x7f070182;

        public static final int navi_dimens_136dp = 0x7f070183;

        public static final int navi_dimens_137dp = 0x7f070184;

        public static final int navi_dimens_138dp = 0x7f070185;

        public static final int navi_dimens_139dp = 0x7f070186;

        public static final int navi_dimens_13dp = 0x7f070187;

        public static final int navi_dimens_140dp = 0x7f070188;

        public static final int navi_dimens_141dp = 0x7f070189;

        public static final int navi_dimens_142dp = 0x7f07018a;

        public static final int navi_dimens_143dp = 0x7f07018b;

        public static final int navi_dimens_144dp = 0x7f07018c;

        public static final int navi_dimens_145dp = 0x7f07018d;

        public static final int navi_dimens_146dp = 0x7f07018e;

        public static final int navi_dimens_147dp = 0x7f07018f;

        public static final int navi_dimens_148dp = 0x7f070190;

        public static final int navi_dimens_149dp = 0x7f070191;

        public static final int navi_dimens_14dp = 0x7f070192;

        public static final int navi_dimens_150dp = 0x7f070193;

        public static final int navi_dimens_151dp = 0x7f070194;

        public static final int navi_dimens_152dp = 0x7f070195;

        public static final int navi_dimens_153dp = 0x7f070196;

        public static final int navi_dimens_154dp = 0x7f070197;

        public static final int navi_dimens_155dp = 0x7f070198;

        public static final int navi_dimens_156dp = 0x7f070199;

        public static final int navi_dimens_157dp = 0x7f07019a;

        public static final int navi_dimens_158dp = 0x7f07019b;

        public static final int navi_dimens_159dp = 0x7f07019c;

        public static final int navi_dimens_15dp = 0x7f07019d;

    }

    public static final class drawable {

        public static final int nsdk_ugc_report_btn_icon_jishui = 0x7f080ec7;

        public static final int nsdk_ugc_report_btn_icon_jishui_night = 0x7f080ec8;

        public static final int nsdk_ugc_report_btn_icon_jixue = 0x7f080ec9;

        public static final int nsdk_ugc_report_btn_icon_jixue_night = 0x7f080eca;

        public static final int nsdk_ugc_report_btn_icon_shigong = 0x7f080ecb;

        public static final int nsdk_ugc_report_btn_icon_shigong_night = 0x7f080ecc;

        public static final int nsdk_ugc_report_btn_icon_shigu = 0x7f080ecd;

        public static final int nsdk_ugc_report_btn_icon_shigu_night = 0x7f080ece;

        public static final int nsdk_ugc_report_btn_icon_weixian = 0x7f080ecf;

        public static final int nsdk_ugc_report_btn_icon_weixian_night = 0x7f080ed0;

        public static final int nsdk_ugc_report_btn_icon_wu = 0x7f080ed1;

        public static final int nsdk_ugc_report_btn_icon_wu_night = 0x7f080ed2;

        public static final int nsdk_ugc_report_btn_icon_yongdu = 0x7f080ed3;

        public static final int nsdk_ugc_report_btn_icon_yongdu_night = 0x7f080ed4;

        public static final int nsdk_ugc_report_camera_icon = 0x7f080ed5;

        public static final int nsdk_ugc_report_cancel_btn_grey_nomal = 0x7f080ed6;

        public static final int nsdk_ugc_report_cancel_btn_grey_pressdown = 0x7f080ed7;

        public static final int nsdk_ugc_report_cancel_btn_nomal = 0x7f080ed8;

        public static final int nsdk_ugc_report_cancel_btn_pressdown = 0x7f080ed9;

        public static final int nsdk_ugc_report_delete_icon = 0x7f080eda;

        public static final int nsdk_ugc_report_goto_icon = 0x7f080edb;

        public static final int nsdk_ugc_report_map_point_icon = 0x7f080edc;

        public static final int nsdk_ugc_report_navi_ic_pressdown = 0x7f080edd;

        public static final int nsdk_ugc_report_navi_ic_shangbao = 0x7f080ede;

        public static final int nsdk_ugc_report_navi_item_mengceng = 0x7f080edf;

        public static final int nsdk_ugc_report_navi_mayi_chedaoxinxi = 0x7f080ee0;

        public static final int nsdk_ugc_report_navi_mayi_ic_baocuo = 0x7f080ee1;

        public static final int nsdk_ugc_report_navi_mayi_ic_baocuo_selector = 0x7f080ee2;

        public static final int nsdk_ugc_report_navi_mayi_ic_forbidden = 0x7f080ee3;

        public static final int nsdk_ugc_report_navi_mayi_ic_lukou = 0x7f080ee4;

        public static final int nsdk_ugc_report_navi_mayi_ic_no_road = 0x7f080ee5;

        public static final int nsdk_ugc_report_navi_mayi_ic_other = 0x7f080ee6;

        public static final int nsdk_ugc_report_navi_mayi_podu = 0x7f080ee7;

        public static final int nsdk_ugc_report_navi_mayi_speed_limit = 0x7f080ee8;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_daoxiang = 0x7f080ee9;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_jinxing = 0x7f080eea;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_lukou = 0x7f080eeb;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_no_road = 0x7f080eec;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_others = 0x7f080eed;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_podu = 0x7f080eee;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_xiansu = 0x7f080eef;

        public static final int nsdk_ugc_report_photo_delete_icon = 0x7f080ef0;

        public static final int nsdk_ugc_report_sounds_delete_icon = 0x7f080ef1;

        public static final int nsdk_ugc_report_update_btn_blue_nomal = 0x7f080ef2;

        public static final int nsdk_ugc_report_update_btn_blue_pressdown = 0x7f080ef3;

        public static final int nsdk_ugc_report_update_btn_light_blue_nomal = 0x7f080ef4;

        public static final int nsdk_ugc_report_update_btn_light_blue_pressdown = 0x7f080ef5;

        public static final int nsdk_ugc_report_update_btn_nomal = 0x7f080ef6;

        public static final int nsdk_ugc_report_update_btn_pressdown = 0x7f080ef7;

        public static final int nsdk_ugc_report_update_btn_unclickable_nomal = 0x7f080ef8;

        public static final int nsdk_ugc_report_update_btn_unclickable_pressdown = 0x7f080ef9;

        public static final int nsdk_ugc_report_voice_icon = 0x7f080efa;

        public static final int nsdk_ugc_road_build_selector = 0x7f080efb;

        public static final int nsdk_ugc_road_closed_selector = 0x7f080efc;

        public static final int nsdk_ugc_sub_info_fill_photo_icon = 0x7f080efd;

        public static final int nsdk_ugc_sub_info_fill_sounds_deleted_icon = 0x7f080efe;

        public static final int nsdk_ugc_sub_info_fill_sounds_icon = 0x7f080eff;

        public static final int nsdk_ugc_sub_title_position_select_icon = 0x7f080f00;

        public static final int nsdk_ugc_trafic_accident_selector = 0x7f080f01;

        public static final int nsdk_ugc_trafic_jam_selector = 0x7f080f02;

        public static final int nsdk_ugc_upload = 0x7f080f03;

        public static final int nsdk_ugc_upload_bg = 0x7f080f04;

        public static final int nsdk_ugc_upload_main_view_bg = 0x7f080f05;

        public static final int nsdk_ugc_useful_normal = 0x7f080f06;

        public static final int nsdk_ugc_useful_selected = 0x7f080f07;

        public static final int nsdk_ugc_useless_normal = 0x7f080f08;

        public static final int nsdk_ugc_useless_selected = 0x7f080f09;

        public static final int nsdk_vdr_location_signal_01 = 0x7f080f0a;

        public static final int nsdk_vdr_location_signal_02 = 0x7f080f0b;

        public static final int nsdk_vdr_location_signal_03 = 0x7f080f0c;

        public static final int nsdk_vdr_location_signal_animation = 0x7f080f0d;

        public static final int nsdk_voice_awake_icon_00000 = 0x7f080f0e;

        public static final int nsdk_voice_awake_icon_00001 = 0x7f080f0f;

        public static final int nsdk_voice_awake_icon_00002 = 0x7f080f10;

        public static final int nsdk_voice_awake_icon_00003 = 0x7f080f11;

        public static final int nsdk_voice_awake_icon_00004 = 0x7f080f12;

        public static final int nsdk_voice_awake_icon_00005 = 0x7f080f13;

        public static final int nsdk_voice_awake_icon_00006 = 0x7f080f14;

        public static final int nsdk_voice_awake_icon_00007 = 0x7f080f15;

        public static final int nsdk_voice_awake_icon_00008 = 0x7f080f16;

        public static final int nsdk_voice_awake_icon_00009 = 0x7f080f17;

        public static final int nsdk_voice_awake_icon_00010 = 0x7f080f18;

        public static final int nsdk_voice_awake_icon_00011 = 0x7f080f19;

        public static final int nsdk_voice_awake_icon_00012 = 0x7f080f1a;

        public static final int nsdk_voice_awake_icon_00013 = 0x7f080f1b;

        public static final int nsdk_voice_awake_icon_00014 = 0x7f080f1c;

        public static final int nsdk_voice_awake_icon_00015 = 0x7f080f1d;

        public static final int nsdk_voice_awake_icon_00016 = 0x7f080f1e;

        public static final int nsdk_voice_banner_default_pic = 0x7f080f1f;

        public static final int nsdk_voice_common_head_view = 0x7f080f20;

        public static final int nsdk_voice_detail_car = 0x7f080f21;

        public static final int nsdk_voice_detail_earth = 0x7f080f22;

        public static final int nsdk_voice_detail_edit_disable = 0x7f080f23;

        public static final int nsdk_voice_detail_edit_enable = 0x7f080f24;

        public static final int nsdk_voice_detail_pause = 0x7f080f25;

        public static final int nsdk_voice_detail_play = 0x7f080f26;

        public static final int nsdk_voice_download_audition_btn_bg = 0x7f080f27;

        public static final int nsdk_voice_download_pause = 0x7f080f28;

        public static final int nsdk_voice_download_progressbar = 0x7f080f29;

        public static final int nsdk_voice_download_resume = 0x7f080f2a;

        public static final int nsdk_voice_download_start = 0x7f080f2b;

        public static final int nsdk_voice_forbid_awake_icon_00000 = 0x7f080f2c;

        public static final int nsdk_voice_forbid_awake_icon_00001 = 0x7f080f2d;

        public static final int nsdk_voice_forbid_awake_icon_00002 = 0x7f080f2e;

        public static final int nsdk_voice_forbid_awake_icon_00003 = 0x7f080f2f;

        public static final int nsdk_voice_forbid_awake_icon_00004 = 0x7f080f30;

        public static final int nsdk_voice_forbid_awake_icon_00005 = 0x7f080f31;

        public static final int nsdk_voice_forbid_awake_icon_00006 = 0x7f080f32;

        public static final int nsdk_voice_forbid_awake_icon_00007 = 0x7f080f33;

        public static final int nsdk_voice_forbid_awake_icon_00008 = 0x7f080f34;

        public static final int nsdk_voice_forbid_awake_icon_00009 = 0x7f080f35;

        public static final int nsdk_voice_forbid_awake_icon_00010 = 0x7f080f36;

        public static final int nsdk_voice_forbid_awake_icon_00011 = 0x7f080f37;

        public static final int nsdk_voice_forbid_awake_icon_00012 = 0x7f080f38;

        public static final int nsdk_voice_forbid_awake_icon_00013 = 0x7f080f39;

        public static final int nsdk_voice_forbid_awake_icon_00014 = 0x7f080f3a;

        public static final int nsdk_voice_forbid_awake_icon_00015 = 0x7f080f3b;

        public static final int nsdk_voice_forbid_awake_icon_00016 = 0x7f080f3c;

        public static final int nsdk_voice_forbid_awake_icon_00017 = 0x7f080f3d;

        public static final int nsdk_voice_forbid_awake_icon_00018 = 0x7f080f3e;

        public static final int nsdk_voice_forbid_awake_icon_00019 = 0x7f080f3f;

        public static final int nsdk_voice_forbid_awake_icon_00020 = 0x7f080f40;

        public static final int nsdk_voice_forbid_awake_icon_00021 = 0x7f080f41;

        public static final int nsdk_voice_forbid_awake_icon_00022 = 0x7f080f42;

        public static final int nsdk_voice_forbid_awake_icon_00023 = 0x7f080f43;

        public static final int nsdk_voice_forbid_awake_icon_00024 = 0x7f080f44;

        public static final int nsdk_voice_forbid_awake_icon_00025 = 0x7f080f45;

        public static final int nsdk_voice_forbid_awake_icon_00026 = 0x7f080f46;

        public static final int nsdk_voice_head_bg = 0x7f080f47;

        public static final int nsdk_voice_head_bg_night = 0x7f080f48;

        public static final int nsdk_voice_icon_default_pic = 0x7f080f49;

        public static final int nsdk_voice_item_download_recommend_bg = 0x7f080f4a;

        public static final int nsdk_voice_item_recommend_recommend_bg = 0x7f080f4b;

        public static final int nsdk_voice_main_list_bg_selector = 0x7f080f4c;

        public static final int nsdk_voice_navi_share_icon = 0x7f080f4d;

        public static final int nsdk_voice_normal_head_view = 0x7f080f4e;

        public static final int nsdk_voice_radiobutton_download_check = 0x7f080f4f;

        public static final int nsdk_voice_radiobutton_download_selector = 0x7f080f50;

        public static final int nsdk_voice_radiobutton_download_uncheck = 0x7f080f51;

        public static final int nsdk_voice_radiobutton_sqaure_check = 0x7f080f52;

        public static final int nsdk_voice_radiobutton_sqaure_uncheck = 0x7f080f53;

        public static final int nsdk_voice_radiobutton_square_selector = 0x7f080f54;

        public static final int nsdk_voice_radiogroup_bg = 0x7f080f55;

        public static final int nsdk_voice_recommend_audution_btn_bg = 0x7f080f56;

        public static final int nsdk_voice_recommend_default_pic = 0x7f080f57;

        public static final int nsdk_voice_recommend_image_shade = 0x7f080f58;

        public static final int nsdk_voice_recommend_tiparea_bg = 0x7f080f59;

        public static final int nsdk_voice_square_loading_fail = 0x7f080f5a;

        public static final int nsdk_voice_use_btn_bg = 0x7f080f5b;

        public static final int nsdk_voice_use_btn_bg_click = 0x7f080f5c;

        public static final int nsdk_voice_use_btn_bg_selector = 0x7f080f5d;

        public static final int nsdk_voice_webview_progressbar = 0x7f080f5e;

        public static final int nsdk_volume_adjust_dialog_bluetooth = 0x7f080f5f;

        public static final int nsdk_volume_adjust_dialog_tips = 0x7f080f60;

        public static final int nsdk_volume_adjust_dialog_tips_night = 0x7f080f61;

        public static final int nsdk_volume_adjust_dialog_usb = 0x7f080f62;

        public static final int nsdk_xd_btn_tips_bubble = 0x7f080f63;

        public static final int nsdk_xd_btn_tips_bubble_night = 0x7f080f64;

        public static final int nsdk_xd_voice_entry_awake_animation = 0x7f080f65;

        public static final int nsdk_xd_voice_entry_forbid_awake_animation = 0x7f080f66;

        public static final int nsdk_yellow_banner_acci = 0x7f080f67;

        public static final int nsdk_yellow_banner_bendihuayiguibi = 0x7f080f68;

        public static final int nsdk_yellow_banner_buzougaosu = 0x7f080f69;

        public static final int nsdk_yellow_banner_buzougaosu_yellow = 0x7f080f6a;

        public static final int nsdk_yellow_banner_daolufengbi_wu = 0x7f080f6b;

        public static final int nsdk_yellow_banner_daolushigong = 0x7f080f6c;

        public static final int nsdk_yellow_banner_daoluxianqing = 0x7f080f6d;

        public static final int nsdk_yellow_banner_dljb = 0x7f080f6e;

        public static final int nsdk_yellow_banner_dljs = 0x7f080f6f;

        public static final int nsdk_yellow_banner_dlqw = 0x7f080f70;

        public static final int nsdk_yellow_banner_dlsg = 0x7f080f71;

        public static final int nsdk_yellow_banner_dlxq = 0x7f080f72;

        public static final int nsdk_yellow_banner_du = 0x7f080f73;

        public static final int nsdk_yellow_banner_elietianqi = 0x7f080f74;

        public static final int nsdk_yellow_banner_eltq = 0x7f080f75;

        public static final int nsdk_yellow_banner_fenglu = 0x7f080f76;

        public static final int nsdk_yellow_banner_fl = 0x7f080f77;

        public static final int nsdk_yellow_banner_fwq = 0x7f080f78;

        public static final int nsdk_yellow_banner_gaosuyouxian = 0x7f080f79;

        public static final int nsdk_yellow_banner_gaosuyouxian_yellow = 0x7f080f7a;

        public static final int nsdk_yellow_banner_green = 0x7f080f7b;

        public static final int nsdk_yellow_banner_guanfangshijian = 0x7f080f7c;

        public static final int nsdk_yellow_banner_jiaotongguanzhi = 0x7f080f7d;

        public static final int nsdk_yellow_banner_jiebing = 0x7f080f7e;

        public static final int nsdk_yellow_banner_jishui = 0x7f080f7f;

        public static final int nsdk_yellow_banner_jj = 0x7f080f80;

        public static final int nsdk_yellow_banner_jsd = 0x7f080f81;

        public static final int nsdk_yellow_banner_jtgz = 0x7f080f82;

        public static final int nsdk_yellow_banner_jtyd = 0x7f080f83;

        public static final int nsdk_yellow_banner_lundutishi = 0x7f080f84;

        public static final int nsdk_yellow_banner_luxianshoucang = 0x7f080f85;

        public static final int nsdk_yellow_banner_lxld = 0x7f080f86;

        public static final int nsdk_yellow_banner_moren_icon = 0x7f080f87;

        public static final int nsdk_yellow_banner_red_flag = 0x7f080f88;

        public static final int nsdk_yellow_banner_sg = 0x7f080f89;

        public static final int nsdk_yellow_banner_shigong = 0x7f080f8a;

        public static final int nsdk_yellow_banner_shijian = 0x7f080f8b;

        public static final int nsdk_yellow_banner_shijian_white = 0x7f080f8c;

        public static final int nsdk_yellow_banner_tingchechang = 0x7f080f8d;

        public static final int nsdk_yellow_banner_weilaichuxing = 0x7f080f8e;

        public static final int nsdk_yellow_banner_xian = 0x7f080f8f;

        public static final int nsdk_yellow_banner_xianqing = 0x7f080f90;

        public static final int nsdk_yellow_banner_xiaolaba = 0x7f080f91;

        public static final int nsdk_yellow_banner_ydgy = 0x7f080f92;

        public static final int nsdk_yellow_banner_yongdu = 0x7f080f93;

        public static final int route_loading_15 = 0x7f081024;

        public static final int transparent = 0x7f0810e7;

    }
}
