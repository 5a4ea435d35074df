/*
 * Handles the "tab" voice action. Registration turns the item into a resource whose resource item
 * carries the name and content list, registers it, and sends an event built from the name and the
 * item's index information. When the action fires, processData replies through performCallback
 * with id, type and name. The resource and the event share the same type value, emptyTabValue.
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
 * @Description tab分发事件
 */
public class TabHandler extends AbstractDispatcher {
    /**
     * Serves as both the registered resource type and the event type.
     */
    private final String emptyTabValue = "";

    public TabHandler(VoiceEventSender engine) {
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
        // Items without data are skipped, since the name is needed for the resource item and the
        // event.
        if (vslData != null && vslData.data != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = emptyTabValue;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            resourceInfo.resourceItem = new ResourceInfo.ResourceItem();
            if (vslData.utterances != null && vslData.utterances.size() > 0) {
                resourceInfo.resourceFiles = new String[vslData.utterances.size()];
                vslData.utterances.toArray(resourceInfo.resourceFiles);
            }
            if (!TextUtils.isEmpty(vslData.data.name)) {
                resourceInfo.resourceItem.name = vslData.data.name;
            }
            // Content entries become the resource item's paramNames only when the list is
            // non-empty.
            if (vslData.content != null && vslData.content.size() > 0) {
                resourceInfo.resourceItem.paramNames = new String[vslData.content.size()];
                vslData.content.toArray(resourceInfo.resourceItem.paramNames);
            }
            voiceEngine.registerResource(resourceInfo);
            // The whole indexInfo is passed, possibly null, so sendTabEvent can choose which of
            // its fields to send.
            sendTabEvent(new String[]{vslData.data.name}, vslData.id, vslData.data.name, vslData.indexInfo, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "tab";
    }

    /**
     * keys must be non-null; name is added only when non-empty.
     */
    public void sendTabEvent(String[] keys, final String query, String name, VSLData.IndexInfo indexInfo, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        for (String k : keys) {
            jsonArray.put(k);
        }
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                obj.put("name", name);
            }
            // Without indexInfo no position fields are sent. Otherwise each key is added only when
            // its guard is not -1000: selected and index_x depend on offset, and index_y on index.
            // For example, offset 1 with index -1000 gives selected and index_x but no index_y.
            if (indexInfo != null) {
                if (indexInfo.offset != -1000) {
                    obj.put("selected", indexInfo.offset);
                }
                if (indexInfo.index != -1000) {
                    obj.put("index_y", indexInfo.nextIndex);
                }
                if (indexInfo.offset != -1000) {
                    obj.put("index_x", indexInfo.prevIndex);
                }
            }
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, emptyTabValue, obj, query, auto);
    }
}
