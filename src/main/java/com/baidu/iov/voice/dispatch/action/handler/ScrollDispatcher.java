/*
 * Registers scroll resources as vertical or horizontal and forwards scroll actions. onRegistered
 * picks the type from data.type, queues a ResourceInfo with an item built from name, content and
 * index, then sends an event through sendEvent, which picks the type again the same way.
 * processData replies with id, type, the stored name and type, and, when params exist, an extra
 * object with numeric values and the direction.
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

public class ScrollDispatcher extends AbstractDispatcher {
    /**
     * Used for every data type other than "horizontal", including null.
     */
    public final String verticalType = "iov_scroll_v";
    public final String horizontalType = "iov_scroll_h";

    public ScrollDispatcher(VoiceEventSender voiceEngine) {
        super(voiceEngine);
    }

    @Override
    public String getAction() {
        return "scroll";
    }

    @Override
    protected void processData(VSLData vslData, JSONObject action) {
        // The reply is passed to performCallback even if a put throws partway through.
        JSONObject json = new JSONObject();
        if (null != vslData) {
            try {
                JSONObject params = action.optJSONObject("params");
                JSONObject other = new JSONObject();
                json.put("", vslData.id);
                json.put("type", vslData.type);
                if (null != vslData.data) {
                    JSONObject data = new JSONObject();
                    data.put("name", vslData.data.name);
                    data.put("type", vslData.data.type);
                    json.put("data", data);
                }

                if (null != params) {
                    // optInt returns 0 for a missing or non-numeric value, so zero is treated as
                    // absent and not copied.
                    int firstValue = params.optInt("");
                    if (0 != firstValue) {
                        other.put("", firstValue);
                    }
                    int secondValue = params.optInt("");
                    if (0 != secondValue) {
                        other.put("", secondValue);
                    }
                    // direction is always written when params exist, as an empty string if it is
                    // missing.
                    other.put("direction", params.optString("direction"));
                    json.put("other", other);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, json);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        // Data is required for the name, type and fallback utterance used below.
        if (null != vslData && null != vslData.data) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            // For example, type "horizontal" selects iov_scroll_h; "vertical", any other value or
            // null selects iov_scroll_v.
            resourceInfo.type = null != vslData.data && "horizontal".equals(vslData.data.type) ? horizontalType : verticalType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;

            ResourceInfo.ResourceItem resourceItem = new ResourceInfo.ResourceItem();
            if (!TextUtils.isEmpty(vslData.data.name)) {
                resourceItem.name = vslData.data.name;
            }
            if (vslData.content != null && vslData.content.size() > 0) {
                resourceItem.paramNames = new String[vslData.content.size()];
                vslData.content.toArray(resourceItem.paramNames);
            }
            if (null != vslData.indexInfo) {
                // -1000 means no index, so the item's index keeps its default.
                if (-1000 != vslData.indexInfo.index) {
                    resourceItem.index = vslData.indexInfo.index;
                }
            }

            resourceInfo.resourceItem = resourceItem;

            voiceEngine.addPendingEvent(resourceInfo);

            // With no content, the name is the only utterance. Otherwise each content entry is
            // copied in order.
            String[] content;
            if (null == vslData.content || 0 == vslData.content.size()) {
                content = new String[]{vslData.data.name};
            } else {
                content = new String[vslData.content.size()];
                for (int i = 0; i < vslData.content.size(); i++) {
                    content[i] = vslData.content.get(i);
                }
            }

            sendEvent(content, vslData.id, vslData.data.name, vslData.data.type, vslData.autoListen);
        }
    }

    @Override
    protected void onUnregistered(VSLData vslData) {
    }

    public void sendEvent(String[] uterances, String srcid, String name, String type, boolean autoListen) {
        // Replaced at the end of the try block. It stays horizontalType only if a put throws
        // first.
        String eventType = horizontalType;
        JSONArray jsonArray = new JSONArray();
        for (String utterance : uterances) {
            jsonArray.put(utterance);
        }
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name);
            }
            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }

            // Must match the choice made in onRegistered so the event and the queued resource have
            // the same type.
            eventType = "horizontal".equals(type) ? horizontalType : verticalType;
        } catch (JSONException e) {
            DuerLog.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(jsonArray, eventType, json, srcid, autoListen);
    }
}
