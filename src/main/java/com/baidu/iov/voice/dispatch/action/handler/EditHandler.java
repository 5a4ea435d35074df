/*
 * Handles the "edit" voice action for a view that has a payload. onRegistered queues a
 * ResourceInfo of type iov_edit built from the utterances, name, content and index. It then
 * reports an edit event whose phrases are the content list, falling back to the view name. That
 * event carries position data from IndexInfo. processData returns the view's id, type and name
 * through performCallback when the action is dispatched. Each IndexInfo field equal to -1000 is
 * treated as unset and left out.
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

public class EditHandler extends AbstractDispatcher {

    /**
     * Event type for the pending resource and the edit event; getAction returns "edit".
     */
    public static final String EDIT_ACTION = "iov_edit";

    public EditHandler(VoiceEventSender eventSender) {
        super(eventSender);
    }

    @Override
    public String getAction() {
        return "edit";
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
            if(data.data != null) {
                JSONObject jsonData = new JSONObject();
                jsonData.put("name", data.data.name);
                jsonObject.put("data", jsonData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        performCallback(data, jsonObject);
    }

    @Override
    protected void onRegistered(VSLData data) {
        // Returns early without a payload; the later reads of data.data.name rely on this check.
        if(data == null || data.data == null){
            return;
        }

        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.autoListen = data.autoListen;
        resourceInfo.type = EDIT_ACTION;
        resourceInfo.url = data.id;
        resourceInfo.resourceID = data.resourceID;
        resourceInfo.resourceItem = new ResourceInfo.ResourceItem();
        if(data.utterances != null && data.utterances.size() > 0){
            resourceInfo.resourceFiles = new String[data.utterances.size()];
            data.utterances.toArray(resourceInfo.resourceFiles);
        }
        if(!TextUtils.isEmpty(data.data.name)) {
            resourceInfo.resourceItem.name = data.data.name;
        }
        if(data.content != null && data.content.size() > 0){
            resourceInfo.resourceItem.paramNames = new String[data.content.size()];
            data.content.toArray(resourceInfo.resourceItem.paramNames);
        }
        if(data.indexInfo != null && -1000 != data.indexInfo.index) {
            resourceInfo.resourceItem.index = data.indexInfo.index;
        }
        voiceEngine.addPendingEvent(resourceInfo);

        // The name is the default phrase, and a non-empty content list replaces it. For example,
        // content ["up", "down"] gives those two phrases while params.name stays the view name.
        String[] strings = {data.data.name};
        if(data.content != null && data.content.size() > 0){
            strings = new String[data.content.size()];
            // The array is sized to the list, so toArray fills and returns that same array.
            strings = data.content.toArray(strings);
        }

        // The whole IndexInfo is passed on, so every one of its fields can reach params, not only
        // index.
        reportEditEvent(strings, data.data.name, data.id, data.indexInfo, data.autoListen);
    }

    @Override
    protected void onUnregistered(VSLData data) {

    }


    /**
     * 当报具体数值时，需要使用此字段：{name：xxx, selected: xxx}
     * selected: 选中项数值
     */
    public void reportEditEvent(String[] strings, String name, final String id, VSLData.IndexInfo indexInfo, boolean autoListen){
        // strings must be non-null since it is iterated directly; name is always put, even when
        // empty.
        JSONArray action = new JSONArray();
        for (String str: strings) {
            action.put(str);
        }

        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            // For example, offset 5, index 3 and both neighbours at -1000 give params {name,
            // selected: 5, index: "3"}.
            if(indexInfo != null) {
                if(indexInfo.offset != -1000) {
                    params.put("selected", indexInfo.offset);
                }
                if(indexInfo.index != -1000) {
                    // index is sent as a string, while selected, index_x and index_y are sent as
                    // numbers.
                    params.put("index", ""+indexInfo.index);
                }
                if(indexInfo.prevIndex != -1000) {
                    params.put("index_x", indexInfo.prevIndex);
                }
                if(indexInfo.nextIndex != -1000) {
                    params.put("index_y", indexInfo.nextIndex);
                }
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(action, EDIT_ACTION, params, id, autoListen);
    }
}
