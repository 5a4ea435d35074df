/*
 * Holds values of one type under string keys in a HashMap; subclasses fix the type and expose a
 * singleton.
 */
package com.baidu.carlife.logic.media;

import java.util.HashMap;

public abstract class KeyedRegistry<T> {
    private HashMap<String, T> entries;
    
    public KeyedRegistry () {
        entries = new HashMap<String, T>();
    }

    /**
     * Returns null when the map is empty or the key is absent.
     */
    public T get(String key) {
        return (entries == null || entries.isEmpty()) ? null : entries.get(key);
    }

    public void put(String key, T value) {
        entries.put(key, value);
    }

    public void remove(String key) {
        entries.remove(key);
    }

    public void clear() {
        entries.clear();
    }
}
