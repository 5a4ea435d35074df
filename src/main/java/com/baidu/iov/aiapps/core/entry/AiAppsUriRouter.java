package com.baidu.iov.aiapps.core.entry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.xiaoduos.statistics.data.EventType;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AiAppsUriRouter {

    private static final String TAG = "intent-parse";

    private static final String SCHEME = "aiapps";
    private static final String HOST = "iov.baidu.com";

    /* 主页 */
    private static final String HOME_PAGE_PATH = "/home_page";
    /* 最近使用 */
    private static final String RECENT_PATH = "/recent";
    /* 热门 */
    private static final String HOT_PATH = "/hot";
    /* 喜欢的应用 */
    private static final String FAVORITE_PATH = "/favorite";
    /* 分类浏览 */
    private static final String CATEGORY_PATH = "/category";
    /* 打开小程序 */
    private static final String AIAPPS_PATH = "/aiapps";

    //appId
    public static final String KEY_APP_ID = "app_id";
    //appName
    public static final String KEY_APP_NAME = "app_name";
    //path
    public static final String KEY_PATH = "path";
    //version
    public static final String KEY_VERSION = "version";
    //分类ＩＤ
    public static final String KEY_CAT_ID = "cat_id";
    //分类名
    public static final String KEY_CAT_NAME = "cat_name";
    //是否全屏
    public static final String KEY_IS_FULL_SCREEN = "is_full_screen";

    /**
     * Starts every activity in this class; AiAppEntryActivity passes itself.
     */
    private Context mContext;

    public AiAppsUriRouter(Context context) {
        mContext = context;
    }

    public void route(Uri uri, String from, String isFullScreen) {
        if (uri == null) {
            DuerLog.error(TAG, "intent.data is null");
            return;
        }
        DuerLog.info(TAG, "intent.data = " + uri);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        if (TextUtils.equals(scheme, SCHEME) && TextUtils.equals(host, HOST)) {
            String supportFullScreen;
            //优先从 URI 里获取是否全屏，没有再用 intent 传入的值
            String tempFullScreen = uri.getQueryParameter(KEY_IS_FULL_SCREEN);
            if (TextUtils.isEmpty(tempFullScreen)) {
                tempFullScreen = isFullScreen;
            }
            // Only "1" counts as full screen, e.g. is_full_screen=1 gives "true", while "0",
            // "true" or a missing value gives "false".
            if (TextUtils.equals("1", tempFullScreen)) {
                supportFullScreen = "true";
            } else {
                supportFullScreen="false";
            }
            if (TextUtils.equals(path, HOME_PAGE_PATH)) {
                launchHomeActivity();
                // Calls from codriver report the voice event type without extras; all other
                // callers report the key event type with the source attached.
                if (TextUtils.equals(from, "com.baidu.iov.codriver")) {
                    com.baidu.swan.apps.ah.b_2.cfc().report("MNP90000", EventType.VOICE_TYPE.value());
                } else {
                    Map<String, String> initExt = new HashMap<>();
                    initExt.put("source", from);
                    com.baidu.swan.apps.ah.b_2.cfc().d("MNP90000", EventType.KEY_TYPE.value(), initExt);
                }

            } else if (TextUtils.equals(path, AIAPPS_PATH)) {
                String appAk = uri.getQueryParameter(KEY_APP_ID);
                String appName = uri.getQueryParameter(KEY_APP_NAME);
                // appId here holds the path query parameter and is passed to openMiniApp as the
                // page path; app_id itself goes in as appKey.
                String appId = uri.getQueryParameter(KEY_PATH);
                String Version = uri.getQueryParameter(KEY_VERSION);
                if (!TextUtils.isEmpty(appId)) {
                    // The path is URL-decoded once, e.g. pages%2Findex%3Fa%3D1 becomes
                    // pages/index?a=1; URLDecoder also turns + into a space.
                    appId = URLDecoder.decode(appId);
                }
                openMiniApp(appAk, appName, appId, supportFullScreen, Version);
                if (TextUtils.equals("com.baidu.iov.codriver", from)) {
                    int eventType = EventType.VOICE_TYPE.value();
                    Map<String, String> initExt = new HashMap<>();
                    initExt.put("app_name", appName);
                    com.baidu.swan.apps.ah.b_2.cfc().d("MNP90001", eventType, initExt);
                } else {
                    Map<String, String> initExt = new HashMap<>();
                    initExt.put("source", from);
                    initExt.put("app_name", appName);
                    com.baidu.swan.apps.ah.b_2.cfc().d("MNP90001", EventType.KEY_TYPE.value(), initExt);
                }
            } else {
                routeToHomeTab(uri, path, from);
            }
        }
    }

    private void launchHomeActivity() {
        Intent intent = new Intent();
        intent.setClassName("com.baidu.iov.aiapps", "com.baidu.iov.aiapps.ui.home.HomeActivity");
        mContext.startActivity(intent);
    }


    public void routeToHomeTab(Uri uri, String path, String from) {
        Intent intent = new Intent();
        intent.setClassName("com.baidu.iov.aiapps", "com.baidu.iov.aiapps.ui.home.HomeActivity");
        String event = "MNP90000";
        // Paths matching none of the four tabs start HomeActivity without a tabPosition extra and
        // keep event MNP90000, as /recent does.
        if (TextUtils.equals(path, HOT_PATH)) {
            intent.putExtra("tabPosition", 0);
            event = "MNP90019";
        } else if (TextUtils.equals(path, RECENT_PATH)) {
            intent.putExtra("tabPosition", 1);
        } else if (TextUtils.equals(path, FAVORITE_PATH)) {
            intent.putExtra("tabPosition", 2);
            event = "MNP90018";
        } else if (TextUtils.equals(path, CATEGORY_PATH)) {
            String catId = uri.getQueryParameter(KEY_CAT_ID);
            String catName = uri.getQueryParameter(KEY_CAT_NAME);
            // The default of 2 stays when cat_id is missing or not a number, since
            // Integer.parseInt throws and the catch keeps the default.
            int catIdI = 2;
            try {
                catIdI = Integer.parseInt(catId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            event = "MNP90020";
            // Category tabs follow the first fixed tabs, e.g. cat_id=3 gives tabPosition 5, and a
            // missing cat_id gives 4.
            intent.putExtra("tabPosition", 2 + catIdI);
        }

        // The voice-type report uses the tab's event, while other callers are reported as MNP90001
        // with source and app_name extras.
        if (TextUtils.equals("com.baidu.iov.codriver", from)) {
            com.baidu.swan.apps.ah.b_2.cfc().report(event, EventType.VOICE_TYPE.value());
        } else {
            Map<String, String> initExt = new HashMap<>();
            initExt.put("source", from);
            initExt.put("app_name", uri.getQueryParameter(AiAppsUriRouter.KEY_APP_NAME));
            com.baidu.swan.apps.ah.b_2.cfc().d("MNP90001", EventType.KEY_TYPE.value(), initExt);
        }
        mContext.startActivity(intent);
    }

    private void openMiniApp(final String appKey, String appName, String path, String supportFullScreen, String version) {
        DuerLog.debug(TAG, "app_name = " + appName + " , app_key = " + appKey);

        // Without an app key nothing is opened, but the caller in route still reports MNP90001.
        if (TextUtils.isEmpty(appKey)) {
            DuerLog.debug(TAG, "app_name = " + appName + " , appkey 异常，app_key = " + appKey);
            return;
        }

        // Keys containing "dev" are launched straight from a built path carrying the full-screen
        // flag and an optional version. Other keys go to enterAiApps with only the key and path,
        // so full-screen and version are not forwarded.
        if (appKey.contains("dev")) {
            // One leading slash is stripped, e.g. "/pages/index" becomes "pages/index".
            if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                path = path.substring(1);
            }
            String uri = TextUtils.isEmpty(path) ? AiAppsUrlBuilder.buildSchemeUrl(appKey)
                    : String.format("iovauto://swan/%s/%s", appKey, path);

            Map<String, String> supportInfo = new HashMap<>();
            supportInfo.put("supportFullScreen",
                    supportFullScreen);
            // versionControl is added only when a version was given, so an empty version leaves
            // the map with one entry.
            if (!TextUtils.isEmpty(version)) {
                supportInfo.put("versionControl", version);
            }
            String appPath = com.baidu.swan.apps.launch.model.c.a(appKey, path, 0, supportInfo);
            DuerLog.debug(TAG, "app_name = " + appName + " , ak = " + appKey + "  path:" + appPath + " uri:" + uri);
            ServiceProvider.provideEntry().enterAiAppsWithPath(appPath);
        } else {
            ServiceProvider.provideEntry().enterAiApps(appKey, path);
        }
    }
}
