/*
 * Maps string ids to components of type T in a plain HashMap with no synchronization; putting an
 * existing id replaces the earlier component.
 */
package com.baidu.galdera.logic.playback;

import java.util.HashMap;

/**
 * 组件注册器
 * @param <T> 组件类型
 */
public abstract class ComponentRegistry<T> {

    private HashMap<String, T> components = new HashMap<>();

    /**
     * Returns null for an unknown id or when nothing is registered.
     */
    public T getComponent(String id) {
        if (components == null || components.isEmpty()) {
            return null;
        }
        return components.get(id);
    }

    public void putComponent(String id, T component) {
        components.put(id, component);
    }

    public void removeComponent(String id) {
        components.remove(id);
    }

    public void clearComponents() {
        components.clear();
    }
}
