// Stand-in for the speech SDK's engine factory (the maker's native speech engine and its cloud, not served). The
// engine it makes recognises nothing and reaches no server: "asr.start" ends at once with an error ("asr.finish"
// with an error, then "asr.exit"), "asr.cancel" is confirmed, and "eventpost.start" answers one failed
// "dcs.partial"; other commands are taken and do nothing.
package com.baidu.speech;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return create(context, name, false);
    }

    public static EventManager create(Context context, String name, boolean remote) {
        return new NoEngine();
    }

    private static class NoEngine implements EventManager {
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

        private void fire(String name, String params) {
            for (EventListener l : listeners) {
                l.onEvent(name, params, null, 0, 0);
            }
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                fire("asr.finish", "{\"error\":2,\"sub_error\":2000,\"desc\":\"no speech engine\"}");
                fire("asr.exit", null);
            } else if ("asr.cancel".equals(name)) {
                fire("asr.cancel", null);
                fire("asr.exit", null);
            } else if ("eventpost.start".equals(name)) {
                JSONObject failed = new JSONObject();
                try {
                    failed.put("errorCode", -2);
                    failed.put("desc", "no DuerOS server");
                    if (params != null && params.startsWith("{")) {
                        failed.put("dcsMessageid", new JSONObject(params).optString("messageId", ""));
                    }
                } catch (JSONException e) {
                    // params not JSON: the failure goes without a message id
                }
                fire("dcs.partial", failed.toString());
            }
        }

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }
    }
}
