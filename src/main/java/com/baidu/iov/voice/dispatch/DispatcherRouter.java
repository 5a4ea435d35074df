/*
 * Routes incoming voice JSON by header.name to one of three dispatchers built in the constructor:
 * CloseApp to exit, SpeakState to speak, ClickLink to vsl. VSLData registrations skip the header
 * parsing and go straight to the vsl dispatcher's register.
 */
package com.baidu.iov.voice.dispatch;

import android.text.TextUtils;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.data.VSLData;

import java.util.WeakHashMap;

import org.json.JSONObject;

public class DispatcherRouter {
    private final String TAG = DispatcherRouter.class.getSimpleName();
    private VoiceEventSender voiceContext;
    private WeakHashMap<String, Dispatcher2> dispatchers = new WeakHashMap<>();

    public DispatcherRouter(VoiceEventSender voiceContext) {
        this.voiceContext = voiceContext;
        registerDispatchers();
    }

    private void registerDispatchers() {
        dispatchers.put("exit", new CloseAppDispatcher(voiceContext));
        dispatchers.put("speak", new SpeakStateDispatcher(voiceContext));
        dispatchers.put("vsl", new VslDispatcher(voiceContext));
    }

    public void dispatchVsl(VSLData vsl) {
        if (null != vsl) {
            Dispatcher2 vslDispatcher = dispatchers.get("vsl");
            if (vslDispatcher != null) {
                vslDispatcher.register(vsl);
            }
        }
    }

    /**
     * Empty data and unmapped header names are dropped silently; the boolean from dispatch does
     * not alter the flow, as nothing follows it.
     */
    public void dispatch(String data) {
        if (!TextUtils.isEmpty(data)) {
            String action = getAction(data);
            if (!TextUtils.isEmpty(action)) {
                Dispatcher2 dispatcher2 = dispatchers.get(action);
                if (dispatcher2 != null) {
                    if (dispatcher2.dispatch(data))
                        return;
                }
            }
        }
    }

    /**
     * Returns "" when the text is not JSON, has no header, or carries an unknown name; for
     * {"header":{"name":"SpeakState"}} it returns "speak". Any exception is logged rather than
     * thrown.
     */
    public String getAction(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("header")) {
                JSONObject header = object.optJSONObject("header");
                String name = header.optString("name");
                DuerLog.error(TAG, "header --- name = " + name);
                if (!TextUtils.isEmpty(name)) {
                    switch (name) {
                        case "CloseApp":
                            return "exit";
                        case "SpeakState":
                            return "speak";
                        case "ClickLink":
                            return "vsl";
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            DuerLog.error(TAG, e.getMessage());
        }
        return "";
    }
}
