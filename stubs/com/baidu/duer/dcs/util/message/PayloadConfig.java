package com.baidu.duer.dcs.util.message;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DuerOS SDK's payload registry: device modules register the payload class of
 * each directive they support under namespace + name, and a directive's raw payload is parsed into
 * the class found there.
 */
public class PayloadConfig {

    private static final PayloadConfig INSTANCE = new PayloadConfig();

    private final Map<String, Class<?>> payloads = new HashMap<>();

    public static PayloadConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void insertPayload(Map<String, Class<?>> support) {
        if (support != null) {
            payloads.putAll(support);
        }
    }

    public synchronized Class<?> findPayloadClass(String namespace, String name) {
        return payloads.get(namespace + name);
    }
}
