/*
 * Declares string constants used as key names, grouped by prefixes such as asr_, SET_HOME_ADDR_,
 * SET_COMP_ADDR_, sp_ and sp_rg_. Fields in an interface are implicitly public, static and final,
 * so callers read them as PreferenceHelperConst.NAME or inherit them by implementing the
 * interface.
 */
package com.baidu.navisdk.util.common;

public interface PreferenceHelperConst {
    String SP_CHANNEL_ID = "SysOSAPI.channel";
    String SP_OEM_ID = "SysOSAPI.oem";
    String ASR_PROVINCE_ID = "asr_province_id";
    String ASR_CITY_ID = "asr_city_id";
    String ASR_CITY_NAME = "asr_city_name";
    String ASR_FIRST_TIME = "asr_first_time";
    String PREF_CURRENT_USERNAME = "PREF_CURRENT_USERNAME";
    String PREF_HAS_FAVORITE_OLD_DATA_SYNC = "PREF_HAS_FAVORITE_OLD_DATA_SYNC";
    String PREF_HAS_FAVORITE_OLD_DATA_FROM_2_1_SYNC = "PREF_HAS_FAVORITE_OLD_DATA_FROM_2_1_SYNC";
    /**
     * Home and company address keys form parallel sets of name, address, longitude, latitude and
     * origin uid. The city id keys drop the SET_ prefix, so these key strings cannot be built by
     * adding a prefix.
     */
    String HOME_ADDR_NAME = "SET_HOME_ADDR_NAME";
    String HOME_ADDR_ADDRESS = "SET_HOME_ADDR_ADDRESS";
    String HOME_ADDR_LONGITUDE = "SET_HOME_ADDR_LONGITUDE";
    String HOME_ADDR_LATITUDE = "SET_HOME_ADDR_LATITUDE";
    String HOME_ADDR_POI_ORIGIN_UID = "SET_HOME_ADDR_POI_ORIGIN_UID";
    String HOME_CITY_ID = "HOME_CITY_ID";
    String COMP_ADDR_NAME = "SET_COMP_ADDR_NAME";
    String COMP_ADDR_ADDRESS = "SET_COMP_ADDR_ADDRESS";
    String COMP_ADDR_LONGITUDE = "SET_COMP_ADDR_LONGITUDE";
    String COMP_ADDR_LATITUDE = "SET_COMP_ADDR_LATITUDE";
    String COMP_ADDR_POI_ORIGIN_UID = "SET_COMP_ADDR_POI_ORIGIN_UID";
    String COMP_CITY_ID = "COMP_CITY_ID";
    String FAMILY_HAS_SYNCED = "family_has_synced";
    String COMPANY_HAS_SYNCED = "company_has_synced";
    String SP_FIRST_ONLINE_ITS_ON = "sp_first_online_its_on";
    String SP_FIRST_HISTORY_ITS_ON = "sp_first_history_its_on";
    String SP_ITS_SETTING = "sp_its_setting";
    String SP_LAST_LONGITUDE = "sp_last_longitude";
    String SP_LAST_LATITUDE = "sp_last_latitude";
    String SP_LAST_SCALE = "sp_last_scale";
    String SP_ITS_ON_OFF = "sp_its_on_off";
    /**
     * This value uses dots rather than underscores, like the two SysOSAPI keys, so the key strings
     * do not follow the constant names mechanically.
     */
    String SP_OUTNAVI_VOLUME = "sp.outnavi.volume";
    String SP_MAP_SHOW_ONLINE_DIALOG = "sp_map_show_online_dialog";
    /**
     * Unlike its neighbours, this value is a short word rather than a key with an sp_ prefix.
     */
    String PREFERENCES = "navi";
    String SP_LAST_NAVIAPPLIBSO_SIZE = "sp_last_naviapplibso_size";
    String CRUISE_MAP_USER_SCALE_LEVEL = "sp_cruise_map_user_scale_level";
    String SP_USER_VOLUME = "sp_user_volume";
    String FIRST_ROUTE_DETAIL = "first_route_detail";
    String SP_RG_INSTANT_FIRST_START_GUIDE = "sp_rg_instant_first_start_guide";
    String SP_RG_INSTANT_LAST_CLOUD_OPEN_STATE = "sp_rg_instant_last_cloud_open_state";
    String SP_RG_INSTANT_LAST_CLOUD_PSTLABELDIS_VALUE = "sp_rg_instant_last_cloud_pstlabeldis_value";
    String SP_RG_NEWER_GUIDE_CNT = "sp_rg_newer_guide_cnt";
    String SP_RG_MAIN_AUXILIARY_GUIDE = "sp_rg_main_auxiliary_guide";
    String SP_RG_HIGHWAY_SIMPLE_NEWER_GUIDE = "sp_rg_highway_simple_newer_guide";
    String SP_RG_HIGHWAY_FULL_NEWER_GUIDE = "sp_rg_highway_full_newer_guide";
}
