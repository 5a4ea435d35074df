package com.baidu.baidumaps;

public final class R {

    public static final class color {

        public static final int nsdk_route_detial_text_main_focuse = 0x7f0603bc;

        public static final int nsdk_route_detial_text_main_unfocus = 0x7f0603bd;

        public static final int nsdk_route_detial_text_main_unfocus_night = 0x7f0603be;

        public static final int nsdk_route_detial_text_sub_unfocus = 0x7f0603bf;

        public static final int nsdk_route_detial_text_sub_unfocus_night = 0x7f0603c0;

        public static final int nsdk_route_nearby_add_color = 0x7f0603c1;

        public static final int nsdk_route_nearby_del_color = 0x7f0603c2;

        public static final int nsdk_route_plan_preference_background = 0x7f0603c3;

        public static final int nsdk_route_plan_preference_carmode = 0x7f0603c4;

        public static final int nsdk_route_plan_preference_disable_text = 0x7f0603c5;

        public static final int nsdk_route_plan_preference_foreground = 0x7f0603c6;

        public static final int nsdk_route_plan_preference_text = 0x7f0603c7;

        public static final int nsdk_route_result_button_text_color = 0x7f0603c8;

        public static final int nsdk_route_result_card_parent_bg = 0x7f0603c9;

        public static final int nsdk_route_result_detail_item_pressed = 0x7f0603ca;

        public static final int nsdk_route_result_radar_btn_text_selector = 0x7f0603cb;

        public static final int nsdk_route_result_split_line_color = 0x7f0603cc;

        public static final int nsdk_route_result_tab_desc_selector = 0x7f0603cd;

        public static final int nsdk_route_result_tab_time_selector = 0x7f0603ce;

        public static final int nsdk_route_result_to_nav_btn_text_selector = 0x7f0603cf;

        public static final int nsdk_route_result_toolbox_item_normal = 0x7f0603d0;

        public static final int nsdk_route_result_toolbox_item_pressed = 0x7f0603d1;

        public static final int nsdk_route_sort_disable = 0x7f0603d2;

        public static final int nsdk_route_sort_item_background = 0x7f0603d3;

        public static final int nsdk_route_sort_item_text = 0x7f0603d4;

        public static final int nsdk_route_sort_item_text_night = 0x7f0603d5;

        public static final int nsdk_route_sort_setting_default = 0x7f0603d6;

        public static final int nsdk_route_sort_summary_text = 0x7f0603d7;

        public static final int nsdk_route_sort_title = 0x7f0603d8;

        public static final int nsdk_route_sort_title_night = 0x7f0603d9;

        public static final int nsdk_route_tab_item_selector = 0x7f0603da;

        public static final int nsdk_route_yellow_banner_text_black = 0x7f0603db;

        public static final int nsdk_route_yellow_banner_text_white = 0x7f0603dc;

        public static final int nsdk_rp_bg_list_item_pressed = 0x7f0603dd;

        public static final int nsdk_rp_bg_list_item_pressed_night = 0x7f0603de;

        public static final int nsdk_rp_tc_list_scheme_name = 0x7f0603df;

        public static final int nsdk_rp_tc_list_scheme_name_night = 0x7f0603e0;

        public static final int nsdk_rp_tc_title_scheme_name = 0x7f0603e1;

        public static final int nsdk_rp_tc_title_scheme_name_night = 0x7f0603e2;

        public static final int nsdk_share_route_bg = 0x7f0603e3;

        public static final int nsdk_statusbutton_tc_default = 0x7f0603e8;

        public static final int nsdk_statusbutton_tc_default_night = 0x7f0603e9;

        public static final int nsdk_statusbutton_tc_pressed = 0x7f0603ea;

        public static final int nsdk_statusbutton_tc_pressed_night = 0x7f0603eb;

        public static final int nsdk_string_rg_comment_dialog_content = 0x7f0603ec;

        public static final int nsdk_string_rg_comment_dialog_content_night = 0x7f0603ed;

        public static final int nsdk_string_rg_comment_dialog_title = 0x7f0603ee;

        public static final int nsdk_string_rg_comment_dialog_title_night = 0x7f0603ef;

        public static final int nsdk_string_rg_rpc_text_content = 0x7f0603f0;

        public static final int nsdk_string_rg_rpc_text_overmax_color = 0x7f0603f1;

        public static final int nsdk_swap_holo_bule_bright = 0x7f0603f2;

        public static final int nsdk_swap_holo_green_bright = 0x7f0603f3;

        public static final int nsdk_swap_holo_pure_bright = 0x7f0603f4;

        public static final int nsdk_tab_bar_color_new = 0x7f0603f5;

        public static final int nsdk_text_rg_normal_info = 0x7f0603f6;

        public static final int nsdk_toolbox_main_menu_pressed_ripple_day_bg = 0x7f0603f7;

        public static final int nsdk_toolbox_main_menu_pressed_ripple_night_bg = 0x7f0603f8;

        public static final int nsdk_toolbox_more_setting_text = 0x7f0603f9;

        public static final int nsdk_toolbox_more_setting_text_night = 0x7f0603fa;

        public static final int nsdk_toolbox_more_setting_text_night_pressed = 0x7f0603fb;

        public static final int nsdk_toolbox_more_setting_text_pressed = 0x7f0603fc;

        public static final int nsdk_toolbox_more_setting_txt_selector = 0x7f0603fd;

        public static final int nsdk_toolbox_more_setting_txt_selector_night = 0x7f0603fe;

        public static final int nsdk_ugc_background = 0x7f0603ff;

        public static final int nsdk_ugc_menu_background = 0x7f060400;

        public static final int nsdk_ugc_navi_mayi_btn_text_selector = 0x7f060401;

        public static final int nsdk_ugc_quick_input_line = 0x7f060402;

        public static final int nsdk_ugc_quick_input_tag_unselected = 0x7f060403;

        public static final int nsdk_ugc_report_blue_txt_btn_selector = 0x7f060404;

        public static final int nsdk_ugc_report_subitem_txt = 0x7f060405;

        public static final int nsdk_ugc_report_subitem_txt_pressed = 0x7f060406;

        public static final int nsdk_ugc_report_txt_color_innavi = 0x7f060407;

        public static final int nsdk_ugc_report_txt_color_innavi_night = 0x7f060408;

        public static final int nsdk_ugc_txt_highlight = 0x7f060409;

        public static final int nsdk_ugc_txt_normal = 0x7f06040a;

        public static final int nsdk_ugc_txt_unfocused = 0x7f06040b;

        public static final int nsdk_voice_audition_btn_bg = 0x7f06040c;

        public static final int nsdk_voice_audition_playing_text_color = 0x7f06040d;

        public static final int nsdk_voice_audition_subtitle_normal_text_color = 0x7f06040e;

        public static final int nsdk_voice_audition_title_normal_text_color = 0x7f06040f;

        public static final int nsdk_voice_audition_title_recommend_subtitle_text_color = 0x7f060410;

        public static final int nsdk_voice_audition_title_recommend_title_text_color = 0x7f060411;

        public static final int nsdk_voice_category_bg_color = 0x7f060412;

        public static final int nsdk_voice_category_bg_color_night = 0x7f060413;

        public static final int nsdk_voice_category_text_color = 0x7f060414;

        public static final int nsdk_voice_category_text_color_night = 0x7f060415;

        public static final int nsdk_voice_color_record_title_bar_bg = 0x7f060416;

        public static final int nsdk_voice_color_title_bar_bg = 0x7f060417;

        public static final int nsdk_voice_common_background = 0x7f060418;

        public static final int nsdk_voice_common_background_night = 0x7f060419;

        public static final int nsdk_voice_common_view_bg = 0x7f06041a;

        public static final int nsdk_voice_list_select_color = 0x7f06041b;

        public static final int nsdk_voice_list_select_color_night = 0x7f06041c;

        public static final int nsdk_voice_list_unselect_color = 0x7f06041d;

        public static final int nsdk_voice_list_unselect_color_night = 0x7f06041e;

        public static final int nsdk_voice_local_edit_disable_color = 0x7f06041f;

        public static final int nsdk_voice_local_edit_enable_color = 0x7f060420;

        public static final int nsdk_voice_local_info_bg_color = 0x7f060421;

        public static final int nsdk_voice_local_info_bg_color_night = 0x7f060422;

        public static final int nsdk_voice_local_info_show_bg_color = 0x7f060423;

        public static final int nsdk_voice_local_info_show_bg_color_night = 0x7f060424;

        public static final int nsdk_voice_main_bootom_newrecord_bg = 0x7f060425;

        public static final int nsdk_voice_main_bootom_newrecord_bg_night = 0x7f060426;

        public static final int nsdk_voice_main_bootom_newrecord_bg_pressed = 0x7f060427;

        public static final int nsdk_voice_main_bootom_newrecord_bg_pressed_night = 0x7f060428;

        public static final int nsdk_voice_main_new_record_text_color = 0x7f060429;

        public static final int nsdk_voice_main_new_record_text_color_night = 0x7f06042a;

        public static final int nsdk_voice_main_progress_bar_bg_color = 0x7f06042b;

        public static final int nsdk_voice_main_progress_bar_color = 0x7f06042c;

        public static final int nsdk_voice_main_progress_percent_color = 0x7f06042d;

        public static final int nsdk_voice_main_text_name_color = 0x7f06042e;

        public static final int nsdk_voice_main_text_name_color_night = 0x7f06042f;

        public static final int nsdk_voice_main_text_size_color = 0x7f060430;

        public static final int nsdk_voice_main_text_size_color_night = 0x7f060431;

        public static final int nsdk_voice_main_text_use_color = 0x7f060432;

        public static final int nsdk_voice_main_use_btn_text_color = 0x7f060433;

        public static final int nsdk_voice_main_use_btn_text_color_night = 0x7f060434;

        public static final int nsdk_voice_main_viewradiobutton_text_color = 0x7f060435;

        public static final int nsdk_voice_popup_window_bg = 0x7f060436;

        public static final int nsdk_voice_popup_window_del_text_color = 0x7f060437;

        public static final int nsdk_voice_popup_window_normal_text_color = 0x7f060438;

        public static final int nsdk_voice_popup_window_title_text_color = 0x7f060439;

        public static final int nsdk_voice_radiobutton_bg_checked = 0x7f06043a;

        public static final int nsdk_voice_radiobutton_bg_unchecked = 0x7f06043b;

        public static final int nsdk_voice_radiobutton_text_color_check = 0x7f06043c;

        public static final int nsdk_voice_radiobutton_text_color_unchek = 0x7f06043d;

        public static final int nsdk_voice_record_time_alert_color = 0x7f06043e;

        public static final int nsdk_voice_record_time_color = 0x7f06043f;

        public static final int nsdk_voice_record_voice_Record_detail = 0x7f060440;

        public static final int nsdk_voice_record_voice_Record_detail_night = 0x7f060441;

        public static final int nsdk_voice_record_voice_textview_voice_info = 0x7f060442;

        public static final int nsdk_voice_record_voice_textview_voice_info_night = 0x7f060443;

        public static final int nsdk_voice_record_voice_textview_voice_info_record = 0x7f060444;

        public static final int nsdk_voice_status_btn_normal_bg = 0x7f060445;

        public static final int nsdk_voice_status_btn_normal_stroke_color = 0x7f060446;

        public static final int nsdk_voice_status_btn_normal_text_color = 0x7f060447;

        public static final int nsdk_voice_status_btn_pressed_bg = 0x7f060448;

        public static final int nsdk_voice_status_btn_procrss_color = 0x7f060449;

        public static final int nsdk_voice_status_btn_recommend_normal_bg = 0x7f06044a;

        public static final int nsdk_voice_status_btn_recommend_stroke_color = 0x7f06044b;

        public static final int nsdk_voice_status_btn_recommend_text_color = 0x7f06044c;

        public static final int nsdk_voice_status_btn_used_bg = 0x7f06044d;

        public static final int nsdk_voice_status_btn_used_stroke_color = 0x7f06044e;

        public static final int nsdk_voice_status_btn_used_text_color = 0x7f06044f;

        public static final int nsdk_voice_titlbar_enable_save_bg_color = 0x7f060450;

        public static final int nsdk_voice_titlbar_pressed_save_bg_color = 0x7f060451;

        public static final int nsdk_voice_titlebar_disable_save_color = 0x7f060452;

        public static final int nsdk_voice_video_titlebar_middle_text_color = 0x7f060453;

        public static final int off_notif_loading = 0x7f060454;

        public static final int partTranslucent = 0x7f060457;

        public static final int ripple_material_light = 0x7f060476;

        public static final int secondary_text_default_material_light = 0x7f0604c4;

        public static final int tab_bar_color_new = 0x7f0604d0;

        public static final int transparent = 0x7f0604d8;

        public static final int user_center_list_press = 0x7f0604dc;

        public static final int usercenter_fuc_text = 0x7f0604dd;

        public static final int white = 0x7f0604e8;
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        public static final int animation_enabled = 0x7f050001;

        public static final int bCountAppInRom = 0x7f050002;

        public static final int bExitWithBack = 0x7f050003;

        public static final int bGPRSAccessMode = 0x7f050004;

        public static final int bNotifyExitDialog = 0x7f050005;

        public static final int buildNumberVisable = 0x7f050006;

        public static final int enableBaiduNavi = 0x7f050009;

        public static final int enableCallTelephone = 0x7f05000a;

        public static final int enableFetionShare = 0x7f05000b;

        public static final int enableLogParameter = 0x7f05000c;

        public static final int enableLogToLogcat = 0x7f05000d;

        public static final int enableLogToSdcard = 0x7f05000e;

        public static final int enableLogUserOperation = 0x7f05000f;

        public static final int enableNAParticle = 0x7f050010;

        public static final int enablePushService = 0x7f050011;

        public static final int enableUpdate = 0x7f050012;

        public static final int enableVoiceSearch = 0x7f050013;

        public static final int flowHintVisable = 0x7f050014;

        public static final int monkeyTest = 0x7f050015;

        public static final int oemNumberVisable = 0x7f050017;

        public static final int publicTesting = 0x7f050018;

        public static final int showWarranty = 0x7f050019;
    }

    public static final class attr {

        public static final int LayoutDirection = 0x7f040000;

        public static final int anim_scale_factor = 0x7f04000d;

        public static final int autoStart = 0x7f04000e;

        public static final int backAnim = 0x7f04000f;

        public static final int backColor = 0x7f040010;

        public static final int backGroundImage = 0x7f040011;

        public static final int backgroud_strokeWidth = 0x7f040012;

        public static final int bn_text_drawable_height = 0x7f040019;

        public static final int bn_text_drawable_location = 0x7f04001a;

        public static final int bn_text_drawable_src = 0x7f04001b;

        public static final int bn_text_drawable_width = 0x7f04001c;

        public static final int centerAnim = 0x7f040027;

        public static final int centerImage = 0x7f040028;

        public static final int circle_background_color = 0x7f04002d;

        public static final int circle_end_color = 0x7f04002e;

        public static final int circle_fill = 0x7f04002f;

        public static final int circle_start_color = 0x7f040030;

        public static final int dividerWidth = 0x7f040036;

        public static final int dots_primary_color = 0x7f040038;

        public static final int dots_secondary_color = 0x7f040039;

        public static final int draw_progress_text = 0x7f04003c;

        public static final int fastScrollEnabled = 0x7f040042;

        public static final int fastScrollHorizontalThumbDrawable = 0x7f040043;

        public static final int fastScrollHorizontalTrackDrawable = 0x7f040044;

        public static final int fastScrollVerticalThumbDrawable = 0x7f040045;

        public static final int fastScrollVerticalTrackDrawable = 0x7f040046;

        public static final int fill = 0x7f040048;

        public static final int font = 0x7f04004d;

        public static final int fontProviderAuthority = 0x7f04004e;

        public static final int fontProviderCerts = 0x7f04004f;

        public static final int fontProviderFetchStrategy = 0x7f040050;

        public static final int fontProviderFetchTimeout = 0x7f040051;

        public static final int fontProviderPackage = 0x7f040052;

        public static final int fontProviderQuery = 0x7f040053;

        public static final int fontStyle = 0x7f040054;

        public static final int fontWeight = 0x7f040055;

        public static final int icon_height = 0x7f040059;

        public static final int icon_size = 0x7f04005a;

        public static final int icon_src_normal = 0x7f04005b;

        public static final int icon_src_selected = 0x7f04005c;

        public static final int icon_src_unusable = 0x7f04005d;

        public static final int icon_type = 0x7f04005e;

        public static final int icon_width = 0x7f04005f;

        public static final int indexBarPressBackground = 0x7f040064;

        public static final int indexBarTextSize = 0x7f040065;

        public static final int inside_interval = 0x7f040067;

        public static final int is_bold_report = 0x7f040068;

        public static final int is_enabled = 0x7f040069;

        public static final int iv_height = 0x7f04006a;

        public static final int iv_icon_src = 0x7f04006b;

        public static final int iv_text_padding = 0x7f04006c;

        public static final int iv_text_size = 0x7f04006d;

        public static final int iv_width = 0x7f04006e;

        public static final int label_background = 0x7f040071;

        public static final int label_size = 0x7f040072;

        public static final int label_text = 0x7f040073;

        public static final int label_text_color = 0x7f040074;

        public static final int layoutManager = 0x7f040075;

        public static final int leftContentImage = 0x7f0400a1;

        public static final int leftContentText = 0x7f0400a2;

        public static final int like_drawable = 0x7f0400a4;

        public static final int liked = 0x7f0400a5;

        public static final int line_count = 0x7f0400a6;

        public static final int line_width = 0x7f0400a7;

        public static final int main_progress_cap_round = 0x7f0400b2;

        public static final int max = 0x7f0400b3;

        public static final int maxSize = 0x7f0400b4;

        public static final int middleContentText = 0x7f0400b7;

        public static final int minSize = 0x7f0400b8;

        public static final int npv_AlternativeHint = 0x7f0400b9;

        public static final int npv_AlternativeTextArrayWithMeasureHint = 0x7f0400ba;

        public static final int npv_AlternativeTextArrayWithoutMeasureHint = 0x7f0400bb;

        public static final int npv_DividerColor = 0x7f0400bc;

        public static final int npv_DividerHeight = 0x7f0400bd;

        public static final int npv_DividerIgnorePadding = 0x7f0400be;

        public static final int npv_DividerMarginLeft = 0x7f0400bf;

        public static final int npv_DividerMarginRight = 0x7f0400c0;

        public static final int npv_EmptyItemHint = 0x7f0400c1;

        public static final int npv_HintText = 0x7f0400c2;

        public static final int npv_ItemPaddingHorizontal = 0x7f0400c3;

        public static final int npv_ItemPaddingVertical = 0x7f0400c4;

        public static final int npv_MarginEndOfHint = 0x7f0400c5;

        public static final int npv_MarginStartOfHint = 0x7f0400c6;

        public static final int npv_MaxValue = 0x7f0400c7;

        public static final int npv_MinValue = 0x7f0400c8;

        public static final int npv_RespondChangeInMainThread = 0x7f0400c9;

        public static final int npv_RespondChangeOnDetached = 0x7f0400ca;

        public static final int npv_ShowCount = 0x7f0400cb;

        public static final int npv_ShowDivider = 0x7f0400cc;

        public static final int npv_TextArray = 0x7f0400cd;

        public static final int npv_TextColorHint = 0x7f0400ce;

        public static final int npv_TextColorNormal = 0x7f0400cf;

        public static final int npv_TextColorSelected = 0x7f0400d0;

        public static final int npv_TextEllipsize = 0x7f0400d1;

        public static final int npv_TextGravity = 0x7f0400d2;

        public static final int npv_TextLeftGravityOffset = 0x7f0400d3;

        public static final int npv_TextSizeHint = 0x7f0400d4;

        public static final int npv_TextSizeNormal = 0x7f0400d5;

        public static final int npv_TextSizeSelected = 0x7f0400d6;

        public static final int npv_WrapSelectorWheel = 0x7f0400d7;

        public static final int nsdk_content = 0x7f0400d8;

        public static final int page = 0x7f0400db;

        public static final int paint_color = 0x7f0400dd;

        public static final int paint_width = 0x7f0400de;

        public static final int panel_margin_left = 0x7f0400df;

        public static final int panel_margin_right = 0x7f0400e0;

        public static final int process_color = 0x7f0400e6;

        public static final int progress_background_color = 0x7f0400ea;

        public static final int progress_end_color = 0x7f0400ec;

        public static final int progress_paint_width = 0x7f0400ed;

        public static final int progress_shader = 0x7f0400ee;

        public static final int progress_start_color = 0x7f0400ef;

        public static final int progress_stroke_cap = 0x7f0400f0;

        public static final int progress_stroke_width = 0x7f0400f1;

        public static final int progress_text_color = 0x7f0400f2;

        public static final int progress_text_format_pattern = 0x7f0400f3;

        public static final int progress_text_size = 0x7f0400f4;

        public static final int radius = 0x7f04010d;

        public static final int reverseLayout = 0x7f040111;

        public static final int rightContentImage = 0x7f040112;

        public static final int rightContentText = 0x7f040113;

        public static final int rightContentVisible = 0x7f040114;

        public static final int spanCount = 0x7f04012b;

        public static final int stackFromEnd = 0x7f04012c;

        public static final int style = 0x7f04012f;

        public static final int sub_progress_paint_color = 0x7f040130;

        public static final int text_color = 0x7f040136;

        public static final int text_size = 0x7f040137;

        public static final int title_height = 0x7f04013c;

        public static final int title_margin_icon = 0x7f04013d;

        public static final int title_text = 0x7f04013e;

        public static final int title_text_color_normal = 0x7f04013f;

        public static final int title_text_color_selected = 0x7f040140;

        public static final int title_text_color_unusable = 0x7f040141;

        public static final int title_text_size = 0x7f040142;

        public static final int title_width = 0x7f040143;

        public static final int ugc_btn_page = 0x7f040146;

        public static final int unlike_drawable = 0x7f040147;
    }

    public static final class array {

        public static final int nsdk_cruise_camera_blindbend_names = 0x7f030026;

        public static final int nsdk_cruise_camera_joint_names = 0x7f030027;

        public static final int nsdk_cruise_camera_names = 0x7f030028;

        public static final int nsdk_cruise_camera_narrow_names = 0x7f030029;

        public static final int nsdk_cruise_camera_rockfall_names = 0x7f03002a;

        public static final int nsdk_cruise_camera_slop_names = 0x7f03002b;

        public static final int nsdk_rg_space_catalog_id = 0x7f03002c;

        public static final int nsdk_rg_space_catalog_name = 0x7f03002d;

        public static final int nsdk_string_voice_guide_tips_array = 0x7f03002e;
    }

    public static final class anim {

        public static final int normal_back_circle_set = 0x7f010017;

        public static final int normal_center_image_set = 0x7f010018;

        public static final int nsdk_anim_center_rotate = 0x7f010019;

        public static final int nsdk_anim_cycle_interpolator = 0x7f01001a;

        public static final int nsdk_anim_down_in = 0x7f01001b;

        public static final int nsdk_anim_down_out = 0x7f01001c;

        public static final int nsdk_anim_fade_in = 0x7f01001d;

        public static final int nsdk_anim_fade_out = 0x7f01001e;

        public static final int nsdk_anim_future_trip_bottom_in = 0x7f01001f;

        public static final int nsdk_anim_future_trip_bottom_out = 0x7f010020;

        public static final int nsdk_anim_future_trip_top_in = 0x7f010021;

        public static final int nsdk_anim_future_trip_top_out = 0x7f010022;

        public static final int nsdk_anim_left_in = 0x7f010023;

        public static final int nsdk_anim_left_out = 0x7f010024;

        public static final int nsdk_anim_offline_data_merge_loading = 0x7f010025;

        public static final int nsdk_anim_rg_desc_win_enter = 0x7f010026;

        public static final int nsdk_anim_rg_desc_win_exit = 0x7f010027;

        public static final int nsdk_anim_rg_land_next_turn_enter = 0x7f010028;

        public static final int nsdk_anim_rg_land_next_turn_exit = 0x7f010029;

        public static final int nsdk_anim_rg_next_turn_enter = 0x7f01002a;

        public static final int nsdk_anim_rg_next_turn_exit = 0x7f01002b;

        public static final int nsdk_anim_rg_slide_in_bottom = 0x7f01002c;

        public static final int nsdk_anim_rg_slide_in_left = 0x7f01002d;

        public static final int nsdk_anim_rg_slide_in_top = 0x7f01002e;

        public static final int nsdk_anim_rg_slide_out_bottom = 0x7f01002f;

        public static final int nsdk_anim_rg_slide_out_left = 0x7f010030;

        public static final int nsdk_anim_rg_slide_out_top = 0x7f010031;

        public static final int nsdk_anim_right_in = 0x7f010032;

        public static final int nsdk_anim_right_out = 0x7f010033;

        public static final int nsdk_anim_satellite_progress_wait = 0x7f010034;

        public static final int nsdk_anim_toolbox_eta_switch_in = 0x7f010035;

        public static final int nsdk_anim_toolbox_eta_switch_out = 0x7f010036;

        public static final int nsdk_anim_top_in = 0x7f010037;

        public static final int nsdk_anim_yawing_progress_wait = 0x7f01003c;
    }

}
