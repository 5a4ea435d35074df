// Stand-in for the mini-app runtime's script-event helper (the runtime is not here): builds the script lines that
// set one field of the event object the mini app's script hears.
package com.baidu.swan.apps.event;

import org.json.JSONObject;

public final class JsEventUtils {

    private JsEventUtils() {
    }

    public static String stringField(String event, String key, String value) {
        return event + "." + key + "=" + JSONObject.quote(value) + ";";
    }

    public static String jsonField(String event, String key, JSONObject value) {
        return event + "." + key + "=" + value + ";";
    }
}
