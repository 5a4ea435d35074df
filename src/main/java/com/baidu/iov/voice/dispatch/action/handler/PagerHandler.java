/*
 * Handles the page voice action in two phases. onRegistered queues a pending ResourceInfo of type
 * PAGER_TYPE and sends a pager event that has only a name and no text array. processData later
 * reads numeric values from the callback's params and reports them with the registered name
 * through performCallback.
 */
package com.baidu.iov.voice.dispatch.action.handler;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.LogUtil;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.handler.AbstractDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页码回复主动事件
 *
 */
public class PagerHandler extends AbstractDispatcher {
    // page 页码
    public static final String PAGER_TYPE = "iov_pager";

    public PagerHandler(VoiceEventSender sender) {
        super(sender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject dataCallback) {
        if (vslData != null) {
            JSONObject pagerResultData = null;
            JSONObject pagerResultCallback = new JSONObject();
            try {
                JSONObject params = dataCallback.optJSONObject("params");
                pagerResultCallback.put("id", vslData.id);
                pagerResultCallback.put("type", vslData.type);
                // The data object exists only when vslData.data is non-null, so the numeric values
                // are dropped for items without data.
                if (vslData.data != null) {
                    pagerResultData = new JSONObject();
                    // optInt yields 0 for a missing or unparsable value, and missing params also
                    // gives 0; a 0 is never written, e.g. a value of 3 is reported while 0 is
                    // omitted.
                    int pageId = params != null ? params.optInt("") : 0;
                    if (pageId != 0) {
                        pagerResultData.put("", pageId);
                    }
                    int indexId = params != null ? params.optInt("") : 0;
                    if (indexId != 0) {
                        pagerResultData.put("", indexId);
                    }
                    pagerResultData.put("name", vslData.data.name);
                    pagerResultCallback.put("data", pagerResultData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performCallback(vslData, pagerResultCallback);
        }
    }

    @Override
    protected void onRegistered(VSLData vslData) {
        if (vslData != null) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = PAGER_TYPE;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            voiceEngine.addPendingEvent(resourceInfo);
            // A missing data object sends an empty name, which sendPagerEvent then leaves out of
            // the addition message.
            String name = vslData.data != null ? vslData.data.name : "";
            sendPagerEvent(vslData.id, name, vslData.autoListen);
        }
    }

    /**
     * Pager页码事件协议
     */
    public void sendPagerEvent(String reserved, String name, boolean autoListen) {
        JSONObject additionMsg = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                additionMsg.put("name", name);
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, e.getMessage());
        }
        // This addEvent overload takes no request array, unlike the calls in the other handlers.
        voiceEngine.addEvent(PAGER_TYPE, additionMsg, reserved, autoListen);
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "pager";
    }
}
