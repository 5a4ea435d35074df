/*
 * Wraps a JSON object as the data field of a JS event message; the event type goes to
 * EventMessage, and toJsCode asks JsEventUtils for the data field code.
 */
package com.baidu.iov.aiapps.changeskin;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

/**
 * @describe: 换肤相关通知事件JS
 */
public class SkinDataEvent extends EventMessage {

    private JSONObject mData;

    public SkinDataEvent(@NonNull String eventType, JSONObject data) {
        super(eventType);
        mData = data;
    }

    @Override
    public String toJsCode(String event) {
        return "" + JsEventUtils.jsonField(event, "data", mData);
    }
}
