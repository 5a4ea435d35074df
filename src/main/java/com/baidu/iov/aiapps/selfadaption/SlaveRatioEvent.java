/*
 * Resize event aimed at one slave webview. toJsCode appends a slaveid string field and then the
 * data JSON field, both under the given type, and returns the two joined in that order.
 */
package com.baidu.iov.aiapps.selfadaption;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

public class SlaveRatioEvent extends EventMessage {
    private JSONObject mData;
    private String slaveID;

    public SlaveRatioEvent(@NonNull String type, String slaveID, JSONObject data) {
        super(type);
        mData = data;
        this.slaveID = slaveID;
    }

    @Override
    public String toJsCode(String type) {
        String jsEvent = "";
        jsEvent += JsEventUtils.stringField(type, "slaveid", slaveID);
        jsEvent += JsEventUtils.jsonField(type, "data", mData);
        return jsEvent;
    }
}
