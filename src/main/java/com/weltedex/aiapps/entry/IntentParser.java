/*
 * Turns either a deep-link Uri or plain app id, name and path values into a mini app launch.
 * handleUri accepts only Uris whose scheme, host and path equal SCHEME, HOST and PATH_AIAPPS,
 * reads the app_id, app_name and path query parameters, and passes them to startAiApp.
 * launchFromExtras takes the values straight from intent extras. Both paths end in the static
 * startAiApp, which hands the value built from the id and path to SwanLauncher.
 */
package com.weltedex.aiapps.entry;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.che.codriver.util.LogUtil;
import com.baidu.iov.voice.impl.SwanLauncher;
import com.weltedex.aiapps.launch.AiAppRouter;

public class IntentParser {
    private static final String TAG = "intent-parse";

    private static final String SCHEME = "aiapps";
    private static final String HOST = "iov.baidu.com";
    private static final String PATH_HOME_PAGE = "/home_page";
    private static final String PATH_RECENT = "/recent";
    private static final String PATH_HOT = "/hot";
    private static final String PATH_FAVORITE = "/favorite";
    private static final String PATH_CATEGORY = "/category";
    private static final String PATH_AIAPPS = "/aiapps";

    public static final String KEY_CAT_ID = "cat_id";
    public static final String KEY_CAT_NAME = "cat_name";
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_PATH = "path";

    private Context mContext;

    public IntentParser(Context ctx) {
        mContext = ctx;
    }

    /**
     * Every other Uri is ignored after being logged; for example, one with the expected scheme and
     * host but the /recent path launches nothing. Missing query parameters arrive as null.
     */
    public void handleUri(Uri uri) {
        if (uri == null) {
            LogUtil.e(TAG, "intent.data is null");
            return;
        }
        LogUtil.i(TAG, "intent.data = " + uri);

        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();

        if (TextUtils.equals(scheme, SCHEME) && TextUtils.equals(host, HOST) && TextUtils.equals(path, PATH_AIAPPS)) {
            String app_id = uri.getQueryParameter(KEY_APP_ID);
            String app_name = uri.getQueryParameter(KEY_APP_NAME);
            String path1 = uri.getQueryParameter(KEY_PATH);
            startAiApp(app_id, app_name, path1);
        }
    }

    /**
     * Called by AiAppEntryActivity with its intent extras; it delegates unchanged to the static
     * startAiApp.
     */
    public void launchFromExtras(String appId, String appName, String path) {
        startAiApp(appId, appName, path);
    }

    /**
     * Static, so AiAppLauncher can call it without a Context; appName only appears in the logs.
     */
    public static void startAiApp(String appId, String appName, String path) {
        String uri;
        LogUtil.d(TAG,"app_name = "+appName+" , app_key = "+appId);
        if (TextUtils.isEmpty(path)) {
            uri = AiAppRouter.buildSwanPageUri(appId);
        } else {
            uri = String.format("iovauto://swan/%s/%s", appId, path);
        }
        // The launched value comes from the app id and path with 0 as the third argument, and path
        // may be null or empty here.
        String swan = com.baidu.swan.apps.launch.model.c.m(appId, path, 0);
        LogUtil.d(TAG,"app_name = "+appName+" , app_key = "+appId + "  path:"+swan+" uri:"+uri);
        SwanLauncher.launch(swan);
    }
}
