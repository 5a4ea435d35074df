/*
 * Handles the "buy_members" voice action. Registration registers an iov_buy_membership resource
 * for the item's id, then sends a matching event carrying the item's name and, when known, its
 * index. When the action fires, processData replies through performCallback with id, type and
 * name. Unlike the handlers that require data, this one registers any non-null item and falls back
 * to an empty name when data is missing.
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

public class BuyMembershipHandler extends AbstractDispatcher {
    /**
     * Used both as the registered resource type and as the event type.
     */
    public static final String TYPE_BUY_MEMBERSHIP = "iov_buy_membership";


    public BuyMembershipHandler(VoiceEventSender engine) {
        super(engine);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject jsonObject) {
        if (vslData != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("", vslData.id);
                obj.put("type", vslData.type);
                if (vslData.data != null) {
                    JSONObject param = new JSONObject();
                    param.put("name", vslData.data.name);
                    obj.put("data", param);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, obj);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Only a null item is skipped; an item without data still registers and sends an event.
        if (vslData != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = TYPE_BUY_MEMBERSHIP;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            voiceEngine.registerResource(resourceInfo);
            // key always has one slot. Without data that slot stays null and is still copied into
            // the event's key array.
            String[] key = new String[1];
            String name = "";
            if (vslData.data != null) {
                key[0] = vslData.data.name;
                name = vslData.data.name;
            }
            // -1000 marks "no index" and is kept when indexInfo is absent, so
            // sendBuyMembershipEvent leaves index out. For example, indexInfo.index 2 gives a
            // payload with "index":2.
            int index = -1000;
            if (vslData.indexInfo != null) {
                index = vslData.indexInfo.index;
            }
            sendBuyMembershipEvent(key, vslData.id, name, index, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "buy_members";
    }

    /**
     * Payload fields are optional: name is added only when non-empty, and index only when it is
     * not -1000. key must be non-null.
     */
    public void sendBuyMembershipEvent(String[] key, String query, String name, int index, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        for (String k : key) {
            jsonArray.put(k);
        }
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                data.put("name", name);
            }
            if (index != -1000) {
                data.put("index", index);
            }
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, TYPE_BUY_MEMBERSHIP, data, query, auto);
    }
}
