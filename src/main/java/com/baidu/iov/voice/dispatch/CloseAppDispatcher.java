/*
 * Handles the exit action: it reads payload.deepLink from the JSON, removes every "appkey=" from
 * it and maps the home-activity link to null, then acts according to which process
 * VoiceEnvironment reports. register and unregister do nothing.
 */
package com.baidu.iov.voice.dispatch;

import android.text.TextUtils;

import com.baidu.iov.voice.VoiceEnvironment;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.impl.SwanLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseAppDispatcher extends BaseDispatcher {
    public CloseAppDispatcher(VoiceEventSender voiceContext) {
        super(voiceContext);
    }

    private final String homeActivity = "activity=com.baidu.iov.aiapps.ui.home.HomeActivity";

    @Override
    public String getAction() {
        return "exit";
    }

    /**
     * Both return paths give true, so the router counts each exit message as handled.
     */
    @Override
    public boolean dispatch(String data) {
        String url = extractDeepLink(data);
        if (homeActivity.equals(url)) {
            url = null;
        }
        //语音进程下，通过语音封装好的结构去
        if (TextUtils.isEmpty(url) && VoiceEnvironment.isVoiceProcess()) {
            SwanLauncher.launch(url);
            return true;
        }
        if (VoiceEnvironment.isSwanProcess()) {
            SwanLauncher.launch(url);
        } else if (VoiceEnvironment.isVoiceProcess()) {
            VoiceManager.getInstance().setBduss(url);
        }
        return true;
    }

    /**
     * Returns "" when the JSON fails to parse or lacks a payload object; a deepLink of
     * "appkey=abc" yields "abc".
     */
    public String extractDeepLink(String json) {
        try {
            String deepLink = "";
            JSONObject object = new JSONObject(json);
            JSONObject payload = object.optJSONObject("payload");

            if (payload != null) {
                deepLink = payload.optString("deepLink");
                if (!TextUtils.isEmpty(deepLink)) {
                    deepLink = deepLink.replaceAll("appkey=", "");
                }
            }
            return deepLink;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void register(VSLData data) {

    }

    @Override
    public void unregister(VSLData data) {

    }
}
