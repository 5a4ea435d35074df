/*
 * Registers list-select resources and maps select actions back to their owners. onRegistered
 * builds a ResourceInfo whose ResourceItem carries the name, parameter names and index, and queues
 * it on the voice engine. It then sends a select event whose utterances and index fields come from
 * the same VSLData. When the base class later matches an action id, processData replies with the
 * id, type and name through performCallback.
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

public class ListSelectDispatcher extends AbstractDispatcher {
    /**
     * Type shared by the queued ResourceInfo and the addEvent call, so both refer to the same kind
     * of resource.
     */
    public final String selectType = "iov_list_select";

    public ListSelectDispatcher(VoiceEventSender voiceEngine) {
        super(voiceEngine);
    }

    @Override
    public String getAction() {
        return "select";
    }

    @Override
    protected void processData(VSLData vslData, JSONObject action) {
        // The reply carries only the data name, not the data type or the action params.
        JSONObject json = new JSONObject();
        if (null != vslData) {
            try {
                json.put("", vslData.id);
                json.put("type", vslData.type);
                if (null != vslData.data) {
                    JSONObject data = new JSONObject();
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

        // Data is required because the item name and the fallback utterance both read data.name.
        if (null != vslData && null != vslData.data) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = selectType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;

            ResourceInfo.ResourceItem resourceItem = new ResourceInfo.ResourceItem();

            // resourceFiles is filled only when there is at least one utterance.
            if (vslData.utterances != null && vslData.utterances.size() > 0) {
                resourceInfo.resourceFiles = new String[vslData.utterances.size()];
                vslData.utterances.toArray(resourceInfo.resourceFiles);
            }

            if (!TextUtils.isEmpty(vslData.data.name)) {
                resourceItem.name = vslData.data.name;
            }
            // The content entries become the item's parameter names, in list order.
            if (vslData.content != null && vslData.content.size() > 0) {
                resourceItem.paramNames = new String[vslData.content.size()];
                vslData.content.toArray(resourceItem.paramNames);
            }
            if (null != vslData.indexInfo) {
                // -1000 marks an unset index. For example, index 3 is copied to the item, while
                // -1000 leaves the item's index at its default.
                if (-1000 != vslData.indexInfo.index) {
                    resourceItem.index = vslData.indexInfo.index;
                }
            }

            resourceInfo.resourceItem = resourceItem;

            voiceEngine.addPendingEvent(resourceInfo);

            // Defaults to a single utterance, the name. With content ["first","second"], those two
            // strings are sent instead and the name is not an utterance.
            String[] content = new String[]{vslData.data.name};
            if (null != vslData.content && vslData.content.size() > 0) {
                content = new String[vslData.content.size()];
                vslData.content.toArray(content);
            }

            sendSelect(content, vslData.data.name, vslData.id, vslData.indexInfo, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vd) {
    }

    /**
     * Builds the select event: one utterance per array entry (a null array would throw here) plus
     * a JSON object with the name and any set index fields.
     */
    public void sendSelect(String[] uterances, String name, String srcid, VSLData.IndexInfo indexInfo, boolean autoListen) {
        JSONArray jsonArray = new JSONArray();
        for (String utterance : uterances) {
            jsonArray.put(utterance);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            // Each of the four index fields is sent only when it is not -1000. index is sent as a
            // string, for example 2 becomes "2"; offset, prevIndex and nextIndex are sent as
            // numbers.
            if (null != indexInfo) {
                if (-1000 != indexInfo.offset) {
                    json.put("selected", indexInfo.offset);
                }
                if (-1000 != indexInfo.index) {
                    json.put("index", indexInfo.index + "");
                }
                if (-1000 != indexInfo.prevIndex) {
                    json.put("index_x", indexInfo.prevIndex);
                }
                if (-1000 != indexInfo.nextIndex) {
                    json.put("index_y", indexInfo.nextIndex);
                }
            }
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, selectType, json, srcid, autoListen);
    }
}
