/*
 * Handles the "clear" voice action for a view. On registration it fills a ResourceInfo of type
 * iov_clear from the view's utterances, name, content list and index, queues it as a pending
 * event, and then reports a clear event carrying the name and optional index. When the action is
 * dispatched, processData answers the view through performCallback with its id, type and name. The
 * value -1000 is the marker for an index that is not set: fields holding it are skipped in both
 * the resource and the params.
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

public class ClearHandler extends AbstractDispatcher {

    /**
     * Event type shared by the pending resource and the reported clear event; getAction returns
     * the shorter key "clear".
     */
    public static final String CLEAR_ACTION = "iov_clear";

    public ClearHandler(VoiceEventSender eventSender) {
        super(eventSender);
    }

    @Override
    public String getAction() {
        return "clear";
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
        if(data == null){
            return;
        }

        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.autoListen = data.autoListen;
        resourceInfo.type = CLEAR_ACTION;
        resourceInfo.url = data.id;
        resourceInfo.resourceID = data.resourceID;
        // The item is always attached, even if none of the optional fields below gets filled.
        resourceInfo.resourceItem = new ResourceInfo.ResourceItem();
        // Utterances are copied into resourceFiles only when present, and otherwise the field is
        // left unset.
        if(data.utterances != null && data.utterances.size() > 0){
            resourceInfo.resourceFiles = new String[data.utterances.size()];
            data.utterances.toArray(resourceInfo.resourceFiles);
        }
        // An empty name is not copied, so the item's name keeps its default.
        if(data.data != null && !TextUtils.isEmpty(data.data.name)) {
            resourceInfo.resourceItem.name = data.data.name;
        }
        if(data.content != null && data.content.size() > 0){
            resourceInfo.resourceItem.paramNames = new String[data.content.size()];
            data.content.toArray(resourceInfo.resourceItem.paramNames);
        }
        // -1000 means no index, so the item's index is left at its default in that case.
        if(data.indexInfo != null && -1000 != data.indexInfo.index) {
            resourceInfo.resourceItem.index = data.indexInfo.index;
        }
        voiceEngine.addPendingEvent(resourceInfo);

        // One slot for the phrase; with no payload the slot stays null and name stays empty, so
        // params then gets no name.
        String[] strings = new String[1];
        String name = "";
        if(data.data != null) {
            strings[0] = data.data.name;
            name = data.data.name;
        }
        // -1000 stands in for a missing indexInfo so that reportClearEvent leaves index out.
        int index = data.indexInfo==null?-1000:data.indexInfo.index;
        reportClearEvent(strings, data.id, name, index, data.autoListen);
    }

    @Override
    protected void onUnregistered(VSLData data) {

    }


    /**
     * actionStrs must be non-null. index is sent only when it is not -1000; for example name
     * "Song" with index 2 gives params {name: "Song", index: 2}.
     */
    public void reportClearEvent(String[] actionStrs, final String id, String name, int index, boolean autoListen) {
        JSONArray actionArrays = new JSONArray();
        for (String action : actionStrs){
            actionArrays.put(action);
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
        voiceEngine.addEvent(actionArrays, CLEAR_ACTION, params, id, autoListen);
    }
}
