package com.baidu.galdera.core;

import com.baidu.carlife.util.PreferenceUtil2;

/**
 * The app's stored switches and word lists (kept in the app's preference file): the voice scene words the
 * co-driver shows per scene, whether voice is on, whether the disclaimer is to be shown again, and the switch
 * under which permissions are asked again on MIUI even when granted.
 */
public class ConfigSwitch {
    private static final String KEY_ENABLED = "config_switch_enabled";
    private static final String KEY_VOICE_ENABLED = "config_switch_voice_enabled";
    private static final String KEY_DISCLAIMER_NO_TIP = "config_switch_disclaimer_no_tip";
    private static final String KEY_PLAYER_SCENE_WORDS = "config_switch_player_scene_words";
    private static final String KEY_NAVIGATION_SCENE_WORDS = "config_switch_navigation_scene_words";
    private static final String KEY_ALL_SCENE_WORDS = "config_switch_all_scene_words";
    private static final String KEY_COMMON_SCENE_WORDS = "config_switch_common_scene_words";
    private static final String KEY_NEW_BOT_SCENE_WORDS = "config_switch_new_bot_scene_words";

    private static final ConfigSwitch INSTANCE = new ConfigSwitch();

    public static ConfigSwitch getInstance() {
        return INSTANCE;
    }

    private PreferenceUtil2 prefs() {
        return PreferenceUtil2.getInstance();
    }

    public boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public void setVoiceEnabled(boolean enabled) {
        prefs().putBoolean(KEY_VOICE_ENABLED, enabled);
    }

    public void setDisclaimerNoTip(boolean noTip) {
        prefs().putBoolean(KEY_DISCLAIMER_NO_TIP, noTip);
    }

    public String getPlayerSceneWords() {
        return prefs().getString(KEY_PLAYER_SCENE_WORDS, "");
    }

    public void setPlayerSceneWords(String words) {
        prefs().putString(KEY_PLAYER_SCENE_WORDS, words);
    }

    public String getNavigationSceneWords() {
        return prefs().getString(KEY_NAVIGATION_SCENE_WORDS, "");
    }

    public void setNavigationSceneWords(String words) {
        prefs().putString(KEY_NAVIGATION_SCENE_WORDS, words);
    }

    public String getAllSceneWords() {
        return prefs().getString(KEY_ALL_SCENE_WORDS, "");
    }

    public void setAllSceneWords(String words) {
        prefs().putString(KEY_ALL_SCENE_WORDS, words);
    }

    public String getCommonSceneWords() {
        return prefs().getString(KEY_COMMON_SCENE_WORDS, "");
    }

    public void setCommonSceneWords(String words) {
        prefs().putString(KEY_COMMON_SCENE_WORDS, words);
    }

    public String getNewBotSceneWords() {
        return prefs().getString(KEY_NEW_BOT_SCENE_WORDS, "");
    }

    public void setNewBotSceneWords(String words) {
        prefs().putString(KEY_NEW_BOT_SCENE_WORDS, words);
    }
}
