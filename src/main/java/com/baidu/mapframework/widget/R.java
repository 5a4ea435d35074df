package com.baidu.mapframework.widget;

public final class R {

	public static final class attr {
		public static final int autoStart=0x7f04000e;
		public static final int backAnim=0x7f04000f;
		public static final int backColor=0x7f040010;
		public static final int canRefreshFooter=0x7f040020;
		public static final int canRefreshHeader=0x7f040021;
		public static final int centerAnim=0x7f040027;
		public static final int centerImage=0x7f040028;
		public static final int circle=0x7f04002c;
		public static final int compress=0x7f040032;
		public static final int compressQuality=0x7f040033;
		public static final int compressTypeAlign=0x7f040034;
		public static final int draw_progress_text=0x7f04003c;
		public static final int errholder=0x7f04003d;
		public static final int fastScrollEnabled=0x7f040042;
		public static final int fastScrollHorizontalThumbDrawable=0x7f040043;
		public static final int fastScrollHorizontalTrackDrawable=0x7f040044;
		public static final int fastScrollVerticalThumbDrawable=0x7f040045;
		public static final int fastScrollVerticalTrackDrawable=0x7f040046;
		public static final int filecache=0x7f040047;
		public static final int font=0x7f04004d;
		public static final int fontProviderAuthority=0x7f04004e;
		public static final int fontProviderCerts=0x7f04004f;
		public static final int fontProviderFetchStrategy=0x7f040050;
		public static final int fontProviderFetchTimeout=0x7f040051;
		public static final int fontProviderPackage=0x7f040052;
		public static final int fontProviderQuery=0x7f040053;
		public static final int fontStyle=0x7f040054;
		public static final int fontWeight=0x7f040055;
		public static final int imageHeight=0x7f040061;
		public static final int imageWidth=0x7f040062;
		public static final int img_add=0x7f040063;
		public static final int layoutManager=0x7f040075;
		public static final int line_count=0x7f0400a6;
		public static final int line_width=0x7f0400a7;
		public static final int loading=0x7f0400a8;
		public static final int memorycache=0x7f0400b6;
		public static final int placeholder=0x7f0400e1;
		public static final int placeholderSrc=0x7f0400e4;
		public static final int progress_background_color=0x7f0400ea;
		public static final int progress_end_color=0x7f0400ec;
		public static final int progress_shader=0x7f0400ee;
		public static final int progress_start_color=0x7f0400ef;
		public static final int progress_stroke_cap=0x7f0400f0;
		public static final int progress_stroke_width=0x7f0400f1;
		public static final int progress_text_color=0x7f0400f2;
		public static final int progress_text_format_pattern=0x7f0400f3;
		public static final int progress_text_size=0x7f0400f4;

		public static final int ptrDisableScrollingWhileRefresh=0x7f0400f9;
		public static final int ptrMode=0x7f040106;
		public static final int reverseLayout=0x7f040111;
		public static final int scaleType=0x7f040123;
		public static final int scaled=0x7f040124;
		public static final int spanCount=0x7f04012b;
		public static final int stackFromEnd=0x7f04012c;
		public static final int style=0x7f04012f;
		public static final int timestamp=0x7f040138;


	}

	//===================================================================
	//
	//                     R string
	// String resource
	//
	//===================================================================
	public static final class string {
		public static final int app_name = 0x7f0f0049;
		public static final int buildNumberStr = 0x7f0f011b;
        public static final int loading = 0x7f0f0425;
		public static final int common_topbar_middle_text_detail = 0x7f0f01cd;

		public static final int logToSdcardFileName = 0x7f0f0430;
		public static final int market = 0x7f0f045a;
		public static final int module_name = 0x7f0f04c1;
		public static final int oemNumberStr = 0x7f0f0aa1;
		public static final int status_bar_notification_info_overflow = 0x7f0f0d67;
		public static final int wifiWord = 0x7f0f0e81;

		public static final int ptr_from_bottom_pull_label = 0x7f0f0b3a;
		public static final int ptr_from_bottom_release_label = 0x7f0f0b3b;
		public static final int ptr_pull_label = 0x7f0f0b3c;
		public static final int ptr_release_label = 0x7f0f0b3d;
	}

	//===================================================================
	//
	//                     R layout
	// Layout resource
	//
	//===================================================================
	public static final class layout {
		public static final int alertdialog_checkbox = 0x7f0b000f;
		public static final int alertdialog_image_text = 0x7f0b0010;

		public static final int alertdialog_listview = 0x7f0b0011;

		public static final int alertdialog_simple_list_item = 0x7f0b0014;
		public static final int alertdialog_textview = 0x7f0b0016;
		public static final int alertdialog_textview_center = 0x7f0b0017;
		public static final int bm_alert_dialog = 0x7f0b001b;
		public static final int bm_alert_dialog2 = 0x7f0b001c;
		public static final int common_progress_dialog_animation = 0x7f0b00a4;
		public static final int custom_scroll_view = 0x7f0b00ae;
		public static final int debug_setting = 0x7f0b00b3;
		public static final int loading_view = 0x7f0b0199;
		public static final int notification_action = 0x7f0b01e4;
		public static final int notification_action_tombstone = 0x7f0b01e5;
		public static final int notification_template_custom_big = 0x7f0b01ed;
		public static final int notification_template_icon_group = 0x7f0b01ee;
		public static final int notification_template_part_chronometer = 0x7f0b01f2;
		public static final int notification_template_part_time = 0x7f0b01f3;
		public static final int poi_list_refresh_footloading = 0x7f0b0362;
		public static final int ptr_footer_loadingview = 0x7f0b0363;
		public static final int ptr_header_loadingview = 0x7f0b0364;
		public static final int route_root_basepage = 0x7f0b0375;
		public static final int title_bar = 0x7f0b0398;
	}

    //===================================================================
    //
    //                                   R integer
    //
    //===================================================================
	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 0x7f0a0002;
	}

	//===================================================================
	//
	//                     R id
	// id resource
	//
	//===================================================================
	public static final class id {
		public static final int action_container = 0x7f09001d;
		public static final int action_divider = 0x7f09001e;
		public static final int action_image = 0x7f09001f;
		public static final int action_text = 0x7f090022;
		public static final int actions = 0x7f090023;
		public static final int alertTitle = 0x7f090034;
		public static final int alertIcon = 0x7f090033;

		public static final int async = 0x7f090069;
		public static final int blocking = 0x7f090086;
		public static final int bm_progress_message = 0x7f090099;
		public static final int buttonPanel = 0x7f0904a0;
		public static final int butt = 0x7f09049e;
		public static final int center = 0x7f090521;
		public static final int center_image = 0x7f090524;
		public static final int centerCrop = 0x7f090522;
		public static final int centerInside = 0x7f090523;
		public static final int checkbox_content = 0x7f09052f;
		public static final int checkbox_image = 0x7f090534;
		public static final int chronometer = 0x7f090543;
		public static final int contentPanel = 0x7f09057e;
		public static final int customPanel = 0x7f0905bf;
		public static final int fitCenter = 0x7f0906dd;
		public static final int fitEnd = 0x7f0906de;
		public static final int fitStart = 0x7f0906df;
		public static final int fitXY = 0x7f0906e0;
		public static final int forever = 0x7f0906f2;
		public static final int image_new = 0x7f0907f4;
		public static final int image_title = 0x7f0907f9;
		public static final int info = 0x7f090833;
		public static final int italic = 0x7f090858;
		public static final int item_touch_helper_previous_elevation = 0x7f090872;
		public static final int icon = 0x7f0907d3;
		public static final int icon_group = 0x7f0907dd;
		public static final int line = 0x7f0909d5;
		public static final int line1 = 0x7f0909d6;
		public static final int line3 = 0x7f0909d8;
		public static final int linear = 0x7f0909f8;
		public static final int ll_blank = 0x7f090a31;
		public static final int ll_content = 0x7f090a42;
		public static final int loading_anim = 0x7f090aa8;
		public static final int matrix = 0x7f090b71;
		public static final int message = 0x7f090b80;
		public static final int negativeButton = 0x7f090c96;
		public static final int normal = 0x7f090cb3;
		public static final int notification_background = 0x7f090cb6;
		public static final int notification_main_column = 0x7f090cb8;
		public static final int notification_main_column_container = 0x7f090cb9;
		public static final int parentPanel = 0x7f090d5d;
		public static final int positiveButton = 0x7f090d96;
		public static final int pull_to_fresh_footer = 0x7f090dc1;

        public static final int refreshing_layout = 0x7f090dfc;
		public static final int pull_to_refresh_image = 0x7f090dc2;
		public static final int pull_to_refresh_progress = 0x7f090dc3;
		public static final int pull_to_refresh_sub_text = 0x7f090dc4;
		public static final int pull_to_refresh_text = 0x7f090dc5;

		public static final int radial = 0x7f090ddb;
		public static final int right_icon = 0x7f090e20;
		public static final int right_side = 0x7f090e24;
		public static final int round = 0x7f090e89;
		public static final int route_scene_container = 0x7f090edc;
		public static final int rl_container = 0x7f090e3c;

		public static final int scrollView = 0x7f090f16;
		public static final int show_page_name = 0x7f090f52;
		public static final int show_page_velocity = 0x7f090f53;
		public static final int solid = 0x7f090f74;
		public static final int solid_line = 0x7f090f75;
		public static final int square = 0x7f090f80;
		public static final int sweep = 0x7f090fa3;
		public static final int tag_movie_photo_index = 0x7f090fb4;
		public static final int tag_transition_group = 0x7f090fb5;
		public static final int text = 0x7f090fc0;
		public static final int text2 = 0x7f090fc1;
		public static final int text_content = 0x7f090fc7;
		public static final int time = 0x7f090ffa;
		public static final int title = 0x7f09101e;
		public static final int title_bar = 0x7f091023;
		public static final int title_btn_left = 0x7f09102c;
		public static final int title_btn_right = 0x7f09102f;
		public static final int title_text_right = 0x7f091038;
		public static final int topPanel = 0x7f091058;

		public static final int defaultdefault = 0x7f0905d4;
		public static final int middlemiddle = 0x7f090b89;
        public static final int back_circle = 0x7f090072;

	}

	//===================================================================
	//
	//                     R drawable
	// Drawable resource
	//
	//===================================================================
	public static final class drawable {
        public static final int dialog_loading_45 = 0x7f0804d3;
		public static final int alert_dialog_leftbutton = 0x7f080002;
		public static final int alert_dialog_leftbutton_down = 0x7f080003;
		public static final int alert_dialog_leftbutton_normal = 0x7f080004;
		public static final int alert_dialog_message_bg = 0x7f080005;
		public static final int alert_dialog_message_bg2 = 0x7f080006;
		public static final int alert_dialog_midbutton = 0x7f080007;
		public static final int alert_dialog_midbutton_down = 0x7f080008;
		public static final int alert_dialog_midbutton_normal = 0x7f080009;
		public static final int alert_dialog_rightbutton = 0x7f08000a;
		public static final int alert_dialog_rightbutton_down = 0x7f08000b;
		public static final int alert_dialog_rightbutton_normal = 0x7f08000c;
		public static final int alert_dialog_title_bg = 0x7f08000d;
		public static final int alert_list_divider = 0x7f08000e;
		public static final int alertdialog_button_text_color = 0x7f080010;
		public static final int alertdialog_list_item_bg_selector = 0x7f080011;
		public static final int alertdialog_list_item_dark_selector = 0x7f080012;
		public static final int arrow_down = 0x7f08001c;
		public static final int common_highlight_btn_disable = 0x7f080479;
		public static final int common_highlight_btn_normal = 0x7f08047a;
		public static final int common_highlight_btn_pressed = 0x7f08047b;
		public static final int common_highlight_btn_selector = 0x7f08047c;
		public static final int common_icon_back_btn_normal = 0x7f08047d;
		public static final int common_icon_back_btn_press = 0x7f08047e;
		public static final int common_icon_back_btn_pressed = 0x7f08047f;
		public static final int common_icon_back_btn_selector = 0x7f080480;
		public static final int common_loading_bg = 0x7f08048d;
		public static final int common_text_btn_selector = 0x7f080493;
		public static final int common_title_bar_right_help_selector = 0x7f080494;
		public static final int gps_wifi_hint_checkbox = 0x7f08052d;
		public static final int gps_wifi_hint_checkbox_normal = 0x7f08052e;
		public static final int gps_wifi_hint_checkbox_selected = 0x7f08052f;
		public static final int icon_offline_map_help = 0x7f08063f;
		public static final int icon_offline_map_help_press = 0x7f080640;
		public static final int list_selector_background = 0x7f0806c6;
		public static final int notification_action_background = 0x7f080829;
		public static final int notification_bg = 0x7f08082a;
		public static final int notification_bg_low = 0x7f08082b;
		public static final int notification_bg_low_normal = 0x7f08082c;
		public static final int notification_bg_low_pressed = 0x7f08082d;
		public static final int notification_bg_normal = 0x7f08082e;
		public static final int notification_bg_normal_pressed = 0x7f08082f;
		public static final int notification_icon_background = 0x7f080831;
		public static final int notification_template_icon_bg = 0x7f080833;
		public static final int notification_template_icon_low_bg = 0x7f080834;
		public static final int notification_tile_bg = 0x7f080835;
		public static final int notify_panel_notification_icon_bg = 0x7f080836;
		public static final int poi_result_list_icon_wutu = 0x7f080fdd;
		public static final int progressbar_drawable = 0x7f080fe8;
		public static final int ptr_loading = 0x7f080fef;
		public static final int pulldown_img = 0x7f080ff0;
		public static final int pullup_img = 0x7f080ff1;
		public static final int track_entry_icon_new = 0x7f0810e3;

	}

	//===================================================================
	//
	//                     R dimen
	// Dimension resource
	//
	//===================================================================
	public static final class dimen {
        public static final int notification_action_icon_size=0x7f07054e;
        public static final int notification_action_text_size=0x7f07054f;
        public static final int notification_big_circle_margin=0x7f070550;
        public static final int notification_content_margin_start=0x7f070551;
        public static final int notification_large_icon_height=0x7f070552;
        public static final int notification_large_icon_width=0x7f070553;
        public static final int notification_main_column_padding_top=0x7f070554;
        public static final int notification_media_narrow_margin=0x7f070555;
        public static final int notification_right_icon_size=0x7f070556;
        public static final int notification_right_side_padding_top=0x7f070557;
        public static final int notification_small_icon_background_padding=0x7f070558;
        public static final int notification_small_icon_size_as_large=0x7f070559;
        public static final int notification_subtext_size=0x7f07055a;
        public static final int notification_top_pad=0x7f07055b;
        public static final int notification_top_pad_large_text=0x7f07055c;

		public static final int compat_button_inset_horizontal_material=0x7f070052;
		public static final int compat_button_inset_vertical_material=0x7f070053;
		public static final int compat_button_padding_horizontal_material=0x7f070054;
		public static final int compat_button_padding_vertical_material=0x7f070055;
		public static final int compat_control_corner_material=0x7f070056;

		public static final int alert_dialog_button_height=0x7f070004;
		public static final int alert_dialog_button_textsize=0x7f070005;
		public static final int alert_dialog_frame_margin=0x7f070006;
		public static final int alert_dialog_message_height=0x7f070007;
		public static final int alert_dialog_message_margin_bottom=0x7f070008;
		public static final int alert_dialog_message_margin_left=0x7f070009;
		public static final int alert_dialog_message_margin_right=0x7f07000a;
		public static final int alert_dialog_message_margin_top=0x7f07000b;
		public static final int alert_dialog_message_textsize=0x7f07000c;
		public static final int alert_dialog_min_width=0x7f07000d;
		public static final int alert_dialog_title_height=0x7f07000e;
		public static final int alert_dialog_title_margin_left=0x7f07000f;
		public static final int alert_dialog_title_margin_right=0x7f070010;
		public static final int alert_dialog_title_textsize=0x7f070011;
		public static final int common_left_backbtn_width = 0x7f07003a;
		public static final int common_right_image_text_width = 0x7f070041;
		public static final int common_right_text_width = 0x7f070042;
		public static final int common_topbar_high = 0x7f07004a;
		public static final int common_topbar_margin = 0x7f07004b;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070113;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070114;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070115;
		public static final int text_size_15 = 0x7f0706be;
        public static final int fastscroll_default_thickness = 0x7f0700d0;
        public static final int fastscroll_margin = 0x7f0700d1;
        public static final int fastscroll_minimum_range = 0x7f0700d2;
	}

	//===================================================================
	//
	//                     R color
	// Color resource
	//
	//===================================================================
	public static final class color {
		public static final int listpress = 0x7f0601e2;
		public static final int listdef = 0x7f0601e1;

		public static final int notification_action_color_filter=0x7f060214;
		public static final int notification_icon_bg_color=0x7f060215;
		public static final int ripple_material_light=0x7f060476;
		public static final int secondary_text_default_material_light=0x7f0604c4;

        public static final int common_title_bar_divider_line=0x7f060192;
        public static final int common_background=0x7f06017a;
        public static final int common_text_btn_normal=0x7f06018d;
        public static final int common_text_btn_pressed=0x7f06018e;
        public static final int common_text_color_hint=0x7f06018f;
        public static final int common_title_bar_background=0x7f060191;
		public static final int about_btn_bg=0x7f060000;
	}


	//===================================================================
	//
	//                     R bool
	// Boolean resource
	//
	//===================================================================
	public static final class bool {
		public static final int abc_action_bar_embed_tabs=0x7f050000;
		public static final int animation_enabled=0x7f050001;

        public static final int buildNumberVisable = 0x7f050006;
        public static final int bCountAppInRom = 0x7f050002;
        public static final int bExitWithBack = 0x7f050003;
        public static final int bGPRSAccessMode = 0x7f050004;
        public static final int bNotifyExitDialog = 0x7f050005;
        public static final int enableBaiduNavi = 0x7f050009;
        public static final int enableCallTelephone = 0x7f05000a;
        public static final int enableFetionShare = 0x7f05000b;
        public static final int enableLogParameter=0x7f05000c;
        public static final int enableLogToLogcat = 0x7f05000d;
        public static final int enableLogToSdcard= 0x7f05000e;
        public static final int enableLogUserOperation = 0x7f05000f;
        public static final int enableNAParticle = 0x7f050010;
        public static final int enablePushService = 0x7f050011;
        public static final int enableUpdate=0x7f050012;
        public static final int enableVoiceSearch=0x7f050013;
        public static final int flowHintVisable = 0x7f050014;
        public static final int monkeyTest = 0x7f050015;
        public static final int oemNumberVisable = 0x7f050017;
        public static final int publicTesting = 0x7f050018;
        public static final int showWarranty=0x7f050019;
	}

	//===================================================================
	//
	//                     R style
	// Style resource
	//
	//===================================================================
	public static final class style {
		public static final int TextAppearance_Compat_Notification_Line2=2131755156;
		public static final int TextAppearance_Compat_Notification_Time=2131755159;
		public static final int TextAppearance_Compat_Notification_Title=2131755161;
		public static final int Widget_Compat_NotificationActionContainer=2131755184;
		public static final int Widget_Compat_NotificationActionText=2131755185;
		public static final int TextAppearance_Compat_Notification=2131755153;
		public static final int TextAppearance_Compat_Notification_Info=2131755154;
        public static final int BMDialog = 0x7f100003;
        public static final int CommonTopBarMiddleText = 0x7f10000f;
        public static final int CommonTopBarRightImageText = 0x7f100010;
        public static final int CommonTopBarRightText = 0x7f100011;
        public static final int comm_progressdlg = 0x7f1000b2;

        public static final int theme_comm_progressdlg = 0x7f1000cd;
        public static final int ptr_arrow = 0x7f1000be;
        public static final int ptr_header = 0x7f1000bf;
        public static final int ptr_headerContainer = 0x7f1000c0;
        public static final int ptr_last_updated = 0x7f1000c1;
        public static final int ptr_list_style = 0x7f1000c2;
        public static final int ptr_loading_subtext_style = 0x7f1000c3;
        public static final int ptr_loading_text_style = 0x7f1000c4;
        public static final int ptr_spinner = 0x7f1000c5;
        public static final int ptr_text = 0x7f1000c6;
        public static final int ptr_textwrapper = 0x7f1000c7;
	}

	//===================================================================
	//
	//                     R animator
	// Animator resource
	//
	//===================================================================
	public static final class animator {
        public static final int normal_back_circle_set = 0x7f020000;
        public static final int normal_center_image_set = 0x7f020001;
	}

	//===================================================================
	//
	//                     R anim
	// Anim resource
	//
	//===================================================================
	public static final class anim {
		public static final int cycle_interpolator=0x7f01000a;

        public static final int textswitcher_in_animation = 0x7f01004c;
        public static final int textswitcher_out_animation= 0x7f01004d;
	}

	//===================================================================
	//
	//                   R styleable definition
	//
	//===================================================================
	public static final class styleable {
		public static final int[] AsyncImageView={
			0x7f04002c, 0x7f040032, 0x7f040033, 
				0x7f040034, 0x7f04003d, 0x7f040047, 
				0x7f040061, 0x7f040062, 0x7f040063, 
				0x7f0400a8, 0x7f0400b6, 0x7f0400e1, 
				0x7f0400e4, 0x7f040123, 0x7f040124, 
				0x7f040138
		};
		public static final int[] CircleProgressBar={
			0x7f040017, 0x7f040018, 0x7f04003c, 
				0x7f0400a6, 0x7f0400a7, 0x7f0400ea, 
				0x7f0400eb, 0x7f0400ec, 0x7f0400ee, 
				0x7f0400ef, 0x7f0400f0, 0x7f0400f1, 
				0x7f0400f2, 0x7f0400f3, 0x7f0400f4, 
				0x7f0400f5, 0x7f0400f6, 0x7f04012f
		};
		public static final int[] FontFamily={
			0x7f04004e, 0x7f04004f, 0x7f040050, 
				0x7f040051, 0x7f040052, 0x7f040053
		};
		public static final int[] FontFamilyFont={
			0x01010532, 0x01010533, 0x0101053f, 
				0x7f04004d, 0x7f040054, 0x7f040055
		};
		public static final int[] LoadingAnim={
			0x7f04000e, 0x7f04000f, 0x7f040010, 
				0x7f040027, 0x7f040028
		};
		public static final int[] PullToRefresh={
            0x7f0400f7, 0x7f0400f8, 0x7f0400f9, 0x7f0400fa, 
				0x7f0400fb, 0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 
				0x7f0400ff, 0x7f040100, 0x7f040101, 0x7f040102, 
				0x7f040103, 0x7f040104, 0x7f040105, 0x7f040106, 
				0x7f040107, 0x7f040108, 0x7f040109, 0x7f04010a, 
				0x7f04010b, 0x7f04010c
		};
		public static final int[] PullToRefreshListView={
			0x7f040020, 0x7f040021
		};
		public static final int[] RecyclerView={
			0x010100c4, 0x010100f1, 0x7f040042, 
				0x7f040043, 0x7f040044, 0x7f040045, 
				0x7f040046, 0x7f040075, 0x7f040111, 
				0x7f04012b, 0x7f04012c
		};
		public static final int AsyncImageView_circle=0;
		public static final int AsyncImageView_compress=1;
		public static final int AsyncImageView_compressQuality=2;
		public static final int AsyncImageView_compressTypeAlign=3;
		public static final int AsyncImageView_errholder=4;
		public static final int AsyncImageView_filecache=5;
		public static final int AsyncImageView_imageHeight=6;
		public static final int AsyncImageView_imageWidth=7;
		public static final int AsyncImageView_img_add=8;
		public static final int AsyncImageView_loading=9;
		public static final int AsyncImageView_memorycache=10;

		public static final int AsyncImageView_placeholder=11;
		public static final int AsyncImageView_placeholderSrc=12;
		public static final int AsyncImageView_scaleType=13;
		public static final int AsyncImageView_scaled=14;
		public static final int AsyncImageView_timestamp=15;
		public static final int CircleProgressBar_background_color=0;
		public static final int CircleProgressBar_background_width=1;
		public static final int CircleProgressBar_draw_progress_text=2;
		public static final int CircleProgressBar_line_count=3;
		public static final int CircleProgressBar_line_width=4;

		public static final int CircleProgressBar_progress_background_color=5;
		public static final int CircleProgressBar_progress_color=6;
		public static final int CircleProgressBar_progress_end_color=7;
		public static final int CircleProgressBar_progress_shader=8;
		public static final int CircleProgressBar_progress_start_color=9;
		public static final int CircleProgressBar_progress_stroke_cap=10;
		public static final int CircleProgressBar_progress_stroke_width=11;
		public static final int CircleProgressBar_progress_text_color=12;
		public static final int CircleProgressBar_progress_text_format_pattern=13;
		public static final int CircleProgressBar_progress_text_size=14;
		public static final int CircleProgressBar_progress_value=15;
		public static final int CircleProgressBar_progress_width=16;

		public static final int CircleProgressBar_style=17;
		public static final int FontFamily_fontProviderAuthority=0;
		public static final int FontFamily_fontProviderCerts=1;
		public static final int FontFamily_fontProviderFetchStrategy=2;
		public static final int FontFamily_fontProviderFetchTimeout=3;
		public static final int FontFamily_fontProviderPackage=4;
		public static final int FontFamily_fontProviderQuery=5;
		public static final int FontFamilyFont_android_font=0;
		public static final int FontFamilyFont_android_fontWeight=1;
		public static final int FontFamilyFont_android_fontStyle=2;
		public static final int FontFamilyFont_font=3;
		public static final int FontFamilyFont_fontStyle=4;
		public static final int FontFamilyFont_fontWeight=5;
		public static final int LoadingAnim_autoStart=0;
		public static final int LoadingAnim_backAnim=1;
		public static final int LoadingAnim_backColor=2;
		public static final int LoadingAnim_centerAnim=3;
		public static final int LoadingAnim_centerImage=4;
		public static final int PullToRefresh_ptrAdapterViewBackground=0;
		public static final int PullToRefresh_ptrAnimationStyle=1;
		public static final int PullToRefresh_ptrDisableScrollingWhileRefresh=2;
		public static final int PullToRefresh_ptrDrawable=3;
		public static final int PullToRefresh_ptrDrawableBottom=4;
		public static final int PullToRefresh_ptrDrawableEnd=5;
		public static final int PullToRefresh_ptrDrawableStart=6;
		public static final int PullToRefresh_ptrDrawableTop=7;
		public static final int PullToRefresh_ptrFooterPadding=8;
		public static final int PullToRefresh_ptrHeaderBackground=9;
		public static final int PullToRefresh_ptrHeaderPadding=10;
		public static final int PullToRefresh_ptrHeaderSubTextColor=11;
		public static final int PullToRefresh_ptrHeaderTextAppearance=12;
		public static final int PullToRefresh_ptrHeaderTextColor=13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;

		public static final int PullToRefresh_ptrMode=15;
		public static final int PullToRefresh_ptrOverScroll=16;
		public static final int PullToRefresh_ptrRefreshableViewBackground=17;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=18;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=19;
		public static final int PullToRefresh_ptrShowIndicator=20;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=21;
		public static final int PullToRefreshListView_canRefreshFooter=0;
		public static final int PullToRefreshListView_canRefreshHeader=1;
		public static final int RecyclerView_android_orientation=0;
		public static final int RecyclerView_android_descendantFocusability=1;
		public static final int RecyclerView_fastScrollEnabled=2;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable=3;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable=4;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable=5;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable=6;
		public static final int RecyclerView_layoutManager=7;
		public static final int RecyclerView_reverseLayout=8;
		public static final int RecyclerView_spanCount=9;
		public static final int RecyclerView_stackFromEnd=10;
	}
}
