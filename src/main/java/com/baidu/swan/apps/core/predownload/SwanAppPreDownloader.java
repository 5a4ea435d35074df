/*
 * Starts pre-downloads of mini-program packages before launch. Input can be a launch scheme, a
 * feed JSON, a top-entrance list, a bundle list or a single app id. Each entry point pulls out an
 * app id where it needs one and checks the network switch stored in preferences. Most paths then
 * drop packages that SwanAppPmsUtils says need no download. The remaining items go into a batch,
 * bundle or single-package PMS request, which PmsManager sends with a callback. Results go back
 * through PreDownloadCallback or a caller's PmsCallback. Every method is static, and the class
 * holds only constants.
 */
package com.baidu.swan.apps.core.predownload;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.core.pms.PmsCallback;
import com.baidu.swan.apps.core.pms.PmsRequestCallback;
import com.baidu.swan.apps.core.pms.util.PmsFetchCallback;
import com.baidu.swan.apps.core.pms.util.SwanAppPmsUtils;
import com.baidu.swan.apps.core.prefetch.PrefetchEvent;
import com.baidu.swan.apps.core.prefetch.PrefetchManager;
import com.baidu.swan.apps.env.statistic.PurgerStatistic;
import com.baidu.swan.apps.network.SwanAppNetworkUtils;
import com.baidu.swan.apps.performance.UbcFlowEvent;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.scheme.actions.forbidden.ForbiddenMessageSender;
import com.baidu.swan.apps.storage.prefs.SwanAppPreferences;
import com.baidu.swan.apps.util.JsonUtils;
import com.baidu.swan.apps.util.SchemeUtils;
import com.baidu.swan.apps.util.SwanAppEnv;
import com.baidu.swan.apps.util.ThreadUtils;
import com.baidu.swan.apps.util.function.ResultCallback;
import com.baidu.swan.pms.PmsManager;
import com.baidu.swan.pms.model.LocalMapFormatInfo;
import com.baidu.swan.pms.model.PMSAppInfo;
import com.baidu.swan.pms.model.PmsErrorInfo;
import com.baidu.swan.pms.network.response.PmsBundleResult;
import com.baidu.swan.pms.request.AppBundleRequest;
import com.baidu.swan.pms.request.PackageBatchRequest;
import com.baidu.swan.pms.request.PackageDownloadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pre-download swan app
 */
public final class SwanAppPreDownloader implements PurgerStatistic {
    /**
     * App type values: "swan" is the default type for feed items, and "swangame" selects the game
     * category and the feed-game gate.
     */
    public static final String swanType = "swan";
    public static final String swanGameType = "swangame";
    /**
     * Switch key read by isFeedSwanGameAllowed; when it is unset, the default 0 blocks feed
     * pre-download of games.
     */
    public static final String keySwanGameFeedPredownload = "swan_game_feed_predownload";

    /**
     * String values stored under keyNetworkSwitch. isNetConfigSuitable reads "0" as never, "1" as
     * any network and "2" as Wi-Fi only; any other value also counts as not allowed.
     */
    public interface PreDownloadNetSwitch {
        public static final String netConfigOff = "0";
        public static final String netConfigOn = "1";
        public static final String netConfigWifi = "2";
    }

    /**
     * Integer form of the same switch, compared by isFeedSwanGameAllowed; a value other than 1 or
     * 2 blocks the download.
     */
    private static final int netSwitchOff = 0;
    private static final int netSwitchOn = 1;
    private static final int netSwitchWifi = 2;

    /**
     * Field in the feed JSON that holds the app type; when it is missing, swanType is used.
     */
    private static final String keyAppType = "apptype";

    private static final String TAG = "SwanPreDownload";
    private static final String KEY_APP_ID = "appid";
    private static final String KEY_FROM = "from";
    /**
     * Preference key for the network switch. When it is absent, readers default to netConfigOn, so
     * pre-download is then allowed on any network.
     */
    public static final String keyNetworkSwitch = "predownload_network_switch";

    private static final String keySchema = "schema";
    private static final String keyScene = "scene";
    private static final String KEY_EXT = "ext";

    private static final String swanValue = "swan";
    private static final String swanGameValue = "swangame";

    /**
     * Launch schemes must use this URI scheme; other input is first tried as a command JSON.
     */
    private static final String baiduBoxAppScheme = "baiduboxapp";
    private static final String keyParams = "params";
    private static final String keyAppIdParam = "appid";

    /**
     * Gates every Log call in this class, so release builds produce no logging here.
     */
    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    /**
     * Status contract for one pre-download. Of the codes, onFailure receives only codeNotAllowed,
     * codeFailed and codeNetInvalid in this class. A click in preDownloadSwanAppByFeed reports
     * onSuccess without any download taking place.
     */
    public interface PreDownloadCallback {
        public static final int codeDefault = 0;
        public static final int codeSuccess = 1;
        public static final int codeNotAllowed = 2;
        public static final int codeFailed = 3;
        public static final int codeCanceled = 4;
        public static final int codeTimeout = 5;
        public static final int codeNetInvalid = 6;

        public void onInvalidId();
        public void onSuccess();
        public void onFailure(final int reason);
    }

    /**
     * Pre-download by launch scheme, or by a mode=2 command JSON that carries the scheme in "url"
     *
     * @param scheme origin launch scheme or command JSON
     * @param scene  scene passed to the download request
     */
    public static void preDownloadByScheme(String scheme, String scene) {
        // A null or empty scheme is ignored without a callback or log beyond debug.
        if (TextUtils.isEmpty(scheme)) {
            if (DEBUG) {
                Log.d(TAG, "scheme is empty");
            }
            return;
        }

        String preDownloadScheme = scheme;
        // Input that does not start with "baiduboxapp" after trimming is read as a command JSON.
        // Only "mode" equal to "2" goes on, and its "url" field becomes the scheme. A missing url
        // gives "", which the scheme check below then rejects.
        if (!preDownloadScheme.trim().startsWith(baiduBoxAppScheme)) {
            try {
                JSONObject schemeInfo = new JSONObject(scheme);
                String modeVersion = schemeInfo.optString("mode");
                preDownloadScheme = schemeInfo.optString("url");
                if (!TextUtils.equals(modeVersion, "2")) {
                    if (DEBUG) {
                        Log.d(TAG, "非mode=2格式command，忽略");
                    }
                    return;
                }
                if (DEBUG) {
                    Log.d(TAG, "scheme from command: " + preDownloadScheme);
                }

            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return;
            }

        }

        Uri uri = Uri.parse(preDownloadScheme);
        String targetScheme = uri.getScheme();
        String locationId = uri.getAuthority();

        if (!TextUtils.equals(targetScheme, baiduBoxAppScheme)) {
            if (DEBUG) {
                Log.d(TAG, "Not swan launch scheme, " + preDownloadScheme);
            }
            return;
        }

        String appId = null;
        if (TextUtils.equals(locationId, SwanAppPreDownloader.swanGameValue)) {
            return;
        } else if (TextUtils.equals(locationId, SwanAppPreDownloader.swanValue)) {
            List<String> segments = uri.getPathSegments();
            if (segments != null && !segments.isEmpty()) {
                appId = segments.get(0);
            }
        } else if (locationId != null && locationId.startsWith("v")) {
            if (TextUtils.equals(uri.getPath(), "/swan/launch")) {
                String params = uri.getQueryParameter(keyParams);
                if (params != null) {
                    try {
                        JSONObject launchParams = new JSONObject(params);
                        appId = launchParams.optString(keyAppIdParam);
                    } catch (JSONException e) {
                        if (DEBUG) {
                            Log.w(TAG, Log.getStackTraceString(e));
                        }
                    }
                }
            }
        }

        // Covers every authority that matched no branch, plus a params JSON without an appid;
        // optString returns "" in that case.
        if (TextUtils.isEmpty(appId)) {
            if (DEBUG) {
                Log.d(TAG, "Can not get the appid. Origin scheme: " + preDownloadScheme);
            }
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "Appid: " + appId + ". Origin scheme: " + preDownloadScheme + ", scene: " + scene);
        }

        preDownloadSwanApp(appId, scene, "swan");
    }

    /**
     * Reads "appid", optional "apptype" and an "ext" object (schema, scene) from a feed item. It
     * asks for a pre-download, and on success starts a data prefetch for non-game apps.
     */
    public static void preDownloadByFeedJson(String feedJson, String scene, final boolean isClick) {
        if (DEBUG) {
            Log.d(TAG, "preDownloadSwanAppByFeed jsonString: " + feedJson);
        }

        if (TextUtils.isEmpty(feedJson)) {
            return;
        }

        // appId is final so the anonymous callback below can capture it together with ext and
        // isClick.
        final JSONObject json = JsonUtils.parseString(feedJson);
        final String appId = json.optString(KEY_APP_ID);
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        final JSONObject ext = json.optJSONObject(KEY_EXT);
        String schema = null;
        final String appType = json.optString(keyAppType, swanType);

        if (ext != null) {
            schema = ext.optString(keySchema);
        }

        // The adapter overrides only onSuccess, so invalid-id and failure results are dropped. A
        // click reaches onSuccess at once, which goes straight to the data prefetch without
        // downloading.
        preDownloadSwanAppByFeed(appId, appType, scene, isClick, schema, new PreDownloadCallbackAdapter() {
            @Override
            public void onSuccess() {
                // Games are never prefetched; only the plain "swan" type is.
                if (TextUtils.equals(appType, swanType)) {
                    prefetchSwanAppData(appId, ext, isClick);
                }
            }
        });

    }

    /**
     * Sends a PrefetchEvent typed "click" or "show" to PrefetchManager. It needs a non-empty
     * schema in ext; scene may be empty because optString returns "" when it is absent.
     */
    private static void prefetchSwanAppData(@NonNull final String appId, @Nullable final JSONObject ext, final boolean isClick) {
        if (ext == null) {
            return;
        }

        String schema = ext.optString(keySchema);
        String scene = ext.optString(keyScene);

        if (TextUtils.isEmpty(schema)) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "prefetchSwanAppData appId: " + appId + " ,schema: " + schema + " ,scene: " + scene);
        }

        String type = "show";
        if (isClick) {
            type = "click";
        }
        PrefetchEvent event = (new PrefetchEvent.Builder())
                .setAppId(appId)
                .setType(type)
                .setSchema(schema)
                .setScene(scene)
                .build();
        PrefetchManager.getInstance().dispatch(event);
    }

    /**
     * Checks run in this order. A click reports success right away. An empty id calls onInvalidId.
     * A blocked game type reports codeNetInvalid. Otherwise the scheme is parsed to narrow the
     * download to one bundle before preDownloadSwanAppWithCallback runs.
     */
    public static void preDownloadSwanAppByFeed(@Nullable final String appId, @Nullable final String appType, @Nullable String scene, boolean isClick, @Nullable final String scheme, PreDownloadCallback preDownloadCallback) {
        if (DEBUG) {
            Log.d(TAG, "preDownloadSwanAppByFeed appId: " + appId + " ,appType: " + appType + " ,isClick: " + isClick + ", scheme=" + scheme);
        }

        // Clicks are reported as success before the app id is checked, so a click with an empty id
        // still calls onSuccess.
        if (isClick) {
            if (preDownloadCallback != null) {
                preDownloadCallback.onSuccess();
            }
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            if (preDownloadCallback != null) {
                preDownloadCallback.onInvalidId();
            }
            return;
        }

        // Non-game types always pass this gate. A blocked game is reported as codeNetInvalid even
        // when the switch is simply off.
        if (!isFeedSwanGameAllowed(appType)) {
            if (preDownloadCallback != null) {
                preDownloadCallback.onFailure(PreDownloadCallback.codeNetInvalid);
            }
            return;
        }

        String schemeId = null;
        if (!TextUtils.isEmpty(scheme)) {
            try {
                Uri schemeUri = Uri.parse(scheme);
                if (schemeUri != null) {
                    // The value SchemeUtils derives from the scheme URI with the app id is passed
                    // on as the bundle name below.
                    schemeId = SchemeUtils.getAppIdFromUri(appId, schemeUri, false);
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        preDownloadSwanAppWithCallback(appId, schemeId, scene, preDownloadCallback);
    }

    /**
     * Sends a batch request for the top-entrance apps of a scene, if the entrance manager enables
     * it. No network switch or need-download filter is applied on this path.
     */
    public static void preDownloadTopEntrance(final String scene) {
        boolean isTopEntrancePreDown = AppContextProvider.getEntranceManager().isTopEntranceEnabled(scene);
        if (DEBUG) {
            Log.d(TAG, "Top Entrance Pre Download: " + isTopEntrancePreDown);
        }
        if (!isTopEntrancePreDown) {
            return;
        }

        // A null or empty list ends the call before any background task is posted.
        final List<String> appList = AppContextProvider.getEntranceManager().getTopEntranceList(scene);
        if (appList == null || appList.size() == 0) {
            if (DEBUG) {
                Log.d(TAG, "no swan app pre download  list, scene = " + scene);
            }
            return;
        }
        // Id extraction and sending run in a task posted through ThreadUtils, so the caller
        // returns before the request is built. scene and appList are final so the task can capture
        // them.
        ThreadUtils.postTask(new Runnable() {
            @Override
            public void run() {
                List<String> rightAppIds = SwanAppPmsUtils.extractAppIds(appList);
                // When extractAppIds yields nothing, no request is sent.
                if (!rightAppIds.isEmpty()) {
                    PackageBatchRequest packageBatchRequest = new PackageBatchRequest(rightAppIds, SwanAppEnv.getPmsEnv());
                    packageBatchRequest.setScene(scene);
                    // Every request built in this class sets from "1"; the from argument of
                    // preDownloadSwanApp is not passed on.
                    packageBatchRequest.setFrom("1");
                    PmsManager.sendRequest(packageBatchRequest, new PmsRequestCallback());
                }
            }
        }, "小程序预下载-批量下载");
    }

    /**
     * Pre-download by swan app id
     *
     * @param swanAppId swan app id
     * @param scene     scene passed to the download request
     */
    public static void preDownloadSwanApp(String swanAppId, String scene, String from) {
        // Fire-and-forget download of one app. Failures and skips are only logged in debug builds,
        // never reported to the caller.
        if (TextUtils.isEmpty(swanAppId)) {
            if (DEBUG) {
                Log.e(TAG, "pre download swanAppId invalid");
            }
            return;
        }

        String netConfig = SwanAppPreferences.getInstance().getString(keyNetworkSwitch,
                PreDownloadNetSwitch.netConfigOn);
        if (!isNetConfigSuitable(netConfig)) {
            if (DEBUG) {
                Log.e(TAG, "pre download net invalid");
            }
            return;
        }

        List<PackageBatchRequest.PackageItem> packageList = new ArrayList<>();
        PackageBatchRequest.PackageItem item = new PackageBatchRequest.PackageItem(swanAppId);
        packageList.add(item);

        // The single-item list is filtered by SwanAppPmsUtils. An empty result means nothing needs
        // fetching, and the debug log calls this having a record.
        List<PackageBatchRequest.PackageItem> needDownloadList = SwanAppPmsUtils.filterNeedDownload(packageList);
        if (needDownloadList.isEmpty()) {
            if (DEBUG) {
                Log.e(TAG, "pre download has record");
            }
            return;
        }

        PackageBatchRequest batchRequest = new PackageBatchRequest(needDownloadList, SwanAppEnv.getPmsEnv());
        batchRequest.setScene(scene);
        batchRequest.setFrom("1");

        // Scene "1" gives callback type 6 and any other scene gives 7. For example, "1" gives 6,
        // while "0" or null gives 7, since "1".equals(null) is false.
        boolean isDesktop = "1".equals(scene);
        int type = isDesktop ? 6 : 7;
        PmsManager.sendRequest(batchRequest, new PmsRequestCallback().setType(type));

    }

    /**
     * @param bundleAppItems bundle data
     * @param scene          scene passed to the download request
     */
    public static void preDownloadAppList(@NonNull final List<AppBundleRequest.BundleAppItem> bundleAppItems,
                                          @Nullable String scene,
                                          final PreDownloadCallback preDownloadCallback) {
        // Downloads apps or selected bundles. It filters items against local records, keeps a map
        // of what was requested, and clears those records as the PMS callback reports progress.
        String netConfig = SwanAppPreferences.getInstance().getString(keyNetworkSwitch,
                PreDownloadNetSwitch.netConfigOn);
        if (!isNetConfigSuitable(netConfig)) {
            if (DEBUG) {
                Log.e(TAG, "pre download net invalid");
            }
            // A blocked network reports codeNetInvalid before any item is read.
            if (preDownloadCallback != null) {
                preDownloadCallback.onFailure(PreDownloadCallback.codeNetInvalid);
            }

            return;
        }

        // Maps app id to the bundle names requested for it. A null value means the whole app.
        // Items with the same id merge their bundle sets. A later whole-app item overwrites the
        // set with null, and a later bundle item replaces a null entry with a fresh set.
        final Map<String, Set<String>> validBundleMap = new HashMap<>();
        List<AppBundleRequest.BundleAppItem> filterBundleItems = new ArrayList<>();
        for (AppBundleRequest.BundleAppItem item : bundleAppItems) {
            // Null items are skipped instead of failing the loop.
            if (item == null) {
                continue;
            }
            if (item.getBundleNames() == null) {
                // A whole-app item is kept, and put in the map, only when isAppIdValid accepts its
                // id.
                if (SwanAppPmsUtils.isAppIdValid(item.getAppId())) {
                    filterBundleItems.add(item);
                    validBundleMap.put(item.getAppId(), null);
                }
            } else {
                // A bundle item is added to the request once, on its first needed bundle. Every
                // name is still recorded, needed or not, so clearing later marks all of them done.
                // For names ["a","b"] with only "b" needed, the item is added at "b" and the set
                // becomes {a, b}.
                Set<String> bundleSet = validBundleMap.get(item.getAppId());
                if (bundleSet == null) {
                    bundleSet = new HashSet<>();
                }
                String[] names = item.getBundleNames();
                // 判断是否有所需要的进行下载
                boolean isUrlIncluded = false;
                for (String name : names) {
                    boolean isBundleNeeded = SwanAppPmsUtils.isBundleNeeded(item.getAppId(), name);
                    if (isBundleNeeded && !isUrlIncluded) {
                        filterBundleItems.add(item);
                        isUrlIncluded = true;
                    }
                    bundleSet.add(name);
                }
                validBundleMap.put(item.getAppId(), bundleSet);
            }
        }

        // When nothing needs downloading, the caller gets onSuccess at once and no request is
        // sent.
        if (filterBundleItems.isEmpty()) {
            if (DEBUG) {
                Log.i(TAG, "preDownload list empty");
            }
            if (preDownloadCallback != null) {
                preDownloadCallback.onSuccess();
            }
        } else {
            final AppBundleRequest bundleRequest = new AppBundleRequest(filterBundleItems,
                    SwanAppEnv.getPmsEnv());
            bundleRequest.setScene(scene);
            bundleRequest.setFrom("1");
            boolean isDesktop = "1".equals(scene);
            final int type = isDesktop ? 6 : 7;

            // The callback keeps the result mapping and record clearing below; setType uses the
            // same 6/7 scene rule as preDownloadSwanApp.
            PmsManager.sendRequest(bundleRequest, new PmsRequestCallback(new PmsCallback() {
                // Set when onResult reports an error other than 1010; it stops onComplete from
                // also reporting success.
                private boolean hasError = false;

                @Override
                public void onAllSuccess() {
                    super.onAllSuccess();
                    if (preDownloadCallback != null) {
                        preDownloadCallback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    super.onError(errorCode);
                    if (preDownloadCallback != null) {
                        // Error code 1010 is reported to the caller as success; any other code is
                        // reported as codeFailed.
                        if (errorCode == 1010) {
                            preDownloadCallback.onSuccess();
                        } else {
                            preDownloadCallback.onFailure(PreDownloadCallback.codeFailed);
                        }
                    }
                }

                @Override
                public void onResult(PmsErrorInfo errorInfo) {
                    super.onResult(errorInfo);
                    // errorInfo is dereferenced without a null check, so the PMS layer must always
                    // pass one.
                    if (errorInfo.errorNo != 1010) {
                        hasError = true;
                        if (preDownloadCallback != null) {
                            preDownloadCallback.onFailure(PreDownloadCallback.codeFailed);
                        }
                    }
                }

                @Override
                public void onBundleDownloaded(@NonNull PmsBundleResult.BundleResult result) {
                    super.onBundleDownloaded(result);
                    // Clears records under result.bundleId, then also removes the app record for
                    // that id.
                    clearBundleRecords(result.bundleId);
                    SwanAppPmsUtils.removeAppRecord(result.bundleId);
                }

                @Override
                public void onAppDownloaded(@NonNull LocalMapFormatInfo localInfo) {
                    super.onAppDownloaded(localInfo);
                    clearBundleRecords(localInfo.appId);
                }

                @Override
                public void onComplete() {
                    // Records for every requested app are cleared before the caller is told,
                    // whatever the outcome of each download.
                    clearAllRecords();
                    if (preDownloadCallback != null && !hasError) {
                        preDownloadCallback.onSuccess();
                    }
                }

                private void clearAllRecords() {
                    for (String appKey : validBundleMap.keySet()) {
                        clearBundleRecords(appKey);
                    }
                }

                // Ids not in validBundleMap are ignored. A null or empty bundle set removes the
                // whole app record; otherwise each recorded bundle is marked done.
                private void clearBundleRecords(@NonNull String appKey) {
                    if (validBundleMap.containsKey(appKey)) {
                        Set<String> bundleSet = validBundleMap.get(appKey);
                        if (bundleSet == null || bundleSet.isEmpty()) {
                            SwanAppPmsUtils.removeAppRecord(appKey);
                        } else {
                            for (String bundleName : bundleSet) {
                                SwanAppPmsUtils.markBundleDone(appKey, bundleName);
                            }
                        }
                    }
                }
            }).setType(type));
        }
    }

    /**
     * @param swanAppId           swan app id
     * @param bundleName          包名，可为空
     * @param scene               scene passed to the download request
     * @param preDownloadCallback status callback
     */
    public static void preDownloadSwanAppWithCallback(@NonNull String swanAppId,
                                                      @Nullable String bundleName,
                                                      @Nullable String scene,
                                                      final PreDownloadCallback preDownloadCallback) {
        // Wraps one app in a single-item list. An empty bundleName leaves bundle names null, so
        // the whole app is requested.
        AppBundleRequest.BundleAppItem appItem = new AppBundleRequest.BundleAppItem(swanAppId);
        if (!TextUtils.isEmpty(bundleName)) {
            appItem.setBundleNames(new String[]{bundleName});
        }
        preDownloadAppList(Collections.singletonList(appItem), scene, preDownloadCallback);
    }

    /**
     * Batch pre-download that reports through the caller's PmsCallback. Both early exits call it
     * on the caller's thread before any request is made.
     */
    public static void preDownloadWithPmsCallback(@NonNull List<PackageBatchRequest.PackageItem> packageItems,
                                                  @NonNull String scene,
                                                  @NonNull PmsCallback pmsCallback) {
        String netConfig = SwanAppPreferences.getInstance().getString(keyNetworkSwitch,
                PreDownloadNetSwitch.netConfigOn);
        if (!isNetConfigSuitable(netConfig)) {
            // A blocked network is reported as onError(6) instead of a PreDownloadCallback code.
            pmsCallback.onError(6);
            return;
        }
        List<PackageBatchRequest.PackageItem> needDownloadApps = SwanAppPmsUtils.filterNeedDownload(packageItems);
        if (needDownloadApps.isEmpty()) {
            // When nothing needs downloading, the call goes straight to onComplete with no
            // request.
            pmsCallback.onComplete();
            return;
        }

        PackageBatchRequest batchRequest = new PackageBatchRequest(needDownloadApps, SwanAppEnv.getPmsEnv());
        batchRequest.setFrom("1");
        batchRequest.setScene(scene);
        PmsManager.sendRequest(batchRequest, new PmsRequestCallback(pmsCallback));
    }

    /**
     * Pre-download a single app package with scene
     *
     * @param signature signature set on the request when not empty
     * @param appId     app id
     * @param callback  status callback
     * @param scene     scene passed to the download request
     * @param appType   app type, "swangame" selects the game category
     */
    public static void preDownloadSwanAppWithScene(String signature,
                                                   String appId,
                                                   PreDownloadCallback callback,
                                                   final String scene,
                                                   String appType) {
        if (DEBUG) {
            Log.d(TAG, "AppId: " + appId + ", scene: " + scene);
        }

        // Checks run in this order: an empty id calls onInvalidId, a blocked network reports
        // codeNetInvalid, and an id rejected by isAppIdValid reports codeNotAllowed.
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onInvalidId();
            }
            return;
        }
        String netConfig = SwanAppPreferences.getInstance().getString(keyNetworkSwitch,
                PreDownloadNetSwitch.netConfigOn);
        if (!isNetConfigSuitable(netConfig)) {
            if (callback != null) {
                callback.onFailure(PreDownloadCallback.codeNetInvalid);
            }
            return;
        }

        if (!SwanAppPmsUtils.isAppIdValid(appId)) {
            if (callback != null) {
                callback.onFailure(PreDownloadCallback.codeNotAllowed);
            }
            return;
        }
        // Category 1 is used only when appType is exactly "swangame"; every other type, null
        // included, uses 0.
        int category = 0;
        if (TextUtils.equals(swanGameType, appType)) {
            category = 1;
        }
        PackageDownloadRequest downloadRequest = new PackageDownloadRequest(appId, category);
        downloadRequest.setFrom("1");
        downloadRequest.setScene(scene);
        // The signature is set on the request only when it is non-empty.
        if (!TextUtils.isEmpty(signature)) {
            downloadRequest.setSignature(signature);
        }
        PmsFetchCallback fetchCallback = new PmsFetchCallback(appId, callback) {
            @Override
            public void onStart() {
                // Records the scene in the inherited flowScene field when the fetch starts.
                flowScene = scene;
            }

            @Override
            public void onFlowEvent(String eventCategory, String flowEvent) {
                super.onFlowEvent(eventCategory, flowEvent);
                // Only events with category "770" and a non-empty name are added to flowEvents,
                // and only when that list exists.
                if (!TextUtils.isEmpty(flowEvent) && TextUtils.equals(eventCategory, "770")) {
                    if (flowEvents != null) {
                        flowEvents.add(new UbcFlowEvent(flowEvent));
                    }
                }
            }

            @Override
            protected int getMaxEvents() {
                // Limit of 100 returned to the PmsFetchCallback base class.
                return 100;
            }
        }.withCallback(new ResultCallback<PMSAppInfo>() {
            @Override
            public void onCallback(PMSAppInfo pmsAppInfo) {
                // When the fetched app info marks the app as forbidden, its app key goes to
                // ForbiddenMessageSender.
                checkForbidden(pmsAppInfo);
            }

            public void checkForbidden(PMSAppInfo pmsAppInfo) {
                if (pmsAppInfo.isForbiddenApp()) {
                    ForbiddenMessageSender.sendMessage(pmsAppInfo.appKey);
                }
            }
        });
        PmsManager.sendRequest(downloadRequest, fetchCallback);
    }

    /**
     * Null or any unrecognised value returns false. With "2", the result depends on Wi-Fi being
     * connected at the time of the call.
     */
    public static boolean isNetConfigSuitable(String netConfig) {
        boolean isNetValid = false;
        if (TextUtils.equals(netConfig, PreDownloadNetSwitch.netConfigOff)) {
            isNetValid = false;
        } else if (TextUtils.equals(netConfig, PreDownloadNetSwitch.netConfigOn)) {
            isNetValid = true;
        } else if (TextUtils.equals(netConfig, PreDownloadNetSwitch.netConfigWifi)) {
            isNetValid = SwanAppNetworkUtils.isWifiNetworkConnected(AppRuntime.getAppContext());
        }
        if (DEBUG) {
            Log.d(TAG, "SwanPredownload: current net suits for net config = " + isNetValid);
        }
        return isNetValid;
    }

    /**
     * Despite its name, the parameter receives the app type. Any type other than "swangame", null
     * included, is allowed.
     */
    private static boolean isFeedSwanGameAllowed(String schema) {
        if (!TextUtils.equals(swanGameType, schema)) {
            return true;
        }
        // Defaults to 0 when unset, so feed games are pre-downloaded only when the switch is 1
        // (always) or 2 (on Wi-Fi).
        int switchIntValue = AppContextProvider.getSwitchManager().getSwitch(keySwanGameFeedPredownload, 0);
        if (netSwitchOn == switchIntValue) {
            return true;
        } else if (netSwitchWifi == switchIntValue) {
            return SwanAppNetworkUtils.isWifiNetworkConnected(AppContextProvider.getAppContext());
        } else {
            return false;
        }
    }
}
