/*
 * Starts a mini app by id after a login check and a config lookup. enterAiApps gates on login,
 * realEnterAiApps asks VersionControlManager for the app's config, and openAiApps turns that
 * config into a launch path. It hands that path to enterAiAppsWithPath, which checks login again
 * before SwanLauncher.launch. Each login gate continues only when the callback reports result code
 * 0, so a failed login drops the launch without notice.
 */
package com.baidu.iov.aiapps.core.entry;

import android.text.TextUtils;

import com.baidu.iov.aiapps.IOVConfigInfo;
import com.baidu.iov.aiapps.VersionControlManager;
import com.baidu.iov.aiapps.common.util.AdEventLogger;
import com.baidu.iov.aiapps.common.util.DuerLog;

import java.util.HashMap;
import java.util.Map;

public class AiAppsOpenHelper {
    private static final String TAG = "AiAppsOpenHelper";

    public static void enterAiApps(String appId, String appPath) {
        com.baidu.swan.quick.trace.FlowTracer.onEvent("点击");
        if (!com.baidu.swan.adapter.AdapterInjector.getAccountAdapter().isLogin(com.baidu.swan.apps.context.AppContextProvider.getAppContext())) {
            // The return below skips the direct call. After a successful login, the callback
            // re-enters realEnterAiApps with the captured appId and appPath.
            com.baidu.swan.apps.provider.SwanAppProvider.getAccountRuntime().login(com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getActivity(), null, new com.baidu.swan.apps.account.OnLoginResultCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        realEnterAiApps(appId, appPath);
                    }
                }
            });
            return;
        }
        realEnterAiApps(appId, appPath);
    }

    /**
     * Fetches the config asynchronously. The callback, not this method, opens the app, so callers
     * get no result.
     */
    public static void realEnterAiApps(String appId, String appPath) {
        DuerLog.debug("version_control == AiAppsOpenHelper", "realEnterAiApps appId : " + appId + " appPath " + appPath);
        DuerLog.debug("version_control == AiAppsOpenHelper", "start 数据获取 [getIOVConfig]" + " appId " + appId);
        VersionControlManager.getInstance().getIOVConfig(com.baidu.swan.apps.context.AppContextProvider.getAppContext(),
                appId, new VersionControlManager.ConfigCallback() {
                    @Override
                    public void onConfigReady(IOVConfigInfo configInfo) {
                        DuerLog.debug("AiAppsOpenHelper", "start 网络请求  成功 info " + configInfo);
                        // A null config or an onError callback ends the flow with nothing opened.
                        if (configInfo != null) {
                            DuerLog.debug("version_control == AiAppsOpenHelper", "成功拿到appid对应的数据 appid :  " + appId + " config :" + configInfo.toString() + " 开始打开程序 ------->" + " ");
                            // Screen type "1" becomes the string "true" and anything else becomes
                            // "false". The app version code is passed on as versionControl.
                            openAiApps(appId, appPath, String.valueOf(TextUtils.equals(configInfo.getScreenType(), "1")), configInfo.getAppVersionCode());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }

    private static void openAiApps(final String appKey, String appPath, String supportFullScreen, String versionControl) {
        DuerLog.debug("version_control == AiAppsOpenHelper", " app_key = " + appKey);
        DuerLog.debug("version_control == AiAppsOpenHelper", "开始尝试打开小程序 appId " + appKey + "  appPath : " + appPath + " isFullScreen " + supportFullScreen + " versionControl" + versionControl);
        // One leading slash is stripped, e.g. "/pages/index" becomes "pages/index"; null or empty
        // paths pass through unchanged.
        if (!TextUtils.isEmpty(appPath) && appPath.startsWith("/")) {
            appPath = appPath.substring(1);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("supportFullScreen", supportFullScreen);
        map.put("packageVersionCode", versionControl);
        final String path = com.baidu.swan.apps.launch.model.c.a(appKey, appPath, 0, map);
        DuerLog.debug("version_control == AiAppsOpenHelper", "开始尝试打开小程序" + " " + " path " + path);
        enterAiAppsWithPath(path);
    }

    /**
     * Returns btp() + "://swan/" + appId + "/?" followed by three fixed query parameters, the same
     * string AiAppsUrlBuilder.buildSchemeUrl builds. appId is appended without encoding.
     */
    public static final String buildSchemeUrl(String appId) {
        return new StringBuffer()
                .append(com.baidu.searchbox.unitedscheme.f.btp()).append("://").append("swan/").append(appId).append("/?")
                .append("_baiduboxapp=%7B%22from%22%3A%22%22%2C%22ext%22%3A%7B%7D%7D").append("&")
                .append("callback=_bdbox_js_275").append("&")
                .append("upgrade=0")
                .toString();
    }

    public static void enterAiAppsWithPath(String path) {
        com.baidu.swan.quick.trace.FlowTracer.onEvent("点击");
        // Login is checked when the Runnable runs, not when this method is called. The Runnable
        // and 1500 are handed to AdEventLogger.runOnUiThread.
        AdEventLogger.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the user is not logged in, launching waits for a login result of 0, and the
                // return stops the direct launch below.
                if (!com.baidu.swan.adapter.AdapterInjector.getAccountAdapter().isLogin(com.baidu.swan.apps.context.AppContextProvider.getAppContext())) {
                    com.baidu.swan.apps.provider.SwanAppProvider.getAccountRuntime().login(com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getActivity(), null, new com.baidu.swan.apps.account.OnLoginResultCallback() {
                        @Override
                        public void onResult(int resultCode) {
                            if (resultCode == 0) {
                                com.baidu.iov.voice.impl.SwanLauncher.launch(path);
                            }
                        }
                    });
                    return;
                }
                DuerLog.debug(TAG, "开始尝试打开小程序  经过验证网络, 账号没问题 开始打开小程序 " + path);
                com.baidu.iov.voice.impl.SwanLauncher.launch(path);
            }
        }, 1500);
    }
}
