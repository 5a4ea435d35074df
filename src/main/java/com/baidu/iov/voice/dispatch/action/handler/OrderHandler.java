/*
 * Handles the order status voice action in two phases. onRegistered queues a pending ResourceInfo
 * whose item carries only an index, then sends an order event with texts, name and index through
 * sendOrderEvent. processData later reports the order_status string from the callback's params
 * together with the registered name, and hands the callback to performCallback. The VSLData id
 * links the pending resource, the sent event and the callback.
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
 * 订单状态回复主动事件
 *
 */
public class OrderHandler extends AbstractDispatcher {
    // 订单状态协议
    public static final String CHECK_ORDER_TYPE = "iov_check_order";

    public OrderHandler(VoiceEventSender sender) {
        super(sender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject dataCallback) {
        if (vslData != null) {
            JSONObject checkOrderResultData = null;
            JSONObject checkOrderResultCallback = new JSONObject();
            try {
                checkOrderResultData = new JSONObject();
                checkOrderResultCallback.put("", vslData.id);
                checkOrderResultCallback.put("type", vslData.type);
                // The data object is attached whether or not params exists; it holds order_status
                // only when params exists and name only when vslData.data exists, and a params
                // object without order_status yields an empty string.
                JSONObject params = dataCallback.optJSONObject("params");
                if (params != null){
                    // 原样传下行的订单状态
                    String orderStatusStr = params.optString("order_status");
                    checkOrderResultData.put("order_status", orderStatusStr);
                }
                if (vslData.data != null)
                    checkOrderResultData.put("name", vslData.data.name);
                checkOrderResultCallback.put("data", checkOrderResultData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, checkOrderResultCallback);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        if (vslData != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = CHECK_ORDER_TYPE;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            // No utterances, name or content go into this resource item; only a real index,
            // meaning anything but -1000, is copied.
            resourceInfo.resourceItem = new ResourceInfo.ResourceItem();
            if (vslData.indexInfo != null && -1000 != vslData.indexInfo.index) {
                resourceInfo.resourceItem.index = vslData.indexInfo.index;
            }
            voiceEngine.addPendingEvent(resourceInfo);
            String[] texts = null;
            String name = "";
            // Texts come from content or fall back to the data name, e.g. content ["a"] and name
            // "b" give texts {"a"} with name "b".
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
            // indexInfo.index is passed through even when it is -1000, because sendOrderEvent
            // filters that value itself.
            if (vslData.indexInfo != null)
                indexType = vslData.indexInfo.index;

            sendOrderEvent(texts, vslData.id, name, indexType, vslData.autoListen);
        }
    }

    /**
     * CheckOrder订单状态事件协议
     */
    public void sendOrderEvent(String[] texts, String reserved, String name, int index, boolean autoListen) {
        JSONArray requestContent = new JSONArray();
        for (String thisContent : texts)
            requestContent.put(thisContent);
        JSONObject additionMsg = new JSONObject();
        try {
            // An empty name and a -1000 index are both left out, so the message may be empty.
            if (!TextUtils.isEmpty(name))
                additionMsg.put("name", name);
            if (index != -1000) {
                additionMsg.put("index", index);
            }

        } catch (JSONException e) {
            LogUtil.error(TAG, e.getMessage());
        }
        voiceEngine.addEvent(requestContent, CHECK_ORDER_TYPE, additionMsg, reserved, autoListen);
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "order";
    }
}
