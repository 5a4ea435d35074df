package com.baidu.che.codriver.vr;

public final class R {

    public static final class style {
        public static final int AppTheme = 2131755010;
        public static final int CommonDialog = 2131755020;
    }

    public static final class string {
        public static final int app_name = 2131689545;
        public static final int status_bar_notification_info_overflow = 2131692903;
    }

    public static final class raw {
        public static final int bdspeech_recognition_cancel = 2131623936;
        public static final int bdspeech_recognition_error = 2131623937;
        public static final int bdspeech_recognition_start = 2131623938;
        public static final int bdspeech_recognition_success = 2131623940;
        public static final int bdspeech_speech_end = 2131623941;
    }

    public static final class layout {
        public static final int common_dialog = 2131427484;
        public static final int notification_action = 2131427812;
        public static final int notification_action_tombstone = 2131427813;
        public static final int notification_media_action = 2131427815;
        public static final int notification_media_cancel_action = 2131427816;
        public static final int notification_template_big_media = 2131427817;
        public static final int notification_template_big_media_custom = 2131427818;
        public static final int notification_template_big_media_narrow = 2131427819;
        public static final int notification_template_big_media_narrow_custom = 2131427820;
        public static final int notification_template_custom_big = 2131427821;
        public static final int notification_template_icon_group = 2131427822;
        public static final int notification_template_lines_media = 2131427823;
        public static final int notification_template_media = 2131427824;
        public static final int notification_template_media_custom = 2131427825;
        public static final int notification_template_part_chronometer = 2131427826;
        public static final int notification_template_part_time = 2131427827;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361792;
        public static final int status_bar_notification_info_maxnum = 2131361794;
    }

    public static final class id {
        public static final int action0 = 2131296283;
        public static final int action_container = 2131296285;
        public static final int action_divider = 2131296286;
        public static final int action_image = 2131296287;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int add = 2131296295;
        public static final int alertTitle = 2131296308;
        public static final int bottom = 2131297294;
        public static final int buttonPanel = 2131297440;
        public static final int cancel_action = 2131297447;
        public static final int chronometer = 2131297603;
        public static final int contentPanel = 2131297662;
        public static final int customPanel = 2131297727;
        public static final int dialog_content = 2131297786;
        public static final int dialog_left_button = 2131297791;
        public static final int dialog_right_button = 2131297793;
        public static final int end_padder = 2131297866;
        public static final int home = 2131298158;
        public static final int icon = 2131298259;
        public static final int icon_group = 2131298269;
        public static final int image = 2131298280;
        public static final int info = 2131298355;
        public static final int line1 = 2131298774;
        public static final int line3 = 2131298776;
        public static final int list_item = 2131298836;
        public static final int media_actions = 2131299194;
        public static final int none = 2131299506;
        public static final int normal = 2131299507;
        public static final int notification_background = 2131299510;
        public static final int notification_main_column = 2131299512;
        public static final int notification_main_column_container = 2131299513;
        public static final int parentPanel = 2131299677;
        public static final int right_icon = 2131299872;
        public static final int right_side = 2131299876;
        public static final int scrollView = 2131300118;
        public static final int status_bar_latest_event_content = 2131300232;
        public static final int text = 2131300288;
        public static final int text2 = 2131300289;
        public static final int text_name = 2131300332;
        public static final int time = 2131300346;
        public static final int title = 2131300382;
        public static final int top = 2131300439;
        public static final int topPanel = 2131300440;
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
        public static final int activity_horizontal_margin = 2131165186;
        public static final int activity_vertical_margin = 2131165187;
        public static final int card_desc_size = 2131165213;
        public static final int card_desc_size_sub = 2131165214;
        public static final int card_subtitle_size = 2131165221;
        public static final int card_title_size = 2131165222;
        public static final int card_title_size_sub = 2131165223;
        public static final int card_title_super_size = 2131165224;
        public static final int default_1 = 2131165271;
        public static final int default_10 = 2131165272;
        public static final int default_11 = 2131165274;
        public static final int default_110 = 2131165275;
        public static final int default_112 = 2131165276;
        public static final int default_116 = 2131165277;
        public static final int default_12 = 2131165278;
        public static final int default_120 = 2131165279;
        public static final int default_122 = 2131165280;
        public static final int default_124 = 2131165281;
        public static final int default_128 = 2131165282;
        public static final int default_13 = 2131165283;
        public static final int default_130 = 2131165284;
        public static final int default_132 = 2131165285;
        public static final int default_136 = 2131165286;
        public static final int default_138 = 2131165287;
        public static final int default_14 = 2131165288;
        public static final int default_140 = 2131165289;
        public static final int default_15 = 2131165290;
        public static final int default_159 = 2131165291;
        public static final int default_16 = 2131165292;
        public static final int default_160 = 2131165293;
        public static final int default_176 = 2131165294;
        public static final int default_18 = 2131165295;
        public static final int default_184 = 2131165296;
        public static final int default_19 = 2131165297;
        public static final int default_192 = 2131165298;
        public static final int default_2 = 2131165299;
        public static final int default_20 = 2131165300;
        public static final int default_200 = 2131165301;
        public static final int default_209 = 2131165302;
        public static final int default_21 = 2131165303;
        public static final int default_212 = 2131165304;
        public static final int default_22 = 2131165305;
        public static final int default_225 = 2131165306;
        public static final int default_23 = 2131165307;
        public static final int default_24 = 2131165308;
        public static final int default_252 = 2131165309;
        public static final int default_26 = 2131165310;
        public static final int default_265 = 2131165311;
        public static final int default_27 = 2131165312;
        public static final int default_272 = 2131165313;
        public static final int default_28 = 2131165314;
        public static final int default_3 = 2131165315;
        public static final int default_30 = 2131165316;
        public static final int default_32 = 2131165317;
        public static final int default_330 = 2131165318;
        public static final int default_34 = 2131165319;
        public static final int default_36 = 2131165320;
        public static final int default_38 = 2131165321;
        public static final int default_4 = 2131165322;
        public static final int default_40 = 2131165323;
        public static final int default_400 = 2131165324;
        public static final int default_44 = 2131165325;
        public static final int default_48 = 2131165326;
        public static final int default_50 = 2131165327;
        public static final int default_52 = 2131165328;
        public static final int default_56 = 2131165329;
        public static final int default_6 = 2131165330;
        public static final int default_60 = 2131165331;
        public static final int default_61 = 2131165332;
        public static final int default_64 = 2131165333;
        public static final int default_67 = 2131165334;
        public static final int default_72 = 2131165335;
        public static final int default_76 = 2131165336;
        public static final int default_78 = 2131165337;
        public static final int default_8 = 2131165338;
        public static final int default_80 = 2131165339;
        public static final int default_82 = 2131165340;
        public static final int default_88 = 2131165341;
        public static final int default_9 = 2131165342;
        public static final int default_96 = 2131165343;
        public static final int default_text_10 = 2131165351;
        public static final int default_text_12 = 2131165352;
        public static final int default_text_14 = 2131165353;
        public static final int default_text_16 = 2131165354;
        public static final int default_text_18 = 2131165355;
        public static final int default_text_20 = 2131165356;
        public static final int default_text_24 = 2131165357;
        public static final int default_text_26 = 2131165358;
        public static final int default_text_28 = 2131165359;
        public static final int default_text_30 = 2131165360;
        public static final int default_text_32 = 2131165361;
        public static final int default_text_34 = 2131165362;
        public static final int default_text_60 = 2131165363;
        public static final int default_text_72 = 2131165364;
        public static final int default_text_80 = 2131165365;
        public static final int default_text_86 = 2131165366;
        public static final int defult_back = 2131165367;
        public static final int dimens_normal_text = 2131165383;
        public static final int dimens_title_text = 2131165384;
        public static final int ksw_md_thumb_ripple_size = 2131165463;
        public static final int ksw_md_thumb_shadow_inset = 2131165464;
        public static final int ksw_md_thumb_shadow_inset_bottom = 2131165465;
        public static final int ksw_md_thumb_shadow_inset_top = 2131165466;
        public static final int ksw_md_thumb_shadow_offset = 2131165467;
        public static final int ksw_md_thumb_shadow_size = 2131165468;
        public static final int ksw_md_thumb_solid_inset = 2131165469;
        public static final int ksw_md_thumb_solid_size = 2131165470;
        public static final int left_bar_width = 2131165472;
        public static final int left_bar_width_b = 2131165473;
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
        public static final int setting_item_height = 2131166901;
        public static final int setting_line_height = 2131166902;
        public static final int system_topbar_height = 2131166909;
        public static final int voice_main_icon = 2131166952;
        public static final int voice_other_icon = 2131166953;
    }

    public static final class color {
        public static final int colorAccent = 2131100005;
        public static final int colorPrimary = 2131100006;
        public static final int colorPrimaryDark = 2131100007;
        public static final int notification_action_color_filter = 2131100180;
        public static final int notification_icon_bg_color = 2131100181;
        public static final int notification_material_background_media_default_color = 2131100182;
        public static final int primary_text_default_material_dark = 2131100785;
        public static final int ripple_material_light = 2131100790;
        public static final int secondary_text_default_material_dark = 2131100867;
        public static final int secondary_text_default_material_light = 2131100868;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        public static final int background = 2130968595;
        public static final int height = 2130968664;
        public static final int title = 2130968889;
    }
}
