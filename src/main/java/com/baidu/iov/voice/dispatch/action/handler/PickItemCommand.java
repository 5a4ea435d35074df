/*
 * Registers a voice "pick_item" command and reports item selections and count changes back.
 * onRegistered builds a pending ResourceInfo with utterances, name, parameter names and index,
 * then adds an event with no utterances whose parameters hold the index and name. processData
 * reads add_count, sub_count and count from the incoming "params" and returns them as strings
 * under data. -1000 stands for an absent index throughout.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PickItemCommand extends AbstractDispatcher {

    private String pickItemType = "iov_pick_item";

    public PickItemCommand(VoiceEventSender voiceEventSender) {
        super(voiceEventSender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject jsonObject) {
        if (vslData == null) {
            return;
        }
        JSONObject jsonObjectResult = new JSONObject();
        try {
            // jsonObject must be non-null here. optString turns a number into text, so params
            // {"count":3} yields "3", and a missing key yields "".
            JSONObject jsonObjectData = jsonObject.optJSONObject("params");
            String addCount = "";
            String subCount = "";
            String count = "";

            if (jsonObjectData != null) {
                addCount = jsonObjectData.optString("add_count");
                subCount = jsonObjectData.optString("sub_count");
                count = jsonObjectData.optString("count");
            }

            jsonObjectResult.put("id", vslData.id);
            jsonObjectResult.put("type", vslData.type);
            // All three counts are always written, empty when absent, but only when vslData.data
            // is non-null.
            if (vslData.data != null) {
                JSONObject data = new JSONObject();
                data.put("add_count", addCount);
                data.put("sub_count", subCount);
                data.put("count", count);
                jsonObjectResult.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        performCallback(vslData, jsonObjectResult);

    }

    @Override
    protected void onRegistered(VSLData vslData) {
        if (vslData == null) {
            return;
        }

        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.autoListen = vslData.autoListen;
        resourceInfo.type = pickItemType;
        resourceInfo.url = vslData.id;
        resourceInfo.resourceID = vslData.resourceID;
        // The item is always created, so resourceItem is non-null on the pending event.
        resourceInfo.resourceItem = new ResourceInfo.ResourceItem();

        if (vslData.utterances != null && vslData.utterances.size() > 0) {
            resourceInfo.resourceFiles = new String[vslData.utterances.size()];
            vslData.utterances.toArray(resourceInfo.resourceFiles);
        }
        if (vslData.data != null && !TextUtils.isEmpty(vslData.data.name)) {
            resourceInfo.resourceItem.name = vslData.data.name;
        }
        if (vslData.content != null && vslData.content.size() > 0) {
            resourceInfo.resourceItem.paramNames = new String[vslData.content.size()];
            vslData.content.toArray(resourceInfo.resourceItem.paramNames);
        }
        // -1000 marks a missing index
        if (vslData.indexInfo != null && -1000 != vslData.indexInfo.index) {
            // The index is copied only when it is present, so otherwise the item keeps the
            // ResourceItem default.
            resourceInfo.resourceItem.index = vslData.indexInfo.index;
        }
        voiceEngine.addPendingEvent(resourceInfo);
        // A null data object becomes "", which addPickItemEvent then omits from the parameters.
        String name = vslData.data == null ? "" : vslData.data.name;

        // A null indexInfo becomes -1000, the value addPickItemEvent checks to skip index.
        int index = vslData.indexInfo == null ? -1000 : vslData.indexInfo.index;

        addPickItemEvent(name, vslData.id, index, vslData.autoListen);
    }

    /**
     * Puts index first and then name, each only when present. For example, index 0 with name
     * "apple" gives {"index":0,"name":"apple"}, and -1000 with "" gives {}. Any exception is
     * caught, and the event is still added.
     */
    public void addPickItemEvent(String name, String id, int index, boolean autoListen) {
        JSONObject data = new JSONObject();
        try {
            if (index != -1000) {
                data.put("index", index);
            }
            if (!TextUtils.isEmpty(name)) {
                data.put("name", name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        voiceEngine.addEvent(null, pickItemType, data, id, autoListen);
    }

    @Override
    protected void onUnregistered(VSLData vslData) {
    }

    @Override
    public String getAction() {
        return "pick_item";
    }
}
