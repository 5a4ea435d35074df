/*
 * Uploads A/B-test statistics and manages their on-disk cache under the SD-card cache folder.
 * createCacheFile makes one text file per session ID, and writeStatToFile fills it, since the
 * writer skips files that do not yet exist. uploadHistoryCacheFile reads every cached file and
 * wraps each JSON record through packageUploadStatisticsStr. It then sends them all in one
 * synchronous POST via pushSessionStatistics, and on success removes older files. INIT_TIME, set
 * by setInitTime, is the shared reference point: reads drop files older than a fixed window before
 * it, and deletion spares files modified at or after it.
 */
package com.baidu.navisdk.module.abtest;

import com.baidu.navisdk.comapi.statistics.NaviStatHelper;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.FileUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.common.SysOSAPI;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpCenterHelper;
import com.baidu.navisdk.util.http.center.BNHttpParams;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.http.center.BasicNameValuePair;
import com.baidu.navisdk.util.http.center.NameValuePair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 上传Stat的辅助类
 */
public class ABTestStatHelper {
    /**
     * Compared directly against File.lastModified(), so it only makes sense as epoch milliseconds.
     * It is static and shared by every instance, and stays 0 until setInitTime runs. With 0, every
     * age comes out negative, so all non-empty files are read and deleteCacheFolder deletes
     * nothing.
     */
    private static long INIT_TIME;
    private static final String TAG = "ABTest";
    /**
     * Filled only once, on the first push, then reused for every later push.
     */
    private List<NameValuePair> sStatParamsPrefixs = new ArrayList<NameValuePair>();
    /**
     * Handed to initGlobalStatParams on every push rather than only on the first.
     */
    private List<NameValuePair> sGlobalStatParamsPrefixs = new ArrayList<NameValuePair>();
    /**
     * Maximum age in milliseconds, measured back from INIT_TIME, for a cache file to still be
     * uploaded: 120,960,000 ms is 33.6 hours.
     */
    private static final long TIME_OUT_FILE_TIME = 120960000L;
    public static final String ABTEST_ROOT_FORLD_NAME = "abtest";

    /**
     * volatile, so the double-checked locking in getInstance cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile ABTestStatHelper INSTANCE;

    public static ABTestStatHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (ABTestStatHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ABTestStatHelper();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 设置INIT_TIME
     *
     * @param time
     */
    public void setInitTime(long time) {
        ABTestStatHelper.INIT_TIME = time;
    }

    /**
     * 上传session统计
     *
     * @param session
     * @return boolean
     */
    public boolean pushSessionStatistics(final ABTestSession session) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "pushSessionStatistics->");
        }
        if (session != null && session.size() != 0) {
            // Always switches the shared statistics URL to the online endpoint before posting,
            // whatever it held before.
            NaviStatHelper.NAVI_URL = NaviStatHelper.NAVI_URL_ONLINE;
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Initialised lazily, so the isSession=1 marker is appended exactly once and not
            // duplicated on later pushes.
            if (sStatParamsPrefixs.isEmpty()) {
                NaviStatHelper.initStatParamsPrefix(sStatParamsPrefixs);
                // 增加用于识别session包的断点参数
                sStatParamsPrefixs.add(new BasicNameValuePair("isSession", "1"));
            }
            NaviStatHelper.initGlobalStatParams(sGlobalStatParamsPrefixs);
            if (sGlobalStatParamsPrefixs != null) {
                params.addAll(sGlobalStatParamsPrefixs);
            }
            // Parameter order is global params, then the fixed prefixes, then the session's own
            // cached entries.
            params.addAll(sStatParamsPrefixs);
            params.addAll(session.getStatCacheContent());
            BNHttpParams httpParams = new BNHttpParams();
            // The post runs synchronously so that the callbacks below have already set
            // session.isUploadSucceed when the flag is returned after the call.
            httpParams.isAsync = false;
            HashMap<String, String> map = BNHttpCenterHelper.formatParams(params);
            BNHttpCenter.getInstance().post(NaviStatHelper.NAVI_URL, map, new BNHttpTextResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    LogUtil.e(TAG, "onSuccess().statusCode=" + statusCode);
                    // Both 200 and -1 count as success. Any other status reaching onSuccess leaves
                    // the flag as it was.
                    if (statusCode == 200 || statusCode == -1) {

                        if (LogUtil.LOGGABLE) {
                            StringBuilder sb = new StringBuilder();
                            for (NameValuePair pair : params) {
                                sb.append(pair.getName() + ":" + pair.getValue() + ",");
                            }
                            LogUtil.e(TAG, "pushSessionStatistics-> params= " + sb.toString());
                        }
                        session.isUploadSucceed = true;
                    }
                }

                @Override
                public void onFailure(int statusCode, String error, Throwable exception) {

                    LogUtil.e(TAG, "onFailure().statusCode=" + statusCode);
                    session.isUploadSucceed = false;
                }
            }, httpParams);
            // Reads the flag the callback set. The caller uses it to decide whether the cache may
            // be deleted.
            return session.isUploadSucceed;
        }
        // Reached for a null or empty session, without touching the network.
        LogUtil.e(TAG, "push params is null");
        return false;
    }

    /**
     * 打包统计字符串
     *
     * @return 打包好的字符串
     */
    public String packageUploadStatisticsStr(JSONObject cache) {
        String statisticsString = "";
        try {
            // "tm" must parse as an int. If it is missing or non-numeric, the exception is caught
            // and the method returns the empty string.
            int tm = Integer.parseInt(cache.getString("tm"));
            JSONObject statisticsJson = new JSONObject();
            statisticsJson.put("lt", 1);
            statisticsJson.put("tm", tm);
            // For example, a cache of {"tm":"1700","k":"v"} becomes
            // {"lt":1,"tm":1700,"act":60001,"ActParam":{"tm":"1700","k":"v"}}.
            statisticsJson.put("act", 60001);
            statisticsJson.put("ActParam", cache);
            statisticsString = statisticsJson.toString();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "packageUploadStatisticsStr statisticsString= " + statisticsString);
            }
        } catch (Exception e) {
            long curTime = System.currentTimeMillis() / 1000;
            if (LogUtil.LOGGABLE) {
                LogUtil.printException("ABTest_packageUploadStatisticsStr", e);
                e.printStackTrace();
            }
        }
        return statisticsString;
    }

    /**
     * 上传历史缓存文件
     */
    public void uploadHistoryCacheFile() {
        boolean isNetwork = NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext());
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "uploadHistoryCacheFile start, isNetwork :" + isNetwork);
        }
        // Without a network nothing is read, so expired or empty files are also left in place
        // until a run that has one.
        if (!isNetwork) {
            return;
        }
        String folderPath = getABTestFolderPath();
        File cacheFolder = new File(folderPath);
        // This read also deletes files that are empty or past the timeout, as a side effect.
        List<String> stringList = getStatFromCacheFile(cacheFolder);
        if (stringList.isEmpty()) {
            return;
        }
        ABTestSession session = new ABTestSession();
        // Each string is one file's content, parsed as one JSON object. A file that does not parse
        // is logged and skipped; the rest still go out.
        for (String temp : stringList) {
            try {
                JSONObject cache = new JSONObject(temp);
                session.add(packageUploadStatisticsStr(cache));
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.printException("ABTest_uploadHistoryCacheFile", e);
                    e.printStackTrace();
                }
            }
        }
        if (session.size() > 0) {
            boolean result = pushSessionStatistics(session);
            LogUtil.e(TAG, "uploadHistoryCacheFile end, result :" + result);
            // Files are removed only after a reported success, so a failed upload keeps them for
            // the next attempt.
            if (result) {
                deleteCacheFolder(cacheFolder);
            }
        }
    }


    /**
     * 判断缓存文件是否存在
     *
     * @return true：缓存文件存在，false：缓存文件不存在
     */
    private boolean isCacheExists() {
        // A path relative to the process working directory, not the folder from
        // getABTestFolderPath.
        File mFile = new File(ABTEST_ROOT_FORLD_NAME);
        boolean val = (mFile != null && mFile.exists() && mFile.isDirectory()) && (mFile.listFiles().length > 0);
        LogUtil.e(TAG, "isCacheExists :" + val);
        return val;
    }

    /************************************************
     * File IO
     ***********************************************/

    /**
     * 将统计数据写入到文件中
     *
     * @param targetFile 写入文件路径
     * @param content    写入内容
     * @param append     true，追加写；false覆写
     */
    public void writeStatToFile(File targetFile, String content, boolean append) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "writeStatToFile-> content= " + content);
        }
        // The target must already exist, as createCacheFile provides. Otherwise nothing is written
        // and the call returns silently.
        if (targetFile == null || !targetFile.exists()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG,
                        "writeStatToFile-> targetFile= " + (targetFile == null ? "null" : "!targetFile.exists"));
            }
            return;
        }
        FileOutputStream fos = null;
        try {
            // append=false truncates the file, so the content replaces any earlier session data.
            fos = new FileOutputStream(targetFile, append);
            fos.write(content.getBytes("utf-8"));
            fos.flush();
        } catch (Exception e) {
            LogUtil.printException(TAG, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * 从文件中读取统计数据
     *
     * @param folder
     */
    private List<String> getStatFromCacheFile(File folder) {
        List<String> readList = new ArrayList<String>();
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            return readList;
        }
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null && file.exists()) {
                    BufferedReader fr = null;
                    try {
                        // Age is INIT_TIME minus lastModified. For example, with INIT_TIME
                        // 200,000,000 and lastModified 50,000,000 the age is 150,000,000, which
                        // exceeds the limit, so the file is deleted. Files modified after
                        // INIT_TIME get a negative age and are always kept.
                        if (file.length() > 0 && INIT_TIME - file.lastModified() <= TIME_OUT_FILE_TIME) {
                            fr = new BufferedReader(new FileReader(file));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            // Lines are joined with no separator, and reading stops at the first
                            // empty line, so anything after a blank line is ignored.
                            while ((line = fr.readLine()) != null) {
                                if (line == null || line.equals("")) {
                                    break;
                                }
                                sb.append(line);
                            }
                            if (!StringUtils.isEmpty(sb.toString())) {
                                readList.add(sb.toString());
                            }
                        } else {
                            // 空文件或超时的缓存直接删除
                            file.delete();
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                    } finally {
                        if (fr != null) {
                            try {
                                fr.close();
                            } catch (IOException e) {
                                LogUtil.e(TAG, e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return readList;
    }

    /**
     * 删除缓存统计数据文件
     */
    private void deleteCacheFolder(File folder) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "deleteCacheFolder folder=" + (folder == null ? "null" : folder.getAbsolutePath()));
        }
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            return;
        }
        for (File file : folder.listFiles()) {
            if (file != null && file.exists()) {
                // Only files older than INIT_TIME go. Files written since initialisation, such as
                // the current session's, survive even after a successful upload.
                if (file.lastModified() < INIT_TIME) {
                    deleteCacheFile(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 删除文件统计
     *
     * @param path
     */
    public void deleteCacheFile(String path) {
        try {
            // IOException is swallowed here, so callers get no signal when a deletion fails.
            FileUtils.del(path);
        } catch (IOException e) {
            if (LogUtil.LOGGABLE) {
                e.printStackTrace();
            }
        }
    }

    public String getABTestFolderPath() {
        // The SD-card cache path joined with "/abtest"; both reading and file creation resolve the
        // folder through this.
        return SysOSAPI.getInstance().GetSDCardCachePath() + "/" + ABTEST_ROOT_FORLD_NAME;
    }

    public String createCacheFile(String sessionID) {
        File folderFile = new File(getABTestFolderPath());
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        // The file is named after the session ID, so repeated calls with the same ID resolve to
        // the same file.
        File file = new File(folderFile.getAbsolutePath(), sessionID + ".txt");
        try {
            // createNewFile leaves an existing file untouched. If creation throws, the stack trace
            // is printed and the path is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
