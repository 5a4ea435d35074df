package com.baidu.duer.dcs.util.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stand-in for the DuerOS SDK's request body: one event and the client contexts sent with it, as
 * the JSON the cloud reads ({"clientContext":[...],"event":{"header":..,"payload":..}}).
 */
public class DcsRequestBody {
    public List<ClientContext> clientContext;
    private final Event event;

    public DcsRequestBody(Event event) {
        this.event = event;
    }

    public void setClientContext(List<ClientContext> clientContext) {
        this.clientContext = clientContext;
    }

    public Event getEvent() {
        return event;
    }

    public String getEventName() {
        return event == null || event.getHeader() == null ? null : event.getHeader().getName();
    }

    public String getMessageId() {
        if (event != null && event.getHeader() instanceof MessageIdHeader) {
            return ((MessageIdHeader) event.getHeader()).getMessageId();
        }
        return null;
    }

    public String getDialogRequestId() {
        if (event != null && event.getHeader() instanceof DialogRequestIdHeader) {
            return ((DialogRequestIdHeader) event.getHeader()).getDialogRequestId();
        }
        return null;
    }

    public String toJsonBody() {
        JSONObject root = new JSONObject();
        if (clientContext != null) {
            root.put("clientContext", clientContext);
        }
        if (event != null) {
            JSONObject e = new JSONObject();
            e.put("header", event.getHeader());
            e.put("payload", event.getPayload());
            root.put("event", e);
        }
        return JSON.toJSONString(root);
    }
}
