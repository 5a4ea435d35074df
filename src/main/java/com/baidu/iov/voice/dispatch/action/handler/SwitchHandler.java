/*
 * Handles on/off style items under the "iov_switch" action. Registration builds an iov_switch
 * resource whose resource item holds the name, content list and index, registers it, and sends an
 * event with the name, data type and index. When the action fires, processData copies the
 * requested action from the directive's params into the reply, alongside id, type, name and data
 * type, and passes it to performCallback. The action value reaches callers only through the
 * callback, never through registration.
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
 * @Description 开关类能力分发事件
 */
public class SwitchHandler extends AbstractDispatcher {
    /**
     * Used both as the registered resource type and as the event type; getAction returns the same
     * string.
     */
    public final String TYPE_SWITCH = "iov_switch";


    public SwitchHandler(VoiceEventSender engine) {
        super(engine);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject directive) {
        if (vslData != null) {
            JSONObject back = new JSONObject();
            try {
                JSONObject param = directive.optJSONObject("params");
                back.put("", vslData.id);
                back.put("type", vslData.type);
                // action is an empty string when params lacks it, and is omitted entirely when the
                // directive has no params.
                if (param != null) {
                    back.put("action", param.optString("action"));
                }
                if (vslData.data != null) {
                    JSONObject data = new JSONObject();
                    data.put("name", vslData.data.name);
                    data.put("type", vslData.data.type);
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
        // Items without data are skipped, since name and type feed both the resource item and the
        // event.
        if (vslData != null && vslData.data != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = TYPE_SWITCH;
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
            // -1000 marks "no index". A single test sets both the resource item's index and the
            // event's, so the two stay consistent; for example, index 1 puts "index":1 in the
            // payload, while a missing indexInfo leaves it out.
            int index = -1000;
            if (vslData.indexInfo != null && -1000 != vslData.indexInfo.index) {
                index = vslData.indexInfo.index;
                resourceInfo.resourceItem.index = vslData.indexInfo.index;
            }
            voiceEngine.registerResource(resourceInfo);
            sendSwitchEvent(new String[]{vslData.data.name}, index, vslData.id, vslData.data.name, vslData.data.type, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "iov_switch";
    }

    /**
     * name, index and type are each optional in the payload: empty strings and the -1000 index are
     * skipped. key must be non-null.
     */
    public void sendSwitchEvent(String[] key, int index, final String query, String name, String type, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        for (String k : key) {
            jsonArray.put(k);
        }
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                obj.put("name", name);
            }
            if (index != -1000) {
                obj.put("index", index);
            }
            if (!TextUtils.isEmpty(type)) {
                obj.put("type", type);
            }
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, TYPE_SWITCH, obj, query, auto);
    }
}
