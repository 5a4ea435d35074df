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


        public static final int nsdk_string_od_download_all_complete_alert=2131691432;

        public static final int nsdk_string_od_download_complete_alert=2131691433;

        public static final int nsdk_string_od_download_complete_toast=2131691434;

        public static final int nsdk_string_od_download_file_md5_error=2131691435;

        public static final int nsdk_string_od_download_finish=2131691436;

        public static final int nsdk_string_od_download_request_fail=2131691437;

        public static final int nsdk_string_od_download_request_net_work=2131691438;

        public static final int nsdk_string_od_download_size=2131691439;

        public static final int nsdk_string_od_downloading=2131691440;

        public static final int nsdk_string_od_downloading_alert=2131691441;

        public static final int nsdk_string_od_has_no_download_data=2131691442;

        public static final int nsdk_string_od_is_hot_spot_notification=2131691443;

        public static final int nsdk_string_od_is_wifi_notification=2131691444;

        public static final int nsdk_string_od_nav_how_to_get_offline_brief=2131691447;

        public static final int nsdk_string_od_nav_how_to_get_offline_detail=2131691448;

        public static final int nsdk_string_od_network_unconnected=2131691449;

        public static final int nsdk_string_od_offline_data_downloaded=2131691452;

        public static final int nsdk_string_od_offline_data_downloaded_list=2131691453;

        public static final int nsdk_string_od_offline_data_downloading_list=2131691454;

        public static final int nsdk_string_od_offline_data_undownload=2131691458;

        public static final int nsdk_string_od_pause_all=2131691459;

        public static final int nsdk_string_od_province_and_city=2131691460;

        public static final int nsdk_string_od_resume_download=2131691461;

        public static final int nsdk_string_od_sdcard_error=2131691462;

        public static final int nsdk_string_od_sdcard_status_invalid=2131691463;

        public static final int nsdk_string_od_sdcard_status_valid=2131691464;

        public static final int nsdk_string_od_sdcard_storage_deficiency=2131691465;

        public static final int nsdk_string_od_suspend_download=2131691466;

        public static final int nsdk_string_od_suspending_alert=2131691467;

        public static final int nsdk_string_od_suspending_all_alert=2131691468;

        public static final int nsdk_string_od_title_mapdata=2131691469;

        public static final int nsdk_string_od_title_mapdata_left=2131691470;

        public static final int nsdk_string_od_update_complete_alert=2131691471;

        public static final int nsdk_string_od_update_complete_alert0=2131691472;

        public static final int nsdk_string_od_update_suspend_alert=2131691473;

        public static final int nsdk_string_od_updating_alert=2131691474;

        public static final int nsdk_string_od_waiting_delete_data=2131691475;

        public static final int nsdk_string_offline_alert_message=2131691476;

        public static final int nsdk_string_offline_alert_title=2131691477;

        public static final int nsdk_string_offline_data_linkage_notification=2131691478;

        public static final int nsdk_string_offline_data_start_down_confirm=2131691479;

        public static final int nsdk_string_open=2131691480;

        public static final int nsdk_string_open_detail=2131691481;

        public static final int nsdk_string_open_more_setting=2131691482;

        public static final int nsdk_string_other_route=2131691483;

        public static final int nsdk_string_poi_on_map=2131691484;

        public static final int nsdk_string_power_save_mode=2131691485;

        public static final int nsdk_string_power_save_mode_desc=2131691486;

        public static final int nsdk_string_power_save_mode_dialog_cancel=2131691487;

        public static final int nsdk_string_power_save_mode_dialog_content=2131691488;

        public static final int nsdk_string_power_save_mode_dialog_ok=2131691489;

        public static final int nsdk_string_power_save_mode_open_msg=2131691490;

        public static final int nsdk_string_power_save_mode_user_guide_desc=2131691491;

        public static final int nsdk_string_prefer_avoid=2131691492;

        public static final int nsdk_string_prefer_highway=2131691493;

        public static final int nsdk_string_prefer_no_charge=2131691494;

        public static final int nsdk_string_prefer_no_highway=2131691495;

        public static final int nsdk_string_quiet_mode=2131691496;

        public static final int nsdk_string_real_road_condition=2131691497;

        public static final int nsdk_string_recalc=2131691498;

        public static final int nsdk_string_remember_prefer_bubble=2131691499;

        public static final int nsdk_string_remember_route_prefer=2131691500;

        public static final int nsdk_string_reset_route=2131691501;

        public static final int nsdk_string_rg_add_restore_dest_fail_text=2131691502;

        public static final int nsdk_string_rg_add_restore_dest_loading_text=2131691503;

        public static final int nsdk_string_rg_add_restore_dest_success_empty_dest=2131691504;

        public static final int nsdk_string_rg_add_restore_dest_success_text=2131691505;

        public static final int nsdk_string_rg_add_via_exceeded=2131691506;

        public static final int nsdk_string_rg_add_via_fail=2131691507;

        public static final int nsdk_string_rg_add_via_loading_text=2131691508;

        public static final int nsdk_string_rg_add_via_success=2131691509;

        public static final int nsdk_string_rg_alert_setting=2131691510;

        public static final int nsdk_string_rg_along=2131691511;

        public static final int nsdk_string_rg_ar_button=2131691512;

        public static final int nsdk_string_rg_ar_route_detail_format=2131691513;

        public static final int nsdk_string_rg_ar_warning=2131691514;

        public static final int nsdk_string_rg_arrive=2131691515;

        public static final int nsdk_string_rg_arrive_default_poi_name=2131691516;

        public static final int nsdk_string_rg_arrive_dest_park_distance=2131691517;

        public static final int nsdk_string_rg_arrive_dest_park_left_cnt=2131691518;

        public static final int nsdk_string_rg_arrive_dest_park_price=2131691519;

        public static final int nsdk_string_rg_arrive_dest_park_total_cnt=2131691520;

        public static final int nsdk_string_rg_arrive_find_park=2131691521;

        public static final int nsdk_string_rg_arrive_time=2131691522;

        public static final int nsdk_string_rg_arrive_time_after_day=2131691523;

        public static final int nsdk_string_rg_arrive_time_at_after_tomorrow=2131691524;

        public static final int nsdk_string_rg_arrive_time_at_tomorrow=2131691525;

        public static final int nsdk_string_rg_arrive_time_at_wee=2131691526;

        public static final int nsdk_string_rg_arrive_time_at_week_day=2131691527;

        public static final int nsdk_string_rg_arrive_time_prefix=2131691528;

        public static final int nsdk_string_rg_arrive_word=2131691529;

        public static final int nsdk_string_rg_asr_error_network=2131691539;

        public static final int nsdk_string_rg_asr_error_nospeech=2131691540;

        public static final int nsdk_string_rg_asr_error_other=2131691541;

        public static final int nsdk_string_rg_asr_error_recognize=2131691542;

        public static final int nsdk_string_rg_asr_please_speak=2131691543;

        public static final int nsdk_string_rg_asr_processing=2131691544;

        public static final int nsdk_string_rg_asr_receiving=2131691545;

        public static final int nsdk_string_rg_asr_repeat=2131691546;

        public static final int nsdk_string_rg_asr_starting=2131691547;

        public static final int nsdk_string_rg_asr_stop=2131691548;

        public static final int nsdk_string_rg_asr_tips=2131691549;

        public static final int nsdk_string_rg_asr_tips_content=2131691550;

        public static final int nsdk_string_rg_asr_tips_title=2131691551;

        public static final int nsdk_string_rg_asr_wakeup_off=2131691552;

        public static final int nsdk_string_rg_asr_wakeup_on=2131691553;

        public static final int nsdk_string_rg_avoid_traffic_cannel=2131691554;

        public static final int nsdk_string_rg_avoid_traffic_found=2131691555;

        public static final int nsdk_string_rg_avoid_traffic_has=2131691556;

        public static final int nsdk_string_rg_avoid_traffic_network_failture=2131691557;

        public static final int nsdk_string_rg_avoid_traffic_no_route=2131691558;

        public static final int nsdk_string_rg_avoid_traffic_now=2131691559;

        public static final int nsdk_string_rg_avoid_traffic_other_route=2131691560;

        public static final int nsdk_string_rg_avoid_traffic_switch_success=2131691561;

        public static final int nsdk_string_rg_avoid_traffic_tips=2131691562;

        public static final int nsdk_string_rg_bluetooth_guide=2131691563;

        public static final int nsdk_string_rg_bluetooth_guide_fix_discription=2131691564;

        public static final int nsdk_string_rg_bluetooth_guide_problem_discription=2131691565;

        public static final int nsdk_string_rg_bluetooth_guide_quiet_sub_content_1=2131691566;

        public static final int nsdk_string_rg_bluetooth_guide_quiet_sub_content_2=2131691567;

        public static final int nsdk_string_rg_bluetooth_guide_still_no_volum_discription=2131691568;

        public static final int nsdk_string_rg_bluetooth_usb_guide_fix=2131691569;

        public static final int nsdk_string_rg_bluetooth_usb_guide_problem=2131691570;

        public static final int nsdk_string_rg_bluetooth_usb_guide_still_no_volum=2131691571;

        public static final int nsdk_string_rg_car_limit_close=2131691572;

        public static final int nsdk_string_rg_car_limit_open=2131691573;

        public static final int nsdk_string_rg_carlogo_free=2131691574;

        public static final int nsdk_string_rg_change_prefer_loading_text=2131691575;

        public static final int nsdk_string_rg_change_to_other=2131691576;

        public static final int nsdk_string_rg_come_in=2131691577;

        public static final int nsdk_string_rg_comment_route=2131691578;

        public static final int nsdk_string_rg_common_notification_ambulance_event = 2131691579;

        public static final int nsdk_string_rg_common_notification_cancel_route_recommend = 2131691580;

        public static final int nsdk_string_rg_common_notification_close_quiet_mode= 2131691581;

        public static final int nsdk_string_rg_common_notification_close_quiet_voice = 2131691582;

        public static final int nsdk_string_rg_common_notification_gps_weak_maintitle = 2131691583;

        public static final int nsdk_string_rg_common_notification_open_just_play_warning_mode_voice = 2131691584;

        public static final int nsdk_string_rg_common_notification_open_quiet_mode_maintitle = 2131691585;

        public static final int nsdk_string_rg_common_notification_open_quiet_mode_subtitle = 2131691586;

        public static final int nsdk_string_rg_common_notification_open_quiet_mode_voice = 2131691587;

        public static final int nsdk_string_rg_common_notification_report_success_maintitle = 2131691588;

        public static final int nsdk_string_rg_common_notification_route_prefer = 2131691589;

        public static final int nsdk_string_rg_common_notification_show_float_window = 2131691590;

        public static final int nsdk_string_rg_continue_navigator = 2131691591;

        public static final int nsdk_string_rg_cp_safety=2131691592;

        public static final int nsdk_string_rg_cp_safety_guide=2131691593;

        public static final int nsdk_string_rg_del_via_fail=2131691594;

        public static final int nsdk_string_rg_del_via_loading_text=2131691595;

        public static final int nsdk_string_rg_del_via_success=2131691596;

        public static final int nsdk_string_rg_direct=2131691597;

        public static final int nsdk_string_rg_double_back_quit=2131691598;

        public static final int nsdk_string_rg_driver=2131691599;

        public static final int nsdk_string_rg_end_car_park_loading_text=2131691600;

        public static final int nsdk_string_rg_enter=2131691601;

        public static final int nsdk_string_rg_exit_check=2131691602;

        public static final int nsdk_string_rg_eye_spy_paper_test_planer_tips=2131691603;

        public static final int nsdk_string_rg_faster_route_btn_cancle=2131691604;

        public static final int nsdk_string_rg_faster_route_btn_ok=2131691605;

        public static final int nsdk_string_rg_faster_route_road_name=2131691606;

        public static final int nsdk_string_rg_faster_route_time=2131691607;

        public static final int nsdk_string_rg_faster_route_title=2131691608;

        public static final int nsdk_string_rg_faster_route_tts_tips=2131691609;

        public static final int nsdk_string_rg_fellow_not_ready=2131691610;

        public static final int nsdk_string_rg_first_yawing_failed_tips=2131691611;

        public static final int nsdk_string_rg_first_yawing_failed_title=2131691612;

        public static final int nsdk_string_rg_float=2131691613;

        public static final int nsdk_string_rg_float_dialog_cancle=2131691614;

        public static final int nsdk_string_rg_float_dialog_description=2131691615;

        public static final int nsdk_string_rg_float_dialog_ok=2131691616;

        public static final int nsdk_string_rg_float_open_guide_message=2131691617;

        public static final int nsdk_string_rg_float_open_guide_text_no_use=2131691618;

        public static final int nsdk_string_rg_float_open_guide_text_use=2131691619;

        public static final int nsdk_string_rg_float_open_guide_title=2131691620;

        public static final int nsdk_string_rg_fuzzy_panel_prefix=2131691621;

        public static final int nsdk_string_rg_fuzzy_panel_text=2131691622;

        public static final int nsdk_string_rg_gps_fixed=2131691623;

        public static final int nsdk_string_rg_gps_fixing=2131691624;

        public static final int nsdk_string_rg_gps_fixing_short=2131691625;

        public static final int nsdk_string_rg_gps_not_open_and_set=2131691626;

        public static final int nsdk_string_rg_guidance_in_process=2131691627;

        public static final int nsdk_string_rg_guide_end=2131691628;

        public static final int nsdk_string_rg_guide_in_auxiliary=2131691629;

        public static final int nsdk_string_rg_guide_in_main=2131691630;

        public static final int nsdk_string_rg_guide_normal=2131691631;

        public static final int nsdk_string_rg_high_gps_not_open_and_set=2131691632;

        public static final int nsdk_string_rg_hud_back=2131691633;

        public static final int nsdk_string_rg_hud_button=2131691634;

        public static final int nsdk_string_rg_hud_locate_first_tip=2131691635;

        public static final int nsdk_string_rg_hud_locate_second_tip=2131691636;

        public static final int nsdk_string_rg_hud_mirror=2131691637;

        public static final int nsdk_string_rg_hud_not_allowed_fuzzy=2131691638;

        public static final int nsdk_string_rg_hud_yaw=2131691639;

        public static final int nsdk_string_rg_in_auxiliary_road=2131691640;

        public static final int nsdk_string_rg_in_main_road=2131691641;

        public static final int nsdk_string_rg_is_preparing_nav=2131691642;

        public static final int nsdk_string_rg_is_wait_recalc_route=2131691643;

        public static final int nsdk_string_rg_its_first_tip=2131691644;

        public static final int nsdk_string_rg_its_history_is_on=2131691645;

        public static final int nsdk_string_rg_its_is_off=2131691646;

        public static final int nsdk_string_rg_its_is_off2=2131691647;

        public static final int nsdk_string_rg_its_real_is_on=2131691648;

        public static final int nsdk_string_rg_its_real_is_on2=2131691649;

        public static final int nsdk_string_rg_its_real_offline=2131691650;

        public static final int nsdk_string_rg_kilometer=2131691651;

        public static final int nsdk_string_rg_km=2131691652;

        public static final int nsdk_string_rg_last_more_than_twohours=2131691653;

        public static final int nsdk_string_rg_menu_asr=2131691655;

        public static final int nsdk_string_rg_menu_asr_switch=2131691656;

        public static final int nsdk_string_rg_menu_get_return_btn=2131691657;

        public static final int nsdk_string_rg_menu_its_switch=2131691658;

        public static final int nsdk_string_rg_menu_more_setting=2131691659;

        public static final int nsdk_string_rg_menu_quit_guidance_btn=2131691660;

        public static final int nsdk_string_rg_menu_route_detail_btn=2131691661;

        public static final int nsdk_string_rg_menu_route_plan_btn=2131691662;

        public static final int nsdk_string_rg_menu_set_end_pt_btn=2131691664;

        public static final int nsdk_string_rg_menu_set_via_pt_btn=2131691665;

        public static final int nsdk_string_rg_menu_space_search_btn=2131691666;

        public static final int nsdk_string_rg_menu_speed_tip=2131691667;

        public static final int nsdk_string_rg_menu_status_off=2131691668;

        public static final int nsdk_string_rg_menu_status_on=2131691669;

        public static final int nsdk_string_rg_menu_straight_tip=2131691670;

        public static final int nsdk_string_rg_menu_view_car3d=2131691671;

        public static final int nsdk_string_rg_menu_view_landscape=2131691672;

        public static final int nsdk_string_rg_menu_view_north2d=2131691673;

        public static final int nsdk_string_rg_menu_view_portrait=2131691674;

        public static final int nsdk_string_rg_menu_view_title=2131691675;

        public static final int nsdk_string_rg_menu_voice_mode=2131691676;

        public static final int nsdk_string_rg_menu_voice_mode_safe=2131691677;

        public static final int nsdk_string_rg_menu_voice_mode_silence=2131691678;

        public static final int nsdk_string_rg_menu_voice_mode_simple=2131691679;

        public static final int nsdk_string_rg_minute=2131691681;


        public static final int nsdk_string_rg_meter=2131691680;

        public static final int nsdk_string_rg_mock_gps_close_and_set=2131691682;

        public static final int nsdk_string_rg_mock_gps_open=2131691683;

        public static final int nsdk_string_rg_nav_dialog_cancel=2131691684;


        public static final int nsdk_string_rg_nav_direction_east=2131691685;

        public static final int nsdk_string_rg_nav_direction_north=2131691686;

        public static final int nsdk_string_rg_nav_direction_northeast=2131691687;

        public static final int nsdk_string_rg_nav_direction_northwest=2131691688;

        public static final int nsdk_string_rg_nav_direction_south=2131691689;

        public static final int nsdk_string_rg_nav_direction_southeast=2131691690;

        public static final int nsdk_string_rg_nav_direction_southwest=2131691691;

        public static final int nsdk_string_rg_nav_direction_unknown=2131691692;

        public static final int nsdk_string_rg_nav_direction_west=2131691693;

        public static final int nsdk_string_rg_nav_gps_demo_exit=2131691694;

        public static final int nsdk_string_rg_nav_gps_demo_over=2131691695;

        public static final int nsdk_string_rg_nav_gps_exit=2131691696;

        public static final int nsdk_string_rg_nav_gps_over=2131691697;

        public static final int nsdk_string_rg_nav_route_plan_yawing_text=2131691698;

        public static final int nsdk_string_rg_nav_title_tip=2131691699;

        public static final int nsdk_string_rg_nav_title_warm_tip=2131691700;

        public static final int nsdk_string_rg_nav_voice_mode_switch=2131691701;

        public static final int nsdk_string_rg_nav_voice_mode_switch_off=2131691702;

        public static final int nsdk_string_rg_nav_voice_mode_switch_off_play_warning_text=2131691703;

        public static final int nsdk_string_rg_nav_voice_mode_switch_off_text=2131691704;

        public static final int nsdk_string_rg_nav_voice_mode_switch_on=2131691705;

        public static final int nsdk_string_rg_nav_voice_mode_switch_on_text=2131691706;

        public static final int nsdk_string_rg_nav_yaw_exit=2131691707;

        public static final int nsdk_string_rg_navi_quit_Start_WalkNavi=2131691708;

        public static final int nsdk_string_rg_navi_quit_arrived=2131691709;

        public static final int nsdk_string_rg_navi_quit_back=2131691710;

        public static final int nsdk_string_rg_navi_quit_comment=2131691711;

        public static final int nsdk_string_rg_navi_quit_count_down_word=2131691712;

        public static final int nsdk_string_rg_navi_quit_drive_dist_totally=2131691713;

        public static final int nsdk_string_rg_navi_quit_drive_distance=2131691714;

        public static final int nsdk_string_rg_navi_quit_integral=2131691715;

        public static final int nsdk_string_rg_navi_quit_integral_add=2131691716;

        public static final int nsdk_string_rg_navi_quit_integral_default=2131691717;

        public static final int nsdk_string_rg_navi_quit_integral_mall=2131691718;

        public static final int nsdk_string_rg_navi_quit_integral_overflow=2131691719;

        public static final int nsdk_string_rg_navi_quit_integral_prompt=2131691720;

        public static final int nsdk_string_rg_navi_quit_just_so_so=2131691721;

        public static final int nsdk_string_rg_navi_quit_not_arrived=2131691722;

        public static final int nsdk_string_rg_navi_quit_ok=2131691723;

        public static final int nsdk_string_rg_navi_quit_praise=2131691724;

        public static final int nsdk_string_rg_navi_quit_rg_comment=2131691725;

        public static final int nsdk_string_rg_navi_quit_time_consuming=2131691726;

        public static final int nsdk_string_rg_navi_quit_usercenter=2131691727;

        public static final int nsdk_string_rg_navi_quit_vomit_slot=2131691728;

        public static final int nsdk_string_rg_navi_quit_word=2131691729;

        public static final int nsdk_string_rg_navi_recomment_park=2131691730;

        public static final int nsdk_string_rg_navi_status_gps_waiting=2131691731;


        public static final int nsdk_string_rg_no_gps=2131691732;

        public static final int nsdk_string_rg_no_name_road=2131691733;


        public static final int nsdk_string_rg_notfind_mock_gps=2131691734;

        public static final int nsdk_string_rg_notification_mini_map_mode=2131691735;

        public static final int nsdk_string_rg_notification_roadbar_mode=2131691736;

        public static final int nsdk_string_rg_offline_route_plan_succeed_tips=2131691737;

        public static final int nsdk_string_rg_offline_to_online_failure=2131691738;

        public static final int nsdk_string_rg_offline_to_online_succeed_tips=2131691739;

        public static final int nsdk_string_rg_offline_to_online_success=2131691740;

        public static final int nsdk_string_rg_offline_to_online_text=2131691741;

        public static final int nsdk_string_rg_offline_to_online_tips=2131691742;

        public static final int nsdk_string_rg_offline_to_online_title=2131691743;

        public static final int nsdk_string_rg_on_bridge=2131691744;

        public static final int nsdk_string_rg_online_cancel=2131691745;

        public static final int nsdk_string_rg_online_in_auxiliary=2131691746;

        public static final int nsdk_string_rg_online_in_main=2131691747;

        public static final int nsdk_string_rg_online_switch=2131691748;

        public static final int nsdk_string_rg_open_car_gps=2131691749;

        public static final int nsdk_string_tp_network_alert = 2131692051;

        public static final int nsdk_string_tp_network_alert_confirm = 2131692052;

        public static final int nsdk_string_tp_weak_network = 2131692053;

        public static final int nsdk_string_tp_wifi_alert = 2131692054;

        public static final int nsdk_string_tp_wifi_alert_cancle = 2131692055;

        public static final int nsdk_string_tp_wifi_alert_confirm = 2131692056;

        public static final int nsdk_string_trafic_flag_error = 2131692057;

        public static final int nsdk_string_tts_error = 2131692058;

        public static final int nsdk_string_tts_need_network_to_check = 2131692059;

        public static final int nsdk_string_ttserror_content_bad = 2131692060;

        public static final int nsdk_string_ttserror_content_error = 2131692061;

        public static final int nsdk_string_ttserror_time = 2131692062;

        public static final int nsdk_string_ttserror_verbose = 2131692063;

        public static final int nsdk_string_ttserror_voice = 2131692064;

        public static final int nsdk_string_ugc_avoid_congestion = 2131692065;

        public static final int nsdk_string_ugc_cancel_jam_report_title = 2131692066;

        public static final int nsdk_string_ugc_comment = 2131692067;

        public static final int nsdk_string_ugc_detail_new_comment_num = 2131692068;

        public static final int nsdk_string_ugc_detail_post_comment_fail = 2131692069;

        public static final int nsdk_string_ugc_detail_post_comment_prompt = 2131692070;

        public static final int nsdk_string_ugc_enthusiastic_user = 2131692071;

        public static final int nsdk_string_ugc_evaluated = 2131692072;

        public static final int nsdk_string_ugc_event_offline_hint = 2131692073;

        public static final int nsdk_string_ugc_event_replenish_details = 2131692074;

        public static final int nsdk_string_ugc_event_replenish_progress = 2131692075;

        public static final int nsdk_string_ugc_event_verify_succeed = 2131692076;

        public static final int nsdk_string_ugc_jam_report_notication_title = 2131692077;

        public static final int nsdk_string_ugc_jam_road_default_road_name = 2131692078;

        public static final int nsdk_string_ugc_lack_info = 2131692079;

        public static final int nsdk_string_ugc_lack_map_point = 2131692080;

        public static final int nsdk_string_ugc_lack_subtype = 2131692081;

        public static final int nsdk_string_ugc_load_failed = 2131692082;

        public static final int nsdk_string_ugc_load_failed_try_again = 2131692083;

        public static final int nsdk_string_ugc_loading = 2131692084;

        public static final int nsdk_string_ugc_missing_info = 2131692085;

        public static final int nsdk_string_ugc_network_error = 2131692086;

        public static final int nsdk_string_ugc_open_gpc = 2131692087;

        public static final int nsdk_string_ugc_premium_comment = 2131692088;

        public static final int nsdk_string_ugc_record_video_auth_tip = 2131692089;

        public static final int nsdk_string_ugc_report_content_max_length = 2131692090;

        public static final int nsdk_string_ugc_report_default_map_point = 2131692091;

        public static final int nsdk_string_ugc_report_fail = 2131692092;

        public static final int nsdk_string_ugc_report_fail_badwet = 2131692093;

        public static final int nsdk_string_ugc_report_lackgps = 2131692094;

        public static final int nsdk_string_ugc_report_notwet = 2131692095;

        public static final int nsdk_string_ugc_report_recorde_tooshort = 2131692096;

        public static final int nsdk_string_ugc_report_route_error = 2131692097;

        public static final int nsdk_string_ugc_report_sounds_record_title = 2131692098;

        public static final int nsdk_string_ugc_report_sounds_title = 2131692099;

        public static final int nsdk_string_ugc_report_success = 2131692100;

        public static final int nsdk_string_ugc_report_success_lack_dbuss = 2131692101;

        public static final int nsdk_string_ugc_report_upload_frequent = 2131692102;

        public static final int nsdk_string_ugc_select_start_end_point = 2131692103;

        public static final int nsdk_string_ugc_top_comment = 2131692104;

        public static final int nsdk_string_ugc_useful = 2131692105;

        public static final int nsdk_string_ugc_useless = 2131692106;

        public static final int nsdk_string_ugc_user_comment = 2131692107;

        public static final int nsdk_string_ugc_user_comment_num = 2131692108;

        public static final int nsdk_string_voice_Record_abort = 2131692109;

        public static final int nsdk_string_voice_Record_cancel = 2131692110;

        public static final int nsdk_string_voice_Record_detail = 2131692111;

        public static final int nsdk_string_voice_Record_info_save_msg = 2131692112;

        public static final int nsdk_string_voice_Record_open_permisson = 2131692113;

        public static final int nsdk_string_voice_Record_result_error = 2131692114;

        public static final int nsdk_string_voice_Record_save = 2131692115;

        public static final int nsdk_string_voice_Record_save_fail = 2131692116;

        public static final int nsdk_string_voice_Record_save_success = 2131692117;

        public static final int nsdk_string_voice_Record_title = 2131692118;

        public static final int nsdk_string_voice_Record_too_short = 2131692119;

        public static final int nsdk_string_voice_Record_unknowm_error = 2131692120;

        public static final int nsdk_string_voice_Record_view_1 = 2131692121;

        public static final int nsdk_string_voice_Record_view_finish = 2131692122;

        public static final int nsdk_string_voice_Record_view_next = 2131692123;

        public static final int nsdk_string_voice_Record_view_play_again = 2131692124;

        public static final int nsdk_string_voice_Record_view_save_tips = 2131692125;

        public static final int nsdk_string_voice_Record_view_save_tips_default = 2131692126;

        public static final int nsdk_string_voice_Record_view_status_record = 2131692127;

        public static final int nsdk_string_voice_Record_view_status_recording = 2131692128;

        public static final int nsdk_string_voice_Record_view_status_rerecord = 2131692129;

        public static final int nsdk_string_voice_cancel_title = 2131692130;

        public static final int nsdk_string_voice_default = 2131692131;

        public static final int nsdk_string_voice_delete_title = 2131692132;

        public static final int nsdk_string_voice_detail_cnt = 2131692133;

        public static final int nsdk_string_voice_detail_title = 2131692134;

        public static final int nsdk_string_voice_down_maidou_alert_message = 2131692135;

        public static final int nsdk_string_voice_down_maidou_alert_title = 2131692136;

        public static final int nsdk_string_voice_downloading_failed = 2131692137;

        public static final int nsdk_string_voice_downloading_not_wifi = 2131692138;

        public static final int nsdk_string_voice_item = 2131692139;

        public static final int nsdk_string_voice_main_my_voice = 2131692140;

        public static final int nsdk_string_voice_main_new_record = 2131692141;

        public static final int nsdk_string_voice_main_recommend_voice = 2131692142;

        public static final int nsdk_string_voice_main_title = 2131692143;

        public static final int nsdk_string_voice_main_voice_square = 2131692144;

        public static final int nsdk_string_voice_main_waiting = 2131692145;

        public static final int nsdk_string_voice_normal = 2131692146;

        public static final int nsdk_string_voice_not_wifi_notification = 2131692147;

        public static final int nsdk_string_voice_not_wifi_video_notify = 2131692148;

        public static final int nsdk_string_voice_play_content = 2131692149;

        public static final int nsdk_string_voice_play_mode = 2131692150;

        public static final int nsdk_string_voice_play_mode_expert = 2131692151;

        public static final int nsdk_string_voice_play_mode_newer = 2131692152;

        public static final int nsdk_string_voice_play_mode_silence = 2131692153;

        public static final int nsdk_string_voice_play_settings = 2131692154;

        public static final int nsdk_string_voice_record_title_format = 2131692155;

        public static final int nsdk_string_voice_save_dialog_title = 2131692156;

        public static final int nsdk_string_voice_share = 2131692157;

        public static final int nsdk_string_voice_share_dialog_no = 2131692158;

        public static final int nsdk_string_voice_share_dialog_title = 2131692159;

        public static final int nsdk_string_voice_share_dialog_yes = 2131692160;

        public static final int nsdk_string_voice_square_loading_fail_text = 2131692161;

        public static final int nsdk_string_voice_square_title = 2131692162;

        public static final int nsdk_string_voice_square_titlebar_right_text = 2131692163;

        public static final int nsdk_string_xijiang_delete = 2131692170;

        public static final int nsdk_string_xijiang_first = 2131692171;

        public static final int nsdk_string_xijiang_second = 2131692172;

        public static final int nsdk_string_yaw_quick_close_suffix = 2131692173;

        public static final int nsdk_vdr_gps_weak_tips = 2131692174;

        public static final int nsdk_vdr_intercept_recal_route_tip = 2131692175;

        public static final int nsdk_vdr_location_tips = 2131692176;

        public static final int nsdk_vdr_long_time_low = 2131692177;

        public static final int nsdk_vdr_try_open_navi_or_restart = 2131692178;

        public static final int nsdk_voice_listener_load_fail = 2131692179;

        public static final int nsdk_voice_net_work_unaiable = 2131692180;

        public static final int nsdk_voice_not_network = 2131692181;

        public static final int nsdk_voice_popup_window_text_delete = 2131692182;

        public static final int nsdk_voice_popup_window_text_download = 2131692183;

        public static final int nsdk_voice_setting = 2131692184;

        public static final int nsdk_voice_square = 2131692185;

        public static final int nsdk_voice_star_voice = 2131692186;

        public static final int nsdk_voice_tip_del_voice = 2131692187;

        public static final int nsdk_voice_using_noedit = 2131692188;

        public static final int nsdk_voice_video = 2131692189;

        public static final int nsdk_will_entering_limit_area = 2131692190;

        public static final int nsdk_will_entering_limit_time = 2131692191;

        public static final int nsdk_yaw_fail_retry = 2131692192;

        public static final int oemNumberStr = 2131692193;

        public static final int off_map_not_imported_data_tip = 2131692194;

        public static final int off_screen_cancel = 2131692195;

        public static final int off_screen_guide = 2131692196;

        public static final int off_screen_low_battery = 2131692197;

        public static final int off_screen_tip = 2131692198;

        public static final int offline_data = 2131692200;

        public static final int offline_data_disk_space = 2131692201;

        public static final int offline_data_download_reboot_tips = 2131692202;

        public static final int offline_data_import = 2131692203;

        public static final int offline_data_update_log = 2131692205;

        public static final int offline_location_tips = 2131692207;

        public static final int osc_button_tips_text = 2131692209;

        public static final int pick_point_on_map = 2131692300;

        public static final int recommend_alert_text = 2131692370;

        public static final int recommend_load_complete = 2131692371;

        public static final int recommend_load_err = 2131692372;

        public static final int recommend_load_nonet = 2131692373;

        public static final int route_feedback_additional_question = 2131692450;

        public static final int route_feedback_commit = 2131692451;

        public static final int route_feedback_contact = 2131692452;

        public static final int route_feedback_content_error = 2131692453;

        public static final int route_feedback_location = 2131692454;

        public static final int route_feedback_route = 2131692455;

        public static final int route_feedback_tip_empty = 2131692456;

        public static final int route_feedback_tip_fail = 2131692457;

        public static final int route_feedback_tip_net_fail = 2131692458;

        public static final int route_feedback_tip_success = 2131692459;

        public static final int route_feedback_title = 2131692460;

        public static final int route_feedback_tts = 2131692461;

        public static final int route_prefer_plate_digits = 2131692491;

        public static final int route_vomit_slot_deng_duo = 2131692507;

        public static final int route_vomit_slot_duo_xiaolu = 2131692508;

        public static final int route_vomit_slot_jam = 2131692509;

        public static final int route_vomit_slot_kengwa = 2131692510;

        public static final int route_vomit_slot_no_highway = 2131692511;

        public static final int route_vomit_slot_rao_lu = 2131692512;

        public static final int route_vomit_slot_wrong_address = 2131692513;

        public static final int route_vomit_slot_wrong_guide = 2131692514;

        public static final int route_vomit_slot_zhuan_wan = 2131692515;

        public static final int sdcard_error = 2131692779;

        public static final int search_download_offline_data = 2131692790;

        public static final int search_empty_data = 2131692791;

        public static final int search_net_connect_tips = 2131692797;

        public static final int search_network_tip = 2131692798;

        public static final int search_online = 2131692799;

        public static final int search_online_country = 2131692800;

        public static final int search_online_normal = 2131692801;

        public static final int search_poi_fix = 2131692803;

        public static final int search_result_empty = 2131692804;

        public static final int search_result_empty_offline = 2131692805;

        public static final int search_result_toast_failed = 2131692806;

        public static final int search_right_btn_search = 2131692807;

        public static final int search_space_nearby = 2131692808;

        public static final int search_space_result_failed = 2131692809;

        public static final int select_city_title = 2131692814;

        public static final int setting_bluetooth_channel_play_tips = 2131692841;

        public static final int setting_bluetooth_channel_title = 2131692842;

        public static final int setting_bluetooth_phone_play_tips = 2131692843;

        public static final int setting_bluetooth_phone_title = 2131692844;

        public static final int setting_bluetooth_speaker_play_tips = 2131692845;

        public static final int setting_bluetooth_speaker_title = 2131692846;

        public static final int setting_license_plates_limit_error = 2131692851;

        public static final int setting_license_plates_limit_tips = 2131692852;

        public static final int setting_license_plates_truck_limit_tips = 2131692853;

        public static final int setting_val_lower = 2131692860;

        public static final int setting_val_stop = 2131692861;

        public static final int share_to = 2131692872;

        public static final int space_search_center_error = 2131692877;

        public static final int space_search_network_unavailable = 2131692878;

        public static final int space_search_position_switch_text1 = 2131692879;

        public static final int space_search_position_switch_text2 = 2131692880;

        public static final int status_bar_notification_info_overflow = 2131692903;

        public static final int suspending_alert = 2131692914;

        public static final int switch_vc_city_downloaded = 2131692916;

        public static final int switch_vc_city_more_cities = 2131692917;

        public static final int switch_vc_city_undownloaded = 2131692918;

        public static final int sync_login_fail = 2131692927;

        public static final int title_edit = 2131692954;

        public static final int title_finish = 2131692956;

        public static final int track_sync_net_error = 2131692980;

        public static final int ugc_manager_add = 2131693020;

        public static final int ugc_manager_title = 2131693021;

        public static final int update_complete_alert = 2131693025;

        public static final int update_complete_alert0 = 2131693026;

        public static final int update_complete_alert_only_poi = 2131693027;

        public static final int update_complete_alert_only_rp = 2131693028;

        public static final int update_suspend_alert = 2131693031;

        public static final int updating_alert = 2131693033;

        public static final int voice_control_baidu_navi = 2131693085;

        public static final int voice_control_baidu_navi_toast = 2131693086;

        public static final int voice_control_bc_invalid_command = 2131693087;

        public static final int voice_control_bc_say_company_address = 2131693088;

        public static final int voice_control_bc_say_home_address = 2131693089;

        public static final int voice_control_bc_say_nothing = 2131693090;

        public static final int voice_control_bc_say_poi = 2131693091;

        public static final int voice_control_bc_say_poi_or_catalog = 2131693092;

        public static final int voice_control_bc_search_fail = 2131693093;

        public static final int voice_control_bc_search_fail_read = 2131693094;

        public static final int voice_control_bc_search_no_data = 2131693095;

        public static final int voice_control_bc_search_no_data_read = 2131693096;

        public static final int voice_control_bc_search_no_result = 2131693097;

        public static final int voice_control_bc_search_no_result_read = 2131693098;

        public static final int voice_control_bc_searching = 2131693099;

        public static final int voice_control_bc_select_poi = 2131693100;

        public static final int voice_control_bc_select_rec_result = 2131693101;

        public static final int voice_control_bc_space_search_no_result = 2131693102;

        public static final int voice_control_bc_space_search_no_result_read = 2131693103;

        public static final int voice_control_download_city_hint = 2131693104;

        public static final int voice_control_hint_go_home = 2131693105;

        public static final int voice_control_hint_go_home_1 = 2131693106;

        public static final int voice_control_hint_go_home_2 = 2131693107;

        public static final int voice_control_hint_guidance = 2131693108;

        public static final int voice_control_hint_guidance_1 = 2131693109;

        public static final int voice_control_hint_guidance_2 = 2131693110;

        public static final int voice_control_hint_guidance_3 = 2131693111;

        public static final int voice_control_hint_guidance_4 = 2131693112;

        public static final int voice_control_hint_space_search = 2131693113;

        public static final int voice_control_hint_space_search_1 = 2131693114;

        public static final int voice_control_hint_space_search_2 = 2131693115;

        public static final int voice_control_hint_title = 2131693116;

        public static final int voice_control_location_not_availiable = 2131693117;

        public static final int voice_control_nation = 2131693118;

        public static final int voice_control_select_city = 2131693119;

        public static final int voice_control_select_city_hint = 2131693120;

        public static final int voice_control_title = 2131693121;

        public static final int waiting_delete_data = 2131693161;

        public static final int wifiWord = 2131693185;

        public static final int wifi_helper_alert_msg = 2131693187;

        public static final int wifi_helper_alert_title = 2131693188;

        public static final int wifi_helper_negative = 2131693189;

        public static final int wifi_helper_positive = 2131693190;

        public static final int yaw_quick_close_suffix = 2131693202;

        public static final int zoom_to_max = 2131693206;

        public static final int zoom_to_min = 2131693207;
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131558426;

        public static final int ic_launcher_round = 2131558427;
    }

    public static final class raw {

        public static final int cruiser_pass = 2131623942;

        public static final int dididi = 2131623943;

        public static final int ding = 2131623944;

        public static final int fast_route_ding = 2131623946;

        public static final int multi_route = 2131623948;

        public static final int overspeed = 2131623949;
    }

    public static final class layout {

        public static final int activity_main = 2131427337;

        public static final int alertdialog_addtrip_complicate = 2131427342;

        public static final int alertdialog_checkbox = 2131427343;

        public static final int alertdialog_image_text = 2131427344;

        public static final int alertdialog_listview = 2131427345;

        public static final int alertdialog_localmap_popup = 2131427346;

        public static final int alertdialog_permission_confirm = 2131427347;

        public static final int alertdialog_simple_list_item = 2131427348;

        public static final int alertdialog_storage_permission_confirm = 2131427349;

        public static final int alertdialog_textview = 2131427350;

        public static final int alertdialog_textview_center = 2131427351;

        public static final int alertdialog_wifi_helper = 2131427352;

        public static final int bm_alert_dialog = 2131427355;

        public static final int bm_alert_dialog2 = 2131427356;

        public static final int bnav_interval_camera_layout = 2131427357;

        public static final int bnav_interval_camera_layout_land = 2131427358;

        public static final int bnav_phonedeclare_dialog = 2131427359;

        public static final int bnav_statusbar_empty_view_include = 2131427360;

        public static final int car_navi_card_load = 2131427391;

        public static final int carnavi_driving_tools = 2131427467;

        public static final int city_short_name = 2131427474;

        public static final int city_short_name_item = 2131427475;

        public static final int city_switch_list_item = 2131427476;

        public static final int city_switch_page = 2131427477;

        public static final int city_switch_top = 2131427478;

        public static final int common_progress_dialog_animation = 2131427492;

        public static final int common_title_bar_shadow = 2131427495;

        public static final int custom_scroll_view = 2131427502;

        public static final int debug_common_layout = 2131427505;

        public static final int debug_common_listview_item = 2131427506;

        public static final int debug_setting = 2131427507;

        public static final int empty_view = 2131427517;

        public static final int header = 2131427636;

        public static final int layout_xpulltorefresh_crollview = 2131427718;

        public static final int layout_xpulltorrefresh_footer = 2131427719;

        public static final int layout_xpulltorrefresh_header = 2131427720;

        public static final int local_map = 2131427738;

        public static final int local_map_city_list = 2131427739;

        public static final int local_map_city_list_city = 2131427740;

        public static final int local_map_city_list_group_title = 2131427741;

        public static final int local_map_city_list_province = 2131427742;

        public static final int local_map_download_list = 2131427743;

        public static final int local_map_download_list_city = 2131427744;

        public static final int local_map_download_list_empty = 2131427745;

        public static final int local_map_download_list_group_title = 2131427746;

        public static final int local_map_download_list_pc_tip = 2131427747;

        public static final int local_map_update_note = 2131427748;

        public static final int nav_local_limit_item = 2131427782;

        public static final int nav_local_limit_page = 2131427783;

        public static final int nav_settings = 2131427784;

        public static final int nav_settings_addition = 2131427785;

        public static final int nav_settings_during = 2131427786;

        public static final int nav_settings_top = 2131427787;

        public static final int nav_settings_voice = 2131427788;

        public static final int nav_webshell = 2131427789;

        public static final int navi_dialog_listview = 2131427793;

        public static final int ndsk_layout_voice_setting_page = 2131427809;

        public static final int notification_action = 2131427812;

        public static final int notification_action_tombstone = 2131427813;

        public static final int notification_template_custom_big = 2131427821;

        public static final int notification_template_icon_group = 2131427822;

        public static final int notification_template_part_chronometer = 2131427826;

        public static final int notification_template_part_time = 2131427827;

        public static final int nsdk_com_map_title_bar = 2131427828;

        public static final int nsdk_fragment_street_poi = 2131427829;

        public static final int nsdk_future_trip_date_time_picker_layout = 2131427830;

        public static final int nsdk_include_checkbox_notification = 2131427831;

        public static final int nsdk_include_street_big_image = 2131427832;

        public static final int nsdk_include_street_poi_list = 2131427833;

        public static final int nsdk_include_street_poi_title_bar = 2131427834;

        public static final int nsdk_layout_anchor_tips_dialog = 2131427835;

        public static final int nsdk_layout_bnav_checkbox_notification = 2131427836;

        public static final int nsdk_layout_bnavi_navi_end_guide_1 = 2131427837;

        public static final int nsdk_layout_bnavi_navi_end_guide_2 = 2131427838;

        public static final int nsdk_layout_carmode_com_title_bar = 2131427839;

        public static final int nsdk_layout_com_title_bar = 2131427840;

        public static final int nsdk_layout_common_dialog = 2131427841;

        public static final int nsdk_layout_common_progress_dialog_animation = 2131427842;

        public static final int nsdk_layout_cr_nearby_search_view = 2131427843;

        public static final int nsdk_layout_cr_nearby_search_view_item_for_car_result = 2131427844;

        public static final int nsdk_layout_cr_nearby_search_view_item_for_light_navi = 2131427845;

        public static final int nsdk_layout_cr_nearby_search_view_item_for_professional_navi = 2131427846;

        public static final int nsdk_layout_cruise_bar_top = 2131427847;

        public static final int nsdk_layout_cruise_main_layout = 2131427848;

        public static final int nsdk_layout_cruise_map = 2131427849;

        public static final int nsdk_layout_cruise_map_land = 2131427850;

        public static final int nsdk_layout_user_key_log = 0x7f0b0330;

        public static final int nsdk_layout_via_arrive_card = 0x7f0b0331;

        public static final int nsdk_layout_voice_category_item = 0x7f0b0332;

        public static final int nsdk_layout_voice_detail_layout = 0x7f0b0333;

        public static final int nsdk_layout_voice_download_fragment = 0x7f0b0334;

        public static final int nsdk_layout_voice_main_layout = 0x7f0b0335;

        public static final int nsdk_layout_voice_main_view = 0x7f0b0336;

        public static final int nsdk_layout_voice_main_view_radiogroup = 0x7f0b0337;

        public static final int nsdk_layout_voice_my_voice_item = 0x7f0b0338;

        public static final int nsdk_layout_voice_setting_fragment = 0x7f0b0339;

        public static final int nsdk_layout_voice_shared = 0x7f0b033a;

        public static final int nsdk_layout_voice_square_fragment = 0x7f0b033b;

        public static final int nsdk_layout_voice_square_item = 0x7f0b033c;

        public static final int nsdk_layout_voice_square_view = 0x7f0b033d;

        public static final int nsdk_layout_voice_video_player = 0x7f0b033e;

        public static final int nsdk_layout_volume_adjust_dialog = 0x7f0b033f;

        public static final int nsdk_layout_volume_bluetooth_dialog = 0x7f0b0340;

        public static final int nsdk_layout_yawing_progress_dialog_animation = 0x7f0b0343;

        public static final int nsdk_light_navi_card_load = 0x7f0b0344;

        public static final int nsdk_light_navi_interval_camera_layout = 0x7f0b0345;

        public static final int nsdk_light_navi_nearby_search_panel = 0x7f0b0346;

        public static final int nsdk_light_navi_nearby_search_panel_item = 0x7f0b0347;

        public static final int nsdk_likeview = 0x7f0b0348;

        public static final int nsdk_route_result_date_time_picker_layout = 0x7f0b0349;

        public static final int nsdk_rr_navi_pass_service_info = 0x7f0b034a;

        public static final int nsdk_ugc_replenish_details_tips_layout = 0x7f0b034b;

        public static final int nsdk_ugc_yellow_tips_layout = 0x7f0b034c;

        public static final int nsdk_voice_download_item = 0x7f0b034d;

        public static final int nsdk_voice_event_item = 0x7f0b034e;

        public static final int nsdk_voice_event_item_main_view = 0x7f0b034f;

        public static final int nsdk_voice_item_text_more = 0x7f0b0350;

        public static final int nsdk_voice_recommend_item = 0x7f0b0351;

        public static final int nsdk_voice_recommend_view = 0x7f0b0352;

        public static final int nsdk_voice_setting_item = 0x7f0b0353;

        public static final int nsdk_voice_view = 0x7f0b0354;

        public static final int off_map_notification=0x7f0b0355;

        public static final int ptrrv_item=0x7f0b0365;

        public static final int ptrrv_root_view=0x7f0b0366;

        public static final int route_error_view=0x7f0b0370;

        public static final int route_root_basepage=0x7f0b0375;

        public static final int search_result_list_child_item=0x7f0b037e;

        public static final int status_bar_progress=0x7f0b038a;

        public static final int status_bar_result=0x7f0b038b;

        public static final int status_bar_suspending=0x7f0b038c;

        public static final int tv_iv_list_item=0x7f0b03a3;

        public static final int ugc_comments_ptr_footer_no_more_data=0x7f0b03a4;

        public static final int vmsr_debug_layout=0x7f0b03af;
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum=0x7f0a0002;
    }

    public static final class id {

        
        public static final int RECYCLER_BANNER_FOOTER_ID = 0x7f090005;

        public static final int RECYCLER_BANNER_HEADER_ID = 0x7f090006;

        public static final int RECYCLER_BANNER_ID = 0x7f090007;

        public static final int RECYCLER_BANNER_INDICATOR_POS = 0x7f090008;

        public static final int RECYCLER_LINEAR_SCROLL_POS = 0x7f090009;

        public static final int RECYCLER_VIEW_CONTAINER_ID = 0x7f09000a;

        public static final int RECYCLER_VIEW_HOLDER_TAG = 0x7f09000b;

        public static final int abroad_blue_imageview=0x7f090016;

        public static final int abroad_map_textview=0x7f090017;

        public static final int achievements_card_zone=0x7f090018;

        public static final int achievements_content=0x7f090019;

        public static final int achievements_progress_bar=0x7f09001a;

        public static final int action_close=0x7f09001c;

        public static final int action_container=0x7f09001d;

        public static final int action_divider=0x7f09001e;

        public static final int action_image=0x7f09001f;

        public static final int action_prefix=0x7f090020;

        public static final int action_text=0x7f090022;

        public static final int actions=0x7f090023;

        public static final int add_attach_ll=0x7f090028;

        public static final int add_attch_btn=0x7f090029;

        public static final int add_node_img=0x7f09002a;

        public static final int add_node_rl=0x7f09002b;

        public static final int add_node_tx=0x7f09002c;

        public static final int add_notice=0x7f09002d;

        public static final int add_to_task=0x7f09002e;

        public static final int address_info_layout=0x7f09002f;

        public static final int alertIcon=0x7f090033;

        public static final int alertTitle=0x7f090034;

        public static final int anchor_arrow_iv=0x7f090037;

        public static final int anchor_tips_tx=0x7f090038;

        public static final int app_name=0x7f09004d;

        public static final int approach_city_list=0x7f090062;

        public static final int arrive_day=0x7f090063;

        public static final int arrive_tail=0x7f090064;

        public static final int arrive_time=0x7f090065;

        public static final int asr_guide_img=0x7f090066;

        public static final int assurance_tv=0x7f090067;

        public static final int assurance_view=0x7f090068;

        public static final int async=0x7f090069;

        public static final int average_speed=0x7f09006d;

        public static final int average_speed_view=0x7f09006e;

        public static final int avoid_congestion_divider=0x7f09006f;

        public static final int back_arrow=0x7f090070;

        public static final int back_btn=0x7f090071;

        public static final int back_circle=0x7f090072;

        public static final int back_container=0x7f090073;

        public static final int back_preview_pic=0x7f090076;

        public static final int background_img=0x7f090078;

        public static final int big_weather_container=0x7f090080;

        public static final int big_weather_icon=0x7f090081;

        public static final int blank_space=0x7f090085;

        public static final int blocking=0x7f090086;

        public static final int bluetooth_bottom_panel_title=0x7f090087;

        public static final int bluetooth_channel_tips=0x7f090088;

        public static final int bluetooth_default_layout=0x7f090089;

        public static final int bluetooth_default_play_checkbox=0x7f09008a;

        public static final int bluetooth_default_play_sub_title=0x7f09008b;

        public static final int bluetooth_default_play_text=0x7f09008c;

        public static final int bluetooth_panel_layout=0x7f09008d;

        public static final int bluetooth_panel_layout_bottom=0x7f09008e;

        public static final int bluetooth_panel_line_1=0x7f09008f;

        public static final int bluetooth_phone_layout=0x7f090090;

        public static final int bluetooth_phone_play_checkbox=0x7f090091;

        public static final int bluetooth_phone_play_sub_title=0x7f090092;

        public static final int bluetooth_phone_play_text=0x7f090093;

        public static final int bluetooth_speaker_layout=0x7f090094;

        public static final int bluetooth_speaker_play_checkbox=0x7f090095;

        public static final int bluetooth_speaker_play_sub_title=0x7f090096;

        public static final int bluetooth_speaker_play_text=0x7f090097;

        public static final int bm_progress_message=0x7f090099;

        public static final int bnav__linear_rg_cp_setting_more=0x7f09009a;

        public static final int bnav__linear_rg_cp_traffic_panel=0x7f09009b;

        public static final int bnav_assist_panel_top_left_layout=0x7f09009c;

        public static final int bnav_auto_mode_layout=0x7f09009d;

        public static final int bnav_auto_mode_tv=0x7f09009e;

        public static final int bnav_car_plate_info_container=0x7f09009f;

        public static final int bnav_cruise_btn_its_switch=0x7f0900a3;

        public static final int bnav_cruise_btn_its_voice_witch=0x7f0900a4;

        public static final int bnav_cruise_btn_location=0x7f0900a5;

        public static final int bnav_cruise_btn_zoom_in=0x7f0900a6;

        public static final int bnav_cruise_btn_zoom_out=0x7f0900a7;

        public static final int bnav_cruise_location_layout=0x7f0900a8;

        public static final int bnav_cruise_location_progress=0x7f0900a9;

        public static final int bnav_cruise_map_scale_layout=0x7f0900aa;

        public static final int bnav_cruise_menu=0x7f0900ab;

        public static final int bnav_cruise_menu_line1=0x7f0900ac;

        public static final int bnav_cruise_menu_line2=0x7f0900ad;

        public static final int bnav_cruise_menu_line3=0x7f0900ae;

        public static final int bnav_cruise_menu_tv_data=0x7f0900af;

        public static final int bnav_cruise_menu_tv_qa=0x7f0900b0;

        public static final int bnav_cruise_qa_back=0x7f0900b1;

        public static final int bnav_cruise_qa_title_bar=0x7f0900b2;

        public static final int bnav_cruise_qa_webview=0x7f0900b3;

        public static final int bnav_cruise_rg_btn_quit=0x7f0900b4;

        public static final int bnav_cruise_scale_indicator=0x7f0900b5;

        public static final int bnav_cruise_scale_title=0x7f0900b6;

        public static final int bnav_cruise_ui_map_container=0x7f0900b7;

        public static final int bnav_cruise_zoom_panel=0x7f0900b8;

        public static final int bnav_day_mode_layout=0x7f0900b9;

        public static final int bnav_day_mode_tv=0x7f0900ba;

        public static final int bnav_declare_agree=0x7f0900bb;

        public static final int bnav_declare_disagree=0x7f0900bc;

        public static final int bnav_defaul_layout=0x7f0900bd;

        public static final int bnav_default_mode_layout=0x7f0900be;

        public static final int bnav_display_overview_mode_layout=0x7f0900bf;

        public static final int bnav_display_road_cond_mode_layout=0x7f0900c0;

        public static final int bnav_divider=0x7f0900c1;

        public static final int bnav_driving_habit_page_split_line=0x7f0900c2;

        public static final int bnav_enlarge_bottom_shadow=0x7f0900c3;

        public static final int bnav_extends_info_panel=0x7f0900c4;

        public static final int bnav_extreme_weather_distance=0x7f0900c5;

        public static final int bnav_extreme_weather_icon=0x7f0900c6;

        public static final int bnav_extreme_weather_right_layout=0x7f0900c7;

        public static final int bnav_extreme_weather_route_event_tv=0x7f0900c8;

        public static final int bnav_extreme_weather_route_name=0x7f0900c9;

        public static final int bnav_extreme_weather_temp=0x7f0900ca;

        public static final int bnav_fragment_container=0x7f0900cb;

        public static final int bnav_guide_info_rl=0x7f0900cc;

        public static final int bnav_highway_service_area_container=0x7f0900cd;

        public static final int bnav_hw_service_panel_top_dist=0x7f0900ce;

        public static final int bnav_interval_ave_speed_circle=0x7f0900cf;

        public static final int bnav_interval_ave_speed_tag=0x7f0900d0;

        public static final int bnav_interval_ave_speed_value=0x7f0900d1;

        public static final int bnav_interval_divider=0x7f0900d2;

        public static final int bnav_interval_progress_bar=0x7f0900d3;

        public static final int bnav_interval_standard_speed_tv=0x7f0900d4;

        public static final int bnav_issue_view_back=0x7f0900d5;

        public static final int bnav_issue_view_title_bar=0x7f0900d6;

        public static final int bnav_issue_view_webview=0x7f0900d7;

        public static final int bnav_iv_rg_cp_replan=0x7f0900d8;

        public static final int bnav_iv_rg_cp_safe=0x7f0900d9;

        public static final int bnav_iv_rg_road_jam=0x7f0900da;

        public static final int bnav_ivel_container=0x7f0900db;

        public static final int bnav_lf_lock=0x7f0900dc;

        public static final int bnav_linear_rg_cp_offline_to_online=0x7f0900dd;

        public static final int bnav_linear_rg_cp_refresh_road=0x7f0900de;

        public static final int bnav_linear_rg_toolbox_quit_ly=0x7f0900df;

        public static final int bnav_ll_rg_quit=0x7f0900e0;

        public static final int bnav_ll_rg_road_condition_lock=0x7f0900e1;

        public static final int bnav_lock_img=0x7f0900e2;

        public static final int bnav_lock_progress=0x7f0900e3;

        public static final int bnav_lv_rg_arrive_time=0x7f0900e4;

        public static final int bnav_lv_rg_arrive_time_lock=0x7f0900e5;

        public static final int bnav_lv_rg_ipo_guide=0x7f0900e6;

        public static final int bnav_lv_rg_ipo_guide_parent=0x7f0900e7;

        public static final int bnav_lv_rg_ll_guide_bar=0x7f0900e8;

        public static final int bnav_lv_rg_ll_ipo_guide=0x7f0900e9;

        public static final int bnav_lv_rg_ll_lock_screen=0x7f0900ea;

        public static final int bnav_lv_rg_ll_switch_to_navi=0x7f0900eb;

        public static final int bnav_lv_rg_next_dis=0x7f0900ec;

        public static final int bnav_lv_rg_next_road_name=0x7f0900ed;

        public static final int bnav_lv_rg_next_turn=0x7f0900ee;

        public static final int bnav_lv_rg_overspeed=0x7f0900ef;

        public static final int bnav_lv_rg_quit=0x7f0900f0;

        public static final int bnav_lv_rg_road_condition=0x7f0900f1;

        public static final int bnav_lv_rg_road_condition_close=0x7f0900f2;

        public static final int bnav_lv_rg_road_condition_lock=0x7f0900f3;

        public static final int bnav_lv_rg_road_condition_parent=0x7f0900f4;

        public static final int bnav_lv_rg_route_info=0x7f0900f5;

        public static final int bnav_lv_rg_route_info_lock=0x7f0900f6;

        public static final int bnav_lv_rg_route_info_lock_wrap=0x7f0900f7;

        public static final int bnav_lv_rg_screen_control=0x7f0900f8;

        public static final int bnav_lv_rg_switch_to_navi=0x7f0900f9;

        public static final int bnav_lv_rg_total_dist=0x7f0900fa;

        public static final int bnav_lv_rg_total_dist_lock=0x7f0900fb;

        public static final int bnav_map_switch_text=0x7f0900fc;

        public static final int bnav_mapmode_container=0x7f0900fd;

        public static final int bnav_mask_img=0x7f0900fe;

        public static final int bnav_menu_route_ll=0x7f0900ff;

        public static final int bnav_mini_layout=0x7f090100;

        public static final int bnav_mini_layout_root=0x7f090101;

        public static final int bnav_navi_end_guide_1=0x7f090102;

        public static final int bnav_navi_end_guide_1_iv=0x7f090103;

        public static final int bnav_navi_end_guide_2=0x7f090104;

        public static final int bnav_navi_end_guide_2_iv=0x7f090105;

        public static final int bnav_navi_end_guide_viewstub_1=0x7f090106;

        public static final int bnav_navi_end_guide_viewstub_2=0x7f090107;

        public static final int bnav_nearby_search_item_iv=0x7f090108;

        public static final int bnav_nearby_search_item_tv=0x7f090109;

        public static final int bnav_night_mode_layout=0x7f09010a;

        public static final int bnav_night_mode_tv=0x7f09010b;

        public static final int bnav_prefer_container=0x7f09010c;

        public static final int bnav_remain_dis_container=0x7f09010d;

        public static final int bnav_remain_dis_desc=0x7f09010e;

        public static final int bnav_remain_dis_inner_container=0x7f09010f;

        public static final int bnav_remain_dis_tv=0x7f090110;

        public static final int bnav_rg_about_reach_time=0x7f090111;

        public static final int bnav_rg_after_label_info=0x7f090112;

        public static final int bnav_rg_along_mode_layout=0x7f090113;

        public static final int bnav_rg_along_word=0x7f090114;

        public static final int bnav_rg_arrive_dest_park_bottom_layout=0x7f090115;

        public static final int bnav_rg_arrive_dest_park_cancel_btn=0x7f090116;

        public static final int bnav_rg_arrive_dest_park_cancel_btn_layout=0x7f090117;

        public static final int bnav_rg_arrive_dest_park_confirm_btn=0x7f090118;

        public static final int bnav_rg_arrive_dest_park_confirm_btn_layout=0x7f090119;

        public static final int bnav_rg_arrive_dest_park_detail_ly=0x7f09011a;

        public static final int bnav_rg_arrive_dest_park_distance=0x7f09011b;

        public static final int bnav_rg_arrive_dest_park_icon=0x7f09011c;

        public static final int bnav_rg_arrive_dest_park_left_cnt=0x7f09011d;

        public static final int bnav_rg_arrive_dest_park_main_title=0x7f09011e;

        public static final int bnav_rg_arrive_dest_park_open_time=0x7f09011f;

        public static final int bnav_rg_arrive_dest_park_price_desc=0x7f090120;

        public static final int bnav_rg_arrive_dest_park_root=0x7f090121;

        public static final int bnav_rg_arrive_dest_park_title_ly=0x7f090122;

        public static final int bnav_rg_arrive_dest_park_total_cnt=0x7f090123;

        public static final int bnav_rg_assist_guide_panel=0x7f090124;

        public static final int bnav_rg_assist_panel=0x7f090125;

        public static final int bnav_rg_assist_top0_progressbar=0x7f090126;

        public static final int bnav_rg_assist_top1_progressbar=0x7f090127;

        public static final int bnav_rg_assist_top2_progressbar=0x7f090128;

        public static final int bnav_rg_baidu_map_logo=0x7f090129;

        public static final int bnav_rg_bluetooth_usb_guide_fix_discription_tv=0x7f09012a;

        public static final int bnav_rg_bluetooth_usb_guide_problem_discription_tv=0x7f09012b;

        public static final int bnav_rg_bluetooth_usb_guide_scroll=0x7f09012c;

        public static final int bnav_rg_bluetooth_usb_guide_still_no_volum_discription_tv=0x7f09012d;

        public static final int bnav_rg_bluetooth_usb_guide_still_no_volum_ll=0x7f09012e;

        public static final int bnav_rg_bluetooth_usb_guide_subtitle_1=0x7f09012f;

        public static final int bnav_rg_bluetooth_usb_guide_subtitle_2=0x7f090130;

        public static final int bnav_rg_bottom_btns=0x7f090131;

        public static final int bnav_rg_bottom_content_close_view=0x7f090132;

        public static final int bnav_rg_bottom_content_more_setting_view=0x7f090133;

        public static final int bnav_rg_bottom_content_panel=0x7f090134;

        public static final int bnav_rg_btn_hud=0x7f090135;

        public static final int bnav_rg_btn_hud_back=0x7f090136;

        public static final int bnav_rg_btn_hud_mirror=0x7f090137;

        public static final int bnav_rg_btn_hud_mirror_back=0x7f090138;

        public static final int bnav_rg_calc_road_version_btn=0x7f090139;

        public static final int bnav_rg_calc_road_version_et=0x7f09013a;

        public static final int bnav_rg_calc_road_version_rl=0x7f09013b;

        public static final int bnav_rg_calc_road_version_tv=0x7f09013c;

        public static final int bnav_rg_close_content_panel=0x7f09013d;

        public static final int bnav_rg_cloud_config_decrypt_btn=0x7f09013e;

        public static final int bnav_rg_cloud_config_decrypt_rl=0x7f09013f;

        public static final int bnav_rg_cloud_config_decrypt_tv=0x7f090140;

        public static final int bnav_rg_collada_open_close=0x7f090141;

        public static final int bnav_rg_collada_view=0x7f090142;

        public static final int bnav_rg_collada_view_rl=0x7f090143;

        public static final int bnav_rg_common_divider=0x7f090144;

        public static final int bnav_rg_common_divider_off_screen=0x7f090145;

        public static final int bnav_rg_common_divider_park=0x7f090146;

        public static final int bnav_rg_common_divider_road_condition_fail=0x7f090147;

        public static final int bnav_rg_common_notification_all_text_layout=0x7f090148;

        public static final int bnav_rg_common_notification_close_iv=0x7f090149;

        public static final int bnav_rg_common_notification_close_layout=0x7f09014a;

        public static final int bnav_rg_common_notification_close_line=0x7f09014b;

        public static final int bnav_rg_common_notification_debug_hide=0x7f09014c;

        public static final int bnav_rg_common_notification_debug_show=0x7f09014d;

        public static final int bnav_rg_common_notification_icon=0x7f09014e;

        public static final int bnav_rg_common_notification_layout=0x7f09014f;

        public static final int bnav_rg_common_notification_maintitle_text=0x7f090150;

        public static final int bnav_rg_common_notification_sub_third_title_layout=0x7f090151;

        public static final int bnav_rg_common_notification_subtitle_text=0x7f090152;

        public static final int bnav_rg_common_notification_tips_text=0x7f090153;

        public static final int bnav_rg_common_notification_title_text_layout=0x7f090154;

        public static final int bnav_rg_common_window_view_rl=0x7f090155;

        public static final int bnav_rg_consecutive_lane_ll=0x7f090156;

        public static final int bnav_rg_content_panel=0x7f090158;

        public static final int bnav_rg_content_panel_land=0x7f090159;

        public static final int bnav_rg_control_panel=0x7f09015a;

        public static final int bnav_rg_control_panel_lb=0x7f09015b;

        public static final int bnav_rg_control_panel_lt=0x7f09015c;

        public static final int bnav_rg_control_panel_rb=0x7f09015d;

        public static final int bnav_rg_control_panel_rt=0x7f09015e;

        public static final int bnav_rg_control_panel_stub=0x7f09015f;

        public static final int bnav_rg_cp_anolog_change_speed=0x7f090160;

        public static final int bnav_rg_cp_anolog_change_speed_land=0x7f090161;

        public static final int bnav_rg_cp_anolog_change_speed_rl=0x7f090162;

        public static final int bnav_rg_cp_anolog_control_icon_a=0x7f090163;

        public static final int bnav_rg_cp_anolog_quit=0x7f090164;

        public static final int bnav_rg_cp_anolog_quit_icon=0x7f090165;

        public static final int bnav_rg_cp_anolog_rl=0x7f090166;

        public static final int bnav_rg_cp_assist_layout=0x7f090167;

        public static final int bnav_rg_cp_car_speed_bg=0x7f090168;

        public static final int bnav_rg_cp_cur_car_speed=0x7f090169;

        public static final int bnav_rg_cp_cur_car_speed_rl=0x7f09016a;

        public static final int bnav_rg_cp_cur_car_speed_tv=0x7f09016b;

        public static final int bnav_rg_cp_cur_overspeed_anim_view=0x7f09016c;

        public static final int bnav_rg_cp_fullview_mode_btn=0x7f09016d;

        public static final int bnav_rg_cp_fullview_mode_btn_bg=0x7f09016e;

        public static final int bnav_rg_cp_fullview_mode_iv=0x7f09016f;

        public static final int bnav_rg_cp_fullview_mode_tv=0x7f090170;

        public static final int bnav_rg_cp_map_switch=0x7f090171;

        public static final int bnav_rg_cp_mapcontroll_iv=0x7f090172;

        public static final int bnav_rg_cp_mapcontroll_rc=0x7f090173;

        public static final int bnav_rg_cp_offline_to_online=0x7f090174;

        public static final int bnav_rg_cp_offline_to_online_iv=0x7f090175;

        public static final int bnav_rg_cp_offline_to_online_tv=0x7f090176;

        public static final int bnav_rg_cp_refresh_road=0x7f090177;

        public static final int bnav_rg_cp_refresh_road_iv=0x7f090178;

        public static final int bnav_rg_cp_refresh_road_tv=0x7f090179;

        public static final int bnav_rg_cp_replan=0x7f09017a;

        public static final int bnav_rg_cp_roadconditionbar=0x7f09017b;

        public static final int bnav_rg_cp_roadconditionbar_ly=0x7f09017c;

        public static final int bnav_rg_cp_route_sort_iv=0x7f09017d;

        public static final int bnav_rg_cp_safe=0x7f09017e;

        public static final int bnav_rg_cp_setting_iv=0x7f09017f;

        public static final int bnav_rg_cp_setting_more=0x7f090180;

        public static final int bnav_rg_cp_total_fullview_panel=0x7f090181;

        public static final int bnav_rg_cp_traffic_panel=0x7f090182;
    }

    public static final class drawable {

        public static final int dialog_loading_27=0x7f0804bf;

        public static final int dialog_loading_28=0x7f0804c0;

        public static final int dialog_loading_29=0x7f0804c1;

        public static final int dialog_loading_3=0x7f0804c2;

        public static final int dialog_loading_30=0x7f0804c3;

        public static final int dialog_loading_31=0x7f0804c4;

        public static final int dialog_loading_32=0x7f0804c5;

        public static final int dialog_loading_33=0x7f0804c6;

        public static final int dialog_loading_34=0x7f0804c7;

        public static final int dialog_loading_35=0x7f0804c8;

        public static final int dialog_loading_36=0x7f0804c9;

        public static final int dialog_loading_37=0x7f0804ca;

        public static final int dialog_loading_38=0x7f0804cb;

        public static final int dialog_loading_39=0x7f0804cc;

        public static final int dialog_loading_4=0x7f0804cd;

        public static final int dialog_loading_40=0x7f0804ce;

        public static final int dialog_loading_41=0x7f0804cf;

        public static final int dialog_loading_42=0x7f0804d0;

        public static final int dialog_loading_43=0x7f0804d1;

        public static final int dialog_loading_44=0x7f0804d2;

        public static final int dialog_loading_45=0x7f0804d3;

        public static final int dialog_loading_46=0x7f0804d4;

        public static final int dialog_loading_47=0x7f0804d5;

        public static final int dialog_loading_48=0x7f0804d6;

        public static final int dialog_loading_49=0x7f0804d7;

        public static final int dialog_loading_5=0x7f0804d8;

        public static final int dialog_loading_50=0x7f0804d9;

        public static final int dialog_loading_51=0x7f0804da;

        public static final int dialog_loading_52=0x7f0804db;

        public static final int dialog_loading_53=0x7f0804dc;

        public static final int dialog_loading_54=0x7f0804dd;

        public static final int dialog_loading_6=0x7f0804de;

        public static final int dialog_loading_7=0x7f0804df;

        public static final int dialog_loading_8=0x7f0804e0;

        public static final int dialog_loading_9=0x7f0804e1;

        public static final int dialog_permission_confirm_cucunkongjian=0x7f0804e2;

        public static final int dialog_permission_confirm_diliweizhi=0x7f0804e3;

        public static final int dialog_permission_confirm_mic=0x7f0804e4;

        public static final int dialog_permission_confirm_next=0x7f0804e5;

        public static final int dialog_permission_confirm_next_pressed=0x7f0804e6;

        public static final int dialog_permission_confirm_next_selector=0x7f0804e7;

        public static final int dialog_permission_confirm_tips=0x7f0804e8;

        public static final int dialog_progress_loading=0x7f0804e9;

        public static final int gps_wifi_hint_checkbox=0x7f08052d;

        public static final int gps_wifi_hint_checkbox_normal=0x7f08052e;

        public static final int gps_wifi_hint_checkbox_selected=0x7f08052f;

        public static final int ic_launcher_background=0x7f0805ff;

        public static final int icon_arrow_up=0x7f080623;

        public static final int icon_gcoding=0x7f080630;

        public static final int icon_offline_map_help=0x7f08063f;

        public static final int icon_offline_map_help_press=0x7f080640;

        public static final int icon_through_node=0x7f08064c;

        public static final int icon_via_node=0x7f08064f;

        public static final int layer_route_checkbox=0x7f080694;

        public static final int layer_route_checkbox_bg=0x7f080695;

        public static final int layer_route_checkbox_check=0x7f080696;

        public static final int layer_route_checkbox_off=0x7f080697;

        public static final int layer_route_checkbox_on=0x7f080698;

        public static final int layer_route_checkbox_uncheck=0x7f080699;

        public static final int local_map_action_bar_background_new=0x7f0806c7;

        public static final int local_map_can_update_count=0x7f0806c8;

        public static final int local_map_send_icon_bg=0x7f0806c9;

        public static final int localmap_background=0x7f0806ca;

        public static final int localmap_citylist_download_btn=0x7f0806cb;

        public static final int localmap_citylist_download_btn_enabled_new=0x7f0806cc;

        public static final int localmap_citylist_download_disabled_new=0x7f0806cd;

        public static final int localmap_download_disabled_new=0x7f0806ce;

        public static final int localmap_download_new=0x7f0806cf;

        public static final int localmap_download_normal_new=0x7f0806d0;

        public static final int localmap_pause_disabled_new=0x7f0806d1;

        public static final int localmap_pause_new=0x7f0806d2;

        public static final int localmap_pause_normal_new=0x7f0806d3;

        public static final int localmap_popup_btn=0x7f0806d4;

        public static final int localmap_popup_btn_press=0x7f0806d5;

        public static final int localmap_popup_btn_selector=0x7f0806d6;

        public static final int localmap_popup_cancel_selector=0x7f0806d7;

        public static final int localmap_update_disabled_new=0x7f0806d8;

        public static final int localmap_update_new=0x7f0806d9;

        public static final int localmap_update_normal_new=0x7f0806da;

        public static final int map_bg_btn=0x7f0806e3;

        public static final int map_bg_btn_night=0x7f0806e4;

        public static final int map_bg_btn_press=0x7f0806e5;

        public static final int map_bg_btn_press_night=0x7f0806e6;

        public static final int map_bg_btn_selector=0x7f0806e7;

        public static final int map_bg_btn_selector_night=0x7f0806e8;

        public static final int map_bg_selector=0x7f0806ee;

        public static final int map_bg_selector_night=0x7f0806ef;

        public static final int map_drawable_common_ic_avoid_traffic_refresh=0x7f0806f3;

        public static final int map_drawable_common_ic_fullview_mode=0x7f0806f4;

        public static final int map_drawable_common_ic_offline_to_online=0x7f0806f5;

        public static final int map_drawable_toolbox_icon_quit_nav_land=0x7f0806f6;

        public static final int map_ic_com_broadcast_off=0x7f080700;

        public static final int map_ic_com_broadcast_on=0x7f080701;

        public static final int map_ic_com_close=0x7f080702;

        public static final int map_ic_com_traffic_off=0x7f080703;

        public static final int map_ic_com_traffic_on=0x7f080704;

        public static final int map_ic_home_backparking=0x7f08070a;

        public static final int map_ic_home_enlarge=0x7f08070c;

        public static final int map_ic_home_enlarge_disable=0x7f08070d;

        public static final int map_ic_home_enlarge_press=0x7f08070e;

        public static final int map_ic_home_enlarge_press_night=0x7f08070f;

        public static final int map_ic_home_narrow=0x7f080711;

        public static final int map_ic_home_narrow_disable=0x7f080712;

        public static final int map_ic_home_narrow_press=0x7f080713;

        public static final int map_ic_home_narrow_press_night=0x7f080714;

        public static final int map_ic_home_north=0x7f080715;

        public static final int map_ic_home_orientation=0x7f080716;

        public static final int map_ic_navigating_more=0x7f08071e;

        public static final int map_ic_navigating_set=0x7f080725;

        public static final int nav_checkin_icon=0x7f0807dc;

        public static final int nav_checkout_icon=0x7f0807dd;

        public static final int nav_common_icon_next_arrow=0x7f0807de;

        public static final int nav_list_divider_poi_search=0x7f0807df;

        public static final int nav_local_limit_local=0x7f0807e0;

        public static final int nav_local_limit_local_not=0x7f0807e1;

        public static final int nav_local_limit_local_not_selected=0x7f0807e2;

        public static final int nav_local_limit_local_selected=0x7f0807e3;

        public static final int nav_local_limit_no=0x7f0807e4;

        public static final int nav_local_limit_select_list=0x7f0807e5;

        public static final int nav_local_limit_set_city=0x7f0807e6;

        public static final int nav_local_limiting=0x7f0807e7;

        public static final int nav_settings_bottom_selector=0x7f0807ed;

        public static final int nav_settings_checkbox_selector=0x7f0807ee;

        public static final int nav_settings_divider_line=0x7f0807ef;

        public static final int nav_settings_middle_selector=0x7f0807f2;

        public static final int nav_settings_multiline_bottom_normal=0x7f0807f3;

        public static final int nav_settings_multiline_bottom_pressed=0x7f0807f4;

        public static final int nav_settings_multiline_middle_normal=0x7f0807f5;

        public static final int nav_settings_multiline_middle_pressed=0x7f0807f6;

        public static final int nav_settings_multiline_normal=0x7f0807f7;

        public static final int nav_settings_multiline_top_normal=0x7f0807f8;

        public static final int nav_settings_multiline_top_pressed=0x7f0807f9;

        public static final int nav_settings_top_selector=0x7f0807fd;

        public static final int ndk_drawable_bg_gray_blue_round=0x7f08081c;

        public static final int ndk_drawable_top_triangle_gray_blue=0x7f08081d;

        public static final int ndk_ic_honglvdeng=0x7f08081e;

        public static final int notification_action_background=0x7f080829;

        public static final int notification_bg=0x7f08082a;

        public static final int notification_bg_low=0x7f08082b;

        public static final int notification_bg_low_normal=0x7f08082c;

        public static final int notification_bg_low_pressed=0x7f08082d;

        public static final int notification_bg_normal=0x7f08082e;

        public static final int notification_bg_normal_pressed=0x7f08082f;

        public static final int notification_icon=0x7f080830;

        public static final int notification_icon_background=0x7f080831;

        public static final int notification_icon_v21=0x7f080832;

        public static final int notification_template_icon_bg=0x7f080833;

        public static final int notification_template_icon_low_bg=0x7f080834;

        public static final int notification_tile_bg=0x7f080835;

        public static final int notify_panel_notification_icon_bg=0x7f080836;

        public static final int nsdk_asr_bottom_bar_shadow=0x7f080837;

        public static final int nsdk_asr_disabled=0x7f080838;

        public static final int nsdk_asr_disabled_night=0x7f080839;

        public static final int nsdk_asr_normal=0x7f08083a;

        public static final int nsdk_asr_normal_night=0x7f08083b;

        public static final int nsdk_asr_pressed=0x7f08083c;

        public static final int nsdk_asr_pressed_night=0x7f08083d;

        public static final int nsdk_asr_process=0x7f08083e;

        public static final int nsdk_asr_process_night=0x7f08083f;

        public static final int nsdk_asr_wave=0x7f080840;

        public static final int nsdk_audio_play_1=0x7f080841;

        public static final int nsdk_audio_play_1_night=0x7f080842;

        public static final int nsdk_audio_play_2=0x7f080843;

        public static final int nsdk_audio_play_2_night=0x7f080844;

        public static final int nsdk_audio_play_3=0x7f080845;

        public static final int nsdk_audio_play_3_night=0x7f080846;

        public static final int nsdk_audio_play_4=0x7f080847;

        public static final int nsdk_audio_play_4_night=0x7f080848;

        public static final int nsdk_audio_play_5=0x7f080849;

        public static final int nsdk_audio_play_5_night=0x7f08084a;

        public static final int nsdk_audio_play_6=0x7f08084b;

        public static final int nsdk_audio_play_6_night=0x7f08084c;

        public static final int nsdk_baidu_map_logo=0x7f08084d;

        public static final int nsdk_bd_sr_selector=0x7f08084e;

        public static final int nsdk_bg_drawable_white_bottom_shadow=0x7f08084f;

        public static final int nsdk_bg_enlargemap=0x7f080850;

        public static final int nsdk_bg_input=0x7f080851;

        public static final int nsdk_bg_list_item_common_selector=0x7f080852;

        public static final int nsdk_bg_progress_downloading=0x7f080853;

        public static final int nsdk_bg_route_detail_to_taxi=0x7f080854;

        public static final int nsdk_bg_route_detail_to_taxi_pressed=0x7f080855;

        public static final int nsdk_bg_route_detail_to_taxi_selector=0x7f080856;

        public static final int nsdk_bg_violation_query_keyboards=0x7f080857;

        public static final int nsdk_bluetooth_volume_icon_1=0x7f080858;

        public static final int nsdk_bluetooth_volume_icon_1_night=0x7f080859;

        public static final int nsdk_bluetooth_volume_icon_2=0x7f08085a;

        public static final int nsdk_bluetooth_volume_icon_2_night=0x7f08085b;

        public static final int nsdk_car_icon_poi_share=0x7f08085c;

        public static final int nsdk_car_plate_delete=0x7f08085d;

        public static final int nsdk_car_plate_select_head=0x7f08085e;

        public static final int nsdk_car_route_backway=0x7f08085f;

        public static final int nsdk_car_route_nav_dark=0x7f080860;

        public static final int nsdk_carmode_maptitlebar_back=0x7f080861;

        public static final int nsdk_carmode_titlebar_btn_normal=0x7f080862;

        public static final int nsdk_carmode_titlebar_btn_press=0x7f080863;

        public static final int nsdk_carmode_titlebar_btn_selector=0x7f080864;

        public static final int nsdk_carmode_titlebar_text_selector=0x7f080865;

        public static final int nsdk_carmode_voice_main_list_bg_selector=0x7f080866;

        public static final int nsdk_common_bg_prj_card_bottom_disable_night=0x7f080867;

        public static final int nsdk_common_bg_prj_card_bottom_normal_night=0x7f080868;

        public static final int nsdk_common_bg_prj_card_bottom_pressed_night=0x7f080869;

        public static final int nsdk_common_bg_prj_card_normal_night=0x7f08086e;

        public static final int nsdk_common_bg_prj_card_pressed_night=0x7f08086f;

        public static final int nsdk_common_bg_prj_card_top_disable_night=0x7f080874;

        public static final int nsdk_common_bg_prj_card_top_normal_night=0x7f080875;

        public static final int nsdk_common_bg_prj_card_top_pressed_night=0x7f080876;

        public static final int nsdk_common_bt_pressed_bg=0x7f080877;

        public static final int nsdk_common_bt_pressed_bg_night=0x7f080878;

        public static final int nsdk_common_dialog_chang=0x7f080879;

        public static final int nsdk_common_dialog_left=0x7f08087a;

        public static final int nsdk_common_dialog_left_night=0x7f08087b;

        public static final int nsdk_common_dialog_middle=0x7f08087c;

        public static final int nsdk_common_dialog_right=0x7f08087d;

        public static final int nsdk_common_dialog_right_night=0x7f08087e;

        public static final int nsdk_common_ic_fullview=0x7f08087f;

        public static final int nsdk_common_ic_fullview_night=0x7f080880;

        public static final int nsdk_common_ic_fullview_off=0x7f080881;

        public static final int nsdk_common_ic_fullview_off_night=0x7f080882;

        public static final int nsdk_common_ic_locate_car=0x7f080883;

        public static final int nsdk_common_ic_locate_car_night=0x7f080884;

        public static final int nsdk_common_ic_map_networking=0x7f080887;

        public static final int nsdk_common_ic_map_networking_night=0x7f080888;

        public static final int nsdk_common_ic_mapview_car_3d=0x7f080889;

        public static final int nsdk_common_ic_mapview_car_3d_night=0x7f08088a;

        public static final int nsdk_common_ic_scale_indicator=0x7f08088b;

        public static final int nsdk_common_ic_scale_indicator_night=0x7f08088c;

        public static final int nsdk_common_ic_zoom_in_disabled=0x7f08088d;

        public static final int nsdk_common_ic_zoom_in_disabled_night=0x7f08088e;

        public static final int nsdk_common_ic_zoom_in_normal=0x7f08088f;

        public static final int nsdk_common_ic_zoom_in_normal_night=0x7f080890;

        public static final int nsdk_common_ic_zoom_out_disabled=0x7f080891;

        public static final int nsdk_common_ic_zoom_out_disabled_night=0x7f080892;

        public static final int nsdk_common_ic_zoom_out_normal=0x7f080893;

        public static final int nsdk_common_ic_zoom_out_normal_night=0x7f080894;

        public static final int nsdk_common_ipo_fadeout=0x7f080895;

        public static final int nsdk_common_line_horizontal=0x7f080896;

        public static final int nsdk_common_line_horizontal_night=0x7f080897;

        public static final int nsdk_common_list_bg_selector=0x7f080898;

        public static final int nsdk_common_list_bg_selector_night=0x7f080899;

        public static final int nsdk_common_listitem_singleline_normal=0x7f08089a;

        public static final int nsdk_common_listitem_singleline_pressed=0x7f08089b;

        public static final int nsdk_common_listitem_singleline_selector=0x7f08089c;

        public static final int nsdk_common_shadow_bottom=0x7f08089f;

        public static final int nsdk_common_shadow_top=0x7f0808a0;

        public static final int nsdk_data_merge_front=0x7f0808a1;

        public static final int nsdk_disclaimer_btn_bg_selector=0x7f0808a2;

        public static final int nsdk_disclaimer_line_round_shape=0x7f0808a3;

        public static final int nsdk_divide_list=0x7f0808a4;

        public static final int nsdk_divide_list_night=0x7f0808a5;

        public static final int nsdk_drawable_anim_center_rotate=0x7f0808a6;

        public static final int nsdk_drawable_anolog_pause=0x7f0808a7;

        public static final int nsdk_drawable_anolog_pause_night=0x7f0808a8;

        public static final int nsdk_drawable_anolog_play=0x7f0808a9;

        public static final int nsdk_drawable_anolog_play_night=0x7f0808aa;

        public static final int nsdk_drawable_arrive_dest_park_one=0x7f0808ab;

        public static final int nsdk_drawable_arrive_dest_park_three=0x7f0808ac;

        public static final int nsdk_drawable_arrive_dest_park_two=0x7f0808ad;

        public static final int nsdk_drawable_arrive_remind_exit=0x7f0808ae;

        public static final int nsdk_drawable_arrive_remind_service_area=0x7f0808af;

        public static final int nsdk_drawable_arrive_remind_toll_station=0x7f0808b0;

        public static final int nsdk_drawable_asr_record=0x7f0808b1;

        public static final int nsdk_drawable_asr_record_night=0x7f0808b2;

        public static final int nsdk_drawable_audio_play=0x7f0808b3;

        public static final int nsdk_drawable_audio_play_night=0x7f0808b4;

        public static final int nsdk_drawable_bg_texture=0x7f0808b6;

        public static final int nsdk_drawable_black_loading_progress=0x7f0808b7;

        public static final int nsdk_drawable_black_loading_progress_night=0x7f0808b8;

        public static final int nsdk_drawable_blue_tips_bg=0x7f0808b9;

        public static final int nsdk_drawable_broadcast_mode_notify=0x7f0808ba;

        public static final int nsdk_drawable_common_avoid_traffic_cannel_night=0x7f0808bb;

        public static final int nsdk_drawable_common_bg_card_projection_night=0x7f0808c0;

        public static final int nsdk_drawable_common_bg_card_projection_night_press=0x7f0808c1;

        public static final int nsdk_drawable_common_bg_card_projection_normal=0x7f0808c2;

        public static final int nsdk_drawable_common_bg_card_projection_normal_night=0x7f0808c3;

        public static final int nsdk_drawable_common_bg_card_projection_press=0x7f0808c4;

        public static final int nsdk_drawable_common_bg_card_projection_press_night=0x7f0808c5;

        public static final int nsdk_drawable_common_bg_card_transparent_normal=0x7f0808c6;

        public static final int nsdk_drawable_common_bg_pressed_mask=0x7f0808c7;

        public static final int nsdk_drawable_common_bg_pressed_mask_night=0x7f0808c8;

        public static final int nsdk_drawable_common_bg_pressed_mask_selector=0x7f0808c9;

        public static final int nsdk_drawable_common_bg_pressed_mask_selector_night=0x7f0808ca;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_disable=0x7f0808cb;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_disable_night=0x7f0808cc;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_normal=0x7f0808cd;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_normal_night=0x7f0808ce;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_pressed=0x7f0808cf;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_pressed_night=0x7f0808d0;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_selector=0x7f0808d1;

        public static final int nsdk_drawable_common_bg_prj_card_bottom_selector_night=0x7f0808d2;

        public static final int nsdk_drawable_common_bg_prj_card_middle_normal_night=0x7f0808d9;

        public static final int nsdk_drawable_common_bg_prj_card_night=0x7f0808da;

        public static final int nsdk_drawable_common_bg_prj_card_selector=0x7f0808e1;

        public static final int nsdk_drawable_common_bg_prj_card_selector_night=0x7f0808e2;

        public static final int nsdk_drawable_common_bg_prj_card_top_disable=0x7f0808e3;

        public static final int nsdk_drawable_common_bg_prj_card_top_disable_night=0x7f0808e4;

        public static final int nsdk_drawable_common_bg_prj_card_top_normal=0x7f0808e5;

        public static final int nsdk_drawable_common_bg_prj_card_top_normal_night=0x7f0808e6;

        public static final int nsdk_drawable_common_bg_prj_card_top_pressed=0x7f0808e7;

        public static final int nsdk_drawable_common_bg_prj_card_top_pressed_night=0x7f0808e8;

        public static final int nsdk_drawable_common_bg_prj_card_top_selector=0x7f0808e9;

        public static final int nsdk_drawable_common_bg_prj_card_top_selector_night=0x7f0808ea;

        public static final int nsdk_drawable_common_btn_back_black_night=0x7f0808eb;

        public static final int nsdk_drawable_common_btn_menu=0x7f0808ec;

        public static final int nsdk_drawable_common_btn_menu_night=0x7f0808ed;

        public static final int nsdk_drawable_common_btn_menu_selector=0x7f0808ee;

        public static final int nsdk_drawable_common_btn_menu_selector_night=0x7f0808ef;

        public static final int nsdk_drawable_common_btn_quit_selector=0x7f0808f0;

        public static final int nsdk_drawable_common_btn_quit_selector_night=0x7f0808f1;

        public static final int nsdk_drawable_common_btn_traffic_off=0x7f0808f2;

        public static final int nsdk_drawable_common_btn_traffic_off_night=0x7f0808f3;

        public static final int nsdk_drawable_common_btn_traffic_on=0x7f0808f4;

        public static final int nsdk_drawable_common_btn_traffic_on_night=0x7f0808f5;

        public static final int nsdk_drawable_common_btn_white_normal=0x7f0808f6;

        public static final int nsdk_drawable_common_btn_white_pressed=0x7f0808f7;

        public static final int nsdk_drawable_common_btn_white_selector=0x7f0808f8;

        public static final int nsdk_drawable_common_btn_zoom_in=0x7f0808f9;

        public static final int nsdk_drawable_common_btn_zoom_in_night=0x7f0808fa;

        public static final int nsdk_drawable_common_btn_zoom_out=0x7f0808fb;

        public static final int nsdk_drawable_common_btn_zoom_out_night=0x7f0808fc;

        public static final int nsdk_drawable_common_check_box_checked=0x7f0808ff;

        public static final int nsdk_drawable_common_check_box_selector=0x7f080900;

        public static final int nsdk_drawable_common_check_box_unchecked=0x7f080901;

        public static final int nsdk_drawable_common_dialog_chang=0x7f080905;

        public static final int nsdk_drawable_common_dialog_chang_night=0x7f080906;

        public static final int nsdk_drawable_common_dialog_chang_night_press=0x7f080907;

        public static final int nsdk_drawable_common_dialog_chang_press=0x7f080908;

        public static final int nsdk_drawable_common_dialog_left=0x7f080909;

        public static final int nsdk_drawable_common_dialog_left_night=0x7f08090a;

        public static final int nsdk_drawable_common_dialog_left_press=0x7f08090b;

        public static final int nsdk_drawable_common_dialog_left_press_night=0x7f08090c;

        public static final int nsdk_drawable_common_dialog_middle=0x7f08090d;

        public static final int nsdk_drawable_common_dialog_middle_night=0x7f08090e;

        public static final int nsdk_drawable_common_dialog_middle_press=0x7f08090f;

        public static final int nsdk_drawable_common_dialog_middle_press_night=0x7f080910;

        public static final int nsdk_drawable_common_dialog_right=0x7f080911;

        public static final int nsdk_drawable_common_dialog_right_night=0x7f080912;

        public static final int nsdk_drawable_common_dialog_right_press=0x7f080913;

        public static final int nsdk_drawable_common_dialog_right_press_night=0x7f080914;

        public static final int nsdk_drawable_common_dialog_top=0x7f080915;

        public static final int nsdk_drawable_rg_ic_battery_charging = 0x7f080a3c;

        public static final int nsdk_drawable_rg_ic_battery_charging2 = 0x7f080a3d;

        public static final int nsdk_drawable_rg_ic_battery_red = 0x7f080a3e;

        public static final int nsdk_drawable_rg_ic_battery_white_1 = 0x7f080a3f;

        public static final int nsdk_drawable_rg_ic_battery_white_2 = 0x7f080a40;

        public static final int nsdk_drawable_rg_ic_battery_white_3 = 0x7f080a41;

        public static final int nsdk_drawable_rg_ic_car3d = 0x7f080a42;

        public static final int nsdk_drawable_rg_ic_fullview = 0x7f080a43;

        public static final int nsdk_drawable_rg_ic_fullview_night = 0x7f080a44;

        public static final int nsdk_drawable_rg_ic_locate_car_point = 0x7f080a47;

        public static final int nsdk_drawable_rg_ic_locate_loading = 0x7f080a48;

        public static final int nsdk_drawable_rg_ic_north2d = 0x7f080a49;

        public static final int nsdk_drawable_rg_ic_quit = 0x7f080a4a;

        public static final int nsdk_drawable_rg_ic_quit_night = 0x7f080a4b;

        public static final int nsdk_drawable_rg_ic_rem_dist = 0x7f080a4c;

        public static final int nsdk_drawable_rg_ic_rem_time = 0x7f080a4d;

        public static final int nsdk_drawable_rg_ic_satellite_green = 0x7f080a4e;

        public static final int nsdk_drawable_rg_ic_satellite_red = 0x7f080a4f;

        public static final int nsdk_drawable_rg_ic_satellite_yellow = 0x7f080a50;

        public static final int nsdk_drawable_rg_ic_scale_indicator = 0x7f080a51;

        public static final int nsdk_drawable_rg_ic_scale_indicator_night = 0x7f080a52;

        public static final int nsdk_drawable_rg_ic_space_search_night = 0x7f080a53;

        public static final int nsdk_drawable_rg_ic_turn_along = 0x7f080a54;

        public static final int nsdk_drawable_rg_ic_turn_back = 0x7f080a55;

        public static final int nsdk_drawable_rg_ic_turn_branch_center = 0x7f080a56;

        public static final int nsdk_drawable_rg_ic_turn_branch_left = 0x7f080a57;

        public static final int nsdk_drawable_rg_ic_turn_branch_left_straight = 0x7f080a58;

        public static final int nsdk_drawable_rg_ic_turn_branch_right = 0x7f080a59;

        public static final int nsdk_drawable_rg_ic_turn_branch_right_straight = 0x7f080a5a;

        public static final int nsdk_drawable_rg_ic_turn_dest = 0x7f080a5b;

        public static final int nsdk_drawable_rg_ic_turn_dest_s = 0x7f080a5c;

        public static final int nsdk_drawable_rg_ic_turn_front = 0x7f080a5d;

        public static final int nsdk_drawable_rg_ic_turn_front_2branch_left = 0x7f080a5e;

        public static final int nsdk_drawable_rg_ic_turn_front_2branch_right = 0x7f080a5f;

        public static final int nsdk_drawable_rg_ic_turn_front_3branch_left = 0x7f080a60;

        public static final int nsdk_drawable_rg_ic_turn_front_3branch_middle = 0x7f080a61;

        public static final int nsdk_drawable_rg_ic_turn_front_3branch_right = 0x7f080a62;

        public static final int nsdk_drawable_rg_ic_turn_inferry = 0x7f080a63;

        public static final int nsdk_drawable_rg_ic_turn_left = 0x7f080a64;

        public static final int nsdk_drawable_rg_ic_turn_left_2branch_left = 0x7f080a65;

        public static final int nsdk_drawable_rg_ic_turn_left_2branch_right = 0x7f080a66;

        public static final int nsdk_drawable_rg_ic_turn_left_3branch_left = 0x7f080a67;

        public static final int nsdk_drawable_rg_ic_turn_left_3branch_middle = 0x7f080a68;

        public static final int nsdk_drawable_rg_ic_turn_left_3branch_right = 0x7f080a69;

        public static final int nsdk_drawable_rg_ic_turn_left_back = 0x7f080a6a;

        public static final int nsdk_drawable_rg_ic_turn_left_front = 0x7f080a6b;

        public static final int nsdk_drawable_rg_ic_turn_left_side = 0x7f080a6c;

        public static final int nsdk_drawable_rg_ic_turn_left_side_ic = 0x7f080a6d;

        public static final int nsdk_drawable_rg_ic_turn_left_side_main = 0x7f080a6e;

        public static final int nsdk_drawable_rg_ic_turn_lf_2branch_left = 0x7f080a6f;

        public static final int nsdk_drawable_rg_ic_turn_lf_2branch_right = 0x7f080a70;

        public static final int nsdk_drawable_rg_ic_turn_rf_2branch_left = 0x7f080a71;

        public static final int nsdk_drawable_rg_ic_turn_rf_2branch_right = 0x7f080a72;

        public static final int nsdk_drawable_rg_ic_turn_right = 0x7f080a73;

        public static final int nsdk_drawable_rg_ic_turn_right_2branch_left = 0x7f080a74;

        public static final int nsdk_drawable_rg_ic_turn_right_2branch_right = 0x7f080a75;

        public static final int nsdk_drawable_rg_ic_turn_right_3branch_left = 0x7f080a76;

        public static final int nsdk_drawable_rg_ic_turn_right_3branch_middle = 0x7f080a77;

        public static final int nsdk_drawable_rg_ic_turn_right_3branch_right = 0x7f080a78;

        public static final int nsdk_drawable_rg_ic_turn_right_back = 0x7f080a79;

        public static final int nsdk_drawable_rg_ic_turn_right_front = 0x7f080a7a;

        public static final int nsdk_drawable_rg_ic_turn_right_side = 0x7f080a7b;

        public static final int nsdk_drawable_rg_ic_turn_right_side_ic = 0x7f080a7c;

        public static final int nsdk_drawable_rg_ic_turn_right_side_main = 0x7f080a7d;

        public static final int nsdk_drawable_rg_ic_turn_ring = 0x7f080a7e;

        public static final int nsdk_drawable_rg_ic_turn_ring_front = 0x7f080a7f;

        public static final int nsdk_drawable_rg_ic_turn_ring_left = 0x7f080a80;

        public static final int nsdk_drawable_rg_ic_turn_ring_leftback = 0x7f080a81;

        public static final int nsdk_drawable_rg_ic_turn_ring_leftfront = 0x7f080a82;

        public static final int nsdk_drawable_rg_ic_turn_ring_out = 0x7f080a83;

        public static final int nsdk_drawable_rg_ic_turn_ring_right = 0x7f080a84;

        public static final int nsdk_drawable_rg_ic_turn_ring_rightback = 0x7f080a85;

        public static final int nsdk_drawable_rg_ic_turn_ring_rightfront = 0x7f080a86;

        public static final int nsdk_drawable_rg_ic_turn_ring_turnback = 0x7f080a87;

        public static final int nsdk_drawable_rg_ic_turn_start = 0x7f080a88;

        public static final int nsdk_drawable_rg_ic_turn_tollgate = 0x7f080a89;

        public static final int nsdk_drawable_rg_ic_turn_via_1 = 0x7f080a8a;

        public static final int nsdk_drawable_rg_ic_turn_via_1_s = 0x7f080a8b;

        public static final int nsdk_drawable_rg_label_1 = 0x7f080a8c;

        public static final int nsdk_drawable_rg_label_1_night = 0x7f080a8d;

        public static final int nsdk_drawable_rg_label_2 = 0x7f080a8e;

        public static final int nsdk_drawable_rg_label_2_night = 0x7f080a8f;

        public static final int nsdk_drawable_rg_label_3 = 0x7f080a90;

        public static final int nsdk_drawable_rg_label_3_night = 0x7f080a91;

        public static final int nsdk_drawable_rg_line_horizontal = 0x7f080a92;

        public static final int nsdk_drawable_rg_loc_progress = 0x7f080a93;

        public static final int nsdk_drawable_rg_loc_progress_bar = 0x7f080a94;

        public static final int nsdk_drawable_rg_mapmode_bluetooth_usb_guide_blue_oval = 0x7f080a95;

        public static final int nsdk_drawable_rg_menu_close_default = 0x7f080a96;

        public static final int nsdk_drawable_rg_menu_close_pressed = 0x7f080a97;

        public static final int nsdk_drawable_rg_menu_default = 0x7f080a98;

        public static final int nsdk_drawable_rg_menu_default_night = 0x7f080a99;

        public static final int nsdk_drawable_rg_menu_pressed = 0x7f080a9a;

        public static final int nsdk_drawable_rg_menu_pressed_night = 0x7f080a9b;

        public static final int nsdk_drawable_rg_more_setting_new_function_bg = 0x7f080a9c;

        public static final int nsdk_drawable_rg_more_setting_toogle_button_left_bg = 0x7f080a9d;

        public static final int nsdk_drawable_rg_more_setting_toogle_button_left_bg_night = 0x7f080a9e;

        public static final int nsdk_drawable_rg_more_setting_toogle_button_middle_bg = 0x7f080a9f;

        public static final int nsdk_drawable_rg_more_setting_toogle_button_middle_bg_night = 0x7f080aa0;

        public static final int nsdk_drawable_rg_more_setting_toogle_button_right_bg = 0x7f080aa1;

        public static final int nsdk_drawable_rg_more_setting_toogle_button_right_bg_night = 0x7f080aa2;

        public static final int nsdk_drawable_rg_no_voice_icon = 0x7f080aa3;

        public static final int nsdk_drawable_rg_operable_notification_cancel_btn = 0x7f080aa4;

        public static final int nsdk_drawable_rg_operable_notification_cancel_btn_night = 0x7f080aa5;

        public static final int nsdk_drawable_rg_operable_notification_confirm_btn = 0x7f080aa6;

        public static final int nsdk_drawable_rg_pickpoint_bg = 0x7f080aa7;

        public static final int nsdk_drawable_rg_pickpoint_bg_night = 0x7f080aa8;

        public static final int nsdk_drawable_rg_pickpoint_btn_right = 0x7f080aa9;

        public static final int nsdk_drawable_rg_pickpoint_btn_right_night = 0x7f080aaa;

        public static final int nsdk_drawable_rg_popup_bg = 0x7f080aab;

        public static final int nsdk_drawable_rg_popup_pointer_button = 0x7f080aac;

        public static final int nsdk_drawable_rg_quit_default = 0x7f080aad;

        public static final int nsdk_drawable_rg_quit_night = 0x7f080aae;

        public static final int nsdk_drawable_rg_quit_pressed = 0x7f080aaf;

        public static final int nsdk_drawable_rg_rc_style_guide_checkbox_normal = 0x7f080ab0;

        public static final int nsdk_drawable_rg_rc_style_guide_checkbox_selected = 0x7f080ab1;

        public static final int nsdk_drawable_rg_rc_style_guide_confirm = 0x7f080ab2;

        public static final int nsdk_drawable_rg_route_desc_bg_above = 0x7f080ab3;

        public static final int nsdk_drawable_rg_route_desc_bg_below = 0x7f080ab4;

        public static final int nsdk_drawable_rg_route_desc_end_point = 0x7f080ab5;

        public static final int nsdk_drawable_rg_route_search_bank = 0x7f080ab6;

        public static final int nsdk_drawable_rg_route_search_bank_night = 0x7f080ab7;

        public static final int nsdk_drawable_rg_route_search_charging_station = 0x7f080ab8;

        public static final int nsdk_drawable_rg_route_search_charging_station_night = 0x7f080ab9;

        public static final int nsdk_drawable_rg_route_search_gas_station = 0x7f080aba;

        public static final int nsdk_drawable_rg_route_search_gas_station_night = 0x7f080abb;

        public static final int nsdk_drawable_rg_route_search_hotel = 0x7f080abc;

        public static final int nsdk_drawable_rg_route_search_hotel_night = 0x7f080abd;

        public static final int nsdk_drawable_rg_route_search_park = 0x7f080abe;

        public static final int nsdk_drawable_rg_route_search_restaurant = 0x7f080abf;

        public static final int nsdk_drawable_rg_route_search_restaurant_night = 0x7f080ac0;

        public static final int nsdk_drawable_rg_route_search_service = 0x7f080ac1;

        public static final int nsdk_drawable_rg_route_search_spots = 0x7f080ac2;

        public static final int nsdk_drawable_rg_route_search_spots_night = 0x7f080ac3;

        public static final int nsdk_drawable_rg_route_search_title_icon = 0x7f080ac4;

        public static final int nsdk_drawable_rg_route_search_title_icon_night = 0x7f080ac5;

        public static final int nsdk_drawable_rg_route_search_toilet = 0x7f080ac6;

        public static final int nsdk_drawable_rg_route_search_toilet_night = 0x7f080ac7;

        public static final int nsdk_drawable_rg_route_switch_button = 0x7f080ac8;

        public static final int nsdk_drawable_rg_route_switch_button_night = 0x7f080ac9;

        public static final int nsdk_drawable_rg_scenic_broadcast_tip = 0x7f080aca;

        public static final int nsdk_drawable_rg_setting_car3d = 0x7f080acb;

        public static final int nsdk_drawable_rg_setting_north2d = 0x7f080acc;

        public static final int nsdk_drawable_rg_setting_page_card_bg = 0x7f080acd;

        public static final int nsdk_drawable_rg_setting_page_card_bg_night = 0x7f080ace;

        public static final int nsdk_drawable_rg_street_view_icon = 0x7f080acf;

        public static final int nsdk_drawable_rg_switch_bottom = 0x7f080ad0;

        public static final int nsdk_drawable_rg_switch_bottom_night = 0x7f080ad1;

        public static final int nsdk_drawable_rg_switch_frame = 0x7f080ad2;

        public static final int nsdk_drawable_rg_switch_frame_night = 0x7f080ad3;

        public static final int nsdk_drawable_rg_switch_mask = 0x7f080ad4;

        public static final int nsdk_drawable_rg_switch_mask_night = 0x7f080ad5;

        public static final int nsdk_drawable_rg_ugc_view_selected = 0x7f080ad6;

        public static final int nsdk_drawable_rg_ugc_view_unselected = 0x7f080ad7;

        public static final int nsdk_drawable_rg_vector_map_car = 0x7f080ad8;

        public static final int nsdk_drawable_rg_view_not_selected = 0x7f080ad9;

        public static final int nsdk_drawable_rg_view_not_selected_disable = 0x7f080ada;

        public static final int nsdk_drawable_rg_view_not_selected_disable_night = 0x7f080adb;

        public static final int nsdk_drawable_rg_view_not_selected_night = 0x7f080adc;

        public static final int nsdk_drawable_rg_view_selected = 0x7f080add;

        public static final int nsdk_drawable_rg_view_selected_night = 0x7f080ade;

        public static final int nsdk_drawable_rg_view_unselected = 0x7f080adf;

        public static final int nsdk_drawable_rg_view_unselected_night = 0x7f080ae0;

        public static final int nsdk_drawable_rg_voice_state_progressbar = 0x7f080ae1;

        public static final int nsdk_drawable_rg_voume_icon = 0x7f080ae2;

        public static final int nsdk_drawable_rg_weather_item_bg = 0x7f080ae3;

        public static final int nsdk_drawable_rg_weather_panel_bg = 0x7f080ae4;

        public static final int nsdk_drawable_roadcondition_carpoint = 0x7f080ae5;

        public static final int nsdk_drawable_roadcondition_fg = 0x7f080ae6;

        public static final int nsdk_drawable_route_nearby_search_popup_add_right_red = 0x7f080ae7;

        public static final int nsdk_drawable_route_nearby_search_popup_down_arrow = 0x7f080ae8;

        public static final int nsdk_drawable_route_result_base_pop = 0x7f080ae9;

        public static final int nsdk_drawable_route_result_charging_station = 0x7f080aea;

        public static final int nsdk_drawable_route_result_dest_pop_bg_right_blue = 0x7f080aeb;

        public static final int nsdk_drawable_route_result_dest_pop_bg_right_red = 0x7f080aec;

        public static final int nsdk_drawable_route_result_dest_pop_icon = 0x7f080aed;

        public static final int nsdk_drawable_route_result_eta_panel_to_future_trip = 0x7f080aee;

        public static final int nsdk_drawable_route_result_favorite_route_off = 0x7f080aef;

        public static final int nsdk_drawable_route_result_favorite_route_on = 0x7f080af0;

        public static final int nsdk_drawable_route_result_favourite_route_unusable = 0x7f080af1;

        public static final int nsdk_drawable_route_result_guide_view_future_trip = 0x7f080af2;

        public static final int nsdk_drawable_route_result_icon_through_node = 0x7f080af3;

        public static final int nsdk_drawable_route_result_long_distance_refresh_btn_icon_pressed = 0x7f080af4;

        public static final int nsdk_drawable_route_result_long_distance_refresh_left_btn_background = 0x7f080af5;

        public static final int nsdk_drawable_route_result_long_distance_refresh_left_btn_color = 0x7f080af6;

        public static final int nsdk_drawable_route_result_long_distance_refresh_left_btn_icon_normal = 0x7f080af7;

        public static final int nsdk_drawable_route_result_long_distance_refresh_right_btn_background = 0x7f080af8;

        public static final int nsdk_drawable_route_result_long_distance_refresh_right_btn_icon_normal = 0x7f080af9;

        public static final int nsdk_drawable_route_result_more = 0x7f080afa;

        public static final int nsdk_drawable_route_result_nearby_search = 0x7f080afb;

        public static final int nsdk_drawable_route_result_nearby_search_add_viapoint = 0x7f080afc;

        public static final int nsdk_drawable_route_result_nearby_search_del_viapoint = 0x7f080afd;

        public static final int nsdk_drawable_route_result_nearby_search_popup_add_left = 0x7f080afe;

        public static final int nsdk_drawable_route_result_nearby_search_popup_add_right = 0x7f080aff;

        public static final int nsdk_drawable_route_result_nearby_search_unusable = 0x7f080b00;

        public static final int nsdk_drawable_route_result_offline_approach_point = 0x7f080b01;

        public static final int nsdk_drawable_route_result_offline_city_line = 0x7f080b02;

        public static final int nsdk_drawable_route_result_offline_download_arrow = 0x7f080b03;

        public static final int nsdk_drawable_route_result_offline_download_card_background = 0x7f080b04;

        public static final int nsdk_drawable_route_result_offline_download_progress = 0x7f080b05;

        public static final int nsdk_drawable_route_result_offline_end_point = 0x7f080b06;

        public static final int nsdk_drawable_route_result_offline_start_point = 0x7f080b07;

        public static final int nsdk_drawable_route_result_regeo_poiont = 0x7f080b08;

        public static final int nsdk_drawable_route_result_report_error = 0x7f080b09;

        public static final int nsdk_drawable_route_result_road_condition = 0x7f080b0a;

        public static final int nsdk_drawable_route_result_road_condition_open = 0x7f080b0b;

        public static final int nsdk_drawable_route_result_setting = 0x7f080b0c;

        public static final int nsdk_drawable_route_result_tab_background = 0x7f080b0d;

        public static final int nsdk_drawable_route_result_toolbox_red_circle = 0x7f080b0e;

        public static final int nsdk_drawable_route_result_toolbox_red_point = 0x7f080b0f;

        public static final int nsdk_drawable_route_result_vehicle_limit = 0x7f080b10;

        public static final int nsdk_drawable_route_result_vehicle_limit_open = 0x7f080b11;

        public static final int nsdk_drawable_route_result_vehicle_limit_unusable = 0x7f080b12;

        public static final int nsdk_drawable_route_result_weather_cloudy = 0x7f080b13;

        public static final int nsdk_drawable_route_result_weather_float_dust = 0x7f080b14;

        public static final int nsdk_drawable_route_result_weather_foggy = 0x7f080b15;

        public static final int nsdk_drawable_route_result_weather_hail = 0x7f080b16;

        public static final int nsdk_drawable_route_result_weather_haze = 0x7f080b17;

        public static final int nsdk_drawable_route_result_weather_heavy_rain = 0x7f080b18;

        public static final int nsdk_drawable_route_result_weather_heavy_snow = 0x7f080b19;

        public static final int nsdk_drawable_route_result_weather_light_rain = 0x7f080b1a;

        public static final int nsdk_drawable_route_result_weather_light_snow = 0x7f080b1b;

        public static final int nsdk_drawable_route_result_weather_moderate_rain = 0x7f080b1c;

        public static final int nsdk_drawable_route_result_weather_moderate_snow = 0x7f080b1d;

        public static final int nsdk_drawable_route_result_weather_overcast = 0x7f080b1e;

        public static final int nsdk_drawable_route_result_weather_sand_storm = 0x7f080b1f;

        public static final int nsdk_drawable_route_result_weather_shower = 0x7f080b20;

        public static final int nsdk_drawable_route_result_weather_sleet = 0x7f080b21;

        public static final int nsdk_drawable_route_result_weather_storm_rain = 0x7f080b22;

        public static final int nsdk_drawable_route_result_weather_sunny = 0x7f080b23;

        public static final int nsdk_drawable_route_result_weather_thunder_shower = 0x7f080b24;

        public static final int nsdk_drawable_route_result_white_round_corner_bg = 0x7f080b25;

        public static final int nsdk_drawable_route_result_white_round_corner_press_bg = 0x7f080b26;

        public static final int nsdk_drawable_route_result_yellow_banner_describe_background = 0x7f080b27;

        public static final int nsdk_drawable_route_result_yellow_message = 0x7f080b28;

        public static final int nsdk_drawable_route_sort_avoid_traffic_jam_normal = 0x7f080b29;

        public static final int nsdk_drawable_route_sort_avoid_traffic_jam_normal_night = 0x7f080b2a;

        public static final int nsdk_drawable_route_sort_avoid_traffic_jam_selected = 0x7f080b2b;

        public static final int nsdk_drawable_route_sort_default_btn_background = 0x7f080b2c;

        public static final int nsdk_drawable_route_sort_default_normal = 0x7f080b2d;

        public static final int nsdk_drawable_route_sort_default_normal_night = 0x7f080b2e;

        public static final int nsdk_drawable_route_sort_default_selected = 0x7f080b2f;

        public static final int nsdk_drawable_route_sort_default_tips_bg = 0x7f080b30;

        public static final int nsdk_drawable_route_sort_default_tips_gray_bg = 0x7f080b31;

        public static final int nsdk_drawable_route_sort_distance_first_normal = 0x7f080b32;

        public static final int nsdk_drawable_route_sort_distance_first_normal_night = 0x7f080b33;

        public static final int nsdk_drawable_route_sort_distance_first_selected = 0x7f080b34;

        public static final int nsdk_drawable_route_sort_home_page_background = 0x7f080b35;

        public static final int nsdk_drawable_route_sort_item_oval_background_selected = 0x7f080b36;

        public static final int nsdk_drawable_route_sort_item_oval_background_unselected = 0x7f080b37;

        public static final int nsdk_drawable_route_sort_landspace_close_btn_background = 0x7f080b38;

        public static final int nsdk_drawable_route_sort_nohighway_normal = 0x7f080b39;

        public static final int nsdk_drawable_route_sort_nohighway_normal_night = 0x7f080b3a;

        public static final int nsdk_drawable_route_sort_nohighway_selected = 0x7f080b3b;

        public static final int nsdk_drawable_route_sort_notoll_normal = 0x7f080b3c;

        public static final int nsdk_drawable_route_sort_notoll_normal_night = 0x7f080b3d;

        public static final int nsdk_drawable_route_sort_notoll_selected = 0x7f080b3e;

        public static final int nsdk_drawable_route_sort_notoll_selected_night = 0x7f080b3f;

        public static final int nsdk_drawable_route_sort_road_first_normal = 0x7f080b40;

        public static final int nsdk_drawable_route_sort_road_first_normal_night = 0x7f080b41;

        public static final int nsdk_drawable_route_sort_road_first_selected = 0x7f080b42;

        public static final int nsdk_drawable_route_sort_time_first_normal = 0x7f080b43;

        public static final int nsdk_drawable_route_sort_time_first_normal_night = 0x7f080b44;

        public static final int nsdk_drawable_route_sort_time_first_selected = 0x7f080b45;

        public static final int nsdk_drawable_rr_bottom_button_click_mask = 0x7f080b46;

        public static final int nsdk_drawable_rr_button_click_mask = 0x7f080b47;

        public static final int nsdk_drawable_rr_car_his_eta_fail = 0x7f080b48;

        public static final int nsdk_drawable_rr_car_touch_eta_mid = 0x7f080b49;

        public static final int nsdk_drawable_rr_eta_dash_shape = 0x7f080b4a;

        public static final int nsdk_drawable_rr_eta_select_time_bg = 0x7f080b4b;

        public static final int nsdk_drawable_rr_eta_tangle_empty_shape = 0x7f080b4c;

        public static final int nsdk_drawable_rr_eta_tangle_shape = 0x7f080b4d;

        public static final int nsdk_drawable_rr_eta_time_left_shape = 0x7f080b4e;

        public static final int nsdk_rg_selector_zoom_in_btn_night=0x7f080dbe;

        public static final int nsdk_rg_selector_zoom_out_btn=0x7f080dbf;

        public static final int nsdk_rg_selector_zoom_out_btn_night=0x7f080dc0;

        public static final int nsdk_rg_simple_mode_checked=0x7f080dc1;

        public static final int nsdk_rg_simple_mode_checked_land=0x7f080dc2;

        public static final int nsdk_rg_simple_mode_checked_land_night=0x7f080dc3;

        public static final int nsdk_rg_simple_mode_checked_night=0x7f080dc4;

        public static final int nsdk_rg_simple_mode_normal=0x7f080dc5;

        public static final int nsdk_rg_simple_mode_normal_land=0x7f080dc6;

        public static final int nsdk_rg_simple_mode_normal_land_night=0x7f080dc7;

        public static final int nsdk_rg_simple_mode_normal_night=0x7f080dc8;

        public static final int nsdk_rg_zoom_in_bg=0x7f080dc9;

        public static final int nsdk_rg_zoom_in_bg_night=0x7f080dca;

        public static final int nsdk_rg_zoom_in_bg_pressed=0x7f080dcb;

        public static final int nsdk_rg_zoom_in_bg_pressed_night=0x7f080dcc;

        public static final int nsdk_rg_zoom_out_bg=0x7f080dcd;

        public static final int nsdk_rg_zoom_out_bg_night=0x7f080dce;

        public static final int nsdk_rg_zoom_out_bg_pressed=0x7f080dcf;

        public static final int nsdk_rg_zoom_out_bg_pressed_night=0x7f080dd0;

        public static final int nsdk_road_condition_checked=0x7f080dd1;

        public static final int nsdk_road_condition_checked_land=0x7f080dd2;

        public static final int nsdk_road_condition_checked_land_night=0x7f080dd3;

        public static final int nsdk_road_condition_checked_night=0x7f080dd4;

        public static final int nsdk_road_condition_normal=0x7f080dd5;

        public static final int nsdk_road_condition_normal_land=0x7f080dd6;

        public static final int nsdk_road_condition_normal_land_night=0x7f080dd7;

        public static final int nsdk_road_condition_normal_night=0x7f080dd8;

        public static final int nsdk_route_car_end_recom_divider=0x7f080dd9;

        public static final int nsdk_route_nearby_select_search_background=0x7f080ddb;

        public static final int nsdk_route_prefer_btn_bg=0x7f080ddc;

        public static final int nsdk_route_prefer_bubble_bg=0x7f080ddd;

        public static final int nsdk_route_preferencd_item_norma_night=0x7f080dde;

        public static final int nsdk_route_preferencd_press_night=0x7f080de1;

        public static final int nsdk_route_report_grid_item_bg_normal=0x7f080de2;

        public static final int nsdk_route_report_grid_item_bg_selected=0x7f080de3;

        public static final int nsdk_route_report_icon_parent_1=0x7f080de4;

        public static final int nsdk_route_report_icon_parent_2=0x7f080de5;

        public static final int nsdk_route_report_icon_parent_3=0x7f080de6;

        public static final int nsdk_route_report_icon_parent_4=0x7f080de7;

        public static final int nsdk_route_report_icon_parent_5=0x7f080de8;

        public static final int nsdk_route_report_icon_parent_6=0x7f080de9;

        public static final int nsdk_route_report_icon_parent_7=0x7f080dea;

        public static final int nsdk_route_report_icon_parent_8=0x7f080deb;

        public static final int nsdk_route_report_icon_parent_9=0x7f080dec;

        public static final int nsdk_route_report_icon_parent_press_bg=0x7f080ded;

        public static final int nsdk_route_report_icon_sub_1=0x7f080dee;

        public static final int nsdk_route_report_icon_sub_2=0x7f080def;

        public static final int nsdk_route_report_icon_sub_3=0x7f080df0;

        public static final int nsdk_route_report_icon_sub_4=0x7f080df1;

        public static final int nsdk_route_report_icon_sub_5=0x7f080df2;

        public static final int nsdk_route_report_icon_sub_6=0x7f080df3;

        public static final int nsdk_route_report_icon_sub_7=0x7f080df4;

        public static final int nsdk_route_report_icon_sub_8=0x7f080df5;

        public static final int nsdk_route_report_icon_sub_9=0x7f080df6;

        public static final int nsdk_route_report_photo_bg=0x7f080df7;

        public static final int nsdk_route_report_pic_deleted_icon=0x7f080df8;

        public static final int nsdk_route_report_sounds_icon=0x7f080df9;

        public static final int nsdk_route_report_submit_btn_bg=0x7f080dfa;

        public static final int nsdk_route_report_submit_btn_bg_disabled=0x7f080dfb;

        public static final int nsdk_route_report_submit_button_selector=0x7f080dfc;

        public static final int nsdk_route_report_yaw_prompt_icon=0x7f080dfd;

        public static final int nsdk_route_report_yellow_bar_bg=0x7f080dfe;

        public static final int nsdk_route_report_yellow_bar_close_icon=0x7f080dff;

        public static final int nsdk_route_result_center_background=0x7f080e00;

        public static final int nsdk_route_result_corner_bg=0x7f080e01;

        public static final int nsdk_route_result_depart_time=0x7f080e02;

        public static final int nsdk_route_result_dest_recom_bg=0x7f080e03;

        public static final int nsdk_route_result_dest_recom_bottom=0x7f080e04;

        public static final int nsdk_route_result_dest_recom_top=0x7f080e05;

        public static final int nsdk_route_result_down_background=0x7f080e06;

        public static final int nsdk_route_result_future_depart_time_arrow_up=0x7f080e07;

        public static final int nsdk_route_result_light_btn_bg_selector=0x7f080e08;

        public static final int nsdk_route_result_radar_bg_normal=0x7f080e09;

        public static final int nsdk_route_result_radar_bg_pressed=0x7f080e0a;

        public static final int nsdk_route_result_taxi_ic=0x7f080e0b;

        public static final int nsdk_route_result_toolbox_down_item_normal=0x7f080e0c;

        public static final int nsdk_route_result_toolbox_down_item_pressed=0x7f080e0d;

        public static final int nsdk_route_result_toolbox_single_item_normal=0x7f080e0e;

        public static final int nsdk_route_result_toolbox_single_item_pressed=0x7f080e0f;

        public static final int nsdk_route_result_toolbox_up_item_normal=0x7f080e10;

        public static final int nsdk_route_result_toolbox_up_item_pressed=0x7f080e11;

        public static final int nsdk_route_result_up_background=0x7f080e12;

        public static final int nsdk_route_result_yellow_bar_permit_limit_btn_bg=0x7f080e13;

        public static final int nsdk_route_search_filter_brand_selector=0x7f080e14;

        public static final int nsdk_route_search_filter_pressed_drawable=0x7f080e15;

        public static final int nsdk_route_sort=0x7f080e16;

        public static final int nsdk_route_sort_close=0x7f080e17;

        public static final int nsdk_route_sort_night=0x7f080e18;

        public static final int nsdk_route_sort_setting_default=0x7f080e19;

        public static final int nsdk_route_sort_setting_title_icon=0x7f080e1a;

        public static final int nsdk_route_sort_setting_title_icon_night=0x7f080e1b;

        public static final int nsdk_rr_approach_city=0x7f080e1c;

        public static final int nsdk_rr_approach_city_selected=0x7f080e1d;

        public static final int nsdk_rr_approach_road=0x7f080e1e;

        public static final int nsdk_rr_approach_road_selected=0x7f080e1f;

        public static final int nsdk_rr_approach_service=0x7f080e20;

        public static final int nsdk_rr_approach_service_selected=0x7f080e21;

        public static final int nsdk_rr_approach_weather=0x7f080e22;

        public static final int nsdk_rr_approach_weather_selected=0x7f080e23;

        public static final int nsdk_rr_bad_weather_bg=0x7f080e24;

        public static final int nsdk_rr_bottom_bubble_bg=0x7f080e25;

        public static final int nsdk_rr_detail_item_selector=0x7f080e26;

        public static final int nsdk_rr_distance_add_node=0x7f080e27;

        public static final int nsdk_rr_left_bubble_bg=0x7f080e28;

        public static final int nsdk_rr_level_scale_icon=0x7f080e29;

        public static final int nsdk_rr_location_icon=0x7f080e2a;

        public static final int nsdk_rr_long_distance_service=0x7f080e2b;

        public static final int nsdk_rr_navi_gaosu_left=0x7f080e2c;

        public static final int nsdk_rr_navi_gaosu_right=0x7f080e2d;

        public static final int nsdk_rr_navi_guodao_left=0x7f080e2e;

        public static final int nsdk_rr_navi_guodao_right=0x7f080e2f;

        public static final int nsdk_rr_navi_road_dot=0x7f080e30;

        public static final int nsdk_rr_nearby_search_clean=0x7f080e31;

        public static final int nsdk_rr_nomal_button_normal=0x7f080e32;

        public static final int nsdk_rr_offline_download_icon=0x7f080e33;

        public static final int nsdk_rr_pass_city_bg_left=0x7f080e34;

        public static final int nsdk_rr_pass_city_bg_right=0x7f080e35;

        public static final int nsdk_rr_pass_city_bg_select_left=0x7f080e36;

        public static final int nsdk_rr_pass_city_bg_select_right=0x7f080e37;

        public static final int nsdk_rr_pass_city_dot=0x7f080e38;

        public static final int nsdk_rr_pass_weather_big_bubble=0x7f080e39;

        public static final int nsdk_rr_pass_weather_small_left_bubble=0x7f080e3a;

        public static final int nsdk_rr_pass_weather_small_right_bubble=0x7f080e3b;

        public static final int nsdk_rr_refresh_icon=0x7f080e3c;

        public static final int nsdk_rr_right_bubble_bg=0x7f080e3d;

        public static final int nsdk_rr_right_top_bubble_bg=0x7f080e3e;

        public static final int nsdk_rr_route_bad_weather_icon=0x7f080e3f;

        public static final int nsdk_rr_route_error_pic=0x7f080e40;

        public static final int nsdk_rr_route_prefer_arrow=0x7f080e41;

        public static final int nsdk_rr_route_prefer_arrow_blue=0x7f080e42;

        public static final int nsdk_rr_service_dot_bg=0x7f080e43;

        public static final int nsdk_search_result_text_focused=0x7f080e44;

        public static final int nsdk_search_result_text_unfocused=0x7f080e45;

        public static final int nsdk_set_checkin_icon=0x7f080e46;

        public static final int nsdk_set_checkout_icon=0x7f080e47;

        public static final int nsdk_setting_addition_option=0x7f080e48;

        public static final int nsdk_setting_car_logo=0x7f080e49;

        public static final int nsdk_setting_show_in_guidence=0x7f080e4a;

        public static final int nsdk_shape_rg_radius_bg=0x7f080e4b;

        public static final int nsdk_shape_rg_radius_bg_night=0x7f080e4c;

        public static final int nsdk_slevel_change_position=0x7f080e4d;

        public static final int nsdk_sort_default_normal=0x7f080e4e;

        public static final int nsdk_tab_bar_btn_left=0x7f080e4f;

        public static final int nsdk_tab_bar_btn_right=0x7f080e50;

        public static final int nsdk_tab_bar_left_normal=0x7f080e51;

        public static final int nsdk_tab_bar_left_pressed=0x7f080e52;

        public static final int nsdk_tab_bar_right_normal=0x7f080e53;

        public static final int nsdk_tab_bar_right_pressed=0x7f080e54;

        public static final int nsdk_toolbox_loading_icon=0x7f080e59;

        public static final int nsdk_toolbox_loading_icon_night=0x7f080e5a;

        public static final int nsdk_type_default_dangerous=0x7f080e5b;

        public static final int nsdk_type_default_dangerous_uncolored=0x7f080e5c;

        public static final int nsdk_type_default_daoxiang=0x7f080e5d;

        public static final int nsdk_type_default_datu=0x7f080e5e;

        public static final int nsdk_type_default_dawu_uncolored=0x7f080e5f;

        public static final int nsdk_type_default_electron_eye=0x7f080e60;

        public static final int nsdk_type_default_facing_direction=0x7f080e61;

        public static final int nsdk_type_default_first_jinxing=0x7f080e62;

        public static final int nsdk_type_default_fog=0x7f080e63;

        public static final int nsdk_type_default_forbid_reverse=0x7f080e64;

        public static final int nsdk_type_default_forbid_turn_left=0x7f080e65;

        public static final int nsdk_type_default_forbid_turn_right=0x7f080e66;

        public static final int nsdk_type_default_jixue_uncolored=0x7f080e67;

        public static final int nsdk_type_default_limited_speed=0x7f080e68;

        public static final int nsdk_type_default_new_road=0x7f080e69;

        public static final int nsdk_type_default_podu=0x7f080e6a;

        public static final int nsdk_type_default_ponding=0x7f080e6b;

        public static final int nsdk_type_default_ponding_uncolored=0x7f080e6c;

        public static final int nsdk_type_default_qita=0x7f080e6d;

        public static final int nsdk_type_default_regulations_break=0x7f080e6e;

        public static final int nsdk_type_default_road_build=0x7f080e6f;

        public static final int nsdk_type_default_road_build_enable=0x7f080e70;

        public static final int nsdk_type_default_road_build_uncolored=0x7f080e71;

        public static final int nsdk_type_default_road_closed=0x7f080e72;

        public static final int nsdk_type_default_road_closed_enable=0x7f080e73;

        public static final int nsdk_type_default_road_closed_uncolored=0x7f080e74;

        public static final int nsdk_type_default_road_police=0x7f080e75;

        public static final int nsdk_type_default_road_police_color=0x7f080e76;

        public static final int nsdk_type_default_same_direction=0x7f080e77;

        public static final int nsdk_type_default_snows=0x7f080e78;

        public static final int nsdk_type_default_speed_limited=0x7f080e79;

        public static final int nsdk_type_default_trafic_accident=0x7f080e7a;

        public static final int nsdk_type_default_trafic_accident_enable=0x7f080e7b;

        public static final int nsdk_type_default_trafic_accident_uncolored=0x7f080e7c;

        public static final int nsdk_type_default_trafic_jam=0x7f080e7d;

        public static final int nsdk_type_default_trafic_jam_enable=0x7f080e7e;

        public static final int nsdk_type_default_trafic_jam_uncolored=0x7f080e7f;

        public static final int nsdk_type_default_trafic_light=0x7f080e80;

        public static final int nsdk_type_default_trafic_rule=0x7f080e81;

        public static final int nsdk_type_default_ugc_bg=0x7f080e82;

        public static final int nsdk_ugc_btntxt_normal=0x7f080e83;

        public static final int nsdk_ugc_btntxt_press=0x7f080e84;

        public static final int nsdk_ugc_comment_normal=0x7f080e85;

        public static final int nsdk_ugc_comment_useful_selected=0x7f080e86;

        public static final int nsdk_ugc_defalut_forbib_road_pic=0x7f080e87;

        public static final int nsdk_ugc_defalut_lack_road_pic=0x7f080e88;

        public static final int nsdk_ugc_default_pic=0x7f080e89;

        public static final int nsdk_ugc_default_traffic_regulate=0x7f080e8a;

        public static final int nsdk_ugc_default_traffic_regulate_color=0x7f080e8b;

        public static final int nsdk_ugc_default_traffic_regulate_uncolored=0x7f080e8c;

        public static final int nsdk_ugc_detail_edittext_bg=0x7f080e8d;

        public static final int nsdk_ugc_detail_icon_play=0x7f080e8e;

        public static final int nsdk_ugc_detail_post_comment_shadow=0x7f080e8f;

        public static final int nsdk_ugc_detail_user_level_1=0x7f080e90;

        public static final int nsdk_ugc_detail_user_level_2=0x7f080e91;

        public static final int nsdk_ugc_details_back_ic=0x7f080e92;

        public static final int nsdk_ugc_event_detailes_avoid_congestion_bg=0x7f080e93;

        public static final int nsdk_ugc_event_detailes_avoid_congestion_normal=0x7f080e94;

        public static final int nsdk_ugc_event_detailes_avoid_congestion_pressed=0x7f080e95;

        public static final int nsdk_ugc_event_detailes_background=0x7f080e96;

        public static final int nsdk_ugc_event_detailes_comment_label_bg_premium=0x7f080e97;

        public static final int nsdk_ugc_event_detailes_comment_label_bg_top=0x7f080e98;

        public static final int nsdk_ugc_event_detailes_comment_useful_bg=0x7f080e99;

        public static final int nsdk_ugc_event_detailes_new_comment_num_bg=0x7f080e9a;

        public static final int nsdk_ugc_event_details_background=0x7f080e9b;

        public static final int nsdk_ugc_icon_back=0x7f080e9c;

        public static final int nsdk_ugc_icon_back_pressed=0x7f080e9d;

        public static final int nsdk_ugc_icon_back_pressed_white=0x7f080e9e;

        public static final int nsdk_ugc_icon_back_white=0x7f080e9f;

        public static final int nsdk_ugc_icon_play_small=0x7f080ea0;

        public static final int nsdk_ugc_interaction_big_dawu=0x7f080ea1;

        public static final int nsdk_ugc_interaction_big_fenglu=0x7f080ea2;

        public static final int nsdk_ugc_interaction_big_gonggao=0x7f080ea3;

        public static final int nsdk_ugc_interaction_big_guanzhi=0x7f080ea4;

        public static final int nsdk_ugc_interaction_big_jishui=0x7f080ea5;

        public static final int nsdk_ugc_interaction_big_jixue=0x7f080ea6;

        public static final int nsdk_ugc_interaction_big_shigong=0x7f080ea7;

        public static final int nsdk_ugc_interaction_big_shigu=0x7f080ea8;

        public static final int nsdk_ugc_interaction_big_weixian=0x7f080ea9;

        public static final int nsdk_ugc_interaction_big_yongdu=0x7f080eaa;

        public static final int nsdk_ugc_interaction_small_dawu=0x7f080eab;

        public static final int nsdk_ugc_interaction_small_fenglu=0x7f080eac;

        public static final int nsdk_ugc_interaction_small_gonggao=0x7f080ead;

        public static final int nsdk_ugc_interaction_small_guanzhi=0x7f080eae;

        public static final int nsdk_ugc_interaction_small_jishui=0x7f080eaf;

        public static final int nsdk_ugc_interaction_small_jixue=0x7f080eb0;

        public static final int nsdk_ugc_interaction_small_shigong=0x7f080eb1;

        public static final int nsdk_ugc_interaction_small_shigu=0x7f080eb2;

        public static final int nsdk_ugc_interaction_small_weixian=0x7f080eb3;

        public static final int nsdk_ugc_interaction_small_yongdu=0x7f080eb4;

        public static final int nsdk_ugc_map_act_tip_bar_bg=0x7f080eb5;

        public static final int nsdk_ugc_map_act_tip_close=0x7f080eb6;

        public static final int nsdk_ugc_map_act_tip_icon=0x7f080eb7;

        public static final int nsdk_ugc_map_main_check=0x7f080eb8;

        public static final int nsdk_ugc_map_main_err_position=0x7f080eb9;

        public static final int nsdk_ugc_map_main_more_feedback=0x7f080eba;

        public static final int nsdk_ugc_map_main_new_position=0x7f080ebb;

        public static final int nsdk_ugc_map_navi_mayi_btn_normal=0x7f080ebc;

        public static final int nsdk_ugc_map_navi_mayi_btn_pressdown=0x7f080ebd;

        public static final int nsdk_ugc_map_navi_mayi_btn_selector=0x7f080ebe;

        public static final int nsdk_ugc_navi_guide_tips=0x7f080ebf;

        public static final int nsdk_ugc_new_comment_num=0x7f080ec0;

        public static final int nsdk_ugc_pisition_report=0x7f080ec1;

        public static final int nsdk_ugc_position_added=0x7f080ec2;

        public static final int nsdk_ugc_quick_input_return=0x7f080ec3;

        public static final int nsdk_ugc_report_back_icon=0x7f080ec4;

        public static final int nsdk_ugc_report_btn_icon_fenglu=0x7f080ec5;

        public static final int nsdk_ugc_report_btn_icon_fenglu_night=0x7f080ec6;

        public static final int nsdk_ugc_report_btn_icon_jishui=0x7f080ec7;

        public static final int nsdk_ugc_report_btn_icon_jishui_night=0x7f080ec8;

        public static final int nsdk_ugc_report_btn_icon_jixue=0x7f080ec9;

        public static final int nsdk_ugc_report_btn_icon_jixue_night=0x7f080eca;

        public static final int nsdk_ugc_report_btn_icon_shigong=0x7f080ecb;

        public static final int nsdk_ugc_report_btn_icon_shigong_night=0x7f080ecc;

        public static final int nsdk_ugc_report_btn_icon_shigu=0x7f080ecd;

        public static final int nsdk_ugc_report_btn_icon_shigu_night=0x7f080ece;

        public static final int nsdk_ugc_report_btn_icon_weixian=0x7f080ecf;

        public static final int nsdk_ugc_report_btn_icon_weixian_night=0x7f080ed0;

        public static final int nsdk_ugc_report_btn_icon_wu=0x7f080ed1;

        public static final int nsdk_ugc_report_btn_icon_wu_night=0x7f080ed2;

        public static final int nsdk_ugc_report_btn_icon_yongdu=0x7f080ed3;

        public static final int nsdk_ugc_report_btn_icon_yongdu_night=0x7f080ed4;

        public static final int nsdk_ugc_report_camera_icon=0x7f080ed5;

        public static final int nsdk_ugc_report_cancel_btn_grey_nomal=0x7f080ed6;

        public static final int nsdk_ugc_report_cancel_btn_grey_pressdown=0x7f080ed7;

        public static final int nsdk_ugc_report_cancel_btn_nomal=0x7f080ed8;

        public static final int nsdk_ugc_report_cancel_btn_pressdown=0x7f080ed9;

        public static final int nsdk_ugc_report_delete_icon=0x7f080eda;

        public static final int nsdk_ugc_report_goto_icon=0x7f080edb;

        public static final int nsdk_ugc_report_map_point_icon=0x7f080edc;

        public static final int nsdk_ugc_report_navi_ic_pressdown=0x7f080edd;

        public static final int nsdk_ugc_report_navi_ic_shangbao=0x7f080ede;

        public static final int nsdk_ugc_report_navi_item_mengceng=0x7f080edf;

        public static final int nsdk_ugc_report_navi_mayi_chedaoxinxi=0x7f080ee0;

        public static final int nsdk_ugc_report_navi_mayi_ic_baocuo=0x7f080ee1;

        public static final int nsdk_ugc_report_navi_mayi_ic_baocuo_selector=0x7f080ee2;

        public static final int nsdk_ugc_report_navi_mayi_ic_forbidden=0x7f080ee3;

        public static final int nsdk_ugc_report_navi_mayi_ic_lukou=0x7f080ee4;

        public static final int nsdk_ugc_report_navi_mayi_ic_no_road=0x7f080ee5;

        public static final int nsdk_ugc_report_navi_mayi_ic_other=0x7f080ee6;

        public static final int nsdk_ugc_report_navi_mayi_podu=0x7f080ee7;

        public static final int nsdk_ugc_report_navi_mayi_speed_limit=0x7f080ee8;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_daoxiang=0x7f080ee9;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_jinxing=0x7f080eea;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_lukou=0x7f080eeb;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_no_road=0x7f080eec;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_others=0x7f080eed;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_podu=0x7f080eee;

        public static final int nsdk_ugc_report_navi_mayi_sub_ic_xiansu=0x7f080eef;

        public static final int nsdk_ugc_report_photo_delete_icon=0x7f080ef0;

        public static final int nsdk_ugc_report_sounds_delete_icon=0x7f080ef1;

        public static final int nsdk_ugc_report_update_btn_blue_nomal=0x7f080ef2;

        public static final int nsdk_ugc_report_update_btn_blue_pressdown=0x7f080ef3;

        public static final int nsdk_ugc_report_update_btn_light_blue_nomal=0x7f080ef4;

        public static final int nsdk_ugc_report_update_btn_light_blue_pressdown=0x7f080ef5;

        public static final int nsdk_ugc_report_update_btn_nomal=0x7f080ef6;

        public static final int nsdk_ugc_report_update_btn_pressdown=0x7f080ef7;

        public static final int nsdk_ugc_report_update_btn_unclickable_nomal = 0x7f080ef8;

        public static final int nsdk_ugc_report_update_btn_unclickable_pressdown = 0x7f080ef9;

        public static final int nsdk_ugc_report_voice_icon              = 0x7f080efa;

        public static final int nsdk_ugc_road_build_selector            = 0x7f080efb;

        public static final int nsdk_ugc_road_closed_selector           = 0x7f080efc;

        public static final int nsdk_ugc_sub_info_fill_photo_icon       = 0x7f080efd;

        public static final int nsdk_ugc_sub_info_fill_sounds_deleted_icon = 0x7f080efe;

        public static final int nsdk_ugc_sub_info_fill_sounds_icon      = 0x7f080eff;

        public static final int nsdk_ugc_sub_title_position_select_icon = 0x7f080f00;

        public static final int nsdk_ugc_trafic_accident_selector       = 0x7f080f01;

        public static final int nsdk_ugc_trafic_jam_selector            = 0x7f080f02;

        public static final int nsdk_ugc_upload                         = 0x7f080f03;

        public static final int nsdk_ugc_upload_bg                      = 0x7f080f04;

        public static final int nsdk_ugc_upload_main_view_bg            = 0x7f080f05;

        public static final int nsdk_ugc_useful_normal                  = 0x7f080f06;

        public static final int nsdk_ugc_useful_selected                = 0x7f080f07;

        public static final int nsdk_ugc_useless_normal                 = 0x7f080f08;

        public static final int nsdk_ugc_useless_selected               = 0x7f080f09;

        public static final int nsdk_vdr_location_signal_01             = 0x7f080f0a;

        public static final int nsdk_vdr_location_signal_02             = 0x7f080f0b;

        public static final int nsdk_vdr_location_signal_03             = 0x7f080f0c;

        public static final int nsdk_vdr_location_signal_animation      = 0x7f080f0d;

        public static final int nsdk_voice_awake_icon_00000             = 0x7f080f0e;

        public static final int nsdk_voice_awake_icon_00001             = 0x7f080f0f;

        public static final int nsdk_voice_awake_icon_00002             = 0x7f080f10;

        public static final int nsdk_voice_awake_icon_00003             = 0x7f080f11;

        public static final int nsdk_voice_awake_icon_00004             = 0x7f080f12;

        public static final int nsdk_voice_awake_icon_00005             = 0x7f080f13;

        public static final int nsdk_voice_awake_icon_00006             = 0x7f080f14;

        public static final int nsdk_voice_awake_icon_00007             = 0x7f080f15;

        public static final int nsdk_voice_awake_icon_00008             = 0x7f080f16;

        public static final int nsdk_voice_awake_icon_00009             = 0x7f080f17;

        public static final int nsdk_voice_awake_icon_00010             = 0x7f080f18;

        public static final int nsdk_voice_awake_icon_00011             = 0x7f080f19;

        public static final int nsdk_voice_awake_icon_00012             = 0x7f080f1a;

        public static final int nsdk_voice_awake_icon_00013             = 0x7f080f1b;

        public static final int nsdk_voice_awake_icon_00014             = 0x7f080f1c;

        public static final int nsdk_voice_awake_icon_00015             = 0x7f080f1d;

        public static final int nsdk_voice_awake_icon_00016             = 0x7f080f1e;

        public static final int nsdk_voice_banner_default_pic           = 0x7f080f1f;

        public static final int nsdk_voice_common_head_view             = 0x7f080f20;

        public static final int nsdk_voice_detail_car                   = 0x7f080f21;

        public static final int nsdk_voice_detail_earth                 = 0x7f080f22;

        public static final int nsdk_voice_detail_edit_disable          = 0x7f080f23;

        public static final int nsdk_voice_detail_edit_enable           = 0x7f080f24;

        public static final int nsdk_voice_detail_pause                 = 0x7f080f25;

        public static final int nsdk_voice_detail_play                  = 0x7f080f26;

        public static final int nsdk_voice_download_audition_btn_bg     = 0x7f080f27;

        public static final int nsdk_voice_download_pause               = 0x7f080f28;

        public static final int nsdk_voice_download_progressbar         = 0x7f080f29;

        public static final int nsdk_voice_download_resume              = 0x7f080f2a;

        public static final int nsdk_voice_download_start               = 0x7f080f2b;

        public static final int nsdk_voice_forbid_awake_icon_00000      = 0x7f080f2c;

        public static final int nsdk_voice_forbid_awake_icon_00001      = 0x7f080f2d;

        public static final int nsdk_voice_forbid_awake_icon_00002      = 0x7f080f2e;

        public static final int nsdk_voice_forbid_awake_icon_00003      = 0x7f080f2f;

        public static final int nsdk_voice_forbid_awake_icon_00004      = 0x7f080f30;

        public static final int nsdk_voice_forbid_awake_icon_00005      = 0x7f080f31;

        public static final int nsdk_voice_forbid_awake_icon_00006      = 0x7f080f32;

        public static final int nsdk_voice_forbid_awake_icon_00007      = 0x7f080f33;

        public static final int nsdk_voice_forbid_awake_icon_00008      = 0x7f080f34;

        public static final int nsdk_voice_forbid_awake_icon_00009      = 0x7f080f35;

        public static final int nsdk_voice_forbid_awake_icon_00010      = 0x7f080f36;

        public static final int nsdk_voice_forbid_awake_icon_00011      = 0x7f080f37;

        public static final int nsdk_voice_forbid_awake_icon_00012      = 0x7f080f38;

        public static final int nsdk_voice_forbid_awake_icon_00013      = 0x7f080f39;

        public static final int nsdk_voice_forbid_awake_icon_00014      = 0x7f080f3a;

        public static final int nsdk_voice_forbid_awake_icon_00015      = 0x7f080f3b;

        public static final int nsdk_voice_forbid_awake_icon_00016      = 0x7f080f3c;

        public static final int nsdk_voice_forbid_awake_icon_00017      = 0x7f080f3d;

        public static final int nsdk_voice_forbid_awake_icon_00018      = 0x7f080f3e;

        public static final int nsdk_voice_forbid_awake_icon_00019      = 0x7f080f3f;

        public static final int nsdk_voice_forbid_awake_icon_00020      = 0x7f080f40;

        public static final int nsdk_voice_forbid_awake_icon_00021      = 0x7f080f41;

        public static final int nsdk_voice_forbid_awake_icon_00022      = 0x7f080f42;

        public static final int nsdk_voice_forbid_awake_icon_00023      = 0x7f080f43;

        public static final int nsdk_voice_forbid_awake_icon_00024      = 0x7f080f44;

        public static final int nsdk_voice_forbid_awake_icon_00025      = 0x7f080f45;

        public static final int nsdk_voice_forbid_awake_icon_00026      = 0x7f080f46;

        public static final int nsdk_voice_head_bg                      = 0x7f080f47;

        public static final int nsdk_voice_head_bg_night                = 0x7f080f48;

        public static final int nsdk_voice_icon_default_pic             = 0x7f080f49;

        public static final int nsdk_voice_item_download_recommend_bg   = 0x7f080f4a;

        public static final int nsdk_voice_item_recommend_recommend_bg  = 0x7f080f4b;

        public static final int nsdk_voice_main_list_bg_selector        = 0x7f080f4c;

        public static final int nsdk_voice_navi_share_icon              = 0x7f080f4d;

        public static final int nsdk_voice_normal_head_view             = 0x7f080f4e;

        public static final int nsdk_voice_radiobutton_download_check   = 0x7f080f4f;

        public static final int nsdk_voice_radiobutton_download_selector = 0x7f080f50;

        public static final int nsdk_voice_radiobutton_download_uncheck = 0x7f080f51;

        public static final int nsdk_voice_radiobutton_sqaure_check     = 0x7f080f52;

        public static final int nsdk_voice_radiobutton_sqaure_uncheck   = 0x7f080f53;

        public static final int nsdk_voice_radiobutton_square_selector  = 0x7f080f54;

        public static final int nsdk_voice_radiogroup_bg                = 0x7f080f55;

        public static final int nsdk_voice_recommend_audution_btn_bg    = 0x7f080f56;

        public static final int nsdk_voice_recommend_default_pic        = 0x7f080f57;

        public static final int nsdk_voice_recommend_image_shade        = 0x7f080f58;

        public static final int nsdk_voice_recommend_tiparea_bg         = 0x7f080f59;

        public static final int nsdk_voice_square_loading_fail          = 0x7f080f5a;

        public static final int nsdk_voice_use_btn_bg                   = 0x7f080f5b;

        public static final int nsdk_voice_use_btn_bg_click             = 0x7f080f5c;

        public static final int nsdk_voice_use_btn_bg_selector          = 0x7f080f5d;

        public static final int nsdk_voice_webview_progressbar          = 0x7f080f5e;

        public static final int nsdk_volume_adjust_dialog_bluetooth     = 0x7f080f5f;

        public static final int nsdk_volume_adjust_dialog_tips          = 0x7f080f60;

        public static final int nsdk_volume_adjust_dialog_tips_night    = 0x7f080f61;

        public static final int nsdk_volume_adjust_dialog_usb           = 0x7f080f62;

        public static final int nsdk_xd_btn_tips_bubble                 = 0x7f080f63;

        public static final int nsdk_xd_btn_tips_bubble_night           = 0x7f080f64;

        public static final int nsdk_xd_voice_entry_awake_animation     = 0x7f080f65;

        public static final int nsdk_xd_voice_entry_forbid_awake_animation = 0x7f080f66;

        public static final int nsdk_yellow_banner_acci                 = 0x7f080f67;

        public static final int nsdk_yellow_banner_bendihuayiguibi      = 0x7f080f68;

        public static final int nsdk_yellow_banner_buzougaosu           = 0x7f080f69;

        public static final int nsdk_yellow_banner_buzougaosu_yellow    = 0x7f080f6a;

        public static final int nsdk_yellow_banner_daolufengbi_wu       = 0x7f080f6b;

        public static final int nsdk_yellow_banner_daolushigong         = 0x7f080f6c;

        public static final int nsdk_yellow_banner_daoluxianqing        = 0x7f080f6d;

        public static final int nsdk_yellow_banner_dljb                 = 0x7f080f6e;

        public static final int nsdk_yellow_banner_dljs                 = 0x7f080f6f;

        public static final int nsdk_yellow_banner_dlqw                 = 0x7f080f70;

        public static final int nsdk_yellow_banner_dlsg                 = 0x7f080f71;

        public static final int nsdk_yellow_banner_dlxq                 = 0x7f080f72;

        public static final int nsdk_yellow_banner_du                   = 0x7f080f73;

        public static final int nsdk_yellow_banner_elietianqi           = 0x7f080f74;

        public static final int nsdk_yellow_banner_eltq                 = 0x7f080f75;

        public static final int nsdk_yellow_banner_fenglu               = 0x7f080f76;

        public static final int nsdk_yellow_banner_fl                   = 0x7f080f77;

        public static final int nsdk_yellow_banner_fwq                  = 0x7f080f78;

        public static final int nsdk_yellow_banner_gaosuyouxian         = 0x7f080f79;

        public static final int nsdk_yellow_banner_gaosuyouxian_yellow  = 0x7f080f7a;

        public static final int nsdk_yellow_banner_green                = 0x7f080f7b;

        public static final int nsdk_yellow_banner_guanfangshijian      = 0x7f080f7c;

        public static final int nsdk_yellow_banner_jiaotongguanzhi      = 0x7f080f7d;

        public static final int nsdk_yellow_banner_jiebing              = 0x7f080f7e;

        public static final int nsdk_yellow_banner_jishui               = 0x7f080f7f;

        public static final int nsdk_yellow_banner_jj                   = 0x7f080f80;

        public static final int nsdk_yellow_banner_jsd                  = 0x7f080f81;

        public static final int nsdk_yellow_banner_jtgz                 = 0x7f080f82;

        public static final int nsdk_yellow_banner_jtyd                 = 0x7f080f83;

        public static final int nsdk_yellow_banner_lundutishi           = 0x7f080f84;

        public static final int nsdk_yellow_banner_luxianshoucang       = 0x7f080f85;

        public static final int nsdk_yellow_banner_lxld                 = 0x7f080f86;

        public static final int nsdk_yellow_banner_moren_icon           = 0x7f080f87;

        public static final int nsdk_yellow_banner_red_flag             = 0x7f080f88;

        public static final int nsdk_yellow_banner_sg                   = 0x7f080f89;

        public static final int nsdk_yellow_banner_shigong              = 0x7f080f8a;

        public static final int nsdk_yellow_banner_shijian              = 0x7f080f8b;

        public static final int nsdk_yellow_banner_shijian_white        = 0x7f080f8c;

        public static final int nsdk_yellow_banner_tingchechang         = 0x7f080f8d;

        public static final int nsdk_yellow_banner_weilaichuxing        = 0x7f080f8e;

        public static final int nsdk_yellow_banner_xian                 = 0x7f080f8f;

        public static final int nsdk_yellow_banner_xianqing             = 0x7f080f90;

        public static final int nsdk_yellow_banner_xiaolaba             = 0x7f080f91;

        public static final int nsdk_yellow_banner_ydgy                 = 0x7f080f92;

        public static final int nsdk_yellow_banner_yongdu               = 0x7f080f93;

        public static final int progressbar_disabled                    = 0x7f080fe7;

        public static final int progressbar_drawable_background         = 0x7f080fe9;

        public static final int progressbar_drawable_disabled           = 0x7f080fea;

        public static final int progressbar_normal                      = 0x7f080feb;

        public static final int promote_background                      = 0x7f080fec;

        public static final int promote_cancel                          = 0x7f080fed;

        public static final int promote_cancel_press                    = 0x7f080fee;

        public static final int route_bad_weather_icon                  = 0x7f081018;

        public static final int route_error_pic                         = 0x7f081019;

        public static final int route_loading_1                         = 0x7f08101e;

        public static final int route_loading_10                        = 0x7f08101f;

        public static final int route_loading_11                        = 0x7f081020;

        public static final int route_loading_12                        = 0x7f081021;

        public static final int route_loading_13                        = 0x7f081022;

        public static final int route_loading_14                        = 0x7f081023;

        public static final int route_loading_15                        = 0x7f081024;

        public static final int route_loading_16                        = 0x7f081025;

        public static final int route_loading_17                        = 0x7f081026;

        public static final int route_loading_18                        = 0x7f081027;

        public static final int route_loading_19                        = 0x7f081028;

        public static final int route_loading_2                         = 0x7f081029;

        public static final int route_loading_20                        = 0x7f08102a;

        public static final int route_loading_21                        = 0x7f08102b;

        public static final int route_loading_22                        = 0x7f08102c;

        public static final int route_loading_23                        = 0x7f08102d;

        public static final int route_loading_24                        = 0x7f08102e;

        public static final int route_loading_25                        = 0x7f08102f;

        public static final int route_loading_26                        = 0x7f081030;

        public static final int route_loading_27                        = 0x7f081031;

        public static final int route_loading_28                        = 0x7f081032;

        public static final int route_loading_29                        = 0x7f081033;

        public static final int route_loading_3                         = 0x7f081034;

        public static final int route_loading_30                        = 0x7f081035;

        public static final int route_loading_31                        = 0x7f081036;

        public static final int route_loading_32                        = 0x7f081037;

        public static final int route_loading_33                        = 0x7f081038;

        public static final int route_loading_34                        = 0x7f081039;

        public static final int route_loading_35                        = 0x7f08103a;

        public static final int route_loading_36                        = 0x7f08103b;

        public static final int route_loading_37                        = 0x7f08103c;

        public static final int route_loading_38                        = 0x7f08103d;

        public static final int route_loading_39                        = 0x7f08103e;

        public static final int route_loading_4                         = 0x7f08103f;

        public static final int route_loading_40                        = 0x7f081040;

        public static final int route_loading_41                        = 0x7f081041;

        public static final int route_loading_42                        = 0x7f081042;

        public static final int route_loading_43                        = 0x7f081043;

        public static final int route_loading_44                        = 0x7f081044;

        public static final int route_loading_45                        = 0x7f081045;

        public static final int route_loading_46                        = 0x7f081046;

        public static final int route_loading_47                        = 0x7f081047;

        public static final int route_loading_48                        = 0x7f081048;

        public static final int route_loading_49                        = 0x7f081049;

        public static final int route_loading_5                         = 0x7f08104a;

        public static final int route_loading_50                        = 0x7f08104b;

        public static final int route_loading_51                        = 0x7f08104c;

        public static final int route_loading_6                         = 0x7f08104d;

        public static final int route_loading_7                         = 0x7f08104e;

        public static final int route_loading_8                         = 0x7f08104f;

        public static final int route_loading_9                         = 0x7f081050;

        public static final int route_loading_view                      = 0x7f081051;

        public static final int set_checkin_icon                        = 0x7f08107b;

        public static final int set_checkout_icon                       = 0x7f08107c;

        public static final int sort_arrow_down_normal                  = 0x7f081094;

        public static final int tab_bar_btn_left                        = 0x7f0810ae;

        public static final int tab_bar_btn_right                       = 0x7f0810af;

        public static final int tab_bar_left_normal                     = 0x7f0810b0;

        public static final int tab_bar_left_pressed                    = 0x7f0810b1;

        public static final int tab_bar_right_normal                    = 0x7f0810b2;

        public static final int tab_bar_right_pressed                   = 0x7f0810b3;

        public static final int title_bar_shadow                        = 0x7f0810b9;

        public static final int track_entry_icon_new                    = 0x7f0810e3;

        public static final int transparent                             = 0x7f0810e7;

        public static final int ugc_icon_back                           = 0x7f0810e8;

        public static final int ugc_icon_back_pressed                   = 0x7f0810e9;

        public static final int ugc_title_back_selector                 = 0x7f0810ea;

        public static final int wifi_autoupdate_check                   = 0x7f08111c;

        public static final int wifi_autoupdate_check_selector          = 0x7f08111d;

        public static final int wifi_autoupdate_uncheck                 = 0x7f08111e;

        public static final int wifi_helper_msg_icon                    = 0x7f08111f;
    }

    public static final class dimen {

        public static final int Text_Size_Pixel_18                      = 0x7f070000;

        public static final int Text_Size_Pixel_21                      = 0x7f070001;

        public static final int activity_horizontal_margin              = 0x7f070002;

        public static final int alert_dialog_button_height              = 0x7f070004;

        public static final int alert_dialog_button_textsize            = 0x7f070005;

        public static final int alert_dialog_frame_margin               = 0x7f070006;

        public static final int alert_dialog_message_height             = 0x7f070007;

        public static final int alert_dialog_message_margin_bottom      = 0x7f070008;

        public static final int alert_dialog_message_margin_left        = 0x7f070009;

        public static final int alert_dialog_message_margin_right       = 0x7f07000a;

        public static final int alert_dialog_message_margin_top         = 0x7f07000b;

        public static final int alert_dialog_message_textsize           = 0x7f07000c;

        public static final int alert_dialog_min_width                  = 0x7f07000d;

        public static final int alert_dialog_title_height               = 0x7f07000e;

        public static final int alert_dialog_title_margin_left          = 0x7f07000f;

        public static final int alert_dialog_title_margin_right         = 0x7f070010;

        public static final int alert_dialog_title_textsize             = 0x7f070011;

        public static final int common_topbar_high                      = 0x7f07004a;

        public static final int common_topbar_margin                    = 0x7f07004b;

        public static final int compass_offset_1                        = 0x7f07004d;

        public static final int compass_offset_2                        = 0x7f07004e;

        public static final int compass_offset_3                        = 0x7f07004f;

        public static final int compass_offset_4                        = 0x7f070050;

        public static final int compass_offset_5                        = 0x7f070051;

        public static final int compat_button_inset_horizontal_material = 0x7f070052;

        public static final int compat_button_inset_vertical_material   = 0x7f070053;

        public static final int compat_button_padding_horizontal_material = 0x7f070054;

        public static final int compat_button_padding_vertical_material = 0x7f070055;

        public static final int compat_control_corner_material          = 0x7f070056;

        public static final int default_compass_have_deleteicon_y       = 0x7f0700a2;

        public static final int default_compass_route_segment_y         = 0x7f0700a3;

        public static final int default_compass_width                   = 0x7f0700a4;

        public static final int default_compass_x                       = 0x7f0700a5;

        public static final int default_compass_y                       = 0x7f0700a6;

        public static final int during_setting_btn_bottom_line_margin   = 0x7f0700cb;

        public static final int during_setting_btn_height               = 0x7f0700cc;

        public static final int during_setting_btn_title_bottom_margin  = 0x7f0700cd;

        public static final int during_setting_btn_title_top_margin     = 0x7f0700ce;

        public static final int fastscroll_default_thickness            = 0x7f0700d0;

        public static final int fastscroll_margin                       = 0x7f0700d1;

        public static final int fastscroll_minimum_range                = 0x7f0700d2;

        public static final int index_bar_padding                       = 0x7f07010b;

        public static final int index_bar_text_circle_radius            = 0x7f07010c;

        public static final int index_bar_text_padding                  = 0x7f07010d;

        public static final int index_bar_text_size                     = 0x7f07010e;

        public static final int index_bar_top_padding                   = 0x7f07010f;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070113;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070114;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070115;

        public static final int m_permision_request_dia_left            = 0x7f07013c;

        public static final int navi_dimens_0dp                         = 0x7f070142;

        public static final int navi_dimens_1000dp                      = 0x7f070143;

        public static final int navi_dimens_1001dp                      = 0x7f070144;

        public static final int navi_dimens_1002dp                      = 0x7f070145;

        public static final int navi_dimens_1003dp                      = 0x7f070146;

        public static final int navi_dimens_1004dp                      = 0x7f070147;

        public static final int navi_dimens_1005dp                      = 0x7f070148;

        public static final int navi_dimens_1006dp                      = 0x7f070149;

        public static final int navi_dimens_1007dp                      = 0x7f07014a;

        public static final int navi_dimens_1008dp                      = 0x7f07014b;

        public static final int navi_dimens_1009dp                      = 0x7f07014c;

        public static final int navi_dimens_100dp                       = 0x7f07014d;

        public static final int navi_dimens_1010dp                      = 0x7f07014e;

        public static final int navi_dimens_1011dp                      = 0x7f07014f;

        public static final int navi_dimens_1012dp                      = 0x7f070150;

        public static final int navi_dimens_1013dp                      = 0x7f070151;

        public static final int navi_dimens_1014dp                      = 0x7f070152;

        public static final int navi_dimens_1015dp                      = 0x7f070153;

        public static final int navi_dimens_1016dp                      = 0x7f070154;

        public static final int navi_dimens_1017dp                      = 0x7f070155;

        public static final int navi_dimens_1018dp                      = 0x7f070156;

        public static final int navi_dimens_1019dp                      = 0x7f070157;

        public static final int navi_dimens_101dp                       = 0x7f070158;

        public static final int navi_dimens_1020dp                      = 0x7f070159;

        public static final int navi_dimens_1021dp                      = 0x7f07015a;

        public static final int navi_dimens_1022dp                      = 0x7f07015b;

        public static final int navi_dimens_1023dp                      = 0x7f07015c;

        public static final int navi_dimens_1024dp                      = 0x7f07015d;

        public static final int navi_dimens_102dp                       = 0x7f07015e;

        public static final int navi_dimens_103dp                       = 0x7f07015f;

        public static final int navi_dimens_104dp                       = 0x7f070160;

        public static final int navi_dimens_105dp                       = 0x7f070161;

        public static final int navi_dimens_106dp                       = 0x7f070162;

        public static final int navi_dimens_107dp                       = 0x7f070163;

        public static final int navi_dimens_108dp                       = 0x7f070164;

        public static final int navi_dimens_109dp                       = 0x7f070165;

        public static final int navi_dimens_10dp                        = 0x7f070166;

        public static final int navi_dimens_110dp                       = 0x7f070167;

        public static final int navi_dimens_111dp                       = 0x7f070168;

        public static final int navi_dimens_112dp                       = 0x7f070169;

        public static final int navi_dimens_113dp                       = 0x7f07016a;

        public static final int navi_dimens_114dp                       = 0x7f07016b;

        public static final int navi_dimens_115dp                       = 0x7f07016c;

        public static final int navi_dimens_116dp                       = 0x7f07016d;

        public static final int navi_dimens_117dp                       = 0x7f07016e;

        public static final int navi_dimens_118dp                       = 0x7f07016f;

        public static final int navi_dimens_119dp                       = 0x7f070170;

        public static final int navi_dimens_11dp                        = 0x7f070171;

        public static final int navi_dimens_120dp                       = 0x7f070172;

        public static final int navi_dimens_121dp                       = 0x7f070173;

        public static final int navi_dimens_122dp                       = 0x7f070174;

        public static final int navi_dimens_123dp                       = 0x7f070175;

        public static final int navi_dimens_124dp                       = 0x7f070176;

        public static final int navi_dimens_125dp                       = 0x7f070177;

        public static final int navi_dimens_126dp                       = 0x7f070178;

        public static final int navi_dimens_127dp                       = 0x7f070179;

        public static final int navi_dimens_128dp                       = 0x7f07017a;

        public static final int navi_dimens_129dp                       = 0x7f07017b;

        public static final int navi_dimens_12dp                        = 0x7f07017c;

        public static final int navi_dimens_130dp                       = 0x7f07017d;

        public static final int navi_dimens_131dp                       = 0x7f07017e;

        public static final int navi_dimens_132dp                       = 0x7f07017f;

        public static final int navi_dimens_133dp                       = 0x7f070180;

        public static final int navi_dimens_134dp                       = 0x7f070181;

        public static final int navi_dimens_135dp                       = 0x7f070182;

        public static final int navi_dimens_136dp                       = 0x7f070183;

        public static final int navi_dimens_137dp                       = 0x7f070184;

        public static final int navi_dimens_138dp                       = 0x7f070185;

        public static final int navi_dimens_139dp                       = 0x7f070186;

        public static final int navi_dimens_13dp                        = 0x7f070187;

        public static final int navi_dimens_140dp                       = 0x7f070188;

        public static final int navi_dimens_141dp                       = 0x7f070189;

        public static final int navi_dimens_142dp                       = 0x7f07018a;

        public static final int navi_dimens_143dp                       = 0x7f07018b;

        public static final int navi_dimens_511dp=0x7f070324;

        public static final int navi_dimens_512dp=0x7f070325;

        public static final int navi_dimens_513dp=0x7f070326;

        public static final int navi_dimens_514dp=0x7f070327;

        public static final int navi_dimens_515dp=0x7f070328;

        public static final int navi_dimens_516dp=0x7f070329;

        public static final int navi_dimens_517dp=0x7f07032a;

        public static final int navi_dimens_518dp=0x7f07032b;

        public static final int navi_dimens_519dp=0x7f07032c;

        public static final int navi_dimens_51dp=0x7f07032d;

        public static final int navi_dimens_520dp=0x7f07032e;

        public static final int navi_dimens_521dp=0x7f07032f;

        public static final int navi_dimens_522dp=0x7f070330;

        public static final int navi_dimens_523dp=0x7f070331;

        public static final int navi_dimens_524dp=0x7f070332;

        public static final int navi_dimens_525dp=0x7f070333;

        public static final int navi_dimens_526dp=0x7f070334;

        public static final int navi_dimens_527dp=0x7f070335;

        public static final int navi_dimens_528dp=0x7f070336;

        public static final int navi_dimens_529dp=0x7f070337;

        public static final int navi_dimens_52dp=0x7f070338;

        public static final int navi_dimens_530dp=0x7f070339;

        public static final int navi_dimens_531dp=0x7f07033a;

        public static final int navi_dimens_532dp=0x7f07033b;

        public static final int navi_dimens_533dp=0x7f07033c;

        public static final int navi_dimens_534dp=0x7f07033d;

        public static final int navi_dimens_535dp=0x7f07033e;

        public static final int navi_dimens_536dp=0x7f07033f;

        public static final int navi_dimens_537dp=0x7f070340;

        public static final int navi_dimens_538dp=0x7f070341;

        public static final int navi_dimens_539dp=0x7f070342;

        public static final int navi_dimens_53dp=0x7f070343;

        public static final int navi_dimens_540dp=0x7f070344;

        public static final int navi_dimens_541dp=0x7f070345;

        public static final int navi_dimens_542dp=0x7f070346;

        public static final int navi_dimens_543dp=0x7f070347;

        public static final int navi_dimens_544dp=0x7f070348;

        public static final int navi_dimens_545dp=0x7f070349;

        public static final int navi_dimens_546dp=0x7f07034a;

        public static final int navi_dimens_547dp=0x7f07034b;

        public static final int navi_dimens_548dp=0x7f07034c;

        public static final int navi_dimens_549dp=0x7f07034d;

        public static final int navi_dimens_54dp=0x7f07034e;

        public static final int navi_dimens_550dp=0x7f07034f;

        public static final int navi_dimens_551dp=0x7f070350;

        public static final int navi_dimens_552dp=0x7f070351;

        public static final int navi_dimens_553dp=0x7f070352;

        public static final int navi_dimens_554dp=0x7f070353;

        public static final int navi_dimens_555dp=0x7f070354;

        public static final int navi_dimens_556dp=0x7f070355;

        public static final int navi_dimens_557dp=0x7f070356;

        public static final int navi_dimens_558dp=0x7f070357;

        public static final int navi_dimens_559dp=0x7f070358;

        public static final int navi_dimens_55dp=0x7f070359;

        public static final int navi_dimens_560dp=0x7f07035a;

        public static final int navi_dimens_561dp=0x7f07035b;

        public static final int navi_dimens_562dp=0x7f07035c;

        public static final int navi_dimens_563dp=0x7f07035d;

        public static final int navi_dimens_564dp=0x7f07035e;

        public static final int navi_dimens_565dp=0x7f07035f;

        public static final int navi_dimens_566dp=0x7f070360;

        public static final int navi_dimens_567dp=0x7f070361;

        public static final int navi_dimens_568dp=0x7f070362;

        public static final int navi_dimens_569dp=0x7f070363;

        public static final int navi_dimens_56dp=0x7f070364;

        public static final int navi_dimens_570dp=0x7f070365;

        public static final int navi_dimens_571dp=0x7f070366;

        public static final int navi_dimens_572dp=0x7f070367;

        public static final int navi_dimens_573dp=0x7f070368;

        public static final int navi_dimens_574dp=0x7f070369;

        public static final int navi_dimens_575dp=0x7f07036a;

        public static final int navi_dimens_576dp=0x7f07036b;

        public static final int navi_dimens_577dp=0x7f07036c;

        public static final int navi_dimens_578dp=0x7f07036d;

        public static final int navi_dimens_579dp=0x7f07036e;

        public static final int navi_dimens_57dp=0x7f07036f;

        public static final int navi_dimens_580dp=0x7f070370;

        public static final int navi_dimens_581dp=0x7f070371;

        public static final int navi_dimens_582dp=0x7f070372;

        public static final int navi_dimens_583dp=0x7f070373;

        public static final int navi_dimens_584dp=0x7f070374;

        public static final int navi_dimens_585dp=0x7f070375;

        public static final int navi_dimens_586dp=0x7f070376;

        public static final int navi_dimens_587dp=0x7f070377;

        public static final int navi_dimens_588dp=0x7f070378;

        public static final int navi_dimens_589dp=0x7f070379;

        public static final int navi_dimens_58dp=0x7f07037a;

        public static final int navi_dimens_590dp=0x7f07037b;

        public static final int navi_dimens_591dp=0x7f07037c;

        public static final int navi_dimens_592dp=0x7f07037d;

        public static final int navi_dimens_593dp=0x7f07037e;

        public static final int navi_dimens_594dp=0x7f07037f;

        public static final int navi_dimens_595dp=0x7f070380;

        public static final int navi_dimens_596dp=0x7f070381;

        public static final int navi_dimens_597dp=0x7f070382;

        public static final int navi_dimens_598dp=0x7f070383;

        public static final int navi_dimens_599dp=0x7f070384;

        public static final int navi_dimens_59dp=0x7f070385;

        public static final int navi_dimens_5dp=0x7f070386;

        public static final int navi_dimens_600dp=0x7f070387;

        public static final int navi_dimens_601dp=0x7f070388;

        public static final int navi_dimens_602dp=0x7f070389;

        public static final int navi_dimens_603dp=0x7f07038a;

        public static final int navi_dimens_604dp=0x7f07038b;

        public static final int navi_dimens_605dp=0x7f07038c;

        public static final int navi_dimens_606dp=0x7f07038d;

        public static final int navi_dimens_607dp=0x7f07038e;

        public static final int navi_dimens_608dp=0x7f07038f;

        public static final int navi_dimens_609dp=0x7f070390;

        public static final int navi_dimens_60dp=0x7f070391;

        public static final int navi_dimens_610dp=0x7f070392;

        public static final int navi_dimens_611dp=0x7f070393;

        public static final int navi_dimens_612dp=0x7f070394;

        public static final int navi_dimens_613dp=0x7f070395;

        public static final int navi_dimens_614dp=0x7f070396;

        public static final int navi_dimens_615dp=0x7f070397;

        public static final int navi_dimens_616dp=0x7f070398;

        public static final int navi_dimens_617dp=0x7f070399;

        public static final int navi_dimens_618dp=0x7f07039a;

        public static final int navi_dimens_619dp=0x7f07039b;

        public static final int navi_dimens_61dp=0x7f07039c;

        public static final int navi_dimens_620dp=0x7f07039d;

        public static final int navi_dimens_621dp=0x7f07039e;

        public static final int navi_dimens_622dp=0x7f07039f;

        public static final int navi_dimens_623dp=0x7f0703a0;

        public static final int navi_dimens_624dp=0x7f0703a1;

        public static final int navi_dimens_625dp=0x7f0703a2;

        public static final int navi_dimens_626dp=0x7f0703a3;

        public static final int navi_dimens_627dp=0x7f0703a4;

        public static final int navi_dimens_628dp=0x7f0703a5;

        public static final int navi_dimens_629dp=0x7f0703a6;

        public static final int navi_dimens_62dp=0x7f0703a7;

        public static final int navi_dimens_630dp=0x7f0703a8;

        public static final int navi_dimens_631dp=0x7f0703a9;

        public static final int navi_dimens_632dp=0x7f0703aa;

        public static final int navi_dimens_633dp=0x7f0703ab;

        public static final int navi_dimens_634dp=0x7f0703ac;

        public static final int navi_dimens_635dp=0x7f0703ad;

        public static final int navi_dimens_636dp=0x7f0703ae;

        public static final int navi_dimens_637dp=0x7f0703af;

        public static final int navi_dimens_638dp=0x7f0703b0;

        public static final int navi_dimens_639dp=0x7f0703b1;

        public static final int navi_dimens_63dp=0x7f0703b2;

        public static final int navi_dimens_640dp=0x7f0703b3;

        public static final int navi_dimens_641dp=0x7f0703b4;

        public static final int navi_dimens_642dp=0x7f0703b5;

        public static final int navi_dimens_643dp=0x7f0703b6;

        public static final int navi_dimens_644dp=0x7f0703b7;

        public static final int navi_dimens_645dp=0x7f0703b8;

        public static final int navi_dimens_646dp=0x7f0703b9;

        public static final int navi_dimens_647dp=0x7f0703ba;

        public static final int navi_dimens_648dp=0x7f0703bb;

        public static final int navi_dimens_649dp=0x7f0703bc;

        public static final int navi_dimens_64dp=0x7f0703bd;

        public static final int navi_dimens_650dp=0x7f0703be;

        public static final int navi_dimens_651dp=0x7f0703bf;

        public static final int navi_dimens_652dp=0x7f0703c0;

        public static final int navi_dimens_653dp=0x7f0703c1;

        public static final int navi_dimens_654dp=0x7f0703c2;

        public static final int navi_dimens_655dp=0x7f0703c3;

        public static final int navi_dimens_656dp=0x7f0703c4;

        public static final int navi_dimens_657dp=0x7f0703c5;

        public static final int navi_dimens_658dp=0x7f0703c6;

        public static final int navi_dimens_659dp=0x7f0703c7;

        public static final int navi_dimens_65dp=0x7f0703c8;

        public static final int navi_dimens_660dp=0x7f0703c9;

        public static final int navi_dimens_661dp=0x7f0703ca;

        public static final int navi_dimens_662dp=0x7f0703cb;

        public static final int navi_dimens_663dp=0x7f0703cc;

        public static final int navi_dimens_664dp=0x7f0703cd;

        public static final int navi_dimens_665dp=0x7f0703ce;

        public static final int navi_dimens_666dp=0x7f0703cf;

        public static final int navi_dimens_667dp=0x7f0703d0;

        public static final int navi_dimens_668dp=0x7f0703d1;

        public static final int navi_dimens_669dp=0x7f0703d2;

        public static final int navi_dimens_66dp=0x7f0703d3;

        public static final int navi_dimens_670dp=0x7f0703d4;

        public static final int navi_dimens_671dp=0x7f0703d5;

        public static final int navi_dimens_672dp=0x7f0703d6;

        public static final int navi_dimens_673dp=0x7f0703d7;

        public static final int navi_dimens_674dp=0x7f0703d8;

        public static final int navi_dimens_675dp=0x7f0703d9;

        public static final int navi_dimens_676dp=0x7f0703da;

        public static final int navi_dimens_677dp=0x7f0703db;

        public static final int navi_dimens_678dp=0x7f0703dc;

        public static final int navi_dimens_679dp=0x7f0703dd;

        public static final int navi_dimens_67dp=0x7f0703de;

        public static final int navi_dimens_680dp=0x7f0703df;

        public static final int navi_dimens_681dp=0x7f0703e0;

        public static final int navi_dimens_682dp=0x7f0703e1;

        public static final int navi_dimens_683dp=0x7f0703e2;

        public static final int navi_dimens_684dp=0x7f0703e3;

        public static final int navi_dimens_685dp=0x7f0703e4;

        public static final int navi_dimens_686dp=0x7f0703e5;

        public static final int navi_dimens_687dp=0x7f0703e6;

        public static final int navi_dimens_688dp=0x7f0703e7;

        public static final int navi_dimens_689dp=0x7f0703e8;

        public static final int navi_dimens_68dp=0x7f0703e9;

        public static final int navi_dimens_690dp=0x7f0703ea;

        public static final int navi_dimens_691dp=0x7f0703eb;

        public static final int navi_dimens_692dp=0x7f0703ec;

        public static final int navi_dimens_693dp=0x7f0703ed;

        public static final int navi_dimens_694dp=0x7f0703ee;

        public static final int navi_dimens_695dp=0x7f0703ef;

        public static final int navi_dimens_696dp=0x7f0703f0;

        public static final int navi_dimens_697dp=0x7f0703f1;

        public static final int navi_dimens_698dp=0x7f0703f2;

        public static final int navi_dimens_699dp=0x7f0703f3;

        public static final int navi_dimens_69dp=0x7f0703f4;

        public static final int navi_dimens_6dp=0x7f0703f5;

        public static final int navi_dimens_700dp=0x7f0703f6;

        public static final int navi_dimens_701dp=0x7f0703f7;

        public static final int navi_dimens_702dp=0x7f0703f8;

        public static final int navi_dimens_703dp=0x7f0703f9;

        public static final int navi_dimens_704dp=0x7f0703fa;

        public static final int navi_dimens_705dp=0x7f0703fb;

        public static final int navi_dimens_706dp=0x7f0703fc;

        public static final int navi_dimens_707dp=0x7f0703fd;

        public static final int navi_dimens_708dp=0x7f0703fe;

        public static final int navi_dimens_709dp=0x7f0703ff;

        public static final int navi_dimens_70dp=0x7f070400;

        public static final int navi_dimens_710dp=0x7f070401;

        public static final int navi_dimens_711dp=0x7f070402;

        public static final int navi_dimens_712dp=0x7f070403;

        public static final int navi_dimens_713dp=0x7f070404;

        public static final int navi_dimens_714dp=0x7f070405;

        public static final int navi_dimens_715dp=0x7f070406;

        public static final int navi_dimens_716dp=0x7f070407;

        public static final int navi_dimens_717dp=0x7f070408;

        public static final int navi_dimens_718dp=0x7f070409;

        public static final int navi_dimens_719dp=0x7f07040a;

        public static final int navi_dimens_71dp=0x7f07040b;

        public static final int navi_dimens_720dp=0x7f07040c;

        public static final int navi_dimens_721dp=0x7f07040d;

        public static final int navi_dimens_722dp=0x7f07040e;

        public static final int navi_dimens_723dp=0x7f07040f;

        public static final int navi_dimens_724dp=0x7f070410;

        public static final int navi_dimens_725dp=0x7f070411;

        public static final int navi_dimens_726dp=0x7f070412;

        public static final int navi_dimens_727dp=0x7f070413;

        public static final int navi_dimens_728dp=0x7f070414;

        public static final int navi_dimens_729dp=0x7f070415;

        public static final int navi_dimens_72dp=0x7f070416;

        public static final int navi_dimens_730dp=0x7f070417;

        public static final int navi_dimens_731dp=0x7f070418;

        public static final int navi_dimens_732dp=0x7f070419;

        public static final int navi_dimens_733dp=0x7f07041a;

        public static final int navi_dimens_734dp=0x7f07041b;

        public static final int navi_dimens_735dp=0x7f07041c;

        public static final int navi_dimens_736dp=0x7f07041d;

        public static final int navi_dimens_737dp=0x7f07041e;

        public static final int navi_dimens_738dp=0x7f07041f;

        public static final int navi_dimens_739dp=0x7f070420;

        public static final int navi_dimens_73dp=0x7f070421;

        public static final int navi_dimens_740dp=0x7f070422;

        public static final int navi_dimens_741dp=0x7f070423;

        public static final int navi_dimens_742dp=0x7f070424;

        public static final int navi_dimens_743dp=0x7f070425;

        public static final int navi_dimens_744dp=0x7f070426;

        public static final int navi_dimens_745dp=0x7f070427;

        public static final int navi_dimens_746dp=0x7f070428;

        public static final int navi_dimens_747dp=0x7f070429;

        public static final int navi_dimens_748dp=0x7f07042a;

        public static final int navi_dimens_749dp=0x7f07042b;

        public static final int navi_dimens_74dp=0x7f07042c;

        public static final int navi_dimens_750dp=0x7f07042d;

        public static final int navi_dimens_751dp=0x7f07042e;

        public static final int navi_dimens_752dp=0x7f07042f;

        public static final int navi_dimens_753dp=0x7f070430;

        public static final int navi_dimens_754dp=0x7f070431;

        public static final int navi_dimens_755dp=0x7f070432;

        public static final int navi_dimens_756dp=0x7f070433;

        public static final int navi_dimens_757dp=0x7f070434;

        public static final int navi_dimens_758dp=0x7f070435;

        public static final int navi_dimens_759dp=0x7f070436;

        public static final int navi_dimens_75dp=0x7f070437;

        public static final int navi_dimens_760dp=0x7f070438;

        public static final int navi_dimens_761dp=0x7f070439;

        public static final int navi_dimens_762dp=0x7f07043a;

        public static final int navi_dimens_763dp=0x7f07043b;

        public static final int navi_dimens_764dp=0x7f07043c;

        public static final int navi_dimens_765dp=0x7f07043d;

        public static final int navi_dimens_766dp=0x7f07043e;

        public static final int navi_dimens_767dp=0x7f07043f;

        public static final int navi_dimens_768dp=0x7f070440;

        public static final int navi_dimens_769dp=0x7f070441;

        public static final int navi_dimens_76dp=0x7f070442;

        public static final int navi_dimens_770dp=0x7f070443;

        public static final int navi_dimens_771dp=0x7f070444;

        public static final int navi_dimens_772dp=0x7f070445;

        public static final int navi_dimens_773dp=0x7f070446;

        public static final int navi_dimens_774dp=0x7f070447;

        public static final int navi_dimens_775dp=0x7f070448;

        public static final int navi_dimens_776dp=0x7f070449;

        public static final int navi_dimens_777dp=0x7f07044a;

        public static final int navi_dimens_778dp=0x7f07044b;

        public static final int navi_dimens_779dp=0x7f07044c;

        public static final int navi_dimens_77dp=0x7f07044d;

        public static final int navi_dimens_780dp=0x7f07044e;

        public static final int navi_dimens_781dp=0x7f07044f;

        public static final int navi_dimens_782dp=0x7f070450;

        public static final int navi_dimens_783dp=0x7f070451;

        public static final int navi_dimens_784dp=0x7f070452;

        public static final int navi_dimens_785dp=0x7f070453;

        public static final int navi_dimens_786dp=0x7f070454;

        public static final int navi_dimens_787dp=0x7f070455;

        public static final int navi_dimens_788dp=0x7f070456;

        public static final int navi_dimens_789dp=0x7f070457;

        public static final int navi_dimens_78dp=0x7f070458;

        public static final int navi_dimens_790dp=0x7f070459;

        public static final int navi_dimens_791dp=0x7f07045a;

        public static final int navi_dimens_792dp=0x7f07045b;

        public static final int navi_dimens_793dp=0x7f07045c;

        public static final int navi_dimens_794dp=0x7f07045d;

        public static final int navi_dimens_795dp=0x7f07045e;

        public static final int navi_dimens_796dp=0x7f07045f;

        public static final int navi_dimens_797dp=0x7f070460;

        public static final int navi_dimens_798dp=0x7f070461;

        public static final int navi_dimens_799dp=0x7f070462;

        public static final int navi_dimens_79dp=0x7f070463;

        public static final int navi_dimens_7dp=0x7f070464;

        public static final int navi_dimens_800dp=0x7f070465;

        public static final int navi_dimens_801dp=0x7f070466;

        public static final int navi_dimens_802dp=0x7f070467;

        public static final int navi_dimens_803dp=0x7f070468;

        public static final int navi_dimens_804dp=0x7f070469;

        public static final int navi_dimens_805dp=0x7f07046a;

        public static final int navi_dimens_806dp=0x7f07046b;

        public static final int navi_dimens_807dp=0x7f07046c;

        public static final int navi_dimens_808dp=0x7f07046d;

        public static final int navi_dimens_809dp=0x7f07046e;

        public static final int navi_dimens_80dp=0x7f07046f;

        public static final int navi_dimens_810dp=0x7f070470;

        public static final int navi_dimens_811dp=0x7f070471;

        public static final int navi_dimens_812dp=0x7f070472;

        public static final int navi_dimens_813dp=0x7f070473;

        public static final int navi_dimens_814dp=0x7f070474;

        public static final int navi_dimens_815dp=0x7f070475;

        public static final int navi_dimens_816dp=0x7f070476;

        public static final int navi_dimens_817dp=0x7f070477;

        public static final int navi_dimens_818dp=0x7f070478;

        public static final int navi_dimens_819dp=0x7f070479;

        public static final int navi_dimens_81dp=0x7f07047a;

        public static final int navi_dimens_820dp=0x7f07047b;

        public static final int navi_dimens_821dp=0x7f07047c;

        public static final int navi_dimens_822dp=0x7f07047d;

        public static final int navi_dimens_823dp=0x7f07047e;

        public static final int navi_dimens_824dp=0x7f07047f;

        public static final int navi_dimens_825dp=0x7f070480;

        public static final int navi_dimens_826dp=0x7f070481;

        public static final int navi_dimens_827dp=0x7f070482;

        public static final int navi_dimens_828dp=0x7f070483;

        public static final int navi_dimens_829dp=0x7f070484;

        public static final int navi_dimens_82dp=0x7f070485;

        public static final int navi_dimens_830dp=0x7f070486;

        public static final int navi_dimens_831dp=0x7f070487;

        public static final int navi_dimens_832dp=0x7f070488;

        public static final int navi_dimens_833dp=0x7f070489;

        public static final int navi_dimens_834dp=0x7f07048a;

        public static final int navi_dimens_835dp=0x7f07048b;

        public static final int navi_dimens_836dp=0x7f07048c;

        public static final int navi_dimens_837dp=0x7f07048d;

        public static final int navi_dimens_838dp=0x7f07048e;

        public static final int navi_dimens_839dp=0x7f07048f;

        public static final int navi_dimens_83dp=0x7f070490;

        public static final int navi_dimens_840dp=0x7f070491;

        public static final int navi_dimens_841dp=0x7f070492;

        public static final int navi_dimens_842dp=0x7f070493;

        public static final int navi_dimens_843dp=0x7f070494;

        public static final int navi_dimens_844dp=0x7f070495;

        public static final int navi_dimens_845dp=0x7f070496;

        public static final int navi_dimens_846dp=0x7f070497;

        public static final int navi_dimens_847dp=0x7f070498;

        public static final int navi_dimens_848dp=0x7f070499;

        public static final int navi_dimens_849dp=0x7f07049a;

        public static final int navi_dimens_84dp=0x7f07049b;

        public static final int navi_dimens_850dp=0x7f07049c;

        public static final int navi_dimens_851dp=0x7f07049d;

        public static final int navi_dimens_852dp=0x7f07049e;

        public static final int navi_dimens_853dp=0x7f07049f;

        public static final int navi_dimens_854dp=0x7f0704a0;

        public static final int navi_dimens_855dp=0x7f0704a1;

        public static final int navi_dimens_856dp=0x7f0704a2;

        public static final int navi_dimens_857dp=0x7f0704a3;

        public static final int navi_dimens_858dp=0x7f0704a4;

        public static final int navi_dimens_859dp=0x7f0704a5;

        public static final int navi_dimens_85dp=0x7f0704a6;

        public static final int navi_dimens_860dp=0x7f0704a7;

        public static final int navi_dimens_861dp=0x7f0704a8;

        public static final int navi_dimens_862dp=0x7f0704a9;

        public static final int navi_dimens_863dp=0x7f0704aa;

        public static final int navi_dimens_864dp=0x7f0704ab;

        public static final int navi_dimens_865dp=0x7f0704ac;

        public static final int navi_dimens_866dp=0x7f0704ad;

        public static final int navi_dimens_867dp=0x7f0704ae;

        public static final int navi_dimens_868dp=0x7f0704af;

        public static final int navi_dimens_869dp=0x7f0704b0;

        public static final int navi_dimens_86dp=0x7f0704b1;

        public static final int navi_dimens_870dp=0x7f0704b2;

        public static final int navi_dimens_871dp=0x7f0704b3;

        public static final int navi_dimens_872dp=0x7f0704b4;

        public static final int navi_dimens_873dp=0x7f0704b5;

        public static final int navi_dimens_874dp=0x7f0704b6;

        public static final int navi_dimens_875dp=0x7f0704b7;

        public static final int navi_dimens_876dp=0x7f0704b8;

        public static final int navi_dimens_877dp=0x7f0704b9;

        public static final int navi_dimens_878dp=0x7f0704ba;

        public static final int navi_dimens_879dp=0x7f0704bb;

        public static final int nsdk_rg_hw_subscript_list_head_text_size = 0x7f070616;

        public static final int nsdk_rg_icon_edge_margin = 0x7f070617;

        public static final int nsdk_rg_icon_simple_mode_turn_zise = 0x7f070618;

        public static final int nsdk_rg_icon_turn_zise = 0x7f070619;

        public static final int nsdk_rg_interval_camera_panel_size = 0x7f07061a;

        public static final int nsdk_rg_intervene_control_height = 0x7f07061b;

        public static final int nsdk_rg_intervene_height = 0x7f07061c;

        public static final int nsdk_rg_land_left_panel_width = 0x7f07061d;

        public static final int nsdk_rg_lane_line_image_height_big = 0x7f07061e;

        public static final int nsdk_rg_lane_line_image_height_medium = 0x7f07061f;

        public static final int nsdk_rg_lane_line_image_height_small = 0x7f070620;

        public static final int nsdk_rg_lane_line_image_width_big = 0x7f070621;

        public static final int nsdk_rg_lane_line_image_width_medium = 0x7f070622;

        public static final int nsdk_rg_lane_line_image_width_small = 0x7f070623;

        public static final int nsdk_rg_lane_line_margin_top = 0x7f070624;

        public static final int nsdk_rg_lane_total_width = 0x7f070625;

        public static final int nsdk_rg_menu_item_height = 0x7f070626;

        public static final int nsdk_rg_nearby_search_filter_width = 0x7f070627;

        public static final int nsdk_rg_normal_service_area_panel_height = 0x7f070628;

        public static final int nsdk_rg_not_intervene_height = 0x7f070629;

        public static final int nsdk_rg_operable_notify_height = 0x7f07062a;

        public static final int nsdk_rg_panel_horizontal_margin = 0x7f07062b;

        public static final int nsdk_rg_panel_margin_top = 0x7f07062c;

        public static final int nsdk_rg_panel_size = 0x7f07062d;

        public static final int nsdk_rg_road_condition_bar_default_margin_top = 0x7f07062e;

        public static final int nsdk_rg_road_condition_bar_margin_right = 0x7f07062f;

        public static final int nsdk_rg_road_condition_bar_width = 0x7f070630;

        public static final int nsdk_rg_road_condition_btn_height = 0x7f070631;

        public static final int nsdk_rg_service_area_panel_content_height = 0x7f070632;

        public static final int nsdk_rg_service_area_panel_content_width = 0x7f070633;

        public static final int nsdk_rg_service_subscribe_list_item_dist_margin_left = 0x7f070634;

        public static final int nsdk_rg_service_subscribe_list_item_service_name_margin_left = 0x7f070635;

        public static final int nsdk_rg_shouqi_view_bottom_margin = 0x7f070636;

        public static final int nsdk_rg_simple_mode_guide_icon_margin_bottom = 0x7f070637;

        public static final int nsdk_rg_simple_mode_road_condition_bar_default_margin_top = 0x7f070638;

        public static final int nsdk_rg_simple_model_guide_panel_height = 0x7f070639;

        public static final int nsdk_rg_simple_model_guide_panel_width = 0x7f07063a;

        public static final int nsdk_rg_single_type_service_area_panel_height = 0x7f07063b;

        public static final int nsdk_rg_text_margin = 0x7f07063c;

        public static final int nsdk_rg_toolbox_margin_left = 0x7f07063d;

        public static final int nsdk_rg_toolbox_traffic_light_icon_size = 0x7f07063e;

        public static final int nsdk_rg_toolbox_traffic_light_margin_left = 0x7f07063f;

        public static final int nsdk_rg_toolbox_traffic_light_margin_right = 0x7f070640;

        public static final int nsdk_rg_top_guide_mini_height = 0x7f070642;

        public static final int nsdk_rg_top_guide_panel_margin_right_to_devices_view = 0x7f070643;

        public static final int nsdk_rg_top_guide_text_layout_width = 0x7f070644;

        public static final int nsdk_rg_top_guide_text_margin = 0x7f070645;

        public static final int nsdk_rg_top_guide_turn_icon_margin = 0x7f070646;

        public static final int nsdk_rg_top_panel_height = 0x7f070647;

        public static final int nsdk_rg_top_status_land_height = 0x7f070648;

        public static final int nsdk_rg_top_status_port_height = 0x7f070649;

        public static final int nsdk_rg_ugc_menu_item_height = 0x7f07064a;

        public static final int nsdk_rg_vline_width = 0x7f07064b;

        public static final int nsdk_rg_voice_btn_margin_top = 0x7f07064c;

        public static final int nsdk_rg_voice_fuse_panel_height = 0x7f07064d;

        public static final int nsdk_rg_voice_guide_info_enter_label_margin_left = 0x7f07064e;

        public static final int nsdk_rg_voice_guide_info_layout_height = 0x7f07064f;

        public static final int nsdk_rg_voice_guide_info_remain_dist_margin_left = 0x7f070650;

        public static final int nsdk_rg_voice_guide_info_remain_dist_unit_margin_left = 0x7f070651;

        public static final int nsdk_rg_voice_play_state_margin_top = 0x7f070652;

        public static final int nsdk_rg_voice_top_panel_radius = 0x7f070653;

        public static final int nsdk_rg_weather_panel_height = 0x7f070654;

        public static final int nsdk_route_result_center_panel_margin_left_right = 0x7f070655;

        public static final int nsdk_route_result_center_panel_margin_tab = 0x7f070656;

        public static final int nsdk_route_result_center_panel_margin_top = 0x7f070657;

        public static final int nsdk_route_result_future_trip_panel_height = 0x7f070658;

        public static final int nsdk_route_result_multi_tab_height = 0x7f070659;

        public static final int nsdk_route_result_notify_msg_height = 0x7f07065a;

        public static final int nsdk_route_result_notify_msg_margin_top = 0x7f07065b;

        public static final int nsdk_route_result_ny_arrow_margin_top = 0x7f07065c;

        public static final int nsdk_route_result_show_rect_margin_top = 0x7f07065d;

        public static final int nsdk_route_result_single_tab_height = 0x7f07065e;

        public static final int nsdk_text_size_end_simple_mode_guide = 0x7f07065f;

        public static final int nsdk_text_size_guide_mini_info = 0x7f070660;

        public static final int nsdk_text_size_no_satellite = 0x7f070661;

        public static final int nsdk_text_size_progress_circle_normal = 0x7f070662;

        public static final int nsdk_text_size_progress_circle_small = 0x7f070663;

        public static final int nsdk_text_size_rg_cp_fullview = 0x7f070664;

        public static final int nsdk_text_size_rg_cp_total_dist_time = 0x7f070665;

        public static final int nsdk_text_size_rg_fullview_continue_nav = 0x7f070666;

        public static final int nsdk_text_size_rg_hud_landscape_main = 0x7f070667;

        public static final int nsdk_text_size_rg_hud_landscape_second = 0x7f070668;

        public static final int nsdk_text_size_rg_hud_main = 0x7f070669;

        public static final int nsdk_text_size_rg_hud_second = 0x7f07066a;

        public static final int nsdk_text_size_rg_hw_service_info = 0x7f07066b;

        public static final int nsdk_text_size_rg_main_info = 0x7f07066c;

        public static final int nsdk_text_size_rg_normal_info = 0x7f07066d;

        public static final int nsdk_text_size_rg_num_info = 0x7f07066e;

        public static final int nsdk_text_size_rg_second_info = 0x7f07066f;

        public static final int nsdk_text_size_simple_mode_guide = 0x7f070670;

        public static final int nsdk_ting_notification_audio_name_size = 0x7f070671;

        public static final int nsdk_ting_notification_icon_map_height = 0x7f070672;

        public static final int nsdk_ting_notification_icon_map_width = 0x7f070673;

        public static final int nsdk_ting_notification_layout_margin = 0x7f070674;

        public static final int nsdk_ting_notification_name_margin_bottom = 0x7f070675;

        public static final int nsdk_ting_notificaton_btn_height = 0x7f070676;

        public static final int nsdk_ting_notificaton_btn_margin = 0x7f070677;

        public static final int nsdk_ugc_detail_loading_footer_height = 0x7f070678;

        public static final int nsdk_ugc_detail_post_comment_height = 0x7f070679;

        public static final int nsdk_ugc_details_card_padding_left_right = 0x7f07067a;

        public static final int nsdk_ugc_details_card_useful_icon_height = 0x7f07067b;

        public static final int nsdk_ugc_details_card_useful_text_size = 0x7f07067c;

        public static final int nsdk_ugc_details_comment_heard_title_height = 0x7f07067d;

        public static final int nsdk_ugc_details_comment_label_radius = 0x7f07067e;

        public static final int nsdk_ugc_details_label_padding = 0x7f07067f;

        public static final int nsdk_ugc_details_new_comment_loading_height = 0x7f070680;

        public static final int nsdk_ugc_details_title_height = 0x7f070681;

        public static final int nsdk_ugc_event_details_video_height = 0x7f070682;

        public static final int nsdk_ugc_event_details_video_width = 0x7f070683;

        public static final int nsdk_ugc_report_edit_text_size = 0x7f070684;

        public static final int nsdk_ugc_report_grid_item_img_size = 0x7f070685;

        public static final int nsdk_ugc_report_grid_margin = 0x7f070686;

        public static final int nsdk_ugc_report_view_line_height = 0x7f070687;

        public static final int rec_image_height = 0x7f0706a1;

        public static final int text_size_15 = 0x7f0706be;

        public static final int text_size_big = 0x7f0706bf;

        public static final int text_size_micro = 0x7f0706c1;

        public static final int text_size_normal = 0x7f0706c2;

        public static final int text_size_small = 0x7f0706c3;

        public static final int title_bar_btn_height = 0x7f0706ce;

        public static final int title_bar_btn_margin = 0x7f0706cf;

        public static final int title_bar_btn_tx_size = 0x7f0706d0;

        public static final int title_bar_height = 0x7f0706d1;

        public static final int title_bar_title_tx_size = 0x7f0706d3;

        public static final int webshell_page_title_back_width = 0x7f0706eb;

        public static final int webshell_page_title_close_width = 0x7f0706ec;

        public static final int yaw_bottom_padding = 0x7f0706ed;

        public static final int yaw_end_point_yellow_tips_text = 0x7f0706ee;

        public static final int yaw_left_margin = 0x7f0706ef;

        public static final int yaw_left_padding = 0x7f0706f0;

        public static final int yaw_right_margin = 0x7f0706f1;

        public static final int yaw_right_padding = 0x7f0706f2;
    }

    public static final class color {

        public static final int about_btn_bg = 0x7f060000;

        public static final int banv_poi_search_text = 0x7f060008;

        public static final int background_light = 0x7f060007;

        public static final int banv_search_sort_unselected_text_color = 0x7f06000a;

        public static final int bnav_carmode_poig_dialog_bg = 0x7f060011;

        public static final int bnav_carmode_xheaderview_color = 0x7f060012;

        public static final int bnav_color_future_trip_main_panel_top_edge_text_selector = 0x7f060018;

        public static final int bnav_common_bg = 0x7f060019;

        public static final int bnav_common_bg_night = 0x7f06001a;

        public static final int bnav_common_child_bg = 0x7f06001d;

        public static final int bnav_common_child_bg_night = 0x7f06001e;

        public static final int bnav_common_cp_toolbox_pressed = 0x7f06001f;

        public static final int bnav_common_cp_toolbox_pressed_false = 0x7f060020;

        public static final int bnav_common_cp_toolbox_pressed_false_night = 0x7f060021;

        public static final int bnav_common_cp_toolbox_pressed_night = 0x7f060022;

        public static final int bnav_common_ugc_grid_item_selector = 0x7f060027;

        public static final int bnav_common_ugc_sub_item_txt_selector = 0x7f060028;

        public static final int bnav_feedback_text_AboutButtonText = 0x7f06002d;

        public static final int bnav_feedback_text_Hint = 0x7f06002e;

        public static final int bnav_feedback_text_Hint_night = 0x7f06002f;

        public static final int bnav_feedback_text_edit = 0x7f060030;

        public static final int bnav_feedback_text_edit_night = 0x7f060031;

        public static final int bnav_feedback_text_overmax_color = 0x7f060032;

        public static final int bnav_newer_guide_dialog = 0x7f06005c;

        public static final int bnav_poi_result_layout_background = 0x7f060061;

        public static final int bnav_poi_search_default_text = 0x7f060062;

        public static final int bnav_poi_search_line = 0x7f060063;

        public static final int bnav_rp_od_bg_bottom_info = 0x7f060069;

        public static final int bnav_rp_od_bg_bottom_info_night = 0x7f06006a;

        public static final int bnav_rp_od_bg_bottom_status = 0x7f06006b;

        public static final int bnav_rp_od_bg_bottom_status_night = 0x7f06006c;

        public static final int bnav_rp_od_bg_color = 0x7f06006d;

        public static final int bnav_rp_od_bg_color_night = 0x7f06006e;

        public static final int bnav_rp_od_bg_text_color = 0x7f06006f;

        public static final int bnav_rp_od_bg_text_color_night = 0x7f060070;

        public static final int bnav_rp_tc_title_scheme_name = 0x7f060075;

        public static final int bnav_rp_tc_title_scheme_name_night = 0x7f060076;

        public static final int bnav_search_sort_selected_text_color = 0x7f060077;

        public static final int bnav_setting_btn_text_selector = 0x7f060078;

        public static final int bnav_setting_radio_btn_text_selector = 0x7f060079;

        public static final int bnav_titlebar_bg = 0x7f06007a;

        public static final int bnav_titlebar_bg_night = 0x7f06007b;

        public static final int bnav_titlebar_divide_line_color_day = 0x7f06007c;

        public static final int bnav_titlebar_divide_line_color_night = 0x7f06007d;

        public static final int bnav_titlebar_middle_text = 0x7f06007e;

        public static final int bnav_titlebar_middle_text_night = 0x7f06007f;

        public static final int bnav_tv_common_gray = 0x7f060080;

        public static final int bnav_voice_square_loading_fail_background = 0x7f060091;

        public static final int bnav_voice_square_loading_fail_text = 0x7f060092;

        public static final int bnav_voice_square_titlebar_right_text = 0x7f060093;

        public static final int bnav_voice_square_titlebar_right_text_night = 0x7f060094;

        public static final int bnav_vomit_text_checked = 0x7f060095;

        public static final int bnav_vomit_text_checked_night = 0x7f060096;

        public static final int bnav_vomit_text_unchecked = 0x7f060097;

        public static final int bnav_vomit_text_unchecked_night = 0x7f060098;

        public static final int carmode_common_divide_line = 0x7f0600a9;

        public static final int carmode_titlebar_bg = 0x7f0600c0;

        public static final int carmode_titlebar_btn_bg = 0x7f0600c1;

        public static final int carmode_titlebar_btn_pressed_bg = 0x7f0600c2;

        public static final int carmode_titlebar_input_hint = 0x7f0600c3;

        public static final int carmode_titlebar_intput_bg = 0x7f0600c4;

        public static final int carmode_titlebar_text_bg = 0x7f0600c5;

        public static final int carmode_titlebar_text_bg_blue = 0x7f0600c6;

        public static final int carmode_titlebar_text_pressed_bg = 0x7f0600c7;

        public static final int carmode_titlebar_title = 0x7f0600c8;

        public static final int colorAccent = 0x7f060165;

        public static final int colorPrimary = 0x7f060166;

        public static final int colorPrimaryDark = 0x7f060167;

        public static final int common_background = 0x7f06017a;

        public static final int common_text_btn_normal = 0x7f06018d;

        public static final int common_text_btn_pressed = 0x7f06018e;

        public static final int common_text_color_hint = 0x7f06018f;

        public static final int common_title_background = 0x7f060190;

        public static final int common_title_bar_background = 0x7f060191;

        public static final int common_title_bar_divider_line = 0x7f060192;

        public static final int common_title_bottom = 0x7f060193;

        public static final int end_remind_btn_bg_border_color = 0x7f0601ad;

        public static final int end_remind_btn_bg_solid_color = 0x7f0601ae;

        public static final int gray_progress = 0x7f0601bf;

        public static final int local_map_action_bar_text_color = 0x7f0601e3;

        public static final int local_map_action_bar_text_color_new = 0x7f0601e4;

        public static final int local_map_blue_normal = 0x7f0601e5;

        public static final int local_map_blue_press = 0x7f0601e6;

        public static final int local_map_gray_normal = 0x7f0601e7;

        public static final int local_map_white_half = 0x7f0601e8;

        public static final int local_map_white_normal = 0x7f0601e9;

        public static final int nav_car_nearby_search_guide_bg = 0x7f0601f7;

        public static final int nav_car_result_radar_btn_text_normal = 0x7f0601f8;

        public static final int nav_car_result_radar_btn_text_pressed = 0x7f0601f9;

        public static final int nav_phonedeclare_content = 0x7f0601fc;

        public static final int nav_phonedeclare_title = 0x7f0601fd;

        public static final int notification_action_color_filter = 0x7f060214;

        public static final int notification_icon_bg_color = 0x7f060215;

        // Nsdk colors
        public static final int nsdk_asr_panel_bg = 0x7f060217;

        public static final int nsdk_asr_panel_bg_night = 0x7f060218;

        public static final int nsdk_asr_panel_item_divider = 0x7f060219;

        public static final int nsdk_asr_panel_item_divider_night = 0x7f06021a;

        public static final int nsdk_asr_panel_panel_divider = 0x7f06021b;

        public static final int nsdk_asr_panel_panel_divider_night = 0x7f06021c;

        public static final int nsdk_asr_panel_text_km = 0x7f06021d;

        public static final int nsdk_asr_panel_text_km_night = 0x7f06021e;

        public static final int nsdk_asr_panel_text_name = 0x7f06021f;

        public static final int nsdk_asr_panel_text_name_night = 0x7f060220;

        public static final int nsdk_carmode_blue_text = 0x7f060221;

        public static final int nsdk_carmode_btn_blue_bg_normal = 0x7f060222;

        public static final int nsdk_carmode_btn_blue_bg_pressed = 0x7f060223;

        public static final int nsdk_carmode_common_bg = 0x7f060224;

        public static final int nsdk_carmode_common_divide_line = 0x7f060225;

        public static final int nsdk_carmode_common_main_text = 0x7f060226;

        public static final int nsdk_carmode_common_search_result_child_bg = 0x7f060227;

        public static final int nsdk_carmode_common_second_text = 0x7f060228;

        public static final int nsdk_carmode_home_bg = 0x7f060229;

        public static final int nsdk_carmode_home_text = 0x7f06022a;

        public static final int nsdk_carmode_line = 0x7f06022b;

        public static final int nsdk_carmode_list_bg_color = 0x7f06022c;

        public static final int nsdk_carmode_list_bg_press_color = 0x7f06022d;

        public static final int nsdk_carmode_list_child_bg_color = 0x7f06022e;

        public static final int nsdk_carmode_offline_diskpace_text = 0x7f06022f;

        public static final int nsdk_carmode_offline_item_text = 0x7f060230;

        public static final int nsdk_carmode_offline_status_text = 0x7f060231;

        public static final int nsdk_carmode_offline_title_bg_normal = 0x7f060232;

        public static final int nsdk_carmode_offline_title_bg_pressed = 0x7f060233;

        public static final int nsdk_carmode_offline_title_text_normal = 0x7f060234;

        public static final int nsdk_carmode_offline_title_text_pressed = 0x7f060235;

        public static final int nsdk_carmode_poi_line = 0x7f060236;

        public static final int nsdk_carmode_text_main_color = 0x7f060237;

        public static final int nsdk_carmode_text_second_color = 0x7f060238;

        public static final int nsdk_carmode_titlebar_bg = 0x7f060239;

        public static final int nsdk_carmode_titlebar_btn_bg = 0x7f06023a;

        public static final int nsdk_carmode_titlebar_btn_pressed_bg = 0x7f06023b;

        public static final int nsdk_carmode_titlebar_input_hint = 0x7f06023c;

        public static final int nsdk_carmode_titlebar_intput_bg = 0x7f06023d;

        public static final int nsdk_carmode_titlebar_text_bg = 0x7f06023e;

        public static final int nsdk_carmode_titlebar_text_bg_blue = 0x7f06023f;

        public static final int nsdk_carmode_titlebar_text_pressed_bg = 0x7f060240;

        public static final int nsdk_carmode_titlebar_title = 0x7f060241;

        public static final int nsdk_carmode_track_info_text = 0x7f060242;

        public static final int nsdk_carmode_voice_category_bg_color = 0x7f060243;

        public static final int nsdk_carmode_voice_category_text_color = 0x7f060244;

        public static final int nsdk_carmode_voice_common_background = 0x7f060245;

        public static final int nsdk_carmode_voice_list_select_color = 0x7f060246;

        public static final int nsdk_carmode_voice_list_unselect_color = 0x7f060247;

        public static final int nsdk_carmode_voice_local_edit_disable_color = 0x7f060248;

        public static final int nsdk_carmode_voice_local_edit_enable_color = 0x7f060249;

        public static final int nsdk_carmode_voice_local_info_bg_color = 0x7f06024a;

        public static final int nsdk_carmode_voice_main_bootom_newrecord_bg = 0x7f06024b;

        public static final int nsdk_carmode_voice_main_bootom_newrecord_press_bg = 0x7f06024c;

        public static final int nsdk_carmode_voice_main_text_name_color = 0x7f06024d;

        public static final int nsdk_carmode_voice_main_text_size_color = 0x7f06024e;

        public static final int nsdk_carmode_voice_main_text_used_color = 0x7f06024f;

        public static final int nsdk_cl_asr_voice_wave = 0x7f060250;

        public static final int nsdk_cl_bg_a = 0x7f060251;

        public static final int nsdk_cl_bg_a_alpha_forty = 0x7f060252;

        public static final int nsdk_cl_bg_a_night = 0x7f060253;

        public static final int nsdk_cl_bg_b = 0x7f060254;

        public static final int nsdk_cl_bg_b_night = 0x7f060255;

        public static final int nsdk_cl_bg_c = 0x7f060256;

        public static final int nsdk_cl_bg_c_night = 0x7f060257;

        public static final int nsdk_cl_bg_d = 0x7f060258;

        public static final int nsdk_cl_bg_d_alpha = 0x7f060259;

        public static final int nsdk_cl_bg_d_alpha_night = 0x7f06025a;

        public static final int nsdk_cl_bg_d_mm = 0x7f06025b;

        public static final int nsdk_cl_bg_d_mm_night = 0x7f06025c;

        public static final int nsdk_cl_bg_d_night = 0x7f06025d;

        public static final int nsdk_cl_bg_e = 0x7f06025e;

        public static final int nsdk_cl_bg_e_alpha = 0x7f06025f;

        public static final int nsdk_cl_bg_e_alpha_night = 0x7f060260;

        public static final int nsdk_cl_bg_e_mm = 0x7f060261;

        public static final int nsdk_cl_bg_e_mm_night = 0x7f060262;

        public static final int nsdk_cl_bg_e_night = 0x7f060263;

        public static final int nsdk_cl_bg_f = 0x7f060264;

        public static final int nsdk_cl_click_a = 0x7f060265;

        public static final int nsdk_cl_click_a_night = 0x7f060266;

        public static final int nsdk_cl_click_b = 0x7f060267;

        public static final int nsdk_cl_click_b_night = 0x7f060268;

        public static final int nsdk_cl_click_c = 0x7f060269;

        public static final int nsdk_cl_click_c_night = 0x7f06026a;

        public static final int nsdk_cl_click_d = 0x7f06026b;

        public static final int nsdk_cl_click_d_night = 0x7f06026c;

        public static final int nsdk_cl_ipo_guide = 0x7f06026d;

        public static final int nsdk_cl_ipo_guide_night = 0x7f06026e;

        public static final int nsdk_cl_ipo_navi_mode = 0x7f06026f;

        public static final int nsdk_cl_ipo_navi_mode_night = 0x7f060270;

        public static final int nsdk_cl_link_a = 0x7f060271;

        public static final int nsdk_cl_link_a_night = 0x7f060272;

        public static final int nsdk_cl_link_b = 0x7f060273;

        public static final int nsdk_cl_link_b_night = 0x7f060274;

        public static final int nsdk_cl_link_ugc_a = 0x7f060275;

        public static final int nsdk_cl_other_a = 0x7f060276;

        public static final int nsdk_cl_other_a_night = 0x7f060277;

        public static final int nsdk_cl_rg_bg_a = 0x7f060278;

        public static final int nsdk_cl_rg_bg_b = 0x7f060279;

        public static final int nsdk_cl_rg_bg_b_night = 0x7f06027a;

        public static final int nsdk_cl_rg_bg_c = 0x7f06027b;

        public static final int nsdk_cl_rg_bg_c_night = 0x7f06027c;

        public static final int nsdk_cl_text_a = 0x7f06027d;

        public static final int nsdk_cl_text_a_mm = 0x7f06027e;

        public static final int nsdk_cl_text_a_mm_night = 0x7f06027f;

        public static final int nsdk_cl_text_a_night = 0x7f060280;

        public static final int nsdk_cl_text_b = 0x7f060281;

        public static final int nsdk_cl_text_b_mm = 0x7f060282;

        public static final int nsdk_cl_text_b_mm_night = 0x7f060283;

        public static final int nsdk_cl_text_b_mm_single = 0x7f060284;

        public static final int nsdk_cl_text_b_mm_single_night = 0x7f060285;

        public static final int nsdk_cl_text_b_mm_title = 0x7f060286;

        public static final int nsdk_cl_text_b_mm_title_night = 0x7f060287;

        public static final int nsdk_cl_text_b_night = 0x7f060288;

        public static final int nsdk_cl_text_c = 0x7f060289;

        public static final int nsdk_cl_text_c_night = 0x7f06028a;

        public static final int nsdk_cl_text_d = 0x7f06028b;

        public static final int nsdk_cl_text_d_night = 0x7f06028c;

        public static final int nsdk_cl_text_e = 0x7f06028d;

        public static final int nsdk_cl_text_e_night = 0x7f06028e;

        public static final int nsdk_cl_text_experience_e = 0x7f06028f;

        public static final int nsdk_cl_text_experience_e_night = 0x7f060290;

        public static final int nsdk_cl_text_experience_unfocus_e = 0x7f060291;

        public static final int nsdk_cl_text_experience_unfocus_e_night = 0x7f060292;

        public static final int nsdk_cl_text_f = 0x7f060293;

        public static final int nsdk_cl_text_f_night = 0x7f060294;

        public static final int nsdk_cl_text_g = 0x7f060295;

        public static final int nsdk_cl_text_h = 0x7f060296;

        public static final int nsdk_cl_text_h_night = 0x7f060297;

        public static final int nsdk_cl_text_ugc_a = 0x7f060298;

        public static final int nsdk_color_common_black = 0x7f060299;

        public static final int nsdk_color_dialog_cancel_sure_text = 0x7f06029a;

        public static final int nsdk_color_dialog_cancel_sure_text_night = 0x7f06029b;

        public static final int nsdk_color_dialog_content_text = 0x7f06029c;

        public static final int nsdk_color_dialog_content_text_night = 0x7f06029d;

        public static final int nsdk_color_dialog_other_btn_text = 0x7f06029e;

        public static final int nsdk_color_download_error = 0x7f06029f;

        public static final int nsdk_color_download_list_def = 0x7f0602a0;

        public static final int nsdk_color_download_list_press = 0x7f0602a1;

        public static final int nsdk_color_download_newversion = 0x7f0602a2;

        public static final int nsdk_color_download_normal = 0x7f0602a3;

        public static final int nsdk_color_download_suspend = 0x7f0602a4;

        public static final int nsdk_color_downloaded = 0x7f0602a5;

        public static final int nsdk_color_downloading = 0x7f0602a6;

        public static final int nsdk_color_image_text_dialog_btn_selector = 0x7f0602a7;

        public static final int nsdk_color_list_section_color = 0x7f0602a8;

        public static final int nsdk_color_more_setting_voice_selector = 0x7f0602a9;

        public static final int nsdk_color_more_setting_voice_selector_night = 0x7f0602aa;

        public static final int nsdk_color_od_bg_list_test = 0x7f0602ab;

        public static final int nsdk_color_od_bg_list_transparent = 0x7f0602ac;

        public static final int nsdk_color_od_bg_progressbar_blue = 0x7f0602ad;

        public static final int nsdk_color_od_home_card_text = 0x7f0602ae;

        public static final int nsdk_color_od_home_card_text_night = 0x7f0602af;

        public static final int nsdk_color_route_detail_common_text = 0x7f0602b0;

        public static final int nsdk_color_route_detail_to_taxi_btn_selector = 0x7f0602b1;

        public static final int nsdk_color_route_result_tab_traffic_info_selector = 0x7f0602b2;

        public static final int nsdk_color_setting_list_item_text_main = 0x7f0602b3;

        public static final int nsdk_color_setting_list_item_text_main_night = 0x7f0602b4;

        public static final int nsdk_color_setting_list_item_text_sub = 0x7f0602b5;

        public static final int nsdk_color_setting_list_item_text_sub_night = 0x7f0602b6;

        public static final int nsdk_color_titlebar_right_btn_text_selector = 0x7f0602b7;

        public static final int nsdk_color_voice_title = 0x7f0602b8;

        public static final int nsdk_common_black = 0x7f0602b9;

        public static final int nsdk_common_bottom_text_blue_color = 0x7f0602ba;

        public static final int nsdk_common_bottom_text_red_color = 0x7f0602bb;

        public static final int nsdk_common_list_bg_color = 0x7f0602bc;

        public static final int nsdk_common_list_bg_color_night = 0x7f0602bd;

        public static final int nsdk_common_list_divide_color = 0x7f0602be;

        public static final int nsdk_common_list_main_text_color = 0x7f0602bf;

        public static final int nsdk_common_list_main_text_color_night = 0x7f0602c0;

        public static final int nsdk_common_list_second_text_color = 0x7f0602c1;

        public static final int nsdk_common_list_second_text_color_night = 0x7f0602c2;

        public static final int nsdk_common_rd_start_navi_inner_normal = 0x7f0602c3;

        public static final int nsdk_common_rd_start_navi_inner_press = 0x7f0602c4;

        public static final int nsdk_cruise_bg_bar = 0x7f0602c5;

        public static final int nsdk_cruise_bg_bar_night = 0x7f0602c6;

        public static final int nsdk_cruise_mask = 0x7f0602c7;

        public static final int nsdk_cruise_satellite_text_red = 0x7f0602c8;

        public static final int nsdk_cruise_text_assis = 0x7f0602c9;

        public static final int nsdk_cruise_text_main = 0x7f0602ca;

        public static final int nsdk_cruise_text_road_name = 0x7f0602cb;

        public static final int nsdk_cruise_text_road_name_night = 0x7f0602cc;

        public static final int nsdk_cruise_text_road_title = 0x7f0602cd;

        public static final int nsdk_cruise_text_road_title_night = 0x7f0602ce;

        public static final int nsdk_default_title_text_normal = 0x7f0602cf;

        public static final int nsdk_default_title_text_normal_night = 0x7f0602d0;

        public static final int nsdk_default_title_text_press = 0x7f0602d1;

        public static final int nsdk_default_title_text_press_night = 0x7f0602d2;

        public static final int nsdk_des_reminder_divider_line = 0x7f0602d3;

        public static final int nsdk_des_reminder_divider_line_night = 0x7f0602d4;

        public static final int nsdk_des_reminder_title_main_text = 0x7f0602d5;

        public static final int nsdk_des_reminder_title_main_text_night = 0x7f0602d6;

        public static final int nsdk_des_reminder_travel_detail_main_text = 0x7f0602d7;

        public static final int nsdk_des_reminder_travel_detail_main_text_night = 0x7f0602d8;

        public static final int nsdk_des_reminder_travel_detail_sub_text = 0x7f0602d9;

        public static final int nsdk_des_reminder_travel_detail_sub_text_night = 0x7f0602da;

        public static final int nsdk_disclaimer_bg_color = 0x7f0602db;

        public static final int nsdk_disclaimer_btn_normal_color = 0x7f0602dc;

        public static final int nsdk_disclaimer_btn_press_color = 0x7f0602dd;

        public static final int nsdk_disclaimer_header_color = 0x7f0602de;

        public static final int nsdk_disclaimer_line_round_color = 0x7f0602df;

        public static final int nsdk_driving_tool_bg = 0x7f0602e0;

        public static final int nsdk_end_remind_btn_bg_border_color = 0x7f0602e1;

        public static final int nsdk_end_remind_btn_bg_solid_color = 0x7f0602e2;

        public static final int nsdk_fellow_speak_layout_backgroud = 0x7f0602e3;

        public static final int nsdk_fellow_speak_layout_backgroud_night = 0x7f0602e4;

        public static final int nsdk_fellow_speak_progress_backgroud = 0x7f0602e5;

        public static final int nsdk_future_trip_add_assistant_btn_text_selector = 0x7f0602e6;

        public static final int nsdk_imge_text_dailog_btn_text_normal = 0x7f0602e7;

        public static final int nsdk_interval_speed_default_text_color = 0x7f0602e8;

        public static final int nsdk_interval_speed_default_text_color_night = 0x7f0602e9;

        public static final int nsdk_interval_speed_progress_bar = 0x7f0602ea;

        public static final int nsdk_interval_speed_progress_bar_bg = 0x7f0602eb;

        public static final int nsdk_ipo_common_option_text = 0x7f0602ec;

        public static final int nsdk_ipo_common_text = 0x7f0602ed;

        public static final int nsdk_ipo_default_bg = 0x7f0602ee;

        public static final int nsdk_ipo_delete_addr_text = 0x7f0602ef;

        public static final int nsdk_ipo_list_divider = 0x7f0602f0;

        public static final int nsdk_ipo_popup_text_bg = 0x7f0602f1;

        public static final int nsdk_ipo_road_condition_bad = 0x7f0602f2;

        public static final int nsdk_ipo_road_condition_good = 0x7f0602f3;

        public static final int nsdk_ipo_road_condition_invalid = 0x7f0602f4;

        public static final int nsdk_ipo_road_condition_worse = 0x7f0602f5;

        public static final int nsdk_ipo_road_condition_worst = 0x7f0602f6;

        public static final int nsdk_ipo_title_bg = 0x7f0602f7;

        public static final int nsdk_light_navi_tab_bg_selected = 0x7f0602f8;

        public static final int nsdk_light_navi_tab_bg_unselected = 0x7f0602f9;

        public static final int nsdk_light_navi_tab_text_selected = 0x7f0602fa;

        public static final int nsdk_light_navi_tab_text_unselected = 0x7f0602fb;

        public static final int nsdk_light_navi_tool_text_selected = 0x7f0602fc;

        public static final int nsdk_light_navi_tool_text_unselected = 0x7f0602fd;

        public static final int nsdk_light_navi_toolbox_txt_selector = 0x7f0602fe;

        public static final int nsdk_list_item_normal = 0x7f0602ff;

        public static final int nsdk_list_item_pressed = 0x7f060300;

        public static final int nsdk_mini_map_bg = 0x7f060301;

        public static final int nsdk_mini_map_bg_night = 0x7f060302;

        public static final int nsdk_navi_dialog_high_light = 0x7f060303;

        public static final int nsdk_note_cancel_bt_txt_selector = 0x7f060304;

        public static final int nsdk_note_cancel_bt_txt_selector_night = 0x7f060305;

        public static final int nsdk_note_confirm_bt_txt_selector = 0x7f060306;

        public static final int nsdk_poi_addr = 0x7f060307;

        public static final int nsdk_poi_addr_night = 0x7f060308;

        public static final int nsdk_poi_city_list_title = 0x7f060309;

        public static final int nsdk_poi_detail_addr = 0x7f06030a;

        public static final int nsdk_poi_detail_addr_night = 0x7f06030b;

        public static final int nsdk_poi_distance = 0x7f06030c;

        public static final int nsdk_poi_distance_night = 0x7f06030d;

        public static final int nsdk_poi_gonavi = 0x7f06030e;

        public static final int nsdk_poi_gonavi_night = 0x7f06030f;

        public static final int nsdk_poi_item = 0x7f060310;

        public static final int nsdk_poi_item_night = 0x7f060311;

        public static final int nsdk_poi_line = 0x7f060312;

        public static final int nsdk_poi_line_night = 0x7f060313;

        public static final int nsdk_poi_name = 0x7f060314;

        public static final int nsdk_poi_name_night = 0x7f060315;

        public static final int nsdk_poi_num = 0x7f060316;

        public static final int nsdk_poi_num_night = 0x7f060317;

        public static final int nsdk_pressed_ripple_day = 0x7f060318;

        public static final int nsdk_pressed_ripple_night = 0x7f060319;

        public static final int nsdk_rg_assist_limit_speed = 0x7f06031a;

        public static final int nsdk_rg_assist_limit_speed_night = 0x7f06031b;

        public static final int nsdk_rg_assist_normal_speed = 0x7f06031c;

        public static final int nsdk_rg_assist_normal_speed_night = 0x7f06031d;

        public static final int nsdk_rg_assist_over_speed = 0x7f06031e;

        public static final int nsdk_rg_assist_over_speed_night = 0x7f06031f;

        public static final int nsdk_rg_common_line = 0x7f060320;

        public static final int nsdk_rg_common_line_night = 0x7f060321;

        public static final int nsdk_rg_common_notification_high_priority = 0x7f060322;

        public static final int nsdk_rg_common_notification_high_priority_main_text = 0x7f060323;

        public static final int nsdk_rg_common_notification_high_priority_sub_text = 0x7f060324;

        public static final int nsdk_rg_common_notification_high_priority_third_text = 0x7f060325;

        public static final int nsdk_rg_common_notification_low_priority = 0x7f060326;

        public static final int nsdk_rg_common_notification_low_priority_main_text = 0x7f060327;

        public static final int nsdk_rg_common_notification_low_priority_main_text_night = 0x7f060328;

        public static final int nsdk_rg_common_notification_low_priority_night = 0x7f060329;

        public static final int nsdk_rg_common_notification_low_priority_sub_text = 0x7f06032a;

        public static final int nsdk_rg_common_notification_low_priority_sub_text_night = 0x7f06032b;

        public static final int nsdk_rg_common_notification_low_priority_third_text = 0x7f06032c;

        public static final int nsdk_rg_common_notification_middle_priority = 0x7f06032d;

        public static final int nsdk_rg_common_notification_middle_priority_main_text = 0x7f06032e;

        public static final int nsdk_rg_common_notification_middle_priority_sub_text = 0x7f06032f;

        public static final int nsdk_rg_common_notification_middle_priority_third_text = 0x7f060330;

        public static final int nsdk_rg_common_view_bg = 0x7f060331;

        public static final int nsdk_rg_cp_anolog_navi = 0x7f060332;

        public static final int nsdk_rg_cp_anolog_navi_night = 0x7f060333;

        public static final int nsdk_rg_cp_bottom_panel = 0x7f060334;

        public static final int nsdk_rg_cp_bottom_panel_night = 0x7f060335;

        public static final int nsdk_rg_cp_fullview_text = 0x7f060336;

        public static final int nsdk_rg_cp_fullview_text_night = 0x7f060337;

        public static final int nsdk_rg_cp_total_dist_time_text = 0x7f060338;

        public static final int nsdk_rg_cp_total_dist_time_text_night = 0x7f060339;

        public static final int nsdk_rg_cp_voice_panel_content_view_bg = 0x7f06033a;

        public static final int nsdk_rg_cp_voice_panel_item_divider_color = 0x7f06033b;

        public static final int nsdk_rg_cp_voice_panel_item_divider_color_night = 0x7f06033c;

        public static final int nsdk_rg_cp_voice_panel_item_pressed = 0x7f06033d;

        public static final int nsdk_rg_external_weather_source_name_color = 0x7f06033e;

        public static final int nsdk_rg_external_weather_source_name_color_night = 0x7f06033f;

        public static final int nsdk_rg_float_mesage_bg = 0x7f060340;

        public static final int nsdk_rg_float_message_btn = 0x7f060341;

        public static final int nsdk_rg_fullview_continue_nav = 0x7f060342;

        public static final int nsdk_rg_guide_panel_bg = 0x7f060343;

        public static final int nsdk_rg_guide_panel_bg_night = 0x7f060344;

        public static final int nsdk_rg_hud_second_info = 0x7f060345;

        public static final int nsdk_rg_hw_service_exit_code_bottom = 0x7f060346;

        public static final int nsdk_rg_hw_service_exit_code_top = 0x7f060347;

        public static final int nsdk_rg_hw_service_info = 0x7f060348;

        public static final int nsdk_rg_hw_service_info_night = 0x7f060349;

        public static final int nsdk_rg_hw_service_panel = 0x7f06034a;

        public static final int nsdk_rg_hw_service_panel_night = 0x7f06034b;

        public static final int nsdk_rg_hw_subscript_list_head_number_color = 0x7f06034c;

        public static final int nsdk_rg_hw_subscript_list_head_number_color_night = 0x7f06034d;

        public static final int nsdk_rg_hw_subscript_list_head_text_color = 0x7f06034e;

        public static final int nsdk_rg_hw_subscript_list_head_text_color_night = 0x7f06034f;

        public static final int nsdk_rg_main_info = 0x7f060350;

        public static final int nsdk_rg_main_info_night = 0x7f060351;

        public static final int nsdk_rg_menu_catalog_text_color = 0x7f060352;

        public static final int nsdk_rg_menu_catalog_text_color_night = 0x7f060353;

        public static final int nsdk_rg_menu_category_color = 0x7f060354;

        public static final int nsdk_rg_menu_category_color_night = 0x7f060355;

        public static final int nsdk_rg_menu_category_text_bg_color = 0x7f060356;

        public static final int nsdk_rg_menu_category_text_bg_color_night = 0x7f060357;

        public static final int nsdk_rg_menu_category_text_color = 0x7f060358;

        public static final int nsdk_rg_menu_category_text_color_night = 0x7f060359;

        public static final int nsdk_rg_menu_close_view_color = 0x7f06035a;

        public static final int nsdk_rg_menu_close_view_color_night = 0x7f06035b;

        public static final int nsdk_rg_menu_close_view_selected = 0x7f06035c;

        public static final int nsdk_rg_menu_close_view_selected_night = 0x7f06035d;

        public static final int nsdk_rg_menu_close_view_unselected = 0x7f06035e;

        public static final int nsdk_rg_menu_close_view_unselected_night = 0x7f06035f;

        public static final int nsdk_rg_menu_normal_view_text_color = 0x7f060360;

        public static final int nsdk_rg_menu_normal_view_text_color_night = 0x7f060361;

        public static final int nsdk_rg_menu_panel = 0x7f060362;

        public static final int nsdk_rg_menu_panel_h_line = 0x7f060363;

        public static final int nsdk_rg_menu_panel_night = 0x7f060364;

        public static final int nsdk_rg_menu_text_color = 0x7f060365;

        public static final int nsdk_rg_menu_text_color_night = 0x7f060366;

        public static final int nsdk_rg_menu_view_text_color = 0x7f060367;

        public static final int nsdk_rg_menu_view_text_color_night = 0x7f060368;

        public static final int nsdk_rg_navi_frame = 0x7f060369;

        public static final int nsdk_rg_navi_frame_transparent = 0x7f06036a;

        public static final int nsdk_rg_night_model = 0x7f06036b;

        public static final int nsdk_rg_operable_notification_background = 0x7f06036c;

        public static final int nsdk_rg_operable_notification_background_night = 0x7f06036d;

        public static final int nsdk_rg_operable_notification_high_priority_background = 0x7f06036e;

        public static final int nsdk_rg_operable_notification_high_priority_cancel_text = 0x7f06036f;

        public static final int nsdk_rg_operable_notification_high_priority_confirm_background = 0x7f060370;

        public static final int nsdk_rg_operable_notification_high_priority_confirm_text = 0x7f060371;

        public static final int nsdk_rg_operable_notification_high_priority_maintitle = 0x7f060372;

        public static final int nsdk_rg_operable_notification_high_priority_subtitle = 0x7f060373;

        public static final int nsdk_rg_operable_notification_low_priority_cancel_background = 0x7f060374;

        public static final int nsdk_rg_operable_notification_low_priority_cancel_background_pressed = 0x7f060375;

        public static final int nsdk_rg_operable_notification_low_priority_cancel_text = 0x7f060376;

        public static final int nsdk_rg_operable_notification_low_priority_cancel_text_night = 0x7f060377;

        public static final int nsdk_rg_operable_notification_low_priority_cancel_text_night_pressed = 0x7f060378;

        public static final int nsdk_rg_operable_notification_low_priority_cancel_text_pressed = 0x7f060379;

        public static final int nsdk_rg_operable_notification_low_priority_confirm_background = 0x7f06037a;

        public static final int nsdk_rg_operable_notification_low_priority_confirm_background_pressed = 0x7f06037b;

        public static final int nsdk_rg_operable_notification_low_priority_confirm_text = 0x7f06037c;

        public static final int nsdk_rg_operable_notification_low_priority_confirm_text_pressed = 0x7f06037d;

        public static final int nsdk_rg_operable_notification_maintitle = 0x7f06037e;

        public static final int nsdk_rg_operable_notification_maintitle_night = 0x7f06037f;

        public static final int nsdk_rg_operable_notification_middle_priority_cancel_background = 0x7f060380;

        public static final int nsdk_rg_operable_notification_middle_priority_cancel_text = 0x7f060381;

        public static final int nsdk_rg_operable_notification_middle_priority_cancel_text_night = 0x7f060382;

        public static final int nsdk_rg_operable_notification_middle_priority_confirm_background = 0x7f060383;

        public static final int nsdk_rg_operable_notification_middle_priority_confirm_text = 0x7f060384;

        public static final int nsdk_rg_operable_notification_subtitle = 0x7f060385;

        public static final int nsdk_rg_operable_notification_subtitle_night = 0x7f060386;

        public static final int nsdk_rg_operable_notification_subtitle_shop_time_red = 0x7f060387;

        public static final int nsdk_rg_operable_notification_subtitle_shop_time_red_night = 0x7f060388;

        public static final int nsdk_rg_operable_notification_subtitle_shop_time_yellow = 0x7f060389;

        public static final int nsdk_rg_operable_notification_subtitle_shop_time_yellow_night = 0x7f06038a;

        public static final int nsdk_rg_park_detail_main = 0x7f06038b;

        public static final int nsdk_rg_park_detail_panel = 0x7f06038c;

        public static final int nsdk_rg_park_detail_panel_night = 0x7f06038d;

        public static final int nsdk_rg_park_detail_sub_title = 0x7f06038e;

        public static final int nsdk_rg_park_detail_sub_title_night = 0x7f06038f;

        public static final int nsdk_rg_park_detail_title = 0x7f060390;

        public static final int nsdk_rg_park_index = 0x7f060391;

        public static final int nsdk_rg_park_item_focus = 0x7f060392;

        public static final int nsdk_rg_park_item_unfocus = 0x7f060393;

        public static final int nsdk_rg_park_poi_info_blue = 0x7f060394;

        public static final int nsdk_rg_park_poi_line = 0x7f060395;

        public static final int nsdk_rg_quit_navi_add_integral = 0x7f060396;

        public static final int nsdk_rg_quit_navi_add_integral_night = 0x7f060397;

        public static final int nsdk_rg_quit_navi_integral_default = 0x7f060398;

        public static final int nsdk_rg_quit_navi_integral_default_night = 0x7f060399;

        public static final int nsdk_rg_second_info = 0x7f06039a;

        public static final int nsdk_rg_second_info_night = 0x7f06039b;

        public static final int nsdk_rg_second_text_info = 0x7f06039c;

        public static final int nsdk_rg_service_area_panel_direction_label_color = 0x7f06039d;

        public static final int nsdk_rg_top_panel = 0x7f06039e;

        public static final int nsdk_rg_top_panel_night = 0x7f06039f;

        public static final int nsdk_rg_total_dist_time_text = 0x7f0603a0;

        public static final int nsdk_rg_transparent = 0x7f0603a1;

        public static final int nsdk_rg_vdr_signal_text_color = 0x7f0603a2;

        public static final int nsdk_route_custom_push_time_value = 0x7f0603a3;

        public static final int nsdk_route_custom_push_title_value = 0x7f0603a4;

        public static final int nsdk_route_custom_push_title_value_night = 0x7f0603a5;

        public static final int nsdk_route_detail_line = 0x7f0603a6;

        public static final int nsdk_route_detail_line_night = 0x7f0603a7;

        public static final int nsdk_route_detial_analog_start_navi_text = 0x7f0603a8;

        public static final int nsdk_route_detial_analog_start_navi_text_night = 0x7f0603a9;

        public static final int nsdk_route_detial_clear = 0x7f0603aa;

        public static final int nsdk_route_detial_crowed = 0x7f0603ab;

        public static final int nsdk_route_detial_divider = 0x7f0603ac;

        public static final int nsdk_route_detial_drive_axix = 0x7f0603ad;

        public static final int nsdk_route_detial_drive_data_line = 0x7f0603ae;

        public static final int nsdk_route_detial_drive_inner = 0x7f0603af;

        public static final int nsdk_route_detial_drive_inner_transparent = 0x7f0603b0;

        public static final int nsdk_route_detial_drive_max = 0x7f0603b1;

        public static final int nsdk_route_detial_drive_min = 0x7f0603b2;

        public static final int nsdk_route_detial_drive_text = 0x7f0603b3;

        public static final int nsdk_route_detial_drive_title = 0x7f0603b4;

        public static final int nsdk_route_detial_none = 0x7f0603b5;

        public static final int nsdk_route_detial_normal = 0x7f0603b6;

        public static final int nsdk_route_detial_panel = 0x7f0603b7;

        public static final int nsdk_route_detial_preference_btn = 0x7f0603b8;

        public static final int nsdk_route_detial_preference_focus = 0x7f0603b9;

        public static final int nsdk_route_detial_preference_unfocus = 0x7f0603ba;

        public static final int nsdk_route_detial_snail = 0x7f0603bb;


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
