/*
 * Registers sort (ranker) resources and forwards matching sort actions. onRegistered queues a
 * ResourceInfo whose item carries the data type, then sends a ranker event whose utterances come
 * from content or the data name. When the base class matches an action id, processData builds a
 * reply from the action's params and the stored name and hands it to performCallback. Unlike most
 * sibling dispatchers, a VSLData without data is still registered.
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
 * action中ranker类型的dispatcher
 *
 */
public class RankerDispatcher extends AbstractDispatcher {
    /**
     * Static, so other code can read the ranker type without an instance.
     */
    public final static String rankerType = "iov_ranker";

    public RankerDispatcher(VoiceEventSender voiceEngine) {
        super(voiceEngine);
    }

    @Override
    public String getAction() {
        return "sort";
    }

    @Override
    protected void processData(VSLData vslData, JSONObject action) {
        JSONObject json = new JSONObject();
        if (null != vslData) {
            try {
                // The params key data_type is renamed to key in the reply, and police keeps its
                // name.
                JSONObject params = action.optJSONObject("params");
                JSONObject data = new JSONObject();
                if (null != params) {
                    String kind = params.optString("data_type");
                    String police = params.optString("police");
                    data.put("key", kind);
                    data.put("police", police);
                }
                json.put("id", vslData.id);
                json.put("type", vslData.type);
                // The data object is always added to the reply, even when it is empty because both
                // params and data are missing.
                if (null != vslData.data) {
                    data.put("name", vslData.data.name);
                }
                json.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, json);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Only vslData must be non-null. A missing data still queues a resource and sends an event
        // with null utterances and empty name and type.
        if (null != vslData) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = rankerType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;

            ResourceInfo.ResourceItem resourceItem = new ResourceInfo.ResourceItem();
            // The item type is copied only when a non-empty name is present.
            if (null != vslData.data && !TextUtils.isEmpty(vslData.data.name)) {
                resourceItem.type = vslData.data.type;
            }

            resourceInfo.resourceItem = resourceItem;

            voiceEngine.addPendingEvent(resourceInfo);

            String name = "";
            String type = "";
            String[] uterances = null;
            // Utterances come from content when it has entries. Otherwise they are [name] when
            // data exists, else null. For example, empty content with name "price" sends
            // ["price"].
            if (null != vslData.content && vslData.content.size() > 0) {
                uterances = new String[vslData.content.size()];
                vslData.content.toArray(uterances);
            }
            if (null != vslData.data) {
                if (null == uterances) {
                    uterances = new String[]{vslData.data.name};
                }
                name = vslData.data.name;
                type = vslData.data.type;
            }
            sendRanker(uterances, vslData.id, name, type, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    /**
     * 发送某种排序类型系统发起的给语音SDK
     */
    public void sendRanker(String[] uterances, String srcid, String name, String type, boolean autoListen) {
        JSONArray jsonArray = new JSONArray();
        // A null array yields an empty JSONArray instead of throwing.
        if (uterances != null) {
            for (String utterance : uterances) {
                jsonArray.put(utterance);
            }
        }

        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                data.put("name", name);
            }
            if (!TextUtils.isEmpty(type)) {
                data.put("type", type);
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }

        voiceEngine.addEvent(jsonArray, rankerType, data, srcid, autoListen);
    }
}
