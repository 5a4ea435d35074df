/*
 * Handles the "scale" voice action. Registration registers a plain iov_scale resource for the
 * item's id, with no utterances or resource item, and sends an event keyed by the item's name that
 * carries its name and data type. When the action fires, processData replies through
 * performCallback with id, type, name and data type. When the directive has params, the reply also
 * carries an "other" object holding the requested scale and value.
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
 * @Description scale分发事件
 */
public class ScaleHandler extends AbstractDispatcher {
    /**
     * Used both as the registered resource type and as the event type.
     */
    public final String typeScale = "iov_scale";

    public ScaleHandler(VoiceEventSender engine) {
        super(engine);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject directive) {
        // A null item produces no callback.
        if (vslData != null) {
            JSONObject back = new JSONObject();
            try {
                JSONObject param = directive.optJSONObject("params");
                back.put("", vslData.id);
                back.put("type", vslData.type);
                if (vslData.data != null) {
                    JSONObject data = new JSONObject();
                    data.put("name", vslData.data.name);
                    data.put("type", vslData.data.type);
                    back.put("data", data);
                }
                // The other object appears only when the directive has params. scale is copied
                // when non-empty, while value is always copied, and optInt yields 0 when value is
                // missing or not numeric. For example, params {"scale":"up","value":3} give other
                // {"scale":"up","value":3}.
                if (param != null) {
                    JSONObject other = new JSONObject();
                    String type = param.optString("scale");
                    if (!TextUtils.isEmpty(type)) {
                        other.put("scale", type);
                    }
                    other.put("value", param.optInt("value"));
                    back.put("other", other);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, back);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Items without data are skipped; only autoListen, resourceID, type and the id as url are
        // set on the resource.
        if (vslData != null && vslData.data != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.resourceID = vslData.resourceID;
            resourceInfo.type = typeScale;
            resourceInfo.url = vslData.id;
            voiceEngine.registerResource(resourceInfo);
            sendScaleEvent(new String[]{vslData.data.name}, vslData.id, vslData.data.name, vslData.data.type, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "scale";
    }

    /**
     * name and type enter the payload only when non-empty. key must be non-null.
     */
    public void sendScaleEvent(String[] key, final String query, String name, String type, boolean auto) {
        JSONArray jsonArray = new JSONArray();
        for (String k : key) {
            jsonArray.put(k);
        }
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                obj.put("name", name);
            }
            if (!TextUtils.isEmpty(type)) {
                obj.put("type", type);
            }
        } catch (JSONException e) {
            DuerLog.e(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, typeScale, obj, query, auto);
    }

}
