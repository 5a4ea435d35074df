// Stand-in for the native offline map data engine (JNI): it knows the catalogue of offline city
// packages and downloads them from the map servers. Here the catalogue is a small shipped table and a
// running download receives its bytes at a fixed rate of the engine clock (uptime), so progress
// follows from the package size and how long the task has run.
package com.baidu.platform.comjni.map.localmap;

import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class NALocalMap {
    /** Bytes a running download receives per second. */
    public static final long BYTES_PER_SECOND = 2L * 1024 * 1024;

    // id, name, type (0 city, 1 the province's own package, 2 province), parent, map bytes, search
    // bytes, version, x, y (Mercator)
    private static final Object[][] CATALOGUE = {
            {131, "北京市", 0, 0, 30L << 20, 8L << 20, 20261201, 12958160, 4825907},
            {289, "上海市", 0, 0, 28L << 20, 7L << 20, 20261201, 13523265, 3641114},
            {7, "广东省", 2, 0, 0L, 0L, 20261201, 12613600, 2631400},
            {1007, "广东省全省概略图", 1, 7, 4L << 20, 1L << 20, 20261201, 12613600, 2631400},
            {257, "广州市", 0, 7, 22L << 20, 6L << 20, 20261201, 12613600, 2631400},
            {340, "深圳市", 0, 7, 20L << 20, 6L << 20, 20261201, 12697000, 2560000},
    };

    private static class Task {
        long size;
        long loaded;
        long runningSince = -1;
    }

    private final Map<Integer, Task> tasks = new HashMap<>();

    /** The catalogue as JSON: [{id, name, type, parent, mapsize, searchsize, version, x, y}]. */
    public String getAllCities() {
        JSONArray array = new JSONArray();
        try {
            for (Object[] c : CATALOGUE) {
                JSONObject o = new JSONObject();
                o.put("id", c[0]).put("name", c[1]).put("type", c[2]).put("parent", c[3])
                        .put("mapsize", c[4]).put("searchsize", c[5]).put("version", c[6])
                        .put("x", c[7]).put("y", c[8]);
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    private Object[] find(int id) {
        for (Object[] c : CATALOGUE) {
            if ((Integer) c[0] == id) {
                return c;
            }
        }
        return null;
    }

    /** Starts (or continues) the download of a package; false for an unknown id. */
    public synchronized boolean start(int id) {
        Object[] c = find(id);
        if (c == null) {
            return false;
        }
        Task t = tasks.get(id);
        if (t == null) {
            t = new Task();
            t.size = (Long) c[4] + (Long) c[5];
            tasks.put(id, t);
        }
        if (t.runningSince < 0 && t.loaded < t.size) {
            t.runningSince = SystemClock.uptimeMillis();
        }
        return true;
    }

    public synchronized boolean pause(int id) {
        Task t = tasks.get(id);
        if (t == null) {
            return false;
        }
        t.loaded = loaded(t);
        t.runningSince = -1;
        return true;
    }

    /** Drops the task and whatever it had received. */
    public synchronized boolean remove(int id) {
        return tasks.remove(id) != null;
    }

    /** Bytes received so far, or -1 when there is no task for the id. */
    public synchronized long getLoadedBytes(int id) {
        Task t = tasks.get(id);
        return t == null ? -1 : loaded(t);
    }

    private long loaded(Task t) {
        if (t.runningSince < 0) {
            return t.loaded;
        }
        long elapsed = SystemClock.uptimeMillis() - t.runningSince;
        return Math.min(t.size, t.loaded + elapsed * BYTES_PER_SECOND / 1000);
    }
}
