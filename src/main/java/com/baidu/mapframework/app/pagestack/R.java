package com.baidu.mapframework.app.pagestack;

final public class R {

    public static final class styleable {

        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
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
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131755153;
        public static final int TextAppearance_Compat_Notification_Info = 2131755154;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755156;
        public static final int TextAppearance_Compat_Notification_Time = 2131755159;
        public static final int TextAppearance_Compat_Notification_Title = 2131755161;
        public static final int Widget_Compat_NotificationActionContainer = 2131755184;
        public static final int Widget_Compat_NotificationActionText = 2131755185;
    }

    public static final class string {
        public static final int app_name = 2131689545;
        public static final int buildNumberStr = 2131689755;
        public static final int logToSdcardFileName = 2131690544;
        public static final int market = 2131690586;
        public static final int module_name = 2131690689;
        public static final int oemNumberStr = 2131692193;
        public static final int status_bar_notification_info_overflow = 2131692903;
        public static final int wifiWord = 2131693185;
    }

    public static final class layout {

        public static final int debug_setting;
        public static final int route_root_basepage;
        public static final int custom_scroll_view = 2131427502;
        public static final int notification_action = 2131427812;
        public static final int notification_action_tombstone = 2131427813;
        public static final int notification_template_custom_big = 2131427821;
        public static final int notification_template_icon_group = 2131427822;
        public static final int notification_template_part_chronometer = 2131427826;
        public static final int notification_template_part_time = 2131427827;

        // Assigned here so they are not compile-time constants and are not inlined by callers
        static {
            debug_setting = 2131427507;
            route_root_basepage = 2131428213;
        }
    }

    public static final class id {

        public static final int action_container = 2131296285;
        public static final int action_divider = 2131296286;
        public static final int action_image = 2131296287;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int async = 2131296361;
        public static final int blocking = 2131296390;
        public static final int chronometer = 2131297603;

        public static final int forever = 2131298034;
        public static final int icon = 2131298259;
        public static final int icon_group = 2131298269;
        public static final int info = 2131298355;
        public static final int italic = 2131298392;
        public static final int item_touch_helper_previous_elevation = 2131298418;
        public static final int line1 = 2131298774;
        public static final int line3 = 2131298776;
        public static final int ll_blank = 2131298865;
        public static final int ll_content = 2131298882;
        public static final int normal = 2131299507;
        public static final int notification_background = 2131299510;
        public static final int notification_main_column = 2131299512;
        public static final int notification_main_column_container = 2131299513;
        public static final int right_icon = 2131299872;
        public static final int right_side = 2131299876;
        public static final int tag_transition_group = 2131300277;
        public static final int text = 2131300288;
        public static final int text2 = 2131300289;
        public static final int time = 2131300346;
        public static final int title = 2131300382;
        public static final int route_scene_container;
        public static final int show_page_name;
        public static final int show_page_velocity;

        // Assigned here so they are not compile-time constants and are not inlined by callers
        static {
            route_scene_container = 2131300060;
            show_page_name = 2131300178;
            show_page_velocity = 2131300179;
        }
    }

    public static final class drawable {

        public static final int notification_action_background = 2131232809;
        public static final int notification_bg = 2131232810;
        public static final int notification_bg_low = 2131232811;
        public static final int notification_bg_low_normal = 2131232812;
        public static final int notification_bg_low_pressed = 2131232813;
        public static final int notification_bg_normal = 2131232814;
        public static final int notification_bg_normal_pressed = 2131232815;

        public static final int notification_icon_background = 2131232817;
        public static final int notification_template_icon_bg = 2131232819;
        public static final int notification_template_icon_low_bg = 2131232820;
        public static final int notification_tile_bg = 2131232821;
        public static final int notify_panel_notification_icon_bg = 2131232822;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int fastscroll_default_thickness = 2131165392;
        public static final int fastscroll_margin = 2131165393;
        public static final int fastscroll_minimum_range = 2131165394;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165459;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165460;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165461;
        public static final int notification_action_icon_size = 2131166542;
        public static final int notification_action_text_size = 2131166543;
        public static final int notification_big_circle_margin = 2131166544;
        public static final int notification_content_margin_start = 2131166545;
        public static final int notification_large_icon_height = 2131166546;
        public static final int notification_large_icon_width = 2131166547;
        public static final int notification_main_column_padding_top = 2131166548;
        public static final int notification_media_narrow_margin = 2131166549;
        public static final int notification_right_icon_size = 2131166550;
        public static final int notification_right_side_padding_top = 2131166551;
        public static final int notification_small_icon_background_padding = 2131166552;
        public static final int notification_small_icon_size_as_large = 2131166553;
        public static final int notification_subtext_size = 2131166554;
        public static final int notification_top_pad = 2131166555;
        public static final int notification_top_pad_large_text = 2131166556;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100180;
        public static final int notification_icon_bg_color = 2131100181;
        public static final int ripple_material_light = 2131100790;
        public static final int secondary_text_default_material_light = 2131100868;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int animation_enabled;
        public static final int bCountAppInRom = 2131034114;
        public static final int bExitWithBack = 2131034115;
        public static final int bGPRSAccessMode = 2131034116;
        public static final int bNotifyExitDialog = 2131034117;
        public static final int buildNumberVisable = 2131034118;
        public static final int enableBaiduNavi = 2131034121;
        public static final int enableCallTelephone = 2131034122;
        public static final int enableFetionShare = 2131034123;
        public static final int enableLogParameter = 2131034124;
        public static final int enableLogToLogcat = 2131034125;
        public static final int enableLogToSdcard = 2131034126;
        public static final int enableLogUserOperation = 2131034127;
        public static final int enableNAParticle = 2131034128;
        public static final int enablePushService = 2131034129;
        public static final int enableUpdate = 2131034130;
        public static final int enableVoiceSearch = 2131034131;
        public static final int flowHintVisable = 2131034132;
        public static final int monkeyTest = 2131034133;
        public static final int oemNumberVisable = 2131034135;
        public static final int publicTesting = 2131034136;
        public static final int showWarranty = 2131034137;

        // Assigned here so it is not a compile-time constant and is not inlined by callers
        static {
            animation_enabled = 2131034113;
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361794;
    }

    public static final class attr {

        public static final int fastScrollEnabled = 2130968642;
        public static final int fastScrollHorizontalThumbDrawable = 2130968643;
        public static final int fastScrollHorizontalTrackDrawable = 2130968644;
        public static final int fastScrollVerticalThumbDrawable = 2130968645;
        public static final int fastScrollVerticalTrackDrawable = 2130968646;

        public static final int font = 2130968653;
        public static final int fontProviderAuthority = 2130968654;
        public static final int fontProviderCerts = 2130968655;
        public static final int fontProviderFetchStrategy = 2130968656;
        public static final int fontProviderFetchTimeout = 2130968657;
        public static final int fontProviderPackage = 2130968658;
        public static final int fontProviderQuery = 2130968659;
        public static final int fontStyle = 2130968660;
        public static final int fontWeight = 2130968661;
        public static final int layoutManager = 2130968693;

        public static final int reverseLayout = 2130968849;
        public static final int spanCount = 2130968875;
        public static final int stackFromEnd = 2130968876;
    }
}
