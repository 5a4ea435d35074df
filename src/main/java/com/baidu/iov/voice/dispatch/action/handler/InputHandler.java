/*
 * Handles the input voice action in two phases. onRegistered needs both vslData and its data; it
 * builds a pending ResourceInfo whose item type comes from mapInputType or falls back to the data
 * name. It then sends an input event through sendInputEvent, which also flags address input.
 * processData later reads content, data_type and data from the callback's params and reports them
 * with the item id and type through performCallback; the same vslData.data.type string decides
 * both the registered item type and the event message type.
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
 * 输入回复主动事件
 *
 */
public class InputHandler extends AbstractDispatcher {

    /**
     * Although not final, this value is used as the type for both the pending resource and the
     * sent event.
     */
    private String inputType = "iov_input";

    public InputHandler(VoiceEventSender sender) {
        super(sender);
    }

    @Override
    protected void processData(VSLData vslData, JSONObject dataCallback) {
        if (vslData != null) {
            JSONObject showResultData = null;
            JSONObject showResultCallback = new JSONObject();
            String strContent = "";
            String strDataType = "";
            JSONObject jData = null;
            try {
                // Values read from params are reported only when vslData.data is non-null;
                // otherwise the callback has no data entry even if params were present.
                JSONObject params = dataCallback.optJSONObject("params");
                if (params != null) {
                    strContent = params.optString("content");
                    strDataType = params.optString("data_type");
                    jData = params.optJSONObject("data");
                }
                showResultCallback.put("", vslData.id);
                showResultCallback.put("type", vslData.type);
                if (vslData.data != null) {
                    showResultData = new JSONObject();
                    showResultData.put("content", strContent);
                    showResultData.put("dataType", strDataType);
                    showResultData.put("data", jData);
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
        if (vslData != null && vslData.data != null) {
            //APP端事件注册默认语料需求
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.autoListen = vslData.autoListen;
            resourceInfo.type = inputType;
            resourceInfo.url = vslData.id;
            resourceInfo.resourceID = vslData.resourceID;
            resourceInfo.resourceItem = new ResourceInfo.ResourceItem();

            // A non-empty mapped type becomes the item type and the data name is added to the
            // content list, so it lands among the parameter values below; otherwise the name
            // itself becomes the item type.
            String strAssType = mapInputType(vslData.data.type);
            if (!TextUtils.isEmpty(strAssType)) {
                resourceInfo.resourceItem.type = strAssType;
                if (!TextUtils.isEmpty(vslData.data.name)) {
                    vslData.addContent(vslData.data.name);
                }
            } else if (!TextUtils.isEmpty(vslData.data.name)) {
                resourceInfo.resourceItem.type = vslData.data.name;
            }
            if (vslData.content != null && vslData.content.size() > 0) {
                resourceInfo.resourceItem.paramValues = new String[vslData.content.size()];
                vslData.content.toArray(resourceInfo.resourceItem.paramValues);
            }
            if (vslData.indexInfo != null && -1000 != vslData.indexInfo.index) {
                resourceInfo.resourceItem.index = vslData.indexInfo.index;
            }
            voiceEngine.addPendingEvent(resourceInfo);

            // Texts hold just the data name, or are null when the name is empty, which
            // sendInputEvent turns into an empty request array.
            String[] texts = new String[1];
            if (!TextUtils.isEmpty(vslData.data.name)) {
                texts[0] = vslData.data.name;
            } else
                texts = null;
            sendInputEvent(texts, vslData.id, vslData.data.name, vslData.data.type, vslData.autoListen);
        }
    }

    /**
     * input输入事件协议
     */
    public void sendInputEvent(String[] texts, String reserved, String name, String type, boolean autoListen) {
        JSONArray requestContent = new JSONArray();
        if (texts != null)
            for (String thisContent : texts) {
                requestContent.put(thisContent);
            }
        JSONObject additionMsg = new JSONObject();
        // This is passed on to addIputEvent and is true only when type equals "address" exactly;
        // TextUtils.equals also accepts null without failing.
        boolean isAssumable = isAddressType(type);
        try {
            // The message type follows the same rule as onRegistered: the mapped type when it is
            // non-empty, else the name when that is non-empty, else no type at all.
            String strAssType = mapInputType(type);
            if (!TextUtils.isEmpty(strAssType))
                additionMsg.put("type", strAssType);
            else {
                if (!TextUtils.isEmpty(name))
                    additionMsg.put("type", name);
            }

        } catch (JSONException e) {
            LogUtil.error(TAG, e.getMessage());
        }
        voiceEngine.addIputEvent(requestContent, inputType, additionMsg, reserved, autoListen, isAssumable);
    }

    /**
     * 是否是地址
     */
    private boolean isAddressType(String inputType) {
        if (TextUtils.equals(inputType, "address"))
            return true;
        else
            return false;
    }

    /*
     * 已知输入类型做映射，其余原样返回
     */
    private String mapInputType(String inputType) {
        String result;
        // Four listed types get fixed replacements and every other string is returned unchanged,
        // e.g. "date" comes back as "date".
        switch (inputType) {
            case "city":
                result = "";
                break;
            case "time":
                result = "";
                break;
            case "address":
                result = "";
                break;
            case "phone":
                result = "";
                break;
            default:
                result = inputType;
                break;
        }
        return result;
    }

    @Override
    protected void onUnregistered(VSLData vslData) {

    }

    @Override
    public String getAction() {
        return "input";
    }
}
