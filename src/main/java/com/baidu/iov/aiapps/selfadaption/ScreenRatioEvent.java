/*
 * Resize event with no target id. toJsCode returns only the data JSON field, built by
 * JsEventUtils.jsonField under the given type from the object passed to the constructor.
 */
package com.baidu.iov.aiapps.selfadaption;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

public class ScreenRatioEvent extends EventMessage {
    private JSONObject mData;

    public ScreenRatioEvent(@NonNull String type, JSONObject data) {
        super(type);
        mData = data;
    }

    @Override
    public String toJsCode(String type) {
        String jsEvent = "";
        jsEvent += JsEventUtils.jsonField(type, "data", mData);
        return jsEvent;
    }
}
