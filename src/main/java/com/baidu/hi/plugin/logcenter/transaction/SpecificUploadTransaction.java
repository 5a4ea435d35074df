/*
 * Uploads log files from a stored start/end timestamp window to a stored URL. Each file is split
 * into zip parts, which are posted with a stored JSON parameter string. run() reads the window,
 * URL and JSON properties, finds each upload logger's files, and hands each file to uploadFile,
 * whose result is only logged. A pass not cut short by lost network or an unmounted card ends in
 * clear(). clear() removes the four stored keys and refreshes the loggers, so a completed request
 * is not repeated.
 */
package com.baidu.hi.plugin.logcenter.transaction;

import android.content.Context;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;
import com.baidu.hi.plugin.logcenter.LogCenterPreference;
import com.baidu.hi.plugin.logcenter.log.FileLogger;
import com.baidu.hi.plugin.logcenter.log.LogSource;
import com.baidu.hi.plugin.logcenter.utils.FileUtil2;
import com.baidu.hi.plugin.logcenter.utils.HttpUtil;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.hi.plugin.logcenter.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类描述：特定日志上传事务。
 */
public class SpecificUploadTransaction extends LogTransaction implements Runnable {

    /**
     * File extension reported in the request parameters for every uploaded part.
     */
    private static final String ZIP_EXTENSION = "zip";
    private LogCenterPreference preference;
    private LogSource logSource;

    public SpecificUploadTransaction(Context context, LogCenterPreference preference, LogSource logSource){
        super(context);
        this.preference = preference;
        this.logSource = logSource;
    }

    @Override
    public void run() {
        try{
            if(getContext() == null || !NetworkUtil.isNetworkAvailable(getContext())){
                return;
            }

            if(logSource == null || preference == null){
                return;
            }

            List<FileLogger> loggers = logSource.getUploadLoggers();
            if(loggers != null && loggers.size() > 0) {
                // These values are stored as ints, unlike the string timestamps of the other
                // uploads. A start of 0 or less, or an end before the start, makes findLogFiles
                // return null.
                int start = preference.getInt(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_START);
                int end = preference.getInt(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_END);
                String uploadUrl = preference.getString(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_URL);
                String properties = preference.getString(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_KEY);
                // Both URL and JSON properties are required. Without either one, clear() still
                // runs and discards the request.
                if(uploadUrl != null && uploadUrl.length() > 0 && properties != null && properties.length() > 0){
                    File logRootDir = FileUtil2.getLogRootDir();
                    if(logRootDir == null){
                        LogCenterLogger.error("Specific Upload: SD card is unmounted.");
                        return;
                    }

                    for(FileLogger logger:loggers) {
                        List<File> logFiles = LogFileFinder.findLogFiles(logRootDir + logger.getFilePath(), logger.getFileSuffix(), start, end);
                        if(logFiles != null){
                            for(File logFile:logFiles){
                                if(NetworkUtil.isNetworkAvailable(getContext())){
                                    // A false result does not stop the loop or skip clear(), and
                                    // failed files are not retried.
                                    boolean success = uploadFile(uploadUrl, logFile, properties);
                                    LogCenterLogger.info("Specific Upload: result " + success);
                                } else {
                                    LogCenterLogger.error("Specific Upload: Network is not ready.");
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            clear();
        }catch (Throwable t){
            LogCenterLogger.errorWithThrowable("SpecificLogUploadTransaction", t);
        }
    }

    /**
     * 上传某个文件
     * @param uploadUrl 上传地址
     * @param result 文件
     * @param properties 参数
     * @return 结果
     */
    private boolean uploadFile(String uploadUrl, File result, String properties){
        // Returns false for a missing file and true for an empty one without sending any request.
        // Otherwise it returns true once every part has been handled, whatever the server
        // answered.
        if(result == null || !result.exists()){
            return false;
        }

        //空文件直接返回成功
        if(result.length() <= 0){
            return true;
        }

        //拼接请求参数
        String requestParam;
        try {
            // properties must parse as a JSON object. It gains logname (the file name) and
            // file_ext keys, and its text plus a trailing "&" is sent with each part. Invalid JSON
            // returns false before any zipping.
            JSONObject jsonObject = new JSONObject(properties);
            jsonObject.put("logname", result.getName());
            jsonObject.put("file_ext", ZIP_EXTENSION);
            requestParam = jsonObject.toString() + "&";
            LogCenterLogger.info("Request Params: " + requestParam);
        } catch (JSONException je) {
            LogCenterLogger.errorWithThrowable("Request Params error", je);
            return false;
        }

        //分割压缩
        List<File> zipFiles;
        try {
            // An IOException, a null list or an empty part list returns false, so nothing is
            // uploaded.
            zipFiles = ZipUtils.splitIntoZips(result);
        } catch (IOException e) {
            LogCenterLogger.errorWithThrowable("Zip failed Exception.", e);
            return false;
        }
        if (zipFiles == null || zipFiles.isEmpty()) {
            return false;
        }

        //上传
        for (File zipFile : zipFiles) {
            if (zipFile.exists() && zipFile.length() > 0) {
                LogCenterLogger.info("Zip file " + zipFile.getAbsolutePath() + " success, then continue try to upload it ..." + zipFile.length());
                // Each part is posted with a 30000 timeout argument and the same parameters, and
                // the response is only logged.
                String[] response = HttpUtil.postFile(uploadUrl, zipFile, 30000, requestParam);
                LogCenterLogger.info("Post Response Code: " + (response[0] != null ? response[0] : ""));
                LogCenterLogger.info("Post Response Content: " + (response[1] != null ? response[1] : ""));
                // Each part is deleted after its post whether the post succeeded or not. Empty or
                // missing parts are deleted without being posted. The source log file is left in
                // place.
                boolean deleteResult = FileUtil2.deleteFile(zipFile);

                if(deleteResult){
                    LogCenterLogger.info("Delete zip file.");
                } else {
                    LogCenterLogger.error("Delete zip file failed.");
                }
            } else {
                boolean deleteResult = FileUtil2.deleteFile(zipFile);

                if(deleteResult){
                    LogCenterLogger.info("Can not find zip file for uploading and so delete it.");
                } else {
                    LogCenterLogger.error("Can not find zip file for uploading and then delete it failed.");
                }
            }
        }

        return true;
    }

    @Override
    void clear() {
        LogCenterLogger.info("Specific Upload clear.");

        if(preference != null){
            // Removing these keys ends this request, and the loggers are refreshed afterwards.
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_START);
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_END);
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_URL);
            preference.remove(LogCenterPreference.PreferenceKey.FILELOG_SPECIFIC_UPLOAD_KEY);
        }

        if(logSource != null){
            logSource.refreshLoggers();
        }
    }
}
