/*
 * Stores on/off flags for the app's red-dot and tip badges, plus a per-city counter for local
 * tips, in one Preferences store named redPoint. A lazily built singleton wraps that store, and
 * each getter supplies the default used until its flag is first written. Most flags default to
 * true; the navi download, local map, login reward and fav voice toast flags default to false. The
 * local tips methods limit a tip to three showings per city, which needs checkLocalTipsForCity,
 * increaseLocalTipsShowTimes and setLastTipCityCode used together. sharedFlag lives only in memory
 * and is not stored.
 */
package com.baidu.baidumaps.common.redpoint;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.map.config.Preferences;

public class RedPointManager {

    /**
     * Each key names one stored entry; renaming a string makes the saved value unreachable, and
     * the default comes back.
     */
    private static final String ACTIVITY_AREA_KEY = "should_red_activity_area";
    private static String CRUISER_KEY = "should_red_cruiser";
    private static String OPEN_MAP_KEY = "should_red_openmap";
    private static String NAVI_DOWNLOAD_KEY = "should_red_navi_download";
    private static String NAVI_SETTING_KEY = "should_red_navi_setting";
    private static final String PREFERENCES_NAME = "redPoint";
    private static String MAIN_MAP_MINE_KEY = "should_red_main_map_mine";
    private static String LOCAL_MAP_KEY = "should_red_localmap";
    private static String MORE_TOOLS_KEY = "should_more_tools";
    private static String NAV_VIOLATE_KEY = "should_nav_violate";
    private static String NAV_TRAFFIC_RADIO_KEY = "should_red_nav_traffic_radio";
    private static String NAV_VOICE_KEY = "should_red_nav_voice";
    private static String NAV_DOWN_KEY = "should_nav_down";
    private static String NAV_REMIND_KEY = "should_nav_remind";
    private static String MAIN_MAP_NAV_KEY = "should_red_main_map_nav";
    private static String MAIN_MAP_VOICE_KEY = "should_red_main_map_voice";
    private static String TTS_MINE_BUTTON_KEY = "should_red_tts_mine_button";
    private static String TTS_SETTING_BUTTON_KEY = "should_red_tts_setting_button";
    private static String TTS_VOICE_BUTTON_KEY = "should_red_tts_voice_button";
    private static String CROSS_CITY_COACH_BUTTON_KEY = "should_red_cross_city_coach_button";
    private static String COACH_TICKET_BUTTON_KEY = "should_red_coach_ticket_button";
    private static String NEW_ERR_VOICE_REPORT_KEY = "should_new_err_voice_report";
    private static String USECAR_BUTTON_KEY = "should_red_usecar_button";
    private static String WINDCAR_CROSS_BUTTON_KEY = "should_red_windcar_cross_button";
    private static String WINDCAR_CROSS_TIPS_KEY = "should_windcar_cross_tips";
    private static String WINDCAR_TIPS_KEY = "should_windcar_tips";
    private static String HKBUS_BUTTON_KEY = "should_red_hkbus_button";
    private static String SEARCH_BUS_BUTTON_KEY = "should_red_search_bus_button";
    private static String SCREENSHOT_BUTTON_KEY = "should_red_screenshot_button";
    private static String BUS_REMIND_BUTTON_KEY = "should_red_bus_remind_button";
    private static String LOGIN_REWARD_ICON_KEY = "should_login_reward_icon";
    /**
     * City the local tip count applies to; reads as 0 when nothing was stored.
     */
    private static String LAST_TIP_CITY_CODE_KEY = "last_tip_city_code";
    /**
     * Number of times the local tip was shown in that city, capped at 3 by
     * increaseLocalTipsShowTimes.
     */
    private static String LOCAL_TIPS_SHOW_TIMES_KEY = "local_tips_show_times";
    private static String SUBWAY_BUTTON_KEY = "should_red_subway_button";
    private static String ROUTE_BUTTON_KEY = "should_red_route_button";
    private static String MYCONTRIBUTION_BUTTON_KEY = "should_red_mycontribution_webshelltitle_button";
    //轻导航入口红点
    public static String LIGHT_NAV_BUTTON_KEY = "should_light_nav_button";
    public static String FAV_VOICE_TOAST_KEY = "should_show_fav_voice_toast";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile RedPointManager instance = null;
    private Preferences preferences;
    private boolean stateFlag = false;

    /**
     * Binds the store once from JNIInitializer's cached context, so that context must exist at the
     * first getInstance call.
     */
    private RedPointManager() {
        preferences = Preferences.build(JNIInitializer.getCachedContext(), PREFERENCES_NAME);
    }

    /**
     * 启动红点存在状态，控制显示
     */
    public static final int STATE_ON = 1;

    /**
     * 关闭红点存在状态，控制不显示
     */
    public static final int STATE_OFF = 0;

    /**
     * The method is itself synchronized on the class, so the inner block re-takes the same lock;
     * the instance is created once, on the first call.
     */
    public static synchronized RedPointManager getInstance() {
        if (instance == null) {
            synchronized (RedPointManager.class) {
                if (instance == null) {
                    instance = new RedPointManager();
                }
            }
        }
        return instance;
    }

    /**
     * Kept in memory only and never written to preferences, so it is false again after the process
     * restarts.
     */
    public void setSharedFlag(boolean sharedFlag) {
        this.sharedFlag = sharedFlag;
    }

    public boolean isSharedFlag() {
        return sharedFlag;
    }

    private boolean sharedFlag = false;

    /**
     * A missing entry reads as true.
     */
    public boolean isWindcarCrossTipsShown() {
        return preferences.getBoolean(WINDCAR_CROSS_TIPS_KEY, true);
    }

    public boolean setWindcarCrossTipsShown(boolean windcarCrossTipsShown){
        return preferences.putBoolean(WINDCAR_CROSS_TIPS_KEY, windcarCrossTipsShown);
    }

   /**
    * Stored under its own key, separate from the cross tips entry, and also defaults to true.
    */
   public boolean isWindcarTipsShown() {
       return preferences.getBoolean(WINDCAR_TIPS_KEY, true);
   }

    public boolean setWindcarTipsShown(boolean windcarCrossTipsShown){
        return preferences.putBoolean(WINDCAR_TIPS_KEY, windcarCrossTipsShown);
    }

    public boolean isCruiserRedPointShown() {
        return preferences.getBoolean(CRUISER_KEY, true);
    }

    /**
     * Returns the result of putBoolean unchanged.
     */
    public boolean setCruiserRedPointShown(boolean showNaviRedPoint) {
        return preferences.putBoolean(CRUISER_KEY, showNaviRedPoint);
    }

    public boolean isOpenMapRedPointShown() {
        return preferences.getBoolean(OPEN_MAP_KEY, true);
    }

    public boolean setOpenMapRedPointShown(boolean showNaviRedPoint) {
        return preferences.putBoolean(OPEN_MAP_KEY, showNaviRedPoint);
    }

    /**
     * Defaults to false, unlike most flags here.
     */
    public boolean isNaviDownloadRedPointShown() {
        return preferences.getBoolean(NAVI_DOWNLOAD_KEY, false);
    }

    public boolean setNaviDownloadRedPointShown(boolean showNaviRedPoint) {
        return preferences.putBoolean(NAVI_DOWNLOAD_KEY, showNaviRedPoint);
    }

    public boolean setLoginRewardIconShown(boolean showRedPoint) {
        return preferences.putBoolean(LOGIN_REWARD_ICON_KEY, showRedPoint);
    }

    /**
     * Defaults to false.
     */
    public boolean isLoginRewardIconShown() {
        return preferences.getBoolean(LOGIN_REWARD_ICON_KEY, false);
    }

    public boolean setLocalMapRedPointShown(boolean showNaviRedPoint) {
        return preferences.putBoolean(LOCAL_MAP_KEY, showNaviRedPoint);
    }

    /**
     * Defaults to false.
     */
    public boolean isLocalMapRedPointShown() {
        return preferences.getBoolean(LOCAL_MAP_KEY, false);
    }

    /**
     * With a null store this returns false and writes nothing; this pair is the only one here that
     * checks for a null store.
     */
    public boolean setNaviSettingRedPointShown(boolean showRedPoint) {
        if(preferences == null) {
            return false;
        }
        return preferences.putBoolean(NAVI_SETTING_KEY, showRedPoint);
    }

    /**
     * With no store it reports true, matching the stored default.
     */
    public boolean isNaviSettingRedPointShown() {
        if(preferences == null) {
            return true;
        }
        return preferences.getBoolean(NAVI_SETTING_KEY, true);
    }

    public boolean setMainMapVoiceRedPointShown(boolean showSearchRedPoint) {
        return preferences.putBoolean(MAIN_MAP_VOICE_KEY, showSearchRedPoint);
    }

    public boolean isMainMapVoiceRedPointShown() {
        return preferences.getBoolean(MAIN_MAP_VOICE_KEY, true);
    }

    public boolean setMyContributionRedPointShown(boolean show) {
        return preferences.putBoolean(MYCONTRIBUTION_BUTTON_KEY, show);
    }

    public boolean isMyContributionRedPointShown() {
        return preferences.getBoolean(MYCONTRIBUTION_BUTTON_KEY, true);
    }


    /**
     * Unlike the boolean setters above, these void setters drop the result of putBoolean.
     */
    public void setCrossCityCoachButtonRed(boolean show) {
        preferences.putBoolean(CROSS_CITY_COACH_BUTTON_KEY, show);
    }

    public boolean isCrossCityCoachButtonRed() {
        return preferences.getBoolean(CROSS_CITY_COACH_BUTTON_KEY, true);
    }

    public void setCoachTicketButtonRed(boolean show) {
        preferences.putBoolean(COACH_TICKET_BUTTON_KEY, show);
    }

    public boolean isCoachTicketButtonRed() {
        return preferences.getBoolean(COACH_TICKET_BUTTON_KEY, true);
    }

    public void setNewErrVoiceReportRed(boolean show) {
        preferences.putBoolean(NEW_ERR_VOICE_REPORT_KEY, show);
    }

    public boolean isNewErrVoiceReportRed() {
        return preferences.getBoolean(NEW_ERR_VOICE_REPORT_KEY, true);
    }

    public void setUsecarButtonRed(boolean show) {
        preferences.putBoolean(USECAR_BUTTON_KEY, show);
    }

    public boolean isUsecarButtonRed() {
        return preferences.getBoolean(USECAR_BUTTON_KEY, true);
    }

    public void setWindcarCrossButtonRed(boolean show) {
        preferences.putBoolean(WINDCAR_CROSS_BUTTON_KEY, show);
    }

    public boolean isWindcarCrossButtonRed() {
        return preferences.getBoolean(WINDCAR_CROSS_BUTTON_KEY, true);
    }

    public void setHkbusButtonRed(boolean show) {
        preferences.putBoolean(HKBUS_BUTTON_KEY, show);
    }

    public boolean isHkbusButtonRed() {
        return preferences.getBoolean(HKBUS_BUTTON_KEY, true);
    }

    public void setSearchBusButtonRed(boolean show) {
        preferences.putBoolean(SEARCH_BUS_BUTTON_KEY, show);
    }

    public boolean isSearchBusButtonRed() {
        return preferences.getBoolean(SEARCH_BUS_BUTTON_KEY, true);
    }

    public void setScreenshotButtonRed(boolean show) {
        preferences.putBoolean(SCREENSHOT_BUTTON_KEY, show);
    }

    public boolean isScreenshotButtonRed() {
        return preferences.getBoolean(SCREENSHOT_BUTTON_KEY, true);
    }

    public void setBusRemindButtonRed(boolean show) {
        preferences.putBoolean(BUS_REMIND_BUTTON_KEY, show);
    }

    public boolean isBusRemindButtonRed() {
        return preferences.getBoolean(BUS_REMIND_BUTTON_KEY, true);
    }

    /**
     * A city different from the stored one resets the count to 0 before the limit check. The
     * stored city is not updated here, so each call with that new city resets the count until
     * setLastTipCityCode records it. Example: stored city 1 with count 3, then a call with 2 sets
     * the count to 0 and returns true.
     */
    public boolean checkLocalTipsForCity(int curCityCode) {
        if (curCityCode != preferences.getInt(LAST_TIP_CITY_CODE_KEY, 0)) {
            setLocalTipsShowTimes(0);
        }
        return isLocalTipsWithinLimit();
    }

    public void setLastTipCityCode(int cityCode) {
        preferences.putInt(LAST_TIP_CITY_CODE_KEY, cityCode);
    }

    /**
     * Counts 0, 1, 2, 3 and then stops, so this method never pushes the count past 3.
     */
    public void increaseLocalTipsShowTimes() {
        int times = preferences.getInt(LOCAL_TIPS_SHOW_TIMES_KEY, 0);
        if (times < 3) {
            preferences.putInt(LOCAL_TIPS_SHOW_TIMES_KEY, ++times);
        }
    }

    private void setLocalTipsShowTimes(int times) {
        preferences.putInt(LOCAL_TIPS_SHOW_TIMES_KEY, times);
    }

    /**
     * True for counts 0, 1 and 2; false once the count reaches 3.
     */
    public boolean isLocalTipsWithinLimit() {
        int times = preferences.getInt(LOCAL_TIPS_SHOW_TIMES_KEY, 0);
        if (times < 3) {
            return true;
        }
        return false;
    }

    public void setSubwayButtonRed(boolean show) {
        preferences.putBoolean(SUBWAY_BUTTON_KEY, show);
    }

    public boolean isSubwayButtonRed() {
        return preferences.getBoolean(SUBWAY_BUTTON_KEY, true);
    }

    public void setRouteButtonRed(boolean show) {
        preferences.putBoolean(ROUTE_BUTTON_KEY, show);
    }

    public boolean isRouteButtonRed() {
        return preferences.getBoolean(ROUTE_BUTTON_KEY, true);
    }

    /**
     * Backed by the public LIGHT_NAV_BUTTON_KEY and defaults to true.
     */
    public boolean isLightNavButtonShown() {
        return preferences.getBoolean(LIGHT_NAV_BUTTON_KEY, true);
    }

    public void setLightNavButtonShown(boolean show) {
        preferences.putBoolean(LIGHT_NAV_BUTTON_KEY, show);
    }

    public boolean setFavVoiceToastShown(boolean show) {
        return preferences.putBoolean(FAV_VOICE_TOAST_KEY, show);
    }

    /**
     * Defaults to false, so the toast reads as not shown until the flag is set.
     */
    public boolean isFavVoiceToastShown() {
        return preferences.getBoolean(FAV_VOICE_TOAST_KEY, false);
    }
}
