/*
 * Registers a voice "pay" command and turns each match into a callback result. onRegistered builds
 * a pending ResourceInfo from the VSLData and then, through addPayEvent, adds an event whose
 * utterances come from the content list, or from the data name when that list is empty.
 * processData ignores the incoming JSON and answers with the id, the type and the data name. The
 * value -1000 stands for an absent index, both when indexInfo is read and when the event
 * parameters are built.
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

public class PayCommand extends AbstractDispatcher {
    /**
     * The same string is used as the ResourceInfo type and as the addEvent type, so the pending
     * event and the added event share one type.
     */
    public static final String PAY_TYPE = "iov_pay";

    public PayCommand(VoiceEventSender voiceEventSender) {
        super(voiceEventSender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject jsonObject) {
        if (vslData == null) {
            return;
        }
        // The result holds id and type, plus a data object with name only when vslData.data is
        // non-null. If a put throws, the partly built object is still passed to performCallback.
        JSONObject jsonObjectResult = new JSONObject();
        try {
            jsonObjectResult.put("id", vslData.id);
            jsonObjectResult.put("type", vslData.type);
            if (vslData.data != null) {
                JSONObject data = new JSONObject();
                data.put("name", vslData.data.name);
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
        resourceInfo.type = PAY_TYPE;
        resourceInfo.url = vslData.id;
        resourceInfo.resourceID = vslData.resourceID;
        // The item is created every time, so the pending event carries a non-null resourceItem
        // even when no name, paramNames or index gets set.
        resourceInfo.resourceItem = new ResourceInfo.ResourceItem();

        if (vslData.utterances != null && vslData.utterances.size() > 0) {
            // toArray fills this presized array in place, so resourceFiles ends up holding the
            // utterances in list order.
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
            resourceInfo.resourceItem.index = vslData.indexInfo.index;
        }

        // The pending event is added before the pay event built below.
        voiceEngine.addPendingEvent(resourceInfo);

        // A null indexInfo maps to -1000 so that addPayEvent leaves index out of the parameters.
        int index = vslData.indexInfo == null ? -1000 : vslData.indexInfo.index;
        // For example, content ["a","b"] gives the utterances ["a","b"]. An empty or null content
        // gives a single-element array holding the data name, which is null when data is null.
        if (vslData.content != null && vslData.content.size() != 0) {
            String[] utterance = new String[vslData.content.size()];
            for (int i = 0; i < vslData.content.size(); ++i) {
                utterance[i] = vslData.content.get(i);
            }
            addPayEvent(utterance, vslData.id, vslData.data == null ? null : vslData.data.name, index, vslData.autoListen);
        } else {
            String[] utterance = new String[1];
            utterance[0] = vslData.data == null ? null : vslData.data.name;
            addPayEvent(utterance, vslData.id, vslData.data == null ? null : vslData.data.name, index, vslData.autoListen);
        }

    }

    /**
     * The utterances go into a JSONArray in order, and the parameter object gets name only when it
     * is non-empty and index only when it is not -1000. For example, name "x" with index 2 gives
     * {"name":"x","index":2}, while an empty name with index -1000 gives {}.
     */
    public void addPayEvent(String[] utterance, String id, String name, int index, boolean autoListen) {
        JSONArray jsonArray = new JSONArray();
        for (String u : utterance) {
            jsonArray.put(u);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (index != -1000) {
                jsonObject.put("index", index);
            }
        } catch (JSONException e) {
            // The failure is only logged, and the event is still added with whatever parameters
            // were put before it.
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, PAY_TYPE, jsonObject, id, autoListen);

    }

    /**
     * Nothing is undone here, so events added on registration are left as they are.
     */
    @Override
    protected void onUnregistered(VSLData vslData) {
    }

    @Override
    public String getAction() {
        return "pay";
    }

}
