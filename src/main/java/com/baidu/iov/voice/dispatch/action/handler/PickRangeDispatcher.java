/*
 * Registers pick-range resources and answers matching actions. onRegistered queues a ResourceInfo
 * with pickRangeType and sends an event that has only a name and no utterance array. processData
 * copies two values from the action params into the reply's data object and hands the reply to
 * performCallback. The two private helpers classify and map a label string.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PickRangeDispatcher extends AbstractDispatcher {

    /**
     * Type for both the queued ResourceInfo and the addEvent call.
     */
    private String pickRangeType = "iov_pick_range";

    public PickRangeDispatcher(VoiceEventSender voiceEngine) {
        super(voiceEngine);
    }

    @Override
    public String getAction() {
        return "pick_range";
    }

    @Override
    protected void processData(VSLData vslData, JSONObject action) {
        JSONObject json = new JSONObject();
        if (null != vslData) {
            // Both values start empty, so a reply built without params still has the two data
            // entries.
            String valueType = "";
            String valueContent = "";
            try {
                JSONObject params = action.optJSONObject("params");
                if (null != params) {
                    // optString gives an empty string for a missing key, so absent params never
                    // throw here.
                    valueType = params.optString("high");
                    valueContent = params.optString("");
                }
                json.put("", vslData.id);
                json.put("type", vslData.type);
                // The data object is added only when the stored VSLData has data, even though its
                // values come from the action params.
                if (null != vslData.data) {
                    JSONObject data = new JSONObject();
                    data.put("", valueContent);
                    data.put("high", valueType);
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
        // Registration is skipped without data because sendPickRange needs data.name.
        if (null != vslData && null != vslData.data) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = pickRangeType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            voiceEngine.addPendingEvent(resourceInfo);
            sendPickRange(vslData.id, vslData.data.name, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {
    }

    public void sendPickRange(String srcid, String name, boolean autoListen) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name);
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        // Null is passed for the utterance array, so this event is registered without utterances.
        voiceEngine.addEvent(null, pickRangeType, json, srcid, autoListen);
    }

    /**
     * True only for the exact label "address". TextUtils.equals also accepts null.
     */
    private boolean isAddress(String label) {
        if (TextUtils.equals(label, "address")) {
            return true;
        }
        return false;
    }

    /**
     * A null label throws a NullPointerException, because a switch on a String dereferences it.
     */
    private String resolveLabel(String label) {
        String result = "";
        switch (label) {
            case "address":
                result = "";
                break;
            case "city":
                result = "";
                break;
            case "phone":
                result = "";
                break;
            case "time":
                result = "";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }
}
