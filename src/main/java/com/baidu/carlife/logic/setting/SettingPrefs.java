/*
 * Static readers and one writer for boolean settings kept in PreferenceHelper2, each tied to a
 * fixed key with its own default for when the key is unset.
 */
package com.baidu.carlife.logic.setting;

import com.baidu.carlife.util.PreferenceHelper2;

public class SettingPrefs
{
    /**
     * Defaults to true when unset, as do the thematic skin and map menu flags; the three red point
     * flags and the beta flag default to false.
     */
    public static boolean isVoicePacketEnabled() {
        return PreferenceHelper2.getInstance().getBoolean("voice_packet", true);
    }
    
    public static boolean isNewBetaApp() {
    	return PreferenceHelper2.getInstance().getBoolean("new_beta_app", false)?true:false;
    }
    
    /**
     * Writes the key that isNewBetaApp reads.
     */
    public static void setNewBetaApp(boolean bNew) {
    	PreferenceHelper2.getInstance().putBoolean("new_beta_app", bNew);
    }
    
    public static boolean isFeedbackRedPointShown() {
        return PreferenceHelper2.getInstance().getBoolean("feedback_show_red_point", false);
    }
    
    public static boolean isThematicSkinEnabled() {
        return PreferenceHelper2.getInstance().getBoolean("thematic_skin", true);
    }
    
    public static boolean isMapMenuEnabled() {
    	return PreferenceHelper2.getInstance().getBoolean("map_menu", true);
    }
    
    public static boolean isMapTabRedPointShown() {
    	return PreferenceHelper2.getInstance().getBoolean("map_tab_red_point", false);
    }
    
    public static boolean isIndexTabRedPointShown() {
    	return PreferenceHelper2.getInstance().getBoolean("index_tab_red_point", false);
    }
}
