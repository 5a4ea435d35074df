/*
 * Registers a voice "pick_date" command and reports the chosen date range back. onRegistered needs
 * vslData.data, adds a pending ResourceInfo with no item or files, then adds an event with no
 * utterances whose parameters hold only the name. processData reads start_time, end_time and time
 * from the "params" object of the incoming JSON and returns them under data, next to id and type.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class PickDateCommand extends AbstractDispatcher {

    /**
     * An instance field rather than a constant. It supplies the type for both the pending event
     * and addEvent.
     */
    private String pickDateType = "iov_pick_date";

    public PickDateCommand(VoiceEventSender voiceEventSender) {
        super(voiceEventSender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject jsonObject) {
        if (vslData == null) {
            return;
        }
        JSONObject jsonObjectResult = new JSONObject();
        try {
            // jsonObject is dereferenced without a check, so callers must pass a non-null object.
            // A missing "params" leaves all three values as "".
            JSONObject jsonObjectData = jsonObject.optJSONObject("params");
            String start = "";
            String end = "";
            String time = "";

            if (jsonObjectData != null) {
                start = jsonObjectData.optString("start_time");
                end = jsonObjectData.optString("end_time");
                time = jsonObjectData.optString("time");
            }
            jsonObjectResult.put("id", vslData.id);
            jsonObjectResult.put("type", vslData.type);
            // start and end are always written, possibly empty, but time only when it is
            // non-empty. The block is skipped whenever vslData.data is null, even though its
            // values come from jsonObject. For example, params {"start_time":"9","end_time":"10"}
            // gives {"start":"9","end":"10"}.
            if (vslData.data != null) {
                JSONObject data = new JSONObject();
                data.put("start", start);
                data.put("end", end);
                if (!TextUtils.isEmpty(time)) {
                    data.put("time", time);
                }
                jsonObjectResult.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        performCallback(vslData, jsonObjectResult);

    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // The data null check is needed because the name is read from vslData.data below.
        if (vslData == null || vslData.data == null) {
            return;
        }

        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.autoListen = vslData.autoListen;
        resourceInfo.type = pickDateType;
        resourceInfo.url = vslData.id;
        resourceInfo.resourceID = vslData.resourceID;
        voiceEngine.addPendingEvent(resourceInfo);

        addPickDateEvent(vslData.id, vslData.data.name, vslData.autoListen);

    }

    public void addPickDateEvent(String id, String name, boolean autoListen) {
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                data.put("name", name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No utterance array is passed; the name is the only parameter, and it is left out when
        // empty.
        voiceEngine.addEvent(null, pickDateType, data, id, autoListen);

    }

    @Override
    protected void onUnregistered(VSLData vslData) {
    }

    @Override
    public String getAction() {
        return "pick_date";
    }

}
