/*
 * Handles the "back" voice action. Registration turns a VSLData item into a ResourceInfo whose
 * resource item carries the item's name and content list, registers it, and then sends exactly one
 * event. That is a list event keyed by the content entries when there are any, and otherwise a
 * single event keyed by the name. When the action fires, processData replies through
 * performCallback with the item's id, type and name. sendListEvent uses the "button" event type,
 * while sendSingleEvent goes through sendNamesEvent, which uses emptyBackValue.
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

/**
 * @Description back分发事件
 */
public class BackHandler extends AbstractDispatcher {
    /**
     * Used both as the registered resource type and as the event type in sendNamesEvent.
     */
    private final String emptyBackValue = "";

    public BackHandler(VoiceEventSender engine) {
        super(engine);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject directive) {
        // A null item produces no callback.
        if (vslData != null) {
            JSONObject back = new JSONObject();
            try {
                back.put("", vslData.id);
                back.put("type", vslData.type);
                if (vslData.data != null) {
                    JSONObject data = new JSONObject();
                    data.put("name", vslData.data.name);
                    back.put("data", data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, back);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Items without data are skipped entirely, since the name is needed for the resource item
        // and the event.
        if (vslData != null && vslData.data != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = emptyBackValue;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            // resourceItem is created before any field is known, so it is non-null on the
            // registered resource even when name and content are both absent.
            resourceInfo.resourceItem = new ResourceInfo.ResourceItem();
            if (vslData.utterances != null && vslData.utterances.size() > 0) {
                resourceInfo.resourceFiles = new String[vslData.utterances.size()];
                vslData.utterances.toArray(resourceInfo.resourceFiles);
            }
            // A null or empty name is left unset rather than stored.
            if (!TextUtils.isEmpty(vslData.data.name)) {
                resourceInfo.resourceItem.name = vslData.data.name;
            }
            // Content entries become paramNames; for example, content ["A","B"] gives paramNames
            // {"A","B"} and later a list event with keys ["A","B"].
            if (vslData.content != null && vslData.content.size() > 0) {
                resourceInfo.resourceItem.paramNames = new String[vslData.content.size()];
                vslData.content.toArray(resourceInfo.resourceItem.paramNames);
            }
            voiceEngine.registerResource(resourceInfo);
            // The same content test picks the event form: non-empty content sends a list event,
            // otherwise a single event keyed by the name alone.
            if (vslData.content != null && vslData.content.size() > 0) {
                sendListEvent(vslData.content, vslData.data.name, vslData.id, vslData.autoListen);
            } else {
                sendSingleEvent(vslData.data.name, vslData.id, vslData.autoListen);
            }
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "back";
    }

    /**
     * A null key list yields an empty key array. name is put without an emptiness check, unlike in
     * sendNamesEvent.
     */
    public void sendListEvent(List<String> key, String name, final String query, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        if (key != null) {
            for (String k : key) {
                jsonArray.put(k);
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, "button", obj, query, auto);
    }

    /**
     * With a non-empty name, key becomes a one-element array holding it. A null or empty name
     * turns key into null, which sendNamesEvent sends as an empty key array and a payload without
     * a name.
     */
    public void sendSingleEvent(String name, String query, boolean auto) {
        String[] key = new String[1];
        if (!TextUtils.isEmpty(name)) {
            key[0] = name;
        } else {
            key = null;
        }
        sendNamesEvent(key, query, auto);
    }

    /**
     * Accepts a null key, giving an empty array; the payload name is the first key when at least
     * one exists.
     */
    public void sendNamesEvent(String[] key, final String query, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        if (key != null) {
            for (String k : key) {
                jsonArray.put(k);
            }
        }
        JSONObject obj = new JSONObject();
        try {
            if (key != null && key.length > 0) {
                obj.put("name", key[0]);
            }
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, emptyBackValue, obj, query, auto);
    }
}
