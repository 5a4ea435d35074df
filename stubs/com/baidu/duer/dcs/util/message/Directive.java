package com.baidu.duer.dcs.util.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the DuerOS SDK's directive: a header and a payload, with the raw JSON it came from
 * ({"directive":{"header":{...},"payload":{...}}} or the bare directive object).
 */
public class Directive {
    public Header header;
    public Payload payload;
    public String rawPayload;
    public JSONObject jsonObjectDirective;
    private String rawMessage;

    public Directive() {
    }

    public Directive(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    public String getName() {
        return header == null ? null : header.getName();
    }

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(String rawMessage) {
        this.rawMessage = rawMessage;
    }

    /** Reads the raw message into jsonObjectDirective, the header and rawPayload. */
    public void fillJsonObjectDirective() {
        if (rawMessage == null) {
            return;
        }
        try {
            JSONObject root = new JSONObject(rawMessage);
            JSONObject directive = root.optJSONObject("directive");
            jsonObjectDirective = directive != null ? directive : root;
            JSONObject h = jsonObjectDirective.optJSONObject("header");
            if (h != null) {
                header = new Header(h.optString("namespace"), h.optString("name"));
            }
            JSONObject p = jsonObjectDirective.optJSONObject("payload");
            rawPayload = p == null ? null : p.toString();
        } catch (JSONException e) {
            jsonObjectDirective = null;
        }
    }

    /** The directive as its JSON message ({"header":{...},"payload":{...}}): receivers and renderers parse it. */
    @Override
    public String toString() {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.add("header", gson.toJsonTree(header));
        try {
            json.add("payload", rawPayload != null ? JsonParser.parseString(rawPayload) : gson.toJsonTree(payload));
        } catch (RuntimeException e) { // not JSON, or a payload Gson can't write
            json.addProperty("payload", rawPayload);
        }
        return json.toString();
    }
}
