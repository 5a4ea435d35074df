package com.baidu.duer.dcs.util.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the DuerOS SDK's response-time recorder: keeps the marks of the current request in
 * memory (OPEN is off, as in a release build).
 */
public class SpeedInfoUtil {
    public static final boolean OPEN = false;
    private static final SpeedInfoUtil INSTANCE = new SpeedInfoUtil();
    private final Map<String, Object> messages = new LinkedHashMap<>();

    public static SpeedInfoUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        messages.clear();
    }

    public synchronized void end() {
        messages.clear();
    }

    public synchronized void release() {
        messages.clear();
    }

    public synchronized void addMessage(String key, Object value) {
        messages.put(key, value);
    }

    public synchronized void addMessageOnce(String key, Object value) {
        if (!messages.containsKey(key)) {
            messages.put(key, value);
        }
    }
}
