/*
 * Handles the "confirm" voice action for a view. onRegistered queues a bare pending resource of
 * type iov_feedback_confirm, then reports a confirm event. The event's phrases come from the
 * view's content list, or from its name when that list is missing. When the action is dispatched,
 * processData copies the recognized "action" value and the view name into a "data" object and
 * sends it back through performCallback. -1000 marks a missing index and keeps index out of the
 * reported params.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmHandler extends AbstractDispatcher {

    /**
     * Event type for the pending resource and the confirm event; getAction returns the key
     * "confirm".
     */
    public static final String CONFIRM_ACTION = "iov_feedback_confirm";

    public ConfirmHandler(VoiceEventSender eventSender) {
        super(eventSender);
    }

    @Override
    public String getAction() {
        return "confirm";
    }

    @Override
    protected void processData(VSLData data, JSONObject params) {
        if(data == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", data.id);
            jsonObject.put("type", data.type);
            // The "data" object is always attached here, even when it ends up empty, unlike
            // handlers that add it only when a payload exists.
            JSONObject jsonParams = params.optJSONObject("params");
            JSONObject jsonData = new JSONObject();

            if(jsonParams!=null){
                jsonData.put("action", jsonParams.optString("action"));
            }
            if(data.data != null) {
                jsonData.put("name", data.data.name);
            }
            jsonObject.put("data", jsonData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        performCallback(data, jsonObject);
    }

    @Override
    protected void onRegistered(VSLData data) {
        if(data == null){
            return;
        }

        // Only autoListen, type, url and resourceID are set; this resource carries no ResourceItem
        // or utterance files.
        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.autoListen = data.autoListen;
        resourceInfo.type = CONFIRM_ACTION;
        resourceInfo.url = data.id;
        resourceInfo.resourceID = data.resourceID;
        voiceEngine.addPendingEvent(resourceInfo);

        String tndName = "";
        String[] tndStrings = null;
        // Content entries take priority as phrases; a null or empty list leaves tndStrings null
        // for the fallback below.
        if(data.content != null && data.content.size() > 0) {
            tndStrings = new String[data.content.size()];
            data.content.toArray(tndStrings);
        }
        // Without a payload, name stays empty and tndStrings may remain null, which
        // reportConfirmEvent turns into an empty action array.
        if(data.data != null) {
            tndName = data.data.name;
            if(tndStrings == null) {    //设置默认值
                tndStrings = new String[1];
                tndStrings[0] = data.data.name;
            }
        }
        // For example, indexInfo.index 1 puts index 1 into params, while a missing indexInfo
        // passes -1000 and no index is sent.
        int index = data.indexInfo==null?-1000:data.indexInfo.index;
        reportConfirmEvent(tndStrings, data.id, tndName, index, data.autoListen);
    }

    @Override
    protected void onUnregistered(VSLData data) {

    }

    /**
     * Accepts a null phrase array; name is sent only when non-empty and index only when not -1000.
     */
    public void reportConfirmEvent(String[] tndStrings, final String id, String name, int index, boolean autoListen){
        JSONArray action = new JSONArray();
        if(tndStrings != null) {
            for(String strName : tndStrings){
                action.put(strName);
            }
        }

        JSONObject params = new JSONObject();
        try {
            if(!TextUtils.isEmpty(name)) {
                params.put("name", name);
            }

            if(index != -1000) {
                params.put("index", index);
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(action, CONFIRM_ACTION, params, id, autoListen);
    }
}
