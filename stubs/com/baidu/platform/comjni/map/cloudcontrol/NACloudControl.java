// Stand-in for the native cloud control engine (JNI), which keeps the configuration the map servers
// push by key and tells the app of new data through engine message 522. Here it is a key/value store;
// data synced for a registered key is queued under a new id and announced through MessageProxy, and
// the app reads it back with getCloudData(id) as {"id", "type", "content"}.
package com.baidu.platform.comjni.map.cloudcontrol;

import com.baidu.platform.comjni.engine.MessageProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NACloudControl {
    private static final int MSG_CLOUD_CONTROL = 522;

    private final Map<String, String> values = new HashMap<>();
    private final Set<String> registered = new HashSet<>();
    private final Map<Integer, String> pending = new HashMap<>();
    private int nextId = 1;

    public synchronized boolean init(String dirPath, boolean isUpdate) {
        return dirPath != null;
    }

    public synchronized void dispose() {
        values.clear();
        registered.clear();
        pending.clear();
    }

    public synchronized void startup() {
    }

    public synchronized boolean regCloudControlListener(String key) {
        return registered.add(key);
    }

    public synchronized boolean unRegCloudControlListener(String key) {
        return registered.remove(key);
    }

    public synchronized boolean add(String key, String json) {
        values.put(key, json);
        return true;
    }

    public synchronized String getValue(String key) {
        return values.get(key);
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized boolean remove(String key) {
        return values.remove(key) != null;
    }

    /** New cloud data for a key: kept, and announced when someone registered for the key. */
    public boolean synCloudData(String key, String data) {
        int id;
        synchronized (this) {
            values.put(key, data);
            if (!registered.contains(key)) {
                return false;
            }
            id = nextId++;
            try {
                pending.put(id, new JSONObject().put("id", id).put("type", key).put("content", data).toString());
            } catch (JSONException e) {
                return false;
            }
        }
        MessageProxy.dispatchMessage(MSG_CLOUD_CONTROL, 0, id, null);
        return true;
    }

    public synchronized String getCloudData(int id) {
        return pending.get(id);
    }

    /** The app's answer that it handled a message ({"id", "type"}). */
    public synchronized void doCallback(String json) {
        try {
            int id = new JSONObject(json).getInt("id");
            pending.remove(id);
        } catch (JSONException e) {
            // not an answer of this engine
        }
    }
}
