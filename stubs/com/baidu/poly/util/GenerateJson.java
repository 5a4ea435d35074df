// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): the result JSON of a
// channel payment (stability code, status code, message, channel).
package com.baidu.poly.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class GenerateJson {

    private GenerateJson() {
    }

    public static JSONObject payResult(int stabilityCode, String statusCode, String msg, String payChannel) {
        JSONObject json = new JSONObject();
        try {
            json.put("stabilityCode", stabilityCode);
            json.put("statusCode", statusCode);
            json.put("msg", msg);
            json.put("payChannel", payChannel);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
