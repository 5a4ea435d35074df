package com.baidu.che.codriver.module.customuserinteraction;

import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The co-driver's custom interaction module: each screen registers the items a voice command may
 * choose (hyper utterances) under its own key; the interaction context reports the items of all
 * keys together.
 */
public class CustomUserInteractionDeviceModule
        extends com.baidu.duer.dcs.devicemodule.custominteraction.CustomUserInteractionDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.custom_user_interaction";

    private final Map<String, List<CustomClientContextHyperUtterace>> utterances = new LinkedHashMap<>();

    public CustomUserInteractionDeviceModule(IMessageSender messageSender, DialogRequestIdHandler handler) {
        super(messageSender, handler);
    }

    public static CustomUserInteractionDeviceModule getCustomDeviceModule() {
        return (CustomUserInteractionDeviceModule) VrManager2.getInstance().getDeviceModule(NAMESPACE);
    }

    /** The items under key replace those registered before under it. */
    public synchronized void updateHyperUtterances(String key, List<CustomClientContextHyperUtterace> list) {
        utterances.put(key, list == null ? new ArrayList<CustomClientContextHyperUtterace>() : list);
        report();
    }

    /** A page's whole interaction context under key: its items replace those before (an empty one drops them). */
    public synchronized void updatePayload(String key, CustomClientContextPayload payload) {
        updateHyperUtterances(key, payload == null ? null : payload.hyperUtterances);
    }

    /** Drops the items under key and under its sub-keys ("key/..."). */
    public synchronized void clearHyperUtterances(String key) {
        Iterator<String> it = utterances.keySet().iterator();
        while (it.hasNext()) {
            String k = it.next();
            if (k.equals(key) || k.startsWith(key + "/")) {
                it.remove();
            }
        }
        report();
    }

    private void report() {
        if (utterances.isEmpty()) {
            clearCustomUserInteractionContextPaylaod();
            return;
        }
        CustomClientContextPayload payload = new CustomClientContextPayload();
        payload.hyperUtterances = new ArrayList<>();
        for (List<CustomClientContextHyperUtterace> l : utterances.values()) {
            payload.hyperUtterances.addAll(l);
        }
        updateCustomUserInteractionContextPayload(payload);
    }
}
