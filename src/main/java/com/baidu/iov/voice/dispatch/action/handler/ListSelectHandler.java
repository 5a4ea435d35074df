/*
 * Handles list-selection items under the "button" action. Registration builds an iov_list_select
 * resource whose resource item holds the item's name, content list and index, registers it, and
 * then sends one select event. That event is keyed by all content entries when there are any, and
 * by the name alone otherwise. When the action fires, processData replies through performCallback
 * with id, type and name. Both event paths use the same event type, so they differ only in their
 * keys and payload.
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
 * @Description 列表选择类技能
 */
public class ListSelectHandler extends AbstractDispatcher {
    /**
     * Used both as the registered resource type and as the event type for every event this handler
     * sends.
     */
    public final String typeListSelect = "iov_list_select";

    public ListSelectHandler(VoiceEventSender engine) {
        super(engine);

    }

    @Override
    protected void processData(VSLData vslData, JSONObject data) {
        // A null item produces no callback; the directive argument is not read here.
        if (vslData != null) {
            JSONObject obj = new JSONObject();
            try {

                obj.put("", vslData.id);
                obj.put("type", vslData.type);
                if (vslData.data != null) {
                    JSONObject _obj = new JSONObject();
                    _obj.put("name", vslData.data.name);
                    obj.put("data", _obj);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            performCallback(vslData, obj);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Items without data are skipped, since the name is needed for the resource item and the
        // event.
        if (vslData != null && vslData.data != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = typeListSelect;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            resourceInfo.resourceItem = new ResourceInfo.ResourceItem();
            // Utterances are copied into resourceFiles only when the list is non-empty.
            if (vslData.utterances != null && vslData.utterances.size() > 0) {
                resourceInfo.resourceFiles = new String[vslData.utterances.size()];
                vslData.utterances.toArray(resourceInfo.resourceFiles);
            }
            if (!TextUtils.isEmpty(vslData.data.name)) {
                resourceInfo.resourceItem.name = vslData.data.name;
            }
            if (vslData.content != null && vslData.content.size() > 0) {
                resourceInfo.resourceItem.paramNames = new String[vslData.content.size()];
                vslData.content.toArray(resourceInfo.resourceItem.paramNames);
            }
            // -1000 marks "no index", so the resource item's index is set only for a real value.
            if (vslData.indexInfo != null && -1000 != vslData.indexInfo.index) {
                resourceInfo.resourceItem.index = vslData.indexInfo.index;
            }
            voiceEngine.registerResource(resourceInfo);
            // Non-empty content selects the list form; for example, content ["A","B"] sends keys
            // ["A","B"] with the name in the payload.
            if (vslData.content != null && vslData.content.size() > 0) {
                sendListSelectEvent(vslData.content, vslData.data.name, vslData.id, vslData.autoListen);
            } else {
                sendSingleSelectEvent(vslData.data.name, vslData.id, vslData.autoListen);
            }
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "button";
    }

    /**
     * 选中
     */
    public void sendListSelectEvent(List<String> key, String name, final String query, boolean auto) {
        // key must be non-null because it is iterated directly; onRegistered passes it only when
        // content is non-empty. name is put without an emptiness check.
        JSONArray jsonArray = new JSONArray();
        for (String k : key) {
            jsonArray.put(k);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, typeListSelect, obj, query, auto);
    }

    /**
     * Wraps the name in a one-element array even when it is null or empty, so the event always has
     * exactly one key.
     */
    public void sendSingleSelectEvent(String name, String query, boolean auto) {
        sendSelectEvent(new String[]{name}, query, auto);
    }

    /**
     * key must be non-null; the payload name is the first key whenever the array is non-empty.
     */
    public void sendSelectEvent(String[] key, final String query, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        for (String k : key) {
            jsonArray.put(k);
        }
        JSONObject obj = new JSONObject();
        try {
            if (key.length > 0) {
                obj.put("name", key[0]);
            }
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, typeListSelect, obj, query, auto);
    }
}
