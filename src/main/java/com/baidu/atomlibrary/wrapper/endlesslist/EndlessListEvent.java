package com.baidu.atomlibrary.wrapper.endlesslist;

import java.util.HashMap;
import java.util.Map;

/**
 * A list event for the page: its name and data; a row's events also carry the row (its template
 * map id, adapter position and data path).
 */
public class EndlessListEvent {
    private final String name;
    private final Map<String, Object> data = new HashMap<>();

    public EndlessListEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public EndlessListEvent put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public void setTarget(String mapId, int position, String dataPath) {
        data.put("mapId", mapId);
        data.put("position", position);
        data.put("dataPath", dataPath);
    }
}
