// Stand-in for the wallet SDK's JSON helper (the wallet SDK is not available here).
package com.baidu.wallet.utils;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** Adds each name and value of a JSON object to the list; text that is no JSON object adds nothing. */
    public static void jsonStringToNameValuePairList(String json, List<Pair<String, String>> out) {
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String name = it.next();
                out.add(new Pair<>(name, object.optString(name)));
            }
        } catch (JSONException e) {
            // not a JSON object
        }
    }
}
