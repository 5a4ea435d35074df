/*
 * Handles the login voice action with the same two-phase flow as the other action handlers here.
 * onRegistered queues a pending ResourceInfo of type LOGIN_TYPE and sends a login event with texts
 * and name. processData later builds a callback from the registered item's id, type and name for
 * performCallback. Unlike the indexed handlers, no index is read or sent.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.LogUtil;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回复主动事件
 *
 */
public class LoginHandler extends AbstractDispatcher {

    // 登录协议
    public static final String LOGIN_TYPE = "iov_login";

    public LoginHandler(VoiceEventSender sender) {
        super(sender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject dataCallback) {
        if (vslData != null) {
            JSONObject loginResultData = null;
            JSONObject loginResultCallback = new JSONObject();
            try {
                // The data entry is set only when vslData.data exists; the callback's params are
                // not consulted.
                loginResultData = new JSONObject();
                loginResultCallback.put("id", vslData.id);
                loginResultCallback.put("type", vslData.type);
                if (vslData.data != null) {
                    loginResultData.put("name", vslData.data.name);
                    loginResultCallback.put("data", loginResultData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, loginResultCallback);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        if (vslData != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = LOGIN_TYPE;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            // The pending resource is queued before the event is sent, and it carries no resource
            // item.
            voiceEngine.addPendingEvent(resourceInfo);
            // Texts fall back to the data name when content is null or empty, e.g. no content and
            // name "B" gives {"B"}; with neither, texts stays null and name stays empty.
            String[] texts = null;
            String name = "";
            if (vslData.content != null && vslData.content.size() > 0) {
                texts = new String[vslData.content.size()];
                vslData.content.toArray(texts);
            }
            if (vslData.data != null) {
                if (texts == null) {
                    texts = new String[]{vslData.data.name};
                }
                name = vslData.data.name;
            }
            sendLoginEvent(texts, vslData.id, name, vslData.autoListen);
        }
    }

    /**
     * Login登录事件协议
     */
    public void sendLoginEvent(String[] texts, String reserved, String name, boolean autoListen) {
        JSONArray requestContent = new JSONArray();
        // A null texts array produces an empty request array, and an empty name leaves the
        // addition message empty.
        if (texts != null) {
            for (String thisContent : texts)
                requestContent.put(thisContent);
        }
        JSONObject additionMsg = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name))
                additionMsg.put("name", name);
        } catch (JSONException e) {
            LogUtil.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(requestContent, LOGIN_TYPE, additionMsg, reserved, autoListen);
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "login";
    }
}
