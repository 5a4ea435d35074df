package com.baidu.atomlibrary.processor;

import java.util.HashMap;
import java.util.Map;

/**
 * The method keys of script commands. A command names its method by name or by the id this table
 * gave that name (ids count up from 1 in the order names are first asked for).
 */
public final class InvokeKeys {
    private static final Map<String, Integer> IDS = new HashMap<>();
    private static final Map<Integer, String> NAMES = new HashMap<>();

    /** One call: the target, the method name and the arguments. */
    public static final class Call {
        public final Object target;
        public final String method;
        public final Object[] args;

        Call(Object target, String method, Object[] args) {
            this.target = target;
            this.method = method;
            this.args = args;
        }
    }

    private InvokeKeys() {
    }

    /** Starts the table afresh. */
    public static synchronized void init() {
        IDS.clear();
        NAMES.clear();
    }

    public static synchronized Integer getMethodId(String name) {
        Integer id = IDS.get(name);
        if (id == null) {
            id = IDS.size() + 1;
            IDS.put(name, id);
            NAMES.put(id, name);
        }
        return id;
    }

    /** The name a key stands for: an id's name (its digits when unknown), else the key as text. */
    public static synchronized String methodName(Object key) {
        if (key instanceof Number) {
            String name = NAMES.get(((Number) key).intValue());
            return name != null ? name : String.valueOf(((Number) key).intValue());
        }
        return String.valueOf(key);
    }

    public static Call build(Object target, Object key, Object... args) {
        return new Call(target, methodName(key), args == null ? new Object[0] : args);
    }
}
