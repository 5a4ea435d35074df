// Stand-in for the mini-app runtime's JS callback event (the runtime is not here): an event, named by the mini app's
// callback, that carries one JSON object to the app's script.
package com.baidu.swan.callback;

import com.baidu.swan.apps.event.JsEventUtils;
import com.baidu.swan.apps.event.message.EventMessage;

import org.json.JSONObject;

public class JsCallbackEvent extends EventMessage {

    private final JSONObject mData;

    public JsCallbackEvent(String callbackName, JSONObject data) {
        super(callbackName);
        mData = data;
    }

    @Override
    public String toJsCode(String event) {
        return JsEventUtils.jsonField(event, "data", mData);
    }
}
