package com.baidu.duer.dcs.util.message;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Stand-in for the DuerOS SDK's response body: one directive read from the cloud's JSON, its payload
 * parsed into the class the device modules registered for namespace + name (a plain Payload if
 * none did).
 */
public class DcsResponseBody {
    private Directive directive;

    public Directive getDirective() {
        return directive;
    }

    public void setDirective(Directive directive) {
        this.directive = directive;
    }

    /** Reads a directive object {"header":{...},"payload":{...}}. */
    public static DcsResponseBody fromJSONObject(JSONObject directiveJson) {
        Directive directive = new Directive();
        directive.setRawMessage(directiveJson.toString());
        directive.fillJsonObjectDirective();
        JSONObject h = directiveJson.optJSONObject("header");
        if (h != null) {
            directive.header = new DialogRequestIdHeader(h.optString("namespace"), h.optString("name"),
                    h.optString("dialogRequestId", null));
        }
        directive.payload = new Payload();
        Class<?> payloadClass = directive.header == null ? null : PayloadConfig.getInstance()
                .findPayloadClass(directive.header.getNamespace(), directive.header.getName());
        if (payloadClass != null && directive.rawPayload != null) {
            Object p = JSON.parseObject(directive.rawPayload, payloadClass);
            if (p instanceof Payload) {
                directive.payload = (Payload) p;
            }
        }
        DcsResponseBody body = new DcsResponseBody();
        body.setDirective(directive);
        return body;
    }
}
