// Stand-in for the mini-app SDK's scheme result builder (outside code): status code, message and data of an API
// call's answer.
package com.baidu.searchbox.unitedscheme.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SchemeResult {

    private SchemeResult() {
    }

    public static JSONObject build(JSONObject data, int status, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("message", message);
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
