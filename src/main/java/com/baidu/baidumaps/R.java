package com.baidu.baidumaps;

public final class R {
    public static final class xml {
        public static final int location_share_custom_keyboard = 2131886082;
    }

    public static final class styleable {
        public static final int BNDrawableTextView_bn_text_drawable_height = 0;
        public static final int BNDrawableTextView_bn_text_drawable_location = 1;
        public static final int BNDrawableTextView_bn_text_drawable_src = 2;
        public static final int BNDrawableTextView_bn_text_drawable_width = 3;
        public static final int CircleProgressBar_background_color = 0;
        public static final int CircleProgressBar_background_width = 1;
        public static final int CircleProgressBar_draw_progress_text = 2;
        public static final int CircleProgressBar_line_count = 3;
        public static final int CircleProgressBar_line_width = 4;
        public static final int CircleProgressBar_progress_background_color = 5;
        public static final int CircleProgressBar_progress_color = 6;
        public static final int CircleProgressBar_progress_end_color = 7;
        public static final int CircleProgressBar_progress_shader = 8;
        public static final int CircleProgressBar_progress_start_color = 9;
        public static final int CircleProgressBar_progress_stroke_cap = 10;
        public static final int CircleProgressBar_progress_stroke_width = 11;
        public static final int CircleProgressBar_progress_text_color = 12;
        public static final int CircleProgressBar_progress_text_format_pattern = 13;
        public static final int CircleProgressBar_progress_text_size = 14;
        public static final int CircleProgressBar_progress_value = 15;
        public static final int CircleProgressBar_progress_width = 16;
        public static final int CircleProgressBar_style = 17;
        public static final int CircleProgressImageView_circle_background_color = 0;
        public static final int CircleProgressImageView_circle_fill = 1;
        public static final int CircleProgressImageView_fill = 2;
        public static final int CircleProgressImageView_inside_interval = 3;
        public static final int CircleProgressImageView_main_progress_cap_round = 4;
        public static final int CircleProgressImageView_max = 5;
        public static final int CircleProgressImageView_paint_color = 6;
        public static final int CircleProgressImageView_paint_width = 7;
        public static final int CircleProgressImageView_progress_paint_width = 8;
        public static final int CircleProgressImageView_sub_progress_paint_color = 9;
        public static final int CircleProgressImageView_text_color = 10;
        public static final int CommonTitleBar_backGroundImage = 0;
        public static final int CommonTitleBar_leftContentImage = 1;
        public static final int CommonTitleBar_leftContentText = 2;
        public static final int CommonTitleBar_middleContentText = 3;
        public static final int CommonTitleBar_rightContentImage = 4;
        public static final int CommonTitleBar_rightContentText = 5;
        public static final int CommonTitleBar_rightContentVisible = 6;
        public static final int DisclaimerLineView_nsdk_content = 0;
        public static final int DownloadProgressButton_backgroud_strokeWidth = 0;
        public static final int DownloadProgressButton_process_color = 1;
        public static final int DownloadProgressButton_radius = 2;
        public static final int DownloadProgressButton_text_size = 3;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        public static final int IndexBar_indexBarPressBackground = 0;
        public static final int IndexBar_indexBarTextSize = 1;
        public static final int IntervalSpeedView_maxSize = 0;
        public static final int IntervalSpeedView_minSize = 1;
        public static final int IntervalSpeedView_page = 2;
        public static final int LayoutDirectionView_LayoutDirection = 0;
        public static final int LikeButton_anim_scale_factor = 0;
        public static final int LikeButton_circle_end_color = 1;
        public static final int LikeButton_circle_start_color = 2;
        public static final int LikeButton_dots_primary_color = 3;
        public static final int LikeButton_dots_secondary_color = 4;
        public static final int LikeButton_icon_size = 5;
        public static final int LikeButton_icon_type = 6;
        public static final int LikeButton_is_enabled = 7;
        public static final int LikeButton_like_drawable = 8;
        public static final int LikeButton_liked = 9;
        public static final int LikeButton_unlike_drawable = 10;
        public static final int NumberPickerView_npv_AlternativeHint = 0;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;
        public static final int NumberPickerView_npv_DividerColor = 3;
        public static final int NumberPickerView_npv_DividerHeight = 4;
        public static final int NumberPickerView_npv_DividerIgnorePadding = 5;
        public static final int NumberPickerView_npv_DividerMarginLeft = 6;
        public static final int NumberPickerView_npv_DividerMarginRight = 7;
        public static final int NumberPickerView_npv_EmptyItemHint = 8;
        public static final int NumberPickerView_npv_HintText = 9;
        public static final int NumberPickerView_npv_ItemPaddingHorizontal = 10;
        public static final int NumberPickerView_npv_ItemPaddingVertical = 11;
        public static final int NumberPickerView_npv_MarginEndOfHint = 12;
        public static final int NumberPickerView_npv_MarginStartOfHint = 13;
        public static final int NumberPickerView_npv_MaxValue = 14;
        public static final int NumberPickerView_npv_MinValue = 15;
        public static final int NumberPickerView_npv_RespondChangeInMainThread = 16;
        public static final int NumberPickerView_npv_RespondChangeOnDetached = 17;
        public static final int NumberPickerView_npv_ShowCount = 18;
        public static final int NumberPickerView_npv_ShowDivider = 19;
        public static final int NumberPickerView_npv_TextArray = 20;
        public static final int NumberPickerView_npv_TextColorHint = 21;
        public static final int NumberPickerView_npv_TextColorNormal = 22;
        public static final int NumberPickerView_npv_TextColorSelected = 23;
        public static final int NumberPickerView_npv_TextEllipsize = 24;
        public static final int NumberPickerView_npv_TextGravity = 25;
        public static final int NumberPickerView_npv_TextLeftGravityOffset = 26;
        public static final int NumberPickerView_npv_TextSizeHint = 27;
        public static final int NumberPickerView_npv_TextSizeNormal = 28;
        public static final int NumberPickerView_npv_TextSizeSelected = 29;
        public static final int NumberPickerView_npv_WrapSelectorWheel = 30;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int RouteResultButton_icon_height = 0;
        public static final int RouteResultButton_icon_src_normal = 1;
        public static final int RouteResultButton_icon_src_selected = 2;
        public static final int RouteResultButton_icon_src_unusable = 3;
        public static final int RouteResultButton_icon_width = 4;
        public static final int RouteResultButton_label_background = 5;
        public static final int RouteResultButton_label_size = 6;
        public static final int RouteResultButton_label_text = 7;
        public static final int RouteResultButton_label_text_color = 8;
        public static final int RouteResultButton_title_height = 9;
        public static final int RouteResultButton_title_margin_icon = 10;
        public static final int RouteResultButton_title_text = 11;
        public static final int RouteResultButton_title_text_color_normal = 12;
        public static final int RouteResultButton_title_text_color_selected = 13;
        public static final int RouteResultButton_title_text_color_unusable = 14;
        public static final int RouteResultButton_title_text_size = 15;
        public static final int RouteResultButton_title_width = 16;
        public static final int RouteResultLoadingAnim_autoStart = 0;
        public static final int RouteResultLoadingAnim_backAnim = 1;
        public static final int RouteResultLoadingAnim_backColor = 2;
        public static final int RouteResultLoadingAnim_centerAnim = 3;
        public static final int RouteResultLoadingAnim_centerImage = 4;
        public static final int UgcReportButton_is_bold_report = 0;
        public static final int UgcReportButton_iv_height = 1;
        public static final int UgcReportButton_iv_icon_src = 2;
        public static final int UgcReportButton_iv_text_padding = 3;
        public static final int UgcReportButton_iv_text_size = 4;
        public static final int UgcReportButton_iv_width = 5;
        public static final int UgcReportButton_ugc_btn_page = 6;
        public static final int UgcReportPanelLayout_panel_margin_left = 0;
        public static final int UgcReportPanelLayout_panel_margin_right = 1;

        public static final int[] BNDrawableTextView = {
                2130968601,
                2130968602,
                2130968603,
                2130968604
        };

        public static final int[] CircleProgressBar = {
                2130968599,
                2130968600,
                2130968636,
                2130968742,
                2130968743,
                2130968810,
                2130968811,
                2130968812,
                2130968814,
                2130968815,
                2130968816,
                2130968817,
                2130968818,
                2130968819,
                2130968820,
                2130968821,
                2130968822,
                2130968879
        };

        public static final int[] CircleProgressImageView = {
                2130968621,
                2130968623,
                2130968648,
                2130968679,
                2130968754,
                2130968755,
                2130968797,
                2130968798,
                2130968813,
                2130968880,
                2130968886
        };

        public static final int[] CommonTitleBar = {
                2130968593,
                2130968737,
                2130968738,
                2130968759,
                2130968850,
                2130968851,
                2130968852
        };

        public static final int[] DisclaimerLineView = {
                2130968792
        };

        public static final int[] DownloadProgressButton = {
                2130968594,
                2130968806,
                2130968845,
                2130968887
        };

        public static final int[] FontFamily = {
                2130968654,
                2130968655,
                2130968656,
                2130968657,
                2130968658,
                2130968659
        };

        public static final int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                2130968653,
                2130968660,
                2130968661
        };

        public static final int[] HorizontalListView = {
                16842976,
                16843049,
                16843685,
                2130968630
        };

        public static final int[] IndexBar = {
                2130968676,
                2130968677
        };

        public static final int[] IntervalSpeedView = {
                2130968756,
                2130968760,
                2130968795
        };

        public static final int[] LayoutDirectionView = {
                2130968576
        };

        public static final int[] LikeButton = {
                2130968589,
                2130968622,
                2130968624,
                2130968632,
                2130968633,
                2130968666,
                2130968670,
                2130968681,
                2130968740,
                2130968741,
                2130968903
        };

        public static final int[] NumberPickerView = {
                2130968761,
                2130968762,
                2130968763,
                2130968764,
                2130968765,
                2130968766,
                2130968767,
                2130968768,
                2130968769,
                2130968770,
                2130968771,
                2130968772,
                2130968773,
                2130968774,
                2130968775,
                2130968776,
                2130968777,
                2130968778,
                2130968779,
                2130968780,
                2130968781,
                2130968782,
                2130968783,
                2130968784,
                2130968785,
                2130968786,
                2130968787,
                2130968788,
                2130968789,
                2130968790,
                2130968791
        };

        public static final int[] RecyclerView = {
                16842948,
                16842993,
                2130968642,
                2130968643,
                2130968644,
                2130968645,
                2130968646,
                2130968693,
                2130968849,
                2130968875,
                2130968876
        };

        public static final int[] RouteResultButton = {
                2130968665,
                2130968667,
                2130968668,
                2130968669,
                2130968671,
                2130968689,
                2130968690,
                2130968691,
                2130968692,
                2130968892,
                2130968893,
                2130968894,
                2130968895,
                2130968896,
                2130968897,
                2130968898,
                2130968899
        };

        public static final int[] RouteResultLoadingAnim = {
                2130968590,
                2130968591,
                2130968592,
                2130968615,
                2130968616
        };

        public static final int[] UgcReportButton = {
                2130968680,
                2130968682,
                2130968683,
                2130968684,
                2130968685,
                2130968686,
                2130968902
        };

        public static final int[] UgcReportPanelLayout = {
                2130968799,
                2130968800
        };
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755009;
        public static final int AppTheme = 2131755010;
        public static final int BMDialog = 2131755011;
        public static final int BNDialog = 2131755013;
        public static final int BNInputDialog = 2131755014;
        public static final int BNCommonProgressStyle = 2131755012;
        public static final int Button_DebugToolButton = 2131755017;
        public static final int Button_DebugToolText = 2131755018;
        public static final int DestRecomText = 2131755029;
        public static final int FutureTripBottomTvStyle = 2131755037;
        public static final int FutureTripEdgeBtnTvStyle = 2131755038;
        public static final int FutureTripEtaPanelItemStyle = 2131755039;
        public static final int FutureTripLineStyle = 2131755040;
        public static final int FutureTripMainPanelLineStyle = 2131755041;
        public static final int HudDialog = 2131755042;
        public static final int LightGuidePanel = 2131755044;
        public static final int ListView = 2131755045;
        public static final int ListView_shortcutListEx = 2131755046;
        public static final int LocationProgressStyle = 2131755048;
        public static final int MapButton = 2131755049;
        public static final int NSDK_NaviExpandableListStyle = 2131755054;
        public static final int NSDK_Text = 2131755055;
        public static final int NSDK_Text_downloadManageListHeader = 2131755056;
        public static final int NSDK_Text_provinceCarStatus = 2131755057;
        public static final int NSDK_Text_provinceListName = 2131755058;
        public static final int NSDK_Text_provinceListStatus = 2131755059;
        public static final int Nav_ListView_defList = 2131755060;
        public static final int Nav_Text_primaryTitle = 2131755061;
        public static final int Nav_Text_secondaryTitle = 2131755062;
        public static final int NavCommonListCheckBox = 2131755063;
        public static final int NavCommonListItemBigTitleText = 2131755064;
        public static final int NavCommonListItemInfoText = 2131755065;
        public static final int NavCommonListItemTipsText = 2131755066;
        public static final int NavCommonListItemTitleText = 2131755067;
        public static final int NavCommonListSplitLine = 2131755068;
        public static final int NavCommonTopTitleText = 2131755069;
        public static final int NavRGTRouteSortItemDivider = 2131755070;
        public static final int NavRGToolBoxItemDivider = 2131755071;
        public static final int NavRGToolBoxItemText = 2131755072;
        public static final int NavRGToolBoxItemTextAuto = 2131755073;
        public static final int NavSettingDuringBtnText = 2131755074;
        public static final int NavSettingDuringDivider = 2131755075;
        public static final int NavTopBarMiddleText = 2131755076;
        public static final int NavXdEntryStyle = 2131755077;
        public static final int NaviExpandableListStyle = 2131755080;
        public static final int RGRouteDescWinAnimation = 2131755091;
        public static final int Text = 2131755102;
        public static final int TextAppearance_Compat_Notification = 2131755153;
        public static final int TextAppearance_Compat_Notification_Info = 2131755154;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755156;
        public static final int TextAppearance_Compat_Notification_Time = 2131755159;
        public static final int TextAppearance_Compat_Notification_Title = 2131755161;
        public static final int Text_CurRoadName = 2131755163;
        public static final int Text_NaviDrivingToolText = 2131755164;
        public static final int Text_NaviMenuRouteSearchText = 2131755165;
        public static final int Text_NaviSettingsText = 2131755166;
        public static final int Text_NaviUGCSettingsText = 2131755167;
        public static final int Text_NextDist = 2131755168;
        public static final int Text_RoadName = 2131755169;
        public static final int Text_SettingListItemTitleMain = 2131755170;
        public static final int Text_SettingListItemTitleSub = 2131755171;
        public static final int Text_TotalInfo = 2131755172;
        public static final int Text_feedbackEmail = 2131755137;
        public static final int Text_feedbackEmailTitle = 2131755138;
        public static final int Theme_Nav_Dialog = 2131755173;
        public static final int Theme_Nav_Dialog_FullScreen = 2131755174;
        public static final int TiptoolDialog = 2131755175;
        public static final int UgcPreviewPicDialog = 2131755179;
        public static final int VoicePopUpWindowAnim = 2131755183;
        public static final int Widget_Compat_NotificationActionContainer = 2131755184;
        public static final int Widget_Compat_NotificationActionText = 2131755185;
        public static final int comm_progressdlg = 2131755186;
        public static final int common_title_back_style = 2131755187;
        public static final int common_title_mid_txt_style = 2131755188;
        public static final int common_title_right_icon_style = 2131755189;
        public static final int common_title_root_style = 2131755190;
        public static final int nav_more_setting_selector_rg = 2131755191;
        public static final int nav_more_setting_selector_rg_speak_mode = 2131755192;
        public static final int nsdk_ugc_detail_card_useful_img_sytle = 2131755193;
        public static final int nsdk_ugc_quick_input_item_text_style = 2131755194;
        public static final int nsdk_ugc_quick_input_item_underline_style = 2131755195;
        public static final int nsdk_ugc_report_grid_item_img_style = 2131755196;
        public static final int nsdk_ugc_report_grid_item_text_style = 2131755197;
        public static final int ptr_list_style = 2131755202;
        public static final int theme_comm_progressdlg = 2131755213;
        public static final int theme_comm_progressdlg_no_backgroud = 2131755214;
        public static final int theme_yaw_progressdlg = 2131755215;
    }

    public static final class string {
        public static final int Waiting = 2131689472;
        public static final int acb_title_bar_back =
                2131689474;
        public static final int alert_bt_osc_disconnect_Bt =
                2131689484;
        public static final int alert_bt_osc_disconnect_usb =
                2131689485;
        public static final int alert_bt_osc_msg =
                2131689486;
        public static final int alert_bt_osc_no_Bt =
                2131689487;
        public static final int alert_bt_osc_open =
                2131689488;
        public static final int alert_bt_osc_title =
                2131689489;
        public static final int alert_cancel =
                2131689490;
        public static final int alert_confirm =
                2131689496;
        public static final int alert_delete =
                2131689501;
        public static final int alert_exit_cur_navi =
                2131689514;
        public static final int alert_i_know =
                2131689518;
        public static final int alert_know =
                2131689520;
        public static final int alert_notification =
                2131689524;
        public static final int alert_setting =
                2131689534;
        public static final int app_content_description =
                2131689544;
        public static final int app_name =
                2131689545;
        public static final int app_name_plateform =
                2131689547;

        public static final int asr_can_not_recognize =
                2131689565;
        public static final int asr_error_tip =
                2131689566;
        public static final int asr_first_i_know =
                2131689567;
        public static final int asr_first_message =
                2131689568;
        public static final int asr_first_title =
                2131689569;
        public static final int asr_location_err =
                2131689578;
        public static final int asr_please_speak =
                2131689579;
        public static final int asr_recognizing =
                2131689580;
        public static final int asr_rg_answer_forward =
                2131689581;
        public static final int asr_rg_arrive =
                2131689582;
        public static final int asr_rg_arrive_confirm =
                2131689583;
        public static final int asr_rg_back =
                2131689584;
        public static final int asr_rg_back_confirm =
                2131689585;
        public static final int asr_rg_bank =
                2131689586;
        public static final int asr_rg_beginning =
                2131689587;
        public static final int asr_rg_bye =
                2131689588;
        public static final int asr_rg_cancle =
                2131689589;
        public static final int asr_rg_catalog_confrim =
                2131689590;
        public static final int asr_rg_change_route_multi_one_city_all_more_10km =
                2131689591;
        public static final int asr_rg_change_route_multi_one_city_no_all_10km =
                2131689592;
        public static final int asr_rg_change_route_multi_other_city_all_more_10km =
                2131689593;
        public static final int asr_rg_change_route_multi_other_city_no_all_more_10km =
                2131689594;
        public static final int asr_rg_change_route_single_less_10km =
                2131689595;
        public static final int asr_rg_change_route_single_more_10km =
                2131689596;
        public static final int asr_rg_change_route_single_other_city =
                2131689597;
        public static final int asr_rg_close_its =
                2131689598;
        public static final int asr_rg_close_over_speed =
                2131689599;
        public static final int asr_rg_close_strait =
                2131689600;
        public static final int asr_rg_close_tmc =
                2131689601;
        public static final int asr_rg_comp =
                2131689602;
        public static final int asr_rg_comp_confirm =
                2131689603;
        public static final int asr_rg_comp_fail =
                2131689604;
        public static final int asr_rg_confirm =
                2131689605;
        public static final int asr_rg_current_street =
                2131689606;
        public static final int asr_rg_dec_volume =
                2131689607;
        public static final int asr_rg_dec_volume_min =
                2131689608;
        public static final int asr_rg_dec_volume_to_min =
                2131689609;
        public static final int asr_rg_default =
                2131689610;
        public static final int asr_rg_direction =
                2131689611;
        public static final int asr_rg_error_planing_select_route =
                2131689612;
        public static final int asr_rg_eta_query_confirm =
                2131689613;
        public static final int asr_rg_find_multi_destination =
                2131689614;
        public static final int asr_rg_focus_fail =
                2131689615;
        public static final int asr_rg_forward =
                2131689616;
        public static final int asr_rg_gps_error =
                2131689617;
        public static final int asr_rg_has_no_service =
                2131689618;
        public static final int asr_rg_has_no_traffic_light =
                2131689619;
        public static final int asr_rg_home =
                2131689620;
        public static final int asr_rg_home_confirm =
                2131689621;
        public static final int asr_rg_home_fail =
                2131689622;
        public static final int asr_rg_hotel =
                2131689623;
        public static final int asr_rg_inc_volume =
                2131689624;
        public static final int asr_rg_inc_volume_max =
                2131689625;
        public static final int asr_rg_inc_volume_to_max =
                2131689626;
        public static final int asr_rg_into_car_3d =
                2131689627;
        public static final int asr_rg_into_day_mode =
                2131689628;
        public static final int asr_rg_into_night_mode =
                2131689629;
        public static final int asr_rg_into_north_2d =
                2131689630;
        public static final int asr_rg_into_off_overview =
                2131689631;
        public static final int asr_rg_into_on_overview =
                2131689632;
        public static final int asr_rg_long_tts =
                2131689633;
        public static final int asr_rg_main_aux_road_already =
                2131689634;
        public static final int asr_rg_main_aux_switch_error =
                2131689635;
        public static final int asr_rg_main_aux_switch_ok =
                2131689636;
        public static final int asr_rg_main_side =
                2131689637;
        public static final int asr_rg_main_side_fail =
                2131689638;
        public static final int asr_rg_mode_ar =
                2131689639;
    }
}
