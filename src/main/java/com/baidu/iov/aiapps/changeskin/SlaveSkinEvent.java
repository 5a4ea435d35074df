/*
 * JS event message for one slave web view, carrying its id and a JSON payload; toJsCode joins the
 * code JsEventUtils builds for the slaveid string field and the data JSON field, in that order.
 */
package com.baidu.iov.aiapps.changeskin;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

/**
 * @describe: 换肤相关WEBVIEW通知事件JS
 */
public class SlaveSkinEvent extends EventMessage {

    private String slaveID;
    private JSONObject mData;

    public SlaveSkinEvent(@NonNull String eventType, String slaveID, JSONObject data) {
        super(eventType);
        this.slaveID = slaveID;
        mData = data;
    }

    @Override
    public String toJsCode(String event) {
        return JsEventUtils.stringField(event, "slaveid", slaveID) + JsEventUtils.jsonField(event, "data", mData);
    }
}
