/*
 * Holds the two absolute config file paths and the string keys used to pick replacement URLs.
 * UrlRunnable copies one bundled asset into both paths. UrlJSONUtil reads and rewrites only path,
 * and reads defaultPath on request without changing it. Each key is compared with the
 * functionPoint of cached entries, ignoring case and surrounding spaces, when it is passed to
 * UrlJSONUtil.getReplacedUrl.
 */
package com.baidu.platform.comapi.urlreplace;

/**
 * ClassName: FunctionPoint.java
 * Function: function point list
 */
public class FunctionPoint {
    /**
     * 网路默认文件路径
     */
    public static final String defaultPath = "/data/data/com.baidu.galdera/QA_URL_default.cfg";
    /**
     * 网路修改url后文件路径
     */
    public static final String path = "/data/data/com.baidu.galdera/QA_URL.cfg";
    /**
     * Like the other keys here, the value spells the constant's own name; renaming only the field
     * keeps lookups working, but changing the string breaks the match with functionPoint entries
     * already saved in the config file.
     */
    public static final String URL_SEARCH_PB_ROUTE = "URL_SEARCH_PB_ROUTE";
    /**
     * verify Authorization Url
     */
    public static final String USERSYSTEM = "USERSYSTEM";
    /**
     * Lookup for this key returns the first selected URL of the first matching entry, or the
     * caller's own URL when none is selected.
     */
    public static final String URL_SEARCH_PB_POI = "URL_SEARCH_PB_POI";
    /**
     * get ClientUrl
     */
    public static final String getClientUrl = "getClientUrl";
    /**
     * get ClientDomain
     */
    public static final String getClientDomain = "getClientDomain";
    /**
     * get ClientPHPUIUrl
     */
    public static final String getClientPHPUIUrl = "getClientPHPUIUrl";
    /**
     * getPoiDetailSearchUrl
     */
    public static final String getPoiDetailSearchUrl = "getPoiDetailSearchUrl";
    /**
     * getReverseGeoCodeSearchUrl
     */
    public static final String getReverseGeoCodeSearchUrl = "getReverseGeoCodeSearchUrl";
    /**
     * getBDSearchUrl
     */
    public static final String getBDSearchUrl = "getBDSearchUrl";
    /**
     * getSETSearchUrl
     */
    public static final String getSETSearchUrl = "getSETSearchUrl";
    /**
     * 热词的地址
     */
    public static final String getHotWordsUrl = "getHotWordsUrl";
    /**
     * 公交版本检查
     */
    public static final String getComUpdateUrl = "getComUpdateUrl";
    /**
     * 天气
     */
    public static final String getNearbyWeatherUrl = "getNearbyWeatherUrl";
    /**
     * 卡包
     */
    public static final String getNearbyCardUrl = "getNearbyCardUrl";
    /**
     * 出行助手
     */
    public static final String getTripHelperUrl = "getTripHelperUrl";
    /**
     * 交通news
     */
    public static final String getTrafficRemindUrl = "getTrafficRemindUrl";
    /**
     * 周边消息
     */
    public static final String getNearbyBusiness = "getNearbyBusiness";
    /**
     * 离线地图包升级
     */
    public static final String getOperationMapUrl = "getOperationMapUrl";
    /**
     * 公交路线推荐/换乘方案
     */
    public static final String BusRecommend = "BusRecommend";
    /**
     * Mixed-case value; since matching ignores case, an entry saved as "nearby" or "NEARBY" also
     * matches this key.
     */
    public static final String Nearby = "Nearby";
    /**
     * 骑行规划
     */
    public static final String BikePlan = "BikePlan";
    /**
     * 多模式规划
     */
    public static final String getVoiceTripMultiPatternUrl = "getVoiceTripMultiPatternUrl";
    /**
     * 地铁线路推荐
     */
    public static final String getSubwayStationUrl = "getSubwayStationUrl";

    /**
     * 实时换乘查询
     */
    public static final String getRealTimeBusLineRecommendSearchUrl = "getRealTimeBusLineRecommendSearchUrl";
    /***
     * 更新上次足迹时用到的常数
     */
    public static final String getFootPrintUrl = "getFootPrintUrl";
    /***
     * 获取足迹记录的对应的ucid
     */
    public static final String getFootPrintReportUrl = "getFootPrintReportUrl";

    /**
     * my order  call road server
     */
    public static final String getMyOrderUrl = "getMyOrderUrl";

    /**
     * route book call road server
     */
    public static final String getRouteBookUrl = "getRouteBookUrl";

    /**
     * go out news
     */
    public static final String getGoOutNewsUrl = "getGoOutNewsUrl";

    /**
     * 出行助手显示地图首页图片
     */
    public static final String getMyMapUrl = "getMyMapUrl";

    /**
     * A key with no entry in the config file leaves the caller's URL unchanged, so adding a
     * constant here alone changes nothing.
     */
    public static final String getMaterialCenterUrl = "getMaterialCenterUrl";
    /**
     * 足迹
     */
    public static final String getFootMapUrl = "getFootMapUrl";

    /**
     * 地图制作
     */
    public static final String getUGCUrl = "getUGCUrl";
    /**
     * Distinct from getUGCUrl; matching compares whole trimmed strings, so neither key matches the
     * other's entries.
     */
    public static final String getUGCApicUrl = "getUGCApicUrl";
    /**
     * 语音
     */
    public static final String getVoiceUrl = "getVoiceUrl";
    /**
     * Goes through the same lookup as the URL keys, so whatever string is selected for it is
     * returned in place of the caller's value.
     */
    public static final String getScheme = "getScheme";
    /**
     * Case-insensitive matching means getVoicePID and getVoiceCarPID still differ, because their
     * letters differ and not only their case.
     */
    public static final String getVoicePID = "getVoicePID";

    /**
     * 语音，cid
     */
    public static final String getVoiceCarPID = "getVoiceCarPID";

    /**
     * 语音上传通讯录pid
     */
    public static final String getVoiceUploadContactsPID = "getVoiceUploadContactsPID";

    /**
     * 上传图片地址
     */
    public static final String getUploadPicUrl = "getUploadPicUrl";

    /**
     * MCS
     */
    public static final String getMCSUrl = "getMCSUrl";

    /**
     * 搜索框联想domain
     */
    public static final String BM_URL_BUS_SEARCH_SUG_DOMAIN = "BM_URL_BUS_SEARCH_SUG_DOMAIN";

    /**
     * Leading or trailing spaces in a saved functionPoint are trimmed before comparison, so "
     * getTrainCitySugUrl " still matches.
     */
    public static final String getTrainCitySugUrl = "getTrainCitySugUrl";

    /**
     * 添加反馈的url
     */
    public static final String getUlogUrl = "getUlogUrl";

    /**
     * Matched in list order; if two entries share this functionPoint, the earlier one with a
     * selected URL wins.
     */
    public static final String CURRENT_CITY_SEARCH = "CURRENT_CITY_SEARCH";
}
