/*
 * Static helpers that open mini apps through SwanLauncher, with no state shared between calls.
 * enterAiAppsByKey and openAiApp launch at once. enterAiAppsWithPath and enterAiAppsById first
 * call realEnterAiApps, which asks VersionControlManager for the app's config and then, on the UI
 * thread, calls openAiApps with a full-screen flag and a package version code. enterAiAppsFromGas
 * builds a page path from a GasStationInfo and launches through IntentParser.startAiApp.
 */
package com.weltedex.aiapps.entry;

import android.text.TextUtils;

import com.baidu.che.codriver.util.LogUtil;
import com.baidu.iov.aiapps.IOVConfigInfo;
import com.baidu.iov.aiapps.VersionControlManager;
import com.baidu.swan.apps.util.SystemUtils;
import com.weltedex.aiapps.launch.AiAppRouter;
import com.baidu.iov.voice.impl.SwanLauncher;

import java.util.HashMap;

public class AiAppLauncher {
    private static final String TAG = AiAppLauncher.class.getCanonicalName();

    public static final String APP_KEY_A = "msyMFfXXspQoFbcVgz7wwzfW99K9LWuZ";
    public static final String APP_KEY_B = "bsv4A6KWzQ6AQ2gk4Dn8jxhpheORhao9";
    public static final String APP_KEY_C = "UkIvunLFjFMjNdB6o20V1tL4skKVUDhz";
    public static final String APP_KEY_D = "t1nNKCui71Hl3QNKHRxFM6HhnQPXCqYc";
    public static final String APP_KEY_E = "8Agvkai14jkLK4eRsSLJpzPk9oxwRsqD";
    public static final String APP_KEY_F = "aR9a3RO25JY1AuvkeUtXm4tx0egp5x6r";
    public static final String APP_KEY_G = "4GJbOysqKIMrDHgMUPQhtu94HG26pLiF";
    public static final String APP_KEY_H = "2L1dzMJCbIrAE1wF9UFtFchNyyx317G1";
    public static final String GAS_APP_NAME = "小度加油";


    //正常入口打开
    public static final String SOURCE_NORMAL_ICON = "oil_source_from_normal_icon";
    //更多服务打开
    public static final String SOURCE_MORE_SERVICE_ICON = "source_from_more_service_icon";
    //push
    public static final String SOURCE_PUSH = "oil_source_from_push";
    public static final String SOURCE_PUSH_CODE = "source_from_push";
    //地理围栏
    public static final String SOURCE_GEO_FENCE = "oil_source_from_geo_fence";
    public static final String SOURCE_GEO_FENCE_CODE = "source_from_geo_fence";
    //首页
    public static final String SOURCE_HOME_PAGE = "oil_source_form_home_page";

    /**
     * 按 key 启动小程序
     *
     * @param appKey 小程序的key
     * @param appName 小程序的名称
     */
    public static void enterAiAppsByKey(String appKey, String appName) {
        LogUtil.d(TAG,"app_name = "+appName+" , app_key = "+appKey);
        // The uri depends on the key alone, so the app opens at the default page that AiAppRouter
        // picks; appName is only logged.
        String uri = AiAppRouter.buildSwanPageUri(appKey);
        SwanLauncher.launch(uri);
    }

    /**
     * 打开小程序的指定页面
     *
     * @param appKey 小程序的key
     * @param appName 小程序的名称
     * @param appPath 页面路径
     */
    public static void enterAiAppsWithPath(String appKey, String appName, String appPath) {
        LogUtil.d(TAG,"app_name = "+appName+" , app_key = "+appKey);
        // The value returned for the key and page path becomes the path given to realEnterAiApps,
        // so the launch waits for the version config lookup.
        String path = com.baidu.swan.apps.launch.model.c.m(appKey, appPath, 0);
        realEnterAiApps(appKey, path);
    }

    /**
     * 获取版本配置后打开小程序，失败时按默认配置打开
     *
     * @param appId   小程序的id
     * @param appPath 小程序的路径
     */
    public static void realEnterAiApps(String appId, String appPath) {
        LogUtil.e("version_control == " + TAG, "realEnterAiApps appId : "+appId+" appPath "+appPath);
        // The config arrives through a callback; each outcome (config present, config null, or
        // onError) ends in openAiApps on the UI thread, so the app is still opened when the lookup
        // fails, with "false" for full screen and an empty version code.
        VersionControlManager.getInstance().getIOVConfig(com.baidu.swan.apps.context.AppContextProvider.getAppContext(), appId, new VersionControlManager.ConfigCallback() {
            @Override
            public void onConfigReady(IOVConfigInfo info) {
                LogUtil.e(TAG, "start 网络请求  成功 info "+info);
                if (info != null) {
                    SystemUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Screen type "1" gives "true" and any other value, null included,
                                // gives "false". If this call throws, the stack trace is printed
                                // and nothing is launched, since the fallback branches are not
                                // reached from here.
                                openAiApps(appId, appPath, String.valueOf(TextUtils.equals(info.getScreenType(), "1")), info.getAppVersionCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    SystemUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openAiApps(appId, appPath, "false", "");
                        }
                    });
                }

            }

            @Override
            public void onError(String msg) {
                SystemUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openAiApps(appId, appPath, "false", "");
                    }
                });

            }
        });
    }

    public static void openAiApps(String appId, String appPath, String supportFullScreen, String packageVersionCode) {
        // Removes a single leading slash: "/pages/index" becomes "pages/index" and "//a" becomes
        // "/a"; a null path is passed on unchanged.
        if(null!=appPath&&appPath.startsWith("/")){
            appPath = appPath.substring(1);
        }
        // Extra launch parameters passed with the launch: the full-screen flag and version code as
        // strings, and aiapps_open_init set to "0".
        HashMap<String, String> ext = new HashMap<>();
        ext.put("supportFullScreen", supportFullScreen);
        ext.put("packageVersionCode", packageVersionCode);
        ext.put("aiapps_open_init", Long.toString(0));
        SwanLauncher.launch(com.baidu.swan.apps.launch.model.c.a(appId, appPath, 0, ext));
    }

    /**
     * Opens the mini app a service card points at: its location is the mini app's deep link; the
     * source (where it was opened from, e.g. SOURCE_MORE_SERVICE_ICON) is only logged.
     */
    public static void openAiApp(String deepLink, String source) {
        LogUtil.d(TAG, "openAiApp source = " + source + " , link = " + deepLink);
        SwanLauncher.launch(deepLink);
    }

    /**
     * Does the same as enterAiAppsWithPath but without logging an app name.
     */
    public static void enterAiAppsById(String appId, String appPath) {
        String path = com.baidu.swan.apps.launch.model.c.m(appId, appPath, 0);
        realEnterAiApps(appId, path);
    }

    /**
     * 根据加油站信息打开加油小程序
     *
     * @param info 加油站信息
     */
    public static void enterAiAppsFromGas(GasStationInfo info) {
        // Launches through IntentParser.startAiApp with the station's app id and name, which skips
        // the version config lookup in realEnterAiApps; a null info throws by info.getAppId if not
        // before.
        String path = AiAppRouter.buildFuelDetailPath(info);
        IntentParser.startAiApp(info.getAppId(), info.getAppName(), path);
    }
}
