/*
 * Builds JSON argument objects for offline map events and hands them, keyed by event name, to
 * ControlLogStatistics. Download logs add the current network mode and, on Wi-Fi, a hot-spot flag;
 * failure logs add the current storage's primary cache path and available bytes at the moment of
 * failure. A JSONException while building arguments is ignored or printed, never rethrown.
 * Deletion logging picks between two keys from OfflineMapLogKeys by the city's download status.
 */
package com.baidu.baidumaps.base.localmap;

import com.baidu.baidumaps.common.network.HotSpotManager;
import com.baidu.baidumaps.foundation.localmap.LocalMapStatusUtils;
import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线地图统计
 */
public class LocalMapStatistics {

    /**
     * Event names passed as log keys; the two cellular tip values equal the constants of the same
     * name in OfflineMapLogKeys.
     */
    public static final String LOG_STORAGE_CHANGED = "local_map_storage_changed";
    public static final String LOG_STORAGE_INFO = "local_map_storage_info";
    public static final String LOG_USER_SD_CARD = "local_map_sd_card";

    // 取消
    public static final String CELLULAR_TIP_CANCEL = "offlinemap_2gtip_cancel";
    public static final String LOG_PAGE_NA = "local_map_page_na";
    public static final String LOG_PAGE_API_NAV = "local_map_page_api_nav";
    // 确定
    public static final String CELLULAR_TIP_OK = "offlinemap_2gtip_ok";
    public static final String LOG_DOWNLOAD_ERROR = "local_map_download_error";
    public static final String LOG_COPY_FAIL = "local_map_copy_fail";

    public static final String LOG_DOWNLOAD_AUTO = "local_map_download_auto";
    // 手动下载
    public static final String LOG_DOWNLOAD_USER = "local_map_download_user";
    public static final String LOG_DOWNLOAD_USER_WITH_DIALOG = "local_map_download_user_with_dialog";

    /**
     * 统计弹出弹框中点击按钮的地方
     */
    public static void logCellularTipOk(String from) {
        // Records only where the OK tap came from.
        try{
            JSONObject serialData = new JSONObject();
            serialData.put("from", from);
            ControlLogStatistics.getInstance().addLogWithArgs(CELLULAR_TIP_OK, serialData);
        } catch(JSONException e){

        }
    }

    /**
     * 统计弹出弹框中点击按钮的地方
     */
    public static void logCellularTipCancel(String from) {
        try{
            JSONObject serialData = new JSONObject();
            serialData.put("from", from);
            ControlLogStatistics.getInstance().addLogWithArgs(CELLULAR_TIP_CANCEL, serialData);
        } catch(JSONException e){

        }
    }

    /**
     * 用户手动下载之前统计
     * @param cityId   要下载的城市id
     * @param from     下载来源
     */
    public static void logUserDownload(String cityId, String from){
        try{
            JSONObject serialData = new JSONObject();
            serialData.put("city_id", cityId);
            serialData.put("from", from);
            // Network mode is read through the cached JNI context, so it reflects the connection
            // when the log is written, not when the download started.
            serialData.put("network", NetworkUtil.getCurrentNetMode(JNIInitializer.getCachedContext()));
            if (NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext())){
                int isHotSpot = HotSpotManager.getInstance().getHotSpotState();
                // A hot-spot state of 1 is stored as 1 and any other value as 0; off Wi-Fi the
                // field is left out entirely.
                serialData.put("is_hot_spot", isHotSpot == 1? 1: 0);
            }

            ControlLogStatistics.getInstance().addLogWithArgs(LOG_DOWNLOAD_USER, serialData);
        } catch(JSONException e){

        }
    }
    /**
     * Records only the current network mode under the dialog event.
     */
    public static void logUserDownloadWithDialog(String from){
        try{
            JSONObject serialData = new JSONObject();
            serialData.put("network", NetworkUtil.getCurrentNetMode(JNIInitializer.getCachedContext()));
            ControlLogStatistics.getInstance().addLogWithArgs(LOG_DOWNLOAD_USER_WITH_DIALOG, serialData);
        } catch(JSONException e){

        }
    }
    /** 自动下载 */
    public static void logAutoDownload(String cityId){
        // Same fields as logUserDownload minus the source, under the automatic download key.
        try{
            JSONObject serialData = new JSONObject();
            serialData.put("city_id", cityId);
            serialData.put("network", NetworkUtil.getCurrentNetMode(JNIInitializer.getCachedContext()));
            if (NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext())){
                int isHotSpot = HotSpotManager.getInstance().getHotSpotState();
                serialData.put("is_hot_spot", isHotSpot == 1? 1: 0);
            }
            ControlLogStatistics.getInstance().addLogWithArgs(LOG_DOWNLOAD_AUTO, serialData);
        } catch(JSONException e){

        }
    }
    /** 下载失败 */
    public static void logDownloadError(int cityId, int errorNo){
        // City id is an int here while the download logs take a string; storage path and free
        // bytes are read at the time of failure.
        try{
            JSONObject serialData = new JSONObject();
            serialData.put("city_id", cityId);
            serialData.put("error_no", errorNo);
            serialData.put("network", NetworkUtil.getCurrentNetMode(JNIInitializer.getCachedContext()));
            serialData.put("path", StorageSettings.getInstance().getCurrentStorage().getPrimaryCachePath());
            serialData.put("size", StorageSettings.getInstance().getCurrentStorage().getAvailableBytes());
            ControlLogStatistics.getInstance().addLogWithArgs(LOG_DOWNLOAD_ERROR, serialData);
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    /** 文件复制失败 */
    public static void logCopyFailure(String from, String to, String exceptionMsg){
        // Records source, target and exception message, plus the same storage snapshot as
        // logDownloadError.
        try{
        JSONObject serialData = new JSONObject();
        serialData.put("source", from);
        serialData.put("target", to);
        serialData.put("exception", exceptionMsg);
            serialData.put("path", StorageSettings.getInstance().getCurrentStorage().getPrimaryCachePath());
            serialData.put("size", StorageSettings.getInstance().getCurrentStorage().getAvailableBytes());
        ControlLogStatistics.getInstance().addLogWithArgs(LOG_COPY_FAIL, serialData);
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * A city not reported as downloaded is logged as a downloading-cell delete.
     */
    public static void logDeleteCell(int id) {
        try {
            if (!LocalMapStatusUtils.isDownloaded(OfflineCityProvider.getInstance().getCityById(id))){
                ControlLogStatistics.getInstance().addLog(OfflineMapLogKeys.DOWNLOADING_CELL_DELETE);
            } else {
                ControlLogStatistics.getInstance().addLog(OfflineMapLogKeys.DOWNLOADED_CELL_DELETE);
            }
        } catch (Exception e) {
            // If looking up the city or its status throws, the event falls back to the
            // downloading-cell key.
            ControlLogStatistics.getInstance().addLog(OfflineMapLogKeys.DOWNLOADING_CELL_DELETE);
        }
    }
}
