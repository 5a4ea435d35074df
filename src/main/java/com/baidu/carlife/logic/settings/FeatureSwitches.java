/*
 * Reads on/off flags from the shared preference store behind PreferenceUtil2's singleton, each
 * getter pairing a private key with its own default, which is used when nothing is stored. Nothing
 * is cached: every call queries the store again, so a value written elsewhere is seen on the next
 * call. Only the beta-app flag can be written here, through a setter that uses the same key its
 * getter reads.
 */
package com.baidu.carlife.logic.settings;

import com.baidu.carlife.util.PreferenceUtil2;

/**
 * 功能开关
 *
 */
public class FeatureSwitches {

    private static final String KEY_VOICE_PACKET = "voice_packet";

    /**
     * 语音包开关
     *
     * @return 是否启用语音包，默认启用
     */
    public static boolean isVoicePacketEnabled() {
        // Defaults to true, so a missing key counts as enabled.
        return PreferenceUtil2.getInstance().getBoolean(KEY_VOICE_PACKET, true);
    }

    private static final String KEY_NEW_BETA_APP = "new_beta_app";

    /**
     * 是否启用新版beta应用
     *
     * @return 是否启用新版beta应用
     */
    public static boolean isNewBetaAppEnabled() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_NEW_BETA_APP, false);
    }

    /**
     * 用于设置是否启用新版beta应用
     *
     * @param enabled 是否启用新版beta应用
     */
    public static void setNewBetaAppEnabled(boolean enabled) {
        // Writes under the key that isNewBetaAppEnabled reads, so its next call returns this value
        // instead of the false default.
        PreferenceUtil2.getInstance().putBoolean(KEY_NEW_BETA_APP, enabled);
    }

    private static final String KEY_FEEDBACK_RED_POINT = "feedback_show_red_point";

    /**
     * 问题反馈是否显示红点
     * @return true显示，false不显示
     */
    public static boolean isFeedbackRedPointShown() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_FEEDBACK_RED_POINT, false);
    }

    private static final String KEY_SHOW_TEAM_RED_POINT = "team_show_red_point";
    public static boolean isTeamRedPointShown() {
        // Unlike the other red-point flags, this one defaults to true, so the team red point shows
        // until a false value is stored.
        return PreferenceUtil2.getInstance().getBoolean(KEY_SHOW_TEAM_RED_POINT, true);
    }


    private static final String SKIN_KEY = "thematic_skin";

    /**
     * 主题皮肤的开关
     * @return 是否启用主题皮肤，默认启用
     */
    public static boolean isThematicSkinEnabled() {
        return PreferenceUtil2.getInstance().getBoolean(SKIN_KEY, true);
    }


    private static final String KEY_MAP_MENU = "map_menu";

    public static boolean isMapMenuEnabled(){
        return PreferenceUtil2.getInstance().getBoolean(KEY_MAP_MENU, true);
    }

    private static final String KEY_MAP_TAB_RED_POINT = "map_tab_red_point";
    public static boolean isMapTabRedPointShown() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_MAP_TAB_RED_POINT, false);
    }

    private static final String KEY_INDEX_TAB_RED_POINT = "index_tab_red_point";
    public static boolean isIndexTabRedPointShown() {
        return PreferenceUtil2.getInstance().getBoolean(KEY_INDEX_TAB_RED_POINT, false);
    }
}
