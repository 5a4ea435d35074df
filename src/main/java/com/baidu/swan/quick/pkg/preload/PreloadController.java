/*
 * Singleton that drives the mini-app package preload. init stores the context and, when there is
 * no network, posts itself to rerun on the shared system handler after RETRY_DELAY_MS. With
 * network, it cancels any pending retry and, if the mini-app config enables preload, asks
 * VersionControlManager for the config list. The callback keys the configs by app key, then on the
 * elastic executor builds the list of packages not yet on disk and hands it to a new
 * PackagePreloader. Exceptions thrown inside init are printed and dropped.
 */
package com.baidu.swan.quick.pkg.preload;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.IOVConfigInfo;
import com.baidu.iov.aiapps.VersionControlManager;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.searchbox.elasticthread.ElasticExecutor;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.util.AssetFileUtils;
import com.baidu.swan.apps.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreloadController {

    private static final String PRELOAD_DIR_NAME = "swan_preload";
    private static final String PRELOAD_LIST_PATH = PRELOAD_DIR_NAME + File.separator + "preload_list.json";

    public static final String AIAPPS_FOLDER_NAME = "aiapps_folder"; // 小程序文件夹

    /**
     * 60 * 1000 ms, so an offline init reschedules itself once a minute until a network connection
     * is present.
     */
    public static final long RETRY_DELAY_MS = 60 * 1000; // 重试等待时长

    /**
     * Replaced on each buildPreloadList call and read right after it, within the same executor
     * task.
     */
    private List<PreloadPackage> preloadPackages;
    /**
     * A single shared instance, so removeCallbacks in cancelRetry matches the task that
     * scheduleRetry posted.
     */
    private RetryTask retryTask = new RetryTask();
    private PackagePreloader packager;
    private Context mContext;

    private PreloadController() {
    }

    private static class RetryTask implements Runnable {
        @Override
        public void run() {
            PreloadController.getInstance().init(PreloadController.getInstance().mContext);
        }
    }

    /**
     * Holder class: the instance is created on the first getInstance call, under the JVM's
     * class-initialization rules.
     */
    private static class PreloadControllerHolder {
        public static PreloadController INSTANCE = new PreloadController();
    }

    public static PreloadController getInstance() {
        return PreloadControllerHolder.INSTANCE;
    }

    public void init(Context context) {
        this.mContext = context;
        try {
            if (!hasNetwork(context)) {
                scheduleRetry();
                DuerLog.e("network check","no network");
                return;
            }
            DuerLog.e("network check","has network");
            cancelRetry();
            if (ServiceProvider.provideMiniAppConfig().isOpenPreload()) {
                VersionControlManager.getInstance().updateIOVConfig(context, new VersionControlManager.ConfigListCallback() {
                    @Override
                    public void onConfigListReady(List<IOVConfigInfo> info) {
                        // When app keys are duplicated, the last entry in the list wins.
                        final Map<String, IOVConfigInfo> map = new HashMap<>();
                        for (int i = 0; i < info.size(); i++) {
                            DuerLog.d("version_control == put map 回调 ", "info.get(i).getAppKey() : " + info.get(i).getAppKey() + " info.get(i) : " + info.get(i));
                            map.put(info.get(i).getAppKey(), info.get(i));
                        }
                        // Building and starting run off the callback thread; each callback creates
                        // a fresh PackagePreloader, which replaces the field.
                        ElasticExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    buildPreloadList(map);
                                    packager = new PackagePreloader(preloadPackages);
                                    packager.startPreload();
                        }}, "小程序预加载");
                    }

                    // Config request errors are ignored here, and no retry is scheduled.
                    @Override
                    public void onError(String s) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Returns false for null or empty keys; otherwise returns true only when the file named by the
     * key exists under files/aiapps_folder.
     */
    public boolean isPackageCached(String packageKey) {
        if (TextUtils.isEmpty(packageKey)) {
            return false;
        }
        File preloadPackage = getPackageFile(packageKey);
        return preloadPackage != null && preloadPackage.exists();
    }

    /**
     * The path is built from the application context rather than the caller's. For example, key
     * abc gives <filesDir>/aiapps_folder/abc, and the file need not exist.
     */
    public static File getPackageFile(String packageKey) {
        Context context = AppContextProvider.getAppContext();
        return new File(context.getFilesDir() + File.separator + AIAPPS_FOLDER_NAME + File.separator + packageKey);
    }

    private void buildPreloadList(Map<String, IOVConfigInfo> info) {
        // Reset first, so a null or empty map yields an empty list rather than the previous one.
        preloadPackages = new ArrayList<>();
        if (info == null || info.size() == 0) return;
        try {
            for (IOVConfigInfo item : info.values()) {
                String packageKey = item.getAppKey();
                // Only packages missing on disk are queued, each paired with its config's version
                // code.
                if (!isPackageCached(packageKey)) {
                    PreloadPackage preloadPackage = new PreloadPackage();
                    preloadPackage.appkey = packageKey;
                    preloadPackage.versionCode = item.getAppVersionCode();
                    preloadPackages.add(preloadPackage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String loadPresetList() {
        return AssetFileUtils.loadAssetsFile(AppContextProvider.getAppContext(), PRELOAD_LIST_PATH);
    }

    private boolean hasNetwork(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    private void cancelRetry() {
        try {
            SystemUtils.getHandler().removeCallbacks(retryTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleRetry() {
        try {
            SystemUtils.getHandler().postDelayed(retryTask, RETRY_DELAY_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
