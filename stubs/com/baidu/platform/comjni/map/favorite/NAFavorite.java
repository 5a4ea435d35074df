// Stand-in for the native favourite/history store (JNI): an ordered key/value store with a capacity,
// oldest entries dropped first ("fifo"), kept in a JSON file under the path given to load().
package com.baidu.platform.comjni.map.favorite;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NAFavorite {
    private final LinkedHashMap<String, String> entries = new LinkedHashMap<>();
    private File file;
    private int capacity = Integer.MAX_VALUE;
    private boolean cacheOpen = true;

    /** Non-zero handle when made. */
    public int create() {
        return 1;
    }

    public void release() {
        entries.clear();
    }

    /** Opens the store "name" under path; maxCount limits it (oldest dropped first). */
    public synchronized boolean load(String path, String name, String policy, int version, int maxCount, int expire) {
        file = new File(path, name + ".json");
        capacity = maxCount > 0 ? maxCount : Integer.MAX_VALUE;
        entries.clear();
        if (!file.exists()) {
            return true;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            JSONArray a = new JSONArray(new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                entries.put(o.getString("k"), o.getString("v"));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized String getValue(String key) {
        return key == null ? null : entries.get(key);
    }

    public synchronized boolean isExist(String key) {
        return key != null && entries.containsKey(key);
    }

    public synchronized boolean add(String key, String value) {
        if (key == null || value == null || entries.containsKey(key)) {
            return false;
        }
        entries.put(key, value);
        while (entries.size() > capacity) {
            entries.remove(entries.keySet().iterator().next());
        }
        return true;
    }

    public synchronized boolean update(String key, String value) {
        if (key == null || value == null || !entries.containsKey(key)) {
            return false;
        }
        entries.put(key, value);
        return true;
    }

    public synchronized boolean remove(String key) {
        return key != null && entries.remove(key) != null;
    }

    public synchronized boolean clear() {
        entries.clear();
        return true;
    }

    /** Puts all keys, newest first, into "rstString"; returns their count. */
    public synchronized int getAll(Bundle out) {
        List<String> keys = new ArrayList<>(entries.keySet());
        java.util.Collections.reverse(keys);
        out.putStringArray("rstString", keys.toArray(new String[0]));
        return keys.size();
    }

    /** Puts the keys that start with key, newest first, into "rstString". */
    public synchronized void getRelations(String key, Bundle out, int relationType) {
        List<String> keys = new ArrayList<>();
        for (String k : entries.keySet()) {
            if (key == null || k.startsWith(key)) {
                keys.add(0, k);
            }
        }
        out.putStringArray("rstString", keys.toArray(new String[0]));
    }

    public synchronized boolean saveCache() {
        if (file == null || !cacheOpen) {
            return false;
        }
        try {
            JSONArray a = new JSONArray();
            for (Map.Entry<String, String> e : entries.entrySet()) {
                a.put(new JSONObject().put("k", e.getKey()).put("v", e.getValue()));
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(a.toString().getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (JSONException | java.io.IOException e) {
            return false;
        }
    }

    public synchronized boolean closeCache() {
        cacheOpen = false;
        return true;
    }

    public synchronized boolean resumeCache() {
        cacheOpen = true;
        return true;
    }
}
