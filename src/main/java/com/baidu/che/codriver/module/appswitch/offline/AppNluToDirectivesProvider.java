/*
 * Turns offline NLU results for the app namespace into directive JSON strings plus a spoken reply.
 * init loads the app table from a bundled asset on a background executor. Until that finishes, or
 * if it fails, mConfig is null and launch or close intents return an empty list. createDirectives
 * first short-circuits two named targets when the network is unavailable, then sends LaunchApp and
 * CloseApp to handlers that look up the slot's app name and emit a header-and-payload directive
 * followed by a speak directive. Other intents pass their original data through with a short
 * acknowledgement.
 */
package com.baidu.che.codriver.module.appswitch.offline;

import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.network.state.NetworkState;
import com.baidu.che.codriver.network.state.NetworkStateCheck;
import com.baidu.che.codriver.offline.OfflineHelper;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.vr2.offline.BaseNluToDirectivesProvider;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP打开关闭离线语义解析
 */

public class AppNluToDirectivesProvider extends BaseNluToDirectivesProvider {

    private static final String CONFIG_FILE = "assets://app_control.conf";
    private static final String TAG = "AppNluToDirectivesProvi";

    /**
     * Marked volatile because loadConfig writes it on an executor thread while createDirectives
     * reads it on the caller's thread. It is replaced as a whole and never mutated here.
     */
    private volatile Map<String, AppModel> mConfig;

    public AppNluToDirectivesProvider() {
        super("ai.dueros.device_interface.app");
    }

    /**
     * Must run before intents can resolve. The call returns at once, so early requests may see no
     * config.
     */
    public void init() {
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadConfig();
            }
        });
    }

    @Override
    public List<String> createDirectives(OfflineNluResult nluResult, List<ClientContext> clientContext) {
        LogUtil2.d(TAG, "nlu result " + nluResult.toString());
        List<String> directives = new ArrayList<>();
        // This check reads only the "appName" slot, while the handlers try "appname" first.
        Object packageName = nluResult.getSlots().get("appName");
        LogUtil2.d(TAG, "packageName:" + packageName);
        if (packageName != null && packageName instanceof String) {
            if (NetworkStateCheck.getInstance().getNetworkState(CoDriverUtil.getContext()) != NetworkState.Available) {
                // When offline, these two targets get a network-error speech instead of a launch
                // or close directive, whatever the intent.
                if (packageName.equals("我的相册") || packageName.equals("音乐相册")) {
                    directives.add(OfflineHelper.createSpeakWithNetworkError());
                    return directives;
                }
            }
        }
        if ("LaunchApp".equals(nluResult.getIntent())) {
            handleLaunchAppIntent(nluResult, directives);
        } else if ("CloseApp".equals(nluResult.getIntent())) {
            handleCloseAppIntent(nluResult, directives);
        } else {
            // For any other intent, the original result data is forwarded unchanged, followed by
            // an offline "好的" speech.
            List<String> originData = nluResult.getOriginData();
            if (originData != null) {
                directives.addAll(originData);
            }
            directives.add(OfflineHelper.createOfflineSpeakDirective("好的"));
        }

        return directives;
    }

    private void handleLaunchAppIntent(OfflineNluResult nluResult, List<String> directives) {
        if (mConfig == null) {
            LogUtil2.i(TAG, "没有APP打开关闭的配置。");
            return;
        }
        Map<String, Object> slots = nluResult.getSlots();
        LogUtil2.d(TAG, "slots " + slots);
        if (slots != null) {
            String appName = getAppNameFromSlots(slots);
            if (appName == null) {
                return;
            }
            // The lookup is an exact match on the config's appName. An unknown name produces
            // neither a directive nor a speech.
            AppModel appModel = mConfig.get(appName);
            if (appModel != null) {

                try {
                    JSONObject directive = new JSONObject();
                    JSONObject header = new JSONObject();
                    header.put("namespace", getNamespace());
                    header.put("name", "LaunchApp");
                    directive.put("header", header);
                    JSONObject payload = createAppPayload(appModel);
                    directive.put("payload", payload);
                    directives.add(directive.toString());

                    // The spoken reply is chosen in this order: a random configured open text,
                    // then a fixed text for the navigation package, then a generic "opening" text.
                    // The cloud disk package gets no speech at all.
                    String tts = appModel.getRandomOpenTts();
                    if (tts != null) {
                        directives.add(OfflineHelper.createOfflineSpeakDirective(tts));
                    }
                    else {
                        if ("com.baidu.naviauto".equals(appModel.getPackageName())) {
                            tts = "地图已打开";
                            directives.add(OfflineHelper.createOfflineSpeakDirective(tts));
                        } else if (! "com.baidu.car.clouddisk".equals(appModel.getPackageName())) {
                            directives.add(OfflineHelper.createOfflineSpeakDirective("好的，为你打开" + appModel.getAppName()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleCloseAppIntent(OfflineNluResult nluResult, List<String> directives) {
        if (mConfig == null) {
            LogUtil2.i(TAG, "没有APP打开关闭的配置。");
            return;
        }
        Map<String, Object> slots = nluResult.getSlots();
        LogUtil2.d(TAG, "slots " + slots);
        if (slots != null) {
            String appName = (String) slots.get("appname");
            if (appName == null) {
                appName = (String) slots.get("appName");
            }
            if (appName == null) {
                return;
            }
            AppModel appModel = mConfig.get(appName);
            if (appModel != null) {

                try {
                    JSONObject directive = new JSONObject();
                    JSONObject header = new JSONObject();
                    header.put("namespace", getNamespace());
                    header.put("name", "CloseApp");
                    directive.put("header", header);
                    JSONObject payload = createAppPayload(appModel);
                    directive.put("payload", payload);
                    directives.add(directive.toString());

                    // Falls back to the app name followed by "已关闭" when no close text is
                    // configured.
                    String tts = appModel.getRandomCloseTts();
                    if (tts != null) {
                        directives.add(OfflineHelper.createOfflineSpeakDirective(tts));
                    }
                    else {
                        directives.add(OfflineHelper.createOfflineSpeakDirective(appModel.getAppName() + "已关闭"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Prefers the lowercase "appname" slot and falls back to "appName"; returns null when neither
     * is present.
     */
    private String getAppNameFromSlots(Map<String, Object> slots) {
        String appName = (String) slots.get("appname");
        if (appName == null) {
            appName = (String) slots.get("appName");
        }
        return appName;
    }

    /**
     * A null field, such as an entry with no deepLink line, is left out of the payload, because
     * JSONObject.put removes the key when the value is null.
     */
    private JSONObject createAppPayload(AppModel app) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("appName", app.getAppName());
        object.put("packageName", app.getPackageName());
        object.put("deepLink", app.getDeepLink());
        return object;
    }

    protected void loadConfig() {
        InputStream inputStream;
        String localConfigFile = CONFIG_FILE;
        if (localConfigFile.startsWith("assets://")) {
            try {
                localConfigFile = localConfigFile.substring(localConfigFile.indexOf("//") + 2);
                LogUtil2.d(TAG, "读取配置文件：" + localConfigFile);
                inputStream = CoDriverApplication.getContext().getResources().getAssets().open(localConfigFile);
                // The loader handles read errors itself, so only a failed open reaches the catch
                // below, which leaves mConfig null.
                mConfig = AppControlConfigLoader.load(inputStream);
                LogUtil2.d(TAG, "成功读取到" + mConfig.size() + "项配置。");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil2.w(TAG, "读取打开关闭app配置失败 " + e.getMessage());
            }
        } else {
            // Only asset-scheme paths are supported; any other scheme fails at once.
            throw new IllegalArgumentException("配置文件不支持：" + CONFIG_FILE);
        }
    }

}
