/*
 * Central list of the string keys used to record offline map statistics, so each event name is
 * defined in one place. All members are public static final strings with no behaviour. Callers
 * refer to them by constant name, so editing a value changes the name an event is logged under
 * without touching any caller.
 */
package com.baidu.baidumaps.base.localmap;

/**
 * 离线地图统计关键字，增加统计时使用的关键字专门在这里记录
 */
public class OfflineMapStatKeys {
    /**
     * Event keys in this class begin with the same offlinemap_ stem that PREFIX holds; keep that
     * form when adding a key.
     */
    public static final String RIGHTBAR_SLIDE = "offlinemap_rightbar_slide";// 滑屏进入离线地图
    public static final String VERSION_UPDATE = "offlinemap_version_update";// 版本号升级
    public static final String VERSION_UPDATE_CLICK = "offlinemap_verupdate_chick";// 立即更新
    public static final String VERSION_UPDATE_IGNORE = "offlinemap_verupdate_ignore";// 忽略此版本
    public static final String IMPORT_COUNT = "offlinemap_import_number";// 导入数量
    public static final String IMPORT_FAIL_COUNT = "offlinemap_import_failnumber";// 导入失败数量
    public static final String DOUBLE_SD_CLICK = "offlinemap_doublesd_chick";// 双sd卡切换时点击下载包所在选项
    public static final String SD_CHOICE_TIP = "offlinemap_sdchoice_tip";// 弹出多sd卡icon图标 keyword: 刚启动所在的城市id
    public static final String SD_CHOICE_RESULT = "offlinemap_sdchoice_result";// 多sd卡选择结果和label统计
    // SD_CHOICE_RESULT对应的label
    public static final String KEYWORD = "keyword";
    public static final String CITY_ID = "cityid";

    // 双sd卡统计项
    public static final String DOUBLE_SD_ENTRANCE_SHOW = "offlinemap_double_sd_card_entrance_show";//入口
    public static final String DOUBLE_SD_ENTRANCE_CLICK = "offlinemap_double_sd_card_entrance_click";//入口点击
    public static final String DOUBLE_SD_SWITCH_CONFIRM = "offlinemap_double_sd_card_switch_confirm";//双sd卡切换确定
    public static final String DOUBLE_SD_SWITCH_DONE = "offlinemap_double_sd_card_switch_done";//双sd卡切换完成

    /**
     * The keys from here on cover the management page, its tabs and the per-cell actions on the
     * downloading and downloaded lists.
     */
    public static final String UPDATE_CANCEL = "offlinemap_update_cancel";// 新增城市取消
    public static final String MANAGE_ENTER = "offlinemap_manage_enter";// 进入离线地图管理
    public static final String ADD_CITY_TAB_CLICK = "offlinemap_addcitytab_click";// 添加城市页点击
    public static final String IMPORT_TAB_CLICK = "offlinemap_importtab_click";// 导入离线地图页点击
    public static final String KNOW_MORE = "offlinemap_knowmore";// 了解更多添加城市按钮
    public static final String SUSPEND_ALL = "offlinemap_suppendall";// 下载中页 全部暂停
    public static final String DOWNLOAD_ALL = "offlinemap_downloadall";// 下载中页 全部开始
    public static final String UPDATE_ALL = "offlinemap_updateall";// 已下载页 全部更新
    public static final String DOWNLOADING_CELL_CLICK = "offlinemap_downloadingcell_click";// 下载中cell点击
    public static final String DOWNLOADING_CELL_MAP_JUMP = "offlinemap_downloadingcell_map_jump";// 下载中cell点地图跳转
    public static final String DOWNLOADING_CELL_CONTINUE = "offlinemap_downloadingcell_continue_download";// 下载中页继续下载
    public static final String DOWNLOADING_CELL_DELETE = "offlinemap_downloadingcell_delete";// 下载中页删除
    public static final String DOWNLOADING_CELL_SUSPEND = "offlinemap_downloadingcell_suppend";// 下载中页暂停
    public static final String DOWNLOADED_CELL_CLICK = "offlinemap_downloadedcell_click";// 已下载cell点击
    public static final String DOWNLOADED_CELL_MAP_JUMP = "offlinemap_downloadedcell_map_jump";// 已下载cell点地图跳转
    public static final String DOWNLOADED_CELL_DELETE = "offlinemap_downloadedcell_delete";// 已下载页删除
    public static final String DOWNLOADED_CELL_UPDATE = "offlinemap_downloadedcell_update";// 已下载页更新
    public static final String CITY_LIST_SEARCH_BUTTON = "offlinemap_citylist_search_button";// 城市列表点击查询按钮
    public static final String CITY_LIST_DOWNLOAD_BUTTON = "offlinemap_citylist_download_button";// 城市列表点击下载或更新按钮
    /**
     * TIP_2G_CANCEL and TIP_2G_OK share the offlinemap_2gtip_ stem, so only the last part of the
     * key tells which button was chosen.
     */
    public static final String TIP_2G_CANCEL = "offlinemap_2gtip_cancel";// cancel按钮
    public static final String TIP_2G_OK = "offlinemap_2gtip_ok";// ok按钮
    public static final String USER_COUNT = "offlinemap_numberofuser";// 用户数统计
    /**
     * PREFIX equals the start of every key here except KEYWORD and CITY_ID, so a key built as
     * PREFIX plus a suffix falls under the same stem; for example, PREFIX plus "knowmore" gives
     * the same string as KNOW_MORE.
     */
    public static final String PREFIX = "offlinemap_";
    public static final String CURRENT_CITY_DOWNLOAD = "offlinemap_curcity_download";// 当前城市listview cell 下载按钮点击
    public static final String PROVINCE_DOWNLOAD = "offlinemap_province_download";// 天和直辖市省级包下载点击
    public static final String DOWNLOAD_MSG_CLICK = "offlinemap_download_msg_click";// 离线地图管理icon 点击
    
}
