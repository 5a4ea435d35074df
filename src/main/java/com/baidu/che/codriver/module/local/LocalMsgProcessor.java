package com.baidu.che.codriver.module.local;

import com.baidu.che.codriver.dcs.dispatch.DirectiveDispatchManager;
import com.baidu.duer.dcs.util.message.Directive;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Messages from other apps that are meant for the voice side itself, not for a device module: an
 * app's directive registration (which namespaces it handles) is taken here.
 */
public class LocalMsgProcessor {
    static final String NAMESPACE_REGISTER = "local.ai.dueros.device_interface.directive_register";
    private static final LocalMsgProcessor INSTANCE = new LocalMsgProcessor();

    public static LocalMsgProcessor getInstance() {
        return INSTANCE;
    }

    /** True when the message was taken here. */
    public boolean handleMessage(String pkg, Directive directive) {
        if (directive == null || directive.header == null
                || !NAMESPACE_REGISTER.equals(directive.header.getNamespace())) {
            return false;
        }
        Set<String> namespaces = new LinkedHashSet<>();
        try {
            JSONArray list = new JSONObject(directive.rawPayload).optJSONArray("eventList");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null && item.optString("namespace").length() > 0) {
                    namespaces.add(item.optString("namespace"));
                }
            }
        } catch (JSONException e) {
            return true;
        }
        DirectiveDispatchManager.getInstance().register(pkg, namespaces);
        return true;
    }
}
