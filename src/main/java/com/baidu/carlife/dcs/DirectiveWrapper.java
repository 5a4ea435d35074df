/*
 * Makes a Directive storable in a Bundle. wrap copies the header and rawPayload and turns the
 * payload into Gson JSON plus its concrete class. restore builds a new Directive from these,
 * parsing the JSON back into that class.
 */
package com.baidu.carlife.dcs;

import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;
import com.google.gson.Gson;

import java.io.Serializable;

public class DirectiveWrapper implements Serializable {
    public Header header;
    public String payloadJson;
    public Class<?> payloadClass;
    public String rawPayload;

    public static DirectiveWrapper wrap(Directive directive) {
        DirectiveWrapper wrapper = new DirectiveWrapper();
        wrapper.header = directive.header;
        // A null payload leaves payloadJson and payloadClass null, and restore then leaves the
        // payload unset.
        if (directive.payload != null) {
            wrapper.payloadClass = directive.payload.getClass();
            wrapper.payloadJson = new Gson().toJson(directive.payload, wrapper.payloadClass);
        }
        wrapper.rawPayload = directive.rawPayload;
        return wrapper;
    }

    public Directive restore() {
        Directive directive = new Directive();
        directive.header = header;
        if (payloadJson != null) {
            directive.payload = (Payload) new Gson().fromJson(payloadJson, payloadClass);
        }
        directive.rawPayload = rawPayload;
        directive.toString();
        return directive;
    }
}
