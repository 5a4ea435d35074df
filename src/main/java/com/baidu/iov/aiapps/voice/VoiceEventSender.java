/*
 * Collects voice hyperlink phrases into a custom user interaction JSON document, and writes that
 * document and several fixed protocol messages to the log. Each add call appends one object with
 * utterances, type, params and url to hyperUtterances. The event variants first build a
 * link-clicked url with waitanswer and parseaddr query flags, and sometimes parsedigit. send
 * serializes the shared header and payload with the current list, and resetData starts over with a
 * new header, payload and empty list. Client context for the host and for each AI app is
 * serialized into one app-state message, with the host's bduss masked.
 */
package com.baidu.iov.aiapps.voice;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.iov.aiapp.adapter.voice.model.AppClientContext;
import com.baidu.iov.aiapp.adapter.voice.model.HostClientContext;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音SDK事件发送实现类
 */
public class VoiceEventSender {
    private final String TAG = VoiceEventSender.class.getSimpleName();
    public static final String INDEX = "index";
    /**
     * Prefix for link urls: addEvent adds url= after it, while addLinkEvent appends the caller's
     * url straight after it.
     */
    public static final String LINK_CLICKED_PREFIX = "dueros://YOUR_BOT_ID/linkClicked?";

    private JSONObject interactionHeader;
    private JSONObject interactionPayload;
    /**
     * Created by init and replaced by resetData; if a put fails before this assignment, the field
     * keeps its old value, or stays null on the first call.
     */
    private JSONArray hyperUtterances; // 所有的跳转词

    /**
     * 构造函数
     */
    public VoiceEventSender() {
        init();
    }

    private void init() {
        try {
            interactionHeader = new JSONObject();
            interactionHeader.put("namespace", "ai.dueros.device_interface.extensions.custom_user_interaction");
            interactionHeader.put("name", "InteractionState");
            interactionPayload = new JSONObject();
            interactionPayload.put("enableGeneralUtterances", true);
            hyperUtterances = new JSONArray();
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 添加一条跳转词
     */
    public void add(JSONArray utterances, String type, JSONObject params, String url) {
        JSONObject hyper = new JSONObject();
        try {
            // Null or empty utterances, type and params are left out of the object, but url is
            // always put; under the JSONObject contract, a null url leaves no url key.
            if (utterances != null && utterances.length() > 0) {
                hyper.put("utterances", utterances);
            }
            if (!TextUtils.isEmpty(type)) {
                hyper.put("type", type);
            }
            if (params != null && params.length() > 0) {
                hyper.put("params", params);
            }
            hyper.put("url", url);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        // The object is appended even when a put failed, so the list grows by one entry per call.
        hyperUtterances.put(hyper);
    }


    /**
     * 上报车控event
     */
    public void addEvent(JSONArray utterances, String type, JSONObject params, String url, boolean isStay) {
        // Delegates with address parsing turned off.
        addEvent(utterances, type, params, url, isStay, false);
    }


    public void addEvent(String str, JSONObject jsonObject, String url, boolean isStay) {
        // No utterances are given, so the resulting entry has only type, params and url.
        addEvent(null, str, jsonObject, url, isStay, false);
    }

    public void addEvent(JSONArray utterances, String type, JSONObject params, String url, boolean isStay, boolean isParseAddr) {
        // Example: url "a" with isStay true and isParseAddr false gives LINK_CLICKED_PREFIX +
        // "url=a&waitanswer=1&parseaddr=0".
        String urls = LINK_CLICKED_PREFIX + "url=" + url;
        if (isStay) {
            urls += "&waitanswer=1";
        } else {
            urls += "&waitanswer=0";
        }
        if (isParseAddr) {
            urls += "&parseaddr=1";
        } else {
            urls += "&parseaddr=0";
        }
        add(utterances, type, params, urls);
    }

    public void addIputEvent(JSONArray utterances, String type, JSONObject params, String url, boolean isStay, boolean isParseAddr) {
        // Builds the same link as addEvent and then adds a digit flag, e.g. LINK_CLICKED_PREFIX +
        // "url=a&waitanswer=0&parseaddr=0&parsedigit=1".
        String urls = LINK_CLICKED_PREFIX + "url=" + url;
        if (isStay) {
            urls += "&waitanswer=1";
        } else {
            urls += "&waitanswer=0";
        }
        if (isParseAddr) {
            urls += "&parseaddr=1";
        } else {
            urls += "&parseaddr=0";
        }
        urls += "&parsedigit=1";
        add(utterances, type, params, urls);

    }

    public void addLinkEvent(JSONArray utterances, String type, JSONObject params, String url) {
        // The prefix is added here and again by addEvent, so url "x" becomes prefix + "url=" +
        // prefix + "x&waitanswer=0&parseaddr=0".
        String url1 = LINK_CLICKED_PREFIX + url;
        addEvent(utterances, type, params, url1, false);
    }

    public void addUtterancesEvent(String[] utterances, String url) {
        JSONArray urt = new JSONArray();
        // A null array throws NullPointerException here; each string becomes one utterance, and
        // the entry has no type or params.
        for (String urterance : utterances) {
            urt.put(urterance);
        }
        addLinkEvent(urt, null, null, url);
    }

    public void addUrlEvent(JSONArray utterances, String url) {
        addLinkEvent(utterances, null, null, url);
    }

    /**
     * 清空数据
     */
    public void resetData() {
        // Replaces the header, payload and list with new objects, dropping every phrase added so
        // far.
        init();
    }

    /**
     * 打印事件
     */
    public void send() {
        // Only logs the document; the list is kept, so a later send repeats the same phrases.
        String event = buildInteractionJson();
        LogUtil.d(TAG, "sendEvent: " + event);
    }

    public String buildInteractionJson() {
        JSONObject result = new JSONObject();
        try {
            // With no list, the result is an empty object {}. Otherwise the list is put into the
            // shared payload on every call, replacing the previous hyperUtterances entry.
            if (hyperUtterances != null) {
                result.put("header", interactionHeader);
                interactionPayload.put("hyperUtterances", hyperUtterances);
                result.put("payload", interactionPayload);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return result.toString();
    }


    /**
     * 打印语音指令注册消息
     */
    public void logRegisterVrCallBack() {
        // A hand-built register message asking for custom user interaction events, logged at error
        // level.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"header\"");
        builder.append(":");
        builder.append("{");
        builder.append("\"namespace\"").append(":").append("\"local.ai.dueros.device_interface.directive_register\"").append(",");
        builder.append("\"name\"").append(":").append("\"Register\"").append(",");
        builder.append("\"messageId\"").append(": ").append("\"vrcallback\"").append(",");
        builder.append("\"dialogRequestId\"").append(": ").append("\"vrcallback\"");
        builder.append("}").append(",");
        builder.append("\"payload\"").append(":");
        builder.append("{");
        builder.append("\"eventList\"").append(":");
        builder.append("[");
        builder.append("{").append("\"namespace\":\"ai.dueros.device_interface.extensions.custom_user_interaction\"}");
        builder.append("]");
        builder.append("}");
        builder.append("}");
        LogUtil.e(TAG, "registerVrCallBack:" + builder.toString());
    }

    /**
     * 打印语音指令注销消息
     */
    public void logUnRegisterVrCallBack() {
        // Mirrors the register message, with the name Unregister.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"header\"");
        builder.append(":");
        builder.append("{");
        builder.append("\"namespace\"").append(":").append("\"local.ai.dueros.device_interface.directive_register\"").append(",");
        builder.append("\"name\"").append(":").append("\"Unregister\"").append(",");
        builder.append("\"messageId\"").append(": ").append("\"vrcallback\"").append(",");
        builder.append("\"dialogRequestId\"").append(": ").append("\"vrcallback\"");
        builder.append("}").append(",");
        builder.append("\"payload\"").append(":");
        builder.append("{");
        builder.append("\"eventList\"").append(":");
        builder.append("[");
        builder.append("{").append("\"namespace\":\"ai.dueros.device_interface.extensions.custom_user_interaction\"}");
        builder.append("]");
        builder.append("}");
        builder.append("}");
        LogUtil.e(TAG, "unRegisterVrCallBack:" + builder.toString());
    }

    /**
     * log 打开语音对话框
     */
    public void logOpenDialog() {
        // An OpenDialog message with empty content and the DEFAULT render type, logged at debug
        // level.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"header\"");
        builder.append(":");
        builder.append("{");
        builder.append("\"namespace\"").append(":").append("\"local.ai.dueros.device_interface.dialog_control\"").append(",");
        builder.append("\"name\"").append(":").append("\"OpenDialog\"").append(",");
        builder.append("\"messageId\"").append(": ").append("\"OpenDialog\"").append(",");
        builder.append("\"dialogRequestId\"").append(": ").append("\"OpenDialog\"");
        builder.append("}").append(",");
        builder.append("\"payload\"").append(":");
        builder.append("{");
        builder.append("\"").append("content").append("\":\"\",");
        builder.append("\"").append("renderType").append("\":\"").append("DEFAULT").append("\"");
        builder.append("}");
        builder.append("}");
        LogUtil.d(TAG, "openDialog:" + builder.toString());
    }


    public void sendForeground(String pkgName, String className) {
        // Writes a fixed debug line; the package and class names are not included.
        LogUtil.d(TAG, "sendForeground: ");
    }

    public void sendBackground(String pkgName, String className) {
        LogUtil.d(TAG, "sendForeground: ");
    }

    /**
     * 打印上下文信息
     * @param hostClientContext 车机端上下文信息
     * @param aiapplications 应用端上下文信息
     */
    public void sendClientContext(HostClientContext hostClientContext, List<AppClientContext> aiapplications) {
        JSONObject object = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            header.put("namespace", "ai.dueros.device_interface.bot_app_sdk");
            header.put("name", "BotAppState");
            JSONArray apps = new JSONArray();
            if (hostClientContext != null) {
                JSONObject app = new JSONObject();
                app.put("packageName", hostClientContext.getPackageName());
                app.put("appName", hostClientContext.getAppName());
                boolean isBackground = hostClientContext.isBackGround;
                JSONObject urlJson = new JSONObject();
                JSONObject common = new JSONObject();
                String bduss = hostClientContext.getBduss();
                // A null or empty bduss is written as it is; any other value is replaced by a
                // fixed mask, so the real token is never logged.
                common.put("bduss", TextUtils.isEmpty(bduss) ? bduss : "******");
                urlJson.put("common", common);
                // url holds the nested object as a JSON string rather than as an object.
                app.put("url", urlJson.toString());
                apps.put(app);
            }
            if (aiapplications != null && aiapplications.size() > 0) {
                for (AppClientContext aiapplication : aiapplications) {
                    JSONObject app = new JSONObject();
                    // For AI apps the app key is stored under packageName, and extra and list are
                    // set only when they are non-null.
                    app.put("packageName", aiapplication.getAppkey());
                    app.put("appName", aiapplication.getAppName());
                    boolean isBackground = aiapplication.isBackGround;
                    JSONObject urlJson = new JSONObject();
                    if (aiapplication.getExtra() != null) {
                        urlJson.put("extra", aiapplication.getExtra());
                    }
                    if (aiapplication.getSlotList() != null) {
                        urlJson.put("list", aiapplication.getSlotList());
                    }
                    app.put("url", urlJson.toString());
                    apps.put(app);
                }
            }
            payload.put("apps", apps);
            object.put("header", header);
            object.put("payload", payload);
        } catch (JSONException e) {
            // If a put fails, the partly built object is still logged below.
            e.printStackTrace();
        }
        LogUtil.e(TAG, "ClientContext: " + object.toString());
    }
}
