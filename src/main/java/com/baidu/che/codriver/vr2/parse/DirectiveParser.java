package com.baidu.che.codriver.vr2.parse;

import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.Directive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a directive's JSON ({"header":..,"payload":..}, or wrapped in "directive") into a Directive
 * whose payload is of the class its device module registered.
 */
public class DirectiveParser {
    public static Directive parseDirective(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONObject directive = root.optJSONObject("directive");
            return DcsResponseBody.fromJSONObject(directive != null ? directive : root).getDirective();
        } catch (JSONException e) {
            return null;
        }
    }
}
