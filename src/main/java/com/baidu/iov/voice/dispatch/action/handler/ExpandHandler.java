/*
 * Handles the expand voice action in two phases. onRegistered queues a pending resource of type
 * EXPAND_TYPE and then sends an expand event with the item's texts, name and optional index. When
 * a voice result arrives, processData builds a callback object from the registered item and passes
 * it to performCallback. The VSLData id links the two phases: it is stored as the resource url,
 * passed as the event's reserved value and written as the callback's id.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.LogUtil;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展开气泡回复主动事件
 *
 */
public class ExpandHandler extends AbstractDispatcher {

    // 展开气泡回复协议
    public static final String EXPAND_TYPE = "iov_expand";

    public ExpandHandler(VoiceEventSender sender) {
        super(sender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject dataCallback) {
        if (vslData != null) {
            // The data object is attached only when vslData.data is present, so a callback for an
            // item without data carries just id and type; dataCallback is not read here.
            JSONObject showResultData = null;
            JSONObject showResultCallback = new JSONObject();
            try {
                showResultData = new JSONObject();
                showResultCallback.put("id", vslData.id);
                showResultCallback.put("type", vslData.type);
                if (vslData.data != null) {
                    showResultData.put("name", vslData.data.name);
                    showResultCallback.put("data", showResultData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, showResultCallback);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        if (vslData != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = EXPAND_TYPE;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            voiceEngine.addPendingEvent(resourceInfo);

            // Texts default to the content list; if that is null or empty and data exists, the
            // single data name is used instead, e.g. content [] with name "A" gives texts {"A"},
            // while no content and no data leave texts null.
            String[] texts = null;
            String name = "";
            if (vslData.content != null && vslData.content.size() > 0) {
                texts = new String[vslData.content.size()];
                vslData.content.toArray(texts);
            }
            if (vslData.data != null) {
                if (texts == null) {
                    texts = new String[]{vslData.data.name};
                }
                name = vslData.data.name;
            }
            // -1000 表示无索引
            int indexType = -1000;
            // With no indexInfo the value stays -1000, which sendExpandEvent treats as absent and
            // leaves out of the message.
            if (vslData.indexInfo != null)
                indexType = vslData.indexInfo.index;
            sendExpandEvent(texts, vslData.id, name, indexType, vslData.autoListen);
        }
    }

    /**
     * Expand展开气泡回复事件协议
     */
    public void sendExpandEvent(String[] texts, String reserved, String name, int index, boolean autoListen) {
        JSONArray requestContent = new JSONArray();
        // A null texts array yields an empty request array, and an empty name leaves the addition
        // message without a name.
        if (texts != null) {
            for (String thisContent : texts)
                requestContent.put(thisContent);
        }
        JSONObject additionMsg = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name))
                additionMsg.put("name", name);
            if (index != -1000) {
                additionMsg.put("index", index);
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, e.getMessage());
        }

        voiceEngine.addEvent(requestContent, EXPAND_TYPE, additionMsg, reserved, autoListen);
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "expand";
    }
}
