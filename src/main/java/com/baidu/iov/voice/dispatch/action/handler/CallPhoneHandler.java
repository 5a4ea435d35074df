/*
 * Handles the "phone" voice action. Registration builds an iov_phone resource whose resource item
 * holds the name, content list and index, registers it, and sends an event keyed by the item's
 * name. When the action fires, processData reads call_phone_type from the directive's params and
 * returns it, along with id, type and name, through performCallback. The call type is known only
 * at dispatch time; registration never sees it.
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

public class CallPhoneHandler extends AbstractDispatcher {
    /**
     * Used both as the registered resource type and as the event type.
     */
    public static final String TYPE_CALL_PHONE = "iov_phone";


    public CallPhoneHandler(VoiceEventSender engine) {
        super(engine);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject jsonObject) {
        if (vslData != null) {
            JSONObject obj = new JSONObject();
            try {
                // call_phone_type comes from the directive's params. It stays an empty string when
                // params is absent, and optString also gives an empty string when the key is
                // missing.
                JSONObject json = jsonObject.optJSONObject("params");
                String param = "";
                if (json != null) {
                    param = json.optString("call_phone_type");
                }
                obj.put("id", vslData.id);
                obj.put("type", vslData.type);

                // call_phone_type travels only inside the data object, so it is left out of the
                // reply when the item has no data.
                if (vslData.data != null) {
                    JSONObject data = new JSONObject();
                    data.put("call_phone_type", param);
                    data.put("name", vslData.data.name);
                    obj.put("data", data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            performCallback(vslData, obj);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Items without data are skipped, since the name feeds both the resource item and the
        // event.
        if (vslData != null && vslData.data != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;

            resourceInfo.type = TYPE_CALL_PHONE;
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
            if (vslData.content != null && vslData.content.size() > 0) {
                resourceInfo.resourceItem.paramNames = new String[vslData.content.size()];
                vslData.content.toArray(resourceInfo.resourceItem.paramNames);
            }
            // The resource item gets an index only when indexInfo exists and its index is not the
            // -1000 marker.
            if (vslData.indexInfo != null && -1000 != vslData.indexInfo.index) {
                resourceInfo.resourceItem.index = vslData.indexInfo.index;
            }
            voiceEngine.registerResource(resourceInfo);
            // The event index is 0 when indexInfo is absent and indexInfo.index unchanged
            // otherwise; the event key array holds just the item's name.
            sendCallPhoneEvent(new String[]{vslData.data.name}, vslData.id, vslData.data.name, vslData.indexInfo == null ? 0 : vslData.indexInfo.index, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "phone";
    }

    /**
     * index is written to the payload on every call, whereas name is added only when non-empty.
     * key must be non-null.
     */
    public void sendCallPhoneEvent(String[] key, String query, String name, int index, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        for (String k : key) {
            jsonArray.put(k);
        }
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                data.put("name", name);
            }
            data.put("index", index);
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, TYPE_CALL_PHONE, data, query, auto);
    }
}
