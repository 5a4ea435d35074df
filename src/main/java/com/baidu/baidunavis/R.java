package com.baidu.baidunavis;

/**
 * Generated resource identifiers.
 */
public final class R {
    public static final class xml {
        public static final int location_share_custom_keyboard = 2131886082;
    }

    public static final class string {
        public static final int Waiting = 2131689472;
        public static final int alert_bt_osc_disconnect_Bt = 2131689484;
        public static final int alert_bt_osc_disconnect_usb = 2131689485;
        public static final int alert_bt_osc_msg = 2131689486;
        public static final int alert_bt_osc_no_Bt = 2131689487;
        public static final int alert_bt_osc_open = 2131689488;
        public static final int alert_bt_osc_title = 2131689489;
        public static final int alert_cancel = 2131689490;
        public static final int alert_confirm = 2131689496;
        public static final int alert_delete = 2131689501;
        public static final int alert_exit_cur_navi = 2131689514;
        public static final int alert_i_know = 2131689518;
        public static final int alert_know = 2131689520;
        public static final int alert_notification = 2131689524;
        public static final int alert_setting = 2131689534;
        public static final int app_content_description = 2131689544;
        public static final int app_name = 2131689545;
        public static final int app_name_plateform = 2131689547;
        public static final int asr_can_not_recognize = 2131689565;
        public static final int asr_error_tip = 2131689566;
        public static final int asr_first_i_know = 2131689567;
        public static final int asr_first_message = 2131689568;
        public static final int asr_first_title = 2131689569;
        public static final int asr_location_err = 2131689578;
        public static final int asr_please_speak = 2131689579;
        public static final int asr_recognizing = 2131689580;
        public static final int asr_rg_answer_forward = 2131689581;
        public static final int asr_rg_arrive = 2131689582;
        public static final int asr_rg_arrive_confirm = 2131689583;
        public static final int asr_rg_back = 2131689584;
        public static final int asr_rg_back_confirm = 2131689585;
        public static final int asr_rg_bank = 2131689586;
        public static final int asr_rg_beginning = 2131689587;
        public static final int asr_rg_bye = 2131689588;
        public static final int asr_rg_cancle = 2131689589;
        public static final int asr_rg_catalog_confrim = 2131689590;
        public static final int asr_rg_change_route_multi_one_city_all_more_10km = 2131689591;
        public static final int asr_rg_change_route_multi_one_city_no_all_10km = 2131689592;
        public static final int asr_rg_change_route_multi_other_city_all_more_10km = 2131689593;
        public static final int asr_rg_change_route_multi_other_city_no_all_more_10km = 2131689594;
        public static final int asr_rg_change_route_single_less_10km = 2131689595;
        public static final int asr_rg_change_route_single_more_10km = 2131689596;
        public static final int asr_rg_change_route_single_other_city = 2131689597;
        public static final int asr_rg_close_its = 2131689598;
        public static final int asr_rg_close_over_speed = 2131689599;
        public static final int asr_rg_close_strait = 2131689600;
        public static final int asr_rg_close_tmc = 2131689601;
        public static final int asr_rg_comp = 2131689602;
        public static final int asr_rg_comp_confirm = 2131689603;
        public static final int asr_rg_comp_fail = 2131689604;
        public static final int asr_rg_confirm = 2131689605;
        public static final int asr_rg_current_street = 2131689606;
        public static final int asr_rg_dec_volume = 2131689607;
        public static final int asr_rg_dec_volume_min = 2131689608;
        public static final int asr_rg_dec_volume_to_min = 2131689609;
        public static final int asr_rg_default = 2131689610;
        public static final int asr_rg_direction = 2131689611;
        public static final int asr_rg_error_planing_select_route = 2131689612;
        public static final int asr_rg_eta_query_confirm = 2131689613;
        public static final int asr_rg_find_multi_destination = 2131689614;
        public static final int asr_rg_focus_fail = 2131689615;
        public static final int asr_rg_forward = 2131689616;
        public static final int asr_rg_gps_error = 2131689617;
        public static final int asr_rg_has_no_service = 2131689618;
        public static final int asr_rg_has_no_traffic_light = 2131689619;
        public static final int asr_rg_home = 2131689620;
        public static final int asr_rg_home_confirm = 2131689621;
        public static final int asr_rg_home_fail = 2131689622;
        public static final int asr_rg_hotel = 2131689623;
        public static final int asr_rg_inc_volume = 2131689624;
        public static final int asr_rg_inc_volume_max = 2131689625;
        public static final int asr_rg_inc_volume_to_max = 2131689626;
        public static final int asr_rg_into_car_3d = 2131689627;
        public static final int asr_rg_into_day_mode = 2131689628;
        public static final int asr_rg_into_night_mode = 2131689629;
        public static final int asr_rg_into_north_2d = 2131689630;
        public static final int asr_rg_into_off_overview = 2131689631;
        public static final int asr_rg_into_on_overview = 2131689632;
        public static final int asr_rg_long_tts = 2131689633;
        public static final int asr_rg_main_aux_road_already = 2131689634;
        public static final int asr_rg_main_aux_switch_error = 2131689635;
        public static final int asr_rg_main_aux_switch_ok = 2131689636;
        public static final int asr_rg_main_side = 2131689637;
        public static final int asr_rg_main_side_fail = 2131689638;
        public static final int asr_rg_mode_ar = 2131689639;
        public static final int asr_rg_mode_hud = 2131689640;
        public static final int asr_rg_mode_navi = 2131689641;
        public static final int asr_rg_mode_text = 2131689642;
        public static final int asr_rg_modify_destination_confirm = 2131689643;
        public static final int asr_rg_navi_street = 2131689644;
        public static final int asr_rg_next_service = 2131689645;
        public static final int asr_rg_north_forward = 2131689646;
    }

    public static final class styleable {
        public static final int[] BNDrawableTextView = {2130968601, 2130968602, 2130968603, 2130968604};
        public static final int BNDrawableTextView_bn_text_drawable_height = 0; // 0x00000000
        public static final int BNDrawableTextView_bn_text_drawable_location = 1; // 0x00000001
        public static final int BNDrawableTextView_bn_text_drawable_src = 2; // 0x00000002
        public static final int BNDrawableTextView_bn_text_drawable_width = 3; // 0x00000003
        public static final int[] CircleProgressBar = {2130968599, 2130968600, 2130968636, 2130968742, 2130968743, 2130968810, 2130968811, 2130968812, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968879};
        public static final int CircleProgressBar_background_color = 0; // 0x00000000
        public static final int CircleProgressBar_background_width = 1; // 0x00000001
        public static final int CircleProgressBar_draw_progress_text = 2; // 0x00000002
        public static final int CircleProgressBar_line_count = 3; // 0x00000003
        public static final int CircleProgressBar_line_width = 4; // 0x00000004
        public static final int CircleProgressBar_progress_background_color = 5; // 0x00000005
        public static final int CircleProgressBar_progress_color = 6; // 0x00000006
        public static final int CircleProgressBar_progress_end_color = 7; // 0x00000007
        public static final int CircleProgressBar_progress_shader = 8; // 0x00000008
        public static final int CircleProgressBar_progress_start_color = 9; // 0x00000009
        public static final int CircleProgressBar_progress_stroke_cap = 10; // 0x0000000a
        public static final int CircleProgressBar_progress_stroke_width = 11; // 0x0000000b
        public static final int CircleProgressBar_progress_text_color = 12; // 0x0000000c
        public static final int CircleProgressBar_progress_text_format_pattern = 13; // 0x0000000d
        public static final int CircleProgressBar_progress_text_size = 14; // 0x0000000e
        public static final int CircleProgressBar_progress_value = 15; // 0x0000000f
        public static final int CircleProgressBar_progress_width = 16; // 0x00000010
        public static final int CircleProgressBar_style = 17; // 0x00000011
        public static final int[] CircleProgressImageView = {2130968621, 2130968623, 2130968648, 2130968679, 2130968754, 2130968755, 2130968797, 2130968798, 2130968813, 2130968880, 2130968886};
        public static final int CircleProgressImageView_circle_background_color = 0; // 0x00000000
        public static final int CircleProgressImageView_circle_fill = 1; // 0x00000001
        public static final int CircleProgressImageView_fill = 2; // 0x00000002
        public static final int CircleProgressImageView_inside_interval = 3; // 0x00000003
        public static final int CircleProgressImageView_main_progress_cap_round = 4; // 0x00000004
        public static final int CircleProgressImageView_max = 5; // 0x00000005
        public static final int CircleProgressImageView_paint_color = 6; // 0x00000006
        public static final int CircleProgressImageView_paint_width = 7; // 0x00000007
        public static final int CircleProgressImageView_progress_paint_width = 8; // 0x00000008
        public static final int CircleProgressImageView_sub_progress_paint_color = 9; // 0x00000009
        public static final int CircleProgressImageView_text_color = 10; // 0x0000000a
        public static final int[] CommonTitleBar = {2130968593, 2130968737, 2130968738, 2130968759, 2130968850, 2130968851, 2130968852};
        public static final int CommonTitleBar_backGroundImage = 0; // 0x00000000
        public static final int CommonTitleBar_leftContentImage = 1; // 0x00000001
        public static final int CommonTitleBar_leftContentText = 2; // 0x00000002
        public static final int CommonTitleBar_middleContentText = 3; // 0x00000003
        public static final int CommonTitleBar_rightContentImage = 4; // 0x00000004
        public static final int CommonTitleBar_rightContentText = 5; // 0x00000005
        public static final int CommonTitleBar_rightContentVisible = 6; // 0x00000006
        public static final int[] DisclaimerLineView = {2130968792};
        public static final int DisclaimerLineView_nsdk_content = 0; // 0x00000000
        public static final int[] DownloadProgressButton = {2130968594, 2130968806, 2130968845, 2130968887};
        public static final int DownloadProgressButton_backgroud_strokeWidth = 0; // 0x00000000
        public static final int DownloadProgressButton_process_color = 1; // 0x00000001
        public static final int DownloadProgressButton_radius = 2; // 0x00000002
        public static final int DownloadProgressButton_text_size = 3; // 0x00000003
        public static final int[] FontFamily = {2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659};
        public static final int FontFamily_fontProviderAuthority = 0; // 0x00000000
        public static final int FontFamily_fontProviderCerts = 1; // 0x00000001
        public static final int FontFamily_fontProviderFetchStrategy = 2; // 0x00000002
        public static final int FontFamily_fontProviderFetchTimeout = 3; // 0x00000003
        public static final int FontFamily_fontProviderPackage = 4; // 0x00000004
        public static final int FontFamily_fontProviderQuery = 5; // 0x00000005
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968653, 2130968660, 2130968661};
        public static final int FontFamilyFont_android_font = 0; // 0x00000000
        public static final int FontFamilyFont_android_fontStyle = 2; // 0x00000002
        public static final int FontFamilyFont_android_fontWeight = 1; // 0x00000001
        public static final int FontFamilyFont_font = 3; // 0x00000003
        public static final int FontFamilyFont_fontStyle = 4; // 0x00000004
        public static final int FontFamilyFont_fontWeight = 5; // 0x00000005
        public static final int[] HorizontalListView = {16842976, 16843049, 16843685, 2130968630};
        public static final int HorizontalListView_android_divider = 1; // 0x00000001
        public static final int HorizontalListView_android_fadingEdgeLength = 0; // 0x00000000
        public static final int HorizontalListView_android_requiresFadingEdge = 2; // 0x00000002
        public static final int HorizontalListView_dividerWidth = 3; // 0x00000003
        public static final int[] IntervalSpeedView = {2130968756, 2130968760, 2130968795};
        public static final int IntervalSpeedView_maxSize = 0; // 0x00000000
        public static final int IntervalSpeedView_minSize = 1; // 0x00000001
        public static final int IntervalSpeedView_page = 2; // 0x00000002
        public static final int[] LayoutDirectionView = {2130968576};
        public static final int LayoutDirectionView_LayoutDirection = 0; // 0x00000000
        public static final int[] LikeButton = {2130968589, 2130968622, 2130968624, 2130968632, 2130968633, 2130968666, 2130968670, 2130968681, 2130968740, 2130968741, 2130968903};
        public static final int LikeButton_anim_scale_factor = 0; // 0x00000000
        public static final int LikeButton_circle_end_color = 1; // 0x00000001
        public static final int LikeButton_circle_start_color = 2; // 0x00000002
        public static final int LikeButton_dots_primary_color = 3; // 0x00000003
        public static final int LikeButton_dots_secondary_color = 4; // 0x00000004
        public static final int LikeButton_icon_size = 5; // 0x00000005
        public static final int LikeButton_icon_type = 6; // 0x00000006
        public static final int LikeButton_is_enabled = 7; // 0x00000007
        public static final int LikeButton_like_drawable = 8; // 0x00000008
        public static final int LikeButton_liked = 9; // 0x00000009
        public static final int LikeButton_unlike_drawable = 10; // 0x0000000a
        public static final int[] NumberPickerView = {2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791};
        public static final int NumberPickerView_npv_AlternativeHint = 0; // 0x00000000
        public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1; // 0x00000001
        public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2; // 0x00000002
        public static final int NumberPickerView_npv_DividerColor = 3; // 0x00000003
        public static final int NumberPickerView_npv_DividerHeight = 4; // 0x00000004
        public static final int NumberPickerView_npv_DividerIgnorePadding = 5; // 0x00000005
        public static final int NumberPickerView_npv_DividerMarginLeft = 6; // 0x00000006
        public static final int NumberPickerView_npv_DividerMarginRight = 7; // 0x00000007
        public static final int NumberPickerView_npv_EmptyItemHint = 8; // 0x00000008
        public static final int NumberPickerView_npv_HintText = 9; // 0x00000009
        public static final int NumberPickerView_npv_ItemPaddingHorizontal = 10; // 0x0000000a
        public static final int NumberPickerView_npv_ItemPaddingVertical = 11; // 0x0000000b
        public static final int NumberPickerView_npv_MarginEndOfHint = 12; // 0x0000000c
        public static final int NumberPickerView_npv_MarginStartOfHint = 13; // 0x0000000d
        public static final int NumberPickerView_npv_MaxValue = 14; // 0x0000000e
        public static final int NumberPickerView_npv_MinValue = 15; // 0x0000000f
        public static final int NumberPickerView_npv_RespondChangeInMainThread = 16; // 0x00000010
        public static final int NumberPickerView_npv_RespondChangeOnDetached = 17; // 0x00000011
        public static final int NumberPickerView_npv_ShowCount = 18; // 0x00000012
        public static final int NumberPickerView_npv_ShowDivider = 19; // 0x00000013
        public static final int NumberPickerView_npv_TextArray = 20; // 0x00000014
        public static final int NumberPickerView_npv_TextColorHint = 21; // 0x00000015
        public static final int NumberPickerView_npv_TextColorNormal = 22; // 0x00000016
        public static final int NumberPickerView_npv_TextColorSelected = 23; // 0x00000017
        public static final int NumberPickerView_npv_TextEllipsize = 24; // 0x00000018
        public static final int NumberPickerView_npv_TextGravity = 25; // 0x00000019
        public static final int NumberPickerView_npv_TextLeftGravityOffset = 26; // 0x0000001a
        public static final int NumberPickerView_npv_TextSizeHint = 27; // 0x0000001b
        public static final int NumberPickerView_npv_TextSizeNormal = 28; // 0x0000001c
        public static final int NumberPickerView_npv_TextSizeSelected = 29; // 0x0000001d
        public static final int NumberPickerView_npv_WrapSelectorWheel = 30; // 0x0000001e
        public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.descendantFocusability, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968693, 2130968849, 2130968875, 2130968876};
        public static final int RecyclerView_android_descendantFocusability = 1; // 0x00000001
        public static final int RecyclerView_android_orientation = 0; // 0x00000000
        public static final int RecyclerView_fastScrollEnabled = 2; // 0x00000002
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3; // 0x00000003
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4; // 0x00000004
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5; // 0x00000005
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6; // 0x00000006
        public static final int RecyclerView_layoutManager = 7; // 0x00000007
        public static final int RecyclerView_reverseLayout = 8; // 0x00000008
        public static final int RecyclerView_spanCount = 9; // 0x00000009
        public static final int RecyclerView_stackFromEnd = 10; // 0x0000000a
        public static final int[] RouteResultButton = {2130968665, 2130968667, 2130968668, 2130968669, 2130968671, 2130968689, 2130968690, 2130968691, 2130968692, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899};
        public static final int RouteResultButton_icon_height = 0; // 0x00000000
        public static final int RouteResultButton_icon_src_normal = 1; // 0x00000001
        public static final int RouteResultButton_icon_src_selected = 2; // 0x00000002
        public static final int RouteResultButton_icon_src_unusable = 3; // 0x00000003
        public static final int RouteResultButton_icon_width = 4; // 0x00000004
        public static final int RouteResultButton_label_background = 5; // 0x00000005
        public static final int RouteResultButton_label_size = 6; // 0x00000006
        public static final int RouteResultButton_label_text = 7; // 0x00000007
        public static final int RouteResultButton_label_text_color = 8; // 0x00000008
        public static final int RouteResultButton_title_height = 9; // 0x00000009
        public static final int RouteResultButton_title_margin_icon = 10; // 0x0000000a
        public static final int RouteResultButton_title_text = 11; // 0x0000000b
        public static final int RouteResultButton_title_text_color_normal = 12; // 0x0000000c
        public static final int RouteResultButton_title_text_color_selected = 13; // 0x0000000d
        public static final int RouteResultButton_title_text_color_unusable = 14; // 0x0000000e
        public static final int RouteResultButton_title_text_size = 15; // 0x0000000f
        public static final int RouteResultButton_title_width = 16; // 0x00000010
        public static final int[] RouteResultLoadingAnim = {2130968590, 2130968591, 2130968592, 2130968615, 2130968616};
        public static final int RouteResultLoadingAnim_autoStart = 0; // 0x00000000
        public static final int RouteResultLoadingAnim_backAnim = 1; // 0x00000001
        public static final int RouteResultLoadingAnim_backColor = 2; // 0x00000002
        public static final int RouteResultLoadingAnim_centerAnim = 3; // 0x00000003
        public static final int RouteResultLoadingAnim_centerImage = 4; // 0x00000004
        public static final int[] UgcReportButton = {2130968680, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968902};
        public static final int UgcReportButton_is_bold_report = 0; // 0x00000000
        public static final int UgcReportButton_iv_height = 1; // 0x00000001
        public static final int UgcReportButton_iv_icon_src = 2; // 0x00000002
        public static final int UgcReportButton_iv_text_padding = 3; // 0x00000003
        public static final int UgcReportButton_iv_text_size = 4; // 0x00000004
        public static final int UgcReportButton_iv_width = 5; // 0x00000005
        public static final int UgcReportButton_ugc_btn_page = 6; // 0x00000006
        public static final int[] UgcReportPanelLayout = {2130968799, 2130968800};
        public static final int UgcReportPanelLayout_panel_margin_left = 0; // 0x00000000
        public static final int UgcReportPanelLayout_panel_margin_right = 1; // 0x00000001
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755009;
        public static final int BNCommonProgressStyle = 2131755012;
        public static final int BNDialog = 2131755013;
        public static final int BNInputDialog = 2131755014;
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
        public static final int NavCommonListCheckBox = 2131755063;
        public static final int NavCommonListItemInfoText = 2131755065;
        public static final int NavCommonListItemTipsText = 2131755066;
        public static final int NavCommonListItemTitleText = 2131755067;
        public static final int NavCommonListSplitLine = 2131755068;
        public static final int NavCommonTopTitleText = 2131755069;
        public static final int NavRGTRouteSortItemDivider = 2131755070;
        public static final int NavRGToolBoxItemDivider = 2131755071;
        public static final int NavRGToolBoxItemText = 2131755072;
        public static final int NavRGToolBoxItemTextAuto = 2131755073;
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
        public static final int TiptoolDialog = 2131755175;
        public static final int UgcPreviewPicDialog = 2131755179;
        public static final int VoicePopUpWindowAnim = 2131755183;
        public static final int Widget_Compat_NotificationActionContainer = 2131755184;
        public static final int Widget_Compat_NotificationActionText = 2131755185;
        public static final int comm_progressdlg = 2131755186;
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

    public static final class layout {

        public static final int nsdk_layout_nearby_search_filter_in_route_result_view=0x7f0b0261;

        public static final int nsdk_layout_nearby_search_filter_in_route_view=0x7f0b0262;

        public static final int nsdk_layout_network_dialog=0x7f0b0263;

        public static final int nsdk_layout_newer_guide_dialog=0x7f0b0264;

        public static final int nsdk_layout_notice_float=0x7f0b0265;

        public static final int nsdk_layout_notify_custom_3_item=0x7f0b0266;

        public static final int nsdk_layout_notify_simple=0x7f0b0267;

        public static final int nsdk_layout_notify_two=0x7f0b0268;

        public static final int nsdk_layout_offline_data=0x7f0b026b;

        public static final int nsdk_layout_offline_data_merge_loading_view=0x7f0b026c;

        public static final int nsdk_layout_offline_data_middle_title=0x7f0b026d;

        public static final int nsdk_layout_offline_data_vertical_list_item=0x7f0b026e;

        public static final int nsdk_layout_quit_navi_dialog=0x7f0b026f;

        public static final int nsdk_layout_rg_asr_guider=0x7f0b0271;

        public static final int nsdk_layout_rg_bluetooth_controller_panel=0x7f0b0272;

        public static final int nsdk_layout_rg_bubble_view=0x7f0b0273;

        public static final int nsdk_layout_rg_cur_car_speed_include=0x7f0b0274;

        public static final int nsdk_layout_rg_device_state=0x7f0b0275;

        public static final int nsdk_layout_rg_device_state_land=0x7f0b0276;

        public static final int nsdk_layout_rg_extreme_weather_list_item=0x7f0b0277;

        public static final int nsdk_layout_rg_extreme_weather_update_time_item=0x7f0b0278;

        public static final int nsdk_layout_rg_hud_dialog=0x7f0b0279;

        public static final int nsdk_layout_rg_hud_view=0x7f0b027a;

        public static final int nsdk_layout_rg_hud_view_land=0x7f0b027b;

        public static final int nsdk_layout_rg_main_layout=0x7f0b027c;

        public static final int nsdk_layout_rg_mapmode_arrive_dest_park_card=0x7f0b027d;

        public static final int nsdk_layout_rg_mapmode_assist_panel_layout=0x7f0b027e;

        public static final int nsdk_layout_rg_mapmode_assist_panel_layout_land=0x7f0b027f;

        public static final int nsdk_layout_rg_mapmode_bluetooth_usb_guide=0x7f0b0280;

        public static final int nsdk_layout_rg_mapmode_business=0x7f0b0281;

        public static final int nsdk_layout_rg_mapmode_common_card=0x7f0b0282;

        public static final int nsdk_layout_rg_mapmode_common_notification=0x7f0b0283;

        public static final int nsdk_layout_rg_mapmode_cur_road_name=0x7f0b0284;

        public static final int nsdk_layout_rg_mapmode_floatview_layout=0x7f0b0285;

        public static final int nsdk_layout_rg_mapmode_highway=0x7f0b0286;

        public static final int nsdk_layout_rg_mapmode_highway_land=0x7f0b0287;

        public static final int nsdk_layout_rg_mapmode_main=0x7f0b0288;

        public static final int nsdk_layout_rg_mapmode_main_land=0x7f0b0289;

        public static final int nsdk_layout_rg_mapmode_main_sub_common_debug=0x7f0b028a;

        public static final int nsdk_layout_rg_mapmode_main_sub_control_panel=0x7f0b028b;

        public static final int nsdk_layout_rg_mapmode_main_sub_enlarge_road_map=0x7f0b028c;

        public static final int nsdk_layout_rg_mapmode_main_sub_eta_detail_land=0x7f0b028d;

        public static final int nsdk_layout_rg_mapmode_main_sub_fuzzy_guide=0x7f0b028e;

        public static final int nsdk_layout_rg_mapmode_main_sub_fuzzy_guide_land=0x7f0b028f;

        public static final int nsdk_layout_rg_mapmode_main_sub_notification_debug=0x7f0b0290;

        public static final int nsdk_layout_rg_mapmode_main_sub_open_the_door=0x7f0b0291;

        public static final int nsdk_layout_rg_mapmode_main_sub_pp=0x7f0b0292;

        public static final int nsdk_layout_rg_mapmode_main_sub_simple_guide=0x7f0b0293;

        public static final int nsdk_layout_rg_mapmode_main_sub_simple_guide_land=0x7f0b0294;

        public static final int nsdk_layout_rg_mapmode_main_sub_toolbox_bottombar_land=0x7f0b0295;

        public static final int nsdk_layout_rg_mapmode_main_sub_toolbox_bottombar_port=0x7f0b0296;

        public static final int nsdk_layout_rg_mapmode_main_sub_toolbox_land=0x7f0b0297;

        public static final int nsdk_layout_rg_mapmode_main_sub_toolbox_port=0x7f0b0298;

        public static final int nsdk_layout_rg_mapmode_main_sub_toolbox_settings=0x7f0b0299;

        public static final int nsdk_layout_rg_mapmode_main_sub_top_status=0x7f0b029a;

        public static final int nsdk_layout_rg_mapmode_menu=0x7f0b029b;

        public static final int nsdk_layout_rg_mapmode_menu_land=0x7f0b029c;

        public static final int nsdk_layout_rg_mapmode_menu_more_setting=0x7f0b029d;

        public static final int nsdk_layout_rg_mapmode_navi_asr=0x7f0b029e;

        public static final int nsdk_layout_rg_mapmode_offline_to_online=0x7f0b029f;

        public static final int nsdk_layout_rg_mapmode_operable_notification=0x7f0b02a0;

        public static final int nsdk_layout_rg_mapmode_park_view=0x7f0b02a1;

        public static final int nsdk_layout_rg_mapmode_rc_style_guide=0x7f0b02a2;

        public static final int nsdk_layout_rg_mapmode_rc_style_guide_land=0x7f0b02a3;

        public static final int nsdk_layout_rg_mapmode_route_recommend=0x7f0b02a4;

        public static final int nsdk_layout_rg_mapmode_route_search=0x7f0b02a5;

        public static final int nsdk_layout_rg_mapmode_toolbox_rp_watting=0x7f0b02a6;

        public static final int nsdk_layout_rg_mapmode_update_road_condition_fail=0x7f0b02a7;

        public static final int nsdk_layout_rg_mapmode_vdr_low_precision_guide=0x7f0b02a8;

        public static final int nsdk_layout_rg_mapmode_vdr_low_precision_guide_land=0x7f0b02a9;

        public static final int nsdk_layout_rg_mapmode_weather_btn=0x7f0b02aa;

        public static final int nsdk_layout_rg_mapmode_weather_tips=0x7f0b02ab;

        public static final int nsdk_layout_rg_nearby_search_filter_panel=0x7f0b02ac;

        public static final int nsdk_layout_rg_nearby_search_filter_panel_land=0x7f0b02ad;

        public static final int nsdk_layout_rg_next_direction_indicator=0x7f0b02ae;

        public static final int nsdk_layout_rg_next_direction_indicator_land=0x7f0b02af;

        public static final int nsdk_layout_rg_off_screen_view=0x7f0b02b0;

        public static final int nsdk_layout_rg_route_desc_window=0x7f0b02b1;

        public static final int nsdk_layout_rg_route_weather_panel=0x7f0b02b2;

        public static final int nsdk_layout_rg_selepoint_view=0x7f0b02b3;

        public static final int nsdk_layout_rg_simple_mode_guide=0x7f0b02b4;

        public static final int nsdk_layout_rg_ugc_menu=0x7f0b02b5;

        public static final int nsdk_layout_rg_ugc_menu_land=0x7f0b02b6;

        public static final int nsdk_layout_rg_xd_voice_panel=0x7f0b02b7;

        public static final int nsdk_layout_rg_xd_voice_panel_land=0x7f0b02b8;

        public static final int nsdk_layout_rg_xd_voice_vdr_panel=0x7f0b02b9;

        public static final int nsdk_layout_route_banner_yellow_end_tips=0x7f0b02ba;

        public static final int nsdk_layout_route_banner_yellow_new_tips=0x7f0b02bb;

        public static final int nsdk_layout_route_banner_yellow_normal_tips=0x7f0b02bc;

        public static final int nsdk_layout_route_banner_yellow_permit_limit_tips=0x7f0b02bd;

        public static final int nsdk_layout_route_banner_yellow_tips_root_layout=0x7f0b02be;

        public static final int nsdk_layout_route_nearby_search_car_popup=0x7f0b02bf;

        public static final int nsdk_layout_route_report=0x7f0b02c0;

        public static final int nsdk_layout_route_report_first_level=0x7f0b02c1;

        public static final int nsdk_layout_route_report_img_grid_item=0x7f0b02c2;

        public static final int nsdk_layout_route_report_text_grid_item=0x7f0b02c3;

        public static final int nsdk_layout_route_result_bottom_bar=0x7f0b02c4;

        public static final int nsdk_layout_route_result_bottom_bubble=0x7f0b02c5;

        public static final int nsdk_layout_route_result_bottom_foot=0x7f0b02c6;

        public static final int nsdk_layout_route_result_cards_layout=0x7f0b02c7;

        public static final int nsdk_layout_route_result_debug=0x7f0b02c8;

        public static final int nsdk_layout_route_result_detail=0x7f0b02c9;

        public static final int nsdk_layout_route_result_detail_item=0x7f0b02ca;

        public static final int nsdk_layout_route_result_detail_item_foot=0x7f0b02cb;

        public static final int nsdk_layout_route_result_detail_item_head=0x7f0b02cc;

        public static final int nsdk_layout_route_result_expanded_toolbox=0x7f0b02cd;

        public static final int nsdk_layout_route_result_favorite_guide=0x7f0b02ce;

        public static final int nsdk_layout_route_result_item_card=0x7f0b02cf;

        public static final int nsdk_layout_route_result_left_bubble=0x7f0b02d0;

        public static final int nsdk_layout_route_result_loading_view=0x7f0b02d1;

        public static final int nsdk_layout_route_result_long_distance_refresh_dialog=0x7f0b02d2;

        public static final int nsdk_layout_route_result_multi_tabs=0x7f0b02d3;

        public static final int nsdk_layout_route_result_multi_yellow_banner=0x7f0b02d4;

        public static final int nsdk_layout_route_result_offline_download_city_item=0x7f0b02d5;

        public static final int nsdk_layout_route_result_offline_download_page=0x7f0b02d6;

        public static final int nsdk_layout_route_result_pack_up_toolbox_item=0x7f0b02d7;

        public static final int nsdk_layout_route_result_page_bottom=0x7f0b02d8;

        public static final int nsdk_layout_route_result_page_center=0x7f0b02d9;

        public static final int nsdk_layout_route_result_page_screen=0x7f0b02da;

        public static final int nsdk_layout_route_result_page_top=0x7f0b02db;

        public static final int nsdk_layout_route_result_pop=0x7f0b02dc;

        public static final int nsdk_layout_route_result_right_bubble=0x7f0b02dd;

        public static final int nsdk_layout_route_result_right_top_bubble=0x7f0b02de;

        public static final int nsdk_layout_route_result_single_tab=0x7f0b02df;

        public static final int nsdk_layout_route_result_tabs_item=0x7f0b02e0;

        public static final int nsdk_layout_route_result_tabs_panel=0x7f0b02e1;

        public static final int nsdk_layout_route_result_toolbox_item=0x7f0b02e2;

        public static final int nsdk_layout_route_search_filter_brand_in_light_navi_recycler_item=0x7f0b02e3;

        public static final int nsdk_layout_route_search_filter_brand_in_navi_recycler_item=0x7f0b02e4;

        public static final int nsdk_layout_route_search_filter_brand_in_navi_recycler_item_land=0x7f0b02e5;

        public static final int nsdk_layout_route_search_filter_brand_in_route_recycler_item=0x7f0b02e6;

        public static final int nsdk_layout_route_search_filter_brand_in_route_result_recycler_item=0x7f0b02e7;

        public static final int nsdk_layout_route_sort_child_grid_item=0x7f0b02e8;

        public static final int nsdk_layout_route_sort_driving_habit=0x7f0b02e9;

        public static final int nsdk_layout_route_sort_habit_item=0x7f0b02ea;

        public static final int nsdk_layout_route_sort_habit_page_split_line=0x7f0b02eb;

        public static final int nsdk_layout_route_sort_habit_title_item=0x7f0b02ec;

        public static final int nsdk_layout_route_sort_main_view=0x7f0b02ed;

        public static final int nsdk_layout_rr_eta_date_time_item_eta_date_time_item=0x7f0b02ee;

        public static final int nsdk_layout_rr_his_eta_show_container=0x7f0b02ef;

        public static final int nsdk_layout_rr_history_eta=0x7f0b02f0;

        public static final int nsdk_layout_rr_muti_route_banner_yellow_tips=0x7f0b02f1;

        public static final int nsdk_layout_rr_navi_pass_city_info=0x7f0b02f2;

        public static final int nsdk_layout_rr_navi_pass_meteor_info=0x7f0b02f3;

        public static final int nsdk_layout_rr_navi_pass_route_info=0x7f0b02f4;

        public static final int nsdk_layout_rr_navi_pass_weather_info=0x7f0b02f5;

        public static final int nsdk_layout_rr_route_error_view=0x7f0b02f6;

        public static final int nsdk_layout_rr_route_loading=0x7f0b02f7;

        public static final int nsdk_layout_rr_route_prefer_button=0x7f0b02f8;

        public static final int nsdk_layout_setting_bluetooth_mode_panel=0x7f0b02f9;

        public static final int nsdk_layout_setting_bluetooth_mode_setting=0x7f0b02fa;

        public static final int nsdk_layout_statusbutton=0x7f0b02fb;

        public static final int nsdk_layout_statusbutton_carmode=0x7f0b02fc;

        public static final int nsdk_layout_tiptool_dialog=0x7f0b02fd;

        public static final int nsdk_layout_ugc_detail_comment_item=0x7f0b02fe;

        public static final int nsdk_layout_ugc_detail_comment_user_time=0x7f0b02ff;

        public static final int nsdk_layout_ugc_detail_comments_header=0x7f0b0300;

        public static final int nsdk_layout_ugc_detail_loading_container=0x7f0b0301;

        public static final int nsdk_layout_ugc_detail_loading_view=0x7f0b0302;

        public static final int nsdk_layout_ugc_detail_new_comment_num=0x7f0b0303;

        public static final int nsdk_layout_ugc_detail_outline=0x7f0b0304;

        public static final int nsdk_layout_ugc_detail_outline_fixed=0x7f0b0305;

        public static final int nsdk_layout_ugc_detail_outline_label=0x7f0b0306;

        public static final int nsdk_layout_ugc_detail_outline_pgc=0x7f0b0307;

        public static final int nsdk_layout_ugc_detail_outline_title=0x7f0b0308;

        public static final int nsdk_layout_ugc_detail_panel=0x7f0b0309;

        public static final int nsdk_layout_ugc_detail_post_comment=0x7f0b030a;

        public static final int nsdk_layout_ugc_detail_video_info=0x7f0b030b;

        public static final int nsdk_layout_ugc_details_fixed_panel_view=0x7f0b030c;

        public static final int nsdk_layout_ugc_details_view=0x7f0b030d;

        public static final int nsdk_layout_ugc_event_passer_verify_layout=0x7f0b030e;

        public static final int nsdk_layout_ugc_navi_route_report_panel=0x7f0b030f;

        public static final int nsdk_layout_ugc_preview_pic=0x7f0b0310;

        public static final int nsdk_layout_ugc_quick_input_prompt=0x7f0b0311;

        public static final int nsdk_layout_ugc_report_btn=0x7f0b0312;

        public static final int nsdk_layout_ugc_report_child_gride_item=0x7f0b0313;

        public static final int nsdk_layout_ugc_report_child_gride_item_land=0x7f0b0314;

        public static final int nsdk_layout_ugc_report_child_gride_item_main=0x7f0b0315;

        public static final int nsdk_layout_ugc_report_comfirm_dialog=0x7f0b0316;

        public static final int nsdk_layout_ugc_report_item_view=0x7f0b0317;

        public static final int nsdk_layout_ugc_report_map_main_view=0x7f0b0318;

        public static final int nsdk_layout_ugc_report_map_subitem_vw=0x7f0b0319;

        public static final int nsdk_layout_ugc_report_navi_main_view=0x7f0b031a;

        public static final int nsdk_layout_ugc_report_navi_main_view_land=0x7f0b031b;

        public static final int nsdk_layout_ugc_report_navi_mayi_main_view=0x7f0b031c;

        public static final int nsdk_layout_ugc_report_navi_mayi_main_view_land=0x7f0b031d;

        public static final int nsdk_layout_ugc_report_navi_mayi_recycler_item=0x7f0b031e;

        public static final int nsdk_layout_ugc_report_navi_mayi_recycler_item_land=0x7f0b031f;

        public static final int nsdk_layout_ugc_report_pic_choose_dialog=0x7f0b0320;

        public static final int nsdk_layout_ugc_report_recycler_view=0x7f0b0321;

        public static final int nsdk_layout_ugc_report_sounds_dialog=0x7f0b0322;

        public static final int nsdk_layout_ugc_report_sub_detail_content_item_view=0x7f0b0323;

        public static final int nsdk_layout_ugc_report_sub_detail_content_item_view_land=0x7f0b0324;

        public static final int nsdk_layout_ugc_report_sub_detail_input_and_photo_view=0x7f0b0325;

        public static final int nsdk_layout_ugc_report_sub_detail_input_and_photo_view_land=0x7f0b0326;

        public static final int nsdk_layout_ugc_report_sub_detail_view=0x7f0b0327;

        public static final int nsdk_layout_ugc_report_sub_detail_view_land=0x7f0b0328;

        public static final int nsdk_layout_ugc_report_sub_tips_view=0x7f0b0329;

        public static final int nsdk_layout_ugc_report_tips=0x7f0b032a;

        public static final int nsdk_layout_ugc_report_vertical_child_item=0x7f0b032b;

        public static final int nsdk_layout_ugc_report_vertical_parent_item=0x7f0b032c;

        public static final int nsdk_layout_ugc_report_vertical_sub_item=0x7f0b032d;

        public static final int nsdk_layout_ugc_resport_mappage_view=0x7f0b032e;

        public static final int nsdk_layout_ugc_resport_mappage_view_land=0x7f0b032f;

        public static final int nsdk_layout_user_key_log=0x7f0b0330;

        public static final int nsdk_layout_via_arrive_card=0x7f0b0331;

        public static final int nsdk_layout_voice_category_item=0x7f0b0332;

        public static final int nsdk_layout_voice_detail_layout=0x7f0b0333;

        public static final int nsdk_layout_voice_download_fragment=0x7f0b0334;

        public static final int nsdk_layout_voice_main_layout=0x7f0b0335;

        public static final int nsdk_layout_voice_main_view=0x7f0b0336;

        public static final int nsdk_layout_voice_main_view_radiogroup=0x7f0b0337;

        public static final int nsdk_layout_voice_my_voice_item=0x7f0b0338;

        public static final int nsdk_layout_voice_setting_fragment=0x7f0b0339;

        public static final int nsdk_layout_voice_shared=0x7f0b033a;

        public static final int nsdk_layout_voice_square_fragment=0x7f0b033b;

        public static final int nsdk_layout_voice_square_item=0x7f0b033c;

        public static final int nsdk_layout_voice_square_view=0x7f0b033d;

        public static final int nsdk_layout_voice_video_player=0x7f0b033e;

        public static final int nsdk_layout_volume_adjust_dialog=0x7f0b033f;

        public static final int nsdk_layout_volume_bluetooth_dialog=0x7f0b0340;

        public static final int nsdk_layout_yawing_progress_dialog_animation=0x7f0b0343;

        public static final int nsdk_light_navi_card_load=0x7f0b0344;

        public static final int nsdk_light_navi_interval_camera_layout=0x7f0b0345;

        public static final int nsdk_light_navi_nearby_search_panel=0x7f0b0346;

        public static final int nsdk_light_navi_nearby_search_panel_item=0x7f0b0347;

        public static final int nsdk_likeview=0x7f0b0348;

        public static final int nsdk_route_result_date_time_picker_layout=0x7f0b0349;

        public static final int nsdk_rr_navi_pass_service_info=0x7f0b034a;

        public static final int nsdk_ugc_replenish_details_tips_layout=0x7f0b034b;

        public static final int nsdk_ugc_yellow_tips_layout=0x7f0b034c;

        public static final int nsdk_voice_download_item=0x7f0b034d;

        public static final int nsdk_voice_event_item=0x7f0b034e;

        public static final int nsdk_voice_event_item_main_view=0x7f0b034f;

        public static final int nsdk_voice_item_text_more=0x7f0b0350;

        public static final int nsdk_voice_recommend_item=0x7f0b0351;

        public static final int nsdk_voice_recommend_view=0x7f0b0352;

        public static final int nsdk_voice_setting_item=0x7f0b0353;

        public static final int nsdk_voice_view=0x7f0b0354;

        public static final int ptrrv_item=0x7f0b0365;

        public static final int ptrrv_root_view=0x7f0b0366;

        public static final int route_root_basepage=0x7f0b0375;

        public static final int search_result_list_child_item=0x7f0b037e;

        public static final int tv_iv_list_item=0x7f0b03a3;

        public static final int ugc_comments_ptr_footer_no_more_data=0x7f0b03a4;

        public static final int vmsr_debug_layout=0x7f0b03b0;
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum=0x7f0a0002;
    }

    public static final class id {

        public static final int RECYCLER_BANNER_FOOTER_ID=0x7f090005;

        public static final int RECYCLER_BANNER_HEADER_ID=0x7f090006;

        public static final int RECYCLER_BANNER_ID=0x7f090007;

        public static final int RECYCLER_BANNER_INDICATOR_POS=0x7f090008;

        public static final int RECYCLER_LINEAR_SCROLL_POS=0x7f090009;

        public static final int RECYCLER_VIEW_CONTAINER_ID=0x7f09000a;

        public static final int RECYCLER_VIEW_HOLDER_TAG=0x7f09000b;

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

        public static final int big_weather_container=0x7f090080;

        public static final int big_weather_icon=0x7f090081;

        public static final int blank_space=0x7f090085;

        public static final int blocking=0x7f090086;

        public static final int bluetooth_bottom_panel_title=0x7f090087;

        public static final int bluetooth_default_layout=0x7f090089;

        public static final int bluetooth_default_play_checkbox=0x7f09008a;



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

		public static final int navi_dimens_160dp = 0x7f07019e;

		public static final int navi_dimens_161dp = 0x7f07019f;

		public static final int navi_dimens_162dp = 0x7f0701a0;

		public static final int navi_dimens_163dp = 0x7f0701a1;

		public static final int navi_dimens_164dp = 0x7f0701a2;

		public static final int navi_dimens_165dp = 0x7f0701a3;

		public static final int navi_dimens_166dp = 0x7f0701a4;

		public static final int navi_dimens_167dp = 0x7f0701a5;

		public static final int navi_dimens_168dp = 0x7f0701a6;

		public static final int navi_dimens_169dp = 0x7f0701a7;

		public static final int navi_dimens_16dp = 0x7f0701a8;

		public static final int navi_dimens_170dp = 0x7f0701a9;

		public static final int navi_dimens_171dp = 0x7f0701aa;

		public static final int navi_dimens_172dp = 0x7f0701ab;

		public static final int navi_dimens_173dp = 0x7f0701ac;

		public static final int navi_dimens_174dp = 0x7f0701ad;

		public static final int navi_dimens_175dp = 0x7f0701ae;

		public static final int navi_dimens_176dp = 0x7f0701af;

		public static final int navi_dimens_177dp = 0x7f0701b0;

		public static final int navi_dimens_178dp = 0x7f0701b1;

		public static final int navi_dimens_179dp = 0x7f0701b2;

		public static final int navi_dimens_17dp = 0x7f0701b3;

		public static final int navi_dimens_180dp = 0x7f0701b4;

		public static final int navi_dimens_181dp = 0x7f0701b5;

		public static final int navi_dimens_182dp = 0x7f0701b6;

		public static final int navi_dimens_183dp = 0x7f0701b7;

		public static final int navi_dimens_184dp = 0x7f0701b8;

		public static final int navi_dimens_185dp = 0x7f0701b9;

		public static final int navi_dimens_186dp = 0x7f0701ba;

		public static final int navi_dimens_187dp = 0x7f0701bb;

		public static final int navi_dimens_188dp = 0x7f0701bc;

		public static final int navi_dimens_189dp = 0x7f0701bd;

		public static final int navi_dimens_18dp = 0x7f0701be;

		public static final int navi_dimens_190dp = 0x7f0701bf;

		public static final int navi_dimens_191dp = 0x7f0701c0;

		public static final int navi_dimens_192dp = 0x7f0701c1;

		public static final int navi_dimens_193dp = 0x7f0701c2;

		public static final int navi_dimens_194dp = 0x7f0701c3;

		public static final int navi_dimens_195dp = 0x7f0701c4;

		public static final int navi_dimens_196dp = 0x7f0701c5;

		public static final int navi_dimens_197dp = 0x7f0701c6;

		public static final int navi_dimens_198dp = 0x7f0701c7;

		public static final int navi_dimens_199dp = 0x7f0701c8;

		public static final int navi_dimens_19dp = 0x7f0701c9;

		public static final int navi_dimens_1dp = 0x7f0701ca;

		public static final int navi_dimens_200dp = 0x7f0701cb;

		public static final int navi_dimens_201dp = 0x7f0701cc;

		public static final int navi_dimens_202dp = 0x7f0701cd;

		public static final int navi_dimens_203dp = 0x7f0701ce;

		public static final int navi_dimens_204dp = 0x7f0701cf;

		public static final int navi_dimens_205dp = 0x7f0701d0;

		public static final int navi_dimens_206dp = 0x7f0701d1;

		public static final int navi_dimens_207dp = 0x7f0701d2;

		public static final int navi_dimens_208dp = 0x7f0701d3;

		public static final int navi_dimens_209dp = 0x7f0701d4;

		public static final int navi_dimens_20dp = 0x7f0701d5;

		public static final int navi_dimens_210dp = 0x7f0701d6;

		public static final int navi_dimens_211dp = 0x7f0701d7;

		public static final int navi_dimens_212dp = 0x7f0701d8;

		public static final int navi_dimens_213dp = 0x7f0701d9;

		public static final int navi_dimens_214dp = 0x7f0701da;

		public static final int navi_dimens_215dp = 0x7f0701db;

		public static final int navi_dimens_216dp = 0x7f0701dc;

		public static final int navi_dimens_217dp = 0x7f0701dd;

		public static final int navi_dimens_218dp = 0x7f0701de;

		public static final int navi_dimens_219dp = 0x7f0701df;

		public static final int navi_dimens_21dp = 0x7f0701e0;

		public static final int navi_dimens_220dp = 0x7f0701e1;

		public static final int navi_dimens_221dp = 0x7f0701e2;

		public static final int navi_dimens_222dp = 0x7f0701e3;

		public static final int navi_dimens_223dp = 0x7f0701e4;

		public static final int navi_dimens_224dp = 0x7f0701e5;

		public static final int navi_dimens_225dp = 0x7f0701e6;

		public static final int navi_dimens_226dp = 0x7f0701e7;

		public static final int navi_dimens_227dp = 0x7f0701e8;

		public static final int navi_dimens_228dp = 0x7f0701e9;

		public static final int navi_dimens_229dp = 0x7f0701ea;

		public static final int navi_dimens_22dp = 0x7f0701eb;

		public static final int navi_dimens_230dp = 0x7f0701ec;

		public static final int navi_dimens_231dp = 0x7f0701ed;

		public static final int navi_dimens_232dp = 0x7f0701ee;

		public static final int navi_dimens_233dp = 0x7f0701ef;

		public static final int navi_dimens_234dp = 0x7f0701f0;

		public static final int navi_dimens_235dp = 0x7f0701f1;

		public static final int navi_dimens_236dp = 0x7f0701f2;

		public static final int navi_dimens_237dp = 0x7f0701f3;

		public static final int navi_dimens_238dp = 0x7f0701f4;

		public static final int navi_dimens_239dp = 0x7f0701f5;

		public static final int navi_dimens_23dp = 0x7f0701f6;

		public static final int navi_dimens_240dp = 0x7f0701f7;

		public static final int navi_dimens_241dp = 0x7f0701f8;

		public static final int navi_dimens_242dp = 0x7f0701f9;

		public static final int navi_dimens_243dp = 0x7f0701fa;

		public static final int navi_dimens_244dp = 0x7f0701fb;

		public static final int navi_dimens_245dp = 0x7f0701fc;

		public static final int navi_dimens_246dp = 0x7f0701fd;

		public static final int navi_dimens_247dp = 0x7f0701fe;

		public static final int navi_dimens_248dp = 0x7f0701ff;

		public static final int navi_dimens_249dp = 0x7f070200;

		public static final int navi_dimens_24dp = 0x7f070201;

		public static final int navi_dimens_250dp = 0x7f070202;

		public static final int navi_dimens_251dp = 0x7f070203;

		public static final int navi_dimens_252dp = 0x7f070204;

		public static final int navi_dimens_253dp = 0x7f070205;

		public static final int navi_dimens_254dp = 0x7f070206;

		public static final int navi_dimens_255dp = 0x7f070207;

		public static final int navi_dimens_256dp = 0x7f070208;

		public static final int navi_dimens_257dp = 0x7f070209;

		public static final int navi_dimens_258dp = 0x7f07020a;

		public static final int navi_dimens_259dp = 0x7f07020b;

		public static final int navi_dimens_25dp = 0x7f07020c;

		public static final int navi_dimens_260dp = 0x7f07020d;

		public static final int navi_dimens_261dp = 0x7f07020e;

		public static final int navi_dimens_262dp = 0x7f07020f;

		public static final int navi_dimens_263dp = 0x7f070210;

		public static final int navi_dimens_264dp = 0x7f070211;

		public static final int navi_dimens_265dp = 0x7f070212;

		public static final int navi_dimens_266dp = 0x7f070213;

		public static final int navi_dimens_267dp = 0x7f070214;

		public static final int navi_dimens_268dp = 0x7f070215;

		public static final int navi_dimens_269dp = 0x7f070216;

		public static final int navi_dimens_26dp = 0x7f070217;

		public static final int navi_dimens_270dp = 0x7f070218;

		public static final int navi_dimens_271dp = 0x7f070219;

		public static final int navi_dimens_272dp = 0x7f07021a;

		public static final int navi_dimens_273dp = 0x7f07021b;

		public static final int navi_dimens_274dp = 0x7f07021c;

		public static final int navi_dimens_275dp = 0x7f07021d;

		public static final int navi_dimens_276dp = 0x7f07021e;

		public static final int navi_dimens_277dp = 0x7f07021f;

		public static final int navi_dimens_278dp = 0x7f070220;

		public static final int navi_dimens_279dp = 0x7f070221;

		public static final int navi_dimens_27dp = 0x7f070222;

		public static final int navi_dimens_280dp = 0x7f070223;

		public static final int navi_dimens_281dp = 0x7f070224;

		public static final int navi_dimens_282dp = 0x7f070225;

		public static final int navi_dimens_283dp = 0x7f070226;

		public static final int navi_dimens_284dp = 0x7f070227;

		public static final int navi_dimens_285dp = 0x7f070228;

		public static final int navi_dimens_286dp = 0x7f070229;

		public static final int navi_dimens_287dp = 0x7f07022a;

		public static final int navi_dimens_288dp = 0x7f07022b;

		public static final int navi_dimens_289dp = 0x7f07022c;

		public static final int navi_dimens_28dp = 0x7f07022d;

		public static final int navi_dimens_290dp = 0x7f07022e;

		public static final int navi_dimens_291dp = 0x7f07022f;

		public static final int navi_dimens_292dp = 0x7f070230;

		public static final int navi_dimens_293dp = 0x7f070231;

		public static final int navi_dimens_294dp = 0x7f070232;

		public static final int navi_dimens_295dp = 0x7f070233;

		public static final int navi_dimens_296dp = 0x7f070234;

		public static final int navi_dimens_297dp = 0x7f070235;

		public static final int navi_dimens_298dp = 0x7f070236;

		public static final int navi_dimens_299dp = 0x7f070237;

		public static final int navi_dimens_29dp = 0x7f070238;

		public static final int navi_dimens_2dp = 0x7f070239;

		public static final int navi_dimens_300dp = 0x7f07023a;

		public static final int navi_dimens_301dp = 0x7f07023b;

		public static final int navi_dimens_302dp = 0x7f07023c;

		public static final int navi_dimens_303dp = 0x7f07023d;

		public static final int navi_dimens_304dp = 0x7f07023e;

		public static final int navi_dimens_305dp = 0x7f07023f;

		public static final int navi_dimens_306dp = 0x7f070240;

		public static final int navi_dimens_307dp = 0x7f070241;

		public static final int navi_dimens_308dp = 0x7f070242;

		public static final int navi_dimens_309dp = 0x7f070243;

		public static final int navi_dimens_30dp = 0x7f070244;

		public static final int navi_dimens_310dp = 0x7f070245;

		public static final int navi_dimens_311dp = 0x7f070246;

		public static final int navi_dimens_312dp = 0x7f070247;

		public static final int navi_dimens_313dp = 0x7f070248;

		public static final int navi_dimens_314dp = 0x7f070249;

		public static final int navi_dimens_315dp = 0x7f07024a;

		public static final int navi_dimens_316dp = 0x7f07024b;

		public static final int navi_dimens_317dp = 0x7f07024c;

		public static final int navi_dimens_318dp = 0x7f07024d;

		public static final int navi_dimens_319dp = 0x7f07024e;

		public static final int navi_dimens_31dp = 0x7f07024f;

		public static final int navi_dimens_320dp = 0x7f070250;

		public static final int navi_dimens_321dp = 0x7f070251;

		public static final int navi_dimens_322dp = 0x7f070252;

		public static final int navi_dimens_323dp = 0x7f070253;

		public static final int navi_dimens_324dp = 0x7f070254;

		public static final int navi_dimens_325dp = 0x7f070255;

		public static final int navi_dimens_326dp = 0x7f070256;

		public static final int navi_dimens_327dp = 0x7f070257;

		public static final int navi_dimens_328dp = 0x7f070258;

		public static final int navi_dimens_329dp = 0x7f070259;

		public static final int navi_dimens_32dp = 0x7f07025a;

		public static final int navi_dimens_330dp = 0x7f07025b;

		public static final int navi_dimens_331dp = 0x7f07025c;

		public static final int navi_dimens_332dp = 0x7f07025d;

		public static final int navi_dimens_333dp = 0x7f07025e;

		public static final int navi_dimens_334dp = 0x7f07025f;

		public static final int navi_dimens_335dp = 0x7f070260;

		public static final int navi_dimens_336dp = 0x7f070261;

		public static final int navi_dimens_337dp = 0x7f070262;

		public static final int navi_dimens_338dp = 0x7f070263;

		public static final int navi_dimens_339dp = 0x7f070264;

		public static final int navi_dimens_33dp = 0x7f070265;

		public static final int navi_dimens_340dp = 0x7f070266;

		public static final int navi_dimens_341dp = 0x7f070267;

		public static final int navi_dimens_342dp = 0x7f070268;

		public static final int navi_dimens_343dp = 0x7f070269;

		public static final int navi_dimens_344dp = 0x7f07026a;

		public static final int navi_dimens_345dp = 0x7f07026b;

		public static final int navi_dimens_346dp = 0x7f07026c;

		public static final int navi_dimens_347dp = 0x7f07026d;

		public static final int navi_dimens_348dp = 0x7f07026e;

		public static final int navi_dimens_349dp = 0x7f07026f;

		public static final int navi_dimens_34dp = 0x7f070270;

		public static final int navi_dimens_350dp = 0x7f070271;

		public static final int navi_dimens_351dp = 0x7f070272;

		public static final int navi_dimens_352dp = 0x7f070273;

		public static final int navi_dimens_353dp = 0x7f070274;

		public static final int navi_dimens_354dp = 0x7f070275;

		public static final int navi_dimens_355dp = 0x7f070276;

		public static final int navi_dimens_356dp = 0x7f070277;

		public static final int navi_dimens_357dp = 0x7f070278;

		public static final int navi_dimens_358dp = 0x7f070279;

		public static final int navi_dimens_359dp = 0x7f07027a;

		public static final int navi_dimens_35dp = 0x7f07027b;

		public static final int navi_dimens_360dp = 0x7f07027c;

		public static final int navi_dimens_361dp = 0x7f07027d;

		public static final int navi_dimens_362dp = 0x7f07027e;

		public static final int navi_dimens_363dp = 0x7f07027f;

		public static final int navi_dimens_364dp = 0x7f070280;

		public static final int navi_dimens_365dp = 0x7f070281;

		public static final int navi_dimens_366dp = 0x7f070282;

		public static final int navi_dimens_367dp = 0x7f070283;

		public static final int navi_dimens_368dp = 0x7f070284;

		public static final int navi_dimens_369dp = 0x7f070285;

		public static final int navi_dimens_36dp = 0x7f070286;

		public static final int navi_dimens_370dp = 0x7f070287;

		public static final int navi_dimens_371dp = 0x7f070288;

		public static final int navi_dimens_372dp = 0x7f070289;

		public static final int navi_dimens_373dp = 0x7f07028a;

		public static final int navi_dimens_374dp = 0x7f07028b;

		public static final int navi_dimens_375dp = 0x7f07028c;

		public static final int navi_dimens_376dp = 0x7f07028d;

		public static final int navi_dimens_377dp = 0x7f07028e;

		public static final int navi_dimens_378dp = 0x7f07028f;

		public static final int navi_dimens_379dp = 0x7f070290;

		public static final int navi_dimens_37dp = 0x7f070291;

		public static final int navi_dimens_380dp = 0x7f070292;

		public static final int navi_dimens_381dp = 0x7f070293;

		public static final int navi_dimens_382dp = 0x7f070294;

		public static final int navi_dimens_383dp = 0x7f070295;

		public static final int navi_dimens_384dp = 0x7f070296;

		public static final int navi_dimens_385dp = 0x7f070297;

		public static final int navi_dimens_386dp = 0x7f070298;

		public static final int navi_dimens_387dp = 0x7f070299;

		public static final int navi_dimens_388dp = 0x7f07029a;

		public static final int navi_dimens_389dp = 0x7f07029b;

		public static final int navi_dimens_38dp = 0x7f07029c;

		public static final int navi_dimens_390dp = 0x7f07029d;

		public static final int navi_dimens_391dp = 0x7f07029e;

		public static final int navi_dimens_392dp = 0x7f07029f;

		public static final int navi_dimens_393dp = 0x7f0702a0;

		public static final int navi_dimens_394dp = 0x7f0702a1;

		public static final int navi_dimens_395dp = 0x7f0702a2;

		public static final int navi_dimens_396dp = 0x7f0702a3;

		public static final int navi_dimens_397dp = 0x7f0702a4;

		public static final int navi_dimens_398dp = 0x7f0702a5;

		public static final int navi_dimens_399dp = 0x7f0702a6;

		public static final int navi_dimens_39dp = 0x7f0702a7;

		public static final int navi_dimens_3dp = 0x7f0702a8;

		public static final int navi_dimens_400dp = 0x7f0702a9;

		public static final int navi_dimens_401dp = 0x7f0702aa;

		public static final int navi_dimens_402dp = 0x7f0702ab;

		public static final int navi_dimens_403dp = 0x7f0702ac;

		public static final int navi_dimens_404dp = 0x7f0702ad;

		public static final int navi_dimens_405dp = 0x7f0702ae;

		public static final int navi_dimens_406dp = 0x7f0702af;

		public static final int navi_dimens_407dp = 0x7f0702b0;

		public static final int navi_dimens_408dp = 0x7f0702b1;

		public static final int navi_dimens_409dp = 0x7f0702b2;

		public static final int navi_dimens_40dp = 0x7f0702b3;

		public static final int navi_dimens_410dp = 0x7f0702b4;

		public static final int navi_dimens_411dp = 0x7f0702b5;

		public static final int navi_dimens_412dp = 0x7f0702b6;

		public static final int navi_dimens_413dp = 0x7f0702b7;

		public static final int navi_dimens_414dp = 0x7f0702b8;

		public static final int navi_dimens_415dp = 0x7f0702b9;

		public static final int navi_dimens_416dp = 0x7f0702ba;

		public static final int navi_dimens_417dp = 0x7f0702bb;

		public static final int navi_dimens_418dp = 0x7f0702bc;

		public static final int navi_dimens_419dp = 0x7f0702bd;

		public static final int navi_dimens_41dp = 0x7f0702be;

		public static final int navi_dimens_420dp = 0x7f0702bf;

		public static final int navi_dimens_421dp = 0x7f0702c0;

		public static final int navi_dimens_422dp = 0x7f0702c1;

		public static final int navi_dimens_423dp = 0x7f0702c2;

		public static final int navi_dimens_424dp = 0x7f0702c3;

		public static final int navi_dimens_425dp = 0x7f0702c4;

		public static final int navi_dimens_426dp = 0x7f0702c5;

		public static final int navi_dimens_427dp = 0x7f0702c6;

		public static final int navi_dimens_428dp = 0x7f0702c7;

		public static final int navi_dimens_429dp = 0x7f0702c8;

		public static final int navi_dimens_42dp = 0x7f0702c9;

		public static final int navi_dimens_430dp = 0x7f0702ca;

		public static final int navi_dimens_431dp = 0x7f0702cb;

		public static final int navi_dimens_432dp = 0x7f0702cc;

		public static final int navi_dimens_433dp = 0x7f0702cd;

		public static final int navi_dimens_434dp = 0x7f0702ce;

		public static final int navi_dimens_435dp = 0x7f0702cf;

		public static final int navi_dimens_436dp = 0x7f0702d0;

		public static final int navi_dimens_437dp = 0x7f0702d1;

		public static final int navi_dimens_438dp = 0x7f0702d2;

		public static final int navi_dimens_439dp = 0x7f0702d3;

		public static final int navi_dimens_43dp = 0x7f0702d4;

		public static final int navi_dimens_440dp = 0x7f0702d5;

		public static final int navi_dimens_441dp = 0x7f0702d6;

		public static final int navi_dimens_442dp = 0x7f0702d7;

		public static final int navi_dimens_443dp = 0x7f0702d8;

		public static final int navi_dimens_444dp = 0x7f0702d9;

		public static final int navi_dimens_445dp = 0x7f0702da;

		public static final int navi_dimens_446dp = 0x7f0702db;

		public static final int navi_dimens_447dp = 0x7f0702dc;

		public static final int navi_dimens_448dp = 0x7f0702dd;

		public static final int navi_dimens_449dp = 0x7f0702de;

		public static final int navi_dimens_44dp = 0x7f0702df;

		public static final int navi_dimens_450dp = 0x7f0702e0;

		public static final int navi_dimens_451dp = 0x7f0702e1;

		public static final int navi_dimens_452dp = 0x7f0702e2;

		public static final int navi_dimens_453dp = 0x7f0702e3;

		public static final int navi_dimens_454dp = 0x7f0702e4;

		public static final int navi_dimens_455dp = 0x7f0702e5;

		public static final int navi_dimens_456dp = 0x7f0702e6;

		public static final int navi_dimens_457dp = 0x7f0702e7;

		public static final int navi_dimens_458dp = 0x7f0702e8;

		public static final int navi_dimens_459dp = 0x7f0702e9;

		public static final int navi_dimens_45dp = 0x7f0702ea;

		public static final int navi_dimens_460dp = 0x7f0702eb;

		public static final int navi_dimens_461dp = 0x7f0702ec;

		public static final int navi_dimens_462dp = 0x7f0702ed;

		public static final int navi_dimens_463dp = 0x7f0702ee;

		public static final int navi_dimens_464dp = 0x7f0702ef;

		public static final int navi_dimens_465dp = 0x7f0702f0;

		public static final int navi_dimens_466dp = 0x7f0702f1;

		public static final int navi_dimens_467dp = 0x7f0702f2;

		public static final int navi_dimens_468dp = 0x7f0702f3;

		public static final int navi_dimens_469dp = 0x7f0702f4;

		public static final int navi_dimens_46dp = 0x7f0702f5;

		public static final int navi_dimens_470dp = 0x7f0702f6;

		public static final int navi_dimens_471dp = 0x7f0702f7;

		public static final int navi_dimens_472dp = 0x7f0702f8;

		public static final int navi_dimens_473dp = 0x7f0702f9;

		public static final int navi_dimens_474dp = 0x7f0702fa;

		public static final int navi_dimens_475dp = 0x7f0702fb;

		public static final int navi_dimens_476dp = 0x7f0702fc;

		public static final int navi_dimens_477dp = 0x7f0702fd;

		public static final int navi_dimens_478dp = 0x7f0702fe;

		public static final int navi_dimens_479dp = 0x7f0702ff;

		public static final int navi_dimens_47dp = 0x7f070300;

		public static final int navi_dimens_480dp = 0x7f070301;

		public static final int navi_dimens_481dp = 0x7f070302;

		public static final int navi_dimens_482dp = 0x7f070303;

		public static final int navi_dimens_483dp = 0x7f070304;

		public static final int navi_dimens_484dp = 0x7f070305;

		public static final int navi_dimens_485dp = 0x7f070306;

		public static final int navi_dimens_486dp = 0x7f070307;

		public static final int navi_dimens_487dp = 0x7f070308;

		public static final int navi_dimens_488dp = 0x7f070309;

		public static final int navi_dimens_489dp = 0x7f07030a;

		public static final int navi_dimens_48dp = 0x7f07030b;

		public static final int navi_dimens_490dp = 0x7f07030c;

		public static final int navi_dimens_491dp = 0x7f07030d;

		public static final int navi_dimens_492dp = 0x7f07030e;

		public static final int navi_dimens_493dp = 0x7f07030f;

		public static final int navi_dimens_494dp = 0x7f070310;

		public static final int navi_dimens_495dp = 0x7f070311;

		public static final int navi_dimens_496dp = 0x7f070312;

		public static final int navi_dimens_497dp = 0x7f070313;

		public static final int navi_dimens_498dp = 0x7f070314;

		public static final int navi_dimens_499dp = 0x7f070315;

		public static final int navi_dimens_49dp = 0x7f070316;

		public static final int navi_dimens_4dp = 0x7f070317;

		public static final int navi_dimens_500dp = 0x7f070318;

		public static final int navi_dimens_501dp = 0x7f070319;

		public static final int navi_dimens_502dp = 0x7f07031a;

		public static final int navi_dimens_503dp = 0x7f07031b;

		public static final int navi_dimens_504dp = 0x7f07031c;

		public static final int navi_dimens_505dp = 0x7f07031d;

		public static final int navi_dimens_506dp = 0x7f07031e;

		public static final int navi_dimens_507dp = 0x7f07031f;

		public static final int navi_dimens_508dp = 0x7f070320;

		public static final int navi_dimens_509dp = 0x7f070321;

		public static final int navi_dimens_50dp = 0x7f070322;

		public static final int navi_dimens_510dp = 0x7f070323;

		public static final int navi_dimens_511dp = 0x7f070324;

		public static final int navi_dimens_512dp = 0x7f070325;

		public static final int navi_dimens_513dp = 0x7f070326;

		public static final int navi_dimens_514dp = 0x7f070327;

		public static final int navi_dimens_515dp = 0x7f070328;

		public static final int navi_dimens_516dp = 0x7f070329;

		public static final int navi_dimens_874dp = 0x7f0704b6;

		public static final int navi_dimens_875dp = 0x7f0704b7;

		public static final int navi_dimens_876dp = 0x7f0704b8;

		public static final int navi_dimens_877dp = 0x7f0704b9;

		public static final int navi_dimens_878dp = 0x7f0704ba;

		public static final int navi_dimens_879dp = 0x7f0704bb;

		public static final int navi_dimens_87dp = 0x7f0704bc;

		public static final int navi_dimens_880dp = 0x7f0704bd;

		public static final int navi_dimens_881dp = 0x7f0704be;

		public static final int navi_dimens_882dp = 0x7f0704bf;

		public static final int navi_dimens_883dp = 0x7f0704c0;

		public static final int navi_dimens_884dp = 0x7f0704c1;

		public static final int navi_dimens_885dp = 0x7f0704c2;

		public static final int navi_dimens_886dp = 0x7f0704c3;

		public static final int navi_dimens_887dp = 0x7f0704c4;

		public static final int navi_dimens_888dp = 0x7f0704c5;

		public static final int navi_dimens_889dp = 0x7f0704c6;

		public static final int navi_dimens_88dp = 0x7f0704c7;

		public static final int navi_dimens_890dp = 0x7f0704c8;

		public static final int navi_dimens_891dp = 0x7f0704c9;

		public static final int navi_dimens_892dp = 0x7f0704ca;

		public static final int navi_dimens_893dp = 0x7f0704cb;

		public static final int navi_dimens_894dp = 0x7f0704cc;

		public static final int navi_dimens_895dp = 0x7f0704cd;

		public static final int navi_dimens_896dp = 0x7f0704ce;

		public static final int navi_dimens_897dp = 0x7f0704cf;

		public static final int navi_dimens_898dp = 0x7f0704d0;

		public static final int navi_dimens_899dp = 0x7f0704d1;

		public static final int navi_dimens_89dp = 0x7f0704d2;

		public static final int navi_dimens_8dp = 0x7f0704d3;

		public static final int navi_dimens_900dp = 0x7f0704d4;

		public static final int navi_dimens_901dp = 0x7f0704d5;

		public static final int navi_dimens_902dp = 0x7f0704d6;

		public static final int navi_dimens_903dp = 0x7f0704d7;

		public static final int navi_dimens_904dp = 0x7f0704d8;

		public static final int navi_dimens_905dp = 0x7f0704d9;

		public static final int navi_dimens_906dp = 0x7f0704da;

		public static final int navi_dimens_907dp = 0x7f0704db;

		public static final int navi_dimens_908dp = 0x7f0704dc;

		public static final int navi_dimens_909dp = 0x7f0704dd;

		public static final int navi_dimens_90dp = 0x7f0704de;

		public static final int navi_dimens_910dp = 0x7f0704df;

		public static final int navi_dimens_911dp = 0x7f0704e0;

		public static final int navi_dimens_912dp = 0x7f0704e1;

		public static final int navi_dimens_913dp = 0x7f0704e2;

		public static final int navi_dimens_914dp = 0x7f0704e3;

		public static final int navi_dimens_915dp = 0x7f0704e4;

		public static final int navi_dimens_916dp = 0x7f0704e5;

		public static final int navi_dimens_917dp = 0x7f0704e6;

		public static final int navi_dimens_918dp = 0x7f0704e7;

		public static final int navi_dimens_919dp = 0x7f0704e8;

		public static final int navi_dimens_91dp = 0x7f0704e9;

		public static final int navi_dimens_920dp = 0x7f0704ea;

		public static final int navi_dimens_921dp = 0x7f0704eb;

		public static final int navi_dimens_922dp = 0x7f0704ec;

		public static final int navi_dimens_923dp = 0x7f0704ed;

		public static final int navi_dimens_924dp = 0x7f0704ee;

		public static final int navi_dimens_925dp = 0x7f0704ef;

		public static final int navi_dimens_926dp = 0x7f0704f0;

		public static final int navi_dimens_927dp = 0x7f0704f1;

		public static final int navi_dimens_928dp = 0x7f0704f2;

		public static final int navi_dimens_929dp = 0x7f0704f3;

		public static final int navi_dimens_92dp = 0x7f0704f4;

		public static final int navi_dimens_930dp = 0x7f0704f5;

		public static final int navi_dimens_931dp = 0x7f0704f6;

		public static final int navi_dimens_932dp = 0x7f0704f7;

		public static final int navi_dimens_933dp = 0x7f0704f8;

		public static final int navi_dimens_934dp = 0x7f0704f9;

		public static final int navi_dimens_935dp = 0x7f0704fa;

		public static final int navi_dimens_936dp = 0x7f0704fb;

		public static final int navi_dimens_937dp = 0x7f0704fc;

		public static final int navi_dimens_938dp = 0x7f0704fd;

		public static final int navi_dimens_939dp = 0x7f0704fe;

		public static final int navi_dimens_93dp = 0x7f0704ff;

		public static final int navi_dimens_940dp = 0x7f070500;

		public static final int navi_dimens_941dp = 0x7f070501;

		public static final int navi_dimens_942dp = 0x7f070502;

		public static final int navi_dimens_943dp = 0x7f070503;

		public static final int navi_dimens_944dp = 0x7f070504;

		public static final int navi_dimens_945dp = 0x7f070505;

		public static final int navi_dimens_946dp = 0x7f070506;

		public static final int navi_dimens_947dp = 0x7f070507;

		public static final int navi_dimens_948dp = 0x7f070508;

		public static final int navi_dimens_949dp = 0x7f070509;

		public static final int navi_dimens_94dp = 0x7f07050a;

		public static final int navi_dimens_950dp = 0x7f07050b;

		public static final int navi_dimens_951dp = 0x7f07050c;

		public static final int navi_dimens_952dp = 0x7f07050d;

		public static final int navi_dimens_953dp = 0x7f07050e;

		public static final int navi_dimens_954dp = 0x7f07050f;

		public static final int navi_dimens_955dp = 0x7f070510;

		public static final int navi_dimens_956dp = 0x7f070511;

		public static final int navi_dimens_957dp = 0x7f070512;

		public static final int navi_dimens_958dp = 0x7f070513;

		public static final int navi_dimens_959dp = 0x7f070514;

		public static final int navi_dimens_95dp = 0x7f070515;

		public static final int navi_dimens_960dp = 0x7f070516;

		public static final int navi_dimens_961dp = 0x7f070517;

		public static final int navi_dimens_962dp = 0x7f070518;

		public static final int navi_dimens_963dp = 0x7f070519;

		public static final int navi_dimens_964dp = 0x7f07051a;

		public static final int navi_dimens_965dp = 0x7f07051b;

		public static final int navi_dimens_966dp = 0x7f07051c;

		public static final int navi_dimens_967dp = 0x7f07051d;

		public static final int navi_dimens_968dp = 0x7f07051e;

		public static final int navi_dimens_969dp = 0x7f07051f;

		public static final int navi_dimens_96dp = 0x7f070520;

		public static final int navi_dimens_970dp = 0x7f070521;

		public static final int navi_dimens_971dp = 0x7f070522;

		public static final int navi_dimens_972dp = 0x7f070523;

		public static final int navi_dimens_973dp = 0x7f070524;

		public static final int navi_dimens_974dp = 0x7f070525;

		public static final int navi_dimens_975dp = 0x7f070526;

		public static final int navi_dimens_976dp = 0x7f070527;

		public static final int navi_dimens_977dp = 0x7f070528;

		public static final int navi_dimens_978dp = 0x7f070529;

		public static final int navi_dimens_979dp = 0x7f07052a;

		public static final int navi_dimens_97dp = 0x7f07052b;

		public static final int navi_dimens_980dp = 0x7f07052c;

		public static final int navi_dimens_981dp = 0x7f07052d;

		public static final int navi_dimens_982dp = 0x7f07052e;

		public static final int navi_dimens_983dp = 0x7f07052f;

		public static final int navi_dimens_984dp = 0x7f070530;

		public static final int navi_dimens_985dp = 0x7f070531;

		public static final int navi_dimens_986dp = 0x7f070532;

		public static final int navi_dimens_987dp = 0x7f070533;

		public static final int navi_dimens_988dp = 0x7f070534;

		public static final int navi_dimens_989dp = 0x7f070535;

		public static final int navi_dimens_98dp = 0x7f070536;

		public static final int navi_dimens_990dp = 0x7f070537;

		public static final int navi_dimens_991dp = 0x7f070538;

		public static final int navi_dimens_992dp = 0x7f070539;

		public static final int navi_dimens_993dp = 0x7f07053a;

		public static final int navi_dimens_994dp = 0x7f07053b;

		public static final int navi_dimens_995dp = 0x7f07053c;

		public static final int navi_dimens_996dp = 0x7f07053d;

		public static final int navi_dimens_997dp = 0x7f07053e;

		public static final int navi_dimens_998dp = 0x7f07053f;

		public static final int navi_dimens_999dp = 0x7f070540;

		public static final int navi_dimens_99dp = 0x7f070541;

		public static final int navi_dimens_9dp = 0x7f070542;

		public static final int notification_action_icon_size = 0x7f07054e;

		public static final int notification_action_text_size = 0x7f07054f;

		public static final int notification_big_circle_margin = 0x7f070550;

		public static final int notification_content_margin_start = 0x7f070551;

		public static final int notification_large_icon_height = 0x7f070552;

		public static final int notification_large_icon_width = 0x7f070553;

		public static final int notification_main_column_padding_top = 0x7f070554;

		public static final int notification_media_narrow_margin = 0x7f070555;

		public static final int notification_right_icon_size = 0x7f070556;

		public static final int notification_right_side_padding_top = 0x7f070557;

		public static final int notification_small_icon_background_padding = 0x7f070558;

		public static final int notification_small_icon_size_as_large = 0x7f070559;

		public static final int notification_subtext_size = 0x7f07055a;

		public static final int notification_top_pad = 0x7f07055b;

		public static final int notification_top_pad_large_text = 0x7f07055c;

		public static final int nsdk_checkbox_padding_left = 0x7f07055d;

		public static final int nsdk_cruise_guide_text_size = 0x7f07055e;

		public static final int nsdk_cruise_guide_title_text_size = 0x7f07055f;

		public static final int nsdk_cur_road_name_height = 0x7f070560;

		public static final int nsdk_des_reminder_card_margin_left = 0x7f070561;

		public static final int nsdk_driving_tool_add_attch = 0x7f070562;

		public static final int nsdk_driving_tool_button_height = 0x7f070563;

		public static final int nsdk_driving_tool_first_tx_size = 0x7f070564;

		public static final int nsdk_driving_tool_sp_height = 0x7f070565;

		public static final int nsdk_driving_tool_store_sp_width = 0x7f070566;

		public static final int nsdk_future_trip_main_panel_bottom_zone_height = 0x7f070567;

		public static final int nsdk_future_trip_main_panel_height = 0x7f070568;

		public static final int nsdk_future_trip_main_panel_item_height = 0x7f070569;

		public static final int nsdk_future_trip_main_panel_item_progress_max_height = 0x7f07056a;

		public static final int nsdk_future_trip_main_panel_item_progress_min_height = 0x7f07056b;

		public static final int nsdk_future_trip_main_panel_item_progress_width = 0x7f07056c;

		public static final int nsdk_future_trip_main_panel_item_progress_width_select = 0x7f07056d;

		public static final int nsdk_future_trip_main_panel_item_width = 0x7f07056e;

		public static final int nsdk_future_trip_main_panel_mid_zone_height = 0x7f07056f;

		public static final int nsdk_future_trip_main_panel_top_zone_height = 0x7f070570;

		public static final int nsdk_future_trip_select_time_height = 0x7f070571;

		public static final int nsdk_future_trip_select_time_width = 0x7f070572;

		public static final int nsdk_future_trip_time_picker_panel_height = 0x7f070573;

		public static final int nsdk_header_footer_left_right_padding = 0x7f070574;

		public static final int nsdk_header_footer_top_bottom_padding = 0x7f070575;

		public static final int nsdk_holiday_animation_im_gift_height = 0x7f070576;

		public static final int nsdk_holiday_animation_im_gift_width = 0x7f070577;

		public static final int nsdk_holiday_animation_im_margin_bottom = 0x7f070578;

		public static final int nsdk_holiday_animation_im_margin_left = 0x7f070579;

		public static final int nsdk_holiday_animation_im_num_height = 0x7f07057a;

		public static final int nsdk_holiday_animation_im_num_width = 0x7f07057b;

		public static final int nsdk_indicator_corner_radius = 0x7f07057c;

		public static final int nsdk_indicator_internal_padding = 0x7f07057d;

		public static final int nsdk_indicator_right_padding = 0x7f07057e;

		public static final int nsdk_ipo_addr_del_title_height = 0x7f07057f;

		public static final int nsdk_ipo_addr_edit_item_height = 0x7f070580;

		public static final int nsdk_ipo_addr_sug_item_height = 0x7f070581;

		public static final int nsdk_ipo_common_text_size = 0x7f070582;

		public static final int nsdk_ipo_edit_addr_text_size = 0x7f070583;

		public static final int nsdk_ipo_fav_addr_item_height = 0x7f070584;

		public static final int nsdk_ipo_fav_addr_margin = 0x7f070585;

		public static final int nsdk_ipo_home_addr_item_height = 0x7f070586;

		public static final int nsdk_ipo_icon_size = 0x7f070587;

		public static final int nsdk_ipo_menu_text_size = 0x7f070588;

		public static final int nsdk_ipo_popup_window_text_size = 0x7f070589;

		public static final int nsdk_ipo_title_bar_height = 0x7f07058a;

		public static final int nsdk_ipo_title_margin = 0x7f07058b;

		public static final int nsdk_ipo_title_text_size = 0x7f07058c;

		public static final int nsdk_light_navi_bottom_bar_height = 0x7f07058d;

		public static final int nsdk_light_navi_bottom_bar_height_with_shadow = 0x7f07058e;

		public static final int nsdk_light_navi_bottom_single_tab_height = 0x7f07058f;

		public static final int nsdk_light_navi_bottom_tab_height = 0x7f070590;

		public static final int nsdk_light_navi_map_bottom_margin = 0x7f070591;

		public static final int nsdk_light_navi_map_btn_width = 0x7f070592;

		public static final int nsdk_light_navi_map_left_padding = 0x7f070593;

		public static final int nsdk_light_navi_map_right_padding = 0x7f070594;

		public static final int nsdk_light_navi_tool_box_container_height = 0x7f070595;

		public static final int nsdk_light_navi_tool_box_container_width = 0x7f070596;

		public static final int nsdk_light_navi_tool_box_item_width = 0x7f070597;

		public static final int nsdk_light_navi_tool_box_menu_height = 0x7f070598;

		public static final int nsdk_light_navi_tool_box_menu_width = 0x7f070599;

		public static final int nsdk_light_navi_top_bar_height = 0x7f07059a;

		public static final int nsdk_light_navi_top_height_with_status = 0x7f07059b;

		public static final int nsdk_light_navi_top_height_with_status_and_shadow = 0x7f07059c;

		public static final int nsdk_light_navi_yaw_height = 0x7f07059d;

		public static final int nsdk_light_navi_yaw_top_margin = 0x7f07059e;

		public static final int nsdk_location_share_group_list_item_divider_height = 0x7f07059f;

		public static final int nsdk_location_share_group_list_item_label_height = 0x7f0705a0;

		public static final int nsdk_location_share_group_list_item_label_text_size = 0x7f0705a1;

		public static final int nsdk_location_share_group_list_item_label_title_margin_left = 0x7f0705a2;

		public static final int nsdk_location_share_group_list_item_label_title_margin_top = 0x7f0705a3;

		public static final int nsdk_location_share_member_dest_extra_size = 0x7f0705a4;

		public static final int nsdk_location_share_member_dest_key_word_size = 0x7f0705a5;

		public static final int nsdk_map_status_y_offset = 0x7f0705a6;

		public static final int nsdk_more_setting_btn_panel_title_bottom_margin = 0x7f0705a7;

		public static final int nsdk_more_setting_btn_panel_title_top_margin = 0x7f0705a8;

		public static final int nsdk_more_setting_menu_height = 0x7f0705a9;

		public static final int nsdk_more_setting_menu_item_height = 0x7f0705aa;

		public static final int nsdk_more_setting_menu_item_padding_left = 0x7f0705ab;

		public static final int nsdk_more_setting_menu_item_padding_right = 0x7f0705ac;

		public static final int nsdk_more_setting_menu_item_text_size = 0x7f0705ad;

		public static final int nsdk_rg_anolog_navi_bottom_margin = 0x7f0705af;

		public static final int nsdk_rg_assist_panel_icon_radius = 0x7f0705b0;

		public static final int nsdk_rg_assist_panel_margin_top_land = 0x7f0705b1;

		public static final int nsdk_rg_bottom_panel_height = 0x7f0705b2;

		public static final int nsdk_rg_bottom_single_type_service_area_panel_height = 0x7f0705b3;

		public static final int nsdk_rg_checkbox_notification_margin_left = 0x7f0705b4;

		public static final int nsdk_rg_checkbox_notify_height = 0x7f0705b5;

		public static final int nsdk_rg_control_button_text_margin_top = 0x7f0705b6;

		public static final int nsdk_rg_control_panel_bottom_margin = 0x7f0705b7;

		public static final int nsdk_rg_control_panel_btn_height = 0x7f0705b8;

		public static final int nsdk_rg_control_panel_btn_margin_top = 0x7f0705b9;

		public static final int nsdk_rg_control_panel_btn_shadow = 0x7f0705ba;

		public static final int nsdk_rg_control_panel_btn_text_size = 0x7f0705bb;

		public static final int nsdk_rg_control_panel_btn_width = 0x7f0705bc;

		public static final int nsdk_rg_control_panel_icon_size = 0x7f0705bd;

		public static final int nsdk_rg_control_panel_line_width = 0x7f0705be;

		public static final int nsdk_rg_control_panel_margin_left = 0x7f0705bf;

		public static final int nsdk_rg_control_panel_margin_top_land = 0x7f0705c0;

		public static final int nsdk_rg_control_panel_tv_text_size = 0x7f0705c1;

		public static final int nsdk_rg_control_panel_vertical_line_height = 0x7f0705c2;

		public static final int nsdk_rg_control_panel_voice_btn_margin_top = 0x7f0705c3;

		public static final int nsdk_rg_control_panel_voice_item_margin_top = 0x7f0705c4;

		public static final int nsdk_rg_control_zoom_layout_height = 0x7f0705c5;

		public static final int nsdk_rg_control_zoom_panel_btn_height = 0x7f0705c6;

		public static final int nsdk_rg_cp_bottom_height = 0x7f0705c7;

		public static final int nsdk_rg_cp_icon_edge_margin = 0x7f0705c9;

		public static final int nsdk_rg_cur_car_speed_anim_panel_size = 0x7f0705ca;

		public static final int nsdk_rg_cur_road_name_horizontal_margin = 0x7f0705cb;

		public static final int nsdk_rg_cur_road_name_width = 0x7f0705cc;

		public static final int nsdk_rg_dest_arrivel_time_padding_left = 0x7f0705cd;

		public static final int nsdk_rg_device_state_icon_height = 0x7f0705ce;

		public static final int nsdk_rg_device_state_icon_margin_top = 0x7f0705cf;

		public static final int nsdk_rg_device_state_icon_width = 0x7f0705d0;

		public static final int nsdk_rg_device_state_land_icon_margin_left = 0x7f0705d1;

		public static final int nsdk_rg_device_state_ly_margin_top = 0x7f0705d2;

		public static final int nsdk_rg_device_state_margin_right = 0x7f0705d3;

		public static final int nsdk_rg_direction_panel_single_content_height = 0x7f0705d4;

		public static final int nsdk_rg_enlarge_bottom_shadow_height = 0x7f0705d5;

		public static final int nsdk_rg_enlarge_btn_height = 0x7f0705d6;

		public static final int nsdk_rg_enlarge_btn_width = 0x7f0705d7;

		public static final int nsdk_rg_enlarge_enter_text_margin_left = 0x7f0705d8;

		public static final int nsdk_rg_enlarge_guide_info_height = 0x7f0705d9;

		public static final int nsdk_rg_enlarge_guide_info_margin_bottom = 0x7f0705da;

		public static final int nsdk_rg_enlarge_next_turn_size = 0x7f0705db;

		public static final int nsdk_rg_enlarge_panel_enlarge_margin_left = 0x7f0705dc;

		public static final int nsdk_rg_enlarge_remain_dist_margin_left = 0x7f0705dd;

		public static final int nsdk_rg_enlarge_remain_dist_unit_margin_left = 0x7f0705de;

		public static final int nsdk_rg_faster_route_intervene_height = 0x7f0705df;

		public static final int nsdk_rg_follow_image_height = 0x7f0705e0;

		public static final int nsdk_rg_follow_in_padding = 0x7f0705e1;

		public static final int nsdk_rg_follow_layout_height_big = 0x7f0705e2;

		public static final int nsdk_rg_follow_layout_height_medium = 0x7f0705e3;

		public static final int nsdk_rg_follow_layout_height_small = 0x7f0705e4;

		public static final int nsdk_rg_follow_layout_width = 0x7f0705e5;

		public static final int nsdk_rg_follow_out_padding = 0x7f0705e6;

		public static final int nsdk_rg_guide_land_text_margin = 0x7f0705e7;

		public static final int nsdk_rg_guide_panel_radius = 0x7f0705e8;

		public static final int nsdk_rg_guide_panel_shadow_bottom = 0x7f0705e9;

		public static final int nsdk_rg_guide_panel_shadow_left = 0x7f0705ea;

		public static final int nsdk_rg_guide_panel_shadow_left_real_size = 0x7f0705eb;

		public static final int nsdk_rg_guide_panel_shadow_top = 0x7f0705ec;

		public static final int nsdk_rg_highway_mini_direction_margin_right = 0x7f0705ed;

		public static final int nsdk_rg_highway_mini_direction_text_width = 0x7f0705ee;

		public static final int nsdk_rg_highway_mini_icon_margin_left = 0x7f0705ef;

		public static final int nsdk_rg_highway_mini_icon_margin_right = 0x7f0705f0;

		public static final int nsdk_rg_highway_mini_icon_width = 0x7f0705f1;

		public static final int nsdk_rg_hw_service_area_panel_bottom_dist_margin_bottom = 0x7f0705f2;

		public static final int nsdk_rg_hw_service_area_panel_bottom_dist_margin_right = 0x7f0705f3;

		public static final int nsdk_rg_hw_service_area_panel_bottom_height = 0x7f0705f4;

		public static final int nsdk_rg_hw_service_area_panel_bottom_icon_margin_bottom = 0x7f0705f5;

		public static final int nsdk_rg_hw_service_area_panel_bottom_icon_margin_left = 0x7f0705f6;

		public static final int nsdk_rg_hw_service_area_panel_bottom_margin_top = 0x7f0705f7;

		public static final int nsdk_rg_hw_service_area_panel_bottom_width = 0x7f0705f8;

		public static final int nsdk_rg_hw_service_area_panel_icon_height = 0x7f0705f9;

		public static final int nsdk_rg_hw_service_area_panel_icon_width = 0x7f0705fa;

		public static final int nsdk_rg_hw_service_area_panel_max_width = 0x7f0705fb;

		public static final int nsdk_rg_hw_service_area_panel_min_width = 0x7f0705fc;

		public static final int nsdk_rg_hw_service_area_panel_name_max_width = 0x7f0705fd;

		public static final int nsdk_rg_hw_service_area_panel_padding_left = 0x7f0705fe;

		public static final int nsdk_rg_hw_service_area_panel_text_dist = 0x7f0705ff;

		public static final int nsdk_rg_hw_service_area_panel_text_exit_code = 0x7f070600;

		public static final int nsdk_rg_hw_service_area_panel_text_exit_name = 0x7f070601;

		public static final int nsdk_rg_hw_service_area_panel_text_name = 0x7f070602;

		public static final int nsdk_rg_hw_service_area_panel_text_unit = 0x7f070603;

		public static final int nsdk_rg_hw_service_area_panel_top_dist_margin_bottom = 0x7f070604;

		public static final int nsdk_rg_hw_service_area_panel_top_dist_margin_right = 0x7f070605;

		public static final int nsdk_rg_hw_service_area_panel_top_exit_name_margin_bottom = 0x7f070606;

		public static final int nsdk_rg_hw_service_area_panel_top_exit_name_margin_right = 0x7f070607;

		public static final int nsdk_rg_hw_service_area_panel_top_exit_name_max_width = 0x7f070608;

		public static final int nsdk_rg_hw_service_area_panel_top_height = 0x7f070609;

        public static final int nsdk_rg_hw_service_area_panel_top_icon_margin_left=2131166730;

        public static final int nsdk_rg_hw_service_area_panel_top_icon_margin_top=2131166731;

        public static final int nsdk_rg_hw_service_area_panel_top_name_margin_left=2131166732;

        public static final int nsdk_rg_hw_service_area_panel_top_name_margin_top=2131166733;

        public static final int nsdk_rg_hw_service_area_panel_top_width=2131166734;

        public static final int nsdk_rg_hw_service_area_panel_width=2131166735;

        public static final int nsdk_rg_hw_service_area_subscript_icon_margin_right=2131166736;

        public static final int nsdk_rg_hw_service_area_subscript_icon_size=2131166737;

        public static final int nsdk_rg_hw_simple_board_margin_left=2131166738;

        public static final int nsdk_rg_hw_simple_board_margin_right=2131166739;

        public static final int nsdk_rg_hw_simple_board_margin_top=2131166740;

        public static final int nsdk_rg_hw_subscript_list_head_number_size=2131166741;

        public static final int nsdk_rg_hw_subscript_list_head_text_size=2131166742;

        public static final int nsdk_rg_icon_edge_margin=2131166743;

        public static final int nsdk_rg_icon_simple_mode_turn_zise=2131166744;

        public static final int nsdk_rg_icon_turn_zise=2131166745;

        public static final int nsdk_rg_interval_camera_panel_size=2131166746;

        public static final int nsdk_rg_intervene_control_height=2131166747;

        public static final int nsdk_rg_intervene_height=2131166748;

        public static final int nsdk_rg_land_left_panel_width=2131166749;

        public static final int nsdk_rg_lane_line_image_height_big=2131166750;

        public static final int nsdk_rg_lane_line_image_height_medium=2131166751;

        public static final int nsdk_rg_lane_line_image_height_small=2131166752;

        public static final int nsdk_rg_lane_line_image_width_big=2131166753;

        public static final int nsdk_rg_lane_line_image_width_medium=2131166754;

        public static final int nsdk_rg_lane_line_image_width_small=2131166755;

        public static final int nsdk_rg_lane_line_margin_top=2131166756;

        public static final int nsdk_rg_lane_total_width=2131166757;

        public static final int nsdk_rg_menu_item_height=2131166758;

        public static final int nsdk_rg_nearby_search_filter_width=2131166759;

        public static final int nsdk_rg_normal_service_area_panel_height=2131166760;

        public static final int nsdk_rg_not_intervene_height=2131166761;

        public static final int nsdk_rg_operable_notify_height=2131166762;

        public static final int nsdk_rg_panel_horizontal_margin=2131166763;

        public static final int nsdk_rg_panel_margin_top=2131166764;

        public static final int nsdk_rg_panel_size=2131166765;

        public static final int nsdk_rg_road_condition_bar_default_margin_top=2131166766;

        public static final int nsdk_rg_road_condition_bar_margin_right=2131166767;

        public static final int nsdk_rg_road_condition_bar_width=2131166768;

        public static final int nsdk_rg_road_condition_btn_height=2131166769;

        public static final int nsdk_rg_service_area_panel_content_height=2131166770;

        public static final int nsdk_rg_service_area_panel_content_width=2131166771;

        public static final int nsdk_rg_service_subscribe_list_item_dist_margin_left=2131166772;

        public static final int nsdk_rg_service_subscribe_list_item_service_name_margin_left=2131166773;

        public static final int nsdk_rg_shouqi_view_bottom_margin=2131166774;

        public static final int nsdk_rg_simple_mode_guide_icon_margin_bottom=2131166775;

        public static final int nsdk_rg_simple_mode_road_condition_bar_default_margin_top=2131166776;

        public static final int nsdk_rg_simple_model_guide_panel_height=2131166777;

        public static final int nsdk_rg_simple_model_guide_panel_width=2131166778;

        public static final int nsdk_rg_single_type_service_area_panel_height=2131166779;

        public static final int nsdk_rg_text_margin=2131166780;

        public static final int nsdk_rg_toolbox_margin_left=2131166781;

        public static final int nsdk_rg_toolbox_traffic_light_icon_size=2131166782;

        public static final int nsdk_rg_toolbox_traffic_light_margin_left=2131166783;

        public static final int nsdk_rg_toolbox_traffic_light_margin_right=2131166784;

        public static final int nsdk_rg_top_guide_mini_height=2131166786;

        public static final int nsdk_rg_top_guide_panel_margin_right_to_devices_view=2131166787;

        public static final int nsdk_rg_top_guide_text_layout_width=2131166788;

        public static final int nsdk_rg_top_guide_text_margin=2131166789;

        public static final int nsdk_rg_top_guide_turn_icon_margin=2131166790;

        public static final int nsdk_rg_top_panel_height=2131166791;

        public static final int nsdk_rg_top_status_land_height=2131166792;

        public static final int nsdk_rg_top_status_port_height=2131166793;

        public static final int nsdk_rg_ugc_menu_item_height=2131166794;

        public static final int nsdk_rg_vline_width=2131166795;

        public static final int nsdk_rg_voice_btn_margin_top=2131166796;

        public static final int nsdk_rg_voice_fuse_panel_height=2131166797;

        public static final int nsdk_rg_voice_guide_info_enter_label_margin_left=2131166798;

        public static final int nsdk_rg_voice_guide_info_layout_height=2131166799;

        public static final int nsdk_rg_voice_guide_info_remain_dist_margin_left=2131166800;

        public static final int nsdk_rg_voice_guide_info_remain_dist_unit_margin_left=2131166801;

        public static final int nsdk_rg_voice_play_state_margin_top=2131166802;

        public static final int nsdk_rg_voice_top_panel_radius=2131166803;

        public static final int nsdk_rg_weather_panel_height=2131166804;

        public static final int nsdk_route_result_center_panel_margin_left_right=2131166805;

        public static final int nsdk_route_result_center_panel_margin_tab=2131166806;

        public static final int nsdk_route_result_center_panel_margin_top=2131166807;

        public static final int nsdk_route_result_future_trip_panel_height=2131166808;

        public static final int nsdk_route_result_multi_tab_height=2131166809;

        public static final int nsdk_route_result_notify_msg_height=2131166810;

        public static final int nsdk_route_result_notify_msg_margin_top=2131166811;

        public static final int nsdk_route_result_ny_arrow_margin_top=2131166812;

        public static final int nsdk_route_result_show_rect_margin_top=2131166813;

        public static final int nsdk_route_result_single_tab_height=2131166814;

        public static final int nsdk_text_size_end_simple_mode_guide=2131166815;

        public static final int nsdk_text_size_guide_mini_info=2131166816;

        public static final int nsdk_text_size_no_satellite=2131166817;

        public static final int nsdk_text_size_progress_circle_normal=2131166818;

        public static final int nsdk_text_size_progress_circle_small=2131166819;

        public static final int nsdk_text_size_rg_cp_fullview=2131166820;

        public static final int nsdk_text_size_rg_cp_total_dist_time=2131166821;

        public static final int nsdk_text_size_rg_fullview_continue_nav=2131166822;

        public static final int nsdk_text_size_rg_hud_landscape_main=2131166823;

        public static final int nsdk_text_size_rg_hud_landscape_second=2131166824;

        public static final int nsdk_text_size_rg_hud_main=2131166825;

        public static final int nsdk_text_size_rg_hud_second=2131166826;

        public static final int nsdk_text_size_rg_hw_service_info=2131166827;

        public static final int nsdk_text_size_rg_main_info=2131166828;

        public static final int nsdk_text_size_rg_normal_info=2131166829;

        public static final int nsdk_text_size_rg_num_info=2131166830;

        public static final int nsdk_text_size_rg_second_info=2131166831;

        public static final int nsdk_text_size_simple_mode_guide=2131166832;

        public static final int nsdk_ting_notification_audio_name_size=2131166833;

        public static final int nsdk_ting_notification_icon_map_height=2131166834;

        public static final int nsdk_ting_notification_icon_map_width=2131166835;

        public static final int nsdk_ting_notification_layout_margin=2131166836;

        public static final int nsdk_ting_notification_name_margin_bottom=2131166837;

        public static final int nsdk_ting_notificaton_btn_height=2131166838;

        public static final int nsdk_ting_notificaton_btn_margin=2131166839;

        public static final int nsdk_ugc_detail_loading_footer_height=2131166840;

        public static final int nsdk_ugc_detail_post_comment_height=2131166841;

        public static final int nsdk_ugc_details_card_padding_left_right=2131166842;

        public static final int nsdk_ugc_details_card_useful_icon_height=2131166843;

        public static final int nsdk_ugc_details_card_useful_text_size=2131166844;

        public static final int nsdk_ugc_details_comment_heard_title_height=2131166845;

        public static final int nsdk_ugc_details_comment_label_radius=2131166846;

        public static final int nsdk_ugc_details_label_padding=2131166847;

        public static final int nsdk_ugc_details_new_comment_loading_height=2131166848;

        public static final int nsdk_ugc_details_title_height=2131166849;

        public static final int nsdk_ugc_event_details_video_height=2131166850;

        public static final int nsdk_ugc_event_details_video_width=2131166851;

        public static final int nsdk_ugc_report_edit_text_size=2131166852;

        public static final int nsdk_ugc_report_grid_item_img_size=2131166853;

        public static final int nsdk_ugc_report_grid_margin=2131166854;

        public static final int nsdk_ugc_report_view_line_height=2131166855;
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

    public static final class color {

        public static final int banv_poi_search_text=2131099656;

        public static final int banv_search_sort_unselected_text_color=2131099658;

        public static final int bnav_carmode_poig_dialog_bg=2131099665;

        public static final int bnav_carmode_xheaderview_color=2131099666;

        public static final int bnav_color_future_trip_main_panel_top_edge_text_selector=2131099672;

        public static final int bnav_common_bg=2131099673;

        public static final int bnav_common_bg_night=2131099674;

        public static final int bnav_common_child_bg=2131099677;

        public static final int bnav_common_child_bg_night=2131099678;

        public static final int bnav_common_cp_toolbox_pressed=2131099679;

        public static final int bnav_common_cp_toolbox_pressed_false=2131099680;

        public static final int bnav_common_cp_toolbox_pressed_false_night=2131099681;

        public static final int bnav_common_cp_toolbox_pressed_night=2131099682;

        public static final int bnav_common_ugc_grid_item_selector=2131099687;

        public static final int bnav_common_ugc_sub_item_txt_selector=2131099688;

        public static final int bnav_feedback_text_AboutButtonText=2131099693;

        public static final int bnav_feedback_text_Hint=2131099694;

        public static final int bnav_feedback_text_Hint_night=2131099695;

        public static final int bnav_feedback_text_edit=2131099696;

        public static final int bnav_feedback_text_edit_night=2131099697;

        public static final int bnav_feedback_text_overmax_color=2131099698;

        public static final int bnav_newer_guide_dialog=2131099740;

        public static final int bnav_poi_result_layout_background=2131099745;

        public static final int bnav_poi_search_default_text=2131099746;

        public static final int bnav_poi_search_line=2131099747;

        public static final int bnav_rp_od_bg_bottom_info=2131099753;

        public static final int bnav_rp_od_bg_bottom_info_night=2131099754;

        public static final int bnav_rp_od_bg_bottom_status=2131099755;

        public static final int bnav_rp_od_bg_bottom_status_night=2131099756;

        public static final int bnav_rp_od_bg_color=2131099757;

        public static final int bnav_rp_od_bg_color_night=2131099758;

        public static final int bnav_rp_od_bg_text_color=2131099759;

        public static final int bnav_rp_od_bg_text_color_night=2131099760;

        public static final int bnav_rp_tc_title_scheme_name=2131099765;

        public static final int bnav_rp_tc_title_scheme_name_night=2131099766;

        public static final int bnav_search_sort_selected_text_color=2131099767;

        public static final int bnav_titlebar_bg=2131099770;

        public static final int bnav_titlebar_bg_night=2131099771;

        public static final int bnav_titlebar_divide_line_color_day=2131099772;

        public static final int bnav_titlebar_divide_line_color_night=2131099773;

        public static final int bnav_titlebar_middle_text=2131099774;

        public static final int bnav_titlebar_middle_text_night=2131099775;

        public static final int bnav_tv_common_gray=2131099776;

        public static final int bnav_voice_square_loading_fail_background=2131099793;

        public static final int bnav_voice_square_loading_fail_text=2131099794;

        public static final int bnav_voice_square_titlebar_right_text=2131099795;

        public static final int bnav_voice_square_titlebar_right_text_night=2131099796;

        public static final int bnav_vomit_text_checked=2131099797;

        public static final int bnav_vomit_text_checked_night=2131099798;

        public static final int bnav_vomit_text_unchecked=2131099799;

        public static final int bnav_vomit_text_unchecked_night=2131099800;

        public static final int carmode_common_divide_line=2131099817;

        public static final int carmode_titlebar_bg=2131099840;

        public static final int carmode_titlebar_btn_bg=2131099841;

        public static final int carmode_titlebar_btn_pressed_bg=2131099842;

        public static final int carmode_titlebar_input_hint=2131099843;

        public static final int carmode_titlebar_intput_bg=2131099844;

        public static final int carmode_titlebar_text_bg=2131099845;

        public static final int carmode_titlebar_text_bg_blue=2131099846;

        public static final int carmode_titlebar_text_pressed_bg=2131099847;

        public static final int carmode_titlebar_title=2131099848;

        public static final int notification_action_color_filter=2131100180;

        public static final int notification_icon_bg_color=2131100181;

        public static final int nsdk_asr_panel_bg=2131100183;

        public static final int nsdk_asr_panel_bg_night=2131100184;

        public static final int nsdk_asr_panel_item_divider=2131100185;

        public static final int nsdk_asr_panel_item_divider_night=2131100186;

        public static final int nsdk_asr_panel_panel_divider=2131100187;

        public static final int nsdk_asr_panel_panel_divider_night=2131100188;

        public static final int nsdk_asr_panel_text_km=2131100189;

        public static final int nsdk_asr_panel_text_km_night=2131100190;

        public static final int nsdk_asr_panel_text_name=2131100191;

        public static final int nsdk_asr_panel_text_name_night=2131100192;

        public static final int nsdk_carmode_blue_text=2131100193;

        public static final int nsdk_carmode_btn_blue_bg_normal=2131100194;

        public static final int nsdk_carmode_btn_blue_bg_pressed=2131100195;

        public static final int nsdk_carmode_common_bg=2131100196;

        public static final int nsdk_carmode_common_divide_line=2131100197;

        public static final int nsdk_carmode_common_main_text=2131100198;

        public static final int nsdk_carmode_common_search_result_child_bg=2131100199;

        public static final int nsdk_carmode_common_second_text=2131100200;

        public static final int nsdk_carmode_home_bg=2131100201;

        public static final int nsdk_carmode_home_text=2131100202;

        public static final int nsdk_carmode_line=2131100203;

        public static final int nsdk_carmode_list_bg_color=2131100204;

        public static final int nsdk_carmode_list_bg_press_color=2131100205;

        public static final int nsdk_carmode_list_child_bg_color=2131100206;

        public static final int nsdk_carmode_offline_diskpace_text=2131100207;

        public static final int nsdk_carmode_offline_item_text=2131100208;

        public static final int nsdk_carmode_offline_status_text=2131100209;

        public static final int nsdk_carmode_offline_title_bg_normal=2131100210;

        public static final int nsdk_carmode_offline_title_bg_pressed=2131100211;

        public static final int nsdk_carmode_offline_title_text_normal=2131100212;

        public static final int nsdk_carmode_offline_title_text_pressed=2131100213;

        public static final int nsdk_carmode_poi_line=2131100214;

        public static final int nsdk_carmode_text_main_color=2131100215;

        public static final int nsdk_carmode_text_second_color=2131100216;

        public static final int nsdk_carmode_titlebar_bg=2131100217;

        public static final int nsdk_carmode_titlebar_btn_bg=2131100218;

        public static final int nsdk_carmode_titlebar_btn_pressed_bg=2131100219;

        public static final int nsdk_carmode_titlebar_input_hint=2131100220;

        public static final int nsdk_carmode_titlebar_intput_bg=2131100221;

        public static final int nsdk_carmode_titlebar_text_bg=2131100222;

        public static final int nsdk_carmode_titlebar_text_bg_blue=2131100223;

        public static final int nsdk_carmode_titlebar_text_pressed_bg=2131100224;

        public static final int nsdk_carmode_titlebar_title=2131100225;

        public static final int nsdk_carmode_track_info_text=2131100226;

        public static final int nsdk_carmode_voice_category_bg_color=2131100227;

        public static final int nsdk_carmode_voice_category_text_color=2131100228;

        public static final int nsdk_carmode_voice_common_background=2131100229;

        public static final int nsdk_carmode_voice_list_select_color=2131100230;

        public static final int nsdk_carmode_voice_list_unselect_color=2131100231;

        public static final int nsdk_carmode_voice_local_edit_disable_color=2131100232;

        public static final int nsdk_carmode_voice_local_edit_enable_color=2131100233;

        public static final int nsdk_carmode_voice_local_info_bg_color=2131100234;

        public static final int nsdk_carmode_voice_main_bootom_newrecord_bg=2131100235;

        public static final int nsdk_carmode_voice_main_bootom_newrecord_press_bg=2131100236;

        public static final int nsdk_carmode_voice_main_text_name_color=2131100237;

        public static final int nsdk_carmode_voice_main_text_size_color=2131100238;

        public static final int nsdk_carmode_voice_main_text_used_color=2131100239;

        public static final int nsdk_cl_asr_voice_wave=2131100240;

        public static final int nsdk_cl_bg_a=2131100241;

        public static final int nsdk_cl_bg_a_alpha_forty=2131100242;

        public static final int nsdk_cl_bg_a_night=2131100243;

        public static final int nsdk_cl_bg_b=2131100244;

        public static final int nsdk_cl_bg_b_night=2131100245;

        public static final int nsdk_cl_bg_c=2131100246;

        public static final int nsdk_cl_bg_c_night=2131100247;

        public static final int nsdk_cl_bg_d=2131100248;

        public static final int nsdk_cl_bg_d_alpha=2131100249;

        public static final int nsdk_cl_bg_d_alpha_night=2131100250;

        public static final int nsdk_cl_bg_d_mm=2131100251;

        public static final int nsdk_cl_bg_d_mm_night=2131100252;

        public static final int nsdk_cl_bg_d_night=2131100253;

        public static final int nsdk_cl_bg_e=2131100254;

        public static final int nsdk_cl_bg_e_alpha=2131100255;

        public static final int nsdk_cl_bg_e_alpha_night=2131100256;

        public static final int nsdk_cl_bg_e_mm=2131100257;

        public static final int nsdk_cl_bg_e_mm_night=2131100258;

        public static final int nsdk_cl_bg_e_night=2131100259;

        public static final int nsdk_cl_bg_f=2131100260;

        public static final int nsdk_cl_click_a=2131100261;

        public static final int nsdk_cl_click_a_night=2131100262;

        public static final int nsdk_cl_click_b=2131100263;

        public static final int nsdk_cl_click_b_night=2131100264;

        public static final int nsdk_cl_click_c=2131100265;

        public static final int nsdk_cl_click_c_night=2131100266;

        public static final int nsdk_cl_click_d=2131100267;

        public static final int nsdk_cl_click_d_night=2131100268;

        public static final int nsdk_cl_ipo_guide=2131100269;

        public static final int nsdk_cl_ipo_guide_night=2131100270;

        public static final int nsdk_cl_ipo_navi_mode=2131100271;

        public static final int nsdk_cl_ipo_navi_mode_night=2131100272;

        public static final int nsdk_cl_link_a=2131100273;

        public static final int nsdk_cl_link_a_night=2131100274;

        public static final int nsdk_cl_link_b=2131100275;

        public static final int nsdk_cl_link_b_night=2131100276;

        public static final int nsdk_cl_link_ugc_a=2131100277;

        public static final int nsdk_cl_other_a=2131100278;

        public static final int nsdk_cl_other_a_night=2131100279;

        public static final int nsdk_cl_rg_bg_a=2131100280;

        public static final int nsdk_cl_rg_bg_b=2131100281;

        public static final int nsdk_cl_rg_bg_b_night=2131100282;

        public static final int nsdk_cl_rg_bg_c=2131100283;

        public static final int nsdk_cl_rg_bg_c_night=2131100284;

        public static final int nsdk_cl_text_a=2131100285;

        public static final int nsdk_cl_text_a_mm=2131100286;

        public static final int nsdk_cl_text_a_mm_night=2131100287;

        public static final int nsdk_cl_text_a_night=2131100288;

        public static final int nsdk_cl_text_b=2131100289;

        public static final int nsdk_cl_text_b_mm=2131100290;

        public static final int nsdk_cl_text_b_mm_night=2131100291;

        public static final int nsdk_cl_text_b_mm_single=2131100292;

        public static final int nsdk_cl_text_b_mm_single_night=2131100293;

        public static final int nsdk_cl_text_b_mm_title=2131100294;

        public static final int nsdk_cl_text_b_mm_title_night=2131100295;

        public static final int nsdk_cl_text_b_night=2131100296;

        public static final int nsdk_cl_text_c=2131100297;

        public static final int nsdk_cl_text_c_night=2131100298;

        public static final int nsdk_cl_text_d=2131100299;

        public static final int nsdk_cl_text_d_night=2131100300;

        public static final int nsdk_cl_text_e=2131100301;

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

        public static final int ripple_material_light = 0x7f060476;

        public static final int secondary_text_default_material_light = 0x7f0604c4;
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
}
