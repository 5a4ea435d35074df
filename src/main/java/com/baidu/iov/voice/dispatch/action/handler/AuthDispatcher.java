/*
 * Registers auth voice resources with the voice engine and turns matching voice actions back into
 * callbacks. After the base class stores a VSLData, onRegistered queues a ResourceInfo on the
 * shared VoiceEventSender and then sends an event with no utterances. Later, when the base class
 * finds the stored id, processData builds a reply from the stored data and passes it to
 * performCallback. The queued resource and the sent event share defaultType as their type.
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

/**
 * auth 类型的 action dispatcher
 *
 */
public class AuthDispatcher extends AbstractDispatcher {

    /**
     * Type used by both outgoing calls: the queued ResourceInfo and addEvent.
     */
    public final String defaultType = "";

    public AuthDispatcher(VoiceEventSender voiceEngine) {
        super(voiceEngine);
    }

    @Override
    public String getAction() {
        return "auth";
    }

    @Override
    protected void processData(VSLData vslData, JSONObject action) {
        // If a put throws, the partly filled reply is still passed to performCallback below.
        JSONObject json = new JSONObject();
        if (null != vslData) {
            try {
                JSONObject params = action.optJSONObject("params");
                json.put("", vslData.id);
                json.put("type", vslData.type);
                // The nested data object is added only when the stored VSLData has data, so
                // receivers must cope with a reply that lacks it.
                if (null != vslData.data) {
                    JSONObject data = new JSONObject();
                    data.put("name", vslData.data.name);
                    data.put("type", vslData.data.type);
                    json.put("data", data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, json);
        }

    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Registration needs data because sendEvent reads its name and type. Without data, nothing
        // is queued or sent.
        if (null != vslData && null != vslData.data) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = defaultType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            // resourceFiles stays unset when there are no utterances.
            if (vslData.utterances != null && vslData.utterances.size() > 0) {
                resourceInfo.resourceFiles = new String[vslData.utterances.size()];
                vslData.utterances.toArray(resourceInfo.resourceFiles);
            }

            voiceEngine.addPendingEvent(resourceInfo);

            // An empty array, so the event's utterance list is empty and this resource is keyed
            // only by srcid, name and type.
            String[] content = new String[]{};
            sendEvent(content, vslData.id, vslData.data.name, vslData.data.type, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    /**
     * 发送授权信息到语音SDK
     */
    public void sendEvent(String[] uterances, String srcid, String name, String type, boolean autoListen) {
        JSONArray jsonArray = new JSONArray();
        for (String utterance : uterances) {
            jsonArray.put(utterance);
        }

        JSONObject data = new JSONObject();
        try {
            // Empty or null name and type are left out rather than sent. A JSONException is only
            // logged, and the event is still sent.
            if (!TextUtils.isEmpty(name)) {
                data.put("name", name);
            }

            if (!TextUtils.isEmpty(type)) {
                data.put("type", type);
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }

        voiceEngine.addEvent(jsonArray, defaultType, data, srcid, autoListen);
    }
}
