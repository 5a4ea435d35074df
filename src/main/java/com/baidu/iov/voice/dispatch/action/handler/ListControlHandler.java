/*
 * Handles the list control voice action in two phases. onRegistered, which needs both vslData and
 * its data, queues a pending ResourceInfo of type LIST_CONTROL_TYPE. It then sends a list event
 * carrying only the data name and an empty text array. processData later builds a callback holding
 * the registered name and type plus the action string taken from the callback's params, and passes
 * it to performCallback.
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
 * 列表控制主动事件
 *
 */
public class ListControlHandler extends AbstractDispatcher {
    // 列表控制协议
    public static final String LIST_CONTROL_TYPE = "";

    public ListControlHandler(VoiceEventSender sender) {
        super(sender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject dataCallback) {
        if (vslData != null) {
            JSONObject listResultData = null;
            JSONObject listResultCallback = new JSONObject();
            try {
                // The data object is attached whether or not params exists; name and type come
                // from the registered item, and action is copied only when params exists, as an
                // empty string if the key is missing.
                JSONObject params = dataCallback.optJSONObject("params");
                listResultCallback.put("", vslData.id);
                listResultCallback.put("type", vslData.type);
                listResultData = new JSONObject();
                if (vslData.data != null) {
                    listResultData.put("name", vslData.data.name);
                    listResultData.put("type", vslData.data.type);
                }
                if (params != null) {
                    JSONObject action = new JSONObject();
                    //TODO  具体指令
                    String sAction = params.optString("action");
                    listResultData.put("action", sAction);
                }
                listResultCallback.put("data", listResultData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, listResultCallback);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Registration is skipped entirely when data is missing, since the event name is taken
        // from it.
        if (vslData != null && vslData.data != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = LIST_CONTROL_TYPE;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            voiceEngine.addPendingEvent(resourceInfo);
            // No texts are sent for list control, so the request array built in sendListEvent
            // stays empty for this call.
            sendListEvent(new String[]{}, vslData.id, vslData.data.name, vslData.autoListen);
        }
    }

    /**
     * ListControl列表控制事件协议
     */
    public void sendListEvent(String[] texts, String reserved, String name, boolean autoListen) {
        JSONArray requestContent = new JSONArray();
        for (String thisContent : texts)
            requestContent.put(thisContent);
        JSONObject additionMsg = new JSONObject();
        try {
            // Only a non-empty name is added; nothing else goes into the addition message.
            if (!TextUtils.isEmpty(name))
                additionMsg.put("name", name);
        } catch (JSONException e) {
            LogUtil.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(requestContent, LIST_CONTROL_TYPE, additionMsg, reserved, autoListen);
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "list_control";
    }
}
