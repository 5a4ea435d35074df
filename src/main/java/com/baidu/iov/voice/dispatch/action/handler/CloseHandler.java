/*
 * Handles the "close" voice action for a view. onRegistered needs a payload. It builds a
 * ResourceInfo of type iov_close from the utterances, name, content and index, queues it as
 * pending, and then reports a close event. The phrases in that event are either the content list
 * or just the view name. When the action is dispatched, processData replies to the view with its
 * id, type and name through performCallback. The three report methods all end in
 * voiceEngine.addEvent with the same event type: reportCloseName wraps a single name for
 * reportCloseNames, and reportCloseList takes a list directly.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloseHandler extends AbstractDispatcher {

    /**
     * Event type for both the pending resource and the reported events; the dispatcher key from
     * getAction is "close".
     */
    private final String closeAction = "iov_close";

    public CloseHandler(VoiceEventSender eventSender) {
        super(eventSender);
    }

    @Override
    public String getAction() {
        return "close";
    }

    @Override
    protected void processData(VSLData data, JSONObject params) {
        if(data == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", data.id);
            jsonObject.put("type",data.type);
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
        // Returns early without a payload, so the later data.data.name reads cannot see a null
        // payload.
        if(data == null || data.data == null){
            return;
        }

        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.autoListen = data.autoListen;
        resourceInfo.type = closeAction;
        resourceInfo.url = data.id;
        resourceInfo.resourceID = data.resourceID;
        // The item is created every time; its name, paramNames and index are filled only when the
        // view supplies them.
        resourceInfo.resourceItem = new ResourceInfo.ResourceItem();
        if(data.utterances != null && data.utterances.size() > 0){
            resourceInfo.resourceFiles = new String[data.utterances.size()];
            data.utterances.toArray(resourceInfo.resourceFiles);
        }
        if(data.data != null && !TextUtils.isEmpty(data.data.name)) {
            resourceInfo.resourceItem.name = data.data.name;
        }
        if(data.content != null && data.content.size() > 0){
            resourceInfo.resourceItem.paramNames = new String[data.content.size()];
            data.content.toArray(resourceInfo.resourceItem.paramNames);
        }
        // -1000 marks an unset index, and the item keeps its default then.
        if(data.indexInfo != null && -1000 != data.indexInfo.index) {
            resourceInfo.resourceItem.index = data.indexInfo.index;
        }
        voiceEngine.addPendingEvent(resourceInfo);

        // Picks the phrases: a non-empty content list becomes the action array with the view name
        // as params.name; otherwise only the name is reported.
        if(data.content != null && data.content.size() >0) {
            reportCloseList(data.content, data.data.name, data.id, data.autoListen);
        }else {
            reportCloseName(data.data.name, data.id, data.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData data) {

    }

    /**
     * A null list gives an empty action array, while name is always put into params.
     */
    public void reportCloseList(List<String> strsList, String name, String id, boolean autoListen) {
        JSONArray action = new JSONArray();
        if(strsList != null) {
            for(String str : strsList){
                action.put(str);
            }
        }

        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(action, closeAction, params, id, autoListen);
    }

    /**
     * An empty or null name becomes a null array, so reportCloseNames sends an empty action array
     * and no name.
     */
    public void reportCloseName(String name, String id, boolean autoListen) {
        String[] arrays = new String[1];
        if(!TextUtils.isEmpty(name)){
            arrays[0] = name;
        }else {
            arrays = null;
        }
        reportCloseNames(arrays, id, autoListen);
    }

    /**
     * params.name is taken from the first entry; for example ["Window", "Door"] gives both as
     * phrases with name "Window". A null or empty array gives empty params.
     */
    public void reportCloseNames(String[] arrays, String id, boolean autoListen) {
        JSONArray action = new JSONArray();
        if(arrays != null) {
            for(String str : arrays){
                action.put(str);
            }
        }

        JSONObject params = new JSONObject();
        try {
            if(arrays != null && arrays.length >0) {
                params.put("name", arrays[0]);
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(action, closeAction, params, id, autoListen);
    }
}
