package com.baidu.navi.protocol.util;

import org.json.JSONException;
import org.json.JSONObject;

public class PackerUtil {

    /** The reply envelope: the packed values under "result"; null when there is nothing to wrap. */
    public static JSONObject createResultJSON(JSONObject content) {
        if (content == null) {
            return null;
        }
        try {
            return new JSONObject().put("result", content);
        } catch (JSONException e) {
            return null;
        }
    }
}
