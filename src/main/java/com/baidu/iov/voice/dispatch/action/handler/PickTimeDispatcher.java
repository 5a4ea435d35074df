/*
 * Registers pick-time resources and forwards matching time actions. onRegistered queues a
 * ResourceInfo with pickTimeType and sends a name-only event. processData takes the data object
 * from the action params, normalises its time entry, adds id and type, and passes the result to
 * performCallback.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PickTimeDispatcher extends AbstractDispatcher {

    /**
     * Type for both the queued ResourceInfo and the addEvent call.
     */
    private String pickTimeType = "iov_pick_time";

    public PickTimeDispatcher(VoiceEventSender voiceEngine) {
        super(voiceEngine);
    }

    @Override
    public String getAction() {
        return "pick_time";
    }

    @Override
    protected void processData(VSLData vslData, JSONObject action) {
        JSONObject json = new JSONObject();

        if (null != vslData) {
            try {
                JSONObject params = action.optJSONObject("params");
                // This empty object is replaced by the params' data object whenever params exist.
                JSONObject data = new JSONObject();
                if (null != params) {
                    // getJSONObject throws when params has no data object. The catch then skips
                    // the id and type puts below, so the callback receives an empty reply.
                    data = params.getJSONObject("data");
                    // Rewrites time as a string. A missing time becomes an empty string, and a
                    // number becomes its text.
                    data.put("time", data.optString("time"));
                    json.put("data", data);
                }
                json.put("", vslData.id);
                json.put("type", vslData.type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, json);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {

        // Data is required for the name passed to sendPickTime.
        if (null != vslData && null != vslData.data) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = pickTimeType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            voiceEngine.addPendingEvent(resourceInfo);
            sendPickTime(vslData.id, vslData.data.name, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {
    }

    /**
     * An empty name leaves the event's JSON object empty. The event carries no utterance array.
     */
    public void sendPickTime(String srcid, String name, boolean autoListen) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        voiceEngine.addEvent(null, pickTimeType, json, srcid, autoListen);
    }
}
