package com.baidu.baidumaps.base.localmap;

/**
 * Holds string constants sent as event keys for offline map statistics; LocalMapStatistics logs
 * the two cell-delete keys from here. Most values start with "offlinemap_", which
 * OFFLINEMAP_PREFIX holds on its own, while KEYWORD and CITY_ID are short values without it.
 * CELLULAR_TIP_CANCEL and CELLULAR_TIP_OK repeat the values of the same-named constants in
 * LocalMapStatistics, so both classes log the same events. Values go to the logger unchanged, so
 * editing any string changes the event name that gets recorded.
 */
public class OfflineMapLogKeys {

    public static final String UPDATE_CANCEL = "offlinemap_update_cancel";
    public static final String MANAGE_ENTER = "offlinemap_manage_enter";
    public static final String ADD_CITY_TAB_CLICK = "offlinemap_addcitytab_click";
    public static final String IMPORT_TAB_CLICK = "offlinemap_importtab_click";
    public static final String KNOW_MORE = "offlinemap_knowmore";
    public static final String SUSPEND_ALL = "offlinemap_suppendall";
    public static final String DOWNLOAD_ALL = "offlinemap_downloadall";
    public static final String UPDATE_ALL = "offlinemap_updateall";
    public static final String DOWNLOADING_CELL_CLICK = "offlinemap_downloadingcell_click";
    public static final String DOWNLOADING_CELL_MAP_JUMP = "offlinemap_downloadingcell_map_jump";
    public static final String DOWNLOADING_CELL_CONTINUE_DOWNLOAD = "offlinemap_downloadingcell_continue_download";
    /**
     * Used by logDeleteCell for cities not downloaded, and as its fallback when the status lookup
     * throws.
     */
    public static final String DOWNLOADING_CELL_DELETE = "offlinemap_downloadingcell_delete";
    public static final String DOWNLOADING_CELL_SUSPEND = "offlinemap_downloadingcell_suppend";
    public static final String DOWNLOADED_CELL_CLICK = "offlinemap_downloadedcell_click";
    public static final String DOWNLOADED_CELL_MAP_JUMP = "offlinemap_downloadedcell_map_jump";
    /**
     * Used by logDeleteCell once the city is reported as downloaded.
     */
    public static final String DOWNLOADED_CELL_DELETE = "offlinemap_downloadedcell_delete";
    public static final String DOWNLOADED_CELL_UPDATE = "offlinemap_downloadedcell_update";
    public static final String CITY_LIST_SEARCH_BUTTON = "offlinemap_citylist_search_button";
    public static final String CITY_LIST_DOWNLOAD_BUTTON = "offlinemap_citylist_download_button";
    public static final String CELLULAR_TIP_CANCEL = "offlinemap_2gtip_cancel";
    public static final String CELLULAR_TIP_OK = "offlinemap_2gtip_ok";
    public static final String NUMBER_OF_USER = "offlinemap_numberofuser";

    /**
     * The bare prefix shared by most of the keys in this class.
     */
    public static final String OFFLINEMAP_PREFIX = "offlinemap_";
    public static final String CUR_CITY_DOWNLOAD = "offlinemap_curcity_download";
    public static final String PROVINCE_DOWNLOAD = "offlinemap_province_download";
    public static final String DOWNLOAD_MSG_CLICK = "offlinemap_download_msg_click";
    public static final String RIGHTBAR_SLIDE = "offlinemap_rightbar_slide";
    public static final String VERSION_UPDATE = "offlinemap_version_update";
    public static final String VER_UPDATE_CLICK = "offlinemap_verupdate_chick";
    public static final String VER_UPDATE_IGNORE = "offlinemap_verupdate_ignore";
    public static final String IMPORT_NUMBER = "offlinemap_import_number";
    public static final String IMPORT_FAIL_NUMBER = "offlinemap_import_failnumber";
    public static final String DOUBLE_SD_CLICK = "offlinemap_doublesd_chick";
    public static final String SD_CHOICE_TIP = "offlinemap_sdchoice_tip";
    public static final String SD_CHOICE_RESULT = "offlinemap_sdchoice_result";
    /**
     * Short values with no prefix, unlike the event keys around them.
     */
    public static final String KEYWORD = "keyword";

    public static final String CITY_ID = "cityid";

    /**
     * 双卡SD相关
     */
    public static final String DOUBLE_SD_ENTRANCE_SHOW = "offlinemap_double_sd_card_entrance_show";
    /**
     * This group uses a longer "offlinemap_double_sd_card_" stem, distinct from DOUBLE_SD_CLICK
     * above.
     */
    public static final String DOUBLE_SD_ENTRANCE_CLICK = "offlinemap_double_sd_card_entrance_click";
    public static final String DOUBLE_SD_SWITCH_CONFIRM = "offlinemap_double_sd_card_switch_confirm";
    public static final String DOUBLE_SD_SWITCH_DONE = "offlinemap_double_sd_card_switch_done";


}
