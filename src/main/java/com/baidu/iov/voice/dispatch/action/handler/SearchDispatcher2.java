/*
 * Registers search resources and forwards search actions. onRegistered queues a ResourceInfo with
 * searchType and sends an event whose only utterance is the data name. processData copies the
 * action's content param and the stored name into the reply and passes it to performCallback.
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

public class SearchDispatcher2 extends AbstractDispatcher {

    /**
     * Static type shared by the queued resource and the sent event.
     */
    public static final String searchType = "iov_search";

    public SearchDispatcher2(VoiceEventSender voiceEngine) {
        super(voiceEngine);
    }

    @Override
    public String getAction() {
        return "search";
    }

    @Override
    protected void processData(VSLData vslData, JSONObject action) {

        JSONObject json = new JSONObject();
        if (null != vslData) {
            try {
                JSONObject params = action.optJSONObject("params");
                // Stays empty when the action has no params or no content, so the reply's content
                // entry is always present when data exists.
                String content = "";
                if (null != params) {
                    content = params.optString("content");
                }
                json.put("", vslData.id);
                json.put("type", vslData.type);
                if (null != vslData.data) {
                    JSONObject data = new JSONObject();
                    data.put("content", content);
                    data.put("name", vslData.data.name);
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
        // Without data there is no name for the utterance, so nothing is registered.
        if (null != vslData && null != vslData.data) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = searchType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;

            voiceEngine.addPendingEvent(resourceInfo);

            // The name is the single utterance, even when the VSLData has content or utterances.
            String[] content = new String[]{vslData.data.name};
            sendSearch(content, vslData.id, vslData.data.name, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    public void sendSearch(String[] uterances, String srcid, String name, boolean autoListen) {
        JSONArray jsonArray = new JSONArray();
        // Each array entry becomes one utterance. A null name becomes a null entry, but it is left
        // out of the data object below.
        for (String utterance : uterances) {
            jsonArray.put(utterance);
        }

        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                data.put("name", name);
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }

        voiceEngine.addEvent(jsonArray, searchType, data, srcid, autoListen);
    }
}
