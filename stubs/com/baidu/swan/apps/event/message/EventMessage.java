// Stand-in for the mini-app runtime's event message (the runtime is not here): an event, by name, that the host
// hands to a mini app's script, with the string fields it carries.
package com.baidu.swan.apps.event.message;

import com.baidu.swan.apps.event.JsEventUtils;

import java.util.Map;

public class EventMessage {

    public final String mEventName;

    private Map<String, String> mParams;

    public EventMessage(String eventName) {
        mEventName = eventName;
    }

    public EventMessage(String eventName, Map<String, String> params) {
        this(eventName);
        mParams = params;
    }

    /** The script that sets this event's fields on the event object named {@code event}; a bare event has none. */
    public String toJsCode(String event) {
        StringBuilder code = new StringBuilder();
        if (mParams != null) {
            for (Map.Entry<String, String> field : mParams.entrySet()) {
                code.append(JsEventUtils.stringField(event, field.getKey(), field.getValue()));
            }
        }
        return code.toString();
    }
}
